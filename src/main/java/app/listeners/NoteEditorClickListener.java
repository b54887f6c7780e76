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
import dialogs.DialogActionListener;
import models.Note;
import app.listeners.NoteClickListener;
import themes.Theme;
import themes.Themes;
import com.valrebex.notepad.journey.mydiary.easynote.AudioRecorder.RecordTimer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Click handler for the note editor. The action code fixed at construction picks the behaviour: 1
 * opens the text-format popup, 0 opens the date picker, and any other value opens the recording
 * dialog.
 */
public final class NoteEditorClickListener implements View.OnClickListener {
    public final AddNoteActivity activity;
    public final int action;
    public NoteEditorClickListener(AddNoteActivity activity, int action) {
        this.action = action; this.activity = activity;
    }
    @Override public void onClick(View v) {
        AddNoteActivity a = activity;
        switch (action) {
            case 1: {

                // While the keyboard is open, a tap only hides it. The format popup opens on a
                // later tap, once the keyboard flag is false.
                if(activity.keyboardOpen){
                    UiUtils.hideKeyboard(activity);
                }
                else{

                    LayoutInflater inflater = activity.getLayoutInflater();
                    View popupView = inflater.inflate(2131558463, null);
                    DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
                    int screenHeight;

                    // The popup is half the screen height, e.g. a 2400 px display gives a 1200 px
                    // popup.
                    screenHeight = displayMetrics.heightPixels / 2;
                    activity.popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, screenHeight);
                    // Focusable and outside-touchable with a background set, so a tap outside or
                    // the back key closes the popup.
                    activity.popupWindow.setFocusable(true);
                    activity.popupWindow.setOutsideTouchable(true);
                    activity.popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(2131231531));
                    activity.popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
                    activity.popupWindow.showAtLocation((View) activity.findViewById(android.R.id.content), Gravity.BOTTOM,0,0);
                    // These views belong to the new popup. The activity fields are reassigned
                    // every time it opens, so they always point at the latest popup.
                    activity.fontRecycler = popupView.findViewById(2131362619);
                    activity.alignStartIcon = (ImageView) popupView.findViewById(2131362746);
                    activity.alignCenterIcon = (ImageView) popupView.findViewById(2131362022);
                    activity.alignEndIcon = (ImageView) popupView.findViewById(2131362167);
                    RecyclerView recyclerView = popupView.findViewById(2131362618);
                    activity.paintIcon = (ImageView) popupView.findViewById(2131362665);
                    activity.paintIcon.setBackground(activity.getDrawable(2131231594));
                    activity.paintIcon.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(activity.currentTheme.colorRes)));
                    AssetManager assetManager = activity.getAssets();
                    ArrayList<Note> fontList = new ArrayList<>();
                    try {
                        // Only .ttf and .otf files in the "font" asset folder become entries. The
                        // shown name drops only the last extension, e.g. "serif.bold.ttf" becomes
                        // "serif.bold".
                        String[] fontFiles = assetManager.list("font");

                        // A null or empty listing shows the toast and leaves the list empty. A
                        // folder holding only other file types also gives an empty list, but with
                        // no toast.
                        if (fontFiles != null && fontFiles.length > 0) {
                            for (String fontFile : fontFiles) {
                                if (fontFile.endsWith(".ttf") || fontFile.endsWith(".otf")) {
                                    String fontName = fontFile.substring(0, fontFile.lastIndexOf('.'));
                                    Note item = new Note();
                                    item.fontName = fontName;
                                    fontList.add(item);
                                }
                            }
                        } else {
                            // Handle case where directory is empty
                            Toast.makeText(activity, activity.getResources().getString(2131952371), Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException e) {
                        // Handle the exception here, for example, show a toast message
                        Toast.makeText(activity, activity.getString(2131952371), Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                    AttachmentItemHandler txtSelectedHandle = new AttachmentItemHandler(activity);
                    FontAdapter mAdapter = new FontAdapter();
                    // -1 means no font is selected unless the saved font is matched below.
                    mAdapter.selectedPosition = -1;
                    mAdapter.context=activity;
                    mAdapter.items = fontList;
                    mAdapter.noteController = txtSelectedHandle;

                    SharedPreferences sharedPref = activity.getSharedPreferences("theme_data", Context.MODE_PRIVATE);
                    int savedInt = sharedPref.getInt("themeNo", 0); // 0 is the default value if the key is not found
                    // A saved theme index outside 0..44 falls back to the first theme, which keeps
                    // the array lookup in range.
                    mAdapter.theme = (savedInt < 0 || savedInt >= 45) ?  Themes.all[0] : Themes.all[savedInt];
                    activity.paintIcon.setOnClickListener(new NoteClickListener(activity, 4));
                    activity.fontRecycler.setAdapter(mAdapter);
                    // Fonts are laid out two per row.
                    GridLayoutManager mLayout = new GridLayoutManager(activity, 2);
                    activity.fontRecycler.setLayoutManager(mLayout);
                    recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));

                    String selectedFont = activity.fontName;
                    // The font is matched by exact name. With no match, the selection stays at -1.
                    if (selectedFont != null) {
                        for (int i = 0; i < mAdapter.items.size(); i++) {
                            if (((Note) mAdapter.items.get(i)).fontName.equals(selectedFont)) {
                                // Both the old and the new position are refreshed so the highlight
                                // moves.
                                int previousPosition = mAdapter.selectedPosition;
                                mAdapter.selectedPosition = i;
                                mAdapter.notifyItemChanged(previousPosition);
                                mAdapter.notifyItemChanged(mAdapter.selectedPosition);
                                break;
                            }
                        }
                    }

                    // Colors offered in the color picker
                    ArrayList<String> colors = new ArrayList<>();
                    // List order is picker position. The saved color is matched against these
                    // exact strings, so entries must stay uppercase "#RRGGBB".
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
                    AttachmentItemHandler colorSelectedHandle = new AttachmentItemHandler(activity);
                    ColorAdapter colorAdapter = new ColorAdapter();
                    colorAdapter.selectedPosition = -1;
                    colorAdapter.presenter = colorSelectedHandle;
                    colorAdapter.context = a;

                    colorAdapter.colors = colors;

                    // Same theme lookup and out-of-range fallback as for the font adapter.
                    SharedPreferences sharedPrefColor = activity.getSharedPreferences("theme_data", Context.MODE_PRIVATE);
                    int savedIntColor = sharedPrefColor.getInt("themeNo", 0); // 0 is the default value if the key is not found
                    Theme currentThemeColor = (savedIntColor < 0 || savedIntColor >= 45) ? // Check if the value is out of bounds
                            Themes.all[0] :
                            Themes.all[savedIntColor];
                    colorAdapter.selectedTheme = currentThemeColor;
                    recyclerView.setAdapter(colorAdapter);
                    // Initialize the gradientColor variable
                    int gradientColor = activity.selectedTextColor;

                    // Zero means no color chosen. Opaque black is 0xFF000000, which is nonzero, so
                    // black can still be matched.
                    if (gradientColor != 0) { // This checks if the color has been set
                        // Alpha is masked off and six uppercase hex digits remain, e.g. 0xFFFF4874
                        // becomes "#FF4874", which is position 2 in the list.
                        String gradientHex = String.format("#%06X", (0xFFFFFF & gradientColor));
                        int position = colors.indexOf(gradientHex);
                        // A color not in the list leaves nothing selected.
                        if (position != -1) {
                            int previousPosition = colorAdapter.selectedPosition;
                            colorAdapter.selectedPosition = position;
                            colorAdapter.notifyItemChanged(previousPosition);
                            colorAdapter.notifyItemChanged(colorAdapter.selectedPosition);
                        }
                    }
                    activity.alignStartLayout = popupView.findViewById(2131362654);
                    activity.alignCenterLayout = popupView.findViewById(2131362008);
                    activity.alignEndLayout = popupView.findViewById(2131362145);
                    // noteGravity 0, 1 and 2 highlight start, center and end. The chosen layout
                    // gets the theme-tinted background and the other two are reset. Any other
                    // value leaves all three as inflated.
                    if(activity.noteGravity == 0){
                        activity.alignStartLayout.setBackgroundResource(2131231526);
                        activity.alignStartLayout.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(activity.currentTheme.colorRes)));

                        activity.alignStartIcon.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(2131100854)));
                        activity.alignCenterIcon.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(2131099796)));

                        activity.alignCenterLayout.setBackgroundResource(2131230954);

                        activity.alignEndIcon.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(2131099796)));
                        activity.alignEndLayout.setBackgroundResource(2131230954);
                    }
                    else if(activity.noteGravity == 1){
                        activity.alignCenterLayout.setBackgroundResource(2131231526);
                        activity.alignCenterLayout.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(activity.currentTheme.colorRes)));

                        activity.alignCenterIcon.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(2131100854)));
                        activity.alignStartIcon.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(2131099796)));

                        activity.alignStartLayout.setBackgroundResource(2131230954);

                        activity.alignEndIcon.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(2131099796)));
                        activity.alignEndLayout.setBackgroundResource(2131230954);
                    }
                    else if(activity.noteGravity == 2){
                        activity.alignEndLayout.setBackgroundResource(2131231526);
                        activity.alignEndLayout.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(activity.currentTheme.colorRes)));

                        activity.alignEndIcon.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(2131100854)));
                        activity.alignCenterIcon.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(2131099796)));

                        activity.alignCenterLayout.setBackgroundResource(2131230954);

                        activity.alignStartIcon.setImageTintList(ColorStateList.valueOf(activity.getResources().getColor(2131099796)));
                        activity.alignStartLayout.setBackgroundResource(2131230954);
                    }


                    activity.alignStartIcon.setOnClickListener(new AddNoteStartAlignListener(activity));
                    activity.alignCenterIcon.setOnClickListener(new AddNoteCenterAlignListener(activity));
                    activity.alignEndIcon.setOnClickListener(new AddNoteEndAlignListener(activity));
                    // Header and bottom layouts get fresh listeners each time this popup opens,
                    // replacing whatever was set before.
                    activity.binding.bottomLayout.setOnClickListener(new AddNoteCancelListener(activity));
                    activity.binding.headerLayout.setOnClickListener(new AddNoteDismissListener(activity));

                    KeyboardVisibilityListener keyboardListener = new KeyboardVisibilityListener(activity, popupView);
                    popupView.getViewTreeObserver().addOnPreDrawListener(keyboardListener);
                }
                break;
            }
            case 0: {

                // Create a DatePickerDialog for date-only update
                DatePickedListener dateListener = new DatePickedListener(a);
                // Use the current date as the default date in the picker
                Calendar c = a.calendar;
                // The picker opens on the note's current date. Calendar.MONTH is zero-based,
                // matching what DatePickerDialog expects.
                int y = c.get(Calendar.YEAR);
                int m = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);
                Dialog mDia = new DatePickerDialog(a, android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth,dateListener, y, m, day);
                // A transparent window background means only the dialog's own content is drawn.
                mDia.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                mDia.show();
                if (a.popupWindow != null) a.popupWindow.dismiss();
                break;
            }
            default: {
                Dialog dialog = new Dialog(activity);
                dialog.setContentView(2131558681);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The current attributes are copied first so that only width and height change,
                // making the dialog fill the screen.
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(dialog.getWindow().getAttributes());
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                dialog.getWindow().setAttributes(layoutParams);
                // These activity fields point into this dialog and are replaced every time it
                // opens.
                activity.playPauseIcon = dialog.findViewById(2131362001);
                activity.closeIcon = dialog.findViewById(2131361997);
                activity.saveRecordButton = dialog.findViewById(2131361998);
                activity.statusText = dialog.findViewById(2131362869);
                activity.waveformView = dialog.findViewById(2131362906);
                activity.timerText = dialog.findViewById(2131362749);
                activity.micButton = dialog.findViewById(R.id.mic_button);
                activity.recordingLayout = dialog.findViewById(R.id.recording_layout);
                activity.recordTimer = new RecordTimer(activity);
                activity.playPauseIcon.setOnClickListener(new AddNoteClickListener(activity,5));
                activity.saveRecordButton.setOnClickListener(new ClickActionListener(0,activity,dialog));
                activity.closeIcon.setOnClickListener(new DialogActionListener(2, activity,dialog));
                dialog.show();
                // activity.popupWindow is dismissed with no null check, so this path expects a
                // popup to have been created earlier.
                activity.popupWindow.dismiss();

                break;
            }
        }
    }
}
