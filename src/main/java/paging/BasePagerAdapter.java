/*
 * Narrows PagerAdapter's ViewGroup callbacks to ViewPager: the ViewGroup overrides cast the
 * container and forward it to the abstract ViewPager forms.
 */
package paging;

import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * PagerAdapter whose pages are added to and removed from the ViewPager itself: subclasses
 * implement the ViewPager forms of instantiateItem and destroyItem.
 */
public abstract class BasePagerAdapter extends PagerAdapter {
    public abstract Object instantiateItem(ViewPager viewPager, int position);

    public abstract void destroyItem(ViewPager viewPager, int position, Object object);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The cast throws ClassCastException if the adapter serves a container that is not a
        // ViewPager.
        return instantiateItem((ViewPager) container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        destroyItem((ViewPager) container, position, object);
    }
}
