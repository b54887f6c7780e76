/*
 * Handles three editor actions from one listener, chosen by action. Opening the emoji picker
 * toggles the popup on activity.emojiEdit, which FocusListener keeps pointed at the last focused
 * emoji text field. A flag in the MyPrefsFileEmoji preferences makes the first opening also hide
 * the keyboard.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.AddNoteActivity;

import app.util.UiUtils;

/**
 * Action 0 opens the emoji picker, 1 dismisses the popup, and any other value hides the keyboard.
 */
public final class EmojiPickerClickListener implements View.OnClickListener {
    public final AddNoteActivity activity;
    public final int action;
    public EmojiPickerClickListener(AddNoteActivity activity, int action) {
        this.action = action; this.activity = activity;
    }
    @Override public void onClick(View v) {
        AddNoteActivity a = activity;
        switch (action) {
            default: {
                UiUtils.hideKeyboard(activity);
                break;
            }
            case 1: {
                // Acts on whichever PopupWindow the activity stored last, such as the background
                // picker window that NoteClickListener builds.
                a.popupWindow.dismiss();
                break;
            }
            case 0: {

                SharedPreferences sharedPref = a.getSharedPreferences("MyPrefsFileEmoji", Context.MODE_PRIVATE);
                // The flag defaults to false when nothing is stored, so the first open on a fresh
                // install takes the branch that hides the keyboard.
                boolean pickerOpenedBefore = sharedPref.getBoolean("recordingPermissionDeniedEmoji", false);

                // Despite the key name, this flag only records whether the picker has been opened
                // before. The first time, the keyboard is hidden before opening and the flag is
                // stored; later opens skip the hide.
                if (pickerOpenedBefore) {
                    a.toggleEmojiPopup(a.emojiEdit);
                } else {
                    UiUtils.hideKeyboard(activity);
                    a.toggleEmojiPopup(a.emojiEdit);
                    SharedPreferences.Editor editor = a.getSharedPreferences("MyPrefsFileEmoji", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("recordingPermissionDeniedEmoji", true);
                    // apply writes to disk in the background, but the new value is readable from
                    // the preferences at once, so the next click takes the first branch.
                    editor.apply();
                }


                break;
            }
        }
    }
}
