/*
 * Holds the views of the quotes and stories pager screen: a title, a premium icon, two tab buttons
 * and a ViewPager2.
 */
package bindings;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Views of fragment_themepoint (ThemePagerFragment: the quotes and stories pager).
 */
public final class ThemePagerBinding {
    public final RelativeLayout root;
    public final TextView titleText;
    public final ImageView premiumIcon;
    public final Button firstTabButton;
    public final Button secondTabButton;
    /**
     * A ViewPager2, which takes a RecyclerView adapter.
     */
    public final ViewPager2 themePager;

    /**
     * firstTabButton and secondTabButton are both Buttons, so only the order of the call decides
     * which is which.
     */
    public ThemePagerBinding(RelativeLayout root, TextView titleText, ImageView premiumIcon, Button firstTabButton, Button secondTabButton, ViewPager2 themePager) {
        this.root = root;
        this.titleText = titleText;
        this.premiumIcon = premiumIcon;
        this.firstTabButton = firstTabButton;
        this.secondTabButton = secondTabButton;
        this.themePager = themePager;
    }
}
