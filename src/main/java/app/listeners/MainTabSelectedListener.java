package app.listeners;

import androidx.appcompat.widget.AppCompatImageView;

import themes.Theme;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.MainActivity;
import com.valrebex.notepad.journey.mydiary.easynote.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Tab listener for MainActivity.
 *
 * <p>Updates the background image and the tab icons.
 */
public final class MainTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final MainActivity activity;
    public final Theme tabsHelper;

    public MainTabSelectedListener(final MainActivity activity, final Theme tabsHelper) {
        this.activity = activity;
        this.tabsHelper = tabsHelper;
    }

    /**
     * Index 3 gets a fixed background image. Every other index uses the theme's background.
     */
    @Override
    public final void onTabSelected(final TabLayout.Tab tab) {
        int tabIndex = tab.getPosition();

        // The tab at index 3 uses a fixed image
        if (tabIndex == 3) {
            final AppCompatImageView forumLayout =
                    (AppCompatImageView) activity.binding.backgroundImage;
            forumLayout.setImageResource(R.drawable.quotes_tab_background);
        }
        // Other tabs use the theme's background
        else {
            final AppCompatImageView forumLayout =
                    (AppCompatImageView) activity.binding.backgroundImage;
            forumLayout.setImageResource(tabsHelper.backgroundRes);
        }
    }

    /**
     * tabIcons must hold an Integer for every tab index. A missing or null entry throws.
     */
    @Override
    public final void onTabUnselected(final TabLayout.Tab tab) {
        int tabIndex = tab.getPosition();
        tab.setIcon((Integer) activity.pagerAdapter.tabIcons.get(tabIndex));
    }

    @Override
    public final void onTabReselected(final TabLayout.Tab tab) {
    }
}
