/*
 * Shows a read-only preview of one stored note, styled with the note's own font, colours,
 * alignment and background, or with the app theme when the note has no background. onCreate does
 * all the work once: it reads the theme index from preferences and the note id from the launching
 * intent, loads the note, its attachments and its favourite status through DbHandler, styles the
 * header and text, then inflates one row per image or link attachment into contentLayout. Image
 * rows, in order, are recorded in contentViews and their image strings in imageModelArrayList, so
 * an image's index in that list is the one its click listener receives. Clicks go to listener
 * objects that are given this activity; both back navigation and an OK result for REQUEST_CODE
 * clear AppOpenState's active flag.
 */
package com.valrebex.notepad.journey.mydiary.easynote.Activities;

import app.util.UiUtils;

import databinding.PreviewNotesLayoutBinding;

import app.ui.ActionClickListener;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.aghajari.emojiview.view.AXEmojiTextView;
import com.valrebex.notepad.journey.mydiary.easynote.DatabaseClasses.DbHandler;
import com.valrebex.notepad.journey.mydiary.easynote.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.listeners.ActivityInsetsMarginListener;
import app.listeners.ImagePreviewClickListener;
import app.listeners.NoteFavouriteClickListener;
import app.listeners.ImageSliderClickListener;

import app.util.ImageUtils;
import app.util.IconSets;

import app.ui.ClickDispatcher;

import ads.AdsInitializer;
import state.AppOpenState;
import actions.CopyLinkClickListener;
import navigation.NavigationClickListener;
import themes.Theme;
import themes.Themes;
import models.Note;
import models.NoteAttachment;

public class PreviewNotesActivity extends AppCompatActivity {

    /**
     * Public fields hold the activity's state after onCreate; the click listeners built in
     * onCreate are handed this activity rather than copies of these values.
     */
    public PreviewNotesLayoutBinding binding;
    public Theme theme;
    public DbHandler dbHandler;
    /**
     * Filled from DbHandler.getAllNotes() in onCreate; the field's initial empty list is replaced
     * there.
     */
    public ArrayList<Note> allNotes = new ArrayList<>();

    /**
     * Each image row and link row added to contentLayout, in the same order they appear on screen.
     */
    public final ArrayList<View> contentViews = new ArrayList<>();

    /**
     * Taken from the "position" intent extra, or DEFAULT_VALUE (0) when the extra is absent.
     */
    public int position;

    /**
     * Attachment rows for noteId; only rows whose resourceId is the image or link layout produce
     * views.
     */
    public ArrayList<NoteAttachment> contents = new ArrayList<>();
    public Note note;
    public MediaPlayer mediaPlayer;

    /**
     * The last typeface built in onCreate; for the default font this ends as the bold face, which
     * is then also applied to image and link captions.
     */
    public Typeface typeface;

    public Dialog dialog;

    public String noteId;

    /**
     * One entry per image attachment, file-backed or Base64 alike, so the n-th image row gets
     * index n-1 in its listener.
     */
    public final ArrayList<String> imageModelArrayList = new ArrayList<>();

    /**
     * Matched in onActivityResult; results for other request codes are ignored.
     */
    private static final int REQUEST_CODE = 100;

