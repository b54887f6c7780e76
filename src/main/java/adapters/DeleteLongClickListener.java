/*
 * On a long press of a folder row, asks for confirmation in an AlertDialog on the owner's
 * activity. Yes calls the owner's deleteFolder with this listener's note and closes the dialog,
 * while No only closes it.
 */
package adapters;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.valrebex.notepad.journey.mydiary.easynote.R;

import models.Note;

public final class DeleteLongClickListener implements View.OnLongClickListener {
    public final FolderListAdapter owner;
    public final Note item;

    /**
     * Inner class so that, when Yes is pressed, it can reach the outer listener's owner and item.
     */
    final class DeleteOkListener implements DialogInterface.OnClickListener {

        @Override
        public final void onClick(DialogInterface dialog, int which) {
            DeleteLongClickListener listener = DeleteLongClickListener.this;
            listener.owner.deleteFolder(listener.item);
            dialog.dismiss();
        }
    }

    public DeleteLongClickListener(FolderListAdapter owner, Note item) {

        this.owner = owner;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        new AlertDialog.Builder(this.owner.activity).setTitle("Delete").setMessage("Are you sure you want to delete").setPositiveButton(R.string.yes, new DeleteOkListener()).setNegativeButton(R.string.no, new DeleteCancelListener()).show();
        // Returning true consumes the long press, so no ordinary click is fired after it.
        return true;
    }

}
