/*
 * Routes clicks in the note editor by an index fixed at construction, so one class serves several
 * buttons. Index 0 hides the editor behind a blurred saving overlay, copies the editor's fields
 * into a new Note and attaches a NoteSaveListener to the playing save animation, passing it the
 * folder ids read from the intent. Index 1 builds the attachment sheet as a PopupWindow stored on
 * the activity, which index 2 later dismisses. Index 5 acts as a three-way recording toggle over
 * the activity's isPaused and isRecording flags. Indices 3 and 4 close the permission dialog or
 * the keyboard, and any other index asks to confirm a delete.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.valrebex.notepad.journey.mydiary.easynote.AudioRecorder.RecordTimer;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import models.Note;
import state.AppOpenState;
import app.util.PremiumManager;
import app.util.UiUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.AddNoteActivity;
import com.valrebex.notepad.journey.mydiary.easynote.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Click handler for the note editor; {@code index} selects which action runs
 * (save, attachment sheet, closing the sheet or dialog, voice recording, delete).
 */
public final class AddNoteClickListener implements View.OnClickListener {

    /**
     * Fixed for the listener's life; any value outside 0 to 5, negatives included, reaches the
     * delete dialog.
     */
    public final int index;

    /**
     * Editor whose binding, flags, recorder and timer every branch reads or writes; the listener
     * keeps no state of its own.
     */
    public final AddNoteActivity activity;

