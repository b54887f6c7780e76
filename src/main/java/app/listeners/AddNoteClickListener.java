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

    public final int index;

    public final AddNoteActivity activity;

    public AddNoteClickListener(final AddNoteActivity activity, final int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        final AddNoteActivity AddNoteActivity = this.activity;
        switch (this.index) {
            case 0: {
                final AddNoteActivity noteActivity = this.activity;
                // Disabled first so that further taps on save are ignored while the saving
                // animation runs.
                noteActivity.binding.doneButton.setEnabled(false);
                UiUtils.hideKeyboard(noteActivity);
                noteActivity.binding.toolbar.setVisibility(View.GONE);
                noteActivity.binding.bottomLayout.setVisibility(View.GONE);
                noteActivity.binding.contentScroll.setVisibility(View.GONE);
                noteActivity.binding.rootLayout.setBackgroundResource(R.drawable.blur);
                noteActivity.binding.savingOverlay.setVisibility(View.VISIBLE);
                noteActivity.binding.saveAnimation.setVisibility(View.VISIBLE);
                noteActivity.binding.saveAnimation.playAnimation();
                // Each id is -1 when its extra is absent. They reach NoteSaveListener in the order
                // editFolderId, folderid, nameFolder.
                final long longExtra = noteActivity.getIntent().getLongExtra("nameFolder", -1L);
                final long longExtra2 = noteActivity.getIntent().getLongExtra("folderid", -1L);
                final long longExtra3 = noteActivity.getIntent().getLongExtra("editFolderId", -1L);
                // A note started from a folder carries the extra keyed "true"; it defaults to false.
                noteActivity.isFromFolder = noteActivity.getIntent().getBooleanExtra("true", false);
                final Note note = new Note();
                note.title = String.valueOf(noteActivity.binding.titleEdit.getText());
                note.content = String.valueOf(noteActivity.binding.contentEdit.getText());
                // Note date: picked date, else the existing note's date, else the calendar date, else now
                final long selectedDate = noteActivity.selectedDate;
                // Zero means no date was picked.
                if (selectedDate != 0L) {
                    note.longDate = selectedDate;
                } else if (noteActivity.noteId != null) {
                    note.longDate = noteActivity.createdMillis;
                } else {
                    final long calendarDate = noteActivity.reminderMillis;
                    if (calendarDate != 0L) {
                        note.longDate = calendarDate;
                    } else {
                        note.longDate = System.currentTimeMillis();
                    }
                }
                // This is the wall-clock time of the save in 12-hour form, e.g. "03:07:09  PM"
                // with two spaces before the marker. It is used even when the date comes from
                // elsewhere.
                note.time = new SimpleDateFormat("hh:mm:ss  aa", Locale.getDefault()).format(new Date());
                note.mood = noteActivity.currentMood;
                note.gravity = noteActivity.noteGravity;
                note.textColor = noteActivity.selectedTextColor;
                note.isDark = noteActivity.selectedMoodColor;
                // Null and "0" both mean no font was chosen. The default is written back to the
                // activity as well, so later reads there see it too.
                if (noteActivity.fontName == null || noteActivity.fontName.equals("0")) {
                    noteActivity.fontName = "custom_font";
                    note.fontName = "custom_font";
                } else {
                    note.fontName = noteActivity.fontName;
                }
                note.background = noteActivity.backgroundPath;
                final LottieAnimationView v = noteActivity.binding.saveAnimation;
                // NoteSaveListener stores the note and is attached to the animation already
                // started above. Nothing is saved in this method itself.
                final NoteSaveListener lisNote = new NoteSaveListener(noteActivity, note, longExtra3, longExtra2, longExtra);
                v.addAnimatorListener(lisNote);
                // This flag is cleared before the save listener has run.
                noteActivity.hasChanges = false;
                AppOpenState.getInstance().enabled = false;
                noteActivity.getWindow().getDecorView().setBackground(noteActivity.getDrawable(R.drawable.blur));
                PremiumManager.logEvent(noteActivity, "save_note_button");
                break;
            }
            case 1: {
                UiUtils.hideKeyboard(AddNoteActivity);
                final View inflate = AddNoteActivity.getLayoutInflater().inflate(R.layout.bottomsheet, null);
                // The sheet is one third of the screen height, e.g. 2400 px gives an 800 px sheet.
                // Width -1 makes it fill the parent.
                final int height = AddNoteActivity.getResources().getDisplayMetrics().heightPixels / 3;
                (AddNoteActivity.popupWindow = new PopupWindow(inflate, -1, height)).setFocusable(true);
                AddNoteActivity.popupWindow.setOutsideTouchable(true);
                AddNoteActivity.popupWindow.setBackgroundDrawable(AddNoteActivity.getResources().getDrawable(R.drawable.popup_bg));
                AddNoteActivity.popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
                AddNoteActivity.popupWindow.showAtLocation((View) AddNoteActivity.findViewById(16908290), 80, 0, 0);
                final LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.colorPicker);
                final LinearLayout linearLayout2 = (LinearLayout) inflate.findViewById(R.id.voiceRecord);
                final ImageView closesheet = (ImageView) inflate.findViewById(R.id.closesheet);
                UiUtils.tintImage((ImageView) linearLayout.getChildAt(0), AddNoteActivity.textColor, AddNoteActivity);
                UiUtils.tintImage((ImageView) linearLayout2.getChildAt(0), AddNoteActivity.textColor, AddNoteActivity);
                closesheet.setOnClickListener(new EmojiPickerClickListener(AddNoteActivity, 1));
                linearLayout.setOnClickListener(new NoteEditorClickListener(AddNoteActivity, 2));
                linearLayout2.setOnClickListener(new AudioAttachClickListener(AddNoteActivity, 2));
                AppOpenState.getInstance().enabled = false;
                break;
            }
            case 2: {
                // Relies on popupWindow having been assigned by case 1.
                AddNoteActivity.popupWindow.dismiss();
                break;
            }
            case 3: {
                // Relies on dialog having been assigned elsewhere in the activity.
                AddNoteActivity.permissionDialog.dismiss();
                break;
            }
            case 4: {
                UiUtils.hideKeyboard(AddNoteActivity);
                break;
            }
            case 5: {
                // The record button cycles three states: paused resumes, recording stops, and idle
                // starts a new recording.
                if (AddNoteActivity.isPaused) {
                    // MediaRecorder.resume exists only from API 24. Below that, a paused recording
                    // stays paused and the tap does nothing.
                    if (Build.VERSION.SDK_INT >= 24) {
                        AddNoteActivity.mediaRecorder.resume();
                        AddNoteActivity.isPaused = false;
                        AddNoteActivity.playPauseIcon.setImageResource(R.drawable.baseline_pause_24);
                        final RecordTimer w = AddNoteActivity.recordTimer;
                        w.handler.postDelayed(w.tickRunnable, 100L);
                        break;
                    }
                    break;
                } else if (AddNoteActivity.isRecording) {
                    AddNoteActivity.stopRecording();
                    break;
                } else {
                    if (ContextCompat.checkSelfPermission(AddNoteActivity, "android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
                        AddNoteActivity.mediaRecorder = new MediaRecorder();
                        final File externalCacheDir;
                        // getExternalCacheDir returns null when external storage is unavailable,
                        // so the app's internal files directory is used instead.
                        if ((externalCacheDir = AddNoteActivity.getExternalCacheDir()) == null)
                            (AddNoteActivity).recordingPath = AddNoteActivity.getFilesDir().getAbsolutePath() + "/";
                        else
                            (AddNoteActivity).recordingPath = externalCacheDir.getAbsolutePath() + "/";
                        (AddNoteActivity).recordingName = ".audio_record_" + new SimpleDateFormat("yyyy.MM.DD_HH_mm.ss", Locale.ENGLISH).format(new Date());
                        // MediaRecorder needs source, then output format, then encoder and output
                        // file, all before prepare. Calling them out of order throws
                        // IllegalStateException.
                        AddNoteActivity.mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                        AddNoteActivity.mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                        AddNoteActivity.mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                        AddNoteActivity.mediaRecorder.setOutputFile(AddNoteActivity.recordingPath + AddNoteActivity.recordingName + ".mp3");
                        // If prepare or start throws, the exception is printed, the recorder released
                        // and the UI stays out of the recording state.
                        try {
                            if (!AddNoteActivity.isRecording) {
                                AddNoteActivity.mediaRecorder.prepare();
                                AddNoteActivity.mediaRecorder.start();
                            }
                        } catch (IOException | IllegalStateException ex) {
                            ex.printStackTrace();
                            AddNoteActivity.mediaRecorder.release();
                            break;
                        }
                        (AddNoteActivity).playPauseIcon.setImageResource(R.drawable.baseline_pause_24);
                        (AddNoteActivity).isRecording = true;
                        (AddNoteActivity).isPaused = false;
                        final RecordTimer w2 = AddNoteActivity.recordTimer;
                        // Waveform updates begin 100 ms after recording starts.
                        w2.handler.postDelayed(w2.tickRunnable, 100L);
                        (AddNoteActivity).micButton.setClickable(true);
                        (AddNoteActivity).micButton.setImageResource(R.drawable.baseline_stop_24);
                        (AddNoteActivity).recordingLayout.setVisibility(View.VISIBLE);
                        (AddNoteActivity).micButton.setVisibility(View.VISIBLE);
                        (AddNoteActivity).statusText.setVisibility(View.GONE);
                    } else {
                        // Without RECORD_AUDIO, no recorder is created here. The permission
                        // is requested under code 200; onRequestPermissionsResult takes the answer.
                        ActivityCompat.requestPermissions(AddNoteActivity, AddNoteActivity.recordPermissions, 200);
                    }
                    break;
                }
            }
            default: {
                // Any index outside 0–5, including negative values, shows this delete
                // confirmation. Only the confirm button goes on to NoteDeleteConfirmListener.
                new AlertDialog.Builder(AddNoteActivity).setTitle(R.string.delete_title).setMessage(AddNoteActivity.getResources().getString(R.string.delete_message)).setIcon(R.mipmap.ic_launcher).setPositiveButton(AddNoteActivity.getResources().getString(R.string.yes), new NoteDeleteConfirmListener(AddNoteActivity, 1)).setNegativeButton(AddNoteActivity.getResources().getString(R.string.no), new DismissDialogListener(0)).show();
                break;
            }
        }
    }
}
