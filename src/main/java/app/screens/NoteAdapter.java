package app.screens;

import adapters.NotesAdapter;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

/**
 * Notes adapter tied to HomeFragment so it can reload notes from the database itself.
 */
public final class NoteAdapter extends NotesAdapter {
    public final HomeFragment fragment;

    public NoteAdapter(HomeFragment homeFragment, ArrayList notes, FragmentActivity activity) {
        super(activity, notes);
        this.fragment = homeFragment;
    }

    /**
     * Refreshes hf.adapter, which setupAdapter replaces on each call, not necessarily this
     * instance. It also toggles the empty layout to match.
     */
    @Override
    public void refreshData() {
        HomeFragment hf = fragment;

        hf.notes = hf.dbHandler.getAllNotes();
        hf.adapter.items = hf.notes;
        hf.adapter.notifyDataSetChanged();
        if (hf.notes.isEmpty()) {
            hf.binding.emptyLayout.setVisibility(View.VISIBLE);
            hf.binding.notesList.setVisibility(View.GONE);
        } else {
            hf.binding.emptyLayout.setVisibility(View.GONE);
            hf.binding.notesList.setVisibility(View.VISIBLE);
        }
    }
}
