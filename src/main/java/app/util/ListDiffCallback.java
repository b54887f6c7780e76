/*
 * Supplies DiffUtil with identity and content checks between an old and a new NoteItem list, so a
 * RecyclerView update can be computed as moves, inserts, removals and changes.
 */
package app.util;

import androidx.recyclerview.widget.DiffUtil;

import models.NoteItem;

import java.util.ArrayList;

public final class ListDiffCallback extends DiffUtil.Callback {

    /**
     * Both lists are held by reference, not copied; changing either while DiffUtil runs alters the
     * sizes and positions it reads.
     */
    public final ArrayList<NoteItem> oldList, newList;

    public ListDiffCallback(ArrayList<NoteItem> oldList, ArrayList<NoteItem> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    /**
     * Rows match by drawable alone. For matched rows, areContentsTheSame then uses NoteItem.equals to
     * decide whether the row needs rebinding.
     */
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).imageRes == newList.get(newItemPosition).imageRes;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Only reached for pairs that areItemsTheSame has matched, so a false here marks a changed
        // row rather than a different item.
        return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }
}
