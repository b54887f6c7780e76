/*
 * Runs one of three dialog-related actions chosen by mode: closing the two recording dialogs,
 * copying a favourite quote to the clipboard, or opening LikeActivity from settings. target and
 * payload are cast inside each branch, so they must match the mode given to the constructor.
 */
package app.listeners;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.AddNoteActivity;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.LikeActivity;

import java.util.ArrayList;

import adapters.FavouriteQuotesAdapter;
import models.NoteItem;
import app.screens.SettingsFragment;

public final class DialogActionClickListener implements View.OnClickListener {
    /**
     * 0 and 1 pick their branches; every other value runs the LikeActivity branch.
     */
    public final int mode;
    public final Object target;
    public final Object payload;

    public DialogActionClickListener(int mode, Object target, Object payload) {
        this.mode = mode;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        Object secondary = this.payload;
        Object primary = this.target;
        switch (mode) {
            case 0:
                // Dismisses both dialogs of the recording flow.
                ArrayList<NoteItem> noteItems = AddNoteActivity.noteItems;
                ((Dialog) primary).dismiss();
                ((Dialog) secondary).dismiss();
                return;

            case 1:
                // Copies the selected favourite quote text to the clipboard.
                FavouriteQuotesAdapter favouriteQuotesAdapter = (FavouriteQuotesAdapter) primary;
                favouriteQuotesAdapter.getClass();
                TextView headingText = ((FavouriteQuotesAdapter.FavouriteViewHolder) secondary).headingText;
                String quoteText = headingText.getText().toString();
                // "clipboard" is the Context.CLIPBOARD_SERVICE name, which is why the cast to
                // ClipboardManager holds.
                ClipboardManager clipboard = (ClipboardManager) favouriteQuotesAdapter.activity.getSystemService("clipboard");
                ClipData clip = ClipData.newPlainText("Copied Text", quoteText);
                clipboard.setPrimaryClip(clip);
                return;

            default:
                // Opens LikeActivity from the SettingsFragment and waits for a result.
                SettingsFragment settingsFragment = (SettingsFragment) primary;
                // The payload activity only serves as the Context for the Intent; the fragment's
                // host activity starts it. getActivity() returns null once the fragment is
                // detached, which would throw here. Request 100 and "check" 1 are the values the
                // host's result handler and LikeActivity receive.
                settingsFragment.getActivity().startActivityForResult(new Intent((androidx.fragment.app.FragmentActivity) secondary, LikeActivity.class).putExtra("check", 1), 100);
                return;
        }
    }
}
