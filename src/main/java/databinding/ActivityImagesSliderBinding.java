/*
 * Groups the image slider layout's root, back button and ViewPager in final fields. It does not
 * implement ViewBinding, so callers read root directly.
 */
package databinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

/** Views of the image slider's layout (activity_images_slider), looked up by ImagesSliderActivity. */
public final class ActivityImagesSliderBinding {
    public final ConstraintLayout root;
    public final ImageView backButton;
    public final ViewPager viewPager;

    public ActivityImagesSliderBinding(ConstraintLayout root, ImageView backButton, ViewPager viewPager) {
        this.root = root;
        this.backButton = backButton;
        this.viewPager = viewPager;
    }
}
