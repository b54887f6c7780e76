/*
 * Immutable holder for one paywall slide's three resource ids, set once by the constructor and
 * read through public final fields.
 */
package subscription;

/** One slide of the paywall: a picture and two texts (resource ids). */
public final class PlanItem {
    public final int imageRes;
    public final int titleRes;
    public final int textRes;

    public PlanItem(int imageRes, int titleRes, int textRes) {
        this.imageRes = imageRes;
        this.titleRes = titleRes;
        this.textRes = textRes;
    }
}
