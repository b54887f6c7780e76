/*
 * Binds folder rows for SecretFolderFragment and supplies the delete and edit actions that the
 * base FolderListAdapter calls. Both actions reach back into the fragment's public helpers and
 * fields: delete removes the folder row and its notes from two databases and then reloads the
 * list, while edit opens a rename dialog whose save writes through folderHelper and refreshes the
 * adapter.
 */
package app.screens;

import adapters.FolderListAdapter;
import models.Note;

import android.app.AlertDialog;
import android.content.res.ColorStateList;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.valrebex.notepad.journey.mydiary.easynote.R;

import java.util.ArrayList;

/**
 * Folder adapter built on FolderListAdapter. Each folder travels as a Note whose id is the folder id
 * and whose title is the folder name.
 */
public final class FolderAdapter extends FolderListAdapter {
    /**
     * Owner of both database helpers, the current folder list, the bound views and the adapter
     * instance that gets refreshed.
     */
    public final SecretFolderFragment fragment;

    public FolderAdapter(
            SecretFolderFragment secretFolderFragment,
            FragmentActivity activity,
            ArrayList items
    ) {
        super(activity, items);
        this.fragment = secretFolderFragment;
    }

    /**
     * Both deletes finish before getAllFolders is called, so the reloaded list no longer holds the
     * folder. Notes are matched by folder_id equal to the folder's id; deleting folder 7 removes
     * every note row whose folder_id is 7, then the card hides if no folders remain.
     */
    @Override
    public void deleteFolder(Note note) {
// First, delete the folder
        SQLiteDatabase folderDatabase = fragment.folderHelper.getWritableDatabase();
        folderDatabase.delete("folder_table", "id=?", new String[]{String.valueOf(note.id)});
        folderDatabase.close();

// Second, delete the notes associated with this folder
        SQLiteDatabase notesDatabase = fragment.dbHandler.getWritableDatabase();
        notesDatabase.delete("notes_table", "folder_id =?", new String[]{String.valueOf(note.id)});
        notesDatabase.close();

// Update the folders data
        fragment.folders = fragment.folderHelper.getAllFolders();
        fragment.binding.foldersCard.setVisibility(fragment.folders.isEmpty() ? View.GONE : View.VISIBLE);

// Notify the adapter to update the UI
        fragment.adapter.items = fragment.folders;
        // Goes through fragment.adapter, the instance the fragment attached to its RecyclerView,
        // rather than through this.
        fragment.adapter.notifyDataSetChanged();
    }

    /**
     * Builds the same dialog_layout the add dialog uses, retitled for editing and prefilled with
     * the current name. The dialog's buttons are stored in the fragment's saveButton and
     * cancelButton fields, replacing those of any earlier dialog.
     */
    @Override
    public void editFolder(final Note note) {
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        LayoutInflater dialogInflater = LayoutInflater.from(fragment.getActivity());
        View dialogView = dialogInflater.inflate(R.layout.dialog_layout, null);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        fragment.saveButton = dialogView.findViewById(R.id.saveNoteButton);
        fragment.cancelButton = dialogView.findViewById(R.id.cancelButton);

        TextView title = dialogView.findViewById(R.id.dialogTitle);
        fragment.saveButton.setText(R.string.save);
        title.setText(R.string.edit_folder);
        final EditText nameInput = dialogView.findViewById(R.id.nameInput);
        nameInput.setText(note.title);
        fragment.saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed text goes into note.folderName before updateFolder receives the Note;
                // the list is then reloaded and handed to the adapter.
                note.folderName = nameInput.getText().toString();
                fragment.folderHelper.updateFolder(note);
                dialog.dismiss();
                fragment.folders = fragment.folderHelper.getAllFolders();
                if (fragment.adapter != null) {
                    fragment.adapter.items = fragment.folders;
                    // Notify the adapter that the data has changed, so it can update the UI
                    fragment.adapter.notifyDataSetChanged();
                }
            }
        });
        fragment.cancelButton.setOnClickListener(new DismissClickListener(dialog));
        // Removes the default dialog window background so only the inflated layout is drawn; the
        // buttons then take the saved theme's colour as in the add dialog.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        fragment.cancelButton.setTextColor(fragment.getResources().getColor(fragment.theme.colorRes));
        fragment.saveButton.setBackgroundTintList(ColorStateList.valueOf(fragment.getResources().getColor(fragment.theme.colorRes)));
        dialog.show();
    }
}
