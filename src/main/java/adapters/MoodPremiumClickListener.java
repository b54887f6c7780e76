/*
 * Handles taps on a whole mood row with the same rule as the icon-grid listener: positions below 2
 * go straight to selectMood, later ones need a purchase. For a non-buyer the premium screen is
 * opened first and the checkbox is cleared afterwards.
 */
package adapters;

import android.view.View;

import app.util.PremiumManager;

public final class MoodPremiumClickListener implements View.OnClickListener {
    public final MoodAdapter adapter;
    public final int position;
    public final MoodAdapter.MoodViewHolder holder;

    public MoodPremiumClickListener(MoodAdapter adapter, int position, MoodAdapter.MoodViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        if (position >= 2) {
            boolean isPremiumUser = PremiumManager.isPurchased();
            if (isPremiumUser) {
                adapter.selectMood(holder, position);
            } else {
                PremiumManager.showPremium(adapter.activity, "more_moods");
                holder.checkBox.setChecked(false);
            }
        } else {
            adapter.selectMood(holder, position);
        }
    }
}
