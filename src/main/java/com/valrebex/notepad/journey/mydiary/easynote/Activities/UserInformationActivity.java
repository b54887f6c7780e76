/*
 * Lets the user edit a profile name and picture on a screen styled by the saved theme. onCreate
 * binds the views, fills the name from the "user" preferences and the picture from UserPrefs, and
 * attaches click listeners. A new picture arrives through onActivityResult, either from the
 * capture screen that openCamera starts (request 102) or as a Uri for request 200. A text watcher
 * and both result paths swap the edit button for the save button whenever the name or the picture
 * differs from what was saved. SaveProfileListener reads the public imageChanged flag and binding,
 * writes the profile, and closes the screen through onBackPressed.
 */
package com.valrebex.notepad.journey.mydiary.easynote.Activities;

import util.TemplateManager;
import app.util.UiUtils;
import app.util.UserPrefs;

import databinding.UserInformationBinding;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import app.listeners.ActivityInsetsMarginListener;
import app.listeners.MultiActionClickListener;
import app.listeners.UserCameraClickListener;
import app.listeners.UserGalleryClickListener;
import app.listeners.UserInformationClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.valrebex.notepad.journey.mydiary.easynote.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;
import com.zipoapps.ads.banner.PhShimmerBannerAdView;

import views.ViewFinder;

import state.AppOpenState;

import themes.Theme;
import themes.Themes;

import permissions.PermissionRequester;

public class UserInformationActivity extends AppCompatActivity {


    /**
     * imageChanged becomes true once a captured or picked image is shown and stays true;
     * pendingSave is only ever cleared here, in onPause.
     */
    public boolean imageChanged = false, pendingSave = false;

    public UserInformationBinding binding;

    /**
     * Name read from preferences in onCreate and compared with the field's text on each edit; it
     * is empty when none is stored.
     */
    public String savedUserName;

    /**
     * While shown, a back press dismisses it instead of leaving.
     */
    public Snackbar snackbar;

    /**
     * Created in onCreate with this activity and the camera permission name.
     */
    public PermissionRequester cameraPermission;

    /**
     * Starts the system capture screen with request code 102, which onActivityResult handles;
     * TemplateManager.prepare() runs first, inside the same try.
     */
    public final void openCamera()
    {
        try {
            {
                TemplateManager.prepare();
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 102);
            }
        }
        catch (ActivityNotFoundException e)
        {
            // ActivityNotFoundException means no app handles ACTION_IMAGE_CAPTURE; a short toast
            // is shown and nothing else changes.
            String errorMessage = getResources().getString(R.string.your_device_does_not_support_capturing_images);
            Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The shared AppOpenState flag is cleared on every result, whatever the request code or
        // outcome.
        AppOpenState.getInstance().externalActivityOpen = false;

        if (requestCode == 102 && resultCode == RESULT_OK) {

            // for camera

            Bundle extras = data.getExtras();
            // Without an output Uri, ACTION_IMAGE_CAPTURE returns a small thumbnail Bitmap under
            // the "data" extra, and that thumbnail becomes the profile picture.
            Bitmap photo = (Bitmap) extras.get("data");
            binding.profileImage.setImageBitmap(photo);
            binding.saveButton.setVisibility(View.VISIBLE);
            binding.editButton.setVisibility(View.GONE);
            // This keeps the save button visible even if the name is typed back to the saved one,
            // and makes SaveProfileListener store the picture.
            imageChanged = true;

        }
        if (requestCode == 200)
        {
            AppOpenState.getInstance().externalActivityOpen = false;
            // For request 200 only an OK result changes anything, and the image is shown straight
            // from the returned Uri.
            if (resultCode == RESULT_OK) {
                // Get the URI of the selected image
                Uri selectedImageUri = data.getData();

                binding.profileImage.setVisibility(View.VISIBLE);
                binding.profileImage.setImageURI(selectedImageUri);
                binding.editButton.setVisibility(View.GONE);
                binding.saveButton.setVisibility(View.VISIBLE);
                imageChanged = true;
                AppOpenState.getInstance().externalActivityOpen = false;

            }
        }
    }

