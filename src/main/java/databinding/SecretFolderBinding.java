/*
 * Holds the secret folders tab's views as final fields set once in the constructor. It also
 * exposes the root through getRoot of the ViewBinding interface, so code typed against ViewBinding
 * can reach it. No lookup happens here: the caller finds each view first and passes it in, and a
 * null stays null.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.gauravbhola.ripplepulsebackground.RipplePulseLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

/** Views of the secret folders tab (layout fragment_secret_folder), looked up by SecretFolderFragment. */
public final class SecretFolderBinding implements ViewBinding {
    public final RelativeLayout root;
    public final FloatingActionButton addFolderButton;
    public final ImageView pictureIcon;
    public final CardView foldersCard;
    public final TextView titleText;
    public final RipplePulseLayout ripple;
    public final TextView subtitleText;
    public final ImageView headerIcon;
    public final ImageView premiumButton;
    public final CircleImageView userPicture;
    public final RecyclerView foldersList;
    public final ImageView searchButton;

    /**
     * Arguments land in fields in the same order. Four are ImageViews and two are TextViews, so
     * swapping neighbours of those types compiles but wires the wrong view.
     */
    public SecretFolderBinding(RelativeLayout root, FloatingActionButton addFolderButton, ImageView pictureIcon,
            CardView foldersCard, TextView titleText, RipplePulseLayout ripple, TextView subtitleText,
            ImageView headerIcon, ImageView premiumButton, CircleImageView userPicture, RecyclerView foldersList,
            ImageView searchButton) {
        this.root = root;
        this.addFolderButton = addFolderButton;
        this.pictureIcon = pictureIcon;
        this.foldersCard = foldersCard;
        this.titleText = titleText;
        this.ripple = ripple;
        this.subtitleText = subtitleText;
        this.headerIcon = headerIcon;
        this.premiumButton = premiumButton;
        this.userPicture = userPicture;
        this.foldersList = foldersList;
        this.searchButton = searchButton;
    }

    /**
     * Returns the same RelativeLayout the constructor received, typed as View as ViewBinding
     * requires.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
