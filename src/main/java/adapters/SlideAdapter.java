/*
 * Builds one page per PlanItem in a classic ViewPager: each page is inflated from item_plan_slide
 * and filled with the item's image, title and text resources. The page view itself serves as the
 * key object, which is why isViewFromObject compares by identity and destroyItem casts the object
 * back to a View to remove it. context must be set before the pager instantiates any page.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.valrebex.notepad.journey.mydiary.easynote.R;

import java.util.ArrayList;

import subscription.PlanItem;

/** Pages of the paywall's slide pager, one per PlanItem. */
public class SlideAdapter extends PagerAdapter {
    /**
     * Public and replaceable. After changing it, the pager sees a new count only after
     * notifyDataSetChanged.
     */
    public ArrayList<PlanItem> items = new ArrayList<>();
    public Context context;

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false and the page is added by hand below, because instantiateItem must
        // both add the view to the container and return it.
        View page = LayoutInflater.from(context).inflate(R.layout.item_plan_slide, container, false);
        PlanItem item = items.get(position);
        ((ImageView) page.findViewById(R.id.plan_slide_image)).setImageResource(item.imageRes);
        ((TextView) page.findViewById(R.id.plan_slide_title)).setText(item.titleRes);
        ((TextView) page.findViewById(R.id.plan_slide_text)).setText(item.textRes);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
