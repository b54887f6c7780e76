/*
 * Lists drawable resource ids as clickable background images. Each bound row gets an
 * ImageClickListener holding this adapter and the row's position; on click that listener copies
 * the image into preview and records it on the host, so imageIds, preview and balloon must be set
 * before any item is tapped.
 */
package adapters;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrebex.notepad.journey.mydiary.easynote.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.skydoves.balloon.Balloon;

public abstract class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
    public int[] imageIds;
    public Balloon balloon;
    public SimpleDraweeView preview;

    public final class ImageViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView image;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @NonNull
    @Override
    public final ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.background_item, parent, false);
        ImageViewHolder viewHolder = new ImageViewHolder(view);
        // The image field is assigned here, not in the holder constructor, so bound holders must
        // come from this method.
        viewHolder.image = view.findViewById(R.id.background_image);
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(@NonNull ImageViewHolder holder, @SuppressLint("RecyclerView") int position) {
        int imageRes = imageIds[position];
        new Uri.Builder().scheme("res").path(String.valueOf(imageRes)).build();
        holder.image.setImageResource(imageRes);
        // A fresh listener per bind captures the current position, so a recycled holder gets its
        // old listener replaced.
        holder.image.setOnClickListener(new ImageClickListener(this, position));
    }

    @Override
    public final int getItemCount() {
        return imageIds.length;
    }
}
