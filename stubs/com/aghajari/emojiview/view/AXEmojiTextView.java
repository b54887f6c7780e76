/* Replacement for AXEmojiView's emoji text view (the library is not served): emoji show as the system font draws them. */
package com.aghajari.emojiview.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class AXEmojiTextView extends AppCompatTextView {
    public AXEmojiTextView(Context context) {
        super(context);
    }

    public AXEmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
