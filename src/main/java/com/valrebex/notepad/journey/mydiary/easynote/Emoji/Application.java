package com.valrebex.notepad.journey.mydiary.easynote.Emoji;

import gmslifecycle.LifecycleFragment;
import gmslifecycle.LifecycleFragmentImpl;
import gmslifecycle.SupportLifecycleFragmentImpl;

import ads.AdHelper;

import appopen.AppOpenAdManager;

import remoteconfig.ActivateContinuation;
import remoteconfig.RemoteConfig;
import remoteconfig.RemoteConfigComponent;
import remoteconfig.RemoteConfigSettings;

import remoteconfigfetch.FetchContinuation;
import remoteconfigfetch.FetchHandler;

import tasks.CompletionListener;
import tasks.TaskExecutors;
import tasks.TaskImpl;
import tasks.TaskOnStopCallback;

import adcallbacks.IndexedContentCallback;
import billing.PremiumState;
import cache.BoundedCache;
import callbacks.IndexedCallable;
import callbacks.IndexedRunnable;
import collections.EmojiArrayMap;
import common.IndexedContinuation;
import emoji.EmojiManager;
import emojiconfig.EmojiViewConfig;
import emojiloader.EmojiLoader;
import emojiloader.LoaderThread;
import executors.DirectExecutor;
import listeners.IndexedListener;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.aghajari.emojiview.appleprovider.AXAppleEmojiProvider;
import com.aghajari.emojiview.shared.RecentEmojiManager;
import com.google.android.gms.internal.ads.W5_2;
import com.google.firebase.FirebaseApp;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesConfiguration;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.WeakHashMap;

import startup.StartupTask;

import taskutil.TaskCalls;

/**
 * Application object that registers for every activity's callbacks and for the process lifecycle.
 * It remembers the last started activity so an app-open ad can be shown on it when the app returns
 * to the foreground.
 */
