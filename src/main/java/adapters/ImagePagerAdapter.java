/*
 * Pages through a list of bitmaps in a ViewPager, one image_layout page per bitmap. Each page view
 * is itself the key object returned by instantiateItem. isViewFromObject compares that object by
 * identity, and destroyItem removes it.
 */
package adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.valrebex.notepad.journey.mydiary.easynote.R;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.ImagesSliderActivity;

import paging.BasePagerAdapter;

import java.util.ArrayList;

public final class ImagePagerAdapter extends BasePagerAdapter {
    /**
     * Both fields must be set before the pager asks for pages: getCount reads bitmaps and
     * instantiateItem uses activity for its inflater.
     */
    public ArrayList<Bitmap> bitmaps;
    public ImagesSliderActivity activity;


    @Override
    public final void destroyItem(ViewPager viewPager, int position, Object page) {
        // page is the view returned by instantiateItem, so removing it frees the page.
        viewPager.removeView((ViewGroup) page);
    }

    @Override
    public final int getCount() {
        return this.bitmaps.size();
    }

    @Override
    public final Object instantiateItem(ViewPager viewPager, int position) {
        View page = ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.image_layout, viewPager, false);
        // The page is added to the pager here, because PagerAdapter expects instantiateItem to
        // attach its own view.
        viewPager.addView(page);
        ((ImageView) page.findViewById(R.id.imageView)).setImageBitmap(this.bitmaps.get(position));
        return page;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
