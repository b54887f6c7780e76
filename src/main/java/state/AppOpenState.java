/*
 * Keeps one lazily created, process-wide instance whose public flags any screen reads and writes
 * directly. getInstance is synchronized so that concurrent first calls still share one object, and
 * every flag starts false.
 */
package state;

/**
 * Process-wide flags that screens set before they open another screen of their own or an
 * outside one (camera, gallery, file picker), so that coming back is not taken for a return
 * from the background.
 */
public final class AppOpenState {
    private static AppOpenState instance;

    public boolean appOpen;
    public boolean isEnabled;
    public boolean active;
    public boolean inProgress;
    public boolean askPasscode;
    public boolean shouldCheck;
    public boolean externalActivityOpen;

    public static synchronized AppOpenState getInstance() {
        if (instance == null) {
            instance = new AppOpenState();
        }
        return instance;
    }
}
