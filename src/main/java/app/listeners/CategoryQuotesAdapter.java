/*
 * An adapter for favourite quotes whose constructor passes every argument to
 * FavouriteQuotesAdapter unchanged. Its only difference from that class is the empty refreshData.
 */
package app.listeners;

import androidx.appcompat.app.AppCompatActivity;

import com.valrebex.notepad.journey.mydiary.easynote.DatabaseClasses.FavouriteQuotesDb;

import java.util.ArrayList;

public final class CategoryQuotesAdapter extends adapters.FavouriteQuotesAdapter {
    /**
     * Empty override, so refresh requests leave this favourites list unchanged.
     */
    @Override
    public final void refreshData() {
    }

    public CategoryQuotesAdapter(AppCompatActivity context, ArrayList quotes, FavouriteQuotesDb db, String type) {
        super(context, quotes, db, type);
    }
}
