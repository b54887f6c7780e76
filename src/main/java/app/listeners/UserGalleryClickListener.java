/*
 * Handles two kinds of click on the user information screen. One only closes the snackbar; the
 * other closes it and opens the system picker for images in external storage.
 */
package app.listeners;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.UserInformationActivity;

import app.util.PremiumManager;
import state.AppOpenState;

/**
 * Action 0 only acts on the snackbar when one exists. Any other action launches the gallery image
 * picker.
 */
public final class UserGalleryClickListener implements View.OnClickListener {
    public final UserInformationActivity activity;
    public final int action;
    public UserGalleryClickListener(UserInformationActivity activity, int action) {
        this.action = action; this.activity = activity;
    }
    @Override public void onClick(View v) {
        UserInformationActivity a = activity;
        switch (action) {
            default: {
                // Unlike action 0, this branch does not check for null, so the snackbar must exist
                // before any non-zero action is clicked.
                a.snackbar.dismiss();
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // imageChanged is set before the launch, so it is already true when the result
                // with request code 200 comes back.
                a.imageChanged = true;
                PremiumManager.onExternalActivityLaunch();
                a.startActivityForResult(intent, 200);
                // startActivityForResult returns at once, so appOpen is cleared right after the
                // launch call and before the picker returns.
                AppOpenState.getInstance().appOpen = false;
                break;
            }
            case 0: {
                if(a.snackbar!=null && a.snackbar.isShown()){
                    a.snackbar.dismiss();
                }
                break;
            }
        }
    }
}
