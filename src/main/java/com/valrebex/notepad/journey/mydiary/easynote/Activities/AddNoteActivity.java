/*
 * Runs the screen that creates or edits a single note: title, body, mood icon, date header, window
 * background, and a column of image and recording rows inside the binding's attachment container.
 * onCreate binds every view, throwing on the first one missing, and reads the theme and mood set
 * from shared preferences. It then fills the background catalog and either loads the note named by
 * the "notesId" extra through DbHandler or sets up a blank note and opens the mood picker. Text
 * color, typeface and alignment live in fields and are pushed to the title, body and each row, so
 * rows added later inherit them. saveAttachmentsToDb writes the rows to other_views_table.
 */
package com.valrebex.notepad.journey.mydiary.easynote.Activities;

import com.valrebex.notepad.journey.mydiary.easynote.AudioRecorder.RecordTimer;
import com.valrebex.notepad.journey.mydiary.easynote.AudioRecorder.TickRunnable;

import databinding.NoteBinding;
import app.listeners.AddNoteClickListener;
import app.listeners.AddNoteTabSyncListener;
import app.listeners.ClickActionListener;
import app.listeners.DismissDialogListener;
import app.listeners.EditTextFocusListener;
import app.listeners.NoteDeleteConfirmListener;
import app.listeners.NoteEditorClickListener;
import app.listeners.EmojiPickerClickListener;
import app.util.MoodSetFlag;
import app.util.IconSets;
import app.util.ImageUtils;
import app.util.UiUtils;
import models.NoteItem;
import models.Note;
import models.NoteAttachment;
import state.AppOpenState;
import themes.Theme;
import themes.Themes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aghajari.emojiview.view.AXEmojiEditText;
import com.aghajari.emojiview.view.AXEmojiPopup;
import com.aghajari.emojiview.view.AXEmojiView;
import com.airbnb.lottie.LottieAnimationView;
import com.valrebex.notepad.journey.mydiary.easynote.AudioRecorder.WaveformView;
import com.valrebex.notepad.journey.mydiary.easynote.DatabaseClasses.DbHandler;
import com.valrebex.notepad.journey.mydiary.easynote.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.skydoves.balloon.ArrowOrientation;
import com.skydoves.balloon.ArrowPositionRules;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.BalloonAnimation;
import com.skydoves.balloon.BalloonSizeSpec;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import app.listeners.FocusListener;
import app.listeners.EditorItemClickListener;
import adapters.MoodBalloonAdapter;

import adapters.TabPagerAdapter;

import callbacks.BackgroundListener;

import views.ViewFinder;

public class AddNoteActivity extends AppCompatActivity implements BackgroundListener {
    /**
     * Shared by pauseRecording and stopRecording, which both remove its tickRunnable from its
     * handler to stop the ticking. Only stopRecording also resets duration to 0, so a paused
     * recording keeps its elapsed time.
     */
    public RecordTimer recordTimer;
    /**
     * These recording views are used by pauseRecording and stopRecording without null checks, and
     * none of them is assigned in this class, so they must be set before either method runs.
     */
    public ImageButton micButton;
    public ImageButton saveRecordButton;
    public TextView timerText;
    public TextView statusText;
    public ImageView playPauseIcon;
    public WaveformView waveformView;
    public RelativeLayout recordingLayout;
    public RelativeLayout playbackLayout;
    public RelativeLayout saveLayout;
    public ImageView recordIcon;
    public ImageView playIcon;
    public ImageView pauseIcon;
    public ImageView closeIcon;
    /**
     * Row alignment code. 0, 1 and 2 each pick a gravity that addImageNote, addRecordingNote and
     * the image-pick result apply to a new row's description, and to the image layout of image
     * rows. -1 or any other value leaves the row with its layout defaults. loadNote copies the
     * stored gravity here only when it is 0, 1 or 2.
     */
    public int defaultGravity = 0;
    public RecyclerView recyclerView;
    /**
     * Stored gravity of the note being edited, set by loadNote; it stays 0 for a new note.
     */
    public int noteGravity;

    public RelativeLayout imageLayout;
    public AXEmojiEditText descriptionEdit;


    /**
     * Typeface of the loaded note. It is null until loadNote or setNoteFont sets it, and each
     * row-adding method applies it to the new row's description only when it is non-null.
     */
    public Typeface noteTypeface;
    public NoteBinding binding;
    /**
     * Chosen in onCreate from the "theme_data" preferences. It supplies the background, accent and
     * primary colors, and the isDark flag used for new notes and for stored notes that have no
     * background.
     */
    public Theme currentTheme;

    public DbHandler dbHandler;
    /**
     * Holds the "notesId" extra. A non-null value selects edit mode in onCreate, must parse as an
     * int in loadNote, and tags every row saveAttachmentsToDb writes.
     */
    public String noteId;
    public final NoteAttachment attachmentEntry = new NoteAttachment();

    public MediaPlayer mediaPlayer;
    /**
     * Drawable resource id of the mood shown in moodImage; 0 when the mood set is empty.
     */
    public int currentMood;
    public AXEmojiEditText emojiEdit;


    public Dialog permissionDialog;
    public MediaRecorder mediaRecorder;
    public String recordingPath = "";
    public boolean isRecording = false;
    public final String[] recordPermissions = {"android.permission.RECORD_AUDIO"};
    public boolean hasAudioPermission = false;
    public String recordingName = "";
    public boolean isPaused = false;
    public boolean skipResume = false;



    public long startTime;
    /**
     * Creation time of a loaded note in epoch milliseconds. It is note.longDate when that is
     * positive, and otherwise the parsed "dd/MM/yyyy" string at midnight in the default time zone.
     * It stays 0 for a new note.
     */
    public long createdMillis = 0L;
    /**
     * For a new note, the "date" intent extra in epoch milliseconds. It is 0 when the extra is
     * absent, in which case calendar keeps the time the activity was constructed.
     */
    public long reminderMillis = 0L;
    /**
     * Holds the current time from construction on. updateDateViews formats whatever time it holds;
     * onCreate moves it to the intent date and loadNote to the note's positive longDate before the
     * header is written.
     */
    public final Calendar calendar = Calendar.getInstance();

    public int themeColorRes;


    public PopupWindow emojiPopup;
    /**
     * The emoji keyboard popup built by toggleEmojiPopup, and null after that method closes it.
     * onBackPressed dismisses it but keeps the reference, which toggleEmojiPopup then treats as
     * not showing.
     */
    public AXEmojiPopup emojiPopupHelper;


    public Bitmap backgroundBitmap;
    /**
     * note.background of a loaded note: either an internal image name or Base64 image text. null,
     * which is the default and a new note's value, makes loadNote paint the theme background color
     * instead.
     */
    public String backgroundPath = null;

    /**
     * Set by applyThemeOption: this same literal when a catalog drawable becomes the window
     * background, and null when the theme color is used instead.
     */
    public String backgroundType = "Defualt";
    /**
     * Drawable id of the catalog background last chosen in applyThemeOption; 0 until one is
     * chosen. backgroundBitmap holds that drawable decoded, or keeps its old value when decoding
     * throws.
     */
    public int backgroundResId = 0;
    /**
     * One-shot switch read by onPause: while true, each pause sets AppOpenState.appOpen to true.
     * openCamera and onBackPressed clear it so that the pause they cause leaves the flag alone;
     * onPause then restores it to true for the next pause.
     */
    public boolean shouldResetPause = true;


    /**
     * NoteAttachment records that loadNote gets from DbHandler.getOtherViewsForNote. It is a raw
     * list, which loadNote casts to NoteAttachment when iterating.
     */
    public ArrayList noteEntries = new ArrayList<>();
    public boolean isLocked = false;
    public boolean isEditingExisting = false;
    public boolean hasChanges = false;


    public String selectedTabTitle = null;
    /**
     * Six titles in a fixed order: all, colorful, light, simple, floral, sky. applyThemeOption
     * reads the selected tab's title from this list by tab position, so the tab positions must
     * line up with this order.
     */
    public ArrayList tabTitles;


    public FocusListener focusListener = null;


    /**
     * Gravity the note opened with: the stored gravity for an existing note (copied from
     * noteGravity in onCreate) and 0 for a new one.
     */
    public int initialGravity = 0;
    /**
     * -1 until set. 1 marks a dark background and 0 a light one, matching the isDark values
     * loadNote reads.
     */
    public int noteIsDark = -1;
    /**
     * Static catalog of background choices, rebuilt by each onCreate, so it holds the list of the
     * instance created most recently. Entry 0 follows the current theme's isDark; the other 57
     * entries are fixed drawables, each with a category title.
     */
    public static ArrayList noteItems;
    public TabLayout tabLayout;
    public TabPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public ProgressBar progressBar;
    public LinearLayout containerLayout;

    /** The open popup of the editor: the attachment sheet, the format popup or the background picker. */
    public PopupWindow popupWindow;
    /** The date picked in the date picker; 0 until one is picked. */
    public long selectedDate = 0L;
    /** True when the note was started from a folder (extra "true"). */
    public boolean isFromFolder = false;
    public boolean isSaving = false;
    public boolean keyboardOpen = false;
    /** Views of the format popup, replaced each time it opens. */
    public RecyclerView fontRecycler;
    public ImageView alignStartIcon;
    public ImageView alignCenterIcon;
    public ImageView alignEndIcon;
    public View alignStartLayout;
    public View alignCenterLayout;
    public View alignEndLayout;
    public ImageView paintIcon;
    /** A button of the premium background popup, replaced each time it opens. */
    public View premiumButton;

