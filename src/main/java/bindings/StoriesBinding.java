/*
 * Holds the stories tab's views: the list, a shimmer placeholder, an empty-state animation and a
 * retry button. The fields match the quotes tab's binding one for one, except for the list's name.
 */
package bindings;

import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Views of fragment_stories (StoriesFragment).
 */
public final class StoriesBinding {
    public final RelativeLayout root;
    public final LottieAnimationView emptyAnimation;
    public final RecyclerView storiesRecycler;
    public final ShimmerFrameLayout shimmerLayout;
    public final AppCompatButton retryButton;

    /**
     * Arguments come in the same order as in QuotesBinding's constructor, with the stories list
     * third.
     */
    public StoriesBinding(RelativeLayout root, LottieAnimationView emptyAnimation, RecyclerView storiesRecycler, ShimmerFrameLayout shimmerLayout, AppCompatButton retryButton) {
        this.root = root;
        this.emptyAnimation = emptyAnimation;
        this.storiesRecycler = storiesRecycler;
        this.shimmerLayout = shimmerLayout;
        this.retryButton = retryButton;
    }
}
