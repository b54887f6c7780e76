package adapters;

import android.view.View;

import models.Note;

public final class ThemeSelectListener implements View.OnClickListener {
    public final ThemeAdapter adapter;
    public final Note item;
    public final ThemeAdapter.ThemeViewHolder holder;

    public ThemeSelectListener(ThemeAdapter adapter, Note item, ThemeAdapter.ThemeViewHolder holder) {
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
        adapter.selectedPosition = holder.getAdapterPosition();
        adapter.notifyItemChanged(old);
        adapter.notifyItemChanged(adapter.selectedPosition);
    }
}
