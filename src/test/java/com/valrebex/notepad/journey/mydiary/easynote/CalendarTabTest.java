/*
 * Drives the calendar tab as a user would, starting from the launcher. Each test writes notes to
 * the database first, then calendarTab boots the splash screen, follows it to the main screen,
 * selects the tab and returns the fragment whose bindings the checks read. tapDay turns a day of
 * the current month into a touch on its grid cell. marked reads the calendar's private map of
 * marked days by reflection, and key builds the yyyyMMdd strings those entries are compared with.
 * The main screen's controller is kept in a field so the add test can pause and resume it around
 * the editor.
 */
package com.valrebex.notepad.journey.mydiary.easynote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.haibin.calendarview.CalendarView;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.AddNoteActivity;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.MainActivity;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.SplashActivity;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.UserInformationActivity;
import com.valrebex.notepad.journey.mydiary.easynote.DatabaseClasses.DbHandler;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

import app.screens.CalendarFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

/** The calendar tab, run from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTabTest {
    /**
     * Set by calendarTab on every run; only the add-note test uses it, to pause and resume the
     * main screen while the editor is in front.
     */
    private ActivityController<MainActivity> main;

    /** Starts the app (keeping the main screen's controller, to pause and resume it) and selects the calendar tab. */
    private CalendarFragment calendarTab() {
        AppDriver.walkthroughSeen();
        AppDriver.installProviders();
        AppDriver.start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(AppDriver.app(), SplashActivity.class));
        // The splash screen's started intent is taken from the shadow application instead of being
        // run on its own, and setup() below builds it into a real MainActivity driven to resumed.
        Intent next = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        main = Robolectric.buildActivity(MainActivity.class, next).setup();
        // Gives the main screen's queued work time to run before the tab is switched.
        AppDriver.idle(10_000);
        // Tab index 1 is the calendar. The fragment is then looked up by type among the manager's
        // fragments, and if none is a CalendarFragment the test fails with an AssertionError.
        main.get().binding.tabLayout.getTabAt(1).select();
        AppDriver.idle(1000);
        for (Fragment fragment : main.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CalendarFragment) {
                return (CalendarFragment) fragment;
            }
        }
        throw new AssertionError("no calendar tab");
    }

    /** A day of the current month at 10:00. */
    private static Calendar day(int day) {
        // Month and year come from the clock, so every test works in whatever month it runs.
        // Minutes and seconds keep the current time, so two calls differ slightly but fall on the
        // same date. A day past the month's end would roll into the next month, because Calendar
        // is lenient by default.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, 10);
        return calendar;
    }

    private static void addNote(String title, Calendar day) {
        // Only longDate is set on the helper's note, to the chosen day's time in milliseconds.
        models.Note note = SecretFoldersTest.note(title, 0);
        note.longDate = day.getTimeInMillis();
        new DbHandler(AppDriver.app()).insertNote(note);
    }

    /** A finger lifted on the day's cell of the month grid. */
    private static void tapDay(CalendarFragment tab, int day) {
        // Child 1 of the CalendarView is taken as the month grid, and touches are sent to it
        // directly.
        View month = tab.binding.calendarView.getChildAt(1);
        Calendar first = day(1);
        // Sunday is placed in the first column, so the 1st's DAY_OF_WEEK minus 1 counts the blank
        // cells before it. Example: if the 1st is a Wednesday (4), offset is 3; with 31 days, rows
        // = (3 + 31 + 6) / 7 = 5, and day 10 is cell 3 + 9 = 12, which is row 12 / 7 = 1 and
        // column 12 % 7 = 5.
        int offset = first.get(Calendar.DAY_OF_WEEK) - 1;
        int rows = (offset + first.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7;
        int cell = offset + day - 1;
        // Cell size is the grid's size divided by 7 columns and by the row count, so the view must
        // already be laid out; otherwise every touch lands at 0,0.
        float width = month.getWidth() / 7f;
        float height = month.getHeight() / (float) rows;
        // Column and row plus one half, times the cell size, puts the touch in the middle of the
        // cell.
        month.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
                (cell % 7 + 0.5f) * width, (cell / 7 + 0.5f) * height, 0));
        AppDriver.idle(100);
    }

    private static List<String> listed(CalendarFragment tab) {
        // listed also asserts that the list is shown and the empty view hidden, so calling it for
        // a day without notes fails the test.
        assertEquals(View.VISIBLE, tab.binding.notesList.getVisibility());
        assertEquals(View.GONE, tab.binding.emptyView.getVisibility());
        return SecretFoldersTest.titles(tab.adapter.items);
    }

    /** The days the calendar keeps marked (yyyyMMdd). */
    @SuppressWarnings("unchecked")
    private static TreeSet<String> marked(CalendarView calendar) throws ReflectiveOperationException {
        // The marks live in a private field named schemes. Only its keys are kept, in a sorted
        // TreeSet, so comparisons ignore insertion order and the scheme values.
        java.lang.reflect.Field schemes = CalendarView.class.getDeclaredField("schemes");
        schemes.setAccessible(true);
        return new TreeSet<>(((Map<String, ?>) schemes.get(calendar)).keySet());
    }

    private static String key(int day) {
        // Locale.US keeps the digits ASCII whatever the default locale is.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(day(day).getTime());
    }

    @Test
    public void theCurrentMonthIsShownWithTheDaysThatHoldNotesMarked() throws Exception {
        addNote("Dentist", day(3));
        // Two notes on the 10th still give a single mark, as the two-key set expected below shows.
        addNote("Party", day(10));
        addNote("Cake", day(10));
        CalendarFragment tab = calendarTab();

        // The header is compared with the current month formatted in the default locale, so the
        // check follows the device's language.
        assertEquals(new SimpleDateFormat("MMM yyyy", Locale.getDefault()).format(day(1).getTime()),
                tab.binding.monthText.getText().toString());
        assertEquals(new TreeSet<>(List.of(key(3), key(10))), marked(tab.binding.calendarView));
    }

    @Test
    public void aChosenDayListsItsNotesAndADayWithoutNotesShowsTheEmptyState() {
        addNote("Dentist", day(3));
        addNote("Party", day(10));
        // a note that also keeps its day as "D/M/YYYY" text is listed once
        models.Note both = SecretFoldersTest.note("Gym", 0);
        both.longDate = day(10).getTimeInMillis();
        // Calendar.MONTH is zero-based, hence the + 1. Day and month carry no zero padding.
        both.date = 10 + "/" + (day(10).get(Calendar.MONTH) + 1) + "/" + day(10).get(Calendar.YEAR);
        new DbHandler(AppDriver.app()).insertNote(both);
        CalendarFragment tab = calendarTab();

        tapDay(tab, 3);
        assertEquals(List.of("Dentist"), listed(tab));
        tapDay(tab, 10);
        // The expected order is Party before Gym, the order in which they were inserted.
        assertEquals(List.of("Party", "Gym"), listed(tab));

        // Day 20 holds no note. listed() is not used here, because it asserts the opposite
        // visibilities.
        tapDay(tab, 20);
        assertEquals(View.GONE, tab.binding.notesList.getVisibility());
        assertEquals(View.VISIBLE, tab.binding.emptyView.getVisibility());
    }

    @Test
    public void theNextButtonShowsTheNextMonthWithItsFirstDayChosen() {
        // Adding a month to the 1st never overflows into a shorter month, as a day such as the
        // 31st could.
        Calendar next = day(1);
        next.add(Calendar.MONTH, 1);
        addNote("New month", next);
        CalendarFragment tab = calendarTab();

        // No day is tapped after the click; the list check expects the new month's first day to be
        // chosen already.
        tab.binding.nextButton.performClick();
        AppDriver.idle(100);
        assertEquals(new SimpleDateFormat("MMM yyyy", Locale.getDefault()).format(next.getTime()),
                tab.binding.monthText.getText().toString());
        assertEquals(List.of("New month"), listed(tab));
    }

    @Test
    public void aDayOfAShorterMonthChosenOnThe31stShowsItsOwnMonth() {
        CalendarFragment tab = calendarTab();
        // the tab opened on the 31st of a month; the calendar then moved on to February, where a day is chosen
        tab.currentMonth.set(2027, Calendar.JANUARY, 31);
        tab.binding.calendarView.scrollToCalendar(2027, 2, 10);
        AppDriver.idle(100);
        // The header must name the month scrolled to, not one pushed further on by the stored
        // 31st.
        assertEquals(new SimpleDateFormat("MMM yyyy", Locale.getDefault()).format(new GregorianCalendar(2027, Calendar.FEBRUARY, 1).getTime()),
                tab.binding.monthText.getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // in LEGACY mode the windows stay GONE and Lottie never plays the save animation
    public void theAddButtonWritesANoteForTheChosenDay() throws Exception {
        CalendarFragment tab = calendarTab();
        // Day 12 is chosen before the add button, and the checks at the end expect the new note on
        // that day.
        tapDay(tab, 12);
        tab.binding.addButton.performClick();
        // Pausing and then resuming the main screen mirrors the editor covering it. The checks
        // after resume expect the saved note to be listed and marked.
        main.pause();
        AddNoteActivity editor = AppDriver.next(AddNoteActivity.class);
        editor.binding.titleEdit.setText("Picnic");
        editor.binding.doneButton.performClick();
        // The long idle lets the save and its animation finish before isFinishing is checked.
        AppDriver.idle(10_000);
        assertTrue(editor.isFinishing());
        main.resume();
        AppDriver.idle(100);

        assertEquals(List.of("Picnic"), listed(tab));
        assertEquals(new TreeSet<>(List.of(key(12))), marked(tab.binding.calendarView));
    }

    @Test
    public void theProfilePictureOpensTheProfileScreen() {
        // The picture string is stored before the app starts, and commit() writes synchronously,
        // so the tab can read it when it is created.
        AppDriver.app().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("userPic", "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==").commit();
        CalendarFragment tab = calendarTab();
        assertEquals(View.VISIBLE, tab.binding.profileImage.getVisibility());

        tab.binding.profileImage.performClick();
        AppDriver.next(UserInformationActivity.class);
    }

    @Test
    public void withoutAPictureItsPlaceholderOpensTheProfileScreen() {
        CalendarFragment tab = calendarTab();
        // With no picture stored the image view is GONE, and the placeholder is what takes the
        // click.
        assertEquals(View.GONE, tab.binding.profileImage.getVisibility());

        tab.binding.photoPlaceholder.performClick();
        AppDriver.next(UserInformationActivity.class);
    }
}
