/*
 * Picasso callback that hides a quotes row's loader view once its image loads; on error the loader
 * stays as it was.
 */
package adapters;

import android.view.View;

public final class HideOnSuccessCallback implements com.squareup.picasso.Callback {
    public final QuotesAdapter.QuotesViewHolder holder;

    public HideOnSuccessCallback(QuotesAdapter.QuotesViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onSuccess() {
        holder.loader.setVisibility(View.GONE);
    }

    @Override
    public final void onError(Exception e) {
    }
}
