/*
 * Shows a list of color strings as tappable card swatches in a RecyclerView and outlines the
 * swatch at selectedPosition in the selected theme's color. Each bound swatch gets a
 * ColorClickListener, which applies the color through the presenter and then moves the selection.
 * No constructor assigns the public fields, so the caller must set context, colors, presenter and
 * selectedTheme before the list is shown.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.AttachmentItemHandler;

import com.google.android.material.card.MaterialCardView;
import com.valrebex.notepad.journey.mydiary.easynote.R;

import java.util.ArrayList;

import themes.Theme;

public final class ColorAdapter extends RecyclerView.Adapter {
    public AttachmentItemHandler presenter;
    public Context context;
    public ArrayList colors;
    public int selectedPosition;
    public Theme selectedTheme;

    public final class ColorViewHolder extends RecyclerView.ViewHolder {
        public MaterialCardView swatch;

        public ColorViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public final int getItemCount() {
        return this.colors.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ColorViewHolder holder = (ColorViewHolder) viewHolder;
        // Each entry must be a string Color.parseColor accepts, such as "#FF0000"; any other
        // string throws IllegalArgumentException during binding.
        int color = Color.parseColor((String) this.colors.get(position));
        int strokeColor;
        if (position == this.selectedPosition) {
            strokeColor = this.context.getResources().getColor(this.selectedTheme.colorRes);
        } else {
            // A stroke color of 0 is fully transparent, so unselected swatches keep the 4px stroke
            // width but show no outline.
            strokeColor = 0;
        }

        holder.swatch.setStrokeColor(strokeColor);
        MaterialCardView swatch = holder.swatch;
        swatch.setStrokeWidth(4);
        swatch.setCardBackgroundColor(color);
        // A new listener is made on every bind so it carries this position's parsed color and the
        // holder, whose current adapter position it reads when tapped.
        holder.itemView.setOnClickListener(new ColorClickListener(this, color, holder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.color_item, parent, false);
        ColorViewHolder holder = new ColorViewHolder(view);
        holder.swatch = view.findViewById(R.id.color_card);
        return holder;
    }

}
