/*
 * Checks DbHandler's reads against rows written with raw SQL. One test uses a full row in the
 * current schema; the other uses a database laid out by hand at version 1, which DbHandler must
 * upgrade when it opens it, filling the later columns with fallbacks. Each test runs on a fresh
 * Robolectric application with a plain Application, so the database starts as the test lays it
 * out.
 */
package com.valrebex.notepad.journey.mydiary.easynote.DatabaseClasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;

import com.valrebex.notepad.journey.mydiary.easynote.R;

import java.util.List;

import models.Note;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DbHandlerTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void readsNotesBackWithAllColumns() {
        DbHandler db = new DbHandler(context);
        // The insert gives its values by position, so it depends on the table's column order; mood
        // holds a drawable id written as text.
        db.getWritableDatabase().execSQL("INSERT INTO notes_table VALUES (7, 'Trip', '<p>Sea</p>', '03/05/2026', '10:00', '"
                + R.drawable.theme_1 + "', 'Travel', 4, 1, -16776961, 'custom_font', 'bg.png', 1, 1777777777000)");
        List<Note> notes = db.getAllNotes();
        assertEquals(1, notes.size());
        Note note = db.getNoteById(7);
        assertEquals("Trip", note.title);
        assertEquals("<p>Sea</p>", note.content);
        assertEquals(R.drawable.theme_1, note.mood);
        assertEquals(4, note.folderId);
        assertEquals(1, note.gravity);
        // The row stores -16776961, which is the same int as 0xFF0000FF, so the colour is read
        // back as a signed value.
        assertEquals(0xFF0000FF, note.textColor);
        assertEquals("bg.png", note.background);
        assertEquals(1777777777000L, note.longDate);
        assertEquals(1, db.getNotesByFolder(4).size());
        // A missing id returns null rather than throwing.
        assertNull(db.getNoteById(8));
    }

    @Test
    public void rowsFromVersionOneGetTheFallbacks() {
        // The file is created at the path DbHandler opens, with only the early columns.
        // setVersion(1) makes opening it through DbHandler go through its upgrade path.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("notes_db"), null);
        old.execSQL("CREATE TABLE notes_table(noteId INTEGER PRIMARY KEY,title TEXT, description TEXT, date TEXT, time TEXT, mood TEXT)");
        old.execSQL("CREATE TABLE other_views_table(view_id INTEGER PRIMARY KEY,resource_id INTEGER, noteId TEXT, image TEXT, rec_name TEXT, rec_path TEXT, img_desc TEXT, recording_desc TEXT)");
        old.execSQL("CREATE TABLE favourites_table(fav_id INTEGER PRIMARY KEY,noteId TEXT)");
        old.execSQL("INSERT INTO notes_table VALUES (1, 'Old', 'text', '01/01/2020', '09:00', '5')");
        old.setVersion(1);
        // Closed so that DbHandler opens the same file on its own.
        old.close();

        DbHandler db = new DbHandler(context);
        Note note = (Note) db.getAllNotes().get(0);
        assertEquals("Old", note.title);
        // Columns added after version 1 read as NULL for this row; the reader turns them into 0 or
        // into the theme's text colour.
        assertEquals(0, note.folderId);
        assertEquals(context.getColor(R.color.textcolor), note.textColor);
        assertEquals(0, note.isDark);
        assertEquals(0, note.longDate);
        assertEquals(context.getColor(R.color.textcolor), db.getNoteById(1).textColor);
        // filed into a folder later, long_date still NULL
        db.getWritableDatabase().execSQL("UPDATE notes_table SET folder_id = 3");
        List<Note> filed = db.getNotesByFolder(3);
        assertEquals(1, filed.size());
        // getNotesByFolder also turns the NULL long_date into 0.
        assertEquals(0, filed.get(0).longDate);
    }
}
