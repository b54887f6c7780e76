/*
 * Dispatches a click to one of five actions chosen by mode: naming and saving a voice recording in
 * AddNoteActivity, previewing an image, opening the premium offer from theme selection, sharing a
 * favourite quote, or opening the story list. target and payload are held as plain Objects and
 * cast only inside the matching branch. The pair passed to the constructor must therefore fit the
 * mode, or the click throws ClassCastException. The recording branch hands its buttons to
 * DialogActionClickListener and SaveRecordingClickListener, and both of them close the same two
 * dialogs.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.AddNoteActivity;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.QuotesAndStoryListActivity;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.SelectThemeActivity;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.SingleImagePreviewActivity;
import com.valrebex.notepad.journey.mydiary.easynote.BlogsModels.StoryModel;
import com.valrebex.notepad.journey.mydiary.easynote.R;

import java.util.ArrayList;

import adapters.FavouriteQuotesAdapter;
import adapters.StoryAdapter;
import models.NoteItem;
import app.util.PremiumManager;
import app.util.UiUtils;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 3 pick their own actions and every other value falls
     * through to the story branch.
     */
    public final int mode;
    public final Object target;
    public final Object payload;

    public ClickActionListener(int mode, Object target, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        Object secondary = this.payload;
        Object primary = this.target;
        switch (mode) {
            case 0:
                /*
                 * Shows the dialog asking for a recording name and wires
                 * its cancel and save buttons.
                 */
                ArrayList<NoteItem> noteItems = AddNoteActivity.noteItems;
                AddNoteActivity addNoteActivity = (AddNoteActivity) primary;
                // Recording stops before the name dialog is built, so the dialog and its save path
                // run with no recording in progress.
                addNoteActivity.stopRecording();
                Dialog dialog = new Dialog(addNoteActivity);
                dialog.setContentView(R.layout.recording_name_dialog);
                // Color int 0 is fully transparent, so the window draws no default background and
                // only the layout's own drawing shows.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                UiUtils.setDialogFullWidth(dialog);
                EditText editText = (EditText) dialog.findViewById(R.id.edt_audio);
                // The cross button gets mode 0, which dismisses this dialog and the payload dialog
                // together.
                DialogActionClickListener dialogActionClickListener = new DialogActionClickListener(0, dialog, (Dialog) secondary);
                ((ImageView) dialog.findViewById(R.id.iv_cross)).setOnClickListener(dialogActionClickListener);
                ((ImageView) dialog.findViewById(R.id.tv_save)).setOnClickListener(new SaveRecordingClickListener(addNoteActivity, editText, dialog, (Dialog) secondary));
                dialog.show();
                return;

            case 1:
                // Opens the full-size preview of the clicked image.
                ArrayList<NoteItem> items = AddNoteActivity.noteItems;
                Activity activityContext = (AddNoteActivity) primary;
                // getClass() throws NullPointerException here if the activity is null, before any
                // Intent is built.
                activityContext.getClass();
                Intent intent = new Intent(activityContext, SingleImagePreviewActivity.class);
                intent.putExtra("url", ((Uri) secondary).toString());
                // Request code 100 is what the activity's result handler receives when the preview
                // closes.
                activityContext.startActivityForResult(intent, 100);
                return;

            case 2:
                // Hands over to PremiumManager with the "theme" source and closes the popup.
                int noThemeIndex = SelectThemeActivity.NO_THEME_INDEX;
                SelectThemeActivity selectThemeActivity = (SelectThemeActivity) primary;
                selectThemeActivity.getClass();
                PremiumManager.showPremium(selectThemeActivity, "theme");
                ((PopupWindow) secondary).dismiss();
                return;

            case 3:
                // Shares the text of the selected favourite quote.
                FavouriteQuotesAdapter favouriteQuotesAdapter = (FavouriteQuotesAdapter) primary;
                favouriteQuotesAdapter.getClass();
                TextView headingText = ((FavouriteQuotesAdapter.FavouriteViewHolder) secondary).headingText;
                // beforeExternalLaunch runs before the chooser is started, so it is called for
                // every share that leaves through this branch.
                PremiumManager.beforeExternalLaunch();
                String shareText = headingText.getText().toString();
                Intent sendIntent = new Intent("android.intent.action.SEND");
                sendIntent.setType("text/plain");
                sendIntent.putExtra("android.intent.extra.TEXT", shareText);
                // The chooser wraps the ACTION_SEND intent, so the user picks the target app each
                // time instead of a remembered default.
                Intent shareIntent = Intent.createChooser(sendIntent, "Share Text");
                favouriteQuotesAdapter.activity.startActivity(shareIntent);
                return;

            default:
                // Opens QuotesAndStoryListActivity for the story's category.
                StoryAdapter storyAdapter = (StoryAdapter) primary;
                storyAdapter.getClass();
                // activity serves as the Context here, both for building the Intent and for
                // starting the activity.
                Intent storyListIntent = new Intent(storyAdapter.activity, QuotesAndStoryListActivity.class)
                        .putExtra("category", ((StoryModel) secondary).getCategory());
                storyAdapter.activity.startActivity(storyListIntent);
                return;
        }
    }
}
