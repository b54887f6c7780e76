/*
 * Decides whether a tap on a mood row's checkbox may select that mood. Rows at positions 0 and 1
 * select directly through MoodAdapter.selectMood. Later rows need PremiumManager.isPurchased;
 * without it the premium screen opens with the source "more_moods" and the checkbox is unchecked
 * again. Fields are stored as general types and cast back in onClick.
 */
package adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.PremiumManager;

/**
 * Click on a mood row's checkbox (type 0). The tag-item branch (type 1) of another app version
 * was left out: nothing constructs it and its TagAdapter does not exist.
 */
public final class MoodCheckBoxClickListener implements View.OnClickListener {
    /**
     * The only constructor sets this to 0, so onClick always takes case 0.
     */
    public final int type;
    public final RecyclerView.Adapter target;
    public final int position;
    public final Object data;

    public MoodCheckBoxClickListener(MoodAdapter adapter, int position, MoodAdapter.MoodViewHolder holder) {
        this.type = 0;
        this.target = adapter;
        this.position = position;
        this.data = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                MoodAdapter adapter = (MoodAdapter) target;
                // The position is fixed when the listener is built and is not read from the holder
                // at click time.
                int position = this.position;
                MoodAdapter.MoodViewHolder holder = (MoodAdapter.MoodViewHolder) data;
                // Same gate as the other mood listeners: the first two moods are free and the rest
                // need a purchase.
                if (position >= 2) {
                    boolean isPremiumUser = PremiumManager.isPurchased();
                    if (isPremiumUser) {
                        adapter.selectMood(holder, position);
                    } else {
                        PremiumManager.showPremium(adapter.activity, "more_moods");
                        // A CheckBox has already toggled itself before its click listener runs, so
                        // this clears the check the refused tap set.
                        holder.checkBox.setChecked(false);
                    }
                } else {
                    adapter.selectMood(holder, position);
                }
                break;
        }
    }
}
