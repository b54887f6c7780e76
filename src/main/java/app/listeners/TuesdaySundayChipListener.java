/*
 * Keeps the reminder screen's Tuesday or Sunday chip styled to match its checked state. The owner
 * is stored as a KeyEvent.Callback and cast to ReminderActivity inside each branch, so the type is
 * checked only when a change arrives.
 */
package app.listeners;

import android.content.res.ColorStateList;
import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.ReminderActivity;
import com.valrebex.notepad.journey.mydiary.easynote.R;

/**
 * Shared checked-change handler. view must be the ReminderActivity: index 0 restyles chipTuesday
 * and 1 chipSunday.
 */
public final class TuesdaySundayChipListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Values other than 0 and 1 match no case, so the listener then does nothing and no cast is
     * made.
     */
    public final int index;
    /**
     * A view that does not match its index fails with ClassCastException on the first toggle, not
     * at construction.
     */
    public final KeyEvent.Callback view;

    public TuesdaySundayChipListener(final KeyEvent.Callback view, final int index) {
        this.index = index;
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.index) {
            case 0: {
                final ReminderActivity activity = (ReminderActivity) view;
                if (isChecked) {
                    // Tint and text colour are both set on each change, so the chip never keeps a
                    // mix of checked and unchecked colours.
                    activity.binding.chipTuesday.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(activity.theme.colorRes)));
                    activity.binding.chipTuesday.setTextColor(activity.getResources().getColor(R.color.textColorWhite));
                } else {
                    activity.binding.chipTuesday.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.unchecked)));
                    activity.binding.chipTuesday.setTextColor(activity.getResources().getColor(R.color.black));
                }
                break;
            }
            case 1: {
                // The cast is repeated in each branch instead of being done once before the
                // switch, so an index of 2 or more never touches view at all.
                final ReminderActivity activity = (ReminderActivity) view;
                if (isChecked) {
                    activity.binding.chipSunday.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(activity.theme.colorRes)));
                    activity.binding.chipSunday.setTextColor(activity.getResources().getColor(R.color.textColorWhite));
                } else {
                    activity.binding.chipSunday.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.unchecked)));
                    activity.binding.chipSunday.setTextColor(activity.getResources().getColor(R.color.black));
                }
                break;
            }
        }
    }
}
