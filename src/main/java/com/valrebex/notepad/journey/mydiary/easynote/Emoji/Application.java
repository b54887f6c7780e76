/*
 * Boots process-wide services and drives app-open ads. onCreate configures the purchases SDK and
 * the Apple-style emoji provider, registers this object for both per-activity callbacks and
 * process lifecycle events, and only then creates the AppOpenAdManager, so each callback that uses
 * that field checks it for null. Each activity start records the visible activity unless an ad is
 * on screen. Each process resume then uses that recorded activity to show a loaded app-open ad, or
 * to request one if none is loaded.
 */
package com.valrebex.notepad.journey.mydiary.easynote.Emoji;

import ads.AdHelper;

import appopen.AppOpenAdManager;

import adcallbacks.IndexedContentCallback;
import store.PurchaseState;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.aghajari.emojiview.AXEmojiManager;
import com.aghajari.emojiview.appleprovider.AXAppleEmojiProvider;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesConfiguration;

public class Application extends android.app.Application implements android.app.Application.ActivityLifecycleCallbacks,
        androidx.lifecycle.DefaultLifecycleObserver {

    public static final int DEFAULT_VALUE = 0;
    public final String logTag = "CheckAds";
    public Activity currentActivity;
    public AppOpenAdManager appOpenAdManager;

    @Override
    public final void onCreate() {
        super.onCreate();
        // Registered before appOpenAdManager exists, so onActivityStarted has to tolerate a null
        // field until the last line of this method runs.
        registerActivityLifecycleCallbacks(this);
        Context context = getApplicationContext();
        Purchases.configure(new PurchasesConfiguration.Builder(context, "YOUR_REVENUECAT_API_KEY").build());
        AXAppleEmojiProvider appleEmojiProvider = new AXAppleEmojiProvider(this);
        AXEmojiManager.install(this, appleEmojiProvider);
        // Process lifecycle events, not per-activity ones, trigger onResume below, so an ad is
        // considered when the whole app returns to the foreground rather than on every screen
        // change.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        appOpenAdManager = new AppOpenAdManager(this);
    }


    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    /**
     * Runs on every activity start: sets the ad unit ids and remembers the activity.
     */
    @Override
    public final void onActivityStarted(Activity activity) {
        Log.d(logTag, "onActivityStarted called for activity: " + activity.getLocalClassName());
        Log.d(logTag, "checking ad status");
        AdHelper.appOpenAdUnitId = "YOUR_AD_UNIT_ID_1";

        AdHelper.bannerAdUnitId = "YOUR_AD_UNIT_ID_2";
        AdHelper.interstitialAdUnitId = "YOUR_AD_UNIT_ID_3";

        AdHelper.interstitialFallbackAdUnitId = "YOUR_AD_UNIT_ID_3";
        AdHelper.nativeAdUnitId = "YOUR_AD_UNIT_ID_4";

        AdHelper.nativeAdvancedAdUnitId = "YOUR_AD_UNIT_ID_4";
        AppOpenAdManager appOpenAdManager = this.appOpenAdManager;
        // Skipping the update while an ad is showing keeps an activity started during the ad from
        // replacing the remembered one that onResume passes to show.
        if (appOpenAdManager != null && !appOpenAdManager.isShowingAd) {
            this.currentActivity = activity;
        }
    }


    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        AppOpenAdManager appOpenAdManager = this.appOpenAdManager;
        if (appOpenAdManager != null) {
            Activity activity = this.currentActivity;
            // An ad is shown only when none is already on screen and the user has not purchased;
            // any other case falls through to the log below.
            if (!appOpenAdManager.isShowingAd && !PurchaseState.purchased) {
                if (((AppOpenAd) appOpenAdManager.appOpenAd) == null) {
                    Log.d("AppOpenAdManager_TAG", "The app open ad is not ready yet.");
                    // With no ad loaded yet, this resume only requests one and returns without
                    // showing anything; a later process resume can then show it.
                    appOpenAdManager.loadAd((Application) appOpenAdManager.application);
                    return;
                }
                AppOpenAd appOpenAd = (AppOpenAd) appOpenAdManager.appOpenAd;
                IndexedContentCallback contentCallback = new IndexedContentCallback(appOpenAdManager, 1, activity);
                appOpenAd.setFullScreenContentCallback(contentCallback);
                // Set before show so that activity starts triggered by the ad leave
                // currentActivity alone, and a repeated resume takes the fall-through branch
                // instead of showing a second ad.
                appOpenAdManager.isShowingAd = true;
                appOpenAd.show(activity);
                return;
            }
            Log.d("AppOpenAdManager_TAG", "The app open ad is already showing.");
        }
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
    }
}
