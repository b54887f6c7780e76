/*
 * Handles the confirm button of a folder rename dialog: the typed text becomes the folder's name,
 * the change is written through the search screen's folder helper, the dialog closes, and the
 * folder list is reloaded from the database so the new name shows.
 */
package com.valrebex.notepad.journey.mydiary.easynote.Activities;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import models.Note;

public final class FolderRenameListener implements View.OnClickListener {
    final SearchFolderAdapter folderAdapter;
    final Note folder;
    final EditText nameInput;

    final AlertDialog dialog;
    public FolderRenameListener(SearchFolderAdapter folderAdapter, Note folder, EditText nameInput, AlertDialog dialog) {
        this.folderAdapter = folderAdapter;
        this.folder = folder;
        this.nameInput = nameInput;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        String folderName = nameInput.getText().toString();
        folder.folderName = folderName;
        folderAdapter.searchActivity.folderHelper.updateFolder(folder);
        dialog.dismiss();
        folderAdapter.searchActivity.loadFolders();

    }
}
