/*
 * Click handler for one font card. It passes the card's Note to the editor activity, reached
 * through the adapter's noteController, then moves the adapter's selectedPosition to this card.
 */
package adapters;

import android.view.View;

import models.Note;

public final class FontSelectListener implements View.OnClickListener {
    public final FontAdapter adapter;
    public final Note item;
    public final FontAdapter.FontViewHolder holder;

    public FontSelectListener(FontAdapter adapter, Note item, FontAdapter.FontViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    /**
     * The font is applied first. Then the old and new positions are both redrawn, so only one
     * card keeps the selection stroke.
     */
    @Override
    public final void onClick(View v) {
        adapter.noteController.activity.setNoteFont(item);
        int old = adapter.selectedPosition;
        // The position is read at click time, so it matches the row's present place in the list.
        adapter.selectedPosition = holder.getAdapterPosition();
        // The old position is redrawn first to clear its stroke. If the same card is tapped again,
        // old equals the new position and that row is simply redrawn twice.
        adapter.notifyItemChanged(old);
        adapter.notifyItemChanged(adapter.selectedPosition);
    }
}
