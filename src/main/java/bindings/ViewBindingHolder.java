/*
 * Keeps four views typed only as View, plus an int kind, so callers must cast each view before
 * using widget methods.
 */
package bindings;

import android.view.View;

/**
 * Views of a bound layout: its root, a button, a container and a pager (WalkThroughActivity).
 */
public final class ViewBindingHolder {
    public final View root;
    public final View button;
    public final View container;
    public final View pager;
    public final int kind;

    /**
     * No check is made on the views or on kind.
     */
    public ViewBindingHolder(View root, View button, View container, View pager, int kind) {
        this.root = root;
        this.button = button;
        this.container = container;
        this.pager = pager;
        this.kind = kind;
    }
}
