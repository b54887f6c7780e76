/*
 * User steps shared by the notes tests. start launches the main screen with the walkthrough marked
 * seen. addNote taps home's add button, fills the editor, lets the caller do more in the editor,
 * then saves. pickPicture answers the gallery request with a generated PNG that Robolectric's
 * content resolver serves, and picassoImage waits for Picasso's decode on its own threads. Tests
 * compare PICTURE_COLOUR with pixels read back from the preview.
 */
package com.valrebex.notepad.journey.mydiary.easynote.Activities;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrebex.notepad.journey.mydiary.easynote.AppDriver;
import com.valrebex.notepad.journey.mydiary.easynote.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.function.Consumer;

import org.robolectric.shadows.ShadowAlertDialog;

/** What the notes and editor tests do as a user: start the app, write a note in the editor, pick a picture. */
final class NoteSteps {
    /**
     * Fill colour of every picked picture, which tests read back from decoded bitmaps.
     */
    static final int PICTURE_COLOUR = 0xFF3366CC;
    /**
     * Counter that gives each picked picture in a run its own Uri.
     */
    private static int pictures;

    private NoteSteps() {
    }

    static Activity start() {
        AppDriver.walkthroughSeen();
        return AppDriver.launch();
    }

    /** Home's add button, the editor's title and text, what else the test does in the editor, save. */
    static void addNote(Activity main, String title, String content, Consumer<AddNoteActivity> more) {
        main.findViewById(R.id.add_button).performClick();
        // Expects the editor to be the activity that main started.
        AddNoteActivity editor = AppDriver.open(main, AddNoteActivity.class);
        editor.binding.titleEdit.setText(title);
        editor.binding.contentEdit.setText(content);
        // A null consumer makes a plain note with only a title and text.
        if (more != null) {
            more.accept(editor);
        }
        save(editor, main);
    }

    /** The editor's save button: the note is stored when the saving animation ends, and the editor closes. */
    static void save(AddNoteActivity editor, Activity main) {
        editor.binding.doneButton.performClick();
        // The long idle lets the saving animation end; the note is stored only then.
        AppDriver.idle(10_000);
        assertTrue(editor.isFinishing());
        // Returns to main, so the list refreshes with the new note.
        AppDriver.back(main);
    }

    /** The editor's picture button, "gallery", and the gallery's answer: a content Uri of a small PNG. */
    static void pickPicture(AddNoteActivity editor) {
        editor.binding.actionPicture.performClick();
        // Item 0 of the chooser dialog is the gallery.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // The intent the editor started for a result; it is answered below with the picture's Uri.
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        // a documents provider's Uri: Robolectric's own media store (content://media) cannot be given a picture file here
        Uri uri = Uri.parse("content://com.android.providers.media.documents/document/image%3A" + ++pictures);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(PICTURE_COLOUR);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Registered before the result is delivered, because the editor reads the stream on
        // receiving it. The supplier builds a new stream on each call, so repeated reads get the
        // whole PNG.
        shadowOf(editor.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png.toByteArray()));
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        ViewGroup rows = editor.binding.attachmentContainer;
        // The last row of the attachment container is the one this pick just added.
        picassoImage(rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.img_view));
        // a frame passes before the next tap, as on a device: the row is laid out (the save draws it)
        AppDriver.idle(100);
    }

    /** Picasso decodes on its own threads: a bounded poll until it has set the image. */
    static Drawable picassoImage(ImageView view) {
        // Up to 250 rounds of a 20 ms looper idle plus a 20 ms sleep, about ten seconds in all.
        // The sleep gives Picasso's threads real time, and the idle runs the main-thread post that
        // sets the image.
        for (int i = 0; i < 250 && view.getDrawable() == null; i++) {
            AppDriver.idle(20);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure.
                throw new AssertionError(e);
            }
        }
        assertNotNull(view.getDrawable());
        return view.getDrawable();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
