/*
 * Keeps the views of a list screen as final fields assigned once: the root, the back button, a
 * background layout, the list and its title.
 */
package bindings;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of activity_like (LikeActivity: saved quotes or saved stories).
 */
public final class ListScreenBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView backButton;
    public final ConstraintLayout backgroundLayout;
    public final RecyclerView recyclerView;
    public final TextView titleText;

    /**
     * rootLayout and backgroundLayout are both ConstraintLayouts, so passing them in swapped order
     * still compiles.
     */
    public ListScreenBinding(ConstraintLayout rootLayout, ImageView backButton, ConstraintLayout backgroundLayout, RecyclerView recyclerView, TextView titleText) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.backgroundLayout = backgroundLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }
}
