/*
 * Shows one image full screen, loaded with Picasso from the "url" intent extra, with a back
 * button. onCreate checks that the back button, banner and image view exist in the inflated layout
 * and throws, naming the first one missing, if any is absent. Otherwise it sets the content, a
 * black status bar and the back listener, and hides any action bar.
 */
package com.valrebex.notepad.journey.mydiary.easynote.Activities;

import app.util.UiUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;

import app.listeners.ActivityTranslationInsetsListener;

import com.valrebex.notepad.journey.mydiary.easynote.R;
import com.squareup.picasso.Picasso;
import com.zipoapps.ads.banner.PhShimmerBannerAdView;

import views.ViewFinder;

import navigation.NavigationClickListener;

public class SingleImagePreviewActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_single_image_preview, null, false);
        // id of the view looked up last, named in the error if it is missing
        int missingId = R.id.back_iv;
        // Views are found here by R.id names, in the order back_iv, banner, image_full, with
        // missingId updated before each lookup.
        View backButton = (ImageView) ViewFinder.find(R.id.back_iv, view);
        if (backButton != null) {
            missingId = R.id.banner;
            if ((PhShimmerBannerAdView) ViewFinder.find(R.id.banner, view) != null) {
                missingId = R.id.image_full;
                ImageView imageView = (ImageView) ViewFinder.find(R.id.image_full, view);
                if (imageView != null) {
                    ConstraintLayout root = (ConstraintLayout) view;
                    setContentView(root);

                    ActivityTranslationInsetsListener insetsListener = new ActivityTranslationInsetsListener(3);
                    ViewCompat.setOnApplyWindowInsetsListener(root, insetsListener);

                    UiUtils.setStatusBarColor(this, R.color.black);

                    if(getSupportActionBar() != null) {
                        getSupportActionBar().hide();
                    }

                    // With no "url" extra nothing is loaded and the view keeps its layout image.
                    String url = getIntent().getStringExtra("url");

                    if (url != null) {
                        // The null callback means load success or failure is not reported.
                        Picasso.get().load(url).into(imageView, null);
                    }

                    backButton.setOnClickListener(new NavigationClickListener(this, 14));
                    return;
                }
            }
        }
        // Reached only when a lookup returned null; the message names that view's resource.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
