package adapters;

import com.squareup.picasso.d_2;

public final class StoryImageCallback implements d_2 {
    public final StoryAdapter.StoryViewHolder holder;

    public StoryImageCallback(StoryAdapter.StoryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onSuccess() {
        // 8 is View.GONE; the spinner is hidden once the image has loaded.
        holder.progress.setVisibility(8);

    }
}
