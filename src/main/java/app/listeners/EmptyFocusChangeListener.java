package app.listeners;

import android.view.View;

/**
 * Empty focus change listener that does nothing
 */
public final class EmptyFocusChangeListener implements View.OnFocusChangeListener {
    /**
     * Ignores every focus change. Setting it replaces the view's earlier focus listener.
     */
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
    }
}