    public AddNoteClickListener(final AddNoteActivity activity, final int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (this.index) {
            case 0: {
                // Disabled first so a second tap cannot attach a second save listener while the
                // animation runs; nothing in this branch enables it again.
                activity.binding.doneButton.setEnabled(false);
                UiUtils.hideKeyboard(activity);
                activity.binding.toolbar.setVisibility(View.GONE);
                activity.binding.bottomLayout.setVisibility(View.GONE);
                activity.binding.contentScroll.setVisibility(View.GONE);
                activity.binding.rootLayout.setBackgroundResource(R.drawable.blur);
                activity.binding.savingOverlay.setVisibility(View.VISIBLE);
                activity.binding.saveAnimation.setVisibility(View.VISIBLE);
                activity.binding.saveAnimation.playAnimation();
                // A missing extra comes back as -1, and all three ids go to NoteSaveListener
                // unchanged.
                final long nameFolder = activity.getIntent().getLongExtra("nameFolder", -1L);
                final long folderId = activity.getIntent().getLongExtra("folderid", -1L);
                final long editFolderId = activity.getIntent().getLongExtra("editFolderId", -1L);
                // A note started from a folder carries the extra keyed "true"; it defaults to false.
                activity.isFromFolder = activity.getIntent().getBooleanExtra("true", false);
                final Note note = new Note();
                note.title = String.valueOf(activity.binding.titleEdit.getText());
                note.content = String.valueOf(activity.binding.contentEdit.getText());
                // Note date: picked date, else the existing note's date, else the calendar date, else now
                final long selectedDate = activity.selectedDate;
                // Zero marks a date as unset, e.g. selectedDate 0, noteId null and reminderMillis
                // 0 end in System.currentTimeMillis().
                if (selectedDate != 0L) {
                    note.longDate = selectedDate;
                } else if (activity.noteId != null) {
                    note.longDate = activity.createdMillis;
                } else {
                    final long calendarDate = activity.reminderMillis;
                    if (calendarDate != 0L) {
                        note.longDate = calendarDate;
                    } else {
                        note.longDate = System.currentTimeMillis();
                    }
                }
                // The time is always the moment of saving, even when longDate comes from an
                // earlier date; hh with aa gives a 12-hour clock with two spaces before the AM/PM
                // marker.
                note.time = new SimpleDateFormat("hh:mm:ss  aa", Locale.getDefault()).format(new Date());
                note.mood = activity.currentMood;
                note.gravity = activity.noteGravity;
                note.textColor = activity.selectedTextColor;
                note.isDark = activity.noteIsDark;
                // A null font or the value "0" becomes "custom_font", and it is written back to
                // the activity as well so later saves read the same name.
                if (activity.fontName == null || activity.fontName.equals("0")) {
                    activity.fontName = "custom_font";
                    note.fontName = "custom_font";
                } else {
                    note.fontName = activity.fontName;
                }
                note.background = activity.backgroundPath;
                final LottieAnimationView saveAnimation = activity.binding.saveAnimation;
                // The note is not stored here; NoteSaveListener receives it and the intent ids and
                // does that work through the save animation's callbacks.
                final NoteSaveListener saveListener = new NoteSaveListener(activity, note, editFolderId, folderId, nameFolder);
                saveAnimation.addAnimatorListener(saveListener);
                // Cleared as soon as the save starts, before the listener has done anything with
                // the note.
                activity.hasChanges = false;
                AppOpenState.getInstance().appOpen = false;
                activity.getWindow().getDecorView().setBackground(activity.getDrawable(R.drawable.blur));
                PremiumManager.logEvent(activity, "save_note_button");
                break;
            }
            case 1: {
                UiUtils.hideKeyboard(activity);
                final View sheet = activity.getLayoutInflater().inflate(R.layout.bottomsheet, null);
                // One third of the display height, e.g. a 2400 px tall screen gives an 800 px
                // sheet.
                final int height = activity.getResources().getDisplayMetrics().heightPixels / 3;
                (activity.popupWindow = new PopupWindow(sheet, -1, height)).setFocusable(true);
                activity.popupWindow.setOutsideTouchable(true);
                activity.popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.popup_bg));
                activity.popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
                activity.popupWindow.showAtLocation((View) activity.findViewById(16908290), 80, 0, 0);
                // The row found by R.id.colorPicker is wired to NoteEditorClickListener and the
                // one found by R.id.voiceRecord to AudioAttachClickListener.
                final LinearLayout recordOption = (LinearLayout) sheet.findViewById(R.id.colorPicker);
                final LinearLayout audioFileOption = (LinearLayout) sheet.findViewById(R.id.voiceRecord);
                final ImageView closeSheet = (ImageView) sheet.findViewById(R.id.closesheet);
                // The cast needs each row's first child to be an ImageView, which is tinted with
                // the activity's theme colour.
                UiUtils.tintImage((ImageView) recordOption.getChildAt(0), activity.themeColorRes, activity);
                UiUtils.tintImage((ImageView) audioFileOption.getChildAt(0), activity.themeColorRes, activity);
                closeSheet.setOnClickListener(new EmojiPickerClickListener(activity, 1));
                recordOption.setOnClickListener(new NoteEditorClickListener(activity, 2));
                audioFileOption.setOnClickListener(new AudioAttachClickListener(activity, 2));
                AppOpenState.getInstance().appOpen = false;
                break;
            }
            case 2: {
                // Dismisses the sheet case 1 stored on the activity.
                activity.popupWindow.dismiss();
                break;
            }
            case 3: {
                // Dismisses the activity's permissionDialog, which has to exist before this view
                // is clicked.
                activity.permissionDialog.dismiss();
                break;
            }
            case 4: {
                UiUtils.hideKeyboard(activity);
                break;
            }
            case 5: {
                // Checked in order: paused resumes, recording stops, and otherwise a new recording
                // starts.
                if (activity.isPaused) {
                    // MediaRecorder.resume exists only from API 24; below that a tap while paused
                    // changes nothing and the recorder stays paused.
                    if (Build.VERSION.SDK_INT >= 24) {
                        activity.mediaRecorder.resume();
                        activity.isPaused = false;
                        activity.playPauseIcon.setImageResource(R.drawable.baseline_pause_24);
                        final RecordTimer timer = activity.recordTimer;
                        // Restarts the recording timer's tick 100 ms from now on its own handler.
                        timer.handler.postDelayed(timer.tickRunnable, 100L);
                        break;
                    }
                    break;
                } else if (activity.isRecording) {
                    activity.stopRecording();
                    break;
                } else {
                    if (ContextCompat.checkSelfPermission(activity, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
                        // A fresh recorder for each start; stopRecording on the activity ends the
                        // previous one.
                        activity.mediaRecorder = new MediaRecorder();
                        final File externalCacheDir;
                        // getExternalCacheDir returns null when shared storage is unavailable, so
                        // the app's internal files directory is used instead.
                        if ((externalCacheDir = activity.getExternalCacheDir()) == null)
                            (activity).recordingPath = activity.getFilesDir().getAbsolutePath() + "/";
                        else
                            (activity).recordingPath = externalCacheDir.getAbsolutePath() + "/";
                        (activity).recordingName = ".audio_record_" + new SimpleDateFormat("yyyy.MM.DD_HH_mm.ss", Locale.ENGLISH).format(new Date());
                        // MediaRecorder requires this order: source, then output format, then
                        // encoder, with the output file set before prepare.
                        activity.mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                        activity.mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                        activity.mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                        // The file name joins the chosen directory, the dot-prefixed name with its
                        // timestamp, and the extension.
                        activity.mediaRecorder.setOutputFile(activity.recordingPath + activity.recordingName + ".mp3");
                        // If prepare or start throws, the exception is printed, the recorder released
                        // and the UI stays out of the recording state.
                        try {
                            if (!activity.isRecording) {
                                activity.mediaRecorder.prepare();
                                activity.mediaRecorder.start();
                            }
                        } catch (IOException | IllegalStateException ex) {
                            ex.printStackTrace();
                            activity.mediaRecorder.release();
                            break;
                        }
                        (activity).playPauseIcon.setImageResource(R.drawable.baseline_pause_24);
                        (activity).isRecording = true;
                        (activity).isPaused = false;
                        // The timer starts only after start() succeeded, since the catch above
                        // leaves the branch first.
                        final RecordTimer timer = activity.recordTimer;
                        timer.handler.postDelayed(timer.tickRunnable, 100L);
                        (activity).micButton.setClickable(true);
                        (activity).micButton.setImageResource(R.drawable.baseline_stop_24);
                        (activity).recordingLayout.setVisibility(View.VISIBLE);
                        (activity).micButton.setVisibility(View.VISIBLE);
                        (activity).statusText.setVisibility(View.GONE);
                    } else {
                        // Without RECORD_AUDIO, no recorder is created here. The permission
                        // is requested under code 200; onRequestPermissionsResult takes the answer.
                        ActivityCompat.requestPermissions(activity, activity.recordPermissions, 200);
                    }
                    break;
                }
            }
            default: {
                // No is passed to DismissDialogListener, and Yes to NoteDeleteConfirmListener, so
                // the delete itself happens outside this class.
                new AlertDialog.Builder(activity).setTitle(R.string.delete_title).setMessage(activity.getResources().getString(R.string.delete_message)).setIcon(R.mipmap.ic_launcher).setPositiveButton(activity.getResources().getString(R.string.yes), new NoteDeleteConfirmListener(activity, 1)).setNegativeButton(activity.getResources().getString(R.string.no), new DismissDialogListener(0)).show();
                break;
            }
        }
    }
}
