/*
 * Static arithmetic helper with one formula.
 */
package math;

public final class MathHelper {
    private MathHelper() {
    }

    /** (high - low) / divisor + offset, e.g. the centre between two edges with divisor 2 and offset low. */
    public static float midpoint(int high, int low, int divisor, int offset) {
        // The float cast keeps fractions: high 10, low 3, divisor 2, offset 3 gives 6.5, not 6. A
        // divisor of 0 gives infinity, or NaN when high equals low.
        return (high - low) / (float) divisor + offset;
    }
}
