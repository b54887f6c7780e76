/*
 * Lets the user pick an app theme from a ViewPager2 carousel and store it. onCreate checks each
 * required view, builds the binding, fills the pager with every entry of Themes.all and starts on
 * a page far from zero that maps to the saved theme. Each page change reduces the position modulo
 * the theme count into selectedTheme and calls applyTheme to refresh the preview.
 * saveThemeAndRestart writes selectedTheme to the "theme_data" preferences and restarts the app at
 * MainActivity.
 */
package com.valrebex.notepad.journey.mydiary.easynote.Activities;

import app.util.PremiumManager;

import databinding.SelectThemeBinding;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;

import com.valrebex.notepad.journey.mydiary.easynote.R;
import com.squareup.picasso.Picasso;
import com.zipoapps.ads.banner.PhShimmerBannerAdView;

import java.util.ArrayList;
import java.util.Arrays;

import app.listeners.ActivityTranslationInsetsListener;
import app.listeners.DepthPageTransformer;

import adapters.ThemeSliderAdapter;

import app.util.UiUtils;

import navigation.NavigationClickListener;

import app.ui.ClickDispatcher;

import views.ViewFinder;

import themes.Theme;
import themes.Themes;

public class SelectThemeActivity extends AppCompatActivity {

    /**
     * Default when no theme has been stored yet.
     */
    public static final int NO_THEME_INDEX = 0;
    /**
     * Index into Themes.all, not a pager position. onPageSelected keeps it in range, and
     * saveThemeAndRestart stores it.
     */
    public int selectedTheme;
    public SelectThemeBinding binding;
    /**
     * applyTheme reads the theme array through this instance.
     */
    public final Themes themes = new Themes();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View rootView = getLayoutInflater().inflate(R.layout.activity_select_theme, null, false);
        // missingId tracks the view being looked up, as a raw resource id, so the exception at the
        // end can name the first one that is absent.
        int missingId = 2131361928;
        RelativeLayout applyButton = (RelativeLayout) ViewFinder.findView(2131361928, rootView);
        if (applyButton != null) {
            missingId = 2131361945;
            ImageView backButton = (ImageView) ViewFinder.findView(2131361945, rootView);
            if (backButton != null) {
                missingId = 2131361957;
                if ((PhShimmerBannerAdView) ViewFinder.findView(2131361957, rootView) != null) {
                    missingId = 2131362068;
                    ImageView upgradeButton = (ImageView) ViewFinder.findView(2131362068, rootView);
                    if (upgradeButton != null) {
                        missingId = 2131362328;
                        RelativeLayout previewContainer = (RelativeLayout) ViewFinder.findView(2131362328, rootView);
                        if (previewContainer != null) {
                            missingId = 2131362548;
                            ImageView previewImage = (ImageView) ViewFinder.findView(2131362548, rootView);
                            if (previewImage != null) {
                                missingId = 2131362691;
                                ViewPager2 themePager = (ViewPager2) ViewFinder.findView(2131362691, rootView);
                                if (themePager != null) {
                                    missingId = 2131362792;
                                    // This view and the toolbar below are only checked for
                                    // presence, not kept in the binding.
                                    if ((TextView) ViewFinder.findView(2131362792, rootView) != null) {
                                        missingId = 2131362822;
                                        TextView titleText = (TextView) ViewFinder.findView(2131362822, rootView);
                                        if (titleText != null) {
                                            missingId = 2131362831;
                                            if ((Toolbar) ViewFinder.findView(2131362831, rootView) != null) {
                                                ConstraintLayout root = (ConstraintLayout) rootView;
                                                binding = new SelectThemeBinding(root, applyButton, backButton,
                                                        upgradeButton, previewContainer, previewImage, themePager,
                                                        titleText);
                                                setContentView(root);
                                                PremiumManager.trackScreen(this, "themes_screen");

                                                ViewCompat.setOnApplyWindowInsetsListener(binding.root, new ActivityTranslationInsetsListener(1));

                                                if (getSupportActionBar() != null) {
                                                    getSupportActionBar().hide();
                                                }
                                                UiUtils.setTransparentStatusBar(this);


                                                // A mutable copy of the theme array; its size is the
                                                // modulus for mapping pager positions back to
                                                // themes.
                                                ArrayList<Theme> themesList = new ArrayList<>(Arrays.asList(Themes.all));
                                                int savedTheme = this.getSharedPreferences("theme_data", MODE_PRIVATE).getInt("themeNo", NO_THEME_INDEX);
                                                binding.backButton.setOnClickListener(new NavigationClickListener(this, 12));
                                                selectedTheme = savedTheme;
                                                binding.applyButton.setOnClickListener(new ClickDispatcher(this, 12));


                                                ThemeSliderAdapter themeSliderAdapter = new ThemeSliderAdapter();
                                                themeSliderAdapter.themes = themesList;
                                                themeSliderAdapter.activity = this;
                                                binding.themePager.setAdapter(themeSliderAdapter);
                                                // Turning off padding and child clipping lets
                                                // neighbouring pages draw into the pager's padding
                                                // beside the current one, and three off-screen pages
                                                // keep those neighbours laid out.
                                                binding.themePager.setClipToPadding(false);
                                                binding.themePager.setClipChildren(false);
                                                binding.themePager.setOffscreenPageLimit(3);
                                                // The pager's first child is its internal
                                                // RecyclerView, which carries the overscroll effect.
                                                binding.themePager.getChildAt(0).setOverScrollMode(View.OVER_SCROLL_NEVER); // Disable overscroll

                                                CompositePageTransformer compositePageTransformer = new CompositePageTransformer();
                                                // 40 px between neighbouring pages.
                                                compositePageTransformer.addTransformer(new MarginPageTransformer(40));
                                                compositePageTransformer.addTransformer(new DepthPageTransformer());
                                                binding.themePager.setPageTransformer(compositePageTransformer);


                                                // Starting near Integer.MAX_VALUE / 2 leaves room to
                                                // swipe far either way. The start is rounded down to
                                                // a multiple of the list size, then the saved index
                                                // is added so it maps back to that theme. With 10
                                                // themes and saved index 4: 1073741823 - 3 =
                                                // 1073741820, plus 4 gives 1073741824, and
                                                // 1073741824 % 10 = 4.
                                                int listSize = themesList.size();
                                                int startIndex = Integer.MAX_VALUE / 2;
                                                startIndex = startIndex - startIndex % listSize + savedTheme;

                                                // Jumps without animation, so the pager does not
                                                // scroll through the pages in between.
                                                binding.themePager.setCurrentItem(startIndex, false);
                                                // The page callback is registered only afterwards,
                                                // so the saved theme's preview is applied directly
                                                // here.
                                                applyTheme(selectedTheme);

                                                binding.themePager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                                                    @Override
                                                    public void onPageSelected(int position) {
                                                        super.onPageSelected(position);
                                                        // For example, position 1073741827 with 10 themes
                                                        // gives 7.
                                                        selectedTheme = position % themesList.size(); // Map to actual theme index
                                                        applyTheme(selectedTheme);
                                                    }
                                                });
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
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Refreshes the screen for one theme. Premium status decides the upgrade icon, the theme's
     * colour tints the apply button, Picasso loads its background into the preview, and dark
     * themes switch the back icon and title to white. position must be a valid index into
     * Themes.all.
     */
    public final void applyTheme(int position) {
        if (PremiumManager.isPremium()) {
            binding.upgradeButton.setVisibility(View.GONE);
        } else {
            binding.upgradeButton.setVisibility(View.VISIBLE);
        }
        Theme theme = themes.all[position];
        binding.applyButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(theme.colorRes)));
        Picasso.get().load(theme.backgroundRes).into(binding.previewImage, null);
        if (theme.isDark) {
            UiUtils.tintImage(binding.backButton, R.color.PrimeWhite);
            binding.titleText.setTextColor(getResources().getColor(R.color.PrimeWhite));
        } else {
            UiUtils.tintImage(binding.backButton, R.color.PrimeWhite_v21);
            binding.titleText.setTextColor(getResources().getColor(R.color.PrimeWhite_v21));
        }
    }

    /**
     * The preference is written with apply(), which returns before the write reaches disk.
     * MainActivity is then started, and finishAffinity closes this activity and those below it in
     * the task that share its affinity.
     */
    public final void saveThemeAndRestart() {
        SharedPreferences.Editor editor = getSharedPreferences("theme_data", MODE_PRIVATE).edit();
        editor.putInt("themeNo", selectedTheme);
        editor.apply();
        startActivity(new Intent(this, MainActivity.class));
        finishAffinity();
    }

    /**
     * Repeats the premium check from applyTheme so the upgrade icon is correct each time the
     * screen returns to the foreground.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (PremiumManager.isPremium()) {
            binding.upgradeButton.setVisibility(View.GONE);
        } else {
            binding.upgradeButton.setVisibility(View.VISIBLE);
        }
    }


}
