/*
 * Handles taps on a mood row's icon grid: rows 0 and 1 are selected at once, later rows only when
 * PremiumManager reports a purchase. Otherwise the checkbox is cleared before the premium screen
 * opens with the "more_moods" tag, so a locked row never stays checked.
 */
package adapters;

import android.view.View;

import app.util.PremiumManager;

public final class MoodLockClickListener implements View.OnClickListener {
    public final MoodAdapter adapter;
    public final int position;
    public final MoodAdapter.MoodViewHolder holder;

    public MoodLockClickListener(MoodAdapter adapter, int position, MoodAdapter.MoodViewHolder holder) {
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
                holder.checkBox.setChecked(false);
                PremiumManager.showPremium(adapter.activity, "more_moods");
            }
        } else {
            adapter.selectMood(holder, position);
        }
    }
}
