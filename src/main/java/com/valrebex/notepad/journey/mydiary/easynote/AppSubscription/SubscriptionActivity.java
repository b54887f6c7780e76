package com.valrebex.notepad.journey.mydiary.easynote.AppSubscription;

import adapters.SlideAdapter;

import base.BaseActivity;

import binding.SubscriptionBinding;

import connection.ConnectionListener;

import subscription.PlanItem;
import subscription.SubscriptionClickListener;
import subscription.SubscriptionManager;

import utils.MediaUtils;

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
import androidx.lifecycle.w_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.MainActivity;
import com.facebook.imagepipeline.nativecode.b_2;

import java.util.ArrayList;

/**
 * Subscription screen with plan slides in a pager, a billing connection, and continue and link
 * buttons.
 */
public class SubscriptionActivity extends BaseActivity {

    public static final int DEFAULT_FLAG = 0;
    public Handler handler;
    public int currentPage = 0;
    public SubscriptionBinding binding;
    /**
     * Product id used until another plan is chosen.
     */
    public String selectedProductId = "diary_1m";
    public SubscriptionManager subscriptionHandler;
    public ConnectionErrorDialog connectionErrorDialog;

    public final ArrayList<PlanItem> plans = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflate the layout and make sure every required view is present
        View root = getLayoutInflater().inflate(2131558447, null, false);
        // Each lookup first stores its id in missingId, so the exception at the end names the
        // first view that is missing.
        int missingId = 2131361926;
        ImageView backButton = (ImageView) b_2.h(root, 2131361926);
        if (backButton != null) {
            missingId = 2131362161;
            TextView titleText = (TextView) b_2.h(root, 2131362161);
            if (titleText != null) {
                missingId = 2131362198;
                LinearLayout contentLayout = (LinearLayout) b_2.h(root, 2131362198);
                if (contentLayout != null) {
                    missingId = 2131362336;
                    NestedScrollView contentScroll = (NestedScrollView) b_2.h(root, 2131362336);
                    if (contentScroll != null) {
                        missingId = 2131362401;
                        ProgressBar loadingProgress = (ProgressBar) b_2.h(root, 2131362401);
                        if (loadingProgress != null) {
                            missingId = 2131362418;
                            ProgressBar progressBar = (ProgressBar) b_2.h(root, 2131362418);
                            if (progressBar != null) {
                                missingId = 2131362450;
                                TextView linkText = (TextView) b_2.h(root, 2131362450);
                                if (linkText != null) {
                                    missingId = 2131362519;
                                    ViewPager pager = (ViewPager) b_2.h(root, 2131362519);
                                    if (pager != null) {
                                        missingId = 2131362561;
                                        ProgressBar buttonProgress = (ProgressBar) b_2.h(root, 2131362561);
                                        if (buttonProgress != null) {
                                            missingId = 2131362562;
                                            TextView firstText = (TextView) b_2.h(root, 2131362562);
                                            if (firstText != null) {
                                                missingId = 2131362563;
                                                TextView secondText = (TextView) b_2.h(root, 2131362563);
                                                if (secondText != null) {
                                                    missingId = 2131362567;
                                                    RelativeLayout continueButton = (RelativeLayout) b_2.h(root, 2131362567);
                                                    if (continueButton != null) {
                                                        missingId = 2131362568;
                                                        RecyclerView planList = (RecyclerView) b_2.h(root, 2131362568);
                                                        if (planList != null) {
                                                            RelativeLayout rootLayout = (RelativeLayout) root;
                                                            binding = new SubscriptionBinding(rootLayout, backButton, titleText, contentLayout,
                                                                    contentScroll, loadingProgress, progressBar, linkText, pager, buttonProgress,
                                                                    firstText, secondText, continueButton, planList);
                                                            setContentView(rootLayout);

                                                            MediaUtils.applyGradient(this, binding.titleText, 2131100672, 2131100673);

                                                            connectionErrorDialog = new ConnectionErrorDialog(SubscriptionActivity.this);

                                                            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

                                                            binding.backButton.setOnClickListener(v -> onBackPressed());

                                                            // The handler is created here, and onDestroy later
                                                            // removes loadRunnable from it.
                                                            handler = new Handler();

                                                            // The billing client starts connecting at once, and
                                                            // the connection listener receives the manager.
                                                            subscriptionHandler = new SubscriptionManager(this, this);
                                                            subscriptionHandler.billingClient.connect(new ConnectionListener(subscriptionHandler));

                                                            // Both buttons share one listener class. The second
                                                            // argument tells the two actions apart.
                                                            binding.continueButton.setOnClickListener(new SubscriptionClickListener(this, 1));
                                                            binding.linkText.setOnClickListener(new SubscriptionClickListener(this, 2));

                                                            // Six plan slides, shown in this order. Each item
                                                            // takes three resource ids.
                                                            plans.add(new PlanItem(2131231128, 2131886307, 2131886246));
                                                            plans.add(new PlanItem(2131231129, 2131886308, 2131886247));
                                                            plans.add(new PlanItem(2131231130, 2131886309, 2131886248));
                                                            plans.add(new PlanItem(2131231131, 2131886310, 2131886249));
                                                            plans.add(new PlanItem(2131231132, 2131886311, 2131886250));
                                                            plans.add(new PlanItem(2131231133, 2131886312, 2131886251));

                                                            SlideAdapter adapter = new SlideAdapter(1);
                                                            // This is a plain field assignment, so the adapter
                                                            // holds the same list object as plans.
                                                            adapter.items = plans;
                                                            adapter.context = this;
                                                            binding.pager.setAdapter(adapter);
                                                            // The first pass runs immediately instead of being
                                                            // posted.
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
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * As a field initialiser this runs during construction, so loadRunnable already exists when
     * onCreate calls it.
     */
    public final w_2 loadRunnable = new w_2(this, 17);

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pending posts of loadRunnable are dropped so it cannot run after destruction.
        handler.removeCallbacks(loadRunnable);
        if (subscriptionHandler != null) {
            // The billing connection is closed only if it was created.
            if (subscriptionHandler.billingClient != null) {
                subscriptionHandler.billingClient.close();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // When opened with "main" true, the content is hidden, a spinner shows and MainActivity
        // opens with "delay" false. RESULT_OK is set and the activity finishes in both cases.
        if (getIntent().getBooleanExtra("main", false)) {
            binding.contentScroll.setVisibility(View.GONE);
            binding.loadingProgress.setVisibility(View.VISIBLE);
            startActivity(new Intent(SubscriptionActivity.this, MainActivity.class).putExtra("delay", false));
        }
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
