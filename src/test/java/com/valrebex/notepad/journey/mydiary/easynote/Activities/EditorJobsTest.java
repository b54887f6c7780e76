/*
 * Runs the note editor end to end under Robolectric with native graphics. Each test starts the app
 * and opens the editor from home's add button or through a note's preview. It then acts on the
 * editor's views and popups, and reads the stored result back through DbHandler and the home list.
 * NoteSteps supplies start, addNote, save and picture picking, and addNote takes an optional
 * action on the editor, null when none is needed. The tests expect the first saved note to get id
 * 1.
 */
package com.valrebex.notepad.journey.mydiary.easynote.Activities;

import static com.valrebex.notepad.journey.mydiary.easynote.Activities.NoteSteps.addNote;
import static com.valrebex.notepad.journey.mydiary.easynote.Activities.NoteSteps.picassoImage;
import static com.valrebex.notepad.journey.mydiary.easynote.Activities.NoteSteps.pickPicture;
import static com.valrebex.notepad.journey.mydiary.easynote.Activities.NoteSteps.save;
import static com.valrebex.notepad.journey.mydiary.easynote.Activities.NoteSteps.start;
import static com.valrebex.notepad.journey.mydiary.easynote.Activities.NoteSteps.text;
import static com.valrebex.notepad.journey.mydiary.easynote.AppDriver.findInWindows;
import static com.valrebex.notepad.journey.mydiary.easynote.AppDriver.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.aghajari.emojiview.AXEmojiManager;
import com.valrebex.notepad.journey.mydiary.easynote.AppDriver;
import com.valrebex.notepad.journey.mydiary.easynote.DatabaseClasses.DbHandler;
import com.valrebex.notepad.journey.mydiary.easynote.R;

import java.io.File;
import java.util.Calendar;

