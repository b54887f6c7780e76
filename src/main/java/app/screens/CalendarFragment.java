/*
 * Shows a month calendar that marks days holding notes and lists the notes of the tapped day
 * beneath it. onCreateView finds the required child views and builds a CalendarBinding, then
 * setUpViews applies the stored theme, wires the buttons, reads all notes from DbHandler and calls
 * markNotes. markNotes places day markers and installs the day-select listener. A tap on a day
 * sets selectedDate and selectedCalendar and calls loadNotes, which gathers that day's rows from
 * notes_table and hands them to the shared CalendarNotesAdapter. onResume rereads the notes,
 * rebuilds the markers and reloads the selected day, and the adapter's refreshData reloads using
 * those same two fields.
 */
package app.screens;

import app.binding.CalendarBinding;

import views.ViewFinder;

import navigation.NavigationClickListener;

import app.mood.MoodClickListener;

import app.ui.ActionClickListener;
import app.ui.ClickDispatcher;

import app.util.PremiumManager;
import app.util.UiUtils;
import app.util.UserPrefs;

import models.Note;

import themes.Theme;
import themes.Themes;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrebex.notepad.journey.mydiary.easynote.R;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.SearchActivity;
import com.valrebex.notepad.journey.mydiary.easynote.DatabaseClasses.DbHandler;
import com.valrebex.notepad.journey.mydiary.easynote.Utils.CustomMonthView;
import com.gauravbhola.ripplepulsebackground.RipplePulseLayout;
import com.haibin.calendarview.CalendarView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * The fields are public so CalendarNotesAdapter can read selectedCalendar and selectedDate back
 * and pass them to loadNotes; those two together identify the day that every reload shows.
 */
public class CalendarFragment extends Fragment {
    /**
     * Set in onCreateView just before setUpViews runs; every other method reaches its views
     * through it, so none of them may run before the view is created.
     */
    public CalendarBinding binding;
    /**
     * Created lazily by the first loadNotes that finds notes; later loads swap its items list and
     * notify it instead of building a new adapter.
     */
    public CalendarNotesAdapter adapter;
    public DbHandler dbHandler;
    /**
     * Raw list from DbHandler.getAllNotes, whose elements markNotes casts to Note; it is reread in
     * setUpViews and on every resume.
     */
    public ArrayList notes;
    /**
     * Month shown in the header; the previous and next buttons step it by one month, and the
     * day-select listener moves it to the tapped day's month.
     */
    public Calendar currentMonth;
    /**
     * Day of the last tap written as day/month/year with a 1-based month and no zero padding; it
     * stays null until a day is tapped.
     */
    public String selectedDate;

    public String selectedDateText;
    public long selectedMillis;     // in milliseconds for calendar date
    public Calendar selectedCalendar;
    public long lastSelectedMillis = 0;
    /**
     * List handed to the adapter; loadNotes assigns a new list on each load, and the adapter is
     * pointed at that new list.
     */
    public ArrayList displayedNotes;


