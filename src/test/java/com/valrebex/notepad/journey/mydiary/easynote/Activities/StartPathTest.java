/*
 * Checks how the app starts. A first run goes from the splash through the walkthrough to the main
 * screen, and a later run skips the walkthrough. The main screen takes its background from the
 * themeNo saved in "theme_data" and falls back to theme 0 for a number out of range. A value2
 * extra makes it open on tab 4. assertTabsWithIcons is the shared check that there are five tabs,
 * each with an icon, and that tab 0 is selected.
 */
package com.valrebex.notepad.journey.mydiary.easynote.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.valrebex.notepad.journey.mydiary.easynote.AppDriver;
import com.valrebex.notepad.journey.mydiary.easynote.R;
import com.valrebex.notepad.journey.mydiary.easynote.WalkThrough.WalkThroughActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import themes.Themes;

@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @Test
    public void firstRunGoesThroughSplashAndWalkthroughToTheMainScreenAndLaterRunsSkipTheWalkthrough() {
        AppDriver.installProviders();
        // A launcher intent for the splash. The splash finishes at once and starts the
        // walkthrough, since nothing yet records it as seen.
        Activity splash = AppDriver.start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(AppDriver.app(), SplashActivity.class));
        assertTrue(splash.isFinishing());
        WalkThroughActivity walk = AppDriver.next(WalkThroughActivity.class);
        ViewPager2 pages = walk.findViewById(R.id.content_view);
        Button next = walk.findViewById(R.id.walk_next_button);
        assertEquals(3, pages.getAdapter().getItemCount());
        // The first two taps of next move to pages 1 and 2 and start no activity.
        for (int page = 1; page <= 2; page++) {
            next.performClick();
            AppDriver.idle(1000);
            assertEquals(page, pages.getCurrentItem());
        }
        // peek leaves the queue as it is, so the check that nothing has started consumes nothing.
        assertNull(shadowOf(AppDriver.app()).peekNextStartedActivity());

        // On the last page, next finishes the walkthrough and opens the main screen.
        next.performClick();
        assertTrue(walk.isFinishing());
        MainActivity main = AppDriver.next(MainActivity.class);
        assertTabsWithIcons(main);

        // run again: the walkthrough was recorded as seen
        assertTrue(AppDriver.launch() instanceof MainActivity);
    }

    @Test
    public void laterRunOpensTheMainScreenThemedFromTheSavedThemeAndEveryTabOpens() {
        AppDriver.walkthroughSeen();
        // Theme 7 is saved before launch; commit() makes sure it is written first.
        AppDriver.app().getSharedPreferences("theme_data", Context.MODE_PRIVATE).edit().putInt("themeNo", 7).commit();

        MainActivity main = (MainActivity) AppDriver.launch();
        ImageView background = main.binding.backgroundImage;
        assertEquals(Themes.all[7].backgroundRes, shadowOf(background.getDrawable()).getCreatedFromResId());
        TabLayout tabs = assertTabsWithIcons(main);
        // Tabs 1 to 4 are selected in turn. Each page's fragment must be resumed and have a view.
        for (int i = 1; i < 5; i++) {
            tabs.getTabAt(i).select();
            AppDriver.idle(1000);
            assertEquals(i, main.binding.viewPager.getCurrentItem());
            Fragment page = (Fragment) main.pagerAdapter.fragments.get(i);
            assertTrue(page.isResumed());
            assertNotNull(page.getView());
            // the quotes and stories tab has its own background; the others show the theme's
            int shown = i == 3 ? R.drawable.quotes_tab_background : Themes.all[7].backgroundRes;
            assertEquals(shown, shadowOf(background.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void aSavedThemeNumberOutOfRangeFallsBackToTheFirstTheme() {
        AppDriver.walkthroughSeen();
        // 45 lies past the theme list, so the first theme's background is shown.
        AppDriver.app().getSharedPreferences("theme_data", Context.MODE_PRIVATE).edit().putInt("themeNo", 45).commit();

        MainActivity main = (MainActivity) AppDriver.launch();
        assertEquals(Themes.all[0].backgroundRes,
                shadowOf(main.binding.backgroundImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theMainScreenAskedForItsSettingsPageOpensOnIt() {
        AppDriver.walkthroughSeen();
        AppDriver.installProviders();
        // A value2 of 1 makes the main screen open on tab 4, with both the pager and the tab bar
        // there.
        MainActivity main = (MainActivity) AppDriver.start(new Intent(AppDriver.app(), MainActivity.class).putExtra("value2", 1));
        assertEquals(4, main.binding.viewPager.getCurrentItem());
        assertEquals(4, main.binding.tabLayout.getSelectedTabPosition());
    }

    private static TabLayout assertTabsWithIcons(MainActivity main) {
        TabLayout tabs = main.binding.tabLayout;
        assertEquals(5, tabs.getTabCount());
        for (int i = 0; i < 5; i++) {
            assertNotNull(tabs.getTabAt(i).getIcon());
        }
        // A normal launch starts on tab 0.
        assertEquals(0, tabs.getSelectedTabPosition());
        return tabs;
    }
}
