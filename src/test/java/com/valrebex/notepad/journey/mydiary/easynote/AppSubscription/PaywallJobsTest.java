/*
 * Checks the paywall from the screens that open it; each test launches the app past the
 * walkthrough to the main screen. tab() selects a main tab and returns its fragment, whose binding
 * gives the row to click, and AppDriver.next asserts which activity the click started. The
 * purchase test feeds billing callbacks straight into the paywall's handler and resets the static
 * PurchaseState flag afterwards, so a completed purchase does not stay set.
 */
package com.valrebex.notepad.journey.mydiary.easynote.AppSubscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.MainActivity;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.SelectThemeActivity;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.ShowMoodsActivity;
import com.valrebex.notepad.journey.mydiary.easynote.AppDriver;
import com.valrebex.notepad.journey.mydiary.easynote.R;

import app.screens.HomeFragment;
import app.screens.SettingsFragment;
import app.util.PremiumManager;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import store.PurchaseState;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The paywall's jobs, run from the app's start: where it opens from, and buying through the unpaid billing stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PaywallJobsTest {

    /** The main screen with the given tab shown; returns that tab's fragment. */
    private static <T extends Fragment> T tab(Activity main, int index, Class<T> type) {
        ((TabLayout) main.findViewById(R.id.main_tab_layout)).getTabAt(index).select();
        // A second of clock time lets the tab switch and its fragment be attached before the
        // fragment list is read.
        AppDriver.idle(1000);
        // Only fragments held directly by the activity's manager are searched; the first one of
        // the type is returned.
        for (Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static Activity main() {
        // Stored before launch so the splash goes on to the main screen without the walkthrough.
        AppDriver.walkthroughSeen();
        return AppDriver.launch();
    }

    /** A view of the window that showed last (a popup) with the given id. */
    private static View inLastWindow(int id) throws Exception {
        // WindowManagerGlobal is a hidden framework class reached by reflection; its mViews list
        // holds each window's root view in the order added, so the last entry is the newest popup.
        Object global = ReflectionHelpers.callStaticMethod(Class.forName("android.view.WindowManagerGlobal"), "getInstance");
        List<View> views = ReflectionHelpers.getField(global, "mViews");
        return views.get(views.size() - 1).findViewById(id);
    }

    @Test
    public void premiumRowOpensThePaywallWhichStaysUnpaid() {
        Activity main = main();
        tab(main, 4, SettingsFragment.class).binding.rowQ.performClick();
        SubscriptionActivity paywall = AppDriver.next(SubscriptionActivity.class);

        // Six slides, advancing by themselves: 3 s later the slide has moved on by one, wrapping
        // from 5 back to 0.
        assertEquals(6, paywall.binding.pager.getAdapter().getCount());
        int slide = paywall.binding.pager.getCurrentItem();
        AppDriver.idle(3000);
        assertEquals((slide + 1) % 6, paywall.binding.pager.getCurrentItem());

        // Continuing without a billing connection shows the connection error dialog and leaves
        // premium off, both in PremiumManager and in the "purchase" preferences.
        paywall.binding.continueButton.performClick();
        AppDriver.idle(1000);
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error instanceof ConnectionErrorDialog && error.isShowing());
        assertFalse(PremiumManager.isPremium());
        assertFalse(paywall.getSharedPreferences("purchase", Context.MODE_PRIVATE).getBoolean("purchased", false));
        error.findViewById(R.id.btn_try_again).performClick();

        // Back finishes the paywall with RESULT_OK and starts no other screen, so the main screen
        // stays.
        paywall.binding.backButton.performClick();
        assertTrue(paywall.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(paywall).getResultCode());
        assertNull(shadowOf(AppDriver.app()).peekNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    @Test
    public void premiumThemeOpensThePaywall() throws Exception {
        tab(main(), 4, SettingsFragment.class).binding.rowO.performClick();
        SelectThemeActivity themes = AppDriver.next(SelectThemeActivity.class);
        // Moves one theme past the current one without animation; applying that theme shows a
        // popup whose go_premium view leads to the paywall.
        themes.binding.themePager.setCurrentItem(themes.binding.themePager.getCurrentItem() + 1, false);
        themes.binding.applyButton.performClick();
        AppDriver.idle(500);
        // The idle above lets the popup show, so it is the newest window when inLastWindow reads
        // it.
        inLastWindow(R.id.go_premium).performClick();
        AppDriver.next(SubscriptionActivity.class);
        // The saved theme number is still 0, so the chosen theme was not applied.
        assertEquals(0, themes.getSharedPreferences("theme_data", Context.MODE_PRIVATE).getInt("themeNo", 0));
    }

    @Test
    public void premiumMoodSetOpensThePaywall() {
        tab(main(), 0, HomeFragment.class).binding.userPicture.performClick();
        ShowMoodsActivity moods = AppDriver.next(ShowMoodsActivity.class);
        RecyclerView list = moods.findViewById(R.id.recycler_view);
        // Scrolling and idling make sure the row at position 2 is laid out;
        // findViewHolderForAdapterPosition returns null for a row that is not.
        list.scrollToPosition(2);
        AppDriver.idle(100);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        AppDriver.next(SubscriptionActivity.class);
        // The mood screen stays open behind the paywall and its saved mood index is unchanged.
        assertFalse(moods.isFinishing());
        assertEquals(0, moods.getSharedPreferences("moods", Context.MODE_PRIVATE).getInt("mood_index", 0));
    }

    @Test
    public void onlyACompletedPurchaseUnlocksPremium() throws Exception {
        tab(main(), 4, SettingsFragment.class).binding.rowQ.performClick();
        SubscriptionHandler billing = AppDriver.next(SubscriptionActivity.class).subscriptionHandler;
        // The first argument is the purchase JSON; the second, the signature, is empty.
        Purchase bought = new Purchase("{\"purchaseState\":1,\"purchaseToken\":\"t\"}", "");
        try {
            // Code 1 is the billing library's user-cancelled code and 0 is OK. A cancelled update,
            // an OK update with a purchase in another state and an OK update with no list all
            // leave premium off; only the OK update with the first purchase turns it on.
            billing.onPurchasesUpdated(result(1), Collections.singletonList(bought));
            billing.onPurchasesUpdated(result(0), Collections.singletonList(new Purchase("{\"purchaseState\":2}", "")));
            billing.onPurchasesUpdated(result(0), null);
            assertFalse(PremiumManager.isPremium());
            billing.onPurchasesUpdated(result(0), Collections.singletonList(bought));
            assertTrue(PremiumManager.isPremium());
        } finally {
            // Reset even when an assertion fails.
            PurchaseState.purchased = false;
        }
    }

    private static BillingResult result(int code) {
        // Built by reflection from a response code and an empty debug message.
        return ReflectionHelpers.callConstructor(BillingResult.class,
                ReflectionHelpers.ClassParameter.from(int.class, code), ReflectionHelpers.ClassParameter.from(String.class, ""));
    }
}
