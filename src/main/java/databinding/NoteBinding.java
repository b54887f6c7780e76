/*
 * Gathers the editor screen's views into one object of final fields, so the note editor and its
 * listeners share the same references. Most views arrive ready through the constructor. The
 * remaining six are looked up by id under the passed root after all the arguments are stored: the
 * day and month texts, the date icon, the mood layout, and the attachment and ad containers. The
 * binding must therefore be built after the layout is inflated, and any of those six ids missing
 * from the layout leaves its field null.
 */
package databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.aghajari.emojiview.view.AXEmojiEditText;
import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.valrebex.notepad.journey.mydiary.easynote.R;

/**
 * The views of the editor layout (R.layout.activity_add_note) that AddNoteActivity and its
 * listeners use. The constructor takes them in the order AddNoteActivity.onCreate looks them up;
 * the date texts, the mood anchor and the attachment and ad containers are found under the root.
 */
public final class NoteBinding {
    /**
     * Set from the constructor's rootLayout argument, which is separate from the root argument
     * used for the id lookups, so the two need not be the same view.
     */
    public final RelativeLayout rootLayout;
    public final ImageView actionPicture;
    public final FrameLayout doneButton;
    public final ImageView emojiButton;
    public final LinearLayout fontButton;
    public final ImageView backButton;
    /** The icon of the audio attachment (in recording_add). */
    public final ImageView imageDeleteButton;
    public final LinearLayout reminderLayout;
    public final TextView lockLayout;
    public final LottieAnimationView deleteAnimation;
    public final ImageView moodImage;
    public final AXEmojiEditText contentEdit;
    public final ImageView backgroundButton;
    /** The bottom bar with the editor's tools. */
    public final FrameLayout bottomLayout;
    /** Shown while the note is being saved. */
    public final TextView savingOverlay;
    public final SimpleDraweeView previewImageView;
    public final LinearLayout recordingAdd;
    public final TextView dateText;
    /** Holds the weekday and month texts of the date header. */
    public final LinearLayout headerLayout;
    public final ImageView reminderIcon;
    public final ImageView deleteButton;
    public final LottieAnimationView saveAnimation;
    public final TextView titleLabel;
    public final NestedScrollView contentScroll;
    public final AXEmojiEditText titleEdit;
    public final TextView timeText;
    public final Toolbar toolbar;
    public final View divider;
    public final TextView dayText;
    public final TextView monthText;
    public final ImageView dateIcon;
    public final LinearLayout moodLayout;
    /**
     * Typed only as ViewGroup, so any layout class under the attachment_container id satisfies the
     * lookup.
     */
    public final ViewGroup attachmentContainer;
    public final ViewGroup adContainer;

    /**
     * The parameters do not follow the field order: rootLayout comes twenty-first, after
     * reminderIcon, while root comes first and is used only for lookups, never stored. Several
     * parameters share a type (eight ImageViews, five TextViews, four LinearLayouts, two
     * LottieAnimationViews, two AXEmojiEditTexts), so a swapped argument compiles and silently
     * binds the wrong view.
     */
    public NoteBinding(RelativeLayout root, ImageView actionPicture, FrameLayout doneButton, ImageView emojiButton,
                       LinearLayout fontButton, ImageView backButton, ImageView imageDeleteButton,
                       LinearLayout reminderLayout, TextView lockLayout, LottieAnimationView deleteAnimation,
                       ImageView moodImage, AXEmojiEditText contentEdit, ImageView backgroundButton,
                       FrameLayout bottomLayout, TextView savingOverlay, SimpleDraweeView previewImageView,
                       LinearLayout recordingAdd, TextView dateText, LinearLayout headerLayout, ImageView reminderIcon,
                       RelativeLayout rootLayout, ImageView deleteButton, LottieAnimationView saveAnimation,
                       TextView titleLabel, NestedScrollView contentScroll, AXEmojiEditText titleEdit, TextView timeText,
                       Toolbar toolbar, View divider) {
        this.rootLayout = rootLayout;
        this.actionPicture = actionPicture;
        this.doneButton = doneButton;
        this.emojiButton = emojiButton;
        this.fontButton = fontButton;
        this.backButton = backButton;
        this.imageDeleteButton = imageDeleteButton;
        this.reminderLayout = reminderLayout;
        this.lockLayout = lockLayout;
        this.deleteAnimation = deleteAnimation;
        this.moodImage = moodImage;
        this.contentEdit = contentEdit;
        this.backgroundButton = backgroundButton;
        this.bottomLayout = bottomLayout;
        this.savingOverlay = savingOverlay;
        this.previewImageView = previewImageView;
        this.recordingAdd = recordingAdd;
        this.dateText = dateText;
        this.headerLayout = headerLayout;
        this.reminderIcon = reminderIcon;
        this.deleteButton = deleteButton;
        this.saveAnimation = saveAnimation;
        this.titleLabel = titleLabel;
        this.contentScroll = contentScroll;
        this.titleEdit = titleEdit;
        this.timeText = timeText;
        this.toolbar = toolbar;
        this.divider = divider;
        // findViewById searches root and all its descendants and returns null when the id is
        // absent. The result type is inferred from the field, so a view of another class under
        // that id throws ClassCastException here, during construction.
        this.dayText = root.findViewById(R.id.txt_day);
        this.monthText = root.findViewById(R.id.txt_month);
        this.dateIcon = root.findViewById(R.id.img_date);
        this.moodLayout = root.findViewById(R.id.mood_layout);
        this.attachmentContainer = root.findViewById(R.id.attachment_container);
        this.adContainer = root.findViewById(R.id.ad_container);
    }
}
