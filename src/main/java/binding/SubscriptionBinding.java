/*
 * Holds the paywall's views as final fields that are set once. They include a scrolling content
 * area, a pager, a plan list, a continue button and several progress indicators, all of which the
 * screen reads through this object.
 */
package binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/** Views of the paywall (SubscriptionActivity). */
public final class SubscriptionBinding {
    public final RelativeLayout root;
    public final ImageView backButton;
    public final TextView titleText;
    public final LinearLayout contentLayout;
    public final NestedScrollView contentScroll;
    public final ProgressBar loadingProgress;
    public final ProgressBar progressBar;
    public final TextView linkText;
    /**
     * This is a ViewPager from the androidx viewpager library, not ViewPager2, so it takes a
     * PagerAdapter.
     */
    public final ViewPager pager;
    public final ProgressBar buttonProgress;
    public final TextView firstText;
    public final TextView secondText;
    public final RelativeLayout continueButton;
    public final RecyclerView planList;

    /**
     * Fourteen views are bound by position. With three ProgressBars, four TextViews and two
     * RelativeLayouts among them, swapping a pair of the same type still compiles, so the order at
     * the call site is the only check.
     */
    public SubscriptionBinding(RelativeLayout root, ImageView backButton, TextView titleText, LinearLayout contentLayout,
            NestedScrollView contentScroll, ProgressBar loadingProgress, ProgressBar progressBar, TextView linkText,
            ViewPager pager, ProgressBar buttonProgress, TextView firstText, TextView secondText,
            RelativeLayout continueButton, RecyclerView planList) {
        this.root = root;
        this.backButton = backButton;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.contentScroll = contentScroll;
        this.loadingProgress = loadingProgress;
        this.progressBar = progressBar;
        this.linkText = linkText;
        this.pager = pager;
        this.buttonProgress = buttonProgress;
        this.firstText = firstText;
        this.secondText = secondText;
        this.continueButton = continueButton;
        this.planList = planList;
    }
}
