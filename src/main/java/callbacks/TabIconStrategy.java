/*
 * Supplies TabLayoutMediator with the icon of each MainActivity tab, looked up by page position in
 * the pager adapter's tabIcons.
 */
package callbacks;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.MainActivity;

/**
 * Gives each tab of MainActivity the icon stored for its page (pagerAdapter.tabIcons).
 */
public final class TabIconStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final MainActivity activity;
    public final int kind;

    public TabIconStrategy(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // tabIcons needs one Integer drawable id at every page position; the cast unboxes it, and
        // a missing entry makes this call throw.
        tab.setIcon((Integer) activity.pagerAdapter.tabIcons.get(position));
    }
}
