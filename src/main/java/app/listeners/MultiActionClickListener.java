/*
 * Routes a click to one of five actions picked by mode: the premium offer from AddNoteActivity,
 * play/pause in PreviewNotesActivity, a photo-source sheet in UserInformationActivity, opening a
 * note's preview from NotesAdapter, or opening a quote category from QuotesAdapter. target and
 * payload stay untyped until a branch casts them, so a mismatched pair fails with
 * ClassCastException only when clicked. Several branches read fields straight from the activity or
 * adapter they were given, such as mediaPlayer, binding, items and folderId. Those fields must be
 * set before the click arrives.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.AddNoteActivity;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.FolderActivity;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.PreviewNotesActivity;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.QuotesAndStoryListActivity;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.UserInformationActivity;
import com.valrebex.notepad.journey.mydiary.easynote.BlogsModels.QuotesModels;
import com.valrebex.notepad.journey.mydiary.easynote.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import adapters.NotesAdapter;
import adapters.QuotesAdapter;
import androidx.fragment.app.FragmentActivity;
import models.Note;
import models.NoteItem;
import state.AppOpenState;
import themes.Theme;
import app.ui.ClickDispatcher;
import app.util.PremiumManager;
import app.util.UiUtils;

public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * 0 to 3 pick their branches; any other value is treated as the quotes case.
     */
    public final int mode;
    public final Object target;
    public final Object payload;

    public MultiActionClickListener(int mode, Object target, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        Object primary = this.target;
        Object secondary = this.payload;
        switch (mode) {
            case 0:
                // Hands over to PremiumManager with the "add_note" source and closes the popup.
                ArrayList<NoteItem> noteItems = AddNoteActivity.noteItems;
                AddNoteActivity addNoteActivity = (AddNoteActivity) primary;
                addNoteActivity.getClass();
                PremiumManager.showPremium(addNoteActivity, "add_note");
                ((PopupWindow) secondary).dismiss();
                return;

            case 1:
                // Toggles play/pause in PreviewNotesActivity and updates the button icon.
                PreviewNotesActivity previewNotesActivity = (PreviewNotesActivity) primary;
                // mediaPlayer must already exist, or this line throws NullPointerException. The
                // icon set afterwards shows what the next tap will do, so a pause shows the play
                // arrow and a start shows the pause icon.
                if (previewNotesActivity.mediaPlayer.isPlaying()) {
                    previewNotesActivity.mediaPlayer.pause();
                    ((ImageView) secondary).setImageResource(R.drawable.baseline_play_arrow_24);
                } else {
                    previewNotesActivity.mediaPlayer.start();
                    ((ImageView) secondary).setImageResource(R.drawable.baseline_pause_24);
                }
                return;

            case 2:
                /*
                 * Shows an indefinite Snackbar holding the camera, gallery and cancel
                 * options, with the icons tinted in the theme color.
                 */
                UserInformationActivity userInformationActivity = (UserInformationActivity) primary;
                Theme theme = (Theme) secondary;
                // appOpen is set to false and the keyboard is hidden before the camera and gallery
                // options are built and shown.
                AppOpenState.getInstance().appOpen = false;
                UiUtils.hideKeyboard(userInformationActivity);
                View mainLayout = userInformationActivity.binding.mainLayout;
                // Snackbar.make walks up from the view to a CoordinatorLayout or the content frame to
                // host the bar. The default message is emptied because the custom view added below
                // carries the content; LENGTH_INDEFINITE keeps the bar until it is dismissed.
                Snackbar snackbar = Snackbar.make(mainLayout, "", Snackbar.LENGTH_INDEFINITE);
                // The bar is stored on the activity so other code can reach and dismiss the same
                // instance; the lines below read it back from that field.
                userInformationActivity.snackbar = snackbar;
                View customView = userInformationActivity.getLayoutInflater().inflate(R.layout.layout_bottom_sheet, null);
                ViewGroup snackbarView = (ViewGroup) userInformationActivity.snackbar.getView();
                // A transparent background and zero padding leave the inflated sheet as the only
                // visible content, reaching the bar's edges.
                snackbarView.setBackgroundColor(0);
                Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbarView;
                snackbarLayout.setPadding(0, 0, 0, 0);
                LinearLayout cameraOption = (LinearLayout) customView.findViewById(R.id.linearLay_cam);
                LinearLayout galleryOption = (LinearLayout) customView.findViewById(R.id.linearLay_gallery);
                // Each option layout's first child is cast to ImageView, so the icon must stay at
                // index 0 in layout_bottom_sheet.
                UiUtils.tintImage((ImageView) cameraOption.getChildAt(0), theme.colorRes, userInformationActivity);
                UiUtils.tintImage((ImageView) galleryOption.getChildAt(0), theme.colorRes, userInformationActivity);
                customView.findViewById(R.id.linearLay_cam).setOnClickListener(new UserCameraClickListener(userInformationActivity, 1));
                customView.findViewById(R.id.linearLay_gallery).setOnClickListener(new UserGalleryClickListener(userInformationActivity, 1));
                customView.findViewById(R.id.btn_Cancel_lytBtnSheet).setOnClickListener(new ClickDispatcher(userInformationActivity, 14));
                // Index 0 places the custom view ahead of the Snackbar's own text and action
                // content inside its layout.
                snackbarLayout.addView(customView, 0);
                userInformationActivity.snackbar.setAnimationMode(Snackbar.ANIMATION_MODE_SLIDE);
                userInformationActivity.snackbar.show();
                return;

            case 3:
                // Opens PreviewNotesActivity for the clicked note and waits for a result (request 100).
                NotesAdapter notesAdapter = (NotesAdapter) primary;
                notesAdapter.getClass();
                // The position is read from the AtomicInteger when the click happens, not when the
                // listener was made, so a later update to it is honored. For example, position 2
                // holding a note with id 17 sends notesId "17" and position 2.
                int position = ((AtomicInteger) secondary).get();
                FragmentActivity hostActivity = notesAdapter.activity;
                Intent intent = new Intent(hostActivity, PreviewNotesActivity.class);
                intent.putExtra("notesId", String.valueOf(((Note) notesAdapter.items.get(position)).id));
                intent.putExtra("position", position);
                FragmentActivity activity = notesAdapter.activity;
                // From FolderActivity, the folder id comes from folderId and isTrue is set.
                // Everywhere else the note's own folderId is sent.
                if (activity instanceof FolderActivity) {
                    intent.putExtra("isTrue", true);
                    intent.putExtra("editFolderId", notesAdapter.folderId);
                } else {
                    intent.putExtra("editFolderId", ((Note) notesAdapter.items.get(position)).folderId);
                }
                // Request 100 lets the adapter's host activity handle the preview's result, and
                // that is the same activity tested for FolderActivity above.
                hostActivity.startActivityForResult(intent, 100);
                return;

            default:
                // Opens QuotesAndStoryListActivity for the quote's category.
                QuotesAdapter quotesAdapter = (QuotesAdapter) primary;
                quotesAdapter.getClass();
                Activity quotesActivity = quotesAdapter.activity;
                Intent categoryIntent = new Intent(quotesAdapter.activity, QuotesAndStoryListActivity.class)
                        .putExtra("category", ((QuotesModels) secondary).getCategory())
                        .putExtra("adapter", 1);
                quotesActivity.startActivity(categoryIntent);
                return;
        }
    }
}
