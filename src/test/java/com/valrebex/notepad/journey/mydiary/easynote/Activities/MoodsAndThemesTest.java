/*
 * Drives the moods picker and the theme carousel through the real app under Robolectric, with
 * every test starting from MainActivity via start(). start() marks the walkthrough seen and saves
 * a profile picture, so that home shows the picture that opens the moods screen. openMoods and
 * openThemes reach their screens through home and the settings tab, then force a full-size layout
 * so that row() and previewRes() can find rows and pages. Purchase state is the static
 * PurchaseState.purchased flag, and tests that set it clear it in a finally block. Results are
 * read from views, from the resource ids Robolectric records for drawables, and from the "moods"
 * and "theme_data" preferences.
 */
package com.valrebex.notepad.journey.mydiary.easynote.Activities;

import static com.valrebex.notepad.journey.mydiary.easynote.AppDriver.findInWindows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.valrebex.notepad.journey.mydiary.easynote.AppDriver;
import com.valrebex.notepad.journey.mydiary.easynote.AppSubscription.SubscriptionActivity;
import com.valrebex.notepad.journey.mydiary.easynote.R;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.screens.HomeFragment;
import app.screens.SettingsFragment;
import app.util.IconSets;
import store.PurchaseState;
import themes.Themes;

/** The moods screen and the theme screen, run from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MoodsAndThemesTest {

    // ---- moods

    @Test
    public void moodsScreenListsTheSets() {
        ShowMoodsActivity moods = openMoods(start());
        RecyclerView list = moods.findViewById(R.id.recycler_view);
        // Nine sets are listed; row 0 is the emoji set and row 1 the solid set.
        assertEquals(9, list.getAdapter().getItemCount());
        assertEquals(moods.getString(R.string.emoji), title(row(list, 0)));
        assertEquals(moods.getString(R.string.solid), title(row(list, 1)));
        // Each row holds its own nested icon list; the solid set's list shows eight icons.
        assertEquals(8, ((RecyclerView) row(list, 1).findViewById(R.id.icons_recycler)).getAdapter().getItemCount());
        // On a fresh start, before any set has been chosen, row 0's box is the checked one.
        assertTrue(((CheckBox) row(list, 0).findViewById(R.id.mood_check)).isChecked());
    }

    @Test
    public void choosingAFreeSetMakesTheEditorOfferItsMoods() {
        MainActivity main = start();
        ShowMoodsActivity moods = openMoods(main);
        // Tapping a free set's row picks it and closes the screen; the idle lets the finish run
        // before it is checked.
        row(moods.findViewById(R.id.recycler_view), 1).performClick();
        AppDriver.idle(1000);
        assertTrue(moods.isFinishing());

        // The editor opens only after the moods screen has finished, so it sees the set chosen
        // above; tintIcons is expected to be that set's icons.
        fragment(main, 0, HomeFragment.class).getView().findViewById(R.id.add_button).performClick();
        AddNoteActivity editor = AppDriver.next(AddNoteActivity.class);
        assertEquals(IconSets.tintIcons[0], editor.currentMood);
        // The mood balloon is looked up across all windows rather than in the editor's own view
        // tree.
        RecyclerView offered = (RecyclerView) findInWindows(R.id.mood_recycler);
        assertNotNull("the mood balloon shows", offered);
        List<Integer> icons = new ArrayList<>();
        for (int i = 0; i < offered.getChildCount(); i++) {
            ImageView icon = offered.getChildAt(i).findViewById(R.id.mood_icon);
            // Robolectric records the resource each icon drawable was created from, so the whole
            // offered list, in order, can be compared with IconSets.tintIcons.
            icons.add(shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        List<Integer> expected = new ArrayList<>();
        for (int icon : IconSets.tintIcons) {
            expected.add(icon);
        }
        assertEquals(expected, icons);
    }

    @Test
    public void aPremiumSetShowsTheLockAndLeadsToThePaywall() {
        ShowMoodsActivity moods = openMoods(start());
        RecyclerView list = moods.findViewById(R.id.recycler_view);
        // The lock container is hidden on the free row 1 and shown on row 2, which needs premium.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.container).getVisibility());
        View locked = row(list, 2);
        assertEquals(View.VISIBLE, locked.findViewById(R.id.container).getVisibility());
        // Both a tap on the row and a tap on its checkbox lead to the paywall. Neither checks the
        // box, closes the screen or writes mood_index.
        locked.performClick();
        AppDriver.next(SubscriptionActivity.class);
        CheckBox check = locked.findViewById(R.id.mood_check);
        check.performClick();
        AppDriver.next(SubscriptionActivity.class);
        assertFalse(check.isChecked());
        assertFalse(moods.isFinishing());
        assertFalse(moods.getSharedPreferences("moods", Context.MODE_PRIVATE).contains("mood_index"));
    }

    // ---- themes

    @Test
    public void themeScreenSlidesThroughTheThemes() {
        SelectThemeActivity screen = openThemes(start());
        ViewPager2 slider = screen.findViewById(R.id.theme_slider);
        assertEquals(Themes.all[0].backgroundRes, previewRes(screen));
        // From theme 0, one swipe forward selects theme 1, and the preview image follows it.
        swipe(slider, 1);
        assertEquals(1, screen.selectedTheme);
        assertEquals(Themes.all[1].backgroundRes, previewRes(screen));
        // Back from 1 reaches 0, and back again wraps round to the last theme, so selectedTheme
        // becomes Themes.all.length - 1.
        swipe(slider, -1);
        swipe(slider, -1);
        assertEquals(Themes.all.length - 1, screen.selectedTheme);
        assertEquals(Themes.all[Themes.all.length - 1].backgroundRes, previewRes(screen));
    }

    @Test
    public void aThemeAppliesOnlyForAPaidUserAndStaysAfterARestart() {
        SelectThemeActivity screen = openThemes(start());
        // For an unpaid user, Apply on theme 12 opens the popup with a watch_ads button.
        slideTo(screen, 12);
        screen.findViewById(R.id.apply_theme_button).performClick();
        // Under test no ad plays, so there is no reward. The popup closes, no activity starts and
        // no themeNo is saved.
        findInWindows(R.id.watch_ads).performClick();
        AppDriver.idle(1000);
        assertNull("the popup closes", findInWindows(R.id.watch_ads));
        assertNull("no ad, no reward: nothing starts", shadowOf(AppDriver.app()).getNextStartedActivity());
        assertFalse(screen.getSharedPreferences("theme_data", Context.MODE_PRIVATE).contains("themeNo"));

        // Purchased is set before a new start, so that this pass runs as a paid user.
        PurchaseState.purchased = true;
        try {
            screen = openThemes(start());
            slideTo(screen, 12);
            screen.findViewById(R.id.apply_theme_button).performClick();
            assertNull("no popup for a paid user", findInWindows(R.id.watch_ads));
            // For a paid user, Apply saves the theme, finishes the theme screen and starts a new
            // MainActivity that shows theme 12's background.
            MainActivity restarted = AppDriver.next(MainActivity.class);
            assertTrue(screen.isFinishing());
            assertEquals(Themes.all[12].backgroundRes, backgroundRes(restarted));

            // A further launch reads the saved themeNo, so the theme stays after a restart.
            assertEquals(Themes.all[12].backgroundRes, backgroundRes(start()));
        } finally {
            PurchaseState.purchased = false;
        }
    }

    @Test
    public void aPremiumThemeOpensThePopupAndDoesNotApplyWithoutTheAd() {
        SelectThemeActivity screen = openThemes(start());
        // Theme 7 needs premium, so Apply opens the popup.
        slideTo(screen, 7);
        screen.findViewById(R.id.apply_theme_button).performClick();
        assertNotNull("the popup shows", findInWindows(R.id.watch_ads));
        // the popup re-points Apply and back to closing it (ClickDispatcher kind 12)
        screen.findViewById(R.id.apply_theme_button).performClick();
        assertNull("Apply again closes the popup", findInWindows(R.id.watch_ads));
        // Once the popup is closed, back still leaves the theme screen open and starts nothing.
        screen.findViewById(R.id.back_iv).performClick();
        AppDriver.idle(1000);
        assertNull(shadowOf(AppDriver.app()).getNextStartedActivity());
        assertFalse(screen.isFinishing());
        assertFalse(screen.getSharedPreferences("theme_data", Context.MODE_PRIVATE).contains("themeNo"));

        // Nothing was saved, so a fresh start shows theme 0's background.
        assertEquals(Themes.all[0].backgroundRes, backgroundRes(start()));
    }

    @Test
    public void goPremiumInThePopupOpensThePaywall() {
        SelectThemeActivity screen = openThemes(start());
        // Without any slide the carousel is on theme 0, and Apply there also opens the popup for
        // an unpaid user.
        screen.findViewById(R.id.apply_theme_button).performClick();
        findInWindows(R.id.go_premium).performClick();
        AppDriver.next(SubscriptionActivity.class);
        // Go premium closes the popup as it opens the paywall, and no theme is saved.
        assertNull(findInWindows(R.id.watch_ads));
        assertFalse(screen.getSharedPreferences("theme_data", Context.MODE_PRIVATE).contains("themeNo"));
    }

    // ---- rules

    @Test
    public void aPaidUserGetsEveryMoodSet() {
        PurchaseState.purchased = true;
        try {
            ShowMoodsActivity moods = openMoods(start());
            // For a paid user, row 5 shows no lock. A tap picks it at once, finishes the screen
            // and stores 5 under mood_index.
            View premiumRow = row(moods.findViewById(R.id.recycler_view), 5);
            assertEquals(View.GONE, premiumRow.findViewById(R.id.container).getVisibility());
            premiumRow.performClick();
            assertTrue(moods.isFinishing());
            assertEquals(5, moods.getSharedPreferences("moods", Context.MODE_PRIVATE).getInt("mood_index", 0));
        } finally {
            PurchaseState.purchased = false;
        }
    }

    // ---- driving

    private static MainActivity start() {
        // Marks the walkthrough as seen, so that launch goes straight to MainActivity.
        AppDriver.walkthroughSeen();
        // the picture a user saved on the profile screen, which home shows and which opens the moods screen
        Bitmap picture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // The 4x4 picture is compressed to PNG and stored as Base64 under userPic. commit() writes
        // it synchronously, before launch reads it.
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        AppDriver.app().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("userPic", Base64.encodeToString(png.toByteArray(), Base64.DEFAULT)).commit();
        return (MainActivity) AppDriver.launch();
    }

    private static ShowMoodsActivity openMoods(MainActivity main) {
        // The picture is visible only because start() saved one; it is the way into the moods
        // screen.
        View picture = fragment(main, 0, HomeFragment.class).getView().findViewById(R.id.user_picture);
        assertEquals(View.VISIBLE, picture.getVisibility());
        picture.performClick();
        ShowMoodsActivity moods = AppDriver.next(ShowMoodsActivity.class);
        // Lays out the screen so that the RecyclerView binds its visible rows, which row() needs.
        layOut(moods);
        return moods;
    }

    private static SelectThemeActivity openThemes(MainActivity main) {
        // Tab 4 is settings, and its row_o opens the theme screen.
        fragment(main, 4, SettingsFragment.class).getView().findViewById(R.id.row_o).performClick();
        SelectThemeActivity screen = AppDriver.next(SelectThemeActivity.class);
        layOut(screen);
        return screen;
    }

    /**
     * Selects the tab, then idles so the pager attaches that page's fragment, then finds the
     * fragment by type among those the fragment manager holds. It fails the test if none matches.
     */
    private static <T extends Fragment> T fragment(MainActivity main, int tab, Class<T> type) {
        ((TabLayout) main.findViewById(R.id.main_tab_layout)).getTabAt(tab).select();
        AppDriver.idle(1000);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void slideTo(SelectThemeActivity screen, int theme) {
        ViewPager2 slider = screen.findViewById(R.id.theme_slider);
        // Moves by the difference between the wanted and the current theme, counted from the
        // pager's current item, so the slide holds even when the pager's position is not the theme
        // number. Example: at item 0 showing theme 0, wanting 12 moves to item 12. The slide does
        // not animate.
        slider.setCurrentItem(slider.getCurrentItem() + theme - screen.selectedTheme, false);
        AppDriver.idle(1000);
        assertEquals(theme, screen.selectedTheme);
    }

    /** Slides the carousel one page on (1) or back (-1), as a swipe ends. */
    private static void swipe(ViewPager2 slider, int direction) {
        // Smooth scrolling runs the same page-change path as the end of a real swipe; the idle
        // lets it settle.
        slider.setCurrentItem(slider.getCurrentItem() + direction, true);
        AppDriver.idle(1000);
    }

    private static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Measures and lays out the decor view at exactly 1080x1920. Without this pass the
        // RecyclerView creates no view holders, and row() would fail.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    private static View row(RecyclerView list, int position) {
        // The holder is null when the position has no bound row, so the assertion names the
        // missing row.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is shown", holder);
        return holder.itemView;
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.mood_type)).getText().toString();
    }

    private static int previewRes(SelectThemeActivity screen) {
        // Returns the resource id the preview's drawable was created from, to be compared with a
        // theme's backgroundRes.
        return shadowOf(((ImageView) screen.findViewById(R.id.preview_image)).getDrawable()).getCreatedFromResId();
    }

    private static int backgroundRes(Activity main) {
        // Reads the main screen's main_background image in the same way, to check which theme it
        // shows.
        return shadowOf(((ImageView) main.findViewById(R.id.main_background)).getDrawable()).getCreatedFromResId();
    }
}
