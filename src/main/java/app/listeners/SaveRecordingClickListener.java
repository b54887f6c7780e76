/*
 * Saves a named voice recording when the save button in the name dialog is tapped. It passes the
 * typed name and the file path to AddNoteActivity.addRecordingNote, then closes both dialogs of
 * the recording flow.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.AddNoteActivity;

import java.util.ArrayList;

import models.NoteItem;

public final class SaveRecordingClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Dialog confirmDialog;
    public final EditText nameInput;
    public final AddNoteActivity activity;

    public SaveRecordingClickListener(AddNoteActivity activity, EditText nameInput, Dialog dialog, Dialog confirmDialog) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.dialog = dialog;
        this.confirmDialog = confirmDialog;
    }

    @Override
    public final void onClick(View view) {
        ArrayList<NoteItem> noteItems = AddNoteActivity.noteItems;
        AddNoteActivity addNoteActivity = this.activity;
        addNoteActivity.getClass();
        // The path passed on is built from recordingPath, recordingName and the ".mp3" suffix.
        String recordingFile = addNoteActivity.recordingPath + addNoteActivity.recordingName + ".mp3";
        // The typed name is passed as entered, empty text included, with an empty string as the
        // second argument.
        addNoteActivity.addRecordingNote(this.nameInput.getText().toString(), "", recordingFile);
        // Both dialogs close only after addRecordingNote returns.
        dialog.dismiss();
        confirmDialog.dismiss();
    }
}
