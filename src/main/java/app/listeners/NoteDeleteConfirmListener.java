/*
 * Handles the two buttons of a confirmation dialog in AddNoteActivity. One button closes the
 * editor. The other deletes the open note with its stored entries and image files, then plays a
 * delete animation. The delete path reads noteId, noteEntries, entryIds and entryImages from the
 * activity, so they must describe the open note when the button is pressed. Whatever follows the
 * animation is left to NavigateToMainListener.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.res.Resources;

import com.airbnb.lottie.LottieAnimationView;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.AddNoteActivity;
import com.valrebex.notepad.journey.mydiary.easynote.R;

import java.io.File;
import java.util.ArrayList;

import models.NoteItem;
import app.util.ImageUtils;

public final class NoteDeleteConfirmListener implements DialogInterface.OnClickListener {
    /**
     * 0 closes the editor; any other value runs the delete path.
     */
    public final int mode;
    public final AddNoteActivity activity;

    public NoteDeleteConfirmListener(AddNoteActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AddNoteActivity addNoteActivity = activity;
        switch (this.mode) {
            case 0:
                // Closes the editor.
                ArrayList<NoteItem> noteItems = AddNoteActivity.noteItems;
                addNoteActivity.finish();
                return;

            default:
                /*
                 * Deletes the note and its stored entries and files,
                 * then plays the delete animation.
                 */
                addNoteActivity.binding.toolbar.setVisibility(8);
                addNoteActivity.binding.contentScroll.setVisibility(8);
                addNoteActivity.binding.bottomLayout.setVisibility(8);
                int colorResId = R.color.note_delete_background;
                Resources resources = addNoteActivity.getResources();
                addNoteActivity.binding.rootLayout.setBackgroundColor(resources.getColor(colorResId));
                // The note row goes first. Its entries and files are cleaned up only when
                // noteEntries is non-empty, so a note without media skips both loops.
                addNoteActivity.dbHandler.deleteNote(addNoteActivity.noteId);
                if (!addNoteActivity.noteEntries.isEmpty()) {
                    int i = 0;
                    while (i < addNoteActivity.entryIds.size()) {
                        // entryIds and entryImages are walked separately, so their sizes need not
                        // match.
                        addNoteActivity.dbHandler.deleteOtherView((String) addNoteActivity.entryIds.get(i));
                        i++;
                    }
                    int j = 0;
                    while (j < addNoteActivity.entryImages.size()) {
                        // Each stored image name is checked with fileExists first, and the result
                        // of delete() is ignored. A missing or undeletable file therefore does not
                        // stop the loop.
                        if (ImageUtils.fileExists(addNoteActivity, (String) addNoteActivity.entryImages.get(j))) {
                            String imageName = (String) addNoteActivity.entryImages.get(j);
                            File filesDir = addNoteActivity.getFilesDir();
                            new File(filesDir, imageName).delete();
                        }
                        j++;
                    }
                }
                // The delete button is disabled before the animation starts, so it cannot trigger
                // the delete path again while the animation plays.
                addNoteActivity.binding.deleteButton.setEnabled(false);
                // 0 is View.VISIBLE, revealing the animation view that was hidden until now.
                addNoteActivity.binding.deleteAnimation.setVisibility(0);
                addNoteActivity.binding.deleteAnimation.playAnimation();
                LottieAnimationView lottieAnimationView = addNoteActivity.binding.deleteAnimation;
                NavigateToMainListener listener = new NavigateToMainListener(addNoteActivity);
                // The listener is attached after playAnimation has been called, and what happens
                // when the animation runs its course is left to NavigateToMainListener.
                lottieAnimationView.addAnimatorListener(listener);
                return;
        }
    }
}
