/*
 * Keeps favourite stories in a separate SQLite database named favourite_story, one row per story
 * with an image column. isStoryFavourite matches on the full story text, so a story counts as
 * favourite when any row holds exactly that string.
 */
package com.valrebex.notepad.journey.mydiary.easynote.DatabaseClasses;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FavouriteStoryDb extends SQLiteOpenHelper {

    public FavouriteStoryDb(Context context) {
        super(context, "favourite_story", null, 1);

    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE favourite_story(id INTEGER PRIMARY KEY,story TEXT,image TEXT)");
    }

    public final boolean isStoryFavourite(String story) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM favourite_story WHERE story = ?", new String[]{story});
        boolean isFavourite = false;
        if (cursor != null) {
            cursor.moveToFirst();
            // COUNT(*) always yields one row, so reading column 0 after moveToFirst works even
            // when nothing matches.
            int count = cursor.getInt(0);
            isFavourite = count > 0;
            cursor.close();
        }

        return isFavourite;
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