    /**
     * Posted 500 ms after onCreate for a new note: the mood balloon can only show once the window
     * is attached, and the mood image's click listener is set only after onCreate's performClick.
     */
    public final void showMoodPickerLater() {
        showMoodPicker();
    }

    /**
     * Walks the attachment rows in on-screen order and inserts one other_views_table record per
     * row, each tagged with activity.noteId. A row counts as a recording when it has a txt_resd
     * view and as an image when it has img_view. resource_id stores the row's layout id, link_view
     * or image_view_layout, which loadNote compares later to decide how to rebuild the row.
     */
    public static void saveAttachmentsToDb(AddNoteActivity activity) {
        for (int i = 0; i < activity.binding.attachmentContainer.getChildCount(); i++) {
            View view = activity.binding.attachmentContainer.getChildAt(i);
            String description = String.valueOf(((AXEmojiEditText) view.findViewById(R.id.ed_desc)).getText());
            TextView recNameView = view.findViewById(R.id.txt_resd);
            TextView recPathView = view.findViewById(R.id.tv_path);
            ImageView imgView = view.findViewById(R.id.img_view);
            RelativeLayout relLimage = view.findViewById(R.id.relLimage);

            // One NoteAttachment instance is reused for every row this method writes.
            NoteAttachment otherViewEntry = activity.attachmentEntry;
            otherViewEntry.noteId = activity.noteId;
            // Recording rows come from link_view, which holds txt_resd and tv_path. The image
            // fields are nulled so that values left from an earlier image row are not written with
            // this one.
            if (recNameView != null) {
                Log.d("NotesTAG", "recording code is not null");
                otherViewEntry.recName = recNameView.getText().toString();
                otherViewEntry.recPath = recPathView.getText().toString();
                otherViewEntry.recordingDesc = description;
                otherViewEntry.resourceId = R.layout.link_view;
                otherViewEntry.recPath = recPathView.getText().toString();
                otherViewEntry.image = null;
                otherViewEntry.imgDesc = null;
            }
            // Runs after the recording block, so if a row had both views the image values would
            // win and the recording fields would end up null.
            if (imgView != null) {
                imgView.setDrawingCacheEnabled(true);
                // The image comes from the view's drawing cache, i.e. what is drawn on screen at
                // its current size, and is written through ImageUtils.saveToInternalStorage. Only the file
                // name is stored; loadNote resolves it again with ImageUtils.fileExists and
                // loadImage.
                String path = ImageUtils.saveToInternalStorage(activity, imgView.getDrawingCache()).getPath();
                otherViewEntry.image = new File(path).getName();
                otherViewEntry.imgDesc = description;
                otherViewEntry.resourceId = R.layout.image_view_layout;
                otherViewEntry.recName = null;
                otherViewEntry.recordingDesc = null;
                otherViewEntry.recPath = null;
            }

            // The database is opened and closed once per row. With an empty container the loop
            // body never runs, and nothing is opened or written.
            SQLiteDatabase db = activity.dbHandler.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("resource_id", otherViewEntry.resourceId);
            values.put("rec_name", otherViewEntry.recName);
            values.put("rec_path", otherViewEntry.recPath);
            values.put("image", otherViewEntry.image);
            values.put("noteId", otherViewEntry.noteId);
            values.put("img_desc", otherViewEntry.imgDesc);
            values.put("recording_desc", otherViewEntry.recordingDesc);
            db.insert("other_views_table", null, values);
            db.close();
        }

    }


