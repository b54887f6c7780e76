package app.screens;

import java.util.ArrayList;

import adapters.NotesAdapter;

import androidx.fragment.app.FragmentActivity;

public final class CalendarNotesAdapter extends NotesAdapter {

    public final CalendarFragment fragment;

    public CalendarNotesAdapter(CalendarFragment fragment,
                                ArrayList items, FragmentActivity activity) {
        super(activity, items);
        this.fragment = fragment;
    }

    @Override
    public final void refreshData() {
        // This reloads with the fragment's last tapped day. Before any tap, these are 0 and null.
        fragment.loadNotes(fragment.selectedMillis, fragment.selectedDateText);
    }
}
