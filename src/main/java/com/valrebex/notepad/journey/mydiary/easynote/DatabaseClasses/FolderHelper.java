package com.valrebex.notepad.journey.mydiary.easynote.DatabaseClasses;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

import models.Note;

/**
 * Folders live in their own database, folder_db. Notes in notes_db refer to them only by
 * folder_id, so no SQL join links the two.
 */
public class FolderHelper extends SQLiteOpenHelper {
    @SuppressLint("StaticFieldLeak")
    public final Context context;
    public FolderHelper(Context context) {
        super(context, "folder_db", null, 1);
        this.context = context;
    }

    /**
     * timestamp is filled by CURRENT_TIMESTAMP as UTC text when an insert leaves it out.
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {
        // Creating table
        db.execSQL("CREATE TABLE folder_table(id INTEGER PRIMARY KEY,folder_name Text,timestamp TEXT DEFAULT CURRENT_TIMESTAMP)");

    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
    /**
     * Renames the folder whose id equals the note's folder_id. Putting id back writes the same
     * value. No row changes if that id is absent.
     */
    public void updateFolder(Note note) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("folder_name", note.getFolder_name()); // Update folder name
        values.put("id", note.getFolder_id());
        // Updating folder
        db.update("folder_table", values, "id = ?", new String[]{String.valueOf(note.getFolder_id())});
        db.close();
    }
    /**
     * Each folder comes back as a Note carrying only the folder id (also as id), name (also as
     * title) and timestamp. The database is closed afterwards, and the next call reopens it.
     */
    public ArrayList getAllFolders() {
        ArrayList<Note> foldersList = new ArrayList<>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM folder_table", null);

        if (cursor.moveToFirst()) {
            do {
                Note note = new Note();
                note.setFolder_id(Integer.parseInt(cursor.getString(0)));
                note.setFolder_name(cursor.getString(1)); // Column 1 is folder_name
                // The folder lists delete by id and show title
                note.setId((int) note.getFolder_id());
                note.setTitle(note.getFolder_name());
                note.setTimestamp(timestampMillis(cursor.getString(2)));
                // Add the folder to the list
                foldersList.add(note);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return foldersList;
    }

    /** timestamp holds the millis AddFolderClickListener writes, or else the column default's UTC text. */
    private static long timestampMillis(String value) {
        if (value.matches("\\d+")) {
            return Long.parseLong(value);
        }
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return utc.parse(value).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
