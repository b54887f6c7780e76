/*
 * Builds the app's main tabbed screen. onCreate binds the layout, reads the theme index from the
 * "theme_data" preferences and applies that theme's background image and accent colour. It
 * registers five fragments with icons in a FragmentTabAdapter and links the adapter's ViewPager2
 * to the TabLayout through TabLayoutMediator. Swiping is turned off, so tabs drive navigation.
 * Page indexes follow the order of the addFragment calls, which both the "value2" check and
 * openSettingsTab rely on. The remaining public methods launch the profile screen for a result and
 * show the premium offer.
 */
package com.valrebex.notepad.journey.mydiary.easynote.Activities;

import app.util.UiUtils;

import bindings.TabScreenBinding;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.CursorWindow;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.valrebex.notepad.journey.mydiary.easynote.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zipoapps.ads.banner.PhShimmerBannerAdView;

import java.lang.reflect.Field;

import app.listeners.ActivityInsetsMarginListener;
import app.listeners.MainTabSelectedListener;

import adapters.FragmentTabAdapter;

import app.screens.CalendarFragment;
import app.screens.HomeFragment;
import app.screens.SecretFolderFragment;
import app.screens.SettingsFragment;
import app.screens.ThemePagerFragment;

import ads.AdsInitializer;
import callbacks.TabIconStrategy;
import state.AppOpenState;
import app.util.PremiumManager;

import themes.Theme;
import themes.Themes;

import views.ViewFinder;

