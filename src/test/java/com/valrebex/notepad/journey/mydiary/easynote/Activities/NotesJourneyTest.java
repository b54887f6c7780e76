/*
 * Checks the notes features end to end: the home list, the preview, favourites, deletion, search,
 * the image viewers and recordings. Each test drives the UI through NoteSteps and reads the
 * results back from the views and from DbHandler. Native graphics mode makes bitmaps hold real
 * pixels, so PICTURE_COLOUR can be read back from decoded images. Notes get ids from 1 in the
 * order they are made, and tests rely on this for ids such as "1" and "2".
 */
package com.valrebex.notepad.journey.mydiary.easynote.Activities;

import static com.valrebex.notepad.journey.mydiary.easynote.Activities.NoteSteps.PICTURE_COLOUR;
import static com.valrebex.notepad.journey.mydiary.easynote.Activities.NoteSteps.addNote;
import static com.valrebex.notepad.journey.mydiary.easynote.Activities.NoteSteps.pickPicture;
import static com.valrebex.notepad.journey.mydiary.easynote.Activities.NoteSteps.picassoImage;
import static com.valrebex.notepad.journey.mydiary.easynote.Activities.NoteSteps.save;
import static com.valrebex.notepad.journey.mydiary.easynote.Activities.NoteSteps.start;
import static com.valrebex.notepad.journey.mydiary.easynote.Activities.NoteSteps.text;
import static com.valrebex.notepad.journey.mydiary.easynote.AppDriver.back;
import static com.valrebex.notepad.journey.mydiary.easynote.AppDriver.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.valrebex.notepad.journey.mydiary.easynote.AppDriver;
import com.valrebex.notepad.journey.mydiary.easynote.DatabaseClasses.DbHandler;
import com.valrebex.notepad.journey.mydiary.easynote.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.screens.CalendarFragment;
import models.Note;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** The notes jobs, each run from the app's start with notes made through the editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotesJourneyTest {
    @Test
    public void homeListShowsTheNotesMadeInTheEditor() {
        Activity main = start();
        // Trip gets a picture and a background, and Work gets neither; this lets the row checks
        // below tell them apart.
        addNote(main, "Trip", "Sea shore", editor -> {
            pickPicture(editor);
            // a background from the editor's picker (0 is the theme's colour, 1 and 2 need premium)
            editor.binding.backgroundButton.performClick();
            // The idle lets the picker fill its pages. The child at index 3 of the first page is
            // then the first choice past those the comment above describes.
            AppDriver.idle(500);
            ((RecyclerView) editor.viewPager.getChildAt(0)).getChildAt(3).performClick();
        });
        addNote(main, "Work", "Long day", null);

        RecyclerView list = main.findViewById(R.id.notes_list);
        // Both notes show as rows.
        assertEquals(2, list.getChildCount());
        // getAllNotes reads the table in row order: the first note made comes first
        View first = list.getChildAt(0);
        assertEquals("Trip", text(first, R.id.tvTitle));
        assertEquals("Work", text(list.getChildAt(1), R.id.tvTitle));
        // The list shows the date as day/month/year followed by a space.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy ", Locale.getDefault()).format(new Date()), text(first, R.id.tvDate));
        Note trip = (Note) new DbHandler(main).getAllNotes().get(0);
        // The row's mood icon is the drawable resource stored as the note's mood.
        assertEquals(trip.mood, shadowOf(((ImageView) first.findViewById(R.id.ivNote)).getDrawable()).getCreatedFromResId());
        // the note's background picture and the count of its attached images
        assertEquals(View.VISIBLE, first.findViewById(R.id.pictureView).getVisibility());
        assertNotNull(((BitmapDrawable) ((ImageView) first.findViewById(R.id.pictureView)).getDrawable()).getBitmap());
        // The count shows "1" for the one attached image.
        assertEquals("1", text(first, R.id.tvUnreadCount));
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.pictureView).getVisibility());
    }

    @Test
    public void tappingANoteOpensItsPreview() {
        Activity main = start();
        addNote(main, "Trip", "Sea shore", NoteSteps::pickPicture);

        // openNote taps the row and expects the preview to open.
        PreviewNotesActivity preview = openNote(main, 0);
        assertEquals("Trip", preview.binding.titleTv.getText().toString());
        assertEquals("Sea shore", preview.binding.noteTextTv.getText().toString());
        Date now = new Date();
        assertEquals(new SimpleDateFormat("dd", Locale.getDefault()).format(now), preview.binding.dayOfMonthTv.getText().toString());
        assertEquals(new SimpleDateFormat("MMM yyyy", Locale.getDefault()).format(now), preview.binding.monthYearTv.getText().toString());
        assertEquals(preview.note.mood, shadowOf(preview.binding.moodIv.getDrawable()).getCreatedFromResId());
        // the picked image follows the title and the text
        Bitmap image = ((BitmapDrawable) ((ImageView) preview.binding.contentLayout.getChildAt(2).findViewById(R.id.imageIv)).getDrawable()).getBitmap();
        // The centre pixel matches the fill colour, which shows that the picked PNG itself was
        // decoded into the preview.
        assertEquals(PICTURE_COLOUR, image.getPixel(image.getWidth() / 2, image.getHeight() / 2));
    }

    @Test
    public void starMarksAFavouriteThatTheFavouritesScreenListsUntilUnmarked() {
        Activity main = start();
        addNote(main, "Trip", "Sea shore", null);
        PreviewNotesActivity preview = openNote(main, 0);
        // The first star tap marks the note; back from the preview and back to main return to the
        // start.
        preview.binding.favouriteIv.performClick();
        preview.onBackPressed();
        back(main);

        FavouritesActivity favourites = openFavourites(main);
        RecyclerView list = favourites.binding.recyclerView;
        assertEquals(1, list.getChildCount());
        assertEquals("Trip", text(list.getChildAt(0), R.id.tvTitle));

        // Opening the note from favourites and tapping the star again unmarks it. Coming back
        // empties the list, which hides it and shows the empty text.
        list.getChildAt(0).performClick();
        preview = open(favourites, PreviewNotesActivity.class);
        preview.binding.favouriteIv.performClick();
        preview.onBackPressed();
        back(favourites);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, favourites.binding.emptyText.getVisibility());
    }

    @Test
    public void deleteAsksAndOnYesRemovesTheNoteItsAttachmentsAndItsFavourite() {
        Activity main = start();
        addNote(main, "Trip", "Sea shore", NoteSteps::pickPicture);
        PreviewNotesActivity preview = openNote(main, 0);
        preview.binding.favouriteIv.performClick();
        // The id is kept before deletion, because the preview finishes. It is a String, so it is
        // parsed for getNoteById.
        String id = preview.noteId;

        // The option button asks for confirmation, and the positive button deletes.
        preview.binding.optionIv.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle(100);
        assertTrue(preview.isFinishing());
        back(main);

        DbHandler db = new DbHandler(main);
        // The note, its attachment rows and its favourite row are all gone, and home shows its
        // empty layout.
        assertNull(db.getNoteById(Integer.parseInt(id)));
        assertTrue(db.getOtherViewsForNote(id).isEmpty());
        assertTrue(db.getFavouritesForNote(id).isEmpty());
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty_layout).getVisibility());
    }

    @Test
    public void aRowThatTakesTheDeletedNotesPlaceShowsNoCountsOfIt() {
        Activity main = start();
        addNote(main, "Trip", "Sea shore", NoteSteps::pickPicture);
        addNote(main, "Work", "Long day", null);
        RecyclerView list = main.findViewById(R.id.notes_list);
        // A long tap on Trip asks to delete it. Work then moves to position 0, and the rebound row
        // must hide the count and second icon, which Trip's picture had set.
        list.getChildAt(0).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle(1000);
        View row = list.getChildAt(0);
        assertEquals("Work", text(row, R.id.tvTitle));
        assertEquals(View.GONE, row.findViewById(R.id.tvUnreadCount).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.secondIcon).getVisibility());
    }

    @Test
    public void aNoteWithoutAReadableDateIsListedWithNone() {
        // a note of an older version: no millisecond date, and a date text that does not parse
        Note old = new Note();
        old.title = "Old";
        old.content = "";
        old.date = "";
        new DbHandler(AppDriver.app()).insertNote(old);
        View row = ((RecyclerView) start().findViewById(R.id.notes_list)).getChildAt(0);
        assertEquals("Old", text(row, R.id.tvTitle));
        assertEquals("", text(row, R.id.tvDate));
    }

    @Test
    public void thePreviewOfANoteThatIsGoneOpensEmpty() {
        start();
        // No note exists, so the preview for "7" opens with a null note and an empty title.
        PreviewNotesActivity preview = (PreviewNotesActivity) AppDriver.start(
                new Intent(AppDriver.app(), PreviewNotesActivity.class).putExtra("notesId", "7"));
        assertNull(preview.note);
        assertEquals("", preview.binding.titleTv.getText().toString());
    }

    @Test
    public void searchFindsNotesByAWordOfTitleOrText() {
        Activity main = start();
        addNote(main, "Trip", "Sea shore", null);
        addNote(main, "Work", "Long day", null);
        selectTab(main, 1);
        // The search button is on tab 1's calendar fragment, which is selected first.
        fragment(main, CalendarFragment.class).binding.searchButton.performClick();
        SearchActivity search = open(main, SearchActivity.class);

        // A lower-case "trip" still finds "Trip", and "day" is found in Work's text.
        search.binding.searchInput.setText("trip");
        assertEquals("Trip", onlyTitle(search));
        search.binding.searchInput.setText("day");
        assertEquals("Work", onlyTitle(search));
        search.binding.searchInput.setText("mountain");
        // The idle lets the filter run before the empty state is checked.
        AppDriver.idle(100);
        assertEquals(0, search.binding.resultsList.getChildCount());
        assertEquals(View.VISIBLE, search.binding.emptyMessage.getVisibility());
    }

    @Test
    public void anImageOpensTheSingleImageViewAndTheSlider() {
        Activity main = start();
        main.findViewById(R.id.add_button).performClick();
        AddNoteActivity editor = open(main, AddNoteActivity.class);
        editor.binding.titleEdit.setText("Trip");
        pickPicture(editor);
        // neither the preview nor the slider opens the single image view: the editor's picked image does
        editor.binding.attachmentContainer.getChildAt(0).findViewById(R.id.img_view).performClick();
        SingleImagePreviewActivity single = open(editor, SingleImagePreviewActivity.class);
        // A width of 40 matches the 40x30 picture that pickPicture made.
        assertEquals(40, ((BitmapDrawable) picassoImage(single.findViewById(R.id.image_full))).getBitmap().getWidth());
        single.findViewById(R.id.back_iv).performClick();
        assertTrue(single.isFinishing());
        back(editor);
        // Saving after the viewer has closed stores the note with its one image.
        save(editor, main);

        PreviewNotesActivity preview = openNote(main, 0);
        // Child 2 of the preview is the image, and it opens the slider with a single page.
        preview.binding.contentLayout.getChildAt(2).performClick();
        ImagesSliderActivity slider = open(preview, ImagesSliderActivity.class);
        ViewPager pager = slider.binding.viewPager;
        assertEquals(1, pager.getAdapter().getCount());
        ImageView page = pager.getChildAt(0).findViewById(R.id.imageView);
        assertNotNull(((BitmapDrawable) page.getDrawable()).getBitmap());
    }

    @Test
    public void deleteFromTheListRemovesTheAttachmentsOfThatNoteOnly() {
        Activity main = start();
        addNote(main, "Trip", "Sea shore", NoteSteps::pickPicture);
        addNote(main, "Work", "Long day", NoteSteps::pickPicture);
        RecyclerView list = main.findViewById(R.id.notes_list);
        // Deletes Trip, the first note (id 1). Work's attachment (note 2) must survive.
        list.getChildAt(0).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle(1000);

        DbHandler db = new DbHandler(main);
        assertNull(db.getNoteById(1));
        assertTrue(db.getOtherViewsForNote("1").isEmpty());
        assertEquals(1, db.getOtherViewsForNote("2").size());
        assertEquals(1, list.getChildCount());
        assertEquals("Work", text(list.getChildAt(0), R.id.tvTitle));
    }

    @Test
    public void aFavouriteWhoseNoteTheEditorDeletedIsNotListed() {
        Activity main = start();
        addNote(main, "Trip", "Sea shore", null);
        PreviewNotesActivity preview = openNote(main, 0);
        // Marks the note as a favourite before the editor deletes it.
        preview.binding.favouriteIv.performClick();
        // the preview's edit button, then the editor's delete (which leaves the favourite row)
        preview.binding.actionIv.performClick();
        AddNoteActivity editor = open(preview, AddNoteActivity.class);
        editor.binding.deleteButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The editor's delete runs its animation and then starts a new MainActivity, which
        // replaces main.
        AppDriver.idle(10_000);
        main = AppDriver.next(MainActivity.class);
        // The favourite row for note 1 still exists, yet the favourites screen lists nothing for
        // it.
        assertEquals(1, new DbHandler(main).getFavouritesForNote("1").size());

        FavouritesActivity favourites = openFavourites(main);
        assertEquals(0, favourites.binding.recyclerView.getChildCount());
    }

    @Test
    public void aRecordingAttachedInTheEditorShowsInThePreview() {
        Activity main = start();
        addNote(main, "Walk", "Birds", editor -> {
            // the editor's attachment sheet, "voice", and the document picker's answer
            editor.binding.imageDeleteButton.performClick();
            // The editor's attachment popup; voiceRecord starts the document picker for a result.
            editor.popupWindow.getContentView().findViewById(R.id.voiceRecord).performClick();
            Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
            ContentValues audio = new ContentValues();
            audio.put(MediaStore.Audio.Media.DISPLAY_NAME, "birds.mp3");
            audio.put(MediaStore.Audio.Media.MIME_TYPE, "audio/mpeg");
            // Inserting into Robolectric's media store gives a Uri that carries a display name;
            // the preview shows that name for the recording.
            Uri uri = editor.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, audio);
            shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        });

        // Child 2 of the preview is the recording, after the title and the text.
        View recording = openNote(main, 0).binding.contentLayout.getChildAt(2);
        assertEquals("birds.mp3", text(recording, R.id.linkNameTV));
    }

    private static PreviewNotesActivity openNote(Activity main, int row) {
        ((RecyclerView) main.findViewById(R.id.notes_list)).getChildAt(row).performClick();
        return open(main, PreviewNotesActivity.class);
    }

    /** Settings tab, favourites row. */
    private static FavouritesActivity openFavourites(Activity main) {
        // Tab 4 is settings, and row_b there opens favourites.
        selectTab(main, 4);
        main.findViewById(R.id.row_b).performClick();
        return open(main, FavouritesActivity.class);
    }

    private static void selectTab(Activity main, int index) {
        ((TabLayout) main.findViewById(R.id.main_tab_layout)).getTabAt(index).view.performClick();
        AppDriver.idle(1000);
    }

    private static <T extends Fragment> T fragment(Activity main, Class<T> type) {
        // Searches only; the caller must first select the tab whose fragment it wants.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    private static String onlyTitle(SearchActivity search) {
        // Idles so that the search results bind, then requires exactly one match.
        AppDriver.idle(100);
        RecyclerView list = search.binding.resultsList;
        assertEquals(1, list.getChildCount());
        return text(list.getChildAt(0), R.id.tvTitle);
    }
}
