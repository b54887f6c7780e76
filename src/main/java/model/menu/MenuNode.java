/*
 * A named node in a menu tree: a node built with a child array becomes the parent of each child.
 * Nodes compare and hash by name alone. The base node returns the drawable ViewFinder gives for -1
 * and is never expandable, and because these methods are not final, subclasses can override them.
 */
package model.menu;

import views.ViewFinder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MenuNode implements Serializable {
    /**
     * One shared immutable empty list serves every childless node; adding to it throws
     * UnsupportedOperationException.
     */
    public static final List<MenuNode> noChildren = Collections.emptyList();
    public final String name;
    public MenuNode parent;
    public List<MenuNode> children;

    public MenuNode(String name) {
        this.name = name;
        this.children = noChildren;
    }

    public MenuNode(String name, MenuNode[] children) {
        this.name = name;
        // Arrays.asList wraps the given array, so the list has a fixed size and reflects later
        // writes to that array.
        this.children = children.length == 0 ? noChildren : Arrays.asList(children);
        for(MenuNode child: children) {
            // Each child's parent is overwritten, so a child passed to two nodes ends up pointing
            // to the later one.
            child.parent = this;
        }
    }

    public Drawable getDrawable(Context context) {
        return ViewFinder.getDrawable(context, -1);
    }

    public Drawable getViewDrawable(View view) {
        return ViewFinder.getDrawable(view.getContext(), -1);
    }

    public final ArrayList copyChildren() {
        // Returns a new ArrayList the caller may change without touching this node's children.
        return new ArrayList(this.children);
    }


    public boolean isExpandable() {
        return false;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared instead of instanceof, so a subclass node never equals a base node
        // with the same name.
        if (o != null && this.getClass() == o.getClass()) {
            MenuNode other = (MenuNode) o;
            return this.name.equals(other.name);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Only the name, which is all that equals compares. For example, name hash 1 gives
        // (31 - 1) * 31 = 930.
        int hash = (this.name.hashCode() * 31 - 1) * 31;
        return hash;
    }

    @Override
    public final String toString() {
        return this.name;
    }


}
