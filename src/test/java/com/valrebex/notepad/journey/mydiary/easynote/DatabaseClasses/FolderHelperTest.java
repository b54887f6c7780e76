package com.valrebex.notepad.journey.mydiary.easynote.DatabaseClasses;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.test.core.app.ApplicationProvider;

import java.util.List;

import models.Note;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FolderHelperTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    private static void addFolder(FolderHelper helper, String name, long millis) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("folder_name", name);
        values.put("timestamp", millis);
        db.insert("folder_table", null, values);
        db.close();
    }

    @Test
    public void renamedFolderKeepsItsNameAfterRestart() {
        FolderHelper helper = new FolderHelper(context);
        addFolder(helper, "Work", 1700000000000L);
        addFolder(helper, "Trips", 1700000500000L);

        // The rename dialog's save: the row's name set, then updateFolder
        Note folder = (Note) helper.getAllFolders().get(1);
        folder.folderName = "Travel";
        helper.updateFolder(folder);
        helper.close();

        List<Note> folders = new FolderHelper(context).getAllFolders();
        assertEquals("Work", folders.get(0).title);
        assertEquals("Travel", folders.get(1).title);
        assertEquals(2, folders.get(1).id);
        assertEquals(1700000500000L, folders.get(1).timestamp);
    }

    @Test
    public void rowWithTheColumnDefaultGetsItsTimeInMillis() {
        FolderHelper helper = new FolderHelper(context);
        helper.getWritableDatabase().execSQL("INSERT INTO folder_table(folder_name, timestamp) VALUES ('Old', '2024-03-05 10:00:00')");
        Note folder = (Note) helper.getAllFolders().get(0);
        assertEquals(1709632800000L, folder.timestamp);
    }
}
