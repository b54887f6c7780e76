/*
 * Click handler for settings rows that opens one of two screens for a result. The screen depends
 * on the action given at construction. Action 0 opens PasswordOptionsActivity, and any other value
 * opens FavouritesActivity. Both start through the fragment's host activity with request code 100,
 * so the result goes back to that activity and not to the fragment.
 */
package app.screens;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.FavouritesActivity;
import com.valrebex.notepad.journey.mydiary.easynote.Lock.PasswordOptionsActivity;

public final class OptionClickListener implements View.OnClickListener {
    public final int action;
    public final SettingsFragment fragment;
    public final FragmentActivity context;

    public OptionClickListener(SettingsFragment fragment, FragmentActivity context, int action) {
        this.action = action;
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                this.fragment.getActivity().startActivityForResult(new Intent(this.context, PasswordOptionsActivity.class), 100);
                break;
            default:
                this.fragment.getActivity().startActivityForResult(new Intent(this.context, FavouritesActivity.class), 100);
                break;
        }
    }
}
