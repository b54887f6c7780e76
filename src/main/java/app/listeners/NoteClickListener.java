package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.AddNoteActivity;
import com.valrebex.notepad.journey.mydiary.easynote.R;

import app.listeners.AddNoteTabSyncListener;
import app.util.UiUtils;
import adapters.TabPagerAdapter;
import state.AppOpenState;

/**
 * Editor buttons; the kind picks the action: 2 picture (gallery or camera, answered by kind 13),
 * 4 background picker, 5 mood picker, 8 back.
 */
public final class NoteClickListener implements View.OnClickListener, DialogInterface.OnClickListener {
    public final AddNoteActivity activity;
    public final int kind;

    public NoteClickListener(AddNoteActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        AddNoteActivity a = activity;
        switch (kind) {
            case 2:
                new AlertDialog.Builder(a).setTitle(R.string.add_picture)
                        .setItems(new CharSequence[]{a.getString(R.string.gallery), a.getString(R.string.camera)},
                                new NoteClickListener(a, 13))
                        .show();
                break;
            case 4: {
                UiUtils.hideKeyboard(a);
                View picker = a.getLayoutInflater().inflate(R.layout.background_picker, null);
                a.popupWindow = new PopupWindow(picker, ViewGroup.LayoutParams.MATCH_PARENT,
                        a.getResources().getDisplayMetrics().heightPixels / 2);
                a.popupWindow.setFocusable(true);
                a.popupWindow.setOutsideTouchable(true);
                a.popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(a, R.drawable.popup_bg));
                a.tabLayout = picker.findViewById(R.id.background_tabs);
                a.viewPager = picker.findViewById(R.id.background_pager);
                a.pagerAdapter = new TabPagerAdapter(a, a.tabTitles);
                a.viewPager.setAdapter(a.pagerAdapter);
                a.tabLayout.setupWithViewPager(a.viewPager);
                a.tabLayout.addOnTabSelectedListener(new AddNoteTabSyncListener(a, a.viewPager));
                a.selectedTabTitle = (String) a.tabTitles.get(0);
                a.popupWindow.showAtLocation((View) a.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
                break;
            }
            case 5:
                a.showMoodPicker();
                break;
            default:
                a.onBackPressed();
                break;
        }
    }

    /** Kind 13: the picture source chosen in the dialog of kind 2. */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        AddNoteActivity a = activity;
        AppOpenState.getInstance().appOpen = false;
        if (which == 0) {
            a.shouldResetPause = false;
            a.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 200);
        } else if (ContextCompat.checkSelfPermission(a, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            a.openCamera();
        } else {
            ActivityCompat.requestPermissions(a, new String[]{"android.permission.CAMERA"}, 101);
        }
    }
}
