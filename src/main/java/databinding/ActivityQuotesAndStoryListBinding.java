/*
 * Holds the quotes-and-stories list layout's root, back button, title and RecyclerView in final
 * fields set once. It does not implement ViewBinding, so callers read root directly.
 */
package databinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of activity_quotes_and_story_list (QuotesAndStoryListActivity).
 */
public final class ActivityQuotesAndStoryListBinding {
    public final ConstraintLayout root;
    public final ImageView backButton;
    public final TextView titleView;
    public final RecyclerView recyclerView;

    public ActivityQuotesAndStoryListBinding(ConstraintLayout root, ImageView backButton, TextView titleView, RecyclerView recyclerView) {
        this.root = root;
        this.backButton = backButton;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
    }
}