    /**
     * Starts the system capture intent with request code 102. onActivityResult reads the returned
     * thumbnail Bitmap and passes it to addImageNote.
     */
    public final void openCamera() {

        // Both flags are lowered before leaving for the camera app, so the onPause caused by that
        // switch does not set appOpen to true.
        AppOpenState.getInstance().appOpen = false;
        shouldResetPause = false;

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            startActivityForResult(cameraIntent, 102);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, getResources().getString(R.string.no_camera_app), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Pauses an active recording only on API 24 and later, where MediaRecorder.pause exists; on
     * older versions nothing happens and isPaused stays false. The icon switches back to the
     * record drawable and the timer's tick callback is removed, leaving its duration unchanged.
     */
    public final void pauseRecording() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mediaRecorder.pause();
            isPaused = true;
            playPauseIcon.setImageResource(R.drawable.ic_record);
            RecordTimer timer = this.recordTimer;
            ((Handler) timer.handler).removeCallbacks((TickRunnable) timer.tickRunnable);
        }
    }


    /**
     * item.isDark selects the tint note_icon_light for dark items or note_icon_dark for light ones, and
     * sets noteIsDark to 1 or 0 to match.
     */
    public final void applyThemeOption(NoteItem item, int position) {

        // The whole body runs under an OutOfMemoryError catch because decoding a full drawable
        // into backgroundBitmap can exhaust the heap. When that happens, the steps already done
        // stay applied and a toast is shown.
        try {

            if (item.isDark) {
                noteIsDark = 1;


                UiUtils.tintImage(binding.backButton, R.color.note_icon_light, this);
                binding.deleteButton.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.note_icon_light)));
                binding.timeText.setTextColor(getResources().getColor(R.color.note_icon_light));
            } else {
                noteIsDark = 0;


                UiUtils.tintImage(binding.backButton, R.color.note_icon_dark, this);
                binding.deleteButton.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.note_icon_dark)));
                binding.timeText.setTextColor(getResources().getColor(R.color.note_icon_dark));
            }


            // The title is read only when the selected position maps to a real tab. With no tab
            // selected the position is -1, getTabAt returns null, and selectedTabTitle keeps its
            // previous value.
            if (tabLayout.getTabAt(tabLayout.getSelectedTabPosition()) != null) {
                selectedTabTitle = (String) tabTitles.get(tabLayout.getSelectedTabPosition());
            }


            // Sets the text color automatically. A dark item switches the text to note_icon_light
            // when the current color is note_icon_dark or unset (0). A light item switches it to
            // note_icon_dark when the current color is note_icon_light, -1 or 0. Any other chosen
            // color is kept, so a custom color survives a change of background.
            if ((item.isDark && (selectedTextColor == getResources().getColor(R.color.note_icon_dark) || selectedTextColor == 0))
                    || (item.isDark && selectedTextColor == 0)) {

                applyTextColor(getResources().getColor(R.color.note_icon_light));
            } else {
                if ((!item.isDark && (selectedTextColor == getResources().getColor(R.color.note_icon_light) || selectedTextColor == -1))
                        || (!item.isDark && selectedTextColor == 0)) {

                    applyTextColor(getResources().getColor(R.color.note_icon_dark));
                }
            }
            // Links the tabs to the pager when a pager exists. A tab-sync listener is then added
            // on each call of this method.
            if (viewPager != null) {
                tabLayout.setupWithViewPager(viewPager);


            }
            tabLayout.addOnTabSelectedListener(new AddNoteTabSyncListener(this, viewPager));

            // Only the literal title "All" together with position 0 restores the theme background
            // color and sets backgroundType to null. Any other tab or position paints
            // item.imageRes and records it in backgroundResId.
            if (selectedTabTitle != null && selectedTabTitle.equals("All") && position == 0) {

                getWindow().getDecorView().setBackgroundColor(getResources().getColor(currentTheme.backgroundColor));
                backgroundType = null;
            } else {
                backgroundType = "Defualt";
                backgroundResId = item.imageRes;
                getWindow().getDecorView().setBackgroundResource(backgroundResId);
                try {
                    // Keeps a decoded copy of the same drawable. A decoding exception is only
                    // logged and leaves backgroundBitmap as it was.
                    backgroundBitmap = BitmapFactory.decodeResource(getResources(), backgroundResId);

                } catch (Exception e) {
                    e.printStackTrace();

                }

            }

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            Toast.makeText(this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Applies the typeface to each row's description field and skips rows without ed_desc. As a
     * side effect, imageLayout and descriptionEdit end up holding the last row's views, or null
     * where that row lacks them. An empty container leaves both unchanged.
     */
    public final void setNoteTypeface(Typeface typeface) {

        for (int i = 0; i < binding.attachmentContainer.getChildCount(); i++) {
            View row = binding.attachmentContainer.getChildAt(i);
            ImageView imageView = row.findViewById(R.id.img_view);
            imageLayout = row.findViewById(R.id.relLimage);
            descriptionEdit = row.findViewById(R.id.ed_desc);
            if (descriptionEdit != null) {
                descriptionEdit.setTypeface(typeface);
            }
        }
    }

    /**
     * Same walk as setNoteTypeface, this time setting the given gravity on each row's image layout
     * and description. loadNote calls it before any loaded rows exist, so those rows get their
     * alignment from defaultGravity as they are added.
     */
    public final void setNoteGravity(int gravity) {


        for (int i = 0; i < binding.attachmentContainer.getChildCount(); i++) {
            View row = binding.attachmentContainer.getChildAt(i);
            ImageView imageView = row.findViewById(R.id.img_view);
            imageLayout = row.findViewById(R.id.relLimage);
            descriptionEdit = row.findViewById(R.id.ed_desc);
            if (imageLayout != null) {
                imageLayout.setGravity(gravity);
            }
            if (descriptionEdit != null) {
                descriptionEdit.setGravity(gravity);
            }
        }
    }


    /**
     * Appends existingText to the text above currentNoteView. That is the previous row's
     * description, joined with a newline, or the main content joined with "<br>" when the previous
     * row has no ed_desc. Example: a previous description "a" and existingText "b" give "a\nb".
     */
    public final void mergeIntoPreviousNote(View currentNoteView, String existingText) {

        ViewGroup parent = (ViewGroup) currentNoteView.getParent();
        int currentIndex = parent.indexOfChild(currentNoteView);


        if (currentIndex - 1 >= 0) {
            View previousNoteView = parent.getChildAt(currentIndex - 1);
            AXEmojiEditText previousEditText = previousNoteView.findViewById(R.id.ed_desc);

            if (previousEditText != null) {
                String previousText = previousEditText.getText().toString();

                previousEditText.setText(previousText + "\n" + existingText);
            } else {
                String previousContent = binding.contentEdit.getText().toString();
                binding.contentEdit.setText(previousContent + "<br>" + existingText);
            }
        } else if (currentIndex == 0) {
            AppCompatEditText newEditText = currentNoteView.findViewById(R.id.ed_desc);
            binding.contentEdit.setText(binding.contentEdit.getText() + newEditText.getText().toString());
        }
    }


    /**
     * Sets the text, hint and remove-button tint of every row to textColor. applyTextColor calls
     * it after styling the title, body and date header, so one color covers the whole note. Rows
     * without btn_removeImg only get the text colors.
     */
    public final void setNoteTextColor(int textColor) {

        for (int i = 0; i < binding.attachmentContainer.getChildCount(); i++) {
            View row = binding.attachmentContainer.getChildAt(i);
            ImageView imageView = row.findViewById(R.id.img_view);
            imageLayout = row.findViewById(R.id.relLimage);
            descriptionEdit = row.findViewById(R.id.ed_desc);
            ImageView removeButton = row.findViewById(R.id.btn_removeImg);
            if (descriptionEdit != null) {
                descriptionEdit.setTextColor(textColor);
                descriptionEdit.setHintTextColor(textColor);
            }

            if (removeButton != null) {
                removeButton.setImageTintList(ColorStateList.valueOf(textColor));
            }


        }
    }


    /**
     * Builds a balloon anchored below the mood layout that shows the current mood set in a grid.
     * The adapter receives the balloon and binding.moodImage, and the cancel button gets
     * EditorItemClickListener mode 0 with the balloon. The set is re-read from the "moods"
     * preferences on each call, so a set changed elsewhere shows on the next open.
     */
    public final void showMoodPicker() {
        Balloon balloon = new Balloon.Builder(this)
                .setArrowSize(15)
                .setArrowOrientation(ArrowOrientation.TOP)
                .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                .setArrowPosition(0.5F)
                .setWidth(BalloonSizeSpec.WRAP)
                .setHeight(BalloonSizeSpec.WRAP)
                .setCornerRadius(10.0F)
                .setAlpha(0.9F)
                .setPadding(5)
                .setElevation(10)
                .setArrowElevation(10)
                .setBackgroundColor(ContextCompat.getColor(this, R.color.note_icon_light))
                .setBalloonAnimation(BalloonAnimation.FADE)
                .setLayout(R.layout.mood_picker_balloon)
                .setIsVisibleArrow(true)
                .setIsVisibleOverlay(true)
                .build();
        View view = balloon.getContentView();
        // Four columns, so a set of 10 moods fills two full rows and a third row of two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        RecyclerView recyclerView = view.findViewById(R.id.mood_recycler);
        View cancel = view.findViewById(R.id.btn_cancel);
        recyclerView.setLayoutManager(gridLayoutManager);
        cancel.setOnClickListener(new EditorItemClickListener(this, 0, balloon));
        SharedPreferences prefs = getSharedPreferences("moods", Context.MODE_PRIVATE);
        int moodIndex = prefs.getInt("mood_index", 0);
        int[] moods = IconSets.getIconSet(moodIndex);
        recyclerView.setAdapter(new MoodBalloonAdapter(this, moods, this, balloon, binding.moodImage));
        LinearLayout anchorView = binding.moodLayout;
        // Balloon shows only once the anchor is attached to a window; showing is posted to the
        // anchor, so it runs from the UI thread's queue after the current work.
        balloon.showAlignBottom(anchorView);
    }


    /**
     * Writes calendar's time to the header in the default locale: the full weekday name, the short
     * month with a four-digit year, and a two-digit day of month, so the 7th shows as "07".
     * loadNote's string-date path writes a full month name instead of the short one.
     */
    public final void updateDateViews() {

        SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
        String formattedDate = dayFormat.format(calendar.getTime());
        binding.dayText.setText(formattedDate);
        SimpleDateFormat monthYearFormat = new SimpleDateFormat("MMM yyyy", Locale.getDefault());
        String formattedMonthYear = monthYearFormat.format(calendar.getTime());
        binding.monthText.setText(formattedMonthYear);
        SimpleDateFormat dayOfMonthFormat = new SimpleDateFormat("dd", Locale.getDefault());
        String formattedDayOfMonth = dayOfMonthFormat.format(calendar.getTime());
        binding.dateText.setText(formattedDayOfMonth);
    }


    /**
     * Ends the current recording and returns the recorder UI to idle. The timer is stopped and
     * zeroed, the flags cleared, the save button hidden, the mic and record icons restored, the
     * time reset to 00:00:00 and the waveform emptied. After release, a MediaRecorder cannot be
     * reused, so a new one is needed before recording again.
     */
    public final void stopRecording() {

        RecordTimer timer = this.recordTimer;
        ((Handler) timer.handler).removeCallbacks((TickRunnable) timer.tickRunnable);
        timer.duration = 0L;
        // stop() throws when no audio has been captured yet. The recorder is then released all
        // the same; the exception is ignored, so the state and UI reset below always run.
        try {
            mediaRecorder.stop();
            mediaRecorder.release();
        } catch (Exception e) {
            // A null recorder also ends up here through the NullPointerException from stop, and
            // the guarded release is then skipped.
            if (mediaRecorder != null) mediaRecorder.release();
        }
        isRecording = isPaused = false;
        saveRecordButton.setVisibility(View.GONE);
        micButton.setClickable(false);
        micButton.setImageResource(R.drawable.ic_mic);
        playPauseIcon.setImageResource(R.drawable.ic_record);
        timerText.setText("00:00:00");
        WaveformView waveformView = this.waveformView;
        ArrayList amplitudes = waveformView.amplitudes;
        // Clearing amplitudes and bars and then invalidating redraws an empty waveform for the
        // next recording.
        amplitudes.clear();
        waveformView.bars.clear();
        waveformView.invalidate();
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        AppOpenState.getInstance().appOpen = false;
        if (resultCode != 0) {
            View row;
            if (requestCode == 200 && resultCode == -1) {
                Uri imageUri = data.getData();
                row = getLayoutInflater().inflate(R.layout.image_view_layout, (ViewGroup) null);
                // Each pass overwrites the tag, so the new row ends tagged with the index of the
                // last existing row. With 3 rows it is tagged 2; with none, no tag is set.
                for (int i = 0; i < binding.attachmentContainer.getChildCount(); i++) {
                    row.setTag(Integer.valueOf(i));
                }
                AXEmojiEditText editText = row.findViewById(R.id.ed_desc);
                // The EditTextFocusListener set here is replaced at once by the shared
                // focusListener. Each setupFocusListener call creates a new FocusListener, so this
                // row keeps the first one while the title and content receive the second.
                editText.setOnFocusChangeListener(new EditTextFocusListener(this, editText));
                setupFocusListener();
                editText.setOnFocusChangeListener(focusListener);
                setupFocusListener();
                editText.requestFocus();
                ImageView imgView = row.findViewById(R.id.img_view);
                try {
                    // getDimension returns pixels as a float, and the casts truncate it, so 150.6
                    // becomes 150.
                    int width = (int) getResources().getDimension(R.dimen.image_row_width);
                    int height = (int) getResources().getDimension(R.dimen.image_row_height);
                    // Negative sizes, or both sizes 0, are rejected by resize. The catch below
                    // logs this, and the row is still added without an image.
                    Picasso.get().load(imageUri).resize(width, height).into(imgView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                RelativeLayout imageLayoutView = row.findViewById(R.id.relLimage);
                // defaultGravity 0, 1 and 2 map to the same gravity values that loadNote sets on
                // the title and body for stored gravity 0, 1 and 2, which keeps new rows aligned
                // with the note.
                if (defaultGravity != -1) {
                    if (defaultGravity == 0) {
                        imageLayoutView.setGravity(8388611);
                        editText.setGravity(8388611);
                    } else if (defaultGravity == 1) {
                        imageLayoutView.setGravity(1);
                        editText.setGravity(1);
                    } else if (defaultGravity == 2) {
                        imageLayoutView.setGravity(8388613);
                        editText.setGravity(8388613);
                    }
                }
                imgView.setOnClickListener(new ClickActionListener(1, this, imageUri));
                ImageView removeImgBtn = row.findViewById(R.id.btn_removeImg);
                binding.attachmentContainer.addView(row);

                // RemoveClickListener mode 2 is used for gallery-picked rows, 0 for rows from
                // addImageNote and 1 for recording rows. Each gets its row and the row's
                // description field.
                removeImgBtn.setOnClickListener(new app.listeners.RemoveClickListener(this, editText, row, 2));
                // With a chosen (non-zero) color, the new row takes it. applyTextColor then
                // re-applies the color to the title, body, header and every row, this one
                // included, since it was already added.
                if (selectedTextColor != 0) {
                    editText.setTextColor(selectedTextColor);
                    editText.setHintTextColor(selectedTextColor);
                    applyTextColor(selectedTextColor);
                }
                if (noteTypeface != null) {
                    editText.setTypeface(noteTypeface);
                }
                try {
                    // pickedImages receives the decoded Bitmap of the picked URI, not a path. On
                    // IOException the row stays on screen, but nothing is added to the list.
                    pickedImages.add(MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 99 && resultCode == -1 && data != null) {
                Uri audioUri = data.getData();
                Cursor cursor = getContentResolver().query(audioUri, null, null, null, null);
                cursor.moveToFirst();
                addRecordingNote(cursor.getString(cursor.getColumnIndex("_display_name")), "", String.valueOf(audioUri));
                cursor.close();
            } else if (requestCode == 102 && resultCode == -1) {
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                if (bitmap != null) {
                    addImageNote(bitmap, "");
                } else {
                    Toast.makeText(this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    @Override
    public final void onBackPressed() {

        AppOpenState.getInstance().appOpen = false;
        UiUtils.hideKeyboard(this);
        shouldResetPause = false;
        if (emojiPopupHelper != null && emojiPopupHelper.isShowing()) {
            emojiPopupHelper.dismiss();
        }

        if ((emojiPopup == null || !emojiPopup.isShowing()) ? false : true) {
            if ((emojiPopup == null || !emojiPopup.isShowing()) ? false : true) {
                emojiPopup.dismiss();
            }
        } else {
            setResult(-1, new Intent());
            showExitDialog();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View layout = getLayoutInflater().inflate(R.layout.activity_add_note, null, false);
        // i tracks the id of the view being looked up. It is set before each lookup and again in
        // the matching else branch, so when a required view is missing, the exception at the end
        // names that view's resource.
        int i = R.id.action_picture;
        ImageView actionPicture = (ImageView) ViewFinder.find(R.id.action_picture, layout);
        if (actionPicture != null) {
            i = R.id.btn_done;
            FrameLayout doneButton = (FrameLayout) ViewFinder.find(R.id.btn_done, layout);
            if (doneButton != null) {
                i = R.id.emoji_edit;
                ImageView emojiButton = (ImageView) ViewFinder.find(R.id.emoji_edit, layout);
                if (emojiButton != null) {
                    i = R.id.fontLayout;
                    LinearLayout fontButton = (LinearLayout) ViewFinder.find(R.id.fontLayout, layout);
                    if (fontButton != null) {
                        i = R.id.img_22;
                        ImageView backButton = (ImageView) ViewFinder.find(R.id.img_22, layout);
                        if (backButton != null) {
                            i = R.id.img_24;
                            ImageView imageDeleteButton = (ImageView) ViewFinder.find(R.id.img_24, layout);
                            if (imageDeleteButton != null) {
                                i = R.id.ll_img_reminder;
                                LinearLayout reminderLayout = (LinearLayout) ViewFinder.find(R.id.ll_img_reminder, layout);
                                if (reminderLayout != null) {
                                    i = R.id.lockLayout;
                                    TextView lockLayout = (TextView) ViewFinder.find(R.id.lockLayout, layout);
                                    if (lockLayout != null) {
                                        i = R.id.lockNote;
                                        LottieAnimationView deleteAnimation = (LottieAnimationView) ViewFinder.find(R.id.lockNote, layout);
                                        if (deleteAnimation != null) {
                                            i = R.id.mood;
                                            ImageView moodImage = (ImageView) ViewFinder.find(R.id.mood, layout);
                                            if (moodImage != null) {
                                                i = R.id.not_content;
                                                AXEmojiEditText contentEdit = (AXEmojiEditText) ViewFinder.find(R.id.not_content, layout);
                                                if (contentEdit != null) {
                                                    i = R.id.note_background;
                                                    ImageView backgroundButton = (ImageView) ViewFinder.find(R.id.note_background, layout);
                                                    if (backgroundButton != null) {
                                                        i = R.id.optionsLayout;
                                                        FrameLayout bottomLayout = (FrameLayout) ViewFinder.find(R.id.optionsLayout, layout);
                                                        if (bottomLayout != null) {
                                                            i = R.id.photo_add;
                                                            if ((LinearLayout) ViewFinder.find(R.id.photo_add, layout) != null) {
                                                                i = R.id.placeHolder;
                                                                TextView savingOverlay = (TextView) ViewFinder.find(R.id.placeHolder, layout);
                                                                if (savingOverlay != null) {
                                                                    i = R.id.previewImageView;
                                                                    SimpleDraweeView previewImageView = (SimpleDraweeView) ViewFinder.find(R.id.previewImageView, layout);
                                                                    if (previewImageView != null) {
                                                                        i = R.id.recording_add;
                                                                        LinearLayout recordingAdd = (LinearLayout) ViewFinder.find(R.id.recording_add, layout);
                                                                        if (recordingAdd != null) {
                                                                            i = R.id.tvDate;
                                                                            TextView dateText = (TextView) ViewFinder.find(R.id.tvDate, layout);
                                                                            if (dateText != null) {
                                                                                i = R.id.tvMonth;
                                                                                LinearLayout headerLayout = (LinearLayout) ViewFinder.find(R.id.tvMonth, layout);
                                                                                if (headerLayout != null) {
                                                                                    i = R.id.tvReminder;
                                                                                    ImageView reminderIcon = (ImageView) ViewFinder.find(R.id.tvReminder, layout);
                                                                                    if (reminderIcon != null) {
                                                                                        RelativeLayout rootLayout = (RelativeLayout) layout;
                                                                                        i = R.id.txt_del_img;
                                                                                        ImageView deleteButton = (ImageView) ViewFinder.find(R.id.txt_del_img, layout);
                                                                                        if (deleteButton != null) {
                                                                                            i = R.id.txt_lottie_lottie;
                                                                                            LottieAnimationView saveAnimation = (LottieAnimationView) ViewFinder.find(R.id.txt_lottie_lottie, layout);
                                                                                            if (saveAnimation != null) {
                                                                                                i = R.id.txt_title_no_add;
                                                                                                TextView titleLabel = (TextView) ViewFinder.find(R.id.txt_title_no_add, layout);
                                                                                                if (titleLabel != null) {
                                                                                                    i = R.id.txt_top_ll;
                                                                                                    NestedScrollView contentScroll = (NestedScrollView) ViewFinder.find(R.id.txt_top_ll, layout);
                                                                                                    if (contentScroll != null) {
                                                                                                        i = R.id.txt_tv_title;
                                                                                                        AXEmojiEditText editText = (AXEmojiEditText) ViewFinder.find(R.id.txt_tv_title, layout);
                                                                                                        if (editText != null) {
                                                                                                            i = R.id.txt_tv_time;
                                                                                                            TextView timeText = (TextView) ViewFinder.find(R.id.txt_tv_time, layout);
                                                                                                            if (timeText != null) {
                                                                                                                i = R.id.txt_tv_top;
                                                                                                                Toolbar toolbar = (Toolbar) ViewFinder.find(R.id.txt_tv_top, layout);
                                                                                                                if (toolbar != null) {
                                                                                                                    i = R.id.view_c;
                                                                                                                    View divider = ViewFinder.find(R.id.view_c, layout);
                                                                                                                    if (divider != null) {
                                                                                                                        this.binding = new NoteBinding(rootLayout, actionPicture, doneButton, emojiButton, fontButton, backButton, imageDeleteButton, reminderLayout, lockLayout, deleteAnimation, moodImage, contentEdit, backgroundButton, bottomLayout, savingOverlay, previewImageView, recordingAdd, dateText, headerLayout, reminderIcon, rootLayout, deleteButton, saveAnimation, titleLabel, contentScroll, editText, timeText, toolbar, divider);
                                                                                                                        // From here on every binding view is known to be
                                                                                                                        // non-null, so later code uses them without checks.
                                                                                                                        setContentView(rootLayout);
                                                                                                                        // The mood set index comes from the "moods"
                                                                                                                        // preferences (default 0), and the first mood of
                                                                                                                        // that set is the initial mood, or 0 for an empty
                                                                                                                        // set. Clearing MoodSetFlag here means onResume does
                                                                                                                        // not reload the mood right after creation.
                                                                                                                        SharedPreferences sharedPreferences = getSharedPreferences("moods", 0);
                                                                                                                        int moodIndex = sharedPreferences.getInt("mood_index", 0);
                                                                                                                        int[] moodSet = IconSets.getIconSet(moodIndex);
                                                                                                                        MoodSetFlag.getInstance().enabled = false;
                                                                                                                        currentMood = moodSet.length > 0 ? moodSet[0] : 0;
                                                                                                                        binding.moodImage.setImageResource(currentMood);
                                                                                                                        // The theme index comes from "theme_data"; values
                                                                                                                        // outside 0..44 fall back to theme 0, so themeNo 45
                                                                                                                        // or -1 both give themes[0]. The same lookup is
                                                                                                                        // repeated below for themeColorRes.
                                                                                                                        int themeNo = getSharedPreferences("theme_data", 0).getInt("themeNo", 0);
                                                                                                                        Theme[] themes = Themes.all;
                                                                                                                        currentTheme = (themeNo >= 0 && themeNo < 45) ? themes[themeNo] : themes[0];


                                                                                                                        if (getSupportActionBar() != null) {
                                                                                                                            getSupportActionBar().hide();
                                                                                                                        }

                                                                                                                        // Two window flag changes come before the status bar
                                                                                                                        // color 0, which is fully transparent.
                                                                                                                        Window window = getWindow();
                                                                                                                        window.addFlags(Integer.MIN_VALUE);
                                                                                                                        window.clearFlags(67108864);
                                                                                                                        window.setStatusBarColor(0);
                                                                                                                        AXEmojiEditText titleEdit = binding.titleEdit;
                                                                                                                        // These EditTextFocusListeners stay on the title and
                                                                                                                        // body only until setupFocusListener first runs,
                                                                                                                        // when a row is added or the emoji keyboard is
                                                                                                                        // toggled; that call swaps in a FocusListener.
                                                                                                                        titleEdit.setOnFocusChangeListener(new EditTextFocusListener(this, titleEdit));


                                                                                                                        editText = binding.contentEdit;
                                                                                                                        editText.setOnFocusChangeListener(new EditTextFocusListener(this, editText));

                                                                                                                        themeNo = getSharedPreferences("theme_data", 0).getInt("themeNo", 0);
                                                                                                                        themes = Themes.all;
                                                                                                                        // themeColorRes holds the theme's primary color resource
                                                                                                                        // id, not a resolved color int.
                                                                                                                        themeColorRes = (themeNo >= 0 && themeNo < 45) ? themes[themeNo].colorRes : themes[0].colorRes;


                                                                                                                        // saveAttachmentsToDb uses this handler; loadNote
                                                                                                                        // opens a separate one of its own.
                                                                                                                        dbHandler = new DbHandler(this);
                                                                                                                        new Dialog(this);


                                                                                                                        // A null "notesId" extra means a new note. A
                                                                                                                        // non-null value that is not numeric makes loadNote
                                                                                                                        // stop with an error toast before the note is shown.
                                                                                                                        noteId = getIntent().getStringExtra("notesId");
                                                                                                                        getIntent().getStringArrayListExtra("imgIdList");
                                                                                                                        noteItems = new ArrayList();
                                                                                                                        // The first catalog entry follows the theme: its
                                                                                                                        // isDark copies currentTheme.isDark, so picking it
                                                                                                                        // styles the icons and text the way the theme does.
                                                                                                                        NoteItem firstItem = new NoteItem();
                                                                                                                        firstItem.imageRes = R.drawable.note_background_01;
                                                                                                                        firstItem.isDark = currentTheme.isDark;
                                                                                                                        firstItem.selected = false;
                                                                                                                        firstItem.enabled = true;
                                                                                                                        noteItems.add(firstItem);
                                                                                                                        noteItems.add(new NoteItem(R.drawable.note_background_38, false, getString(R.string.background_light), true));
                                                                                                                        noteItems.add(new NoteItem(R.drawable.note_background_39, false, getString(R.string.background_light), true));
                                                                                                                        noteItems.add(new NoteItem(R.drawable.note_background_56, false, getString(R.string.background_colorful), false));
                                                                                                                        noteItems.add(new NoteItem(R.drawable.note_background_41, false, getString(R.string.background_light), true));
                                                                                                                        noteItems.add(new NoteItem(R.drawable.note_background_44, false, getString(R.string.background_light), true));
                                                                                                                        noteItems.add(new NoteItem(R.drawable.note_background_45, true, getString(R.string.background_colorful), false));
                                                                                                                        noteItems.add(new NoteItem(R.drawable.note_background_46, false, getString(R.string.background_simple), false));
                                                                                                                        noteItems.add(new NoteItem(R.drawable.note_background_37, true, getString(R.string.background_light), false));
                                                                                                                        noteItems.add(new NoteItem(R.drawable.note_background_34, true, getString(R.string.background_light), false));
                                                                                                                        noteItems.add(new NoteItem(R.drawable.note_background_47, false, getString(R.string.background_light), false));
                                                                                                                        noteItems.add(new NoteItem(R.drawable.note_background_48, true, getString(R.string.background_light), false));
                                                                                                                        noteItems.add(new NoteItem(R.drawable.note_background_49, true, getString(R.string.background_light), false));
                                                                                                                        noteItems.add(new NoteItem(R.drawable.note_background_50, false, getString(R.string.background_light), false));
                                                                                                                        noteItems.add(new NoteItem(R.drawable.note_background_51, false, getString(R.string.background_light), true));
                                                                                                                        noteItems.add(new NoteItem(R.drawable.note_background_52, false, getString(R.string.background_light), false));
                                                                                                                        noteItems.add(new NoteItem(R.drawable.note_background_54, false, getString(R.string.background_light), true));
                                                                                                                        noteItems.add(new NoteItem(R.drawable.note_background_43, false, getString(R.string.background_light), true));
                                                                                                                        noteItems.add(new NoteItem(R.drawable.note_background_55, false, getString(R.string.background_light), true));
                                                                                                                        noteItems.add(new NoteItem(R.drawable.note_background_40, true, getString(R.string.background_light), true));
                                                                                                                        noteItems.add(new NoteItem(R.drawable.note_background_57, false, getString(R.string.background_light), true));
                                                                                                                        noteItems.add(new NoteItem(R.drawable.note_background_06, false, getString(R.string.background_simple), false));
                                                                                                                        noteItems.add(new NoteItem(R.drawable.note_background_07, false, getString(R.string.background_simple), false));
                                                                                                                        noteItems.add(new NoteItem(R.drawable.note_background_08, false, getString(R.string.background_simple), false));
                                                                                                                        noteItems.add(new NoteItem(R.drawable.note_background_09, false, getString(R.string.background_simple), false));
                                                                                                                        noteItems.add(new NoteItem(R.drawable.note_background_10, false, getString(R.string.background_simple), false));
                                                                                                                        noteItems.add(new NoteItem(R.drawable.note_background_12, false, getString(R.string.background_simple), false));
                                                                                                                        noteItems.add(new NoteItem(R.drawable.note_background_13, false, getString(R.string.background_colorful), false));
                                                                                                                        noteItems.add(new NoteItem(R.drawable.note_background_14, false, getString(R.string.background_colorful), false));
                                                                                                                        noteItems.add(new NoteItem(R.drawable.note_background_36, false, getString(R.string.background_light), false));
                                                                                                                        noteItems.add(new NoteItem(R.drawable.note_background_15, false, getString(R.string.background_colorful), false));
                                                                                                                        noteItems.add(new NoteItem(R.drawable.note_background_16, false, getString(R.string.background_colorful), false));
                                                                                                                        noteItems.add(new NoteItem(R.drawable.note_background_17, false, getString(R.string.background_light), false));
                                                                                                                        noteItems.add(new NoteItem(R.drawable.note_background_18, false, getString(R.string.background_light), false));
                                                                                                                        noteItems.add(new NoteItem(R.drawable.note_background_20, false, getString(R.string.background_simple), false));
                                                                                                                        noteItems.add(new NoteItem(R.drawable.note_background_21, false, getString(R.string.background_simple), false));
                                                                                                                        noteItems.add(new NoteItem(R.drawable.note_background_23, true, getString(R.string.background_colorful), false));
                                                                                                                        noteItems.add(new NoteItem(R.drawable.note_background_24, false, getString(R.string.background_simple), false));
                                                                                                                        noteItems.add(new NoteItem(R.drawable.note_background_25, false, getString(R.string.background_colorful), true));
                                                                                                                        noteItems.add(new NoteItem(R.drawable.note_background_27, false, getString(R.string.background_colorful), false));
                                                                                                                        noteItems.add(new NoteItem(R.drawable.note_background_28, true, getString(R.string.background_colorful), true));
                                                                                                                        noteItems.add(new NoteItem(R.drawable.note_background_29, false, getString(R.string.background_colorful), false));
                                                                                                                        noteItems.add(new NoteItem(R.drawable.note_background_30, false, getString(R.string.background_colorful), false));
                                                                                                                        noteItems.add(new NoteItem(R.drawable.note_background_35, false, getString(R.string.background_light), false));
                                                                                                                        noteItems.add(new NoteItem(R.drawable.note_background_31, false, getString(R.string.background_simple), false));
                                                                                                                        noteItems.add(new NoteItem(R.drawable.note_background_32, false, getString(R.string.background_simple), false));
                                                                                                                        noteItems.add(new NoteItem(R.drawable.note_background_02, false, getString(R.string.background_sky), false));
                                                                                                                        noteItems.add(new NoteItem(R.drawable.note_background_11, false, getString(R.string.background_sky), false));
                                                                                                                        noteItems.add(new NoteItem(R.drawable.note_background_19, false, getString(R.string.background_sky), false));
                                                                                                                        noteItems.add(new NoteItem(R.drawable.note_background_22, false, getString(R.string.background_sky), false));
                                                                                                                        noteItems.add(new NoteItem(R.drawable.note_background_26, false, getString(R.string.background_floral), false));
                                                                                                                        noteItems.add(new NoteItem(R.drawable.note_background_33, false, getString(R.string.background_floral), false));
                                                                                                                        noteItems.add(new NoteItem(R.drawable.note_background_42, false, getString(R.string.background_floral), false));
                                                                                                                        noteItems.add(new NoteItem(R.drawable.note_background_53, false, getString(R.string.background_floral), false));
                                                                                                                        noteItems.add(new NoteItem(R.drawable.note_background_58, false, getString(R.string.background_floral), false));
                                                                                                                        noteItems.add(new NoteItem(R.drawable.note_background_03, false, getString(R.string.background_floral), false));
                                                                                                                        noteItems.add(new NoteItem(R.drawable.note_background_04, false, getString(R.string.background_floral), false));
                                                                                                                        noteItems.add(new NoteItem(R.drawable.note_background_05, false, getString(R.string.background_floral), false));
                                                                                                                        // Tab order: all first, then colorful, light,
                                                                                                                        // simple, floral and sky. The catalog entries above
                                                                                                                        // use the same strings as their categories.
                                                                                                                        tabTitles = new ArrayList();
                                                                                                                        tabTitles.add(getString(R.string.background_all));
                                                                                                                        tabTitles.add(getString(R.string.background_colorful));
                                                                                                                        tabTitles.add(getString(R.string.background_light));
                                                                                                                        tabTitles.add(getString(R.string.background_simple));
                                                                                                                        tabTitles.add(getString(R.string.background_floral));
                                                                                                                        tabTitles.add(getString(R.string.background_sky));



                                                                                                                        // AddNoteClickListener mode 4 goes on the root, the
                                                                                                                        // attachment container and, in setupClickListeners,
                                                                                                                        // the toolbar, so taps on these areas share one
                                                                                                                        // handler.
                                                                                                                        binding.rootLayout.setOnClickListener(new AddNoteClickListener(this, 4));
                                                                                                                        binding.attachmentContainer.setOnClickListener(new AddNoteClickListener(this, 4));
                                                                                                                        ImageView moodView = binding.moodImage;
                                                                                                                        moodView.setDrawingCacheEnabled(true);
                                                                                                                        // The divider and mood layout take the theme's
                                                                                                                        // accent color; the done button takes its primary
                                                                                                                        // color.
                                                                                                                        binding.divider.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(currentTheme.accentColor)));
                                                                                                                        binding.doneButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(currentTheme.colorRes)));
                                                                                                                        binding.moodLayout.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(currentTheme.accentColor)));
                                                                                                                        // Existing note: loadNote fills the text, date,
                                                                                                                        // font, colors, background, gravity and rows before
                                                                                                                        // the listeners below are attached.
                                                                                                                        if (noteId != null) {
                                                                                                                            loadNote();
                                                                                                                            int savedThemeNo = getSharedPreferences("theme_data", 0).getInt("themeNo", 0);
                                                                                                                            Theme[] allThemes = Themes.all;
                                                                                                                            ContextCompat.getColor(this, (savedThemeNo < 0 || savedThemeNo >= 45) ? allThemes[0].colorRes : allThemes[savedThemeNo].colorRes);
                                                                                                                        } else {
                                                                                                                            // New note: the mood picker opens 500 ms later, the
                                                                                                                            // title takes focus, and the optional "date" extra
                                                                                                                            // moves calendar. Without that extra, the header
                                                                                                                            // shows the construction time through the
                                                                                                                            // updateDateViews call at the end.
                                                                                                                            new Handler().postDelayed(this::showMoodPickerLater, 500L);
                                                                                                                            UiUtils.hideKeyboard(this);
                                                                                                                            binding.titleEdit.requestFocus();
                                                                                                                            getIntent();
                                                                                                                            reminderMillis = getIntent().getLongExtra("date", 0L);
                                                                                                                            long dateMillis = reminderMillis;
                                                                                                                            if (dateMillis != 0) {
                                                                                                                                calendar.setTimeInMillis(dateMillis);
                                                                                                                                updateDateViews();
                                                                                                                            }
                                                                                                                            // Hidden for a new note; loadNote makes it visible
                                                                                                                            // for stored ones.
                                                                                                                            binding.deleteButton.setVisibility(View.GONE);
                                                                                                                            binding.moodImage.performClick();
                                                                                                                        }


                                                                                                                        if (noteId != null) {
                                                                                                                            initialGravity = noteGravity;
                                                                                                                        } else {
                                                                                                                            // New notes start on the theme background color. On
                                                                                                                            // a dark theme the text and icons switch to
                                                                                                                            // note_icon_light and noteIsDark to 1, the same
                                                                                                                            // values a dark item sets in applyThemeOption.
                                                                                                                            getWindow().getDecorView().setBackgroundColor(getResources().getColor(currentTheme.backgroundColor));
                                                                                                                            if (currentTheme.isDark) {
                                                                                                                                applyTextColor(getResources().getColor(R.color.note_icon_light));
                                                                                                                                UiUtils.tintImage(binding.backButton, R.color.note_icon_light);
                                                                                                                                binding.timeText.setTextColor(getResources().getColor(R.color.note_icon_light));
                                                                                                                                noteIsDark = 1;
                                                                                                                            }

                                                                                                                        }

                                                                                                                        binding.backButton.setOnClickListener(new app.listeners.NoteClickListener(this, 8));
                                                                                                                        binding.deleteButton.setOnClickListener(new AddNoteClickListener(this, 16));
                                                                                                                        binding.doneButton.setOnClickListener(new AddNoteClickListener(this, 0));
                                                                                                                        binding.reminderIcon.setOnClickListener(new NoteEditorClickListener(this, 0));
                                                                                                                        binding.reminderLayout.setOnClickListener(new NoteEditorClickListener(this, 0));
                                                                                                                        binding.emojiButton.setOnClickListener(new EmojiPickerClickListener(this, 0));
                                                                                                                        binding.actionPicture.setOnClickListener(new app.listeners.NoteClickListener(this, 2));
                                                                                                                        KeyboardVisibilityEvent.setEventListener(this, new app.listeners.KeyboardListener(this));
                                                                                                                        binding.imageDeleteButton.setOnClickListener(new AddNoteClickListener(this, 1));
                                                                                                                        KeyboardVisibilityEvent.setEventListener(this, new app.listeners.KeyboardListener(this));
                                                                                                                        binding.backgroundButton.setOnClickListener(new app.listeners.NoteClickListener(this, 4));
                                                                                                                        binding.moodImage.setOnClickListener(new app.listeners.NoteClickListener(this, 5));
                                                                                                                        setupClickListeners();
                                                                                                                        updateDateViews();
                                                                                                                        return;
                                                                                                                    }
                                                                                                                    i = R.id.view_c;
                                                                                                                } else {
                                                                                                                    i = R.id.txt_tv_top;
                                                                                                                }
                                                                                                            } else {
                                                                                                                i = R.id.txt_tv_time;
                                                                                                            }
                                                                                                        } else {
                                                                                                            i = R.id.txt_tv_title;
                                                                                                        }
                                                                                                    } else {
                                                                                                        i = R.id.txt_top_ll;
                                                                                                    }
                                                                                                } else {
                                                                                                    i = R.id.txt_title_no_add;
                                                                                                }
                                                                                            } else {
                                                                                                i = R.id.txt_lottie_lottie;
                                                                                            }
                                                                                        } else {
                                                                                            i = R.id.txt_del_img;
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing; getResourceName turns the id in i into its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(layout.getResources().getResourceName(i)));
    }


    @Override
    public final void onDestroy() {

        super.onDestroy();
    }


    @Override
    public final void onPause() {

        super.onPause();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        if (isRecording) {
            pauseRecording();
        }
        if (shouldResetPause) {
            AppOpenState.getInstance().appOpen = true;
        } else {
            shouldResetPause = true;
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            if (requestCode == 200) {
                hasAudioPermission = grantResults[0] == 0;
            }
            if (requestCode == 101 && grantResults.length > 0 && grantResults[0] == 0) {
                openCamera();
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }


    @Override
    public final void onResume() {

        super.onResume();
        // When the mood flag (MoodSetFlag) is set, the mood image is reset to the first mood of the
        // current set. The flag is then cleared, so the reload happens once per change.
        if (MoodSetFlag.getInstance().enabled) {
            SharedPreferences sharedPreferences = getSharedPreferences("moods", 0);
            int moodIndex = sharedPreferences.getInt("mood_index", 0);
            int[] moodSet = IconSets.getIconSet(moodIndex);
            currentMood = moodSet.length > 0 ? moodSet[0] : 0;
            binding.moodImage.setImageResource(currentMood);
            MoodSetFlag.getInstance().enabled = false;
        }
    }

    /**
     * Asks for confirmation before leaving. The positive button runs NoteDeleteConfirmListener
     * mode 0 and the negative one DismissDialogListener mode 1; appOpen is lowered first.
     */
    public final void showExitDialog() {

        AppOpenState.getInstance().appOpen = false;
        new AlertDialog.Builder(this).setTitle(R.string.exit_note_title).
                setMessage(R.string.exit_note_message).setPositiveButton(
                        R.string.yes, new NoteDeleteConfirmListener(this, 0)).setNegativeButton
                        (R.string.no, new DismissDialogListener(1)).show();
    }


    /**
     * Adds an image row for a Bitmap; it is used by the camera result and by loadNote for stored
     * images. The row is aligned by defaultGravity, focused, styled with the note's color and
     * typeface, and wired to RemoveClickListener mode 0. It is added even when the bitmap is null
     * or recycled, in which case it has no image.
     */
    public final void addImageNote(Bitmap bitmap, String description) {

        View view = getLayoutInflater().inflate(R.layout.image_view_layout, (ViewGroup) null);
        // As in the image-pick path, the tag ends as the index of the last existing row.
        for (int i = 0; i < binding.attachmentContainer.getChildCount(); i++) {
            view.setTag(Integer.valueOf(i));
        }
        AXEmojiEditText editText = view.findViewById(R.id.ed_desc);
        // Same listener replacement as in onActivityResult: the row keeps the first new
        // FocusListener.
        editText.setOnFocusChangeListener(new EditTextFocusListener(this, editText));
        setupFocusListener();
        editText.setOnFocusChangeListener(focusListener);
        setupFocusListener();
        editText.setText(description);
        editText.requestFocus();
        ImageView imageView = view.findViewById(R.id.img_view);
        RelativeLayout imageLayoutView = view.findViewById(R.id.relLimage);
        if (defaultGravity != -1) {
            if (defaultGravity == 0) {
                imageLayoutView.setGravity(8388611);
                editText.setGravity(8388611);
            } else if (defaultGravity == 1) {
                imageLayoutView.setGravity(1);
                editText.setGravity(1);
            } else if (defaultGravity == 2) {
                imageLayoutView.setGravity(8388613);
                editText.setGravity(8388613);
            }
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            try {
                // Each call writes a new JPEG at quality 100 into the cache directory. The row's
                // image is then loaded back from that file URI, not from the bitmap in memory, and
                // the file is deleted once the load has ended.
                File temp = File.createTempFile("temp_file_name", ".jpg", getCacheDir());
                Uri uri = Uri.fromFile(temp);
                // try-with-resources closes the stream before Picasso opens the file, so the whole
                // JPEG is on disk when the load starts.
                try (OutputStream stream = new FileOutputStream(temp)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    stream.flush();
                }
                // Both callbacks delete the temp file, so each load removes its own file whether
                // it succeeds or fails.
                Picasso.get().load(uri).into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        temp.delete();
                    }

                    @Override
                    public void onError(Exception e) {
                        temp.delete();
                    }
                });
                // The caller's bitmap is recycled right after the load is queued, since Picasso
                // reads from the temp file; callers must not draw that bitmap afterwards. loadNote
                // passes freshly loaded bitmaps that it uses nowhere else.
                bitmap.recycle();
            } catch (NullPointerException e) {
                Log.e("ImageUtils", "Error loading bitmap by Picasso", e);
            } catch (Exception e) {
                Log.e("ImageUtils", "Error loading bitmap by Picasso", e);
            }
        } else {
            Log.e("ImageUtils", "Bitmap is null or recycled");
        }

        ImageView removeImgBtn = view.findViewById(R.id.btn_removeImg);
        binding.attachmentContainer.addView(view);


        // The row is already in the container, so setNoteTextColor also reaches its hint and the
        // remove-button tint. With color 0 the row keeps its layout colors.
        if (selectedTextColor != 0) {
            editText.setTextColor(selectedTextColor);
            setNoteTextColor(selectedTextColor);
        }
        if (noteTypeface != null) {
            editText.setTypeface(noteTypeface);
        }
        // Mode 0 marks rows built here, as opposed to mode 2 for gallery picks and mode 1 for
        // recordings.
        removeImgBtn.setOnClickListener(new app.listeners.RemoveClickListener(this, editText, view, 0));
    }


    /**
     * Adds nothing when any argument is null. recName is the name shown in txt_resd, description the
     * description, and recPath the path shown in tv_path. saveAttachmentsToDb reads the name and path
     * back from those two views.
     */
    public final void addRecordingNote(String recName, String description, String recPath) {

        if (!(recName == null || description == null || recPath == null)) {
            // Recording rows use link_view; its txt_resd and tv_path views are what
            // saveAttachmentsToDb checks to recognise a recording row.
            View row = getLayoutInflater().inflate(R.layout.link_view, (ViewGroup) null);
            TextView nameView = (TextView) row.findViewById(R.id.txt_resd);
            TextView pathView = (TextView) row.findViewById(R.id.tv_path);
            pathView.setText(recPath);
            nameView.setText(recName);
            AXEmojiEditText editText = (AXEmojiEditText) row.findViewById(R.id.ed_desc);
            // Only the description field is aligned in recording rows.
            if (defaultGravity != -1) {
                if (defaultGravity == 0) {
                    editText.setGravity(8388611);
                } else if (defaultGravity == 1) {
                    editText.setGravity(1);
                } else if (defaultGravity == 2) {
                    editText.setGravity(8388613);
                }
            }
            // Only the shared focusListener is attached here, without the EditTextFocusListener
            // that image rows get first.
            setupFocusListener();
            editText.setOnFocusChangeListener(focusListener);
            setupFocusListener();
            editText.setText(description);
            ImageView removeRecBtn = (ImageView) row.findViewById(R.id.btn_remove_rec);
            Button playButton = (Button) row.findViewById(R.id.btn_play);
            // The row is attached before requestFocus, so the new description takes focus inside
            // the live layout.
            binding.attachmentContainer.addView(row);
            editText.requestFocus();
            if (noteTypeface != null) {
                editText.setTypeface(noteTypeface);
            }

            // Unlike the image rows, applyTextColor runs first here. The row is already attached
            // by then, so both steps give it the same color.
            if (selectedTextColor != 0) {
                applyTextColor(selectedTextColor);
                editText.setTextColor(selectedTextColor);
                editText.setHintTextColor(selectedTextColor);
            }
            // The play button carries the stored path string; for picked audio this is the content
            // URI string.
            playButton.setOnClickListener(new EditorItemClickListener(this, 2, recPath));
            removeRecBtn.setOnClickListener(new app.listeners.RemoveClickListener(this, editText, row, 1));
        }
    }

    /**
     * Called once at the end of onCreate. Setting the root listener again replaces the identical
     * one set earlier.
     */
    public final void setupClickListeners() {
        binding.fontButton.setOnClickListener(new NoteEditorClickListener(this, 1));
        binding.toolbar.setOnClickListener(new AddNoteClickListener(this, 4));
        binding.rootLayout.setOnClickListener(new AddNoteClickListener(this, 4));
    }


    /**
     * Closes the emoji keyboard when it is open and drops it. Otherwise it builds a new
     * AXEmojiView bound to editText and toggles a fresh popup, so each open targets the field
     * passed in. A popup dismissed elsewhere is replaced on the next call.
     */
    public final void toggleEmojiPopup(AXEmojiEditText editText) {
        if (emojiPopupHelper != null && emojiPopupHelper.isShowing()) {
            emojiPopupHelper.dismiss();
            emojiPopupHelper = null;
            return;
        }
        // setupFocusListener runs before the popup opens, so the title and body get a fresh
        // FocusListener each time the emoji keyboard is shown.
        setupFocusListener();
        AXEmojiView emojiView = new AXEmojiView(this);
        emojiView.setEditText(editText);
        AXEmojiPopup popup = new AXEmojiPopup(emojiView);
        emojiPopupHelper = popup;
        popup.toggle();
    }


    /**
     * Creates a new listener on every call and attaches it to the title and content. This replaces
     * whatever listener they had, including the EditTextFocusListener set in onCreate.
     */
    public final void setupFocusListener() {
        focusListener = new FocusListener(this);
        binding.titleEdit.setOnFocusChangeListener(focusListener);
        binding.contentEdit.setOnFocusChangeListener(focusListener);
    }

    /**
     * Fills the screen from the stored note whose id is noteId. The order matters: text, date,
     * font, text color, icon tints, mood, background and gravity are set before the rows are
     * added, so the rows pick up the color, typeface and defaultGravity. A non-numeric noteId or a
     * null note aborts with a toast and keeps whatever was already applied.
     */
    public final void loadNote() {
        try {

            DbHandler dbHandler = new DbHandler(this);
            binding.titleEdit.requestFocus();
            noteEntries = dbHandler.getOtherViewsForNote(noteId);
            // Integer.parseInt throws NumberFormatException for a non-numeric id, and a null note
            // makes the next line throw NullPointerException; the catch at the end handles both.
            Note note = dbHandler.getNoteById(Integer.parseInt(noteId));
            noteIsDark = note.isDark;

            binding.titleEdit.setText(note.title);
            binding.contentEdit.setText(note.content);
            long dateTimeMillis = note.longDate;
            // A positive longDate moves calendar and writes the header through updateDateViews.
            // Otherwise note.date is parsed as dd/MM/yyyy and the header is written directly,
            // leaving calendar unchanged. An unparsable string is only logged, and the header and
            // createdMillis stay as they were.
            if (dateTimeMillis > 0) {
                createdMillis = dateTimeMillis;
                calendar.setTimeInMillis(createdMillis);
                updateDateViews();
            } else {
                try {
                    String storedDate = note.date;
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
                    Date date = simpleDateFormat.parse(storedDate);
                    DateFormat dayFormat = new SimpleDateFormat("dd", Locale.getDefault());
                    DateFormat monthYearFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
                    DateFormat weekdayFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
                    String dayOfMonth = dayFormat.format(date);
                    createdMillis = date.getTime();
                    String monthYear = monthYearFormat.format(date);
                    String weekday = weekdayFormat.format(date);
                    binding.dateText.setText(String.valueOf(dayOfMonth));
                    binding.monthText.setText(monthYear);
                    binding.dayText.setText(weekday);

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // The "custom_font" name loads a bold asset for the title only. Any other non-null
            // name goes through setNoteFont, which styles the title, body, header and rows.
            if ("custom_font".equals(note.fontName)) {
                AssetManager assetManager = this.getAssets();
                noteTypeface = Typeface.createFromAsset(assetManager, "font/custom_font_bold.ttf");
                binding.titleEdit.setTypeface(noteTypeface);
            } else if (note.fontName != null && note.fontName != "custom_font") {
                setNoteFont(note);
            }

            // A stored color of 0 means none was chosen, and the current colors are kept.
            if (note.textColor != 0) {
                applyTextColor(note.textColor);
            }
            // isDark 0 pairs the icons with note_icon_dark and 1 pairs them with note_icon_light, the
            // same pairing applyThemeOption uses for light and dark items. Any other value leaves
            // the tints unchanged.
            if (note.isDark == 0) {
                binding.backButton.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.note_icon_dark)));
                binding.deleteButton.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.note_icon_dark)));
                binding.timeText.setTextColor(getResources().getColor(R.color.note_icon_dark));


            } else if (note.isDark == 1) {
                binding.backButton.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.note_icon_light)));
                binding.deleteButton.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.note_icon_light)));
                binding.timeText.setTextColor(getResources().getColor(R.color.note_icon_light));

            }
            // The fallback mood is the first entry of mood set 0, not of the set chosen in
            // preferences. It is shown only when the stored mood fails IconSets.containsIcon; an
            // empty set gives 0.
            int[] moodSet = IconSets.getIconSet(0);
            currentMood = moodSet.length > 0 ? moodSet[0] : 0;
            if (IconSets.containsIcon(note.mood)) {
                currentMood = note.mood;
                binding.moodImage.setImageResource(currentMood);
            } else {
                binding.moodImage.setImageResource(currentMood);
            }

            binding.deleteButton.setVisibility(View.VISIBLE);
            backgroundPath = note.background;
            if (backgroundPath != null) {
                Bitmap bitmap = null;

                // note.background is either an image name that ImageUtils can find, or otherwise
                // Base64 text of encoded image bytes. If decoding yields no bitmap, BitmapFactory
                // returns null and the drawable set below draws nothing.
                if (ImageUtils.fileExists(this, backgroundPath)) {
                    bitmap = ImageUtils.loadInternalImage(this, note.background);
                } else {
                    if (note.background != null) {
                        if (!note.background.isEmpty()) {
                            byte[] decodedString = Base64.decode(note.background, Base64.DEFAULT);
                            bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        }
                    }
                }
                BitmapDrawable background = new BitmapDrawable(getResources(), bitmap);
                getWindow().getDecorView().setBackground(background);
            } else {
                // Without a stored background, the theme color fills the window on API 23 and
                // later. The theme's isDark then sets the tints again, overriding the pairing
                // taken from note.isDark above; the text color switches only when the stored color
                // is 0 or -1.
                if (Build.VERSION.SDK_INT >= 23) {
                    getWindow().getDecorView().setBackgroundColor(getResources().getColor(currentTheme.backgroundColor));

                }
                if (currentTheme.isDark) {

                    binding.backButton.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.note_icon_light)));
                    binding.deleteButton.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.note_icon_light)));
                    binding.timeText.setTextColor(getResources().getColor(R.color.note_icon_light));
                    if (note.getTextColor() == -1 || note.getTextColor() == 0) {
                        applyTextColor(getResources().getColor(R.color.note_icon_light));
                    }

                } else {
                    binding.backButton.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.note_icon_dark)));
                    binding.deleteButton.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.note_icon_dark)));
                    binding.timeText.setTextColor(getResources().getColor(R.color.note_icon_dark));

                    if (note.getTextColor() == 0 || note.getTextColor() == -1) {
                        applyTextColor(getResources().getColor(R.color.note_icon_dark));
                    }
                }

            }

            // Gravity 0, 1 or 2 sets the title, body and defaultGravity. The setNoteGravity call
            // reaches no loaded rows yet, since they are added below using defaultGravity. Any
            // other value changes neither, so defaultGravity keeps its initial 0.
            initialGravity = noteGravity = note.getGravity();
            int noteAlign = note.getGravity();
            if (noteAlign == 0) {
                binding.titleEdit.setGravity(8388611);
                binding.contentEdit.setGravity(8388611);
                defaultGravity = note.getGravity();
                setNoteGravity(8388611);
            } else if (noteAlign == 1) {
                binding.titleEdit.setGravity(1);
                binding.contentEdit.setGravity(1);
                setNoteGravity(1);
                defaultGravity = note.getGravity();
            } else if (noteAlign == 2) {
                binding.titleEdit.setGravity(8388613);
                binding.contentEdit.setGravity(8388613);
                setNoteGravity(8388613);
                defaultGravity = note.getGravity();
            }

            // Image entries load from internal storage when ImageUtils finds the stored name;
            // otherwise the name is read as Base64 text. Recording entries go through
            // addRecordingNote, which skips any entry with a null field. Other resource ids add no
            // row.
            if (noteEntries != null && !noteEntries.isEmpty()) {
                for (NoteAttachment entry : (ArrayList<NoteAttachment>) noteEntries) {
                    int viewType = entry.resourceId;
                    if (viewType == R.layout.image_view_layout) {
                        if (ImageUtils.fileExists(this, entry.image)) {
                            addImageNote(ImageUtils.loadInternalImage(this, entry.image), entry.imgDesc);
                        } else {
                            addImageNote(ImageUtils.decodeBase64(entry.image), entry.imgDesc);
                        }
                    } else if (viewType == R.layout.link_view) {
                        addRecordingNote(entry.recName, entry.recordingDesc, entry.recPath);
                    }


                    // Every entry, whether or not it built a row, adds its id and image value to
                    // entryIds and entryImages. Recordings written by saveAttachmentsToDb carry a
                    // null image.
                    entryIds.add(String.valueOf(entry.id));
                    entryImages.add(entry.image);
                }
            }
        } catch (NumberFormatException | NullPointerException e) {
            Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Stores newColor as the note's color and pushes it to the title, body, hints, the date header
     * and icon, and every row. 0 is stored too but means no color: it changes no view, and later
     * rows skip coloring.
     */
    public final void applyTextColor(int newColor) {

        selectedTextColor = newColor;
        if (newColor != 0) {
            binding.titleEdit.setTextColor(newColor);
            binding.contentEdit.setTextColor(newColor);
            binding.titleEdit.setHintTextColor(newColor);
            binding.contentEdit.setHintTextColor(newColor);
            binding.dayText.setTextColor(newColor);
            binding.monthText.setTextColor(newColor);
            binding.dateText.setTextColor(newColor);
            binding.dateIcon.setImageTintList(ColorStateList.valueOf(newColor));
            setNoteTextColor(newColor);
        }
    }

    /**
     * Bitmaps decoded from gallery-picked URIs, in pick order; a failed decode adds nothing.
     */
    public final ArrayList pickedImages = new ArrayList<>();
    /**
     * Ids of the NoteAttachment records loaded by loadNote, as strings, in load order.
     */
    public final ArrayList entryIds = new ArrayList<>();
    /**
     * Image values of the same records, index-aligned with entryIds.
     */
    public final ArrayList entryImages = new ArrayList<>();

    /**
     * Font name of the loaded note once setNoteFont has run; it stays null for "custom_font" and
     * for notes without a font.
     */
    public String fontName = null;
    /**
     * The note's text color; 0 means none was chosen. applyThemeOption and each row-adding method
     * read it.
     */
    public int selectedTextColor = 0;

    /**
     * Loads font/<name>.ttf from the assets, so the name "lato" gives font/lato.ttf. The font is
     * applied to the title, body, header and existing rows, and kept in noteTypeface for rows
     * added later.
     */
    public final void setNoteFont(Note note) {

        AssetManager assetManager = getAssets();
        fontName = note.fontName;
        if (fontName != null) {
            try {
                noteTypeface = Typeface.createFromAsset(assetManager, "font/" + fontName + ".ttf");
                binding.titleEdit.setTypeface(noteTypeface);
                binding.contentEdit.setTypeface(noteTypeface);
                binding.dayText.setTypeface(noteTypeface);
                binding.monthText.setTypeface(noteTypeface);
                binding.dateText.setTypeface(noteTypeface);
                setNoteTypeface(noteTypeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
