/*
 * Long-pressing a note opens a delete confirmation dialog; Yes hands the shared AtomicInteger to
 * DeleteConfirmListener, which reads the position only when pressed, and No just dismisses the
 * dialog.
 */
package adapters;

import android.app.AlertDialog;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;
import com.valrebex.notepad.journey.mydiary.easynote.R;

public final class NoteLongClickListener implements View.OnLongClickListener {
    public final NotesAdapter owner;
    public final AtomicInteger position;

    public NoteLongClickListener(NotesAdapter owner, AtomicInteger position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final boolean onLongClick(View v) {
        new AlertDialog.Builder(owner.activity).setTitle(R.string.delete_title).setMessage(R.string.delete_message)
                .setPositiveButton(R.string.yes, new DeleteConfirmListener(owner, position))
                .setNegativeButton(R.string.no, new CancelDialogListener()).show();
        // Returning true marks the long press as consumed.
        return true;
    }
}
