/* Replacement for AXEmojiView's emoji popup (the library is not served): shows an AXEmojiView at the bottom of its activity's window. */
package com.aghajari.emojiview.view;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class AXEmojiPopup {
    private final AXEmojiView emojiView;
    private final PopupWindow popupWindow;

    public AXEmojiPopup(AXEmojiView emojiView) {
        this.emojiView = emojiView;
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 260,
                emojiView.getResources().getDisplayMetrics());
        popupWindow = new PopupWindow(emojiView, ViewGroup.LayoutParams.MATCH_PARENT, height);
        // The edit text keeps the focus, so the emoji go where the cursor is.
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
    }

    public void show() {
        if (!popupWindow.isShowing()) {
            Activity activity = (Activity) emojiView.getContext();
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    public void toggle() {
        if (popupWindow.isShowing()) {
            dismiss();
        } else {
            show();
        }
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
