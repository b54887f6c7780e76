/*
 * A Paint that can be built with a Porter-Duff transfer mode and anti-aliasing, passes alpha
 * through AlphaUtils.clamp, and ignores requested text locales.
 */
package app.paint;

import misc.AlphaUtils;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

public final class XfermodePaint extends Paint {

    public XfermodePaint() {
        super();
    }

    public XfermodePaint(final int flags) {
        super(flags);
    }

    public XfermodePaint(final PorterDuff.Mode mode) {
        super(Paint.ANTI_ALIAS_FLAG);
        setXfermode(new PorterDuffXfermode(mode));
    }

    @Override
    public void setAlpha(final int alpha) {
        // Below API 30 the alpha is written into the top byte of the color
        if (Build.VERSION.SDK_INT < 30) {
            // Keeps the RGB bits of the current color and puts the clamped alpha in the top byte;
            // if clamp returns 128 (0x80), color 0xFF112233 becomes 0x80112233.
            setColor((getColor() & 0x00FFFFFF) | AlphaUtils.clamp(alpha) << 24);
        } else {
            super.setAlpha(AlphaUtils.clamp(alpha));
        }
    }

    // Locales are not applied
    @Override
    public void setTextLocales(LocaleList locales) {
    }
}
