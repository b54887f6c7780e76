/*
 * Holds one static boolean flag inside a lazily created shared object.
 */
package app.util;

public final class MoodSetFlag {

    /**
     * Public and mutable, so any caller can replace or clear it directly.
     */
    public static MoodSetFlag instance = null;
    public boolean enabled = false;

    /**
     * Created lazily on the first call. Setting instance to null makes the next call start over
     * with enabled false.
     */
    public static MoodSetFlag getInstance() {
        if (instance == null) {
            instance = new MoodSetFlag();
        }
        return instance;
    }
}
