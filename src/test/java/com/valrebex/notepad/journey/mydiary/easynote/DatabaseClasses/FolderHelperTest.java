/*
 * Checks that FolderHelper reads a folder row whose timestamp column holds date-time text back as
 * a number of milliseconds in the Note it returns. The row is written with raw SQL and only a name
 * and a timestamp, and the result is compared with a fixed value.
 */
package com.valrebex.notepad.journey.mydiary.easynote.DatabaseClasses;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import models.Note;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FolderHelperTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void rowWithTheColumnDefaultGetsItsTimeInMillis() {
        FolderHelper helper = new FolderHelper(context);
        // The other columns take their table defaults.
        helper.getWritableDatabase().execSQL("INSERT INTO folder_table(folder_name, timestamp) VALUES ('Old', '2024-03-05 10:00:00')");
        Note folder = (Note) helper.getAllFolders().get(0);
        assertEquals(1709632800000L, folder.timestamp);
    }
}
