/*
 * Hides a diary row's progress animation once Picasso has loaded its image. On error it does
 * nothing, so the progress view stays visible.
 */
package adapters;

import android.view.View;

import com.squareup.picasso.Callback;

public final class DiaryImageCallback implements Callback {
    public final DiaryAdapter.DiaryViewHolder holder;

    public DiaryImageCallback(DiaryAdapter.DiaryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onSuccess() {
        this.holder.progress.setVisibility(View.GONE);
    }

    @Override
    public final void onError(Exception e) {
    }
}
