/*
 * Hides a story row's progress animation after Picasso loads its image. Errors are ignored, which
 * leaves the progress view as it was.
 */
package adapters;

import android.view.View;

import com.squareup.picasso.Callback;

public final class StoryImageCallback implements Callback {
    public final StoryAdapter.StoryViewHolder holder;

    public StoryImageCallback(StoryAdapter.StoryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onSuccess() {
        holder.progress.setVisibility(View.GONE);

    }

    @Override
    public final void onError(Exception e) {
    }
}
