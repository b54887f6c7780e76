/*
 * Stores notes, their attachments and favourite markers in three tables of one SQLite database at
 * schema version 3. Every read maps a row to a model object by column position. So the column
 * order fixed in onCreate, and kept by the ALTER TABLE order in onUpgrade, decides which index
 * feeds which field. Numeric columns that may be NULL or unparsable fall back to defaults during
 * mapping, and insertNote and updateNote build their values through one shared method.
 */
package com.valrebex.notepad.journey.mydiary.easynote.DatabaseClasses;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import com.valrebex.notepad.journey.mydiary.easynote.R;

import java.util.ArrayList;

import models.FavouriteModel;
import models.Note;
import models.NoteAttachment;

public class DbHandler extends SQLiteOpenHelper {
    /**
     * Used for the textcolor resource fallback and the out-of-memory toast, and held for the
     * helper's whole life.
     */
    @SuppressLint("StaticFieldLeak")
    public final Context context;
    public DbHandler(Context context) {
        // onUpgrade compares against version 3: an older installed database runs the ALTER TABLE
        // block for every version it lacks.
        super(context, "notes_db", null, 3);
        this.context = context;
    }

    /**
     * Runs only for a fresh database. The notes_table column order here must match the index
     * positions the read methods use, from noteId at 0 to long_date at 13.
     */
    @SuppressLint("SQLiteString")
    @Override
    public final void onCreate(SQLiteDatabase db) {
        // Creating tables
        db.execSQL("CREATE TABLE notes_table(noteId INTEGER PRIMARY KEY,title TEXT, description TEXT, date TEXT, time TEXT, mood TEXT,folder_name Text,folder_id INTEGER,gravity INTEGER,textcolor INTEGER,fontname Text,background_color Text,isDark INTEGER,long_date INTEGER)");
        // other_views_table holds per-note attachments with image and recording columns; noteId is
        // TEXT here, so lookups pass the id as a string.
        db.execSQL("CREATE TABLE other_views_table(view_id INTEGER PRIMARY KEY,resource_id INTEGER, noteId TEXT, image TEXT, rec_name TEXT, rec_path TEXT, img_desc TEXT, recording_desc TEXT)");
        // Each favourites_table row links a fav_id to a note through its noteId as text.
        db.execSQL("CREATE TABLE favourites_table(fav_id INTEGER PRIMARY KEY,noteId TEXT)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Check older version and upgrade accordingly
        if (oldVersion < 2) {
            db.execSQL("ALTER TABLE notes_table ADD COLUMN folder_name TEXT");
            db.execSQL("ALTER TABLE notes_table ADD COLUMN folder_id INTEGER");
            db.execSQL("ALTER TABLE notes_table ADD COLUMN gravity INTEGER");
            db.execSQL("ALTER TABLE notes_table ADD COLUMN textcolor INTEGER");
            db.execSQL("ALTER TABLE notes_table ADD COLUMN fontname TEXT");
            db.execSQL("ALTER TABLE notes_table ADD COLUMN background_color TEXT");
            db.execSQL("ALTER TABLE notes_table ADD COLUMN isDark INTEGER");
        }
        if (oldVersion < 3) {
            // A version 2 database skips the first block and only gains long_date.
            db.execSQL("ALTER TABLE notes_table ADD COLUMN long_date INTEGER");
        }
    }

    public ArrayList getAllNotes() {
        ArrayList list = new ArrayList();
        SQLiteDatabase db = this.getReadableDatabase();
        // SELECT * returns columns in table order, which the numeric indexes below rely on.
        Cursor cursor = db.rawQuery("SELECT * FROM notes_table", null);
        try {
            if (cursor.moveToFirst()) {
                do {

                    Note note = new Note();
                    // Column 0 is noteId, read as text and parsed to an int.
                    note.setId(Integer.parseInt(cursor.getString(0)));
                    note.setTitle(cursor.getString(1));
                    note.setDescription(cursor.getString(2));
                    note.setDate(cursor.getString(3));
                    note.setTime(cursor.getString(4));
                    note.setMood(Integer.parseInt(cursor.getString(5)));
                    note.setFolder_name(cursor.getString(6));
                    // Upgraded rows can hold NULL here, and Long.parseLong(null) throws
                    // NumberFormatException, so such notes land in folder 0.
                    try {
                        note.setFolder_id(Long.parseLong(cursor.getString(7)));
                    } catch (NumberFormatException e) {
                        note.setFolder_id(0);
                    }
                    // Android's cursor gives 0 for a NULL integer, so gravity needs no fallback.
                    note.setGravity(cursor.getInt(8));
                    try {
                        note.setTextcolor(Integer.parseInt(cursor.getString(9)));
                    } catch (NumberFormatException e) {
                        // Without a stored colour the note takes the app's textcolor resource,
                        // read through the kept context.
                        note.setTextcolor(context.getColor(R.color.textcolor));
                    }
                    note.setFontname(cursor.getString(10));
                    note.setBackground_color(cursor.getString(11));
                    try {
                        note.setIsDark(Integer.parseInt(cursor.getString(12)));
                    } catch (NumberFormatException e) {
                        note.setIsDark(0);
                    }
                    try {
                        // Rows from before version 3 hold NULL here and so get a long_date of 0.
                        note.setLong_date(Long.parseLong(cursor.getString(13)));
                    } catch (NumberFormatException e) {
                        note.setLong_date(0);
                    }
                    list.add(note);
                } while (cursor.moveToNext());
            }
        } catch (OutOfMemoryError error) {
            Toast.makeText(context, context.getString(R.string.out_of_memory), Toast.LENGTH_SHORT).show();
            error.printStackTrace();
        }
        cursor.close();

        // returning notes
        return list;
    }
    @SuppressLint("Range")
    public Note getNoteById(int id) {
        // Stays null when no row has this id.
        Note note = null;
        SQLiteDatabase db = this.getReadableDatabase();
        // The int is quoted into the SQL, and SQLite's INTEGER affinity on noteId turns '42' into
        // 42 before comparing.
        String selectQuery = "select * from notes_table where noteId='"+id+"'";
        Cursor cursor = db.rawQuery(selectQuery, null);
        if(cursor!=null) {
            if (cursor.moveToFirst()) {
                // Creating a new Note object from the cursor
                note = new Note();
                note.setId(Integer.parseInt(cursor.getString(0)));
                note.setTitle(cursor.getString(1));
                note.setDescription(cursor.getString(2));
                note.setDate(cursor.getString(3));
                note.setTime(cursor.getString(4));
                note.setMood(Integer.parseInt(cursor.getString(5)));
                note.setFolder_name(cursor.getString(6));
                try {
                    note.setFolder_id(Long.parseLong(cursor.getString(7)));
                } catch (NumberFormatException e) {
                    note.setFolder_id(0);
                }
                note.setGravity(cursor.getInt(8));
                try {
                    note.setTextcolor(Integer.parseInt(cursor.getString(9)));
                } catch (NumberFormatException e) {
                    note.setTextcolor(context.getColor(R.color.textcolor));
                }
                note.setFontname(cursor.getString(10));
                note.setBackground_color(cursor.getString(11));
                try {
                    note.setIsDark(Integer.parseInt(cursor.getString(12)));
                } catch (NumberFormatException e) {
                    note.setIsDark(0);
                }
                try {
                    note.setLong_date(Long.parseLong(cursor.getString(13)));
                } catch (Exception e) {
                    note.setLong_date(0);
                }
            }
            cursor.close();
        }
        return note;
    }
    public ArrayList getOtherViewsForNote(String id) {
        ArrayList list = new ArrayList();
        SQLiteDatabase db = this.getReadableDatabase();
        // Returns every attachment row whose noteId text equals id, or an empty list when the note
        // has none.
        Cursor cursor = db.rawQuery("SELECT * FROM other_views_table WHERE noteId = ?", new String[]{String.valueOf(id)});
        if (cursor.moveToFirst()) {
            do {
                NoteAttachment view = new NoteAttachment();
                // Columns follow other_views_table's order: view_id, resource_id, noteId, image,
                // rec_name, rec_path, img_desc, recording_desc.
                view.setId(Integer.parseInt(cursor.getString(0)));
                view.setResources_id(Integer.parseInt(cursor.getString(1)));
                view.setNote_id(cursor.getString(2));
                view.setImage(cursor.getString(3));
                view.setRecord_name(cursor.getString(4));
                view.setRecord_path(cursor.getString(5));
                view.setImage_desc(cursor.getString(6));
                view.setRecord_desc(cursor.getString(7));
                // Adding view to list
                list.add(view);
            } while (cursor.moveToNext());
        }
        // return view list
        cursor.close();
        return list;
    }
    public ArrayList getFavouritesForNote(String id) {
        ArrayList list = new ArrayList();
        SQLiteDatabase db = this.getReadableDatabase();
        // Returns every favourites_table row for this noteId, or an empty list when there is none.
        Cursor cursor = db.rawQuery("SELECT * FROM favourites_table WHERE noteId = ?", new String[]{String.valueOf(id)});
        if (cursor.moveToFirst()) {
            do {
                FavouriteModel favItem = new FavouriteModel();
                // fav_id is the value deleteFavourite takes to remove this marker.
                favItem.setFav_id(Integer.parseInt(cursor.getString(0)));
                favItem.setNote_id(cursor.getString(1));
                // Adding favourite to list
                list.add(favItem);
            } while (cursor.moveToNext());
        }
        // return favourite list
        cursor.close();
        return list;
    }
    /**
     * Same mapping as getAllNotes.
     */
    @SuppressLint("Range")
    public ArrayList getNotesByFolder(long folderId) {
        ArrayList<Note> noteList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        // folderId is bound as text, and INTEGER affinity on folder_id still matches the stored
        // number, so folder 7 finds rows holding 7.
        Cursor cursor = db.rawQuery("SELECT * FROM notes_table WHERE folder_id=?", new String[]{String.valueOf(folderId)});

        if (cursor.moveToFirst()) {
            do {
                Note note = new Note();
                note.setId(Integer.parseInt(cursor.getString(0)));
                note.setTitle(cursor.getString(1));
                note.setDescription(cursor.getString(2));
                note.setDate(cursor.getString(3));
                note.setTime(cursor.getString(4));
                note.setMood(Integer.parseInt(cursor.getString(5)));
                note.setFolder_name(cursor.getString(6));
                try {
                    note.setFolder_id(Long.parseLong(cursor.getString(7)));
                } catch (NumberFormatException e) {
                    note.setFolder_id(0);
                }
                note.setGravity(cursor.getInt(8));
                try {
                    note.setTextcolor(Integer.parseInt(cursor.getString(9)));
                } catch (NumberFormatException e) {
                    note.setTextcolor(context.getColor(R.color.textcolor));
                }
                note.setFontname(cursor.getString(10));
                note.setBackground_color(cursor.getString(11));
                try {
                    note.setIsDark(Integer.parseInt(cursor.getString(12)));
                } catch (NumberFormatException e) {
                    note.setIsDark(0);
                }
                try {
                    note.setLong_date(Long.parseLong(cursor.getString(13)));
                } catch (NumberFormatException e) {
                    note.setLong_date(0);
                }
                noteList.add(note);
            } while (cursor.moveToNext());
        }

        cursor.close();
        // The database is closed here, so the next call through this helper reopens it.
        db.close();

        return noteList;
    }
    /**
     * Writes a new notes_table row from the editor's note and returns its noteId as text.
     */
    public String insertNote(Note note) {
        SQLiteDatabase db = this.getWritableDatabase();
        // insert returns the new rowid, which is noteId because it is the INTEGER PRIMARY KEY, or
        // -1 on failure, which comes back as "-1".
        long id = db.insert("notes_table", null, noteValues(note));
        db.close();
        return String.valueOf(id);
    }

    /**
     * Overwrites every column of the notes_table row with this noteId.
     */
    public void updateNote(String id, Note note) {
        SQLiteDatabase db = this.getWritableDatabase();
        // When the id matches no row, nothing is inserted.
        db.update("notes_table", noteValues(note), "noteId=?", new String[]{id});
        db.close();
    }

    /**
     * noteId is left out, so insert lets SQLite assign it and update keeps the existing one.
     */
    private static ContentValues noteValues(Note note) {
        ContentValues values = new ContentValues();
        values.put("title", note.title);
        values.put("description", note.content);
        values.put("date", note.date);
        values.put("time", note.time);
        // mood is stored as text, and the readers parse it back with Integer.parseInt.
        values.put("mood", String.valueOf(note.mood));
        values.put("folder_name", note.folderName);
        values.put("folder_id", note.folderId);
        values.put("gravity", note.gravity);
        values.put("textcolor", note.textColor);
        values.put("fontname", note.fontName);
        values.put("background_color", note.background);
        values.put("isDark", note.isDark);
        values.put("long_date", note.longDate);
        return values;
    }

    public void deleteFavourite(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The database is left open here, unlike in deleteNote.
        db.delete("favourites_table", "fav_id=?", new String[]{String.valueOf(id)});
    }

    public void deleteNote(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Only the notes_table row is deleted; attachment and favourite rows keyed by this noteId
        // stay.
        db.delete("notes_table", "noteId=?", new String[]{String.valueOf(id)});
        db.close();
    }

    public void deleteOtherView(String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes one attachment by its own view_id, not all of a note's attachments.
        db.delete("other_views_table", "view_id=?", new String[]{String.valueOf(id)});
    }
}
