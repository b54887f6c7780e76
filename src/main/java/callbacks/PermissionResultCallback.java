/*
 * Acts on the user's answer to a runtime permission request from the profile screen, and opens the
 * camera only when kind 4's request is granted.
 */
package callbacks;

import androidx.activity.result.ActivityResultCallback;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.UserInformationActivity;

/**
 * What follows the answer to a permission request. Kind 4: the profile's camera permission; once
 * granted, the camera opens.
 */
public final class PermissionResultCallback implements ActivityResultCallback<Boolean> {
    public final UserInformationActivity activity;
    public final int kind;

    public PermissionResultCallback(UserInformationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        // Boolean.TRUE.equals counts a null answer as a refusal, and every other kind does
        // nothing.
        if (kind == 4 && Boolean.TRUE.equals(granted)) {
            activity.openCamera();
        }
    }
}
