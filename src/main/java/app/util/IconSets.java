/*
 * Groups drawable resources for note-label icons into nine fixed arrays of eight entries each, and
 * offers lookup by set index and a membership test across all of them. getIconSet and containsIcon
 * each list the arrays in the same order, which differs from the declaration order, so a set index
 * only makes sense against that list. The arrays are public and writable, so a caller storing into
 * one changes what both methods return.
 */
package app.util;

import com.valrebex.notepad.journey.mydiary.easynote.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class IconSets {
    /**
     * Colour order here is neutral, white, gray, while the accent, tint, outline, filled, round,
     * square and listed sets put gray before white, so one position does not always name the same
     * colour across sets.
     */
    public static final int[] primaryIcons = {
            R.drawable.note_labels_primary_neutral, R.drawable.note_labels_primary_white, R.drawable.note_labels_primary_gray,
            R.drawable.note_labels_primary_black, R.drawable.note_labels_primary_tomato, R.drawable.note_labels_primary_vermilion,
            R.drawable.note_labels_primary_amber, R.drawable.note_labels_primary_yellow
    };
    /**
     * A separate eight-colour palette rather than variants of the primary colours, yet it sits at
     * index 3 in getIconSet.
     */
    public static final int[] secondaryIcons = {
            R.drawable.note_labels_secondary_teal, R.drawable.note_labels_secondary_avocado, R.drawable.note_labels_secondary_turquoise,
            R.drawable.note_labels_secondary_aquamarine, R.drawable.note_labels_secondary_sienna, R.drawable.note_labels_secondary_lavender,
            R.drawable.note_labels_secondary_violet, R.drawable.note_labels_secondary_fuchsia
    };
    public static final int[] accentIcons = {
            R.drawable.ic_note_label_primary_neutral_accent, R.drawable.ic_note_label_primary_gray_accent, R.drawable.ic_note_label_primary_white_accent,
            R.drawable.ic_note_label_primary_black_accent, R.drawable.ic_note_label_primary_tomato_accent, R.drawable.ic_note_label_primary_vermilion_accent,
            R.drawable.ic_note_label_primary_amber_accent, R.drawable.ic_note_label_primary_yellow_accent
    };
    public static final int[] tintIcons = {
            R.drawable.ic_note_labels_tint_primary_neutral, R.drawable.ic_note_labels_tint_primary_gray, R.drawable.ic_note_labels_tint_primary_white,
            R.drawable.ic_note_labels_tint_primary_black, R.drawable.ic_note_labels_tint_primary_tomato, R.drawable.ic_note_labels_tint_primary_vermilion,
            R.drawable.ic_note_labels_tint_primary_amber, R.drawable.ic_note_labels_tint_primary_yellow
    };
    public static final int[] outlineIcons = {
            R.drawable.ic_note_labels_outline_primary_neutral, R.drawable.ic_note_labels_outline_primary_gray, R.drawable.ic_note_labels_outline_primary_white,
            R.drawable.ic_note_labels_outline_primary_black, R.drawable.ic_note_labels_outline_primary_tomato, R.drawable.ic_note_labels_outline_primary_vermilion,
            R.drawable.ic_note_labels_outline_primary_amber, R.drawable.ic_note_labels_outline_primary_yellow
    };
    public static final int[] filledIcons = {
            R.drawable.ic_note_labels_filled_primary_neutral, R.drawable.ic_note_labels_filled_primary_gray, R.drawable.ic_note_labels_filled_primary_white,
            R.drawable.ic_note_labels_filled_primary_black, R.drawable.ic_note_labels_filled_primary_tomato, R.drawable.ic_note_labels_filled_primary_vermilion,
            R.drawable.ic_note_labels_filled_primary_amber, R.drawable.ic_note_labels_filled_primary_yellow
    };
    public static final int[] roundIcons = {
            R.drawable.ic_note_labels_round_primary_neutral, R.drawable.ic_note_labels_round_primary_gray, R.drawable.ic_note_labels_round_primary_white,
            R.drawable.ic_note_labels_round_primary_black, R.drawable.ic_note_labels_round_primary_tomato, R.drawable.ic_note_labels_round_primary_vermilion,
            R.drawable.ic_note_labels_round_primary_amber, R.drawable.ic_note_labels_round_primary_yellow
    };
    public static final int[] squareIcons = {
            R.drawable.ic_note_labels_square_primary_neutral, R.drawable.ic_note_labels_square_primary_gray, R.drawable.ic_note_labels_square_primary_white,
            R.drawable.ic_note_labels_square_primary_black, R.drawable.ic_note_labels_square_primary_tomato, R.drawable.ic_note_labels_square_primary_vermilion,
            R.drawable.ic_note_labels_square_primary_amber, R.drawable.ic_note_labels_square_primary_yellow
    };
    public static final int[] listedIcons = {
            R.drawable.ic_note_labels_listed_primary_neutral, R.drawable.ic_note_labels_listed_primary_gray, R.drawable.ic_note_labels_listed_primary_white,
            R.drawable.ic_note_labels_listed_primary_black, R.drawable.ic_note_labels_listed_primary_tomato, R.drawable.ic_note_labels_listed_primary_vermilion,
            R.drawable.ic_note_labels_listed_primary_amber, R.drawable.ic_note_labels_listed_primary_yellow
    };

    /**
     * Returns the set at position n in the order primary, tint, round, secondary, square, filled,
     * outline, accent, listed; n = 2 gives roundIcons and n = 3 gives secondaryIcons.
     */
    public static int[] getIconSet(int n) {
        int[][] sets = {
                primaryIcons, tintIcons, roundIcons, secondaryIcons, squareIcons, filledIcons, outlineIcons, accentIcons, listedIcons
        };
        // The list copy only serves the size check and get; its size is 9.
        List<int[]> data = new ArrayList<>();
        Collections.addAll(data, sets);
        // A negative or too-large n, such as -1 or 9, yields an empty array instead of an
        // exception, so callers can loop over the result without a check.
        if (n >= 0 && n < data.size()) {
            return data.get(n);
        }
        return new int[0];
    }

    /**
     * Linear scan over all 72 ids in the nine sets; returns true at the first match and false when
     * the id appears in none.
     */
    public static boolean containsIcon(int id) {
        int[][] sets = {
                primaryIcons, tintIcons, roundIcons, secondaryIcons, squareIcons, filledIcons, outlineIcons, accentIcons, listedIcons
        };
        for (int[] set : sets) {
            for (int element : set) {
                if (element == id) {
                    return true;
                }
            }
        }
        return false;
    }
}
