package adapters;

import android.app.AlertDialog;
import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

public final class NoteLongClickListener implements View.OnLongClickListener {
    public final NotesAdapter owner;
    public final AtomicInteger position;

    public NoteLongClickListener(NotesAdapter owner, AtomicInteger position) {
        this.owner = owner;
        this.position = position;
    }

    /**
     * Asks for confirmation before deleting. Returning true consumes the long press. The
     * AtomicInteger is passed on and read only when the user confirms.
     */
    @Override
    public final boolean onLongClick(View v) {
        new AlertDialog.Builder(owner.activity).setTitle(2131951840).setMessage(2131951758)
                .setPositiveButton(2131952461, new DeleteConfirmListener(owner, position))
                .setNegativeButton(2131952145, new CancelDialogListener()).show();
        return true;
    }
}
