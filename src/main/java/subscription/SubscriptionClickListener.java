/*
 * Routes a paywall button tap by its kind. Kind 1 hands the activity's selectedProductId to the
 * subscription handler's purchase. Any other kind opens the store's subscription management page
 * in an outside app through ACTION_VIEW.
 */
package subscription;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valrebex.notepad.journey.mydiary.easynote.AppSubscription.SubscriptionActivity;

/** The paywall's two buttons: kind 1 buys the selected plan, kind 2 (the link) opens the store's subscription page. */
public final class SubscriptionClickListener implements View.OnClickListener {
    private static final String SUBSCRIPTIONS_PAGE = "https://play.google.com/store/account/subscriptions";

    public final SubscriptionActivity activity;
    public final int kind;

    public SubscriptionClickListener(SubscriptionActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Every kind other than 1, not only 2, takes the link branch.
        if (kind == 1) {
            activity.subscriptionHandler.purchase(activity.selectedProductId);
        } else {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SUBSCRIPTIONS_PAGE)));
        }
    }
}