public class MainActivity extends AppCompatActivity {
    public static final int DEFAULT_THEME = 0;
    /**
     * Set in onCreate; the other methods read views through it and assume it is already set.
     */
    public TabScreenBinding binding;
    /**
     * Its fragments and tabIcons lists are read by the same index in the tab-icon loop below.
     */
    public FragmentTabAdapter pagerAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdsInitializer.init(this);
        // Bind the layout's views; a missing required view ends in the exception below
        View rootView = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        int missingId = R.id.banner;
        // missingId is updated before each lookup, so the exception after the nested checks names
        // the first view not found. The banner and the two RelativeLayouts are only checked for
        // presence and are not kept.
        if ((PhShimmerBannerAdView) ViewFinder.findChildViewById(R.id.banner, rootView) != null) {
            missingId = R.id.main_banner_container;
            FrameLayout bannerContainer = (FrameLayout) ViewFinder.findChildViewById(R.id.main_banner_container, rootView);
            if (bannerContainer != null) {
                missingId = R.id.main_background;
                AppCompatImageView backgroundImage = (AppCompatImageView) ViewFinder.findChildViewById(R.id.main_background, rootView);
                if (backgroundImage != null) {
                    missingId = R.id.main_bottom_layout;
                    if ((RelativeLayout) ViewFinder.findChildViewById(R.id.main_bottom_layout, rootView) != null) {
                        missingId = R.id.main_pager_layout;
                        if ((RelativeLayout) ViewFinder.findChildViewById(R.id.main_pager_layout, rootView) != null) {
                            missingId = R.id.main_tab_layout;
                            TabLayout tabLayout = (TabLayout) ViewFinder.findChildViewById(R.id.main_tab_layout, rootView);
                            if (tabLayout != null) {
                                missingId = R.id.view_pager;
                                ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildViewById(R.id.view_pager, rootView);
                                if (viewPager != null) {
                                    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                    binding = new TabScreenBinding(rootLayout, bannerContainer, backgroundImage, tabLayout, viewPager, 0);
                                    setContentView(rootLayout);
                                    ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout, new ActivityInsetsMarginListener(1));


                                    // Clears a flag on the shared AppOpenState singleton each time
                                    // this activity is created.
                                    AppOpenState.getInstance().appOpen = false;
                                    SharedPreferences pref = getSharedPreferences("theme_data", Context.MODE_PRIVATE);
                                    int themeNo = pref.getInt("themeNo",DEFAULT_THEME);
                                    Theme theme;
                                    // A stored theme index outside 0..44 falls back to entry
                                    // DEFAULT_THEME (0); a stored 50 shows Themes.all[0].
                                    if (themeNo>=0 && themeNo<=44){
                                        theme = Themes.all[themeNo];
                                    }
                                    else{
                                        theme = Themes.all[DEFAULT_THEME];
                                    }

                                    UiUtils.setTransparentStatusBar(MainActivity.this);
                                    // The listener receives the theme chosen above at registration
                                    // time.
                                    binding.tabLayout.addOnTabSelectedListener((new MainTabSelectedListener(this,theme)));

                                    try {
                                        // Reflection on the platform's private static CursorWindow
                                        // field sCursorWindowSize, setting it to 100 * 1024 * 1024
                                        // = 104,857,600 bytes so larger query results fit in one
                                        // cursor window. If the field is missing or access is
                                        // refused, the exception is printed and startup continues
                                        // with the default size.
                                        Field field = CursorWindow.class.getDeclaredField("sCursorWindowSize");
                                        field.setAccessible(true);
                                        field.set(null, 100 * 1024 * 1024); //the 100MB is the new size
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                    // getSupportActionBar returns null when the theme supplies no
                                    // action bar, and then nothing is hidden.
                                    if (getSupportActionBar() != null){
                                        getSupportActionBar().hide();
                                    }


                                    binding.backgroundImage.setImageResource(theme.backgroundRes);
                                    // The accent colour is a resource id from the theme, resolved
                                    // to a colour value before it is applied to the tab indicator.
                                    binding.tabLayout.setSelectedTabIndicatorColor(getResources().getColor(theme.accentColor));

                                    pagerAdapter = new FragmentTabAdapter(this);



                                    // ADJUST_PAN moves the window so a focused field stays visible
                                    // when the keyboard opens, instead of resizing the layout.
                                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                                    // This order fixes the page indexes: home 0, calendar 1,
                                    // secret folder 2, themes 3, settings 4.
                                    pagerAdapter.addFragment(new HomeFragment(),R.drawable.activite_icon);
                                    pagerAdapter.addFragment(new CalendarFragment(),R.drawable.cal_icon);
                                    pagerAdapter.addFragment(new SecretFolderFragment(),R.drawable.lock_icon);
                                    pagerAdapter.addFragment(new ThemePagerFragment(),R.drawable.theme_icon);
                                    pagerAdapter.addFragment(new SettingsFragment(),R.drawable.settings_icon);
                                    // With five pages, a limit of 5 keeps every page within range.
                                    // Each page therefore stays created instead of being rebuilt
                                    // when the user moves away from it.
                                    binding.viewPager.setOffscreenPageLimit(5);
                                    binding.viewPager.setAdapter(pagerAdapter);
                                    // A missing extra reads as -3, so only an explicit value other
                                    // than -3 requests page 4, the fifth page added above.
                                    if (getIntent().getIntExtra("value2", -3) != -3) {
                                        binding.viewPager.setCurrentItem(4, true);
                                    }
                                    // Tab i takes the icon stored at tabIcons[i], which
                                    // addFragment fills in the same order as fragments; a position
                                    // with no tab yet returns null and is skipped.
                                    for (int i=0;i< pagerAdapter.fragments.size();i++){
                                        TabLayout.Tab tab  = binding.tabLayout.getTabAt(i);
                                        if (tab !=null){
                                            tab.setIcon((Integer) pagerAdapter.tabIcons.get(i));
                                        }
                                    }

                                    // attach() creates one tab per adapter page and lets
                                    // TabIconStrategy configure each one. From then on it keeps
                                    // the tab selection and the pager position in step.
                                    new TabLayoutMediator(binding.tabLayout, binding.viewPager, new TabIconStrategy(this,13)).attach();
                                    // With swiping off, pages change only through tab selection or
                                    // setCurrentItem calls such as the one in openSettingsTab.
                                    binding.viewPager.setUserInputEnabled(false);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /** The home tab's menu button: the settings page holds the app's options. */
    public void openSettingsTab() {
        // Index 4 is the SettingsFragment, the fifth page added in onCreate; reordering the
        // addFragment calls would change which page opens here.
        binding.viewPager.setCurrentItem(4);
    }

    /** The profile picture: the profile screen asks for what it needs to take or pick one. */
    public void openProfile() {
        // The profile screen's result comes back through onActivityResult with request code 100.
        startActivityForResult(new Intent(this, UserInformationActivity.class), 100);
    }

    public void showSupportPurchase(Activity activity) {
        // Passes the caller's activity, which need not be this one, with "main" as the source
        // string.
        PremiumManager.showPremium(activity, "main");
    }
}
