/*
 * Wraps a single runtime-permission request. The constructor registers a RequestPermission
 * launcher whose result lambda passes the granted flag to whichever callback is stored at that
 * moment. request then stores a callback and launches, so the constructor must run first, and a
 * result that arrives with no callback set is dropped.
 */
package permissions;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Asks for one runtime permission through the AndroidX activity-result API. It registers with the
 * activity when made, so it must be made before the activity starts (in onCreate).
 */
public final class PermissionRequester {
    private final String permission;
    private final ActivityResultLauncher<String> launcher;
    private ActivityResultCallback<Boolean> callback;

    public PermissionRequester(ComponentActivity activity, String permission) {
        this.permission = permission;
        this.launcher = activity.registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
            if (callback != null) {
                callback.onActivityResult(granted);
            }
        });
    }

    /** Shows the system request; the callback gets true when the permission is granted. */
    public void request(ActivityResultCallback<Boolean> callback) {
        // Stored before launching because the registered lambda reads this field when the result
        // arrives; a newer request replaces the older caller.
        this.callback = callback;
        launcher.launch(permission);
    }
}
