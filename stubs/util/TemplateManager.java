/*
 * Stand-in for an SDK call made before the profile opens the camera (util.TemplateManager.prepare(),
 * meaning unclear; probably "do not show an app-open ad on the way back"). No SDK here: nothing to do.
 */
package util;

public final class TemplateManager {
    private TemplateManager() {
    }

    public static void prepare() {
    }
}
