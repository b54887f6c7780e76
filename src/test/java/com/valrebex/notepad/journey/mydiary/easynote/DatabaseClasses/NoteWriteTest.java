/*
 * Writes one note through DbHandler.insertNote with every field set, reads it back by the returned
 * id and compares it field by field. It then saves the same object again with updateNote and
 * checks that the table still holds one row, now carrying the new title.
 */
package com.valrebex.notepad.journey.mydiary.easynote.DatabaseClasses;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.valrebex.notepad.journey.mydiary.easynote.R;

import models.Note;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The editor's save: a new note is inserted under a new id; saving it again updates that row. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NoteWriteTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void insertedNoteIsReadBackAndUpdatedInPlace() {
        DbHandler db = new DbHandler(context);
        Note note = new Note();
        note.title = "Trip";
        note.content = "Sea";
        // time is set but is not among the fields compared on read.
        note.time = "10:00:00  AM";
        note.mood = R.drawable.theme_1;
        note.folderId = 4;
        note.gravity = 2;
        note.textColor = 0xFF0000FF;
        note.fontName = "custom_font_bold";
        note.background = "bg.png";
        note.isDark = 1;
        note.longDate = 1777777777000L;
        // insertNote returns the new row id as a String; it is parsed for getNoteById and passed
        // unchanged to updateNote.
        String id = db.insertNote(note);

        Note read = db.getNoteById(Integer.parseInt(id));
        assertEquals("Trip", read.title);
        assertEquals("Sea", read.content);
        assertEquals(R.drawable.theme_1, read.mood);
        assertEquals(4, read.folderId);
        assertEquals(2, read.gravity);
        assertEquals(0xFF0000FF, read.textColor);
        assertEquals("custom_font_bold", read.fontName);
        assertEquals("bg.png", read.background);
        assertEquals(1, read.isDark);
        assertEquals(1777777777000L, read.longDate);

        note.title = "Trip 2";
        // updateNote rewrites the row with that id. A second insert would have made the count 2.
        db.updateNote(id, note);
        assertEquals(1, db.getAllNotes().size());
        assertEquals("Trip 2", db.getNoteById(Integer.parseInt(id)).title);
    }
}
