/*
 * Serves two controls of the user information screen, chosen by action code. Action 0 behaves as a
 * back press. Any other value dismisses the snackbar, marks the image as changed and opens the
 * camera. If the camera permission is not yet granted, it is requested instead, through a
 * PermissionResultCallback built with code 4.
 */
package app.listeners;

import android.Manifest;
import android.view.View;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.UserInformationActivity;

import app.util.PremiumManager;
import state.AppOpenState;
import callbacks.PermissionResultCallback;
import permissions.PermissionUtils;

public final class UserCameraClickListener implements View.OnClickListener {
    public final UserInformationActivity activity;
    public final int action;
    public UserCameraClickListener(UserInformationActivity activity, int action) {
        this.action = action; this.activity = activity;
    }
    @Override public void onClick(View v) {
        UserInformationActivity a = activity;
        switch (action) {
            default: {
                a.snackbar.dismiss();
                // imageChanged is set before the permission check, so it stays true even when the
                // permission is not granted.
                a.imageChanged = true;
                if (PermissionUtils.hasPermission(a, Manifest.permission.CAMERA)) {
                    a.openCamera();
                } else {
                    PremiumManager.requestPermissions(a, a.cameraPermission, new PermissionResultCallback(a, 4));
                }
                AppOpenState.getInstance().appOpen = false;
                break;
            }

            case 0: {

                a.onBackPressed();
                break;
            }
        }
    }
}
