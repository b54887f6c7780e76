/*
 * Shows one story, picked by the heading passed in the "category" extra, with its HTML body split
 * over two text views and its picture loaded by Picasso. onCreate builds the binding from the
 * inflated layout. It then calls showStory at once when ApiUtils.loadStories returns stories, or
 * hands ApiUtils.fetchStories a ContentLoadCallback when it returns none. showStory reads the
 * storyModels and category fields, so both must be set before it runs. The favourite icon is
 * chosen from FavouriteStoryDb, and the back and favourite buttons get their click listeners.
 */
package com.valrebex.notepad.journey.mydiary.easynote.Activities;

import app.util.UiUtils;

import databinding.ActivityShowStoryBinding;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

import app.ui.ClickDispatcher;

import app.listeners.ActivityTranslationInsetsListener;

import com.valrebex.notepad.journey.mydiary.easynote.R;
import com.valrebex.notepad.journey.mydiary.easynote.Blogs.ApiUtils;
import com.valrebex.notepad.journey.mydiary.easynote.BlogsModels.StoryDataItem;
import com.valrebex.notepad.journey.mydiary.easynote.BlogsModels.StoryModel;
import com.valrebex.notepad.journey.mydiary.easynote.DatabaseClasses.FavouriteStoryDb;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.MemoryPolicy;
import com.zipoapps.ads.banner.PhShimmerBannerAdView;

import views.ViewFinder;

import navigation.NavigationClickListener;

import callbacks.ContentLoadCallback;

import java.util.ArrayList;
import java.util.List;

public class ShowStoryActivity extends AppCompatActivity {

    public static final int DEFAULT_VIEW_ID = 0;

    /**
     * Public, and assigned in onCreate only after every required view has been found.
     */
    public ActivityShowStoryBinding binding;

    /**
     * Flat list of every StoryDataItem from all models, rebuilt on each showStory call; it is kept
     * raw and cast to ArrayList<StoryDataItem> when scanned.
     */
    public ArrayList storyItems;

    /**
     * category is the heading to show, read from the intent; image holds the matched item's image
     * path once showStory finds it.
     */
    public String category, image;

    /**
     * Opened in onCreate and asked whether category is a favourite.
     */
    public FavouriteStoryDb favouriteDb;

    /**
     * Stories from ApiUtils.loadStories; showStory iterates over them, so this must be filled
     * before it is called.
     */
    public List<StoryModel> storyModels;


