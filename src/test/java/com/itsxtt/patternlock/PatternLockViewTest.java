package com.itsxtt.patternlock;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PatternLockViewTest {

    private static void touch(PatternLockView view, int action, int dot) {
        long now = SystemClock.uptimeMillis();
        // 300 x 300 view: dot centres at 50, 150 and 250 on each axis.
        MotionEvent event = MotionEvent.obtain(now, now, action, 50 + 100 * (dot % 3), 50 + 100 * (dot / 3), 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void drawnPathGivesTheDotsItCrossesInOrder() {
        PatternLockView view = new PatternLockView(ApplicationProvider.getApplicationContext());
        view.layout(0, 0, 300, 300);
        List<ArrayList<Integer>> completed = new ArrayList<>();
        view.setOnPatternListener(ids -> completed.add(ids));

        // Top row left to right, the diagonal down to the bottom left, then the bottom row: the
        // finger jumps over dots 1, 4 and 7, which lie on the way and are taken along.
        touch(view, MotionEvent.ACTION_DOWN, 0);
        touch(view, MotionEvent.ACTION_MOVE, 2);
        touch(view, MotionEvent.ACTION_MOVE, 6);
        touch(view, MotionEvent.ACTION_MOVE, 8);
        touch(view, MotionEvent.ACTION_MOVE, 4);
        touch(view, MotionEvent.ACTION_UP, 4);

        assertEquals(1, completed.size());
        assertEquals(Arrays.asList(0, 1, 2, 4, 6, 7, 8), completed.get(0));
    }
}
