/*
 * Keeps the theme screen's views as final fields for SelectThemeActivity. The constructor only
 * stores the views it is given, so they must be looked up before it runs, and a missing one stays
 * null.
 */
package databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

/** Views of the theme screen (layout activity_select_theme) that SelectThemeActivity keeps. */
public final class SelectThemeBinding {
    public final ConstraintLayout root;
    public final RelativeLayout applyButton;
    public final ImageView backButton;
    public final ImageView upgradeButton;
    public final RelativeLayout previewContainer;
    public final ImageView previewImage;
    public final ViewPager2 themePager;
    public final TextView titleText;

    /**
     * applyButton and previewContainer are both RelativeLayouts, and three arguments are
     * ImageViews, so a swapped pair compiles and binds the wrong view.
     */
    public SelectThemeBinding(ConstraintLayout root, RelativeLayout applyButton, ImageView backButton,
                              ImageView upgradeButton, RelativeLayout previewContainer, ImageView previewImage,
                              ViewPager2 themePager, TextView titleText) {
        this.root = root;
        this.applyButton = applyButton;
        this.backButton = backButton;
        this.upgradeButton = upgradeButton;
        this.previewContainer = previewContainer;
        this.previewImage = previewImage;
        this.themePager = themePager;
        this.titleText = titleText;
    }
}
