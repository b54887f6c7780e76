/*
 * Click handler for settings rows that picks one of two screens by its action value. Action 0 logs
 * a "set_reminder" event and starts ReminderActivity from the fragment, with no result expected.
 * Any other value has the host activity start UserInformationActivity for a result with request
 * code 100, which goes back to the activity and not the fragment.
 */
package app.screens;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.util.PremiumManager;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.ReminderActivity;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.UserInformationActivity;

public final class ReminderClickListener implements View.OnClickListener {
    public final int action;
    public final SettingsFragment fragment;
    public final FragmentActivity context;

    public ReminderClickListener(SettingsFragment fragment, FragmentActivity context, int action) {
        this.action = action;
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                PremiumManager.logEvent(fragment.getContext(), "set_reminder");
                fragment.startActivity(new Intent(this.context, ReminderActivity.class));
                break;
            default:
                this.fragment.getActivity().startActivityForResult(new Intent(this.context, UserInformationActivity.class), 100);
                break;
        }
    }
}
