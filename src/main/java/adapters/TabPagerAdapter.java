/*
 * Builds one page per tab title for the background picker. The constructor filters the activity's
 * static noteItems once per title and keeps one BackgroundOptionAdapter for each title. The item
 * lists are therefore fixed at construction, and later changes to noteItems do not show. Each page
 * is a new three-column RecyclerView that reuses the adapter kept for its position.
 */
package adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.AddNoteActivity;

import java.util.ArrayList;
import java.util.List;

import models.NoteItem;

/**
 * Pages of the background picker, one per tab title: the first title lists every background,
 * the others the backgrounds of that category.
 */
public final class TabPagerAdapter extends PagerAdapter {
    public final AddNoteActivity activity;
    public final List<String> titles;
    public final List<BackgroundOptionAdapter> adapters = new ArrayList<>();

    public TabPagerAdapter(AddNoteActivity activity, List<String> titles) {
        this.activity = activity;
        this.titles = titles;
        for (String title : titles) {
            adapters.add(new BackgroundOptionAdapter(activity, getBackgrounds(title)));
        }
    }

    /**
     * Takes every NoteItem when title equals the first title, otherwise only the items whose
     * category equals title. Example: with titles [A, B], an item of category B appears on both
     * pages and one of category C only on page A.
     */
    public ArrayList<NoteItem> getBackgrounds(String title) {
        ArrayList<NoteItem> backgrounds = new ArrayList<>();
        for (Object item : AddNoteActivity.noteItems) {
            // Every element of noteItems must be a NoteItem, or this cast throws
            // ClassCastException.
            NoteItem noteItem = (NoteItem) item;
            if (title.equals(titles.get(0)) || title.equals(noteItem.category)) {
                backgrounds.add(noteItem);
            }
        }
        return backgrounds;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A fresh RecyclerView is built each time the pager instantiates a page, while its adapter
        // is the one created in the constructor.
        RecyclerView page = new RecyclerView(activity);
        page.setLayoutManager(new GridLayoutManager(activity, 3));
        page.setAdapter(adapters.get(position));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
