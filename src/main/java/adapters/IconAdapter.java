/*
 * Shows a fixed array of drawable resource ids as a grid, one icon per item. The icons array must
 * be assigned before the adapter is attached, since the item count and each bind read it directly.
 */
package adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valrebex.notepad.journey.mydiary.easynote.R;

public final class IconAdapter extends RecyclerView.Adapter<IconAdapter.IconViewHolder> {
    public int[] icons;

    public final class IconViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;

        public IconViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    @Override
    public final int getItemCount() {
        return icons.length;
    }

    @NonNull
    @Override
    public final IconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.icon_item, parent, false);
        IconViewHolder viewHolder = new IconViewHolder(view);
        // The holder's image field is filled here rather than in its constructor, so binding
        // relies on holders made by this method.
        viewHolder.icon = view.findViewById(R.id.background_image);
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(@NonNull IconViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.icon.setImageResource(icons[position]);
    }
}
