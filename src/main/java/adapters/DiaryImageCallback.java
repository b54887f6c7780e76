package adapters;

import android.view.View;

import com.squareup.picasso.d_2;

public final class DiaryImageCallback implements d_2 {
    public final DiaryAdapter.DiaryViewHolder holder;

    public DiaryImageCallback(DiaryAdapter.DiaryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onSuccess() {
        this.holder.progress.setVisibility(View.GONE);
    }
}
