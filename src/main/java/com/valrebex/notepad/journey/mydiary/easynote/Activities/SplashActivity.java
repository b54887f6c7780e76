/*
 * Shows the splash screen and decides where the app goes next. onCreate checks the layout's views,
 * resets a stored "clicked" flag and hands off to a ConsentTask. notifyConsentStatus runs a second
 * ConsentTask, calls checkWalkThroughAndStart and sends a consent broadcast the first time it
 * runs. checkWalkThroughAndStart either opens the walkthrough or runs the progress bar, loading an
 * ad only for users who have not purchased and when ads can load. routeToNextScreen picks the
 * passcode screen, the ad or MainActivity, and the navigating and finishing flags keep each
 * hand-off from running twice.
 */
package com.valrebex.notepad.journey.mydiary.easynote.Activities;

import ads.AdManager;

import base.BaseActivity;

import callbacks.AdDismissCallback;
import callbacks.ConsentTask;
import callbacks.PasscodeCallback;
import callbacks.ProgressListener;

import state.AppOpenState;

import events.AdLoadListener;

import holders.ViewPair;

import passcode.PasscodeUtils;

import store.PurchaseState;

import utils.MediaUtils;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.valrebex.notepad.journey.mydiary.easynote.R;
import com.valrebex.notepad.journey.mydiary.easynote.Lock.ShowPasscodeActivity;
import com.valrebex.notepad.journey.mydiary.easynote.WalkThrough.WalkThroughActivity;
import views.ViewFinder;

import java.util.concurrent.atomic.AtomicBoolean;

public class SplashActivity extends BaseActivity {

