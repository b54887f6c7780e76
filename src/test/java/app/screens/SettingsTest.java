/*
 * Drives the real app from its launcher through Robolectric to the settings tab. It checks each
 * settings row's destination, the premium row after a purchase, and the profile screen's saving of
 * the name and the gallery picture, including after a fresh launch. Every helper acts and then
 * calls AppDriver.idle with a time budget before anything is asserted. The launch helper follows
 * started activities from the splash screen until none is left.
 */
package app.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.FavouritesActivity;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.LikeActivity;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.ReminderActivity;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.SelectThemeActivity;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.SplashActivity;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.UserInformationActivity;
import com.valrebex.notepad.journey.mydiary.easynote.AppDriver;
import com.valrebex.notepad.journey.mydiary.easynote.AppSubscription.SubscriptionActivity;
import com.valrebex.notepad.journey.mydiary.easynote.Lock.PasswordOptionsActivity;
import com.valrebex.notepad.journey.mydiary.easynote.R;

import store.PurchaseState;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The settings tab and the profile, driven from the app's start. Drawn natively: the profile's save
 * animation (Lottie) plays only while its window is visible, which Robolectric's legacy graphics do not
 * report, and the picture is stored as the view draws it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {

    @Test
    public void everyRowOpensItsScreenOrStandIn() {
        ActivityController<?> main = launch();
        SettingsFragment settings = settingsTab(main.get());
        // Each pair is a row and the activity its click must start; rows D and M both lead to
        // LikeActivity.
        Object[][] screens = {
                {settings.binding.rowO, SelectThemeActivity.class}, {settings.binding.rowE, PasswordOptionsActivity.class},
                {settings.binding.rowJ, ReminderActivity.class}, {settings.binding.rowS, UserInformationActivity.class},
                {settings.binding.rowQ, SubscriptionActivity.class}, {settings.binding.rowB, FavouritesActivity.class},
                {settings.binding.rowD, LikeActivity.class}, {settings.binding.rowM, LikeActivity.class},
        };
        for (Object[] row : screens) {
            click((View) row[0]);
            // The class is narrowed with asSubclass before AppDriver.next; clicks run one at a
            // time, so each row's started activity is checked before the next row is clicked.
            AppDriver.next(((Class<?>) row[1]).asSubclass(Activity.class));
        }
        // rate, support and the three rows the code leaves unnamed go to the premium helper's stand-in
        for (View row : new View[]{settings.binding.rowI, settings.binding.rowH, settings.binding.rowA, settings.binding.rowN,
                settings.binding.rowL}) {
            click(row);
            // A null from getNextStartedActivity means the click started no activity at all.
            assertNull(shadowOf(AppDriver.app()).getNextStartedActivity());
        }
        // the ads-privacy row shows only when the helper says its form is needed; K and P have no action
        assertEquals(View.GONE, settings.binding.rowG.getVisibility());
        assertEquals(View.GONE, settings.binding.rowK.getVisibility());
        assertEquals(View.GONE, settings.binding.rowP.getVisibility());

        // bought (set by the test: the billing stand-in answers unpaid), the premium row goes away on return
        PurchaseState.setPurchased(AppDriver.app(), true);
        // The finally clears both the static flag and the stored preference, so the purchased
        // state is reset even when an assertion fails.
        try {
            // A pause followed by a resume mimics returning to the screen without recreating the
            // fragment, so the same binding is checked afterwards.
            main.pause().resume();
            assertEquals(View.GONE, settings.binding.rowQ.getVisibility());
            assertEquals(AppDriver.app().getString(R.string.its_upgrade_to_premium), settings.binding.premiumStatusText.getText().toString());
        } finally {
            PurchaseState.setPurchased(AppDriver.app(), false);
        }
    }

    @Test
    public void changedNameShowsOnSettingsAndAfterRestart() {
        ActivityController<?> main = launch();
        SettingsFragment settings = settingsTab(main.get());
        UserInformationActivity profile = openProfile(main, settings);
        profile.binding.nameInput.setText("Anna");
        save(main, profile);
        // Checked on the same fragment: the tab must pick up the new name on return without being
        // recreated.
        assertEquals("Anna", settings.binding.userNameText.getText().toString());

        // A second launch builds a new activity and fragment, so the name can only come from what
        // was stored.
        assertEquals("Anna", settingsTab(launch().get()).binding.userNameText.getText().toString());
    }

    @Test
    public void clearedNameIsSavedAsAnonymous() {
        // a name saved on an earlier run
        AppDriver.app().getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("userName", "Anna").commit();
        ActivityController<?> main = launch();
        SettingsFragment settings = settingsTab(main.get());
        UserInformationActivity profile = openProfile(main, settings);
        // The profile screen fills its input with the name already stored.
        assertEquals("Anna", profile.binding.nameInput.getText().toString());
        profile.binding.nameInput.setText("");
        // Emptying the input must keep the save button shown; the click helper asserts visibility
        // as well.
        assertEquals(View.VISIBLE, profile.binding.saveButton.getVisibility());
        save(main, profile);
        // An empty name is shown as the anonymous string rather than as blank text.
        assertEquals(AppDriver.app().getString(R.string.anonymous), settings.binding.userNameText.getText().toString());
    }

    @Test
    public void pictureFromGalleryShowsOnProfileAndTabsAfterRestart() throws Exception {
        // A 64×64 solid red PNG in the app's files dir, so every pixel, including the centre that
        // assertRed samples, is red.
        File picture = new File(AppDriver.app().getFilesDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap red = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            red.eraseColor(Color.RED);
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ActivityController<?> main = launch();
        UserInformationActivity profile = openProfile(main, settingsTab(main.get()));
        click(profile.binding.photoButton);
        // The photo button shows a snackbar with source choices; its gallery entry must start an
        // ACTION_PICK intent, taken here from the shadow application rather than run.
        click(profile.snackbar.getView().findViewById(R.id.linearLay_gallery));
        Intent pick = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // receiveResult hands the file's Uri back to the profile as a successful pick result.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // a name typed and taken back again: the new picture is still there to save
        profile.binding.nameInput.setText("Anna");
        profile.binding.nameInput.setText("");
        save(main, profile);

        // A new launch shows the picture was stored: the home, calendar and secret-folder tabs and
        // the reopened profile must each show it.
        ActivityController<?> again = launch();
        FragmentActivity tabs = (FragmentActivity) again.get();
        assertRed(fragment(tabs, HomeFragment.class).binding.userPicture);
        assertRed(fragment(tabs, CalendarFragment.class).binding.profileImage);
        assertRed(fragment(tabs, SecretFolderFragment.class).binding.userPicture);
        assertRed(openProfile(again, settingsTab(tabs)).binding.profileImage);
    }

    /** Starts the app from its launcher as AppDriver.launch() does, keeping the controller of the screen it stays on. */
    private static ActivityController<?> launch() {
        AppDriver.walkthroughSeen();
        AppDriver.installProviders();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(AppDriver.app(), SplashActivity.class);
        ActivityController<?> controller = null;
        // Follows the chain of started activities. Each intent's target class is loaded by name
        // and set up (created, started, resumed), then after idling the next started intent, if
        // any, becomes the new target. The loop ends on the screen that starts nothing more, and
        // that screen's controller is returned.
        while (intent != null) {
            try {
                controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup();
            } catch (ClassNotFoundException e) {
                // A target class that cannot be loaded fails the test as an assertion error.
                throw new AssertionError(e);
            }
            AppDriver.idle(10_000);
            intent = shadowOf(AppDriver.app()).getNextStartedActivity();
        }
        // Never null here: the first intent is non-null, so the loop body runs at least once.
        return controller;
    }

    /**
     * Selects the tab at index 4 of main_tab_layout, idles, and returns the SettingsFragment the
     * fragment manager then holds.
     */
    private static SettingsFragment settingsTab(Activity main) {
        ((TabLayout) main.findViewById(R.id.main_tab_layout)).getTabAt(4).select();
        AppDriver.idle(1_000);
        return fragment((FragmentActivity) main, SettingsFragment.class);
    }

    /**
     * Returns the first fragment of the given type among the activity's top-level fragments, not
     * child fragments, and fails the test when there is none.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The profile row: the profile screen covers the main screen, which Android pauses. */
    private static UserInformationActivity openProfile(ActivityController<?> main, SettingsFragment settings) {
        click(settings.binding.rowS);
        // The test pauses the main screen itself, as Android would when the profile covers it;
        // save resumes it later.
        main.pause();
        return AppDriver.next(UserInformationActivity.class);
    }

    /** The save button: the save animation runs, the profile closes and the main screen comes back. */
    private static void save(ActivityController<?> main, UserInformationActivity profile) {
        click(profile.binding.saveButton);
        AppDriver.idle(10_000);
        // The profile must be finishing within the idle budget, so the save, animation included,
        // has completed.
        assertTrue(profile.isFinishing());
        // Resuming main mirrors the profile closing; the callers' tab checks read the views only
        // after this.
        main.resume();
        AppDriver.idle(1_000);
    }

    /**
     * Clicks only a visible view and fails otherwise, so a hidden row or button cannot pass
     * silently; it then idles one second.
     */
    private static void click(View view) {
        assertEquals(View.VISIBLE, view.getVisibility());
        view.performClick();
        AppDriver.idle(1_000);
    }

    /**
     * Requires a visible ImageView holding a BitmapDrawable whose centre pixel is opaque red; any
     * other drawable type fails with ClassCastException.
     */
    private static void assertRed(ImageView view) {
        assertEquals(View.VISIBLE, view.getVisibility());
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(Color.RED, bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
    }
}
