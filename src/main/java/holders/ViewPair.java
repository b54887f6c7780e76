/*
 * Immutable pair of two untyped references; callers must cast first and second back to the view
 * types they stored.
 */
package holders;

/**
 * Two views of a bound layout: its root (first) and one view in it (second).
 */
public final class ViewPair {
    public final Object first;
    public final Object second;

    public ViewPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
