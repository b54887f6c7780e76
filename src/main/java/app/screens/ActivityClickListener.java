package app.screens;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * Settings rows A (action 0) and N (action 1). What they did is not in the code: the two click
 * actions that were merged into this class are lost, and they took only the activity, like the
 * premium helper's rows beside them. Until that is known they do nothing, and the layout keeps both
 * rows hidden.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final FragmentActivity context;
    public final int action;

    public ActivityClickListener(FragmentActivity context, int action) {
        this.context = context;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
    }
}
