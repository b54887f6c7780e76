/*
 * Supplies a ViewPager2 with fragments in the order they were added through addFragment. It keeps
 * a parallel list of tab icon resources, so index i of tabIcons belongs to page i.
 */
package adapters;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public final class FragmentTabAdapter extends FragmentStateAdapter {
    public final ArrayList fragments = new ArrayList();
    public final ArrayList tabIcons = new ArrayList();

    @Override
    public final int getItemCount() {
        return this.fragments.size();
    }

    @NonNull
    @Override
    public final Fragment createFragment(int position) {
        // Returns the stored instance itself, not a new one, so the fragment added for a page is
        // the one ViewPager2 receives.
        return (Fragment) this.fragments.get(position);
    }

    public final void addFragment(Fragment fragment, int tabIcon) {
        this.fragments.add(fragment);
        // The icon is boxed to an Integer and added in step with the fragment, which keeps both
        // lists the same length.
        this.tabIcons.add(tabIcon);
    }

    public FragmentTabAdapter(AppCompatActivity activity) {
        super(activity);
    }
}
