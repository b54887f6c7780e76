/*
 * Keeps the note editor's background picker in step with its tabs. When a tab is selected, the
 * parent class first switches the ViewPager page. The tab's title then chooses a background list
 * from TabPagerAdapter. DiffUtil swaps that list into the matching BackgroundOptionAdapter in
 * place.
 */
package app.listeners;

import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.viewpager.widget.ViewPager;

import adapters.BackgroundOptionAdapter;
import adapters.TabPagerAdapter;
import models.NoteItem;
import app.util.ListDiffCallback;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.AddNoteActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public final class AddNoteTabSyncListener extends TabLayout.ViewPagerOnTabSelectedListener {
    public final AddNoteActivity activity;

    public AddNoteTabSyncListener(AddNoteActivity activity, ViewPager noteViewPager) {
        super(noteViewPager);
        this.activity = activity;
    }

    /**
     * The tab position is used as the index into tabTitles, so tabTitles needs an entry for every tab.
     */
    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        // The parent call moves the ViewPager to the selected tab's page before the list refresh
        // below.
        super.onTabSelected(tab);
        int pos = tab.getPosition();
        String tabTitle = (String) activity.tabTitles.get(pos);
        activity.selectedTabTitle = tabTitle;
        TabPagerAdapter adapter = activity.pagerAdapter;
        // The adapter is found by the title's position in adapter.titles. A title not found gives
        // -1, and the bounds check below then skips the refresh.
        int index = adapter.titles.indexOf(tabTitle);
        ArrayList<NoteItem> noteList = adapter.getBackgrounds(tabTitle);

        if (index >= 0 && index < adapter.adapters.size()) {
            BackgroundOptionAdapter fragment = adapter.adapters.get(index);
            // The diff is computed before the list is cleared, because it reads the old contents
            // from fragment.backgrounds.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ListDiffCallback(
                    fragment.backgrounds, noteList
            ));
            fragment.backgrounds.clear();
            fragment.backgrounds.addAll(noteList);
            diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(fragment));
            // After the diff's fine-grained updates have been dispatched, this call rebinds every
            // row as well.
            fragment.notifyDataSetChanged();
        }
    }
}
