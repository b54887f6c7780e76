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
        // This reloads the selected day as onResume does (today before any tap), so a note deleted
        // from the list leaves it.
        fragment.loadNotes(fragment.selectedCalendar.getTimeInMillis(), fragment.selectedDate);
    }
}