    /**
     * Finds the first item whose heading equals category and fills the text views and the picture
     * from it; when none matches, the views keep their layout content.
     */
    public final void showStory()
    {
        // A fresh list on each call, so calling again does not duplicate items.
        storyItems = new ArrayList();
        for (StoryModel storyModel : storyModels) {
            storyItems.addAll(storyModel.getData());

        }


        for(StoryDataItem item : (ArrayList<StoryDataItem>) storyItems)
        {
            // getHeading() is called on each item, so a null heading would throw; a null category
            // simply never matches.
            if(item.getHeading().equals(category))
            {
                image = item.getImage();
                String body = String.valueOf(item.getBody());
                try{
                    // The limit of 2 splits only at the first "</p>", which split drops, so it is
                    // appended back: for "<p>A</p><p>B</p>" the first view gets "<p>A</p>" and the
                    // second "<p>B</p>".
                    String parts[] = body.split("</p>", 2);
                    String firstPara = parts[0] + "</p>";
                    String restParas = parts[1];

                    binding.firstParagraph.setText(Html.fromHtml(firstPara));
                    binding.restParagraphs.setText(Html.fromHtml(restParas));

                }
                catch (IndexOutOfBoundsException exception)
                {
                    // A body with no "</p>" yields one part, so parts[1] throws
                    // ArrayIndexOutOfBoundsException, a subclass of the caught type; the whole
                    // body then goes to the first view and restParagraphs keeps its earlier text.
                    binding.firstParagraph.setText(Html.fromHtml(item.getBody()));
                }



                String mediaPath = item.getImage();
                if (mediaPath != null && !mediaPath.isEmpty()) {
                    // Check if the path starts with a space
                    if (mediaPath.charAt(0) == ' ') {
                        // If it does, remove it
                        mediaPath = mediaPath.substring(1);
                    }
                }
                // trim then removes any remaining surrounding whitespace and replace deletes every
                // colon anywhere in the path, so " ab:c.jpg " ends as "abc.jpg" before
                // ApiUtils.getImageUrl builds the address.
                if (mediaPath != null) {
                    mediaPath = mediaPath.trim();
                    mediaPath = mediaPath.replace(":", "");
                }

                // Now the mediaPath should be clean and ready to use for the server request
                String imagePath = ApiUtils.getImageUrl(mediaPath);


                // The error drawable replaces the picture if loading fails, and NO_CACHE with
                // NO_STORE keeps Picasso from reading or writing its memory cache, so each visit
                // loads the image again.
                RequestCreator creator = Picasso.get().load(imagePath);
                creator.error(R.drawable.error_image);
                creator.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);

                // The cast narrows the binding's View-typed storyImage; the null callback means
                // success or failure is not reported.
                creator.into((ImageView) binding.storyImage, null);

                // Stops at the first match, so later items with the same heading are never shown.
                break;
            }

        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent. Each required view is then looked up in a fixed
        // order, and a lookup that returns null drops out of the nested checks to the throw at the
        // end.
        View view = getLayoutInflater().inflate(R.layout.activity_show_story, null, false);
        // id of the view looked up last, named in the error if it is missing
        int missingId = 2131361910;
        // Several views, such as this app bar, the banner, the toolbar and the progress bar, are
        // only checked for presence and are not kept in the binding.
        if ((AppBarLayout) ViewFinder.find(2131361910, view) != null) {
            missingId = 2131361946;
            ImageView backButton = (ImageView) ViewFinder.find(2131361946, view);
            if (backButton != null) {
                missingId = 2131361957;
                if ((PhShimmerBannerAdView) ViewFinder.find(2131361957, view) != null) {
                    missingId = 2131361979;
                    if ((TextView) ViewFinder.find(2131361979, view) != null) {
                        missingId = 2131362049;
                        if ((CollapsingToolbarLayout) ViewFinder.find(2131362049, view) != null) {
                            missingId = 2131362059;
                            if ((NestedScrollView) ViewFinder.find(2131362059, view) != null) {
                                missingId = 2131362229;
                                FrameLayout imageFrame = (FrameLayout) ViewFinder.find(2131362229, view);
                                if (imageFrame != null) {
                                    missingId = 2131362339;
                                    ImageView favouriteButton = (ImageView) ViewFinder.find(2131362339, view);
                                    if (favouriteButton != null) {
                                        missingId = 2131362548;
                                        View storyImage = ViewFinder.find(2131362548, view);
                                        if (storyImage != null) {
                                            missingId = 2131362558;
                                            if ((ProgressBar) ViewFinder.find(2131362558, view) != null) {
                                                missingId = 2131362759;
                                                TextView firstParagraph = (TextView) ViewFinder.find(2131362759, view);
                                                if (firstParagraph != null) {
                                                    missingId = 2131362760;
                                                    TextView restParagraphs = (TextView) ViewFinder.find(2131362760, view);
                                                    if (restParagraphs != null) {
                                                        missingId = 2131362761;
                                                        ImageView storyThumb = (ImageView) ViewFinder.find(2131362761, view);
                                                        if (storyThumb != null) {
                                                            missingId = 2131362831;
                                                            if ((Toolbar) ViewFinder.find(2131362831, view) != null) {
                                                                missingId = 2131362836;
                                                                if ((RelativeLayout) ViewFinder.find(2131362836, view) != null) {
                                                                    // The cast requires the inflated root to be a
                                                                    // ConstraintLayout; the binding keeps the root plus
                                                                    // seven of the found views.
                                                                    ConstraintLayout root = (ConstraintLayout) view;
                                                                    binding = new ActivityShowStoryBinding(root, backButton, imageFrame,
                                                                            favouriteButton, storyImage, firstParagraph,
                                                                            restParagraphs, storyThumb);
                                                                    setContentView(root);

                                                                    ActivityTranslationInsetsListener insetsListener =
                                                                            new ActivityTranslationInsetsListener(2);
                                                                    ViewCompat.setOnApplyWindowInsetsListener(binding.root, insetsListener);

                                                                    // category must be read here, before showStory can
                                                                    // run, since showStory matches headings against it.
                                                                    category = getIntent().getStringExtra("category");

                                                                    storyModels = ApiUtils.loadStories(this);
                                                                    // With no stored stories, the screen keeps its
                                                                    // layout content until the fetch's
                                                                    // ContentLoadCallback acts; otherwise the story is
                                                                    // filled in at once.
                                                                    if(storyModels.isEmpty())
                                                                    {
                                                                        ApiUtils.fetchStories(this, new ContentLoadCallback(this, 21));
                                                                    }
                                                                    else {
                                                                        showStory();
                                                                    }
                                                                    UiUtils.setTransparentStatusBar(this);

                                                                    favouriteDb = new FavouriteStoryDb(this);
                                                                    // setImageTintList(null) removes the view's tint so
                                                                    // the filled icon shows its own colours; the outline
                                                                    // icon keeps the tint.
                                                                    if(favouriteDb.isStoryFavourite(category))
                                                                    {
                                                                        binding.favouriteButton.setImageResource(R.drawable.loved);
                                                                        binding.favouriteButton.setImageTintList(null);
                                                                    }
                                                                    else
                                                                    {
                                                                        binding.favouriteButton.setImageResource(R.drawable.love);
                                                                    }

                                                                    binding.backButton.setOnClickListener(new NavigationClickListener(this, 13));

                                                                    binding.favouriteButton.setOnClickListener(new ClickDispatcher(this, 13));
                                                                    // Returning here skips the throw below, which is
                                                                    // reached only when a lookup failed.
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
        }
        // getResourceName turns missingId into its resource name for the message, and the
        // exception stops onCreate before the activity can run with a missing view.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

}
