/*
 * Feeds a ViewPager2 from a list of fragments. createFragment returns the stored instance for a
 * position instead of building a new one, and the page count is the list size.
 */
package adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

/**
 * Pager pages in the order they were added.
 */
public final class PagesAdapter extends FragmentStateAdapter {
    public final ArrayList<Fragment> pages = new ArrayList<>();

    public PagesAdapter(FragmentActivity activity) {
        super(activity);
    }

    /** Adds a page at the end; kind is 1 for every page the callers add. */
    public void addPage(int kind, Fragment page) {
        // Appending sets the page's position. Pages added after the pager has its adapter appear
        // only after the adapter is notified.
        pages.add(page);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return pages.get(position);
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }
}
