/*
 * A plain holder for the favourites layout's views, filled once through the constructor; the
 * fields are final. It does not implement ViewBinding, so callers read root directly instead of
 * calling getRoot.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/** Views of the favourites screen's layout (activity_favourites), looked up by FavouritesActivity. */
public final class ActivityFavouritesBinding {
    public final ConstraintLayout root;
    public final ImageView backButton;
    public final TextView emptyText;
    public final ConstraintLayout container;
    public final RecyclerView recyclerView;
    public final TextView titleText;

    /**
     * The arguments are positional: root and container are both ConstraintLayout, and emptyText
     * and titleText are both TextView, so a swapped pair still compiles.
     */
    public ActivityFavouritesBinding(ConstraintLayout root, ImageView backButton, TextView emptyText,
                                     ConstraintLayout container, RecyclerView recyclerView, TextView titleText) {
        this.root = root;
        this.backButton = backButton;
        this.emptyText = emptyText;
        this.container = container;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }
}
