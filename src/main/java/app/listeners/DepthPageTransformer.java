/*
 * Gives ViewPager2 pages a depth look: the centred page keeps full height while neighbours shrink
 * vertically and tilt around the Y axis.
 */
package app.listeners;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class DepthPageTransformer implements ViewPager2.PageTransformer {

    @Override
    public void transformPage(View pageView, float position) {
        // At position 0 the scale is 1.0 and at ±1 it is 0.95.
        pageView.setScaleY(0.95f + (1 - Math.abs(position)) * 0.05f);
    	pageView.setRotationY(-10.0f * position);
    }
}
