/*
 * Reapplies the theme colour as the checkbox button tint whenever the checked state of row 0 or 1
 * changes; rows from position 2 on are left untouched, whatever the new state.
 */
package adapters;

import android.content.res.ColorStateList;
import android.widget.CompoundButton;

import androidx.core.content.res.ResourcesCompat;

public final class MoodCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final MoodAdapter adapter;
    public final int position;
    public final MoodAdapter.MoodViewHolder holder;

    public MoodCheckedListener(MoodAdapter adapter, int position, MoodAdapter.MoodViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The tint is the same whether the box became checked or unchecked.
        if (position < 2) {
            int tint = adapter.theme.colorRes;
            holder.checkBox.setButtonTintList(ColorStateList.valueOf(ResourcesCompat.getColor(adapter.activity.getResources(), tint, null)));
        }
    }
}
