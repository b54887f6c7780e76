/*
 * Robolectric tests that drive the secret folders tab of MainActivity through its own buttons,
 * dialogs and list rows, then check the result on screen and in the database. foldersTab starts
 * the app and hands the tab's fragment to addFolder, names and row, which act on its views. Notes
 * are written straight into the database with DbHandler and built by note. The tests that file
 * notes by id expect the first folder created to get id 1 and the second id 2. They also expect
 * each Robolectric test to start from an empty database.
 */
package com.valrebex.notepad.journey.mydiary.easynote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.AddNoteActivity;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.FolderActivity;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.MainActivity;
import com.valrebex.notepad.journey.mydiary.easynote.DatabaseClasses.DbHandler;
import com.valrebex.notepad.journey.mydiary.easynote.DatabaseClasses.FolderHelper;

import java.util.ArrayList;
import java.util.List;

import app.screens.SecretFolderFragment;
import models.Note;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The secret folders tab, run from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class SecretFoldersTest {

    /** Starts the app and selects the secret folders tab. */
    static SecretFolderFragment foldersTab() {
        AppDriver.walkthroughSeen();
        MainActivity main = (MainActivity) AppDriver.launch();
        // Index 2 must be the secret folders tab; the loop below then searches every attached
        // fragment for it.
        main.binding.tabLayout.getTabAt(2).select();
        AppDriver.idle(1000);
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SecretFolderFragment) {
                return (SecretFolderFragment) fragment;
            }
        }
        // Fails loudly instead of returning null, so a change in tab order shows up here rather
        // than as a later NullPointerException.
        throw new AssertionError("no secret folders tab");
    }

    /** The add button's dialog: types the name and taps save; returns the dialog. */
    static AlertDialog addFolder(SecretFolderFragment tab, String name) {
        tab.requireView().findViewById(R.id.add_folder_button).performClick();
        // Relies on the add button opening an AlertDialog; the shadow returns the most recently
        // created one, which is this new dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.nameInput)).setText(name);
        dialog.findViewById(R.id.saveNoteButton).performClick();
        AppDriver.idle(500);
        // Callers check isShowing on the returned dialog: it stays open when the name is refused
        // and closes when the folder is saved or already exists.
        return dialog;
    }

    /**
     * Reads titles from the child views attached to the list, so it reports only rows that are
     * laid out, in their on-screen order.
     */
    static List<String> names(SecretFolderFragment tab) {
        RecyclerView list = tab.binding.foldersList;
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return names;
    }

    /**
     * The position must be laid out: otherwise findViewHolderForAdapterPosition gives null and
     * this line throws a NullPointerException.
     */
    static View row(SecretFolderFragment tab, int position) {
        return tab.binding.foldersList.findViewHolderForAdapterPosition(position).itemView;
    }

    static Note note(String title, long folderId) {
        Note note = new Note();
        note.title = title;
        note.content = "";
        note.time = "10:00:00  AM";
        note.fontName = "custom_font";
        // The tests pass 1 or 2 for the first or second folder they created, and 0 for a note that
        // must belong to neither.
        note.folderId = folderId;
        note.longDate = System.currentTimeMillis();
        return note;
    }

    static List<String> titles(List<?> notes) {
        List<String> titles = new ArrayList<>();
        for (Object note : notes) {
            // Every element must be a Note, or the cast throws ClassCastException.
            titles.add(((Note) note).title);
        }
        return titles;
    }

    static List<String> shownNotes(FolderActivity folder) {
        RecyclerView list = folder.findViewById(R.id.recycler);
        // Reads the adapter's items field rather than the row views, so it checks the listed data
        // even for rows not laid out.
        return titles(((adapters.NotesAdapter) list.getAdapter()).items);
    }

    @Test
    public void twoFoldersAreCreatedAndAnEmptyNameIsRefused() {
        SecretFolderFragment tab = foldersTab();

        AlertDialog refused = addFolder(tab, "");
        // An empty name keeps the dialog open and puts the field_empty error on the name field.
        assertTrue(refused.isShowing());
        assertEquals(tab.getString(R.string.field_empty),
                ((EditText) refused.findViewById(R.id.nameInput)).getError().toString());
        // Closed by hand, because the refused dialog would otherwise stay open behind the next
        // one.
        refused.dismiss();

        assertFalse(addFolder(tab, "Work").isShowing());
        addFolder(tab, "Trips");
        assertEquals(List.of("Work", "Trips"), names(tab));
        // The folders card shows once the list holds folders.
        assertEquals(View.VISIBLE, tab.binding.foldersCard.getVisibility());
    }

    @Test
    public void aSecondFolderOfTheSameNameIsNotMade() {
        SecretFolderFragment tab = foldersTab();
        addFolder(tab, "Work");
        // A duplicate name still closes the dialog; the refusal shows only as a toast, and the
        // list keeps one Work.
        assertFalse(addFolder(tab, "Work").isShowing());
        assertEquals(tab.getString(R.string.folder_exists), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Work"), names(tab));
    }

    @Test
    public void aRenamedFolderShowsItsNewNameAfterARestart() {
        SecretFolderFragment tab = foldersTab();
        addFolder(tab, "Work");
        addFolder(tab, "Trips");

        // Row 1 is Trips: its more button opens an edit dialog that already holds the current
        // name.
        row(tab, 1).findViewById(R.id.more_button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText name = dialog.findViewById(R.id.nameInput);
        assertEquals("Trips", name.getText().toString());
        name.setText("Travel");
        dialog.findViewById(R.id.saveNoteButton).performClick();
        AppDriver.idle(500);
        assertEquals(List.of("Work", "Travel"), names(tab));

        // foldersTab launches the app again, so this list must come from storage and not from the
        // first tab's memory.
        assertEquals(List.of("Work", "Travel"), names(foldersTab()));
    }

    @Test
    public void anOpenedFolderShowsItsNotesOnly() {
        SecretFolderFragment tab = foldersTab();
        addFolder(tab, "Work");
        addFolder(tab, "Trips");
        DbHandler db = new DbHandler(AppDriver.app());
        // Inserted after both folders exist, using ids 1 (Work) and 2 (Trips); the Shopping note
        // with id 0 must not show in either folder.
        db.insertNote(note("Report", 1));
        db.insertNote(note("Beach", 2));
        db.insertNote(note("Shopping", 0));

        row(tab, 0).performClick();
        FolderActivity folder = AppDriver.next(FolderActivity.class);
        assertEquals(List.of("Report"), shownNotes(folder));
        // With one note listed, the empty-state layout is hidden.
        assertEquals(View.GONE, folder.binding.emptyLayout.getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // in LEGACY mode the windows stay GONE and Lottie never plays the save animation
    public void theFolderAddButtonMakesANoteInThatFolder() {
        SecretFolderFragment tab = foldersTab();
        addFolder(tab, "Work");
        addFolder(tab, "Trips");

        row(tab, 1).performClick();
        FolderActivity folder = AppDriver.next(FolderActivity.class);
        // Trips starts empty, so the only title after saving can be the one typed below.
        assertEquals(List.of(), shownNotes(folder));
        folder.findViewById(R.id.folder_add_note_button).performClick();
        AddNoteActivity editor = AppDriver.next(AddNoteActivity.class);
        editor.binding.titleEdit.setText("Flights");
        editor.binding.doneButton.performClick();
        // The long idle lets the editor's save run to its end, so that isFinishing can be checked.
        AppDriver.idle(10_000);
        assertTrue(editor.isFinishing());

        // the editor goes back to the folder, which lists the new note
        assertEquals(List.of("Flights"), shownNotes(AppDriver.next(FolderActivity.class)));
        DbHandler db = new DbHandler(AppDriver.app());
        // The note was filed under Trips (id 2), the folder the add button was pressed in, and not
        // under Work.
        assertEquals(List.of("Flights"), titles(db.getNotesByFolder(2)));
        assertEquals(List.of(), titles(db.getNotesByFolder(1)));
    }

    @Test
    public void aFolderWithoutATimestampIsListedAndOpens() {
        // a folder row whose timestamp reads as 0
        ContentValues values = new ContentValues();
        values.put("folder_name", "Old");
        values.put("timestamp", "0");
        // Written through FolderHelper before the app starts, so the tab first reads this row,
        // with its timestamp stored as the text "0", when it loads.
        new FolderHelper(AppDriver.app()).getWritableDatabase().insert("folder_table", null, values);
        SecretFolderFragment tab = foldersTab();
        assertEquals(List.of("Old"), names(tab));
        row(tab, 0).performClick();
        // No assertion follows: the test only requires that opening the row starts a
        // FolderActivity without an exception.
        AppDriver.next(FolderActivity.class);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFolderOpenedByItsNameAloneFilesItsAddedNoteThere() {
        addFolder(foldersTab(), "Work");
        // the editor's save after an edit opens the folder with the "folderName" extra alone
        AppDriver.start(new Intent(AppDriver.app(), FolderActivity.class).putExtra("folderName", 1L))
                .findViewById(R.id.folder_add_note_button).performClick();
        AddNoteActivity editor = AppDriver.next(AddNoteActivity.class);
        editor.binding.titleEdit.setText("Flights");
        editor.binding.doneButton.performClick();
        AppDriver.idle(10_000);
        assertEquals(List.of("Flights"), titles(new DbHandler(AppDriver.app()).getNotesByFolder(1)));
    }

    @Test
    public void deletingAFolderRemovesItAndItsNotesOnly() {
        SecretFolderFragment tab = foldersTab();
        addFolder(tab, "Work");
        addFolder(tab, "Trips");
        DbHandler db = new DbHandler(AppDriver.app());
        db.insertNote(note("Report", 1));
        db.insertNote(note("Minutes", 1));
        db.insertNote(note("Beach", 2));
        db.insertNote(note("Shopping", 0));

        // performLongClick returns true only if a long-click listener handled it; the dialog it
        // opens is then confirmed with its positive button.
        assertTrue(row(tab, 0).performLongClick());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle(500);

        assertEquals(List.of("Trips"), names(tab));
        // Both Work notes are gone, while the Trips note and the note with folder 0 remain.
        assertEquals(List.of("Beach", "Shopping"), titles(db.getAllNotes()));
    }
}
