/*
 * Holds the profile screen's views as final fields set once in the constructor. The constructor
 * only stores the views it receives, with one exception: mainLayout is not a parameter but the
 * same object as root, so both names point to one view. Views must be looked up before
 * construction, and a null argument stays null.
 */
package databinding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views of the profile screen (layout activity_user_information) that UserInformationActivity and its listeners use.
 * The edit button is the screen's back button; the save button takes its place while the name or the
 * picture has an unsaved change.
 */
public final class UserInformationBinding {
    public final ConstraintLayout root;
    /** The view the photo-source Snackbar is anchored to: the root. */
    public final ConstraintLayout mainLayout;
    /** Shown with the save animation while the profile is saved. */
    public final FrameLayout savingOverlay;
    public final ImageView editButton;
    public final ImageView saveButton;
    public final ImageView themeImage;
    public final TextView photoButton;
    public final ShapeableImageView profileImage;
    public final LottieAnimationView saveAnimation;
    public final TextView titleText;
    public final EditText nameInput;

    /**
     * Ten views come in but eleven fields are set. editButton and saveButton are both ImageViews,
     * so swapping them compiles and puts each button in the other's field.
     */
    public UserInformationBinding(ConstraintLayout root, FrameLayout savingOverlay, ImageView editButton, ImageView saveButton,
                                  ImageView themeImage, TextView photoButton, ShapeableImageView profileImage,
                                  LottieAnimationView saveAnimation, TextView titleText, EditText nameInput) {
        this.root = root;
        // Stores the root a second time, so both fields always refer to one object.
        this.mainLayout = root;
        this.savingOverlay = savingOverlay;
        this.editButton = editButton;
        this.saveButton = saveButton;
        this.themeImage = themeImage;
        this.photoButton = photoButton;
        this.profileImage = profileImage;
        this.saveAnimation = saveAnimation;
        this.titleText = titleText;
        this.nameInput = nameInput;
    }
}
