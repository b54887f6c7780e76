/*
 * Runs the subscription screen. onCreate checks that the views exist, builds the binding, starts
 * the billing connection through a SubscriptionManager, sets up the continue and link buttons, and
 * fills the slide pager with six PlanItems before running loadRunnable once. The handler and
 * loadRunnable are shared with SlideAdvanceRunnable; onDestroy removes any pending runs of it and
 * ends the billing connection. Back always returns RESULT_OK, and it reopens MainActivity first
 * when the screen was launched with the "main" extra.
 */
package com.valrebex.notepad.journey.mydiary.easynote.AppSubscription;

import adapters.SlideAdapter;

import base.BaseActivity;

import binding.SubscriptionBinding;

import connection.ConnectionListener;

import subscription.PlanItem;
import subscription.SlideAdvanceRunnable;
import subscription.SubscriptionClickListener;
import subscription.SubscriptionManager;

import app.util.UiUtils;

import views.ViewFinder;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.MainActivity;
import com.valrebex.notepad.journey.mydiary.easynote.R;

import java.util.ArrayList;

public class SubscriptionActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Created in onCreate with the no-argument constructor, so it is tied to the main thread's
     * Looper; onDestroy removes loadRunnable from it.
     */
    public Handler handler;
    public int currentPage = 0;
    public SubscriptionBinding binding;
    /**
     * Starts as "diary_1m" until some other code assigns a different product id.
     */
    public String selectedProductId = "diary_1m";
    public SubscriptionManager subscriptionHandler;
    public ConnectionErrorDialog connectionErrorDialog;

    /**
     * Filled with six slides in onCreate; the adapter is given this same list object, not a copy.
     */
    public final ArrayList<PlanItem> plans = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflate the layout and make sure every required view is present
        View root = getLayoutInflater().inflate(R.layout.activity_subscription, null, false);
        // Uses the same missingId scheme as the splash screen, over thirteen views in a fixed
        // order; the first one not found is named in the exception.
        int missingId = R.id.subscription_back;
        ImageView backButton = (ImageView) ViewFinder.findView(R.id.subscription_back, root);
        if (backButton != null) {
            missingId = R.id.subscription_title;
            TextView titleText = (TextView) ViewFinder.findView(R.id.subscription_title, root);
            if (titleText != null) {
                missingId = R.id.subscription_content;
                LinearLayout contentLayout = (LinearLayout) ViewFinder.findView(R.id.subscription_content, root);
                if (contentLayout != null) {
                    missingId = R.id.subscription_scroll;
                    NestedScrollView contentScroll = (NestedScrollView) ViewFinder.findView(R.id.subscription_scroll, root);
                    if (contentScroll != null) {
                        missingId = R.id.subscription_loading;
                        ProgressBar loadingProgress = (ProgressBar) ViewFinder.findView(R.id.subscription_loading, root);
                        if (loadingProgress != null) {
                            missingId = R.id.subscription_progress;
                            ProgressBar progressBar = (ProgressBar) ViewFinder.findView(R.id.subscription_progress, root);
                            if (progressBar != null) {
                                missingId = R.id.subscription_link;
                                TextView linkText = (TextView) ViewFinder.findView(R.id.subscription_link, root);
                                if (linkText != null) {
                                    missingId = R.id.plan_pager;
                                    ViewPager pager = (ViewPager) ViewFinder.findView(R.id.plan_pager, root);
                                    if (pager != null) {
                                        missingId = R.id.continue_progress;
                                        ProgressBar buttonProgress = (ProgressBar) ViewFinder.findView(R.id.continue_progress, root);
                                        if (buttonProgress != null) {
                                            missingId = R.id.subscription_first_text;
                                            TextView firstText = (TextView) ViewFinder.findView(R.id.subscription_first_text, root);
                                            if (firstText != null) {
                                                missingId = R.id.subscription_second_text;
                                                TextView secondText = (TextView) ViewFinder.findView(R.id.subscription_second_text, root);
                                                if (secondText != null) {
                                                    missingId = R.id.continue_button;
                                                    RelativeLayout continueButton = (RelativeLayout) ViewFinder.findView(R.id.continue_button, root);
                                                    if (continueButton != null) {
                                                        missingId = R.id.plan_list;
                                                        RecyclerView planList = (RecyclerView) ViewFinder.findView(R.id.plan_list, root);
                                                        if (planList != null) {
                                                            // The cast requires the root of
                                                            // activity_subscription to be a RelativeLayout.
                                                            RelativeLayout rootLayout = (RelativeLayout) root;
                                                            binding = new SubscriptionBinding(rootLayout, backButton, titleText, contentLayout,
                                                                    contentScroll, loadingProgress, progressBar, linkText, pager, buttonProgress,
                                                                    firstText, secondText, continueButton, planList);
                                                            setContentView(rootLayout);

                                                            // Applies a gradient to the title text between the
                                                            // two subscription_title colors.
                                                            UiUtils.applyTextGradient(this, binding.titleText, R.color.subscription_title_start, R.color.subscription_title_end);

                                                            // Built once, with this activity as its context;
                                                            // onCreate never shows it.
                                                            connectionErrorDialog = new ConnectionErrorDialog(SubscriptionActivity.this);

                                                            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

                                                            // The on-screen back button goes through
                                                            // onBackPressed, so both ways of leaving set the
                                                            // same result and follow the same MainActivity
                                                            // logic.
                                                            binding.backButton.setOnClickListener(v -> onBackPressed());

                                                            handler = new Handler();

                                                            // This activity is passed for both constructor
                                                            // arguments.
                                                            subscriptionHandler = new SubscriptionManager(this, this);
                                                            // startConnection returns at once; the setup result
                                                            // arrives later at a ConnectionListener that holds
                                                            // subscriptionHandler, so billing may not be ready
                                                            // when onCreate returns.
                                                            subscriptionHandler.billingClient.startConnection(new ConnectionListener(subscriptionHandler));

                                                            // One listener class serves both views; mode 1 is
                                                            // the continue button and mode 2 is the link text.
                                                            binding.continueButton.setOnClickListener(new SubscriptionClickListener(this, 1));
                                                            binding.linkText.setOnClickListener(new SubscriptionClickListener(this, 2));

                                                            // The order here is the page order of the pager, so
                                                            // slide 1 is page 0 and slide 6 is page 5.
                                                            plans.add(new PlanItem(R.drawable.plan_slide_1, R.string.plan_slide_title_1, R.string.plan_slide_text_1));
                                                            plans.add(new PlanItem(R.drawable.plan_slide_2, R.string.plan_slide_title_2, R.string.plan_slide_text_2));
                                                            plans.add(new PlanItem(R.drawable.plan_slide_3, R.string.plan_slide_title_3, R.string.plan_slide_text_3));
                                                            plans.add(new PlanItem(R.drawable.plan_slide_4, R.string.plan_slide_title_4, R.string.plan_slide_text_4));
                                                            plans.add(new PlanItem(R.drawable.plan_slide_5, R.string.plan_slide_title_5, R.string.plan_slide_text_5));
                                                            plans.add(new PlanItem(R.drawable.plan_slide_6, R.string.plan_slide_title_6, R.string.plan_slide_text_6));

                                                            // items and context are set before setAdapter,
                                                            // because the pager starts reading the adapter as
                                                            // soon as it is attached.
                                                            SlideAdapter adapter = new SlideAdapter();
                                                            adapter.items = plans;
                                                            adapter.context = this;
                                                            binding.pager.setAdapter(adapter);
                                                            // Runs once, directly on the UI thread, after the
                                                            // adapter is set; onDestroy removes it from handler
                                                            // to cancel any later queued run.
                                                            loadRunnable.run();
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
        // Reached only when a lookup returned null; getResourceName turns missingId into its full
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * This field initializer runs when the activity object is created, before onCreate, so
     * loadRunnable already exists when onCreate calls it.
     */
    public final SlideAdvanceRunnable loadRunnable = new SlideAdvanceRunnable(this);

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops any queued run of loadRunnable so it does not act on the destroyed activity.
        handler.removeCallbacks(loadRunnable);
        // These null checks cover an onCreate that stopped before the manager or its client was
        // built.
        if (subscriptionHandler != null) {
            if (subscriptionHandler.billingClient != null) {
                // endConnection releases the connection opened in onCreate.
                subscriptionHandler.billingClient.endConnection();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // With the "main" extra, the content is hidden, the loading spinner is shown and
        // MainActivity is started with "delay" false before this screen finishes. Without it, the
        // screen only finishes.
        if (getIntent().getBooleanExtra("main", false)) {
            binding.contentScroll.setVisibility(View.GONE);
            binding.loadingProgress.setVisibility(View.VISIBLE);
            startActivity(new Intent(SubscriptionActivity.this, MainActivity.class).putExtra("delay", false));
        }
        // The result is RESULT_OK with an empty intent on every exit, whether or not anything was
        // bought.
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