    /**
     * Fallback for both the theme index preference and the "position" extra.
     */
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The active flag is cleared only when the request matches REQUEST_CODE and the result is
        // RESULT_OK. Cancelled results leave it as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                AppOpenState.getInstance().active = false;
            }
        }
    }

    @Override
    public final void onBackPressed() {

        // The empty intent carries no extras; the caller only learns that the preview closed with
        // RESULT_OK.
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
        // finish() does not end this method, so the flag is still cleared after the activity is
        // marked finishing.
        AppOpenState.getInstance().active = false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called before the layout is inflated, so it runs even if later steps in onCreate throw.
        AdsInitializer.init(this);

        binding = PreviewNotesLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The root view's insets are handled by ActivityInsetsMarginListener rather than by the
        // layout.
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), new ActivityInsetsMarginListener(2));

        SharedPreferences preferences = getSharedPreferences("theme_data", MODE_PRIVATE);
        // Missing preference yields DEFAULT_VALUE, i.e. theme 0.
        int themeData = preferences.getInt("themeNo", DEFAULT_VALUE);
        // Stored theme numbers outside 0..44 fall back to theme 0, so a bad preference cannot
        // index past Themes.all.
        theme = themeData >= 0 && themeData < 45 ? Themes.all[themeData] : Themes.all[DEFAULT_VALUE];

        // The status bar is always black here, whatever theme or note colours are applied later.
        UiUtils.setStatusBarColor(this, R.color.black);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        position = getIntent().getIntExtra("position", DEFAULT_VALUE);
        // The note id arrives as a string and is used as-is for attachment and favourite queries.
        noteId = getIntent().getStringExtra("notesId");

        dbHandler = new DbHandler(PreviewNotesActivity.this);
        allNotes = dbHandler.getAllNotes();

        contents = dbHandler.getOtherViewsForNote(noteId);

        // Integer.parseInt throws NumberFormatException if "notesId" is missing or not numeric, so
        // the launching intent must supply a numeric string; a valid number with no stored note
        // gives null, which skips all note styling below.
        note = dbHandler.getNoteById(Integer.parseInt(noteId));


        // A note counts as favourite when at least one favourite row exists for its id; duplicates
        // make no difference.
        boolean favourite = !dbHandler.getFavouritesForNote(noteId).isEmpty();
        if (favourite) {

            // The filled star is shown untinted; the later icon tinting recolours it, which is why
            // the tint is cleared again further down.
            binding.favouriteIv.setImageResource(R.drawable.baseline_star_24);
            binding.favouriteIv.setImageTintList(null);

        } else if (note != null) {

            // iconStyle: 0 = dark icons, 1 = light icons
            if (note.isDark == 0) {
                binding.favouriteIv.setImageResource(R.drawable.star01_24);
            } else if (note.isDark == 1) {
                binding.favouriteIv.setImageResource(R.drawable.star01_24);
                // isDark values other than 0 or 1 leave the outline star unset here, keeping the
                // layout's icon.
                ActivityInsetsMarginListener.tintImage(this, R.color.white, binding.favouriteIv);
            }
        }
        // Attached even when the note is null, so the star stays clickable.
        binding.favouriteIv.setOnClickListener(new NoteFavouriteClickListener(this, 1));

        // Reloaded from the database; the list held after this line is the one listeners see.
        allNotes = dbHandler.getAllNotes();

        AssetManager assetManager = getAssets();

        // Everything up to the end of this block styles and fills the preview; with a null note
        // the screen keeps layout defaults and only the click listeners are attached.
        if (note != null) {

            // A null, "0" or "custom_font" name selects the default font pair; any other name maps
            // to an asset, e.g. fontName "abc" loads "font/abc.ttf". Typeface.createFromAsset
            // throws if that asset does not exist.
            if (note.fontName != null && !note.fontName.equals("0") && !note.fontName.equals("custom_font")) {
                String customFontPath = "font/" + note.fontName + ".ttf";

                typeface = Typeface.createFromAsset(assetManager, customFontPath);
                binding.dayOfWeekTv.setTypeface(typeface);
                binding.dayOfMonthTv.setTypeface(typeface);
                binding.monthYearTv.setTypeface(typeface);
                binding.titleTv.setTypeface(typeface);
                binding.noteTextTv.setTypeface(typeface);

            } else {
                // Default font: regular face for date and body text, bold face for the title only.
                String customFontPath = "font/" + "custom_font" + ".ttf";

                typeface = Typeface.createFromAsset(assetManager, customFontPath);
                binding.dayOfWeekTv.setTypeface(typeface);
                binding.dayOfMonthTv.setTypeface(typeface);
                binding.monthYearTv.setTypeface(typeface);
                binding.noteTextTv.setTypeface(typeface);

                String boldFontPath = "font/custom_font_bold.ttf";
                typeface = Typeface.createFromAsset(assetManager, boldFontPath);
                binding.titleTv.setTypeface(typeface);

            }

            // Icon tints follow the note's own dark flag first; when the note has no background
            // they are overwritten below by the theme's choice.
            if (note.isDark == 0) {
                ActivityInsetsMarginListener.tintImage(this, R.color.black, binding.backIv);
                ActivityInsetsMarginListener.tintImage(this, R.color.black, binding.optionIv);
                ActivityInsetsMarginListener.tintImage(this, R.color.black, binding.actionIv);
                ActivityInsetsMarginListener.tintImage(this, R.color.black, binding.favouriteIv);
            } else if (note.isDark == 1) {
                ActivityInsetsMarginListener.tintImage(this, R.color.white, binding.backIv);
                ActivityInsetsMarginListener.tintImage(this, R.color.white, binding.optionIv);
                ActivityInsetsMarginListener.tintImage(this, R.color.white, binding.actionIv);
                ActivityInsetsMarginListener.tintImage(this, R.color.white, binding.favouriteIv);
            }
            // -1 leaves the layout's gravity in place; values other than 0, 1 or 2 do the same.
            if (note.gravity != -1) {
                if (note.gravity == 0) {
                    // It's left-aligned
                    binding.titleTv.setGravity(Gravity.START);
                    binding.noteTextTv.setGravity(Gravity.START);
                } else if (note.gravity == 1) {
                    // It's centered
                    binding.titleTv.setGravity(Gravity.CENTER_HORIZONTAL);
                    binding.noteTextTv.setGravity(Gravity.CENTER_HORIZONTAL);
                } else if (note.gravity == 2) {
                    // It's right-aligned
                    binding.titleTv.setGravity(Gravity.END);
                    binding.noteTextTv.setGravity(Gravity.END);
                }
            }

            // A positive longDate is read as epoch milliseconds; e.g. a day-of-month of 7 renders
            // "07" through "dd", and "MMM" gives the short month name.
            if (note.longDate > 0) {

                String dayOfWeek = new SimpleDateFormat("EEEE", Locale.getDefault()).format(note.longDate);
                binding.dayOfWeekTv.setText(dayOfWeek);

                String monthYear = new SimpleDateFormat("MMM yyyy", Locale.getDefault()).format(note.longDate);
                binding.monthYearTv.setText(monthYear);

                String dayOfMonth = new SimpleDateFormat("dd", Locale.getDefault()).format(note.longDate);
                binding.dayOfMonthTv.setText(dayOfMonth);

            } else {
                // Older notes only store the date as text
                Date date = null;
                try {
                    // The text date must be "dd/MM/yyyy"; on ParseException the three date views
                    // keep their layout text. This path uses "MMMM", the full month name, unlike
                    // the longDate path.
                    date = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).parse(note.date);
                    SimpleDateFormat dayFormat = new SimpleDateFormat("dd", Locale.getDefault());
                    SimpleDateFormat monthYearFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
                    SimpleDateFormat dayOfWeekFormat = new SimpleDateFormat("EEEE", Locale.getDefault());

                    String dayOfMonth = dayFormat.format(date);
                    String monthYear = monthYearFormat.format(date);
                    String dayOfWeek = dayOfWeekFormat.format(date);

                    binding.dayOfMonthTv.setText(String.valueOf(dayOfMonth));
                    binding.monthYearTv.setText(monthYear);
                    binding.dayOfWeekTv.setText(dayOfWeek);

                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }

            binding.titleTv.setText(note.title);
            binding.noteTextTv.setText(note.content);
            // 0 means no custom colour; any other value, including -1, is applied to date, title,
            // body and calendar icon here, and may be overridden by the theme below.
            if (note.textColor != 0){
                binding.dayOfMonthTv.setTextColor(note.textColor);
                binding.monthYearTv.setTextColor(note.textColor);
                binding.dayOfWeekTv.setTextColor(note.textColor);
                binding.calendarIv.setImageTintList(ColorStateList.valueOf(note.textColor));
                binding.titleTv.setTextColor(note.textColor);
                binding.noteTextTv.setTextColor(note.textColor);
            }

            // With a background, the note's image replaces the window background and the theme's
            // accent and background colours are not applied.
            if (note.background != null) {
                Bitmap bitmap;

                // The background is either a stored image file or a Base64 string
                if (ImageUtils.fileExists(this,note.background)) {

                    bitmap = ImageUtils.loadInternalImage(this,note.background );
                } else {
                    String base64String = note.background;
                    if (base64String != null && !base64String.isEmpty()) {
                        // Base64.decode throws IllegalArgumentException on malformed input, and
                        // decodeByteArray returns null when the bytes are not an image.
                        byte[] decodedString = Base64.decode(base64String, Base64.DEFAULT);
                        bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    } else {
                        bitmap = null;
                    }
                }

                BitmapDrawable backgroundDrawable = new BitmapDrawable(getResources(), bitmap);

                getWindow().getDecorView().setBackground(backgroundDrawable);

            } else {

                // Without a note background the theme supplies accent tint, window colour and icon
                // tints.
                binding.accentView.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(theme.accentColor)));
                binding.accentLayout.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(theme.accentColor)));
                getWindow().getDecorView().setBackgroundColor(getResources().getColor(theme.backgroundColor));

                if (theme.isDark) {
                    // Dark theme
                    ActivityInsetsMarginListener.tintImage(this, R.color.white, binding.backIv);
                    ActivityInsetsMarginListener.tintImage(this, R.color.white, binding.optionIv);
                    ActivityInsetsMarginListener.tintImage(this, R.color.white, binding.actionIv);
                    ActivityInsetsMarginListener.tintImage(this, R.color.white, binding.favouriteIv);
                    // A custom colour other than 0 or -1 stays as set above; 0 or -1 both fall
                    // back to white, e.g. textColor -1 first applied above is then set to white
                    // again here.
                    if (!(note.textColor == -1 || note.textColor == 0)) {
                    } else {
                        binding.dayOfMonthTv.setTextColor(getResources().getColor(R.color.white));
                        binding.monthYearTv.setTextColor(getResources().getColor(R.color.white));
                        binding.dayOfWeekTv.setTextColor(getResources().getColor(R.color.white));
                        ActivityInsetsMarginListener.tintImage(this, R.color.white, binding.calendarIv);
                        binding.titleTv.setTextColor(getResources().getColor(R.color.white));
                        binding.noteTextTv.setTextColor(getResources().getColor(R.color.white));
                    }
                } else {
                    // Light theme
                    ActivityInsetsMarginListener.tintImage(this, R.color.black, binding.backIv);
                    ActivityInsetsMarginListener.tintImage(this, R.color.black, binding.optionIv);
                    ActivityInsetsMarginListener.tintImage(this, R.color.black, binding.actionIv);
                    ActivityInsetsMarginListener.tintImage(this, R.color.black, binding.favouriteIv);
                    // Same rule in the light theme: 0 or -1 become black, so a note saved with -1
                    // shows black text on a light theme with no background image.
                    if (!(note.textColor == 0 || note.textColor == -1)) {
                    } else {
                        binding.dayOfMonthTv.setTextColor(getResources().getColor(R.color.black));
                        binding.monthYearTv.setTextColor(getResources().getColor(R.color.black));
                        binding.dayOfWeekTv.setTextColor(getResources().getColor(R.color.black));
                        ActivityInsetsMarginListener.tintImage(this, R.color.black, binding.calendarIv);
                        binding.titleTv.setTextColor(getResources().getColor(R.color.black));
                        binding.noteTextTv.setTextColor(getResources().getColor(R.color.black));
                    }
                }
            }
            // A favourite's filled star keeps its own colours, whatever the icon tints above.
            if (favourite) {
                binding.favouriteIv.setImageTintList(null);
            }
            // Fallback mood icon is the first entry of icon set 0, or resource id 0 when that set
            // is empty.
            int[] firstIconSet = IconSets.getIconSet(0);
            int defaultResId = (firstIconSet.length > 0) ? firstIconSet[0] : 0;


            // A mood id not found by IconSets.containsIcon is replaced by the fallback, so unknown
            // ids never reach setImageResource.
            if (IconSets.containsIcon(note.mood)) {
                binding.moodIv.setImageResource(note.mood);
            } else {
                binding.moodIv.setImageResource(defaultResId);
            }
            // Items are appended to contentLayout in the order stored for the note. contentViews records each
            // added view in the same order.
            for (int cnt = 0; cnt < contents.size(); cnt++) {

                if (contents.get(cnt).resourceId == R.layout.image_view_layout) {

                    // The entry is added before the file check so that imageIndex below counts
                    // every image, e.g. the third image attachment gets index 2 whichever branch
                    // builds it.
                    imageModelArrayList.add(contents.get(cnt).image);

                    // File-backed images open through ImageSliderClickListener; Base64 images in
                    // the else branch open through ImagePreviewClickListener.
                    if (ImageUtils.fileExists(this, contents.get(cnt).image)) {

                        Bitmap imageBitmap = ImageUtils.loadInternalImage(this,contents.get(cnt).image);

                        String imageText = contents.get(cnt).imgDesc;

                        int imageIndex = imageModelArrayList.size() - 1;

                        LayoutInflater inflater = getLayoutInflater();
                        // Inflated with no parent, so the row's own layout params are applied only
                        // when added to contentLayout.
                        @SuppressLint("InflateParams") View prevImageView = inflater.inflate(R.layout.preview_image_item_layout, null);

                        AXEmojiTextView imageTextView = prevImageView.findViewById(R.id.noteTextTV);
                        ImageView imageView = prevImageView.findViewById(R.id.imageIv);
                        RelativeLayout imageLayout = prevImageView.findViewById(R.id.relativeLayout);

                        imageTextView.setText(imageText);

                        // Caption and its container follow the same alignment rule as the note
                        // body.
                        if (note.gravity != -1) {
                            if (note.gravity == 0) {
                                // It's left-aligned
                                imageTextView.setGravity(Gravity.START);
                                imageLayout.setGravity(Gravity.START);
                            } else if (note.gravity == 1) {
                                // It's centered
                                imageTextView.setGravity(Gravity.CENTER_HORIZONTAL);
                                imageLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                            } else if (note.gravity == 2) {
                                // It's right-aligned
                                imageLayout.setGravity(Gravity.END);
                                imageTextView.setGravity(Gravity.END);
                            }
                        }

                        // typeface is only null when the note has no font applied, which cannot
                        // happen here since the note is non-null.
                        if (typeface!=null){
                            imageTextView.setTypeface(typeface);
                        }

                        if (note.textColor != 0){
                            imageTextView.setTextColor(note.textColor);
                        }

                        // Caption colours repeat the body rule: with no note background, 0 or -1
                        // fall back to the theme's white or black.
                        if (note.background == null){

                            if (theme.isDark) {
                                if (note.textColor == -1 || note.textColor == 0) {
                                    imageTextView.setTextColor(getResources().getColor(R.color.white));
                                }
                            } else {
                                if (note.textColor == 0 || note.textColor == -1) {
                                    imageTextView.setTextColor(getResources().getColor(R.color.black));
                                }
                            }
                        }

                        // The row is added and registered after styling, so contentViews order
                        // matches contentLayout order.
                        imageView.setImageBitmap(imageBitmap);

                        binding.contentLayout.addView(prevImageView);

                        prevImageView.setOnClickListener(new ImageSliderClickListener(this, imageIndex));
                        contentViews.add(prevImageView);
                    } else {
                        String imageName = contents.get(cnt).image;
                        String imageText = contents.get(cnt).imgDesc;

                        int imageIndex = imageModelArrayList.size() - 1;

                        LayoutInflater inflater = getLayoutInflater();
                        @SuppressLint("InflateParams") View prevImageView = inflater.inflate(R.layout.preview_image_item_layout, null);

                        AXEmojiTextView imageTextView = prevImageView.findViewById(R.id.noteTextTV);
                        ImageView imageView = prevImageView.findViewById(R.id.imageIv);
                        RelativeLayout imageLayout = prevImageView.findViewById(R.id.relativeLayout);

                        imageTextView.setText(imageText);

                        if (note.gravity != -1) {
                            if (note.gravity == 0) {
                                // It's left-aligned
                                imageTextView.setGravity(Gravity.START);
                                imageLayout.setGravity(Gravity.START);
                            } else if (note.gravity == 1) {
                                // It's centered
                                imageTextView.setGravity(Gravity.CENTER_HORIZONTAL);
                                imageLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                            } else if (note.gravity == 2) {
                                // It's right-aligned
                                imageLayout.setGravity(Gravity.END);
                                imageTextView.setGravity(Gravity.END);
                            }
                        }

                        if (typeface!=null){
                            imageTextView.setTypeface(typeface);
                        }

                        if (note.textColor != 0){
                            imageTextView.setTextColor(note.textColor);
                        }

                        // As for a stored file: with no background image, the theme's colour.
                        if (note.background == null && (note.textColor == 0 || note.textColor == -1)) {
                            imageTextView.setTextColor(getResources().getColor(theme.isDark ? R.color.white : R.color.black));
                        }

                        // Not a stored file: the image is kept as a Base64 string
                        imageView.setImageBitmap(ImageUtils.decodeBase64(imageName));

                        binding.contentLayout.addView(prevImageView);

                        // Index comes from the same imageModelArrayList as file-backed images, so
                        // both listener types see one shared numbering.
                        prevImageView.setOnClickListener(new ImagePreviewClickListener(this, imageIndex));
                        contentViews.add(prevImageView);
                    }
                }

                if (contents.get(cnt).resourceId == R.layout.link_view) {

                    // Link rows reuse the recording fields: recName is the link's name,
                    // recordingDesc its caption text and recPath the link itself.
                    String linkName = contents.get(cnt).recName;
                    String linkText = contents.get(cnt).recordingDesc;
                    String link = contents.get(cnt).recPath;

                    LayoutInflater inflater = getLayoutInflater();
                    @SuppressLint("InflateParams") View linkView = inflater.inflate(R.layout.link_preview_view, null);
                    TextView linkNameText = linkView.findViewById(R.id.linkNameTV);
                    AXEmojiTextView linkTextView = linkView.findViewById(R.id.noteTextTV);
                    Button copyLinkButton = linkView.findViewById(R.id.copyLinkIv);

                    // The link view is tracked in contentViews before it is attached, matching the order it
                    // appears in contentLayout.
                    contentViews.add(linkView);

                    linkNameText.setText(linkName);

                    binding.contentLayout.addView(linkView);

                    linkTextView.setText(linkText);

                    // Only the caption is aligned; the link name keeps its layout gravity.
                    if (note.gravity != -1) {
                        if (note.gravity == 0) {
                            // It's left-aligned
                            linkTextView.setGravity(Gravity.START);
                        } else if (note.gravity == 1) {
                            // It's centered
                            linkTextView.setGravity(Gravity.CENTER_HORIZONTAL);
                        } else if (note.gravity == 2) {
                            // It's right-aligned
                            linkTextView.setGravity(Gravity.END);
                        }
                    }

                    if (typeface!=null){
                        linkTextView.setTypeface(typeface);
                    }

                    if (note.textColor != 0){
                        linkTextView.setTextColor(note.textColor);
                    }

                    // Same colour fallback as the body and image captions: without a note
                    // background, 0 or -1 become the theme's white or black.
                    if (note.background == null){

                        if (theme.isDark) {
                            if (note.textColor == -1 || note.textColor == 0) {
                                linkTextView.setTextColor(getResources().getColor(R.color.white));
                            }
                        } else {
                            if (note.textColor == 0 || note.textColor == -1) {
                                linkTextView.setTextColor(getResources().getColor(R.color.black));
                            }
                        }
                    }

                    // The copy button gets both name and link value directly, so it does not
                    // depend on the row's position.
                    copyLinkButton.setOnClickListener(new CopyLinkClickListener(this,linkName,link,1));

                }
            }

        }

        // These listeners are attached whether or not a note was loaded.
        binding.actionIv.setOnClickListener(new ActionClickListener(this, 8));
        binding.backIv.setOnClickListener(new NavigationClickListener(this, 10));

        binding.optionIv.setOnClickListener(new ClickDispatcher(this, 9));
    }
}
