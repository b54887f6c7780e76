/*
 * Holds the views of the calendar screen as final fields, all passed in through a single
 * constructor call, so the binding never looks up a view itself. getRoot returns the root
 * RelativeLayout, as the ViewBinding interface requires. Each field keeps exactly the argument it
 * was given, so a null argument stays null in the binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.gauravbhola.ripplepulsebackground.RipplePulseLayout;
import com.haibin.calendarview.CalendarView;

import de.hdodenhof.circleimageview.CircleImageView;

/** Views of the calendar tab (layout fragment_calendar), looked up by CalendarFragment. */
public final class CalendarBinding implements ViewBinding {
    public final RelativeLayout root;
    public final CalendarView calendarView;
    public final RecyclerView notesList;
    public final ImageView photoPlaceholder;
    public final TextView emptyView;
    public final ImageView addButton;
    public final TextView titleText;
    public final RipplePulseLayout ripple;
    public final ImageView prevButton;
    public final TextView monthText;
    public final ImageView upgradeButton;
    public final CircleImageView profileImage;
    public final ImageView nextButton;
    public final ImageView searchButton;

    /**
     * Fourteen views in a fixed order. Several share a type, ImageView or TextView, so swapping
     * two arguments of the same type still compiles and quietly mixes up the views.
     */
    public CalendarBinding(RelativeLayout root, CalendarView calendarView, RecyclerView notesList,
            ImageView photoPlaceholder, TextView emptyView, ImageView addButton, TextView titleText,
            RipplePulseLayout ripple, ImageView prevButton, TextView monthText, ImageView upgradeButton,
            CircleImageView profileImage, ImageView nextButton, ImageView searchButton) {
        this.root = root;
        this.calendarView = calendarView;
        this.notesList = notesList;
        this.photoPlaceholder = photoPlaceholder;
        this.emptyView = emptyView;
        this.addButton = addButton;
        this.titleText = titleText;
        this.ripple = ripple;
        this.prevButton = prevButton;
        this.monthText = monthText;
        this.upgradeButton = upgradeButton;
        this.profileImage = profileImage;
        this.nextButton = nextButton;
        this.searchButton = searchButton;
    }

    /**
     * The whole screen is attached through this root, so it must be the outermost view of the
     * layout.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
