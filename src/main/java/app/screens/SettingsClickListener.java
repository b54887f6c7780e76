/*
 * Click handler for settings rows that opens one of two screens by its action value. Action 0
 * starts SelectThemeActivity from the fragment, with no result. Any other value has the host
 * activity start LikeActivity for request code 100, with the extra "check" set to 2.
 */
package app.screens;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.LikeActivity;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.SelectThemeActivity;

public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final SettingsFragment fragment;
    public final FragmentActivity context;

    public SettingsClickListener(SettingsFragment fragment, FragmentActivity context, int action) {
        this.action = action;
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                fragment.startActivity(new Intent(this.context, SelectThemeActivity.class));
                break;
            default:
                this.fragment.getActivity().startActivityForResult(new Intent(this.context, LikeActivity.class).putExtra("check", 2), 100);
                break;
        }
    }
}
