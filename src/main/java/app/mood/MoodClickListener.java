/*
 * Routes a click to one of three targets held as a plain Object, casting the target only when the
 * click arrives.
 */
package app.mood;

import android.view.View;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.ShowMoodsActivity;

import app.screens.CalendarFragment;
import app.screens.QuotesFragment;
import app.util.PremiumManager;

/**
 * One click listener for several screens; kind picks the branch and target must be the type that
 * branch casts to. 8: back on the moods screen; 9: the calendar tab's upgrade icon; 11: retry on
 * the quotes tab.
 */
public final class MoodClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public MoodClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        // Any kind other than 8 or 9 falls to default and is treated as the quotes retry, so a
        // wrong kind fails with a ClassCastException at click time, not at construction.
        switch (kind) {
            case 8:
                ((ShowMoodsActivity) target).finish();
                return;
            case 9:
                PremiumManager.openPremium(((CalendarFragment) target).getActivity(), "calendar");
                return;
            default:
                ((QuotesFragment) target).loadQuotes();
        }
    }
}
