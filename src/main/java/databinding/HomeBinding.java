/*
 * Holds the views of the home tab's layout as final fields, set once through the constructor so
 * HomeFragment reaches them without repeated lookups. The constructor only stores what it is given
 * and looks nothing up itself, so every view must be found by the caller before the binding is
 * built, and a null passed in stays null.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gauravbhola.ripplepulsebackground.RipplePulseLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

/** Views of the home tab's layout (fragment_home), looked up by HomeFragment. */
public final class HomeBinding {
    public final RelativeLayout root;
    public final ImageView pictureIcon;
    public final FloatingActionButton addNoteButton;
    public final TextView titleText;
    public final RipplePulseLayout ripple;
    public final RecyclerView notesList;
    public final ImageView premiumButton;
    public final CircleImageView userPicture;
    public final ImageView menuButton;
    public final LinearLayout emptyLayout;

    /**
     * Arguments map to fields one for one, in declaration order. Three of them are ImageViews
     * (pictureIcon, premiumButton, menuButton), so swapping two of those compiles but wires the
     * wrong view.
     */
    public HomeBinding(RelativeLayout root, ImageView pictureIcon, FloatingActionButton addNoteButton,
                       TextView titleText, RipplePulseLayout ripple, RecyclerView notesList,
                       ImageView premiumButton, CircleImageView userPicture, ImageView menuButton,
                       LinearLayout emptyLayout) {
        this.root = root;
        this.pictureIcon = pictureIcon;
        this.addNoteButton = addNoteButton;
        this.titleText = titleText;
        this.ripple = ripple;
        this.notesList = notesList;
        this.premiumButton = premiumButton;
        this.userPicture = userPicture;
        this.menuButton = menuButton;
        this.emptyLayout = emptyLayout;
    }
}
