package adapters;

import androidx.appcompat.app.AppCompatActivity;

import pager.FragmentPagesAdapter;

import java.util.ArrayList;

/**
 * Pages appear in the order they were added; the page count comes from fragments alone.
 */
public final class FragmentTabAdapter extends FragmentPagesAdapter {
    public final ArrayList fragments = new ArrayList();
    public final ArrayList positions = new ArrayList();

    @Override
    public final int getItemCount() {
        return this.fragments.size();
    }

    /**
     * Both lists grow together, so index i in one matches index i in the other.
     */
    public final void addFragment(androidx.fragment.app.o_2 fragment, int position) {
        this.fragments.add(fragment);
        this.positions.add(position);
    }

    public FragmentTabAdapter(AppCompatActivity activity) {
        super(activity);
    }
}
