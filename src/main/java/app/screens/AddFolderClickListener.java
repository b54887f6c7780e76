/*
 * Handles the save tap in the add-folder dialog. It validates the typed name, looks in
 * folder_table for a row with the same name, inserts a new row stamped with the current time when
 * none exists, and otherwise shows a toast. Afterwards it reloads the fragment's folder list,
 * shows or hides the folders card, pushes the list into the adapter, closes the dialog and logs an
 * event. It reads and writes the fragment's public folderHelper, folders, adapter and binding
 * fields, so the fragment must have built them before the listener fires.
 */
package app.screens;

import app.util.PremiumManager;
import models.Note;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.valrebex.notepad.journey.mydiary.easynote.R;
import com.valrebex.notepad.journey.mydiary.easynote.DatabaseClasses.FolderHelper;

public final class AddFolderClickListener implements View.OnClickListener {
    /**
     * The fragment supplies the helper, list and adapter; nameInput and dialog belong to the one
     * dialog this listener was created for.
     */
    public final SecretFolderFragment fragment;
    public final EditText nameInput;
    public final AlertDialog dialog;

    public AddFolderClickListener(
            SecretFolderFragment fragment,
            EditText nameInput,
            AlertDialog dialog
    ) {
        this.fragment = fragment;
        this.nameInput = nameInput;
        this.dialog = dialog;

    }

    @Override
    public void onClick(View v) {
        // The Note only carries the name and timestamp into the duplicate check and the insert
        // below.
        Note note = new Note();
        String etFolderName = nameInput.getText().toString();

        // An empty name stops here with an inline error and leaves the dialog open; a name made
        // only of spaces is not empty and passes.
        if (etFolderName.isEmpty()) {
            nameInput.setError(fragment.getString(R.string.field_empty));
            return;
        }

        // Set the values to the note object
        note.title = etFolderName;
        note.timestamp = System.currentTimeMillis();

        // Only add the folder if no folder with this name exists yet
        FolderHelper folderHelper = fragment.folderHelper;
        String[] selectionArgs = {note.title};
        SQLiteDatabase readableDatabase = folderHelper.getReadableDatabase();
        // The name is passed as a bound argument, and moveToFirst is true when at least one row
        // matched, so a second folder called Work is refused while the first exists.
        Cursor cursor = readableDatabase.query("folder_table", new String[]{"folder_name"}, "folder_name=?",
                selectionArgs, null, null, null);
        boolean exists = cursor.moveToFirst();
        cursor.close();
        readableDatabase.close();

        long itemId;
        if (!exists) {
            SQLiteDatabase writableDatabase = folderHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("folder_name", note.title);
            values.put("timestamp", note.timestamp);
            // insert returns the new row id, or -1 when the row is rejected.
            itemId = writableDatabase.insert("folder_table", null, values);
            writableDatabase.close();
        } else {
            Context context = folderHelper.context;
            Toast.makeText(context, context.getString(R.string.folder_exists), Toast.LENGTH_SHORT).show();
            itemId = -1;
        }

        // Only a successful insert shows the interstitial; the duplicate branch sets -1 so it
        // skips this the same way a rejected insert does.
        if (itemId != -1) {
            // Data inserted successfully
            PremiumManager.showInterstitialAd(fragment.getActivity());
        }

        // Reload the folders and refresh the adapter
        fragment.folders = fragment.folderHelper.getAllFolders();
        // The list is reloaded and the dialog closed whether or not a row was added; the card is
        // hidden when the reloaded list is empty.
        fragment.binding.foldersCard.setVisibility(fragment.folders.isEmpty() ? View.GONE : View.VISIBLE);
        if (fragment.adapter != null) {
            fragment.adapter.items = fragment.folders;
            fragment.adapter.notifyDataSetChanged();
        }

        dialog.dismiss();

        PremiumManager.trackEvent(fragment.getContext(), "save_secret_folder_screen");
    }
}
