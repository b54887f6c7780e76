/*
 * Holds the story screen layout's views in final fields set once by the constructor. It does not
 * implement ViewBinding, so callers read root directly.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of activity_show_story (ShowStoryActivity); storyImage is the header image.
 */
public final class ActivityShowStoryBinding {
    public final ConstraintLayout root;
    public final ImageView backButton;
    public final FrameLayout frameLayout;
    public final ImageView favouriteButton;
    /**
     * storyImage is typed as a plain View, so image-specific calls need a cast, which has to match
     * the layout.
     */
    public final View storyImage;
    public final TextView firstParagraph;
    public final TextView restParagraphs;
    public final ImageView imageView;

    /**
     * The arguments are positional: backButton, favouriteButton and imageView are all ImageView,
     * and firstParagraph and restParagraphs are both TextView. A swap among them compiles without
     * error.
     */
    public ActivityShowStoryBinding(ConstraintLayout root, ImageView backButton, FrameLayout frameLayout, ImageView favouriteButton, View storyImage, TextView firstParagraph, TextView restParagraphs, ImageView imageView) {
        this.root = root;
        this.backButton = backButton;
        this.frameLayout = frameLayout;
        this.favouriteButton = favouriteButton;
        this.storyImage = storyImage;
        this.firstParagraph = firstParagraph;
        this.restParagraphs = restParagraphs;
        this.imageView = imageView;
    }
}
