/*
 * Shows theme cards in a slider that seems endless: the item count is Integer.MAX_VALUE and each
 * position maps onto the themes list by modulo. Binding loads the theme's background into the
 * preview and tints a view with the theme color. It also picks white or black icons by the theme's
 * dark flag and outlines the card in the theme color. If inflation runs out of memory, a toast is
 * shown and a blank view is used instead. The caller must set the public themes and activity
 * fields before use.
 */
package adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.SelectThemeActivity;
import com.google.android.material.card.MaterialCardView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import themes.Theme;
import com.valrebex.notepad.journey.mydiary.easynote.R;

public final class ThemeSliderAdapter extends RecyclerView.Adapter {
    public ArrayList<Theme> themes;
    public SelectThemeActivity activity;

    // practically endless so the slider can wrap around
    @Override
    public final int getItemCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ThemeViewHolder holder = (ThemeViewHolder) viewHolder;
        ArrayList<Theme> themes = this.themes;
        // With 3 themes, positions 0, 3 and 6 all show the first theme and 4 shows the second; the
        // list must not be empty, since a size of 0 throws ArithmeticException here.
        Theme theme = themes.get(position % themes.size());
        // Picasso loads the drawable resource id directly, with no completion callback.
        Picasso.get().load(theme.backgroundRes).into(holder.previewImage, null);
        Resources resources = holder.itemView.getContext().getResources();
        int colorRes = theme.colorRes;
        // The same theme color tints the background view here and the card stroke below.
        ColorStateList tint = ColorStateList.valueOf(resources.getColor(colorRes));
        holder.backgroundView.setBackgroundTintList(tint);

        ImageView secondaryIcon = holder.secondaryIcon;
        ImageView primaryIcon = holder.primaryIcon;
        // Dark themes get white icons and light themes black ones, so the icons contrast with the
        // background.
        if (theme.isDark) {
            primaryIcon.setImageTintList(ColorStateList.valueOf(holder.itemView.getContext().getResources().getColor(R.color.white)));
            secondaryIcon.setImageTintList(ColorStateList.valueOf(holder.itemView.getContext().getResources().getColor(R.color.white)));
        } else {
            primaryIcon.setImageTintList(ColorStateList.valueOf(holder.itemView.getContext().getResources().getColor(R.color.black)));
            secondaryIcon.setImageTintList(ColorStateList.valueOf(holder.itemView.getContext().getResources().getColor(R.color.black)));
        }

        int strokeColor = this.activity.getResources().getColor(colorRes);
        MaterialCardView card = holder.card;
        card.setStrokeColor(strokeColor);
        // The 8px stroke is set on every bind, so a recycled card always shows the current theme's
        // outline.
        card.setStrokeWidth(8);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        try {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_theme_slider, parent, false);
        } catch (OutOfMemoryError e) {
            Context context = this.activity;
            Toast.makeText(context, context.getString(R.string.something_went_wrong), 0).show();
            view = null;
        }

        if (view == null) {
            System.err.println("Failed to inflate view for ThemeSliderAdapter");
            // A plain View has none of the ids below, so every findViewById returns null and the
            // holder's fields stay null.
            view = new View(parent.getContext());
        }

        ThemeViewHolder holder = new ThemeViewHolder(view);
        holder.previewImage = view.findViewById(R.id.theme_item_preview);
        holder.backgroundView = view.findViewById(R.id.add_button);
        holder.secondaryIcon = view.findViewById(R.id.theme_item_secondary_icon);
        holder.primaryIcon = view.findViewById(R.id.menu_button);
        holder.card = view.findViewById(R.id.theme_item_card);
        return holder;
    }

    public final class ThemeViewHolder extends RecyclerView.ViewHolder {
        public ImageView previewImage;
        public ImageView backgroundView;
        public ImageView primaryIcon;
        public ImageView secondaryIcon;
        public MaterialCardView card;

        public ThemeViewHolder(View view) {
            super(view);
        }
    }

}
