/*
 * Toggles a quote's favourite state from its row. It checks the favourite database by the quote's
 * heading, then deletes or inserts the row in the favourite table and swaps the heart icon to
 * match. The heading is the key for both the check and the delete, so quotes with the same heading
 * share one favourite state. After either branch, the adapter's refreshData runs.
 */
package handlers;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import adapters.FavouriteQuotesAdapter;

import com.valrebex.notepad.journey.mydiary.easynote.R;
import com.valrebex.notepad.journey.mydiary.easynote.BlogsModels.QuotesDataItem;

/**
 * Heart of a quote row: saves the quote in the "favourite" table, or removes it when it is saved
 * already, swaps the icon and lets the adapter refresh (LikeActivity reloads its list).
 */
public final class FavouriteClickListener implements View.OnClickListener {
    public final FavouriteQuotesAdapter adapter;
    public final QuotesDataItem quote;
    public final FavouriteQuotesAdapter.FavouriteViewHolder holder;
    public final int kind;

    public FavouriteClickListener(FavouriteQuotesAdapter adapter, QuotesDataItem quote,
                                  FavouriteQuotesAdapter.FavouriteViewHolder holder, int kind) {
        this.adapter = adapter;
        this.quote = quote;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        SQLiteDatabase database = adapter.favouriteDb.getWritableDatabase();
        String heading = quote.getHeading();
        if (adapter.favouriteDb.isQuoteFavourite(heading)) {
            // Deletes every row whose quotes column equals the heading, so duplicate rows for one
            // heading all go at once.
            database.delete("favourite", "quotes=?", new String[]{heading});
            holder.favouriteButton.setImageResource(R.drawable.ic_favoritess);
        } else {
            ContentValues values = new ContentValues();
            values.put("quotes", heading);
            // A category's list knows its category (imageKey); saved rows carry their own.
            String imageKey = adapter.imageKey;
            values.put("category", imageKey == null || imageKey.isEmpty() ? quote.getCategoryName() : imageKey);
            database.insert("favourite", null, values);
            holder.favouriteButton.setImageResource(R.drawable.ic_heartfill);
            // Clears the tint so the filled heart shows its own drawable colours. The empty-heart
            // branch leaves the tint as it is.
            holder.favouriteButton.setImageTintList(null);
        }
        adapter.refreshData();
    }
}
