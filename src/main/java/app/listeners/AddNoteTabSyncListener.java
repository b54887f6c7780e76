package app.listeners;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.viewpager.widget.ViewPager;

import adapters.NotesAdapter;
import adapters.NotesPagerAdapter;
import models.NoteItem;
import app.util.ListDiffCallback;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.AddNoteActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public final class AddNoteTabSyncListener extends TabLayout.j {
    public final AddNoteActivity activity;

    public AddNoteTabSyncListener(AddNoteActivity activity, ViewPager noteViewPager) {
        super(noteViewPager);
        this.activity = activity;
    }

    /**
     * tab.d is used as the index into tabTitles, so tabTitles needs an entry for every tab.
     */
    @Override
    public final void a(TabLayout.g_2 tab) {
        super.a(tab);
        int pos = tab.d;
        String tabTitle = (String) activity.tabTitles.get(pos);
        activity.selectedTabTitle = tabTitle;
        NotesPagerAdapter adapter = activity.notesPagerAdapter;
        int index = adapter.titles.indexOf(tabTitle);
        ArrayList<NoteItem> noteList = adapter.getNotes(tabTitle);

        // indexOf returns -1 for an unknown title, and the page adapter is then left unchanged.
        if (index >= 0 && index < adapter.adapters.size()) {
            NotesAdapter fragment = (NotesAdapter) adapter.adapters.get(index);
            // The diff is computed before the list is cleared, because it reads the old contents
            // from fragment.notes.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ListDiffCallback(
                    fragment.notes, noteList
            ));
            fragment.notes.clear();
            fragment.notes.addAll(noteList);
            diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(fragment));
            fragment.notifyDataSetChanged();
        }
    }
}
