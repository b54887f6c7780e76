/*
 * Dispatches clicks for several screens through one listener class. The int kind chosen at
 * construction selects the branch, and target is cast to the type that branch expects. A target of
 * the wrong type fails with ClassCastException only when the view is clicked, not when the
 * listener is built. Any kind without its own case falls to the default branch, which treats
 * target as an Activity and calls onBackPressed.
 */
package navigation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.UserInformationActivity;

import app.screens.ThemePagerFragment;
import app.util.PremiumManager;

/**
 * One click listener for several views; kind picks the action and target must be the type that
 * kind casts to.
 * <ul>
 * <li>9 FavouritesActivity, 10 PreviewNotesActivity, 12 SelectThemeActivity, 13 ShowStoryActivity,
 * 14 SingleImagePreviewActivity: back (the activity's own onBackPressed).</li>
 * <li>15 CalendarFragment: the profile picture opens the profile screen.</li>
 * <li>18 ThemePagerFragment: shows the first sub-tab (quotes).</li>
 * <li>19 FragmentActivity (settings row L): the code does not tell what it did (the row has no label and the
 * action takes only the activity, like the settings rows of ActivityClickListener); it does nothing: the row
 * shows, as "Premium helper option 3", and a tap on it changes nothing.</li>
 * <li>20 SettingsFragment: opens the premium screen.</li>
 * </ul>
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public NavigationClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 15: {
                // The activity starts the screen, so the result for request 100 goes to the activity.
                FragmentActivity activity = ((Fragment) target).requireActivity();
                activity.startActivityForResult(new Intent(activity, UserInformationActivity.class), 100);
                break;
            }
            case 18:
                ((ThemePagerFragment) target).showFirstTab();
                break;
            case 19:
                // Kind 19 has its own case so that it does not reach the default back action.
                break;
            case 20:
                // getActivity returns null when the fragment is not attached, and that value goes
                // straight to openPremium.
                PremiumManager.openPremium(((Fragment) target).getActivity(), "settings");
                break;
            default:
                ((Activity) target).onBackPressed();
                break;
        }
    }
}
