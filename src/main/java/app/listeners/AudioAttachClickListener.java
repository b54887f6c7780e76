/*
 * Runs the audio-attachment flow of the note editor, with the behavior fixed by the action code
 * given at construction. Action 0 hides the keyboard and opens a bottom popup. That popup's two
 * options are themselves instances of this class with actions 1 and 2. So a tap on the audio
 * button leads through the popup either to the recording dialog, which is delegated to
 * NoteEditorClickListener, or to the system document picker. The popup is kept in the activity's
 * popupWindow field, which actions 1 and 2 dismiss, so action 0 has to run before either of them.
 */
package app.listeners;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.AddNoteActivity;

import app.util.PremiumManager;
import app.util.UiUtils;
import state.AppOpenState;

/**
 * Action 0 opens the audio popup, 1 opens the recording dialog, 2 opens the system audio picker, and any
 * other value only hides the keyboard.
 */
public final class AudioAttachClickListener implements View.OnClickListener {
    public final AddNoteActivity activity;
    public final int action;
    public AudioAttachClickListener(AddNoteActivity activity, int action) {
        this.action = action; this.activity = activity;
    }
    @Override public void onClick(View v) {
        AddNoteActivity a = activity;
        // Default is written first, but Java still matches cases 0, 1 and 2 before it, so only
        // other codes fall to the keyboard-only branch.
        switch (action) {
            default: {
                UiUtils.hideKeyboard(activity);
                break;
            }
            case 2: {
                // This dismisses the popup that action 0 stored in the activity, so that popup
                // must already exist when this branch runs.
                a.popupWindow.dismiss();
                AppOpenState.getInstance().appOpen = false;

                PremiumManager.onExternalActivityLaunch();
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("audio/*");
                a.startActivityForResult(intent, 99);
                a.shouldResetPause = false;
                AppOpenState.getInstance().appOpen = false;

                break;
            }
            case 1: {

                // Action 2 of NoteEditorClickListener falls to its default branch, which builds
                // the recording dialog and dismisses the popup opened by action 0.
                new NoteEditorClickListener(a, 2).onClick(v);

                break;
            }
            case 0: {

                UiUtils.hideKeyboard(activity);
                AppOpenState.getInstance().appOpen = false;

                View popupView = activity.getLayoutInflater().inflate(2131558466, null);
                // The popup is a third of the screen height, truncated, so a 2400-pixel display
                // gives an 800-pixel popup.
                int screenHeight = (int) (activity.getResources().getDisplayMetrics().heightPixels/3.0);
                a.popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, screenHeight);
                a.popupWindow.setFocusable(true);
                a.popupWindow.setOutsideTouchable(true);
                a.popupWindow.setBackgroundDrawable(a.getResources().getDrawable(2131231531));
                a.popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
                a.popupWindow.showAtLocation((View) a.findViewById(android.R.id.content), Gravity.BOTTOM,0,0);
                ImageView closeButton = (ImageView) popupView.findViewById(2131362046);
                // The close view is wired to AddNoteClickListener with action 2.
                popupView.findViewById(2131362046).setOnClickListener(new AddNoteClickListener(activity,2));
                LinearLayout recordOption = popupView.findViewById(2131361884);
                LinearLayout audioFileOption = popupView.findViewById(2131362521);
                recordOption.setOnClickListener(new AudioAttachClickListener(activity, 1));
                audioFileOption.setOnClickListener(new AudioAttachClickListener(activity, 2));
                // Tinting depends on each option layout having its icon at child index 0. If
                // another view type sat at that index, the cast would throw ClassCastException.
                ImageView recordIcon = (ImageView) recordOption.getChildAt(0); // ImageView is the first child
                UiUtils.tintImage(recordIcon,a.currentTheme.accentColor,activity);
                ImageView audioFileIcon = (ImageView) audioFileOption.getChildAt(0); // ImageView is the first child
                UiUtils.tintImage(audioFileIcon,a.currentTheme.accentColor,activity);

                break;
            }
        }
    }
}
