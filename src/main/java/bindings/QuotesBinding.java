/*
 * Holds the quotes tab's views, each set once by the constructor: the list, a shimmer placeholder,
 * an empty-state animation and a retry button.
 */
package bindings;

import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Views of fragment_quotes (QuotesFragment).
 */
public final class QuotesBinding {
    public final RelativeLayout root;
    /**
     * This is a Lottie view, so the empty state is an animation rather than a static image.
     */
    public final LottieAnimationView emptyAnimation;
    public final RecyclerView quotesRecycler;
    public final ShimmerFrameLayout shimmerLayout;
    public final AppCompatButton retryButton;

    public QuotesBinding(RelativeLayout root, LottieAnimationView emptyAnimation, RecyclerView quotesRecycler, ShimmerFrameLayout shimmerLayout, AppCompatButton retryButton) {
        this.root = root;
        this.emptyAnimation = emptyAnimation;
        this.quotesRecycler = quotesRecycler;
        this.shimmerLayout = shimmerLayout;
        this.retryButton = retryButton;
    }
}
