/*
 * Auto-scrolls the paywall pager. Each run shows the activity's currentPage with animation,
 * advances that shared counter, and reposts itself on the activity's handler after three seconds.
 */
package subscription;

import com.valrebex.notepad.journey.mydiary.easynote.AppSubscription.SubscriptionActivity;

/** Shows the paywall's next slide (after the last, the first again) and comes back after a pause. */
public final class SlideAdvanceRunnable implements Runnable {
    private static final long SLIDE_DELAY = 3000;

    public final SubscriptionActivity activity;

    public SlideAdvanceRunnable(SubscriptionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.currentPage >= activity.plans.size()) {
            activity.currentPage = 0;
        }
        // Post-increment: with 3 plans, pages 0, 1 and 2 show, then the counter reaches 3 and the
        // check above wraps it to 0.
        activity.binding.pager.setCurrentItem(activity.currentPage++, true);
        activity.handler.postDelayed(this, SLIDE_DELAY);
    }
}
