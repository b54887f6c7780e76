/*
 * Keeps a reminder weekday chip's look in step with its checked state, reading colours from the
 * activity's resources and theme each time the state changes. The index alone decides which chip
 * field of the activity's binding gets written. buttonView is never read, so the restyled chip
 * does not depend on which button fired the change.
 */
package app.listeners;

import android.content.res.ColorStateList;
import android.widget.CompoundButton;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.ReminderActivity;
import com.valrebex.notepad.journey.mydiary.easynote.R;

/**
 * Restyles one weekday chip when its checked state changes. Index 0 targets chipThursday and every
 * other index targets chipSaturday.
 */
public final class ThursdaySaturdayChipListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Only 0 is special, so 1, 7 or -1 all style the Saturday chip.
     */
    public final int index;

    /**
     * Read on every change, so binding and theme must be set before the chip's state first
     * changes.
     */
    public final ReminderActivity activity;

    public ThursdaySaturdayChipListener(final ReminderActivity activity, final int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A checked chip takes the theme's primary colour with white text. An unchecked one gets
        // the unchecked colour with black text, so toggling twice restores the first look.
        switch (this.index) {
            case 0: {
                if (isChecked) {
                    // theme.colorRes is a colour resource id that is resolved through getColor on
                    // each toggle, so a theme change shows only on the next toggle, not on chips
                    // already drawn.
                    this.activity.binding.chipThursday.setBackgroundTintList(ColorStateList.valueOf(this.activity.getResources().getColor(this.activity.theme.colorRes)));
                    this.activity.binding.chipThursday.setTextColor(this.activity.getResources().getColor(R.color.textColorWhite));
                } else {
                    this.activity.binding.chipThursday.setBackgroundTintList(ColorStateList.valueOf(this.activity.getResources().getColor(R.color.unchecked)));
                    this.activity.binding.chipThursday.setTextColor(this.activity.getResources().getColor(R.color.black));
                }
                break;
            }
            default: {
                // Same styling as the Thursday branch, but written to chipSaturday. A listener
                // with a non-zero index on the Thursday chip would restyle Saturday instead.
                if (isChecked) {
                    this.activity.binding.chipSaturday.setBackgroundTintList(ColorStateList.valueOf(this.activity.getResources().getColor(this.activity.theme.colorRes)));
                    this.activity.binding.chipSaturday.setTextColor(this.activity.getResources().getColor(R.color.textColorWhite));
                } else {
                    this.activity.binding.chipSaturday.setBackgroundTintList(ColorStateList.valueOf(this.activity.getResources().getColor(R.color.unchecked)));
                    this.activity.binding.chipSaturday.setTextColor(this.activity.getResources().getColor(R.color.black));
                }
                break;
            }
        }
    }
}
