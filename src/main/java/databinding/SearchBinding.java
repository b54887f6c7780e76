/*
 * Holds the search screen's views as final fields that SearchActivity fills once through the
 * constructor. The class looks nothing up itself, so each view must be found before construction,
 * and a null argument stays null.
 */
package databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/** Views of the search screen's layout (activity_search), looked up by SearchActivity. */
public final class SearchBinding {
    public final ConstraintLayout root;
    public final ImageView backButton;
    public final TextView emptyTitle;
    public final TextView emptyMessage;
    public final ImageView searchIcon;
    public final ConstraintLayout container;
    public final RecyclerView resultsList;
    public final EditText searchInput;

    /**
     * root and container are both ConstraintLayouts, and the two empty-state texts are both
     * TextViews, so swapping either pair compiles and binds the wrong views.
     */
    public SearchBinding(ConstraintLayout root, ImageView backButton, TextView emptyTitle, TextView emptyMessage,
                         ImageView searchIcon, ConstraintLayout container, RecyclerView resultsList,
                         EditText searchInput) {
        this.root = root;
        this.backButton = backButton;
        this.emptyTitle = emptyTitle;
        this.emptyMessage = emptyMessage;
        this.searchIcon = searchIcon;
        this.container = container;
        this.resultsList = resultsList;
        this.searchInput = searchInput;
    }
}
