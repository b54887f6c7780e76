/*
 * Shows a note's image attachments full screen in a swipeable pager. onCreate binds the layout and
 * throws with the missing view's name if a required view is absent. showImages then reads the note
 * id and start position from the intent, loads that note's attachments from the database and turns
 * each image attachment into a bitmap. The bitmaps go to an ImagePagerAdapter, and the pager opens
 * at the requested position.
 */
package com.valrebex.notepad.journey.mydiary.easynote.Activities;

import app.ui.ActionClickListener;

import androidx.core.view.ViewCompat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import databinding.ActivityImagesSliderBinding;

import views.ViewFinder;

import app.listeners.ActivityInsetsMarginListener;

import app.util.ImageUtils;

import adapters.ImagePagerAdapter;

import models.NoteAttachment;

import com.valrebex.notepad.journey.mydiary.easynote.DatabaseClasses.DbHandler;
import com.valrebex.notepad.journey.mydiary.easynote.R;
import com.zipoapps.ads.banner.PhShimmerBannerAdView;

import java.util.ArrayList;

public class ImagesSliderActivity extends AppCompatActivity {
    public ActivityImagesSliderBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_images_slider, null, false);
        // missingId follows each lookup, so a null result makes the exception name that view. The
        // banner and the toolbar are only checked for presence.
        int missingId = R.id.back_iv;
        ImageView backButton = (ImageView) ViewFinder.findChildViewById(R.id.back_iv, root);
        if (backButton != null) {
            missingId = R.id.banner;
            if ((PhShimmerBannerAdView) ViewFinder.findChildViewById(R.id.banner, root) != null) {
                missingId = R.id.toolbar_layout;
                if ((Toolbar) ViewFinder.findChildViewById(R.id.toolbar_layout, root) != null) {
                    missingId = R.id.view_pager;
                    ViewPager viewPager = (ViewPager) ViewFinder.findChildViewById(R.id.view_pager, root);
                    if (viewPager != null) {
                        binding = new ActivityImagesSliderBinding((ConstraintLayout) root, backButton, viewPager);
                        showImages();
                        return;
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private void showImages() {
        // The style id comes from the theme_data preference "theme", defaulting to AppTheme, and
        // is applied before setContentView.
        setTheme(getSharedPreferences("theme_data", MODE_PRIVATE).getInt("theme", R.style.AppTheme));
        setContentView(binding.root);
        ViewCompat.setOnApplyWindowInsetsListener(binding.root,
                new ActivityInsetsMarginListener(0));
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        binding.backButton.setOnClickListener(new ActionClickListener(this, 7));
        Intent intent = getIntent();
        // getStringExtra returns null when the launching intent carries no id.
        String id = intent.getStringExtra("id");
        // Get the selected position from the Intent
        int position = intent.getIntExtra("position", 0);

        // Load the note's items from the database based on the selected ID
        DbHandler dbHandler = new DbHandler(this);
        ArrayList<NoteAttachment> otherViews = dbHandler.getOtherViewsForNote(id);

        // Only image items are shown; each comes from an internal file if one exists, else from its stored string
        ArrayList<Bitmap> bitmapList = new ArrayList<>();
        for (int i = 0; i < otherViews.size(); i++) {
            // An attachment counts as an image when its resourceId equals the image_view_layout
            // layout id; every other attachment is skipped.
            if(otherViews.get(i).resourceId == (R.layout.image_view_layout)) {
                String image = otherViews.get(i).image;
                if (ImageUtils.fileExists(this, image)) {
                    Bitmap bitmap = ImageUtils.loadInternalImage(this, image);
                    bitmapList.add(bitmap);
                } else {
                    Bitmap bitmap = ImageUtils.decodeBase64(image);
                    bitmapList.add(bitmap);
                }
            }
        }

        // The bitmaps and the activity are assigned directly before the adapter is attached to the
        // pager.
        ImagePagerAdapter adapter = new ImagePagerAdapter();
        adapter.bitmaps = bitmapList;
        adapter.activity = this;
        binding.viewPager.setAdapter(adapter);

        // Set after setAdapter, because the pager needs the adapter to know its pages. position
        // indexes the image list built above, not the full attachment list.
        binding.viewPager.setCurrentItem(position);
    }

}
