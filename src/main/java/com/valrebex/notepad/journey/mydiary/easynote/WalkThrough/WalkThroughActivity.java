/*
 * Builds the onboarding screen by inflating the layout, looking up the next button, ad container
 * and pager, and failing fast if any of them is absent. Once the views are bound, it tints the
 * status bar from the saved theme and attaches a banner for non-premium users. It then fills a
 * non-swipeable pager with three pages, leaving page changes to the click listener on the next
 * button.
 */
package com.valrebex.notepad.journey.mydiary.easynote.WalkThrough;

import themes.Theme;
import themes.Themes;

import walkthroughpages.FirstPageFragment;
import walkthroughpages.SecondPageFragment;
import walkthroughpages.ThirdPageFragment;
import walkthroughpages.WalkThroughClickListener;

import ads.AdHelper;

import app.util.UiUtils;

import store.PurchaseState;

import bindings.ViewBindingHolder;

import ads.AdsInitializer;

import views.ViewFinder;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;

import com.google.android.gms.ads.AdView;
import com.valrebex.notepad.journey.mydiary.easynote.R;

import base.BaseActivity;

import adapters.PagesAdapter;

public class WalkThroughActivity extends BaseActivity {
    public ViewBindingHolder binding;
    public PagesAdapter pagerAdapter;
    public AdHelper adManager;
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_walkthrough, null, false);
        // missingId is moved ahead of each lookup so that, when one returns null, it names the
        // view that failed for the exception at the end.
        int missingId = R.id.walk_next_button;
        Button button = (Button) ViewFinder.find(R.id.walk_next_button, view);
        if (button != null) {
            missingId = R.id.walk_ad_container;
            FrameLayout adContainer = (FrameLayout) ViewFinder.find(R.id.walk_ad_container, view);
            if (adContainer != null) {
                // The layout's root view is assumed to be a RelativeLayout; the cast throws
                // otherwise.
                RelativeLayout root = (RelativeLayout) view;
                ViewPager2 pager = (ViewPager2) ViewFinder.find(R.id.content_view, view);
                if (pager != null) {
                    binding = new ViewBindingHolder(root, button, adContainer, pager, 7);
                    setContentView(root);
                    int themeNo = getSharedPreferences("theme_data", MODE_PRIVATE).getInt("themeNo", DEFAULT_VALUE);
                    Theme theme;
                    // Only indices 0 to 44 are used as stored; any other saved value, say 50 or
                    // -1, falls back to Themes.all[0].
                    if (themeNo >= 0 && themeNo < 45) {
                        theme = Themes.all[themeNo];
                    } else {
                        theme = Themes.all[DEFAULT_VALUE];
                    }
                    UiUtils.setStatusBarColor(this, theme.colorRes);

                    FrameLayout adContainerView = (FrameLayout) binding.container;

                    AdSize adSize = AdHelper.getAdSize(this);

                    // Banner ads are only shown to non-premium users
                    if (!PurchaseState.purchased) {
                        // The AdView is added to the container before its unit id, size and
                        // request are set.
                        BaseAdView adView = new AdView(this);
                        adContainerView.addView(adView);

                        adView.setAdUnitId(AdHelper.bannerAdUnitId);

                        AdRequest.Builder requestBuilder = new AdRequest.Builder();
                        AdRequest adRequest = requestBuilder.build();
                        adView.setAdSize(adSize);
                        adView.loadAd(adRequest);
                    }

                    AdsInitializer.init(this);

                    adManager = new AdHelper(this);
                    pagerAdapter = new PagesAdapter(this);
                    pagerAdapter.addPage(1, new FirstPageFragment());
                    pagerAdapter.addPage(1, new SecondPageFragment());
                    // Pages go in first to third. With user input disabled below, swiping cannot
                    // change the page, and an offscreen limit of 3 keeps all three pages alive.
                    pagerAdapter.addPage(1, new ThirdPageFragment());
                    ((ViewPager2) binding.pager).setAdapter(pagerAdapter);
                    ((ViewPager2) binding.pager).setUserInputEnabled(false);
                    ((ViewPager2) binding.pager).setOffscreenPageLimit(3);
                    // The AdHelper also receives the same container and a freshly computed size
                    // before loading its own banner, independent of the purchase check above.
                    adManager.setBannerContainer((FrameLayout) binding.container, AdHelper.getAdSize(this));
                    adManager.loadBanner();

                    ((Button) binding.button).setOnClickListener(new WalkThroughClickListener(this, 0));
                    // Returning here skips the failure path, which is reached only when one of the
                    // three lookups fails.
                    return;
                }
                missingId = R.id.content_view;
            }
        }
        // Reached when any lookup returned null. For example, a found button and container but a
        // missing pager leave missingId at R.id.content_view, whose full resource name goes into
        // the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
