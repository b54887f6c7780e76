/*
 * Lists fonts as cards in the single_theme layout, draws each card's title in its own font and
 * marks one card with a stroke. selectedPosition is state shared with FontSelectListener, which
 * gets this adapter and the holder on every bind. The listener moves selectedPosition and asks for
 * the old and new rows to be redrawn, and binding reads it to choose each card's stroke colour.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.AttachmentItemHandler;

import com.valrebex.notepad.journey.mydiary.easynote.R;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;

import models.Note;
import themes.Theme;

/**
 * The editor's font list: one card per font in assets/font (its name in Note.fontName).
 * Every field is assigned from outside after construction. items, context, noteController and
 * theme must all be set before the list binds.
 */
public final class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {
    public ArrayList items;
    public Context context;
    public AttachmentItemHandler noteController;
    public Theme theme;
    /**
     * Index of the stroked card. As an int field it starts at 0, so the first card shows as
     * selected until a click moves it.
     */
    public int selectedPosition;

    @NonNull
    @Override
    public final FontViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflation uses the context field, so context must be set before the first row is
        // created.
        View v = LayoutInflater.from(context)
                .inflate(R.layout.single_theme, parent, false);

        FontViewHolder viewHolder = new FontViewHolder(v);
        viewHolder.title = v.findViewById(R.id.theme_name);
        viewHolder.card = v.findViewById(R.id.card_theme);

        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(@NonNull FontViewHolder holder, int position) {
        // Elements that are not Note objects throw ClassCastException here.
        Note item = (Note) items.get(position);
        // Only the card at selectedPosition gets a stroke in the theme's primary colour. Other
        // cards get a transparent stroke of the same width, so their size does not shift.
        holder.card.setStrokeColor(position == selectedPosition
                ? context.getResources().getColor(theme.colorRes)
                : Color.TRANSPARENT);
        holder.card.setStrokeWidth(6);
        // The font is loaded from assets on every bind, from the path "font/<fontName>.ttf". If
        // that file is missing, createFromAsset throws.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/" + item.fontName + ".ttf");
        holder.title.setTypeface(typeface);
        // A new listener per bind captures this row's Note and holder, so a recycled holder never
        // selects a font from its earlier row.
        holder.itemView.setOnClickListener(new FontSelectListener(this, item, holder));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public final class FontViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public MaterialCardView card;

        public FontViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