import models.Note;
import models.NoteAttachment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The editor's jobs, each from the app's start: home's add button, or a note's preview and its edit button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorJobsTest {
    @Test
    public void aStyledNoteIsSavedAndShowsOnTheHomeList() {
        Activity main = start();
        // One-element array so the lambda, which can only capture effectively final locals, can
        // hand back the mood it read.
        int[] mood = new int[1];
        addNote(main, "Trip", "Sea shore", editor -> {
            // a new note opens the mood balloon by itself
            RecyclerView moods = (RecyclerView) findInWindows(R.id.mood_recycler);
            // Clicks the third mood, then reads the editor's currentMood rather than a fixed id,
            // so the test does not depend on the mood order.
            moods.getChildAt(2).performClick();
            mood[0] = editor.currentMood;
            // the date row's picker
            editor.binding.reminderLayout.performClick();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // 5 March 2026 is set through the dialog and confirmed with its positive button; only
            // the day and month are checked later.
            picker.updateDate(2026, Calendar.MARCH, 5);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // the format popup: a font, a colour, centred text
            editor.binding.fontButton.performClick();
            // Idling lets the popup's RecyclerView lay out its rows; before layout getChildAt
            // returns null.
            AppDriver.idle(500);
            // Second font, third colour and centre alignment are expected to come back below as
            // custom_font_bold, 0xFFFF4874 and gravity 1.
            editor.fontRecycler.getChildAt(1).performClick();
            ((RecyclerView) editor.popupWindow.getContentView().findViewById(R.id.color_recycler)).getChildAt(2).performClick();
            editor.alignCenterIcon.performClick();
            // a background from the picker
            editor.binding.backgroundButton.performClick();
            AppDriver.idle(500);
            ((RecyclerView) editor.viewPager.getChildAt(0)).getChildAt(3).performClick();
        });

        Note note = new DbHandler(main).getNoteById(1);
        assertEquals("Trip", note.title);
        assertEquals("Sea shore", note.content);
        assertEquals(mood[0], note.mood);
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(note.longDate);
        assertEquals(5, date.get(Calendar.DAY_OF_MONTH));
        assertEquals(Calendar.MARCH, date.get(Calendar.MONTH));
        assertEquals("custom_font_bold", note.fontName);
        assertEquals(0xFFFF4874, note.textColor);
        assertEquals(1, note.gravity);
        assertNotNull(note.background);

        RecyclerView list = main.findViewById(R.id.notes_list);
        assertEquals(1, list.getChildCount());
        assertEquals("Trip", text(list.getChildAt(0), R.id.tvTitle));
        // The list row's icon must be created from exactly the resource id stored as the mood,
        // read through the drawable's shadow.
        assertEquals(mood[0], shadowOf(((ImageView) list.getChildAt(0).findViewById(R.id.ivNote)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aNoteEditedFromItsPreviewIsUpdatedNotCopied() {
        Activity main = start();
        addNote(main, "Trip", "Sea shore", null);
        AddNoteActivity editor = editFromPreview(main);
        assertEquals("Sea shore", editor.binding.contentEdit.getText().toString());
        editor.binding.titleEdit.setText("Trip home");
        save(editor, main);

        DbHandler db = new DbHandler(main);
        // One stored note carrying the new title shows the edit replaced the row instead of
        // inserting a second one.
        assertEquals(1, db.getAllNotes().size());
        assertEquals("Trip home", db.getNoteById(1).title);
        RecyclerView list = main.findViewById(R.id.notes_list);
        assertEquals(1, list.getChildCount());
        assertEquals("Trip home", text(list.getChildAt(0), R.id.tvTitle));
    }

    @Test
    public void twoImagesAndARecordingStayWithTheNote() {
        Activity main = start();
        addNote(main, "Walk", "Birds", editor -> {
            pickPicture(editor);
            pickPicture(editor);
            record(editor, "Birdsong");
        });
        // Two pictures and one recording give three attachment rows for note id "1", which is
        // passed as a string.
        assertEquals(3, new DbHandler(main).getOtherViewsForNote("1").size());

        ViewGroup rows = editFromPreview(main).binding.attachmentContainer;
        assertEquals(3, rows.getChildCount());
        // The first two rows are the pictures; their decoded bitmaps must exist.
        for (int i = 0; i < 2; i++) {
            // the reopened rows load their stored pictures through Picasso
            assertNotNull(((BitmapDrawable) picassoImage(rows.getChildAt(i).findViewById(R.id.img_view))).getBitmap());
        }
        // The third row is the recording: its shown name and a path ending in .mp3.
        assertEquals("Birdsong", text(rows.getChildAt(2), R.id.txt_resd));
        assertTrue(text(rows.getChildAt(2), R.id.tv_path).endsWith(".mp3"));
    }

    @Test
    public void anEmojiFromThePopupIsSavedInTheText() {
        Activity main = start();
        // The fourth emoji of the provider, matching grid position 3 clicked below.
        String emoji = AXEmojiManager.getEmojiProvider().getEmojis()[3];
        addNote(main, "Walk", "Birds", editor -> {
            editor.binding.contentEdit.requestFocus();
            // Caret after "Birds" (5 characters), so the emoji lands at the end and the stored
            // text is "Birds" followed by it.
            editor.binding.contentEdit.setSelection(5);
            editor.binding.emojiButton.performClick();
            GridView grid = (GridView) findInWindows(GridView.class::isInstance);
            // performItemClick with a null view, position 3 and id 3 runs the grid's item listener
            // as a tap would.
            grid.performItemClick(null, 3, 3);
        });
        assertEquals("Birds" + emoji, new DbHandler(main).getNoteById(1).content);
    }

    @Test
    public void deleteInTheEditorRemovesTheNoteAndItsAttachments() {
        Activity main = start();
        addNote(main, "Walk", "Birds", NoteSteps::pickPicture);
        DbHandler db = new DbHandler(main);
        // The attachment's image field is a name relative to the files dir; the file must exist
        // first, or the later deletion check would prove nothing.
        File image = new File(main.getFilesDir(), ((NoteAttachment) db.getOtherViewsForNote("1").get(0)).image);
        assertTrue(image.exists());

        AddNoteActivity editor = editFromPreview(main);
        editor.binding.deleteButton.performClick();
        // Confirms the delete dialog with its positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle(10_000);
        // After deletion a MainActivity is shown again; main is re-pointed to it so the list check
        // reads the live screen.
        main = AppDriver.next(MainActivity.class);

        assertNull(db.getNoteById(1));
        assertTrue(db.getOtherViewsForNote("1").isEmpty());
        // The picture file must be gone from disk along with the note and attachment rows.
        assertFalse(image.exists());
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.notes_list)).getChildCount());
    }

    @Test
    public void anEmptyTitleAndTextAreSavedAsAnEmptyNote() {
        Activity main = start();
        // the save path has no check for empty fields: the note is stored and listed
        addNote(main, "", "", null);
        Note note = new DbHandler(main).getNoteById(1);
        assertEquals("", note.title);
        assertEquals("", note.content);
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.notes_list)).getChildCount());
    }

    @Test
    public void aNoteSavedWithoutAFontOpensWithItsColour() {
        // a note of an older version: no font name
        Note old = new Note();
        old.title = "Old";
        old.content = "Text";
        old.textColor = 0xFF336699;
        old.longDate = System.currentTimeMillis();
        // Inserted straight through DbHandler before the app starts, with the font name left at
        // its default.
        new DbHandler(AppDriver.app()).insertNote(old);
        AddNoteActivity editor = editFromPreview(start());
        // The stored colour must reach the content field even though there is no font to apply.
        assertEquals(0xFF336699, editor.binding.contentEdit.getCurrentTextColor());
    }

    @Test
    public void aLightBackgroundAfterADarkOneTurnsTheTextDarkAgain() {
        Activity main = start();
        main.findViewById(R.id.add_button).performClick();
        AddNoteActivity editor = open(main, AddNoteActivity.class);
        // After the dark item the chosen text colour is the light icon colour; picking a light
        // item afterwards must switch it back to dark rather than keep it.
        pickBackground(editor, 6);
        assertEquals(editor.getColor(R.color.note_icon_light), editor.selectedTextColor);
        pickBackground(editor, 3);
        assertEquals(editor.getColor(R.color.note_icon_dark), editor.selectedTextColor);
    }

    /** The background picker's item at the given place of its first tab (6 is dark, 3 light). */
    private static void pickBackground(AddNoteActivity editor, int item) {
        editor.binding.backgroundButton.performClick();
        AppDriver.idle(500);
        RecyclerView items = (RecyclerView) editor.viewPager.getChildAt(0);
        // Scrolls first because the item may lie outside the laid-out rows, and
        // findViewHolderForAdapterPosition returns null for a position without a view.
        items.scrollToPosition(item);
        AppDriver.idle(100);
        items.findViewHolderForAdapterPosition(item).itemView.performClick();
    }

    /** The first note on the home list, its preview, and the preview's edit button. */
    private static AddNoteActivity editFromPreview(Activity main) {
        ((RecyclerView) main.findViewById(R.id.notes_list)).getChildAt(0).performClick();
        PreviewNotesActivity preview = open(main, PreviewNotesActivity.class);
        preview.binding.actionIv.performClick();
        return open(preview, AddNoteActivity.class);
    }

    /** The attachment sheet's recorder: record (microphone allowed), save, name the recording. */
    private static void record(AddNoteActivity editor, String name) {
        // Granted on the shadow application so the recorder starts without a system permission
        // dialog.
        shadowOf(editor.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        editor.binding.imageDeleteButton.performClick();
        editor.popupWindow.getContentView().findViewById(R.id.colorPicker).performClick();
        editor.playPauseIcon.performClick();
        // One second of recording; isRecording and a non-empty amplitude list show the recorder is
        // live before saving.
        AppDriver.idle(1000);
        assertTrue(editor.isRecording);
        assertFalse(editor.waveformView.amplitudes.isEmpty());
        editor.saveRecordButton.performClick();
        // Saving asks for a name in a dialog; the name goes into edt_audio and tv_save confirms
        // it.
        Dialog naming = ShadowDialog.getLatestDialog();
        ((EditText) naming.findViewById(R.id.edt_audio)).setText(name);
        naming.findViewById(R.id.tv_save).performClick();
    }
}
