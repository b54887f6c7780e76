/*
 * Folder list adapter for the search screen that turns delete and edit requests on a row into
 * database writes and a rename dialog. Deleting removes the folder row, then every note whose
 * folder_id matches, then reloads. Editing opens a dialog whose confirm button is a
 * FolderRenameListener, which saves and reloads in turn.
 */
package com.valrebex.notepad.journey.mydiary.easynote.Activities;

import android.app.AlertDialog;
import android.content.res.ColorStateList;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.valrebex.notepad.journey.mydiary.easynote.R;

import java.util.ArrayList;

import app.listeners.DialogDismissListener;

import adapters.FolderListAdapter;

import models.Note;

public final class SearchFolderAdapter extends FolderListAdapter {
    final SearchActivity searchActivity;
    /**
     * The first activity is kept for helpers, reloads and theme; the second goes to the parent
     * constructor.
     */
    public SearchFolderAdapter(SearchActivity searchActivity, SearchActivity activity, ArrayList notes) {
        super(activity, notes);
        this.searchActivity = searchActivity;
    }

    @Override
    public final void deleteFolder(Note note) {

            // The folder row goes first, then its notes by folder_id; each database is closed
            // right after its delete.
            SQLiteDatabase folderDatabase = searchActivity.folderHelper.getWritableDatabase();
            folderDatabase.delete("folder_table", "id=?", new String[]{String.valueOf(note.id)});
            folderDatabase.close();
            SQLiteDatabase notesDatabase = searchActivity.dbHandler.getWritableDatabase();
            notesDatabase.delete("notes_table", "folder_id =?", new String[]{String.valueOf(note.id)});
            notesDatabase.close();


        // Reloading installs a new adapter, so this instance is replaced after the call.
        searchActivity.loadFolders();
    }

    @Override
    public final void editFolder(Note folder) {
        AlertDialog.Builder builder = new AlertDialog.Builder(searchActivity);
        View dialogView = LayoutInflater.from(searchActivity).inflate(R.layout.folder_dialog, null);
        builder.setView(dialogView);

        AlertDialog dialog = builder.create();

        Button renameButton = dialogView.findViewById(R.id.addbtn);
        Button cancelButton = dialogView.findViewById(R.id.cancel);
        TextView titleText = dialogView.findViewById(R.id.textview);

        renameButton.setText(R.string.folder_rename_button);
        titleText.setText(R.string.folder_rename_title);
        final EditText nameInput = dialogView.findViewById(R.id.folder_name_edit_text);
        // Prefilled with the current name; FolderRenameListener reads this field on confirm.
        nameInput.setText(folder.folderName);


        renameButton.setOnClickListener(new FolderRenameListener(this, folder, nameInput, dialog));

        cancelButton.setOnClickListener(new DialogDismissListener(dialog, 0));
        // A transparent window background lets the inflated layout's own background define what is
        // seen.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Both buttons take the search screen's theme colour, which onCreate sets before any row
        // can be edited.
        cancelButton.setTextColor(searchActivity.getResources().getColor(searchActivity.theme.colorRes));
        renameButton.setBackgroundTintList(ColorStateList.valueOf(searchActivity.getResources().getColor(searchActivity.theme.colorRes)));
        dialog.show();
    }

}
