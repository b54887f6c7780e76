/*
 * One listener class handles several editor buttons and also the picture-source dialog, switching
 * on kind. The picture button opens a dialog answered by a second instance with kind 13, through
 * the DialogInterface overload. The background button builds a popup and stores its window, tabs,
 * pager and adapter on the activity, where other listeners find them. Any kind not listed falls
 * through to onBackPressed.
 */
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
        switch (kind) {
            case 2:
                new AlertDialog.Builder(activity).setTitle(R.string.add_picture)
                        .setItems(new CharSequence[]{activity.getString(R.string.gallery), activity.getString(R.string.camera)},
                                new NoteClickListener(activity, 13))
                        .show();
                break;
            case 4: {
                UiUtils.hideKeyboard(activity);
                View picker = activity.getLayoutInflater().inflate(R.layout.background_picker, null);
                activity.popupWindow = new PopupWindow(picker, ViewGroup.LayoutParams.MATCH_PARENT,
                        activity.getResources().getDisplayMetrics().heightPixels / 2);
                activity.popupWindow.setFocusable(true);
                activity.popupWindow.setOutsideTouchable(true);
                // With a background drawable set, a touch outside the focusable popup dismisses
                // it.
                activity.popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.popup_bg));
                activity.tabLayout = picker.findViewById(R.id.background_tabs);
                activity.viewPager = picker.findViewById(R.id.background_pager);
                // A new TabPagerAdapter is built on every opening, so the background lists are
                // filtered again from noteItems each time.
                activity.pagerAdapter = new TabPagerAdapter(activity, activity.tabTitles);
                activity.viewPager.setAdapter(activity.pagerAdapter);
                activity.tabLayout.setupWithViewPager(activity.viewPager);
                activity.tabLayout.addOnTabSelectedListener(new AddNoteTabSyncListener(activity, activity.viewPager));
                // The first title counts as selected on opening, so tabTitles must not be empty or
                // get(0) throws.
                activity.selectedTabTitle = (String) activity.tabTitles.get(0);
                activity.popupWindow.showAtLocation((View) activity.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
                break;
            }
            case 5:
                activity.showMoodPicker();
                break;
            default:
                activity.onBackPressed();
                break;
        }
    }

    /** Kind 13: the picture source chosen in the dialog of kind 2. */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Cleared before every choice, including the path that only requests permission.
        AppOpenState.getInstance().appOpen = false;
        if (which == 0) {
            activity.shouldResetPause = false;
            // The chosen image comes back to the activity's onActivityResult with request code
            // 200.
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 200);
        } else if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
            activity.openCamera();
        } else {
            // Without permission the camera is not opened here. The answer comes back to the
            // activity with request code 101.
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CAMERA"}, 101);
        }
    }
}
