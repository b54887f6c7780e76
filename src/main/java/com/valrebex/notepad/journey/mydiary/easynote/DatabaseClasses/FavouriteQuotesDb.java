/*
 * Keeps favourite quotes in a separate SQLite database named favourite, one row per quote with its
 * category. isQuoteFavourite matches on the full quote text, so a quote counts as favourite when
 * any row holds exactly that string.
 */
package com.valrebex.notepad.journey.mydiary.easynote.DatabaseClasses;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FavouriteQuotesDb extends SQLiteOpenHelper {

    public FavouriteQuotesDb(Context context) {
        super(context, "favourite", null, 1);

    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE favourite(id INTEGER PRIMARY KEY,quotes TEXT,category TEXT)");
    }

    public final boolean isQuoteFavourite(String quote) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM favourite WHERE quotes = ?", new String[]{quote});
        boolean isFavourite = false;
        if (cursor != null) {
            // COUNT(*) always yields one row, so moveToFirst lands on it even when nothing
            // matches.
            cursor.moveToFirst();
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
