/*
 * Null-tolerant view lookup: findChildViewById returns null for a null root instead of calling
 * findViewById. findView, findChildView and find only delegate to it, so all four behave the same.
 */
package views;

import android.view.View;

/** Looks up a view of a bound layout: the child of root with the given id, or null. */
public final class ViewFinder {
    private ViewFinder() {
    }

    public static View findChildViewById(int id, View root) {
        return root == null ? null : root.findViewById(id);
    }

    public static View findView(int id, View root) {
        return findChildViewById(id, root);
    }

    public static View findChildView(int id, View root) {
        return findChildViewById(id, root);
    }

    public static View find(int id, View root) {
        return findChildViewById(id, root);
    }
}
