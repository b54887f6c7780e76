/*
 * Saves the profile edited in UserInformationActivity once an animation ends, then leaves that
 * screen. Only onAnimationEnd acts. It reads the activity's public imageChanged flag and binding,
 * writes the picture and the name into the "user" preferences, and finally calls the activity's
 * onBackPressed. The other three callbacks are empty.
 */
package com.valrebex.notepad.journey.mydiary.easynote.Activities;

import app.util.UserPrefs;

import android.animation.Animator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.util.Base64;
import android.widget.ImageView;

import com.valrebex.notepad.journey.mydiary.easynote.R;

import java.io.ByteArrayOutputStream;

public final class SaveProfileListener implements Animator.AnimatorListener{
    /**
     * The screen whose views and flags are read, also used as the Context for preferences and
     * resources.
     */
    private final UserInformationActivity activity;

    public SaveProfileListener(UserInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The picture is written only when the activity has flagged a new camera or picked image;
        // otherwise the stored "userPic" is left as it was.
        if (activity.imageChanged) {
            ImageView imageView = activity.binding.profileImage;

            String userPic;
            SharedPreferences sharedPref = activity.getSharedPreferences("user", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();

            // The picture comes from the view's drawing cache, so what is stored is the image as
            // drawn in the view, not the source bitmap or Uri.
            imageView.buildDrawingCache();
            Bitmap bitmap = imageView.getDrawingCache();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // With no cached bitmap nothing is written to out, and the Base64 encoding of zero
            // bytes is stored.
            if (bitmap != null) {
                // PNG is lossless, so the quality argument 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            userPic = Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);

            editor.putString("userPic", userPic);
            editor.apply();
        }

        // Both branches write the same three keys and differ only in the stored name, which falls
        // back to the anonymous string when the field is empty; question and answer are rewritten
        // from UserPrefs.getQuestionAndAnswer, index 0 as question and index 1 as answer.
        if (activity.binding.nameInput.getText().toString().isEmpty()) {
            String userName = activity.getResources().getString(R.string.anonymous);

            String answer = UserPrefs.getQuestionAndAnswer(activity)[1];
            String question = UserPrefs.getQuestionAndAnswer(activity)[0];

            SharedPreferences sharedPref = activity.getSharedPreferences("user", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();

            editor.putString("userName", userName);
            editor.putString("answer", answer);
            editor.putString("question", question);
            editor.apply();
        } else {

            String userName = activity.binding.nameInput.getText().toString();

            String answer = UserPrefs.getQuestionAndAnswer(activity)[1];
            String question = UserPrefs.getQuestionAndAnswer(activity)[0];

            SharedPreferences sharedPref = activity.getSharedPreferences("user", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPref.edit();

            editor.putString("userName", userName);
            editor.putString("answer", answer);
            editor.putString("question", question);
            editor.apply();

        }
        // apply() has already updated the in-memory preferences, so the screen can close without
        // waiting for the disk write.
        activity.onBackPressed();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
