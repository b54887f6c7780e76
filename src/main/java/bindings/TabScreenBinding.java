/*
 * Groups the main screen's root, a banner container, the background image, the tab bar and the
 * pager into one object whose fields are set once.
 */
package bindings;

import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Views of MainActivity's layout: the theme background behind the pages, the tab bar and the pager.
 */
public final class TabScreenBinding {
    public final ConstraintLayout rootLayout;
    public final FrameLayout bannerContainer;
    public final AppCompatImageView backgroundImage;
    public final TabLayout tabLayout;
    /**
     * This is a ViewPager2, so its pages come from a RecyclerView adapter.
     */
    public final ViewPager2 viewPager;
    /**
     * The only field that is not a view; it is stored as given, with no range check.
     */
    public final int kind;

    public TabScreenBinding(ConstraintLayout rootLayout, FrameLayout bannerContainer, AppCompatImageView backgroundImage,
                            TabLayout tabLayout, ViewPager2 viewPager, int kind) {
        this.rootLayout = rootLayout;
        this.bannerContainer = bannerContainer;
        this.backgroundImage = backgroundImage;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.kind = kind;
    }
}