public class Application extends android.app.Application implements android.app.Application.ActivityLifecycleCallbacks,
        androidx.lifecycle.DefaultLifecycleObserver {

    public static final int DEFAULT_VALUE = 0;
    public final String logTag = "CheckAds";
    public Activity currentActivity;
    public AppOpenAdManager appOpenAdManager;

    @Override
    public final void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(this);
        Context context = getApplicationContext();
        Purchases.configure(new PurchasesConfiguration.Builder(context, "YOUR_REVENUECAT_API_KEY").build());
        AXAppleEmojiProvider appleEmojiProvider = new AXAppleEmojiProvider(this);
        EmojiManager.appContext = getApplicationContext();
        // Release the previously installed emoji manager, if any
        if (EmojiManager.instance != null) {
            // The old manager's list and references are cleared under the class lock. The static
            // instance is then nulled and only republished at the end of setup.
            synchronized (EmojiManager.class) {
                EmojiManager.instance.emojiList.clear();
                EmojiManager previous = EmojiManager.instance;
                previous.categories = null;
                previous.emojiPattern = null;
                previous.provider = null;
            }
        }
        // The instance stays null until the load task has been posted, so readers never see a
        // half-built manager.
        EmojiManager.instance = null;
        EmojiManager emojiManager = new EmojiManager();
        // Both caches are created only once per process, each holding 10 entries. A repeated setup
        // reuses them.
        if (EmojiManager.recentCache == null) {
            EmojiManager.recentCache = new BoundedCache(10);
        }
        if (EmojiManager.variantCache == null) {
            EmojiManager.variantCache = new BoundedCache(10);
        }
        emojiManager.emojiLoader = appleEmojiProvider;
        RecentEmojiManager.b = 48;
        int defaultSize = EmojiViewConfig.defaultSize;
        // Integer division of screen width by the cell dimension, which is truncated to int first.
        // For example, 1080 px / 120 px gives 9 columns.
        int columnCount = getResources().getDisplayMetrics().widthPixels / (int) getResources().getDimension(2131166018);
        emojiManager.categories = AXAppleEmojiProvider.x;
        emojiManager.emojiList.clear();
        emojiManager.provider = appleEmojiProvider;
        // Defaults are filled in only when unset, so managers installed earlier are kept.
        if (EmojiManager.recentManager == null) {
            EmojiManager.recentManager = EmojiManager.defaultRecentManager;
        }
        if (EmojiManager.variantManager == null) {
            EmojiManager.variantManager = EmojiManager.defaultVariantManager;
        }
        if (EmojiManager.emojiLookup == null) {
            EmojiManager.emojiLookup = new EmojiArrayMap();
        }
        // Load the emojis on the loader thread once it is ready
        LoaderThread loaderThread = EmojiLoader.loaderThread;
        IndexedRunnable loadTask = new IndexedRunnable(emojiManager, 20);
        try {
            // Posting needs the loader thread's handler, which exists only once the latch opens.
            // If the wait throws, the task is still posted.
            loaderThread.readyLatch.await();
        } catch (Exception e) {
        }
        loaderThread.handler.post(loadTask);
        // The new manager is published only after its load task is queued.
        EmojiManager.instance = emojiManager;
        new StartupTask(this, 2).run(this);
        // Registers this object with the process lifecycle, so onResume(LifecycleOwner) drives the
        // app-open ad.
        ProcessLifecycleOwner.F.C.a(this);
        // Created last. Both onActivityStarted and onResume null-check it.
        appOpenAdManager = new AppOpenAdManager(this);
    }


    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    /**
     * Runs on every activity start. Each start sets up a remote config fetch-and-activate and
     * attaches its listener to that activity.
     */
    @Override
    public final void onActivityStarted(Activity activity) {
        Log.d(logTag, "onActivityStarted called for activity: " + activity.getLocalClassName());
        Log.d(logTag, "checking ad status");
        RemoteConfigComponent remoteConfig = (RemoteConfigComponent) FirebaseApp.getInstance().get(RemoteConfigComponent.class);
        RemoteConfig config = remoteConfig.getDefault();

        RemoteConfigSettings builder = new RemoteConfigSettings();
        long fetchInterval = FetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_SECONDS;
        // A zero minimum interval means stored config age never throttles the fetch.
        builder.minimumFetchIntervalInSeconds = 0L;
        RemoteConfigSettings settings = new RemoteConfigSettings();
        settings.minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;

        IndexedCallable applySettings = new IndexedCallable(config, 1, settings);
        TaskCalls.call(config.executor, applySettings);

        // Fetch the remote config and activate it
        FetchHandler fetchHandler = config.fetchHandler;
        // The default read above is used only when no interval is stored in preferences.
        long minimumFetchInterval = fetchHandler.metadataClient.preferences.getLong("minimum_fetch_interval_in_seconds", fetchInterval);
        // The headers are copied so the fetch-type header never lands in the handler's shared map.
        HashMap hashMap2 = new HashMap<>(fetchHandler.customHeaders);
        hashMap2.put("X-Firebase-RC-Fetch-Type", "BASE/1");
        TaskImpl cachedConfigTask = fetchHandler.configCache.get();
        FetchContinuation fetchContinuation = new FetchContinuation(fetchHandler, minimumFetchInterval, hashMap2);
        // The chain is: cached config, then fetch on the handler's executor, then activate on the
        // config executor.
        TaskImpl fetchTask = cachedConfigTask.continueWithTask(fetchHandler.executor, fetchContinuation)
                .onSuccessTask(DirectExecutor.INSTANCE, new IndexedContinuation(4));
        ActivateContinuation activateContinuation = new ActivateContinuation(config);
        TaskImpl fetchAndActivateTask = fetchTask.onSuccessTask(config.executor, activateContinuation);
        IndexedListener completeListener = new IndexedListener(17);
        CompletionListener completionListener = new CompletionListener(TaskExecutors.MAIN_THREAD, completeListener);
        // The listener goes straight into the queue. flushIfComplete below delivers it if the task
        // already finished.
        fetchAndActivateTask.listenerQueue.add(completionListener);
        // Attach a lifecycle fragment so the listener is dropped when the activity stops
        LifecycleFragment lifecycleFragment;
        // One headless lifecycle fragment per activity is found by tag or created. It is cached
        // through a weak reference keyed weakly by activity, so repeated starts reuse it without
        // holding the activity.
        if (activity instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            WeakHashMap weakHashMap = SupportLifecycleFragmentImpl.supportFragmentRefs;
            Reference reference = (WeakReference) weakHashMap.get(fragmentActivity);
            if (reference == null || (lifecycleFragment = (SupportLifecycleFragmentImpl) reference.get()) == null) {
                SupportLifecycleFragmentImpl supportFragment;
                try {
                    supportFragment = (SupportLifecycleFragmentImpl) fragmentActivity.getSupportFragmentManager().findFragmentByTag("SupportLifecycleFragmentImpl");
                    lifecycleFragment = supportFragment;
                } catch (ClassCastException classCastException) {
                    throw new IllegalStateException("Fragment with tag SupportLifecycleFragmentImpl is not a SupportLifecycleFragmentImpl", classCastException);
                }
                // A fragment that is being removed counts as absent, and a fresh one is added.
                if (lifecycleFragment == null || supportFragment.mRemoving) {
                    supportFragment = new SupportLifecycleFragmentImpl();
                    lifecycleFragment = supportFragment;
                    FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                    BackStackRecord transaction = new BackStackRecord(fragmentManager);
                    transaction.doAddOp(0, supportFragment, "SupportLifecycleFragmentImpl", 1);
                    transaction.commitInternal(true);
                }
                weakHashMap.put(fragmentActivity, new WeakReference<>(lifecycleFragment));
            }
        } else {
            WeakHashMap weakHashMap2 = LifecycleFragmentImpl.fragmentRefs;
            Reference reference2 = (WeakReference) weakHashMap2.get(activity);
            LifecycleFragmentImpl fragment;
            if (reference2 == null || (fragment = (LifecycleFragmentImpl) reference2.get()) == null) {
                try {
                    fragment = (LifecycleFragmentImpl) activity.getFragmentManager().findFragmentByTag("LifecycleFragmentImpl");
                } catch (ClassCastException classCastException) {
                    throw new IllegalStateException("Fragment with tag LifecycleFragmentImpl is not a LifecycleFragmentImpl", classCastException);
                }
                if (fragment == null || fragment.isRemoving()) {
                    fragment = new LifecycleFragmentImpl();
                    android.app.FragmentManager fragmentManager = activity.getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.add(fragment, "LifecycleFragmentImpl");
                    fragmentTransaction.commitAllowingStateLoss();
                }
                weakHashMap2.put(activity, new WeakReference<>(fragment));
            }
            lifecycleFragment = fragment;
        }
        TaskOnStopCallback stopCallback;
        // The check and the creation happen under the fragment's lock, so concurrent starts do not
        // race on it.
        synchronized (lifecycleFragment) {
            stopCallback = (TaskOnStopCallback) lifecycleFragment.getCallbackOrNull("TaskOnStopCallback", TaskOnStopCallback.class);
            if (stopCallback == null) {
                stopCallback = new TaskOnStopCallback(lifecycleFragment);
            }
        }
        // The listener is tied to the activity's stop so it is dropped when the activity stops.
        stopCallback.addListener(completionListener);
        fetchAndActivateTask.flushIfComplete();

        config.getValue("enableTestAds_Diary");
        config.getValue("appOpenAdStatus_Diary");
        config.getValue("appOpenFAdStatus_Diary");
        config.getValue("bannerAdStatus_Diary");
        config.getValue("interstitialAdStatus_Diary");
        config.getValue("interstitialFAdStatus_Diary");
        config.getValue("nativeAdStatus_Diary");
        config.getValue("nativeAdvancedAdStatus_Diary");

        AdHelper.appOpenAdUnitId = "YOUR_AD_UNIT_ID_1";

        AdHelper.bannerAdUnitId = "YOUR_AD_UNIT_ID_2";
        AdHelper.interstitialAdUnitId = "YOUR_AD_UNIT_ID_3";

        AdHelper.interstitialFallbackAdUnitId = "YOUR_AD_UNIT_ID_3";
        AdHelper.nativeAdUnitId = "YOUR_AD_UNIT_ID_4";

        AdHelper.nativeAdvancedAdUnitId = "YOUR_AD_UNIT_ID_4";
        AppOpenAdManager appOpenAdManager = this.appOpenAdManager;
        // While an ad is showing, currentActivity is left unchanged so the ad keeps its activity.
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

    /**
     * Shows an app-open ad when the process resumes, only for non-premium users and only if no ad
     * is showing.
     */
    @Override
    public final void onResume(LifecycleOwner owner) {
        AppOpenAdManager appOpenAdManager = this.appOpenAdManager;
        if (appOpenAdManager != null) {
            Activity activity = this.currentActivity;
            if (!appOpenAdManager.isShowingAd && !PremiumState.isPremium) {
                // With no ad loaded yet, a load starts and this resume shows nothing. A later
                // resume can show it.
                if (((W5_2) appOpenAdManager.appOpenAd) == null) {
                    Log.d("AppOpenAdManager_TAG", "The app open ad is not ready yet.");
                    appOpenAdManager.loadAd((Application) appOpenAdManager.application);
                    return;
                }
                W5_2 appOpenAd = (W5_2) appOpenAdManager.appOpenAd;
                // The content callback is installed and isShowingAd set before showing. A resume
                // during the show then logs instead of starting a second ad.
                IndexedContentCallback contentCallback = new IndexedContentCallback(appOpenAdManager, 1, activity);
                appOpenAd.b.x = contentCallback;
                appOpenAdManager.isShowingAd = true;
                appOpenAd.b(activity);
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
