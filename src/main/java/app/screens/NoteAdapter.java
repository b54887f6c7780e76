/*
 * Adapts the home notes list and, when the base NotesAdapter asks for a refresh, reloads every
 * note from the fragment's DbHandler and writes the list into both the fragment and its current
 * adapter.
 */
package app.screens;

import adapters.NotesAdapter;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

public final class NoteAdapter extends NotesAdapter {
    /**
     * Source of the dbHandler, notes, adapter and binding that refreshData uses.
     */
    public final HomeFragment fragment;

    public NoteAdapter(HomeFragment homeFragment, ArrayList notes, FragmentActivity activity) {
        super(activity, notes);
        this.fragment = homeFragment;
    }

    /**
     * Refreshes fragment.adapter, which setupAdapter replaces on each call, not necessarily this
     * instance. It also toggles the empty layout to match.
     */
    @Override
    public void refreshData() {
        // fragment.notes and adapter.items are pointed at the same fresh list so the two stay in
        // step.
        fragment.notes = fragment.dbHandler.getAllNotes();
        fragment.adapter.items = fragment.notes;
        fragment.adapter.notifyDataSetChanged();
        if (fragment.notes.isEmpty()) {
            fragment.binding.emptyLayout.setVisibility(View.VISIBLE);
            fragment.binding.notesList.setVisibility(View.GONE);
        } else {
            fragment.binding.emptyLayout.setVisibility(View.GONE);
            fragment.binding.notesList.setVisibility(View.VISIBLE);
        }
    }
}
