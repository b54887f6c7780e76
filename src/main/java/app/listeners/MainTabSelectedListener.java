package app.listeners;

import androidx.appcompat.widget.AppCompatImageView;

import themes.Theme;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.MainActivity;
import com.google.android.material.tabs.TabLayout;

/**
 * Tab listener for MainActivity.
 *
 * <p>Updates the action button icon and the tab icons.
 */
public final class MainTabSelectedListener implements TabLayout.d_2 {
    public final MainActivity activity;
    public final Theme tabsHelper;

    public MainTabSelectedListener(final MainActivity activity, final Theme tabsHelper) {
        this.activity = activity;
        this.tabsHelper = tabsHelper;
    }

    /**
     * Index 3 gets a fixed action button icon. Every other index uses the theme's iconRes.
     */
    @Override
    public final void a(final TabLayout.g_2 tab) {
        int tabIndex = tab.d;

        // The tab at index 3 uses a fixed icon
        if (tabIndex == 3) {
            final AppCompatImageView forumLayout =
                    (AppCompatImageView) activity.binding.actionButton;
            forumLayout.setImageResource(2131231049);
        }
        // Other tabs use the theme's icon
        else {
            final AppCompatImageView forumLayout =
                    (AppCompatImageView) activity.binding.actionButton;
            forumLayout.setImageResource(tabsHelper.iconRes);
        }
    }

    /**
     * positions must hold an Integer for every tab index. A missing or null entry throws.
     */
    @Override
    public final void b(final TabLayout.g_2 tab) {
        int tabIndex = tab.d;
        tab.a((Integer) activity.pagerAdapter.positions.get(tabIndex));
    }
}