    // Display Notes
    public final void loadNotes(long millis, String date) {

        SharedPreferences theme = getActivity().getSharedPreferences("theme_data", 0);
        int themeNo = theme.getInt("themeNo", 0);
        Theme[] themes = Themes.all;
        if (themeNo >= 0 && themeNo < 45) {
            Theme selectedTheme = themes[themeNo];
        }

        // Stored so that onResume and the adapter's refreshData reload the same day string.
        selectedDate = date;

        // Stays empty when date is null, so the later addAll then adds nothing.
        ArrayList notesForDate = new ArrayList<>();

        // -------------------------------------------------------------
        // Normal Load
        // -------------------------------------------------------------
        if (millis > 0) {
            // Convert to start of day for matching
            Calendar dayCal = Calendar.getInstance();
            dayCal.setTimeInMillis(millis);
            // Zeroing hour, minute, second and millisecond in the local calendar gives local
            // midnight, so a tap time of 15:20 becomes 00:00 of that same day.
            dayCal.set(Calendar.HOUR_OF_DAY, 0);
            dayCal.set(Calendar.MINUTE, 0);
            dayCal.set(Calendar.SECOND, 0);
            dayCal.set(Calendar.MILLISECOND, 0);

            long startOfDay = dayCal.getTimeInMillis();
            // The range covers the whole local day, inclusive on both ends as SQL BETWEEN is:
            // it ends 1 ms before the next day's midnight, 23:59:59.999 (a 23 or 25 hour day too).
            dayCal.add(Calendar.DAY_OF_MONTH, 1);
            long endOfDay = dayCal.getTimeInMillis() - 1;

            ArrayList longDateNotes = new ArrayList<>();
            SQLiteDatabase db = dbHandler.getReadableDatabase();
            // Matches notes by their long_date timestamp alone, whatever their date string says,
            // using bound parameters for both ends of the day.
            Cursor cursor = db.rawQuery("SELECT * FROM notes_table WHERE long_date BETWEEN ? AND ?",
                    new String[]{String.valueOf(startOfDay), String.valueOf(endOfDay)});
            // moveToFirst returns false on an empty result, so the do-while never reads a row from
            // an empty cursor.
            if (cursor.moveToFirst()) {
                do {
                    longDateNotes.add(readNote(cursor));
                } while (cursor.moveToNext());
            }
            cursor.close();
            // Replaces the list instead of clearing it, so the adapter keeps showing its old list
            // until it is reassigned below.
            displayedNotes = longDateNotes;
        }

        // Search using the 'date' String (D/M/Yyyy)
        if (date != null) {
            // This second pass finds notes saved with only a day string. The date = ? test is a
            // plain string comparison, so the stored text must match selectedDate's unpadded form
            // exactly; 05/03 would not match 5/3.
            notesForDate = new ArrayList<>();
            Cursor cursor = dbHandler.getReadableDatabase()
                    .query("notes_table", null, "date = ?", new String[]{date}, null, null, null);
            if (cursor.moveToFirst()) {
                do {
                    // A note's day is its long_date when it has one (matched above), as markNotes
                    // reads it
                    Note note = readNote(cursor);
                    // Skipping rows with a positive long_date keeps a note from being listed
                    // twice, because the time-range query already found it.
                    if (note.longDate <= 0) {
                        notesForDate.add(note);
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        // Time-range matches come first in the list, followed by the notes matched only by their
        // string.
        displayedNotes.addAll(notesForDate);

        // The list and the empty message are toggled together, so exactly one of them is visible.
        if (!displayedNotes.isEmpty()) {
            binding.notesList.setVisibility(View.VISIBLE);
            binding.emptyView.setVisibility(View.GONE);

            if (adapter != null) {
                adapter.items = displayedNotes;
                adapter.notifyDataSetChanged();
            } else {
                // The first non-empty load creates the adapter and its layout manager; an empty
                // first load leaves adapter null and the list hidden.
                adapter = new CalendarNotesAdapter(this, displayedNotes, requireActivity());
                LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
                binding.notesList.setLayoutManager(layoutManager);
                binding.notesList.setAdapter(adapter);
            }
        } else {
            binding.notesList.setVisibility(View.GONE);
            binding.emptyView.setVisibility(View.VISIBLE);
        }
    }

    // Reads one row of notes_table; unparsable numeric columns fall back to defaults
    private Note readNote(Cursor cursor) {
        Note note = new Note();
        // Columns are read by position 0 to 13, so this depends on the column order of
        // notes_table. Unlike the guarded columns, id and mood have no fallback and throw
        // NumberFormatException on a non-numeric value.
        note.id = Integer.parseInt(cursor.getString(0));
        note.title = cursor.getString(1);
        note.content = cursor.getString(2);
        note.date = cursor.getString(3);
        note.time = cursor.getString(4);
        note.mood = Integer.parseInt(cursor.getString(5));
        note.folderName = cursor.getString(6);
        try {
            // The folder id is read as text, and any non-numeric value becomes 0.
            note.folderId = Long.parseLong(cursor.getString(7));
        } catch (NumberFormatException e) {
            note.folderId = 0L;
        }
        note.gravity = cursor.getInt(8);
        try {
            note.textColor = Integer.parseInt(cursor.getString(9));
        } catch (NumberFormatException e) {
            // Falls back to the resource identifier R.color.black, not to a resolved color value.
            note.textColor = R.color.black;
        }
        note.fontName = cursor.getString(10);
        note.background = cursor.getString(11);
        try {
            note.isDark = Integer.parseInt(cursor.getString(12));
        } catch (NumberFormatException e) {
            note.isDark = 0;
        }
        try {
            // A long_date of 0 marks a note with no timestamp; loadNotes and markNotes both test
            // for a value greater than 0.
            note.longDate = Long.parseLong(cursor.getString(13));
        } catch (NumberFormatException e) {
            note.longDate = 0L;
        }
        return note;
    }


    /**
     * Installs the day-select listener and adds one marker for each note with a usable date. It
     * only adds markers, so a caller that wants a fresh set clears them first, as onResume does.
     */
    public final void markNotes() {
        binding.calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {

                // The library calendar's getMonth is 1-based, which is why the java.util.Calendar
                // month fields below subtract one.
                selectedDate = calendar.getDay() + "/" + calendar.getMonth() + "/" + calendar.getYear();

                // Day 1 first: the 31st of today would roll a shorter month over into the next.
                currentMonth.set(Calendar.DAY_OF_MONTH, 1);
                currentMonth.set(Calendar.YEAR, calendar.getYear());
                currentMonth.set(Calendar.MONTH, calendar.getMonth() - 1);

                // Immediately update TextView
                updateMonthTitle();

                // getInstance starts at the current moment and only year, month and day are set,
                // so the time of day stays the clock time; loadNotes truncates it to midnight
                // anyway.
                selectedCalendar = Calendar.getInstance();
                selectedCalendar.set(Calendar.YEAR, calendar.getYear());
                selectedCalendar.set(Calendar.MONTH, calendar.getMonth() - 1);
                selectedCalendar.set(Calendar.DAY_OF_MONTH, calendar.getDay());

                if (selectedCalendar != null) {
                    String selectedTime = calendar.getDay() + "/" + calendar.getMonth() + "/" + calendar.getYear();
                    // Passes both the timestamp and the day string, so notes saved in either form
                    // appear.
                    loadNotes(selectedCalendar.getTimeInMillis(), selectedTime);
                }

                if (selectedCalendar != null) {
                    lastSelectedMillis = selectedCalendar.getTimeInMillis();
                }

                if (selectedCalendar == null) {
                    selectedCalendar = Calendar.getInstance();

                    String selectedTime = calendar.getDay() + "/" + calendar.getMonth() + "/" + calendar.getYear();
                    loadNotes(selectedCalendar.getTimeInMillis(), selectedTime);
                }

                // These two fields keep the last tapped day.
                selectedDateText = calendar.getDay() + "/" + calendar.getMonth() + "/" + calendar.getYear(); // for date text
                selectedMillis = selectedCalendar.getTimeInMillis(); // for milliseconds
            }
        });

        // Every note's day is added as a marker. The long_date value takes priority, and only when
        // it is zero or negative is the "D/M/Y" date string parsed instead. A note with neither
        // (an empty or malformed string) gets no marker.
        for (int i = 0; i < notes.size(); i++) {
            // Elements of the raw list are cast to Note; null entries are skipped by the check
            // below.
            Note note = (Note) notes.get(i);

            Date currentTime = new java.util.Date();


            // The regex needs three runs of digits separated by slashes, so a note with a partial
            // date string and no long_date gets no marker.
            if (note != null && (note.longDate > 0 || note.date.matches("\\d+/\\d+/\\d+"))) {
                int day, month, year;
                if (note.longDate <= 0) {
                    String[] dater = note.date.split("/");
                    day = Integer.parseInt(dater[0]);
                }


                // Extract day, month, year depending on type of date save
                if (note.longDate > 0) {
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(note.longDate);
                    day = cal.get(Calendar.DAY_OF_MONTH);
                    year = cal.get(Calendar.YEAR);
                    // Calendar.MONTH is 0-based, so adding one gives the 1-based month the marker
                    // takes; March comes back as 2 and becomes 3.
                    month = cal.get(Calendar.MONTH) + 1;
                } else {
                    // Extract from String if No milliseconds is found in Database
                    String[] dateParts = note.date.split("/");
                    // String dates are already 1-based and ordered day, month, year, so the three
                    // split parts are used as they are.
                    day = Integer.parseInt(dateParts[0]);
                    month = Integer.parseInt(dateParts[1]);
                    year = Integer.parseInt(dateParts[2]);
                    currentTime.setDate(day);
                    currentTime.setMonth(month);
                    currentTime.setYear(year - 1900);
                }

                // The marker is built from the same day, month and year values, so it lands on the
                // note's local day.
                com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
                calendar.setDay(day);
                calendar.setMonth(month);
                calendar.setYear(year);

                CalendarView calendarView = binding.calendarView;
                // A day with several notes keeps a single mark.
                calendarView.addSchemeDate(calendar);
            }
        }

    }

    /**
     * Shows the stored user picture when one exists and the placeholder otherwise, keeping only
     * one of the two visible. It runs at setup and on every resume, so a picture changed on
     * another screen shows up here.
     */
    public final void updateBackground() {
        Bitmap bp = UserPrefs.getUserPicture(requireActivity());
        if (bp != null) {
            binding.profileImage.setImageBitmap(bp);
            binding.photoPlaceholder.setVisibility(View.GONE);
            binding.profileImage.setVisibility(View.VISIBLE);
        } else {
            binding.photoPlaceholder.setVisibility(View.VISIBLE);
            binding.profileImage.setVisibility(View.GONE);
        }
    }


    /**
     * Formats currentMonth as a short month name and a four-digit year in the device locale; it is
     * called after every change to currentMonth.
     */
    public final void updateMonthTitle() {
        SimpleDateFormat sdf = new SimpleDateFormat("MMM yyyy", Locale.getDefault());
        binding.monthText.setText(sdf.format(currentMonth.getTime()));
    }


    /**
     * Looks up each required child view in turn, storing its ID in missingId before each lookup.
     * The first lookup that returns null ends the chain, and the stored ID then names the missing
     * view in the exception. Only when all of them are found is the binding built and setUpViews
     * run.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root is cast to RelativeLayout when the binding is built, so the layout's
        // top element must be one.
        View view = inflater.inflate(2131558499, null, false);
        int missingId = 2131362010;
        CalendarView calendar = (CalendarView) ViewFinder.findChildViewById(2131362010, view);
        if (calendar != null) {
            missingId = 2131362080;
            RecyclerView notesList = (RecyclerView) ViewFinder.findChildViewById(2131362080, view);
            if (notesList != null) {
                missingId = 2131362087;
                ImageView photoPlaceholder = (ImageView) ViewFinder.findChildViewById(2131362087, view);
                if (photoPlaceholder != null) {
                    missingId = 2131362162;
                    TextView emptyView = (TextView) ViewFinder.findChildViewById(2131362162, view);
                    if (emptyView != null) {
                        missingId = 2131362176;
                        ImageView addButton = (ImageView) ViewFinder.findChildViewById(2131362176, view);
                        if (addButton != null) {
                            missingId = 2131362181;
                            TextView titleText = (TextView) ViewFinder.findChildViewById(2131362181, view);
                            if (titleText != null) {
                                missingId = 2131362329;
                                RipplePulseLayout ripple =
                                        (RipplePulseLayout) ViewFinder.findChildViewById(2131362329, view);
                                if (ripple != null) {
                                    missingId = 2131362332;
                                    ImageView prevButton = (ImageView) ViewFinder.findChildViewById(2131362332, view);
                                    if (prevButton != null) {
                                        missingId = 2131362423;
                                        TextView monthText = (TextView) ViewFinder.findChildViewById(2131362423, view);
                                        if (monthText != null) {
                                            missingId = 2131362577;
                                            ImageView upgradeButton =
                                                    (ImageView) ViewFinder.findChildViewById(2131362577, view);
                                            if (upgradeButton != null) {
                                                missingId = 2131362585;
                                                CircleImageView profileImage =
                                                        (CircleImageView) ViewFinder.findChildViewById(2131362585, view);
                                                if (profileImage != null) {
                                                    missingId = 2131362639;
                                                    ImageView nextButton =
                                                            (ImageView) ViewFinder.findChildViewById(2131362639, view);
                                                    if (nextButton != null) {
                                                        missingId = 2131362675;
                                                        ImageView searchButton =
                                                                (ImageView) ViewFinder.findChildViewById(2131362675, view);
                                                        if (searchButton != null) {
                                                            binding = new CalendarBinding((RelativeLayout) view, calendar,
                                                                    notesList, photoPlaceholder, emptyView, addButton,
                                                                    titleText, ripple, prevButton, monthText,
                                                                    upgradeButton, profileImage, nextButton,
                                                                    searchButton);
                                                            return setUpViews();
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the stored ID into its resource name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Runs once for each view creation, after binding is set. Order matters: dbHandler and
     * currentMonth must exist before updateMonthTitle, markNotes and the button handlers use them.
     */
    private View setUpViews() {
        binding.calendarView.setMonthView(CustomMonthView.class);

        PremiumManager.trackScreen(getContext(), "calendar_screen");
        dbHandler = new DbHandler(requireContext());
        // Starts at the current month; the header and the paging buttons all work from it.
        currentMonth = Calendar.getInstance();


        // Apply theme
        SharedPreferences sp = getActivity().getSharedPreferences("theme_data", 0);
        int themeNo = sp.getInt("themeNo", 0);
        // Theme numbers outside 0 to 44 fall back to Themes.all[0], so a stored 50 uses the first
        // theme.
        Theme selectedTheme = (themeNo >= 0 && themeNo < 45) ?
                Themes.all[themeNo] : Themes.all[0];

        // Light text and white arrows are set only for dark themes; light themes keep the layout's
        // own colors.
        if (selectedTheme.isDark) {
            binding.titleText.setTextColor(getResources().getColor(R.color.white));
            binding.monthText.setTextColor(getResources().getColor(R.color.white));

            // Set white tint for arrow buttons
            UiUtils.tintImage(binding.prevButton, R.color.white, getActivity());
            UiUtils.tintImage(binding.nextButton, R.color.white, getActivity());
        }

        updateMonthTitle();

        // For dark themes the search icon is tinted white and the week bar gets a transparent
        // background with white text.
        if (selectedTheme.isDark) {
            binding.searchButton.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));

            // Force calendar view's month header to white
            CalendarView calendarView = binding.calendarView;
            // Transparent background, white text for the week bar
            calendarView.setWeeColor(android.R.color.transparent, Color.WHITE);
        }


        binding.profileImage.setOnClickListener(new ActionClickListener(this, 9));
        binding.photoPlaceholder.setOnClickListener(new NavigationClickListener(this, 15));

        binding.searchButton.setOnClickListener(v -> startActivity(new Intent(getActivity(), SearchActivity.class)));

        // Create Round drawable dynamically
        int circleSize = (int) (getResources().getDisplayMetrics().density * 10.0F); // 10dp size
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.setIntrinsicHeight(circleSize);
        circle.setIntrinsicWidth(circleSize);
        circle.getPaint().setColor(getResources().getColor(R.color.black));


        binding.addButton.setOnClickListener(new ClickDispatcher(this, 15));
        binding.ripple.startRippleAnimation();

        // This pages the calendar on, then moves currentMonth and the calendar to day 1 of the
        // next month. Calendar.add rolls the year, so December plus one becomes January.
        binding.nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                CalendarView calendarView = binding.calendarView;
                // scrollToNext pages the view, and scrollToCalendar then pins it to day 1 of
                // currentMonth, so the view and currentMonth show the same month.
                calendarView.scrollToNext(true);

                currentMonth.add(Calendar.MONTH, 1);
                // Adding 1 converts the 0-based Calendar.MONTH into the 1-based month the view
                // takes, matching markNotes.
                binding.calendarView.scrollToCalendar(currentMonth.get(Calendar.YEAR), currentMonth.get(Calendar.MONTH) + 1, 1);
                updateMonthTitle();
            }
        });

        binding.prevButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Mirrors the next button; stepping back from January gives December of the
                // previous year, because Calendar.add carries into YEAR.
                currentMonth.add(Calendar.MONTH, -1);
                CalendarView calendarView = binding.calendarView;
                calendarView.scrollToPre(true);

                binding.calendarView.scrollToCalendar(currentMonth.get(Calendar.YEAR), currentMonth.get(Calendar.MONTH) + 1, 1);

                updateMonthTitle();
            }
        });

        // markNotes iterates this list, so it must be read first.
        notes = dbHandler.getAllNotes();

        updateBackground();


        markNotes();


        binding.upgradeButton.setOnClickListener(new MoodClickListener(this, 9));

        // accentColor is used as a color resource ID and resolved through getResources.
        binding.addButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(selectedTheme.accentColor)));

        return binding.root;
    }


    @Override
    public final void onResume() {
        super.onResume();
        // The upgrade button is hidden for premium users and shown otherwise, checked again on
        // every resume.
        binding.upgradeButton.setVisibility(PremiumManager.isPremium() ? View.GONE : View.VISIBLE);
        notes = dbHandler.getAllNotes();
        CalendarView calendarView = binding.calendarView;
        // The marks are cleared, then markNotes rebuilds them from the freshly read notes. Days
        // whose notes were removed elsewhere therefore lose their mark.
        calendarView.clearSchemeDate();
        markNotes();
        updateBackground();
        // Before any tap, selectedCalendar is set to the current moment and selectedDate is still
        // null, so only the time-range search runs and today's notes are listed. Later resumes
        // reload the last tapped day.
        if (selectedCalendar != null) {
            loadNotes(selectedCalendar.getTimeInMillis(), selectedDate);
        } else {
            selectedCalendar = Calendar.getInstance();
            loadNotes(selectedCalendar.getTimeInMillis(), selectedDate);
        }
    }
}
