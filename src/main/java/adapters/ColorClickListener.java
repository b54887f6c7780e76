/*
 * Handles a tap on a color swatch by passing its parsed color to the presenter's activity as the
 * text color. It then moves the adapter's selected position to the tapped swatch and redraws both
 * swatches.
 */
package adapters;

import android.view.View;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.AddNoteActivity;

import app.listeners.AttachmentItemHandler;

import java.util.ArrayList;

import models.NoteItem;

public final class ColorClickListener implements View.OnClickListener {
    public final ColorAdapter adapter;
    public final int colorValue;
    public final ColorAdapter.ColorViewHolder holder;


    public ColorClickListener(ColorAdapter adapter, int colorValue, ColorAdapter.ColorViewHolder holder) {
        this.adapter = adapter;
        this.colorValue = colorValue;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        ColorAdapter obj = adapter;
        AttachmentItemHandler presenter = obj.presenter;

        ArrayList<NoteItem> list = AddNoteActivity.noteItems;
        presenter.activity.applyTextColor(colorValue);

        // move the selection highlight to the tapped swatch
        int previousPosition = obj.selectedPosition;
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is no longer
        // bound, so selectedPosition can become -1 here.
        obj.selectedPosition = holder.getAdapterPosition();
        // Both the old and new positions are redrawn so the old outline clears and the new one
        // shows; if they are equal, that item is simply rebound twice.
        obj.notifyItemChanged(previousPosition);
        obj.notifyItemChanged(obj.selectedPosition);
    }
}
