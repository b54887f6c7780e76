package app.util;

public final class FlagHolder {

    public static FlagHolder instance = null;
    public boolean enabled = false;

    /**
     * Created lazily on the first call. Setting instance to null makes the next call start over
     * with enabled false.
     */
    public static FlagHolder getInstance() {
        if (instance == null) {
            instance = new FlagHolder();
        }
        return instance;
    }
}
