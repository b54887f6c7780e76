package app.listeners;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.AddNoteActivity;

import java.util.ArrayList;

import models.NoteItem;

/**
 * Listener that dismisses the format popup when the keyboard becomes visible
 */
public final class KeyboardVisibilityListener implements ViewTreeObserver.OnPreDrawListener {
    public final AddNoteActivity activity;
    public final View view;

    public KeyboardVisibilityListener(AddNoteActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Runs before every frame until the keyboard is detected. Returning true lets each frame draw.
     */
    @Override
    public final boolean onPreDraw() {
        ArrayList<NoteItem> noteItems = AddNoteActivity.noteItems;
        AddNoteActivity noteActivity = this.activity;
        Rect rect = new Rect();
        View content = noteActivity.findViewById(android.R.id.content);
        content.getWindowVisibleDisplayFrame(rect);
        // Example: a height of 2000 and a visible bottom of 1600 give 400 > 300, which counts as
        // the keyboard being shown.
        int height = content.getHeight();
        // The keyboard covers more than 15% of the content height
        if (height - rect.bottom > height * 0.15) {
            noteActivity.popupWindow.dismiss();
            // Removing the listener means the popup is dismissed once, not on every later frame.
            view.getViewTreeObserver().removeOnPreDrawListener(this);
        }
        return true;
    }
}
