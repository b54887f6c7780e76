/*
 * Runs three note-editor actions from one click listener, chosen by the action code. Action 1
 * either hides the keyboard or opens a formatting popup, action 0 opens a date picker, and any
 * other value opens the full-screen audio recording dialog. The formatting popup fills
 * AddNoteActivity fields such as popupWindow, fontRecycler, paintIcon and the alignment views,
 * which other listeners read, so those fields hold popup views only after this path has run. Fonts
 * come from the app's font assets and colors from a fixed list. Each list gets its own
 * AttachmentItemHandler and the saved theme, and the current selection is highlighted from the
 * activity's fontName, selectedTextColor and noteGravity.
 */
package app.listeners;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.ColorAdapter;
import adapters.FontAdapter;
import app.util.UiUtils;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.AddNoteActivity;
import com.valrebex.notepad.journey.mydiary.easynote.R;
import dialogs.RecordingCancelListener;
import models.Note;
import themes.Theme;
import themes.Themes;
import com.valrebex.notepad.journey.mydiary.easynote.AudioRecorder.RecordTimer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

public final class NoteEditorClickListener implements View.OnClickListener {
    public final AddNoteActivity activity;
    public final int action;
    public NoteEditorClickListener(AddNoteActivity activity, int action) {
        this.action = action; this.activity = activity;
    }
    @Override public void onClick(View v) {
        switch (action) {
            case 1: {

                // When keyboardOpen is true, this tap only hides the keyboard and no popup is
                // built; the popup opens on a tap made while keyboardOpen is false.
                if(activity.keyboardOpen){
                    UiUtils.hideKeyboard(activity);
                }
                else{

                    LayoutInflater inflater = activity.getLayoutInflater();
                    View popupView = inflater.inflate(R.layout.format_popup, null);
                    DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
                    int screenHeight;

                    // The popup is half the screen height by integer division, so both 2400 and
                    // 2401 pixels give 1200.
                    screenHeight = displayMetrics.heightPixels / 2;
                    // The new popup replaces the one held in activity.popupWindow. The date picker
                    // and recording branches below close whatever that field holds.
                    activity.popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, screenHeight);
                    activity.popupWindow.setFocusable(true);
                    activity.popupWindow.setOutsideTouchable(true);
                    activity.popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.popup_bg));
                    activity.popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
                    activity.popupWindow.showAtLocation((View) activity.findViewById(android.R.id.content), Gravity.BOTTOM,0,0);
                    activity.fontRecycler = popupView.findViewById(R.id.font_recycler);
                    activity.alignStartIcon = popupView.findViewById(R.id.align_start_icon);
                    activity.alignCenterIcon = popupView.findViewById(R.id.align_center_icon);
                    activity.alignEndIcon = popupView.findViewById(R.id.align_end_icon);
                    RecyclerView colorRecycler = popupView.findViewById(R.id.color_recycler);
                    activity.paintIcon = popupView.findViewById(R.id.paint_icon);
                    activity.paintIcon.setBackground(activity.getDrawable(R.drawable.paint_icon_bg));
                    // The paint icon's background is tinted with the activity's current theme
                    // color.
                    activity.paintIcon.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(activity.currentTheme.colorRes)));
                    AssetManager assetManager = activity.getAssets();
                    ArrayList<Note> fontList = new ArrayList<>();
                    try {
                        // AssetManager.list returns the file names in the assets folder named
                        // font. A null or empty result shows a toast and leaves the font list
                        // empty, but the adapter is still built below.
                        String[] fontFiles = assetManager.list("font");

                        if (fontFiles != null && fontFiles.length > 0) {
                            for (String fontFile : fontFiles) {
                                // Only .ttf and .otf files become entries, and the name is cut at
                                // the last dot, so Serif.Bold.ttf is listed as Serif.Bold.
                                if (fontFile.endsWith(".ttf") || fontFile.endsWith(".otf")) {
                                    String fontName = fontFile.substring(0, fontFile.lastIndexOf('.'));
                                    // Each font is carried in a Note whose only field set here is
                                    // fontName.
                                    Note item = new Note();
                                    item.fontName = fontName;
                                    fontList.add(item);
                                }
                            }
                        } else {
                            // Handle case where directory is empty
                            Toast.makeText(activity, activity.getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException e) {
                        // Handle the exception here, for example, show a toast message
                        Toast.makeText(activity, activity.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        // After an IOException the list stays empty, and setup continues with an
                        // adapter that shows no fonts.
                        e.printStackTrace();
                    }

                    AttachmentItemHandler fontHandler = new AttachmentItemHandler(activity);
                    FontAdapter fontAdapter = new FontAdapter();
                    // A selectedPosition of -1 means no row is highlighted until the saved font is
                    // found below.
                    fontAdapter.selectedPosition = -1;
                    fontAdapter.context=activity;
                    fontAdapter.items = fontList;
                    fontAdapter.noteController = fontHandler;

                    SharedPreferences sharedPref = activity.getSharedPreferences("theme_data", Context.MODE_PRIVATE);
                    int themeNo = sharedPref.getInt("themeNo", 0); // 0 is the default value if the key is not found
                    // A stored themeNo below 0, or 45 and above, falls back to Themes.all[0]. For
                    // example, 50 gives theme 0 and 12 gives Themes.all[12].
                    fontAdapter.theme = (themeNo < 0 || themeNo >= 45) ?  Themes.all[0] : Themes.all[themeNo];
                    // The paint icon opens NoteClickListener with action 4.
                    activity.paintIcon.setOnClickListener(new NoteClickListener(activity, 4));
                    activity.fontRecycler.setAdapter(fontAdapter);
                    // Fonts are laid out two per row.
                    GridLayoutManager fontLayout = new GridLayoutManager(activity, 2);
                    activity.fontRecycler.setLayoutManager(fontLayout);
                    colorRecycler.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));

                    // The note's current font is matched by exact, case-sensitive name. The
                    // entries carry no extension, so activity.fontName must also lack one to
                    // match, for example Serif for Serif.ttf. The loop stops at the first match,
                    // so with a duplicated name only the first row is highlighted, and both the
                    // old and new rows are redrawn.
                    String selectedFont = activity.fontName;
                    if (selectedFont != null) {
                        for (int i = 0; i < fontAdapter.items.size(); i++) {
                            if (((Note) fontAdapter.items.get(i)).fontName.equals(selectedFont)) {
                                int previousPosition = fontAdapter.selectedPosition;
                                fontAdapter.selectedPosition = i;
                                fontAdapter.notifyItemChanged(previousPosition);
                                fontAdapter.notifyItemChanged(fontAdapter.selectedPosition);
                                break;
                            }
                        }
                    }

                    // Colors offered in the color picker
                    ArrayList<String> colors = new ArrayList<>();
                    // There are 21 swatches, and a color's index in this list is its adapter
                    // position. Entries are uppercase six-digit hex strings so that the
                    // String.format lookup below can find them.
                    colors.add("#000000");
                    colors.add("#FFFFFF");
                    colors.add("#FF4874");
                    colors.add("#1AC0C6");
                    colors.add("#FFA800");
                    colors.add("#D527B7");
                    colors.add("#00FF85");
                    colors.add("#F782C2");
                    colors.add("#8A00D4");
                    colors.add("#E74645");
                    colors.add("#454D66");
                    colors.add("#A2C5ED");
                    colors.add("#847C8F");
                    colors.add("#27104E");
                    colors.add("#C6B0E5");
                    colors.add("#FF6150");
                    colors.add("#DCAECB");
                    colors.add("#00C2FF");
                    colors.add("#0029B9");
                    colors.add("#00B976");
                    colors.add("#B90000");
                    AttachmentItemHandler colorHandler = new AttachmentItemHandler(activity);
                    ColorAdapter colorAdapter = new ColorAdapter();
                    colorAdapter.selectedPosition = -1;
                    colorAdapter.presenter = colorHandler;
                    colorAdapter.context = activity;

                    colorAdapter.colors = colors;

                    // This reads the same preference, with the same range fallback, as the font
                    // adapter above.
                    SharedPreferences sharedPrefColor = activity.getSharedPreferences("theme_data", Context.MODE_PRIVATE);
                    int colorThemeNo = sharedPrefColor.getInt("themeNo", 0); // 0 is the default value if the key is not found
                    Theme colorTheme = (colorThemeNo < 0 || colorThemeNo >= 45) ? // Check if the value is out of bounds
                            Themes.all[0] :
                            Themes.all[colorThemeNo];
                    colorAdapter.selectedTheme = colorTheme;
                    colorRecycler.setAdapter(colorAdapter);
                    // Initialize the textColor variable
                    int textColor = activity.selectedTextColor;

                    // A value of 0 counts as no color chosen, so fully transparent black never
                    // highlights a swatch.
                    if (textColor != 0) { // This checks if the color has been set
                        // Alpha is masked off and the RGB part is formatted as uppercase hex.
                        // Opaque white 0xFFFFFFFF becomes #FFFFFF at index 1, and opaque black
                        // becomes #000000 at index 0. A color missing from the list leaves nothing
                        // highlighted.
                        String textColorHex = String.format("#%06X", (0xFFFFFF & textColor));
                        int position = colors.indexOf(textColorHex);
                        if (position != -1) {
                            int previousPosition = colorAdapter.selectedPosition;
                            colorAdapter.selectedPosition = position;
                            colorAdapter.notifyItemChanged(previousPosition);
                            colorAdapter.notifyItemChanged(colorAdapter.selectedPosition);
                        }
                    }
                    activity.alignStartLayout = popupView.findViewById(R.id.align_start_layout);
                    activity.alignCenterLayout = popupView.findViewById(R.id.align_center_layout);
                    activity.alignEndLayout = popupView.findViewById(R.id.align_end_layout);
                    // noteGravity 0, 1 and 2 highlight start, center and end. The chosen layout
                    // gets the theme-tinted background and the other two are reset. Any other
                    // value leaves all three as inflated.
                    if(activity.noteGravity == 0){
                        activity.alignStartLayout.setBackgroundResource(R.drawable.align_selected_bg);
                        activity.alignStartLayout.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(activity.currentTheme.colorRes)));

                        activity.alignStartIcon.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.white)));
                        activity.alignCenterIcon.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.black)));

                        activity.alignCenterLayout.setBackgroundResource(R.drawable.align_unselected_bg);

                        activity.alignEndIcon.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.black)));
                        activity.alignEndLayout.setBackgroundResource(R.drawable.align_unselected_bg);
                    }
                    else if(activity.noteGravity == 1){
                        activity.alignCenterLayout.setBackgroundResource(R.drawable.align_selected_bg);
                        activity.alignCenterLayout.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(activity.currentTheme.colorRes)));

                        activity.alignCenterIcon.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.white)));
                        activity.alignStartIcon.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.black)));

                        activity.alignStartLayout.setBackgroundResource(R.drawable.align_unselected_bg);

                        activity.alignEndIcon.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.black)));
                        activity.alignEndLayout.setBackgroundResource(R.drawable.align_unselected_bg);
                    }
                    else if(activity.noteGravity == 2){
                        activity.alignEndLayout.setBackgroundResource(R.drawable.align_selected_bg);
                        activity.alignEndLayout.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(activity.currentTheme.colorRes)));

                        activity.alignEndIcon.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.white)));
                        activity.alignCenterIcon.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.black)));

                        activity.alignCenterLayout.setBackgroundResource(R.drawable.align_unselected_bg);

                        activity.alignStartIcon.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.black)));
                        activity.alignStartLayout.setBackgroundResource(R.drawable.align_unselected_bg);
                    }


                    // The click targets are the three icons, while the layouts around them only
                    // show the highlight.
                    activity.alignStartIcon.setOnClickListener(new AddNoteStartAlignListener(activity));
                    activity.alignCenterIcon.setOnClickListener(new AddNoteCenterAlignListener(activity));
                    activity.alignEndIcon.setOnClickListener(new AddNoteEndAlignListener(activity));
                    // The header and bottom bar get new listeners while the formatting popup is
                    // open, and these replace the listeners they had before.
                    activity.binding.bottomLayout.setOnClickListener(new AddNoteCancelListener(activity));
                    activity.binding.headerLayout.setOnClickListener(new AddNoteDismissListener(activity));

                    // Registered as a pre-draw listener on the popup's view tree, this listener
                    // runs before each draw pass of the popup.
                    KeyboardVisibilityListener keyboardListener = new KeyboardVisibilityListener(activity, popupView);
                    popupView.getViewTreeObserver().addOnPreDrawListener(keyboardListener);
                }
                break;
            }
            case 0: {

                // Create a DatePickerDialog for date-only update
                DatePickedListener dateListener = new DatePickedListener(activity);
                // Use the current date as the default date in the picker
                Calendar calendar = activity.calendar;
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                // A Holo light dialog theme is combined with a transparent window background, so
                // only the picker's own content is drawn.
                Dialog datePicker = new DatePickerDialog(activity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth,dateListener, year, month, day);
                datePicker.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                datePicker.show();
                // Any open popup is closed once the picker is shown. The null check lets the
                // picker open before any popup has been created.
                if (activity.popupWindow != null) activity.popupWindow.dismiss();
                break;
            }
            // This branch is reached for action 2 from AudioAttachClickListener and for any code
            // other than 0 and 1.
            default: {
                Dialog dialog = new Dialog(activity);
                dialog.setContentView(R.layout.recording_dialog);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The window's current attributes are copied first, so only width and height
                // change, and both are widened to MATCH_PARENT so the dialog fills the screen.
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(dialog.getWindow().getAttributes());
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                dialog.getWindow().setAttributes(layoutParams);
                // Views from the dialog are stored on the activity, where the recording listeners
                // find them. Each new dialog replaces these references.
                activity.playPauseIcon = dialog.findViewById(R.id.record_button);
                activity.closeIcon = dialog.findViewById(R.id.record_cancel);
                activity.saveRecordButton = dialog.findViewById(R.id.record_save);
                activity.statusText = dialog.findViewById(R.id.record_title);
                activity.waveformView = dialog.findViewById(R.id.waveform_view);
                activity.timerText = dialog.findViewById(R.id.record_timer);
                activity.micButton = dialog.findViewById(R.id.mic_button);
                activity.recordingLayout = dialog.findViewById(R.id.recording_layout);
                // Each dialog gets a fresh RecordTimer tied to the activity.
                activity.recordTimer = new RecordTimer(activity);
                // Play/pause goes to AddNoteClickListener action 5, save to ClickActionListener
                // action 0, and close to RecordingCancelListener action 2. The save and close
                // listeners also receive the dialog.
                activity.playPauseIcon.setOnClickListener(new AddNoteClickListener(activity,5));
                activity.saveRecordButton.setOnClickListener(new ClickActionListener(0,activity,dialog));
                activity.closeIcon.setOnClickListener(new RecordingCancelListener(2, activity,dialog));
                dialog.show();
                // This closes the popup held in activity.popupWindow, which the audio popup from
                // AudioAttachClickListener action 0 will have set.
                activity.popupWindow.dismiss();

                break;
            }
        }
    }
}
