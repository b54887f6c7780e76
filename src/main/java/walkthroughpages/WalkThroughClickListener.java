/*
 * Handles the walkthrough button using the activity's pager and adapter. While a next page exists,
 * it only moves there. Once the last page is showing, it writes the seen flag, starts the main
 * screen and finishes the walkthrough, so Back does not return to it.
 */
package walkthroughpages;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.MainActivity;
import com.valrebex.notepad.journey.mydiary.easynote.WalkThrough.WalkThroughActivity;

/**
 * The walkthrough's button: shows the next page; on the last page it records the walkthrough as seen
 * ("walk"/"isTrue", read by SplashActivity) and goes on to the main screen.
 */
public final class WalkThroughClickListener implements View.OnClickListener {
    public final WalkThroughActivity activity;
    public final int kind;

    public WalkThroughClickListener(WalkThroughActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        ViewPager2 pager = (ViewPager2) activity.binding.pager;
        int next = pager.getCurrentItem() + 1;
        // With an item count of 3, taps on pages 0 and 1 move to 1 and 2; a tap on page 2 gives
        // next = 3, which is not below the count, so the flow ends.
        if (next < activity.pagerAdapter.getItemCount()) {
            pager.setCurrentItem(next);
            return;
        }
        SharedPreferences.Editor editor = activity.getSharedPreferences("walk", WalkThroughActivity.MODE_PRIVATE).edit();
        editor.putBoolean("isTrue", true);
        editor.apply();
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
