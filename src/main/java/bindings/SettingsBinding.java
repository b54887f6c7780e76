/*
 * Gathers the settings tab's views into final fields: sixteen row layouts, plus a title, a section
 * container and two text views for the user name and the premium status.
 */
package bindings;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of the settings tab (R.layout.fragment_settings), in the order SettingsFragment looks them up.
 * Each rowX is the row with id row_x; row_r is the user's name and version_name the premium status text.
 */
public final class SettingsBinding {
    public final RelativeLayout root;
    /**
     * The missing letters C, F, R and T match the constructor slots taken by titleText,
     * sectionContainer, userNameText and premiumStatusText.
     */
    public final LinearLayout rowA, rowB, rowD, rowE, rowG, rowH, rowI, rowJ, rowK, rowL, rowM, rowN, rowO, rowP, rowQ, rowS;
    public final TextView titleText;
    public final LinearLayout sectionContainer;
    public final TextView userNameText;
    public final TextView premiumStatusText;

    /**
     * The twenty-one arguments are not in field order: titleText comes third and sectionContainer
     * sixth. A call must follow this list, and with sixteen LinearLayouts of the same type, a swap
     * still compiles.
     */
    public SettingsBinding(RelativeLayout root, LinearLayout rowA, LinearLayout rowB, TextView titleText, LinearLayout rowD,
                           LinearLayout rowE, LinearLayout sectionContainer, LinearLayout rowG, LinearLayout rowH,
                           LinearLayout rowI, LinearLayout rowJ, LinearLayout rowK, LinearLayout rowL, LinearLayout rowM,
                           LinearLayout rowN, LinearLayout rowO, LinearLayout rowP, LinearLayout rowQ, TextView userNameText,
                           LinearLayout rowS, TextView premiumStatusText) {
        this.root = root;
        this.rowA = rowA;
        this.rowB = rowB;
        this.titleText = titleText;
        this.rowD = rowD;
        this.rowE = rowE;
        this.sectionContainer = sectionContainer;
        this.rowG = rowG;
        this.rowH = rowH;
        this.rowI = rowI;
        this.rowJ = rowJ;
        this.rowK = rowK;
        this.rowL = rowL;
        this.rowM = rowM;
        this.rowN = rowN;
        this.rowO = rowO;
        this.rowP = rowP;
        this.rowQ = rowQ;
        this.userNameText = userNameText;
        this.rowS = rowS;
        this.premiumStatusText = premiumStatusText;
    }
}