    /**
     * Passed as both the enter and exit animation to overridePendingTransition; a resource id of 0
     * means no transition animation.
     */
    public static final int NO_ANIMATION = 0;
    /**
     * binding.second holds the progress bar, and animateProgressBar casts it back to ProgressBar.
     */
    public ViewPair binding;
    public AdManager adManager;
    public ObjectAnimator progressAnimator;
    /**
     * Set just before MainActivity is launched in routeToNextScreen, so a second call on that path
     * returns without opening another MainActivity.
     */
    public boolean finishing = false;
    /**
     * Set once checkWalkThroughAndStart has chosen a path, so any later call returns at once and
     * cannot start the walkthrough or the progress bar a second time.
     */
    public boolean navigating = false;
    /**
     * getAndSet returns the old value and sets true in one atomic step, so only the first caller
     * sees false and sends the broadcast, even if callers race.
     */
    public final AtomicBoolean consentSent = new AtomicBoolean(false);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflate the layout and make sure every required view is present
        View root = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        // missingId always names the view being checked, so the exception reports the first lookup
        // that failed; for example, a missing progress bar reports progress_bar.
        int missingId = R.id.splash_logo;
        if (ViewFinder.find(R.id.splash_logo, root) != null) {
            missingId = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewFinder.find(R.id.progress_bar, root);
            if (progressBar != null) {
                missingId = R.id.splash_title;
                if (ViewFinder.find(R.id.splash_title, root) != null) {
                    // The cast requires the root of activity_splash to be a RelativeLayout.
                    RelativeLayout layout = (RelativeLayout) root;
                    binding = new ViewPair(layout, progressBar);
                    setContentView(layout);
                    // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen bounds, behind
                    // the system bars.
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    adManager = new AdManager(SplashActivity.this);
                    // Each splash start stores false under "clicked" in the "ripple" preferences;
                    // apply writes it in the background.
                    SharedPreferences.Editor editor = getSharedPreferences("ripple", MODE_PRIVATE).edit();
                    editor.putBoolean("clicked", false);
                    editor.apply();

                    // onCreate does no navigation itself; what happens next is left to this mode-0
                    // ConsentTask.
                    new ConsentTask(this, 0).start(SplashActivity.this);
                    return;
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns missingId into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    public final void notifyConsentStatus() {
        // The mode-1 task and the navigation check run on every call; only the broadcast below is
        // limited to once.
        new ConsentTask(this, 1).start(this);
        checkWalkThroughAndStart();

        // The consent broadcast is sent only once
        if (consentSent.getAndSet(true)) return;

        // The extra is always true; nothing here sends a refusal.
        Intent intent = new Intent("com.valrebex.notepad.journey.mydiary.easynote.consent_status");
        intent.putExtra("consent_accepted", true);
        sendBroadcast(intent);
    }

    public final void checkWalkThroughAndStart() {
        if (navigating) {
            return;
        }

        SharedPreferences pref = getSharedPreferences("walk", MODE_PRIVATE);
        // Walkthrough completion is read from "isTrue" in the "walk" preferences; the false
        // default sends a fresh install to the walkthrough.
        if (pref.getBoolean("isTrue", false)) {
            navigating = true;
            // Purchased users, or devices where ads cannot load, get a 1000 ms bar. Otherwise the
            // bar runs for 9000 ms while the ad loads, giving it time to arrive.
            if (PurchaseState.purchased || !MediaUtils.canLoadAds(this)) {
                animateProgressBar(1000);
            } else {
                animateProgressBar(9000);
                adManager.loadAd(new AdLoadListener(this), AdManager.DEFAULT_UNIT);
            }
        } else {
            // finish removes the splash so Back from the walkthrough does not return to it.
            startActivity(new Intent(SplashActivity.this, WalkThroughActivity.class).putExtra("walk", true));
            finish();
            navigating = true;
        }
        // Runs on both branches, so neither the walkthrough launch nor the progress path plays a
        // transition.
        overridePendingTransition(NO_ANIMATION, NO_ANIMATION);
    }

    /**
     * throughAd chooses whether the ad is shown before leaving; the passcode branch passes it on
     * so the same choice applies after the code is entered.
     */
    public static void routeToNextScreen(SplashActivity activity, boolean throughAd) {
        // The passcode screen opens only when passcode is enabled and the stored code is
        // non-empty. The callback carries throughAd on.
        if (PasscodeUtils.isPasscodeEnabled(activity) && !PasscodeUtils.getPasscode(activity).isEmpty()) {
            // The callback is stored in a static field on ShowPasscodeActivity rather than in the
            // intent, and the result comes back under request code 100.
            ShowPasscodeActivity.resultCallback = new PasscodeCallback(activity, throughAd);
            Intent passcodeIntent = new Intent(activity, ShowPasscodeActivity.class);
            passcodeIntent.putExtra("passcode", true);
            activity.startActivityForResult(passcodeIntent, 100);
            // Clears appOpen on the shared AppOpenState instance while the passcode screen is up.
            AppOpenState.getInstance().appOpen = false;
        } else if (throughAd) {
            // The ad path does not set finishing here; what follows the ad is left to
            // AdDismissCallback.
            activity.adManager.showAd(new AdDismissCallback(activity));
        } else {
            if (activity.finishing) return;
            activity.finishing = true;
            activity.startActivity(new Intent(activity, MainActivity.class).putExtra("splash", true));
            // finishAffinity closes this activity and the ones below it in the task that share its
            // affinity, so Back from MainActivity leaves the app instead of returning here.
            activity.finishAffinity();
        }
    }

    /**
     * The first call animates from 0 to 100 with a mode-1 listener. A later call stops the running
     * animator and continues from the current progress to 100 over the new duration with a mode-0
     * listener. For example, a bar at 40 during the 9000 ms run, called again with 1000, moves
     * from 40 to 100 in one second.
     */
    public final void animateProgressBar(long duration) {
        if (progressAnimator != null) {
            // Listeners are removed before cancel so the old listener never gets the cancel and
            // end events that cancel fires.
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
            progressAnimator = ObjectAnimator.ofInt((ProgressBar) binding.second, "progress", ((ProgressBar) binding.second).getProgress(), 100);
            progressAnimator.addListener(new ProgressListener(this, 0));
        } else {
            progressAnimator = ObjectAnimator.ofInt((ProgressBar) binding.second, "progress", 0, 100);
            progressAnimator.addListener(new ProgressListener(this, 1));
        }

        progressAnimator.setDuration(duration);
        // Linear timing makes progress rise at a steady rate, for example 1 percent every 10 ms
        // over a 1000 ms run from 0.
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.start();
    }

}