    @Override
    public final void onBackPressed() {
        // A non-null snackbar that is shown takes the back press. Otherwise the screen
        // closes as usual. SaveProfileListener also leaves through this method.
        if (snackbar != null && snackbar.isShown()) {
            snackbar.dismiss();
        } else{
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_user_information, null, false);
        // id of the view looked up last, named in the error if it is missing
        int missingId = 2131361905;
        // Each required view is looked up in a fixed order; the first null drops out of the nested
        // checks to the throw at the end, and views checked only for presence are not kept.
        FrameLayout savingOverlay = (FrameLayout) ViewFinder.find(2131361905, view);
        if (savingOverlay != null) {
            missingId = 2131361957;
            if ((PhShimmerBannerAdView) ViewFinder.find(2131361957, view) != null) {
                missingId = 2131362014;
                ImageView editButton = (ImageView) ViewFinder.find(2131362014, view);
                if (editButton != null) {
                    missingId = 2131362153;
                    ImageView saveButton = (ImageView) ViewFinder.find(2131362153, view);
                    if (saveButton != null) {
                        missingId = 2131362273;
                        if ((ImageView) ViewFinder.find(2131362273, view) != null) {
                            missingId = 2131362345;
                            if ((LinearLayout) ViewFinder.find(2131362345, view) != null) {
                                missingId = 2131362548;
                                ImageView themeImage = (ImageView) ViewFinder.find(2131362548, view);
                                if (themeImage != null) {
                                    missingId = 2131362584;
                                    TextView photoButton = (TextView) ViewFinder.find(2131362584, view);
                                    if (photoButton != null) {
                                        missingId = 2131362586;
                                        ShapeableImageView profileImage = (ShapeableImageView) ViewFinder.find(2131362586, view);
                                        if (profileImage != null) {
                                            missingId = 2131362660;
                                            LottieAnimationView saveAnimation = (LottieAnimationView) ViewFinder.find(2131362660, view);
                                            if (saveAnimation != null) {
                                                missingId = 2131362661;
                                                TextView titleText = (TextView) ViewFinder.find(2131362661, view);
                                                if (titleText != null) {
                                                    missingId = 2131362790;
                                                    if ((ImageView) ViewFinder.find(2131362790, view) != null) {
                                                        missingId = 2131362882;
                                                        EditText nameInput = (EditText) ViewFinder.find(2131362882, view);
                                                        if (nameInput != null) {
                                                            missingId = 2131362918;
                                                            if ((TextView) ViewFinder.find(2131362918, view) != null) {
                                                                // The root must be a ConstraintLayout; the binding
                                                                // holds it and nine of the found views.
                                                                ConstraintLayout root = (ConstraintLayout) view;
                                                                binding = new UserInformationBinding(root, savingOverlay,
                                                                        editButton, saveButton, themeImage, photoButton,
                                                                        profileImage, saveAnimation, titleText, nameInput);
                                                                setContentView(root);

                                                                cameraPermission = new PermissionRequester(this, "android.permission.CAMERA");

                                                                ActivityInsetsMarginListener insetsListener = new ActivityInsetsMarginListener(4);
                                                                ViewCompat.setOnApplyWindowInsetsListener(binding.root, insetsListener);

                                                                UiUtils.setTransparentStatusBar(this);

                                                                SharedPreferences sharedPref = getSharedPreferences("theme_data", MODE_PRIVATE);

                                                                // themeNo defaults to 0; only indices 0 to 44 are
                                                                // used, and any other stored value, such as -1 or
                                                                // 50, falls back to Themes.all[0].
                                                                int themeNo = sharedPref.getInt("themeNo", 0);
                                                                Theme selectedTheme;
                                                                if (themeNo >= 0 && themeNo < 45) {
                                                                    selectedTheme = Themes.all[themeNo];
                                                                } else {
                                                                    selectedTheme = Themes.all[0];
                                                                }

                                                                // A missing background resource is caught and
                                                                // printed, the theme image keeps its layout content,
                                                                // and setup continues.
                                                                try {
                                                                    Picasso.get().load(selectedTheme.backgroundRes).into(binding.themeImage, null);
                                                                }catch (Resources.NotFoundException exception) {
                                                                    exception.printStackTrace();
                                                                }

                                                                // Only dark-background themes recolour the title
                                                                // and the edit icon (white). All other themes keep
                                                                // the layout's colours.
                                                                if(selectedTheme.isDark)
                                                                {
                                                                    binding.titleText.setTextColor(getResources().getColor(R.color.white));
                                                                    UiUtils.tintImage(binding.editButton, R.color.white, this);
                                                                }

                                                                // getSupportActionBar can return null, so the hide
                                                                // is guarded.
                                                                if(getSupportActionBar() != null) {
                                                                    getSupportActionBar().hide();
                                                                }

                                                                // The theme image and the save button share
                                                                // UserInformationClickListener, told apart by its
                                                                // second argument, 0 here and 1 below.
                                                                binding.themeImage.setOnClickListener(new UserInformationClickListener(this, 0));

                                                                binding.nameInput.setOnClickListener(new UserGalleryClickListener(this, 0));

                                                                String[] userData = new String[2];
                                                                SharedPreferences userPref = getSharedPreferences("user", MODE_PRIVATE);
                                                                userData[0] = userPref.getString("userName", "");
                                                                userData[1] = userPref.getString("password", "");
                                                                savedUserName = userData[0];
                                                                // The field is filled before the text watcher is
                                                                // added below, so this setText does not swap the
                                                                // buttons; with no stored name the field keeps its
                                                                // layout text.
                                                                if (!savedUserName.isEmpty()) binding.nameInput.setText(savedUserName);


                                                                binding.editButton.setOnClickListener(new UserCameraClickListener(this, 0));

                                                                Bitmap userImage = UserPrefs.getUserPicture(this);
                                                                // When getUserPicture gives null, the layout's image
                                                                // stays.
                                                                if (userImage != null) binding.profileImage.setImageBitmap(userImage);

                                                                // Only onTextChanged acts; the other two callbacks
                                                                // are empty.
                                                                binding.nameInput.addTextChangedListener(new TextWatcher() {
                                                                    @Override
                                                                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                                                    }

                                                                    @Override
                                                                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                                        // The whole text is compared on every change. Typing
                                                                        // the saved name back restores the edit button and
                                                                        // hides save, unless a new picture is still to be saved.
                                                                        if(binding.nameInput.getText().toString().equals(savedUserName) && !imageChanged)
                                                                        {
                                                                            binding.editButton.setVisibility(View.VISIBLE);
                                                                            binding.saveButton.setVisibility(View.GONE);
                                                                        }
                                                                        else
                                                                        {
                                                                            binding.editButton.setVisibility(View.GONE);
                                                                            binding.saveButton.setVisibility(View.VISIBLE);
                                                                        }
                                                                    }

                                                                    @Override
                                                                    public void afterTextChanged(Editable s) {

                                                                    }
                                                                });


                                                                // The photo button's listener also receives the
                                                                // selected theme.
                                                                binding.photoButton.setOnClickListener(new MultiActionClickListener(2, this, selectedTheme));

                                                                binding.saveButton.setOnClickListener(new UserInformationClickListener(this, 1));
                                                                return;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; getResourceName gives that view's name for
        // the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // On pause, a set pendingSave clears the shared AppOpenState flag and then resets itself;
        // otherwise that flag is left alone.
        if (pendingSave) {
            AppOpenState.getInstance().externalActivityOpen = false;
            pendingSave = false;
        }
    }
}
