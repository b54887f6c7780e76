package app.listeners;

import android.content.res.ColorStateList;
import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.ReminderActivity;
import com.valrebex.notepad.journey.mydiary.easynote.R;
import com.google.android.material.chip.Chip;

/**
 * Shared checked-change handler. What view must be depends on index: the ReminderActivity for 0
 * (chipTuesday) and 1 (chipSunday), and a Chip for any other value.
 */
public final class ChipCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final int index;
    /**
     * A view that does not match its index fails with ClassCastException on the first toggle, not
     * at construction.
     */
    public final KeyEvent.Callback view;

    public ChipCheckedListener(final KeyEvent.Callback view, final int index) {
        this.index = index;
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.index) {
            case 0: {
                final ReminderActivity activity = (ReminderActivity) view;
                if (isChecked) {
                    activity.binding.chipTuesday.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(activity.theme.primaryColor)));
                    activity.binding.chipTuesday.setTextColor(activity.getResources().getColor(R.color.textColorWhite));
                } else {
                    activity.binding.chipTuesday.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.unchecked)));
                    activity.binding.chipTuesday.setTextColor(activity.getResources().getColor(R.color.black));
                }
                break;
            }
            case 1: {
                final ReminderActivity activity = (ReminderActivity) view;
                if (isChecked) {
                    activity.binding.chipSunday.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(activity.theme.primaryColor)));
                    activity.binding.chipSunday.setTextColor(activity.getResources().getColor(R.color.textColorWhite));
                } else {
                    activity.binding.chipSunday.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(R.color.unchecked)));
                    activity.binding.chipSunday.setTextColor(activity.getResources().getColor(R.color.black));
                }
                break;
            }
            default: {
                // Only this branch reads the Chip. buttonView is passed on unchanged to the chip's
                // own listener.
                final Chip chip = (Chip) view;

                // Forwards the change to the chip's checkable group, then to its own listener
                final y4.g_2.a_2<Chip> groupListener = chip.k;
                // With no group attached, the group step is skipped and only the listener below
                // runs.
                if (groupListener != null) {
                    final y4.b_2 group = ((y4.a_2) (Object) groupListener).a;
                    // isChecked picks which call is tested, and group.d() runs only when that call
                    // returns true.
                    if (isChecked ? group.a(chip) : group.e(chip, group.e))
                        group.d();
                }

                final CompoundButton.OnCheckedChangeListener checkedListener = chip.j;
                if (checkedListener != null)
                    checkedListener.onCheckedChanged(buttonView, isChecked);
            }
        }
    }
}
