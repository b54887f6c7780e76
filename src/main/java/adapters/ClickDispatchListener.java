package adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.model.NoteItem;
import app.util.PremiumManager;

/**
 * One listener serves two adapters: type 0 for a mood row and type 1 for a tag item. The
 * constructor used decides what target and data hold.
 */
public final class ClickDispatchListener implements View.OnClickListener {
    public final int type;
    public final RecyclerView.Adapter target;
    public final int position;
    public final Object data;

    public ClickDispatchListener(MoodAdapter adapter, int position, MoodAdapter.MoodViewHolder holder) {
        this.type = 0;
        this.target = adapter;
        this.position = position;
        this.data = holder;
    }

    public ClickDispatchListener(TagAdapter adapter, NoteItem item, int position) {
        this.type = 1;
        this.target = adapter;
        this.data = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                MoodAdapter adapter = (MoodAdapter) target;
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
                        holder.checkBox.setChecked(false);
                    }
                } else {
                    adapter.selectMood(holder, position);
                }
                break;
            default:
                TagAdapter tagAdapter = (TagAdapter) target;
                NoteItem item = (NoteItem) data;
                // Both selection states take the same steps. The selection is updated by id, every
                // row is redrawn, then the controller gets the item and its bind-time position.
                if (item.selected) {
                    tagAdapter.updateSelection(item.id);
                    tagAdapter.notifyDataSetChanged();
                    tagAdapter.noteController.onItemSelected(item, this.position);
                } else {
                    tagAdapter.updateSelection(item.id);
                    tagAdapter.notifyDataSetChanged();
                    tagAdapter.noteController.onItemSelected(item, this.position);
                }
        }
    }
}
