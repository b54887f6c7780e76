/*
 * Holds the folder layout's views in final fields set once by the constructor. It implements
 * ViewBinding, so code written against that interface gets the root through getRoot. Since
 * FolderActivity passes the root as container as well, the same view may sit in two fields.
 */
package databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** Views of the folder screen (layout activity_folder), looked up by FolderActivity. */
public final class ActivityFolderBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final FloatingActionButton addButton;
    public final ImageView backButton;
    public final LinearLayout emptyLayout;
    /** The view whose background shows the theme (FolderActivity passes the root). */
    public final ConstraintLayout container;
    public final TextView noResultText;
    public final ImageView noResultImage;
    public final TextView titleText;
    public final RecyclerView recyclerView;
    public final EditText searchText;

    /**
     * The arguments are positional and several share a type: root and container are both
     * ConstraintLayout, and noResultText and titleText are both TextView. A swapped pair therefore
     * compiles without error, so callers must keep to this order.
     */
    public ActivityFolderBinding(ConstraintLayout root, FloatingActionButton addButton, ImageView backButton,
            LinearLayout emptyLayout, ConstraintLayout container, TextView noResultText, ImageView noResultImage,
            TextView titleText, RecyclerView recyclerView, EditText searchText) {
        this.root = root;
        this.addButton = addButton;
        this.backButton = backButton;
        this.emptyLayout = emptyLayout;
        this.container = container;
        this.noResultText = noResultText;
        this.noResultImage = noResultImage;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.searchText = searchText;
    }

    @Override
    public View getRoot() {
        // This returns root, the first constructor argument, and not container, even when the two
        // differ.
        return root;
    }
}
