/*
 * Shows the available mood icon sets as a list so the user can choose one. onCreate checks the
 * required views and throws with the first missing id. It then colours the screen from the saved
 * theme and hands the adapter nine named icon groups together with the index stored under
 * "mood_index" in the "moods" preferences.
 */
package com.valrebex.notepad.journey.mydiary.easynote.Activities;

import app.util.IconSets;
import app.util.UiUtils;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrebex.notepad.journey.mydiary.easynote.R;
import com.zipoapps.ads.banner.PhShimmerBannerAdView;

import java.util.ArrayList;

import app.listeners.ActivityInsetsMarginListener;

import adapters.MoodAdapter;

import models.MoodGroup;

import app.mood.MoodClickListener;

import views.ViewFinder;

import themes.Theme;
import themes.Themes;

public class ShowMoodsActivity extends AppCompatActivity {

   /**
    * Default index used when no mood set has been saved.
    */
   public static final int NO_MOOD_INDEX = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.showmoods, null, false);
        // missingId advances with each lookup so the exception at the end names the view that was
        // not found.
        int missingId = R.id.back_button;
        ImageView backButton = (ImageView) ViewFinder.findView(R.id.back_button, rootView);
        if (backButton != null) {
            missingId = R.id.banner;
            if ((PhShimmerBannerAdView) ViewFinder.findView(R.id.banner, rootView) != null) {
                missingId = R.id.header_layout;
                // The banner and header layout only need to exist; neither is used afterwards.
                if ((LinearLayout) ViewFinder.findView(R.id.header_layout, rootView) != null) {
                    View root = (ConstraintLayout) rootView;
                    missingId = R.id.title_text;
                    TextView titleText = (TextView) ViewFinder.findView(R.id.title_text, rootView);
                    if (titleText != null) {
                        missingId = R.id.recycler_view;
                        RecyclerView recyclerView = (RecyclerView) ViewFinder.findView(R.id.recycler_view, rootView);
                        if (recyclerView != null) {
                            // Content is set only after all views are found, so a missing view
                            // fails before anything is shown.
                            setContentView(root);

                            ViewCompat.setOnApplyWindowInsetsListener(root, new ActivityInsetsMarginListener(3));


                            SharedPreferences sharedPreferences = getSharedPreferences("theme_data", MODE_PRIVATE);
                            int currentTheme = sharedPreferences.getInt("themeNo", 0);
                            // Indexes outside 0 to 44 fall back to the first theme.
                            Theme theme = (currentTheme >= 0 && currentTheme < 45) ? Themes.all[currentTheme] : Themes.all[0];
                            recyclerView.setLayoutManager(new LinearLayoutManager(this));

                            SharedPreferences moodPrefs = getSharedPreferences("moods", MODE_PRIVATE);
                            // The stored selection is passed to the adapter; this activity's own
                            // code only reads the preference.
                            int savedPosition = moodPrefs.getInt("mood_index", NO_MOOD_INDEX);

                            // Unlike the search screen, this one uses the theme's flat
                            // backgroundColor rather than its background drawable, and the status
                            // bar gets the same colour.
                            root.setBackgroundColor(getResources().getColor(theme.backgroundColor));

                            UiUtils.setStatusBarColor(this, theme.backgroundColor);

                            // Only dark themes switch the title and back icon to white.
                            if (theme.isDark) {
                                titleText.setTextColor(getResources().getColor(R.color.PrimeWhite));

                                UiUtils.tintImage(backButton, R.color.PrimeWhite, this);
                            }


                            // Nine groups, each a label string paired with its icon set, in the
                            // order the adapter receives them.
                            ArrayList<MoodGroup> moodGroups = new ArrayList<>();
                            moodGroups.add(new MoodGroup(getResources().getString(R.string.emoji), IconSets.primaryIcons));
                            moodGroups.add(new MoodGroup(getResources().getString(R.string.solid), IconSets.tintIcons));
                            moodGroups.add(new MoodGroup(getString(R.string.circle_emoji), IconSets.roundIcons));
                            moodGroups.add(new MoodGroup(getResources().getString(R.string.dark_mode), IconSets.secondaryIcons));
                            moodGroups.add(new MoodGroup(getResources().getString(R.string.square), IconSets.squareIcons));
                            moodGroups.add(new MoodGroup(getResources().getString(R.string.filled), IconSets.filledIcons));
                            moodGroups.add(new MoodGroup(getResources().getString(R.string.outline), IconSets.outlineIcons));
                            moodGroups.add(new MoodGroup(getResources().getString(R.string.accent), IconSets.accentIcons));
                            moodGroups.add(new MoodGroup(getResources().getString(R.string.listed), IconSets.listedIcons));
                            // An anonymous subclass with an empty body, so it behaves as
                            // MoodAdapter itself.
                            MoodAdapter adapter = new MoodAdapter(moodGroups, this, savedPosition) {

                            };

                            recyclerView.setAdapter(adapter);

                            backButton.setOnClickListener(new MoodClickListener(this, 8));
                            return;
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
