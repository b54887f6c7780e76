/* Replacement for AXEmojiView's Apple emoji provider (the library is not served): a fixed list of emoji, drawn by the system font. */
package com.aghajari.emojiview.appleprovider;

import android.content.Context;

public class AXAppleEmojiProvider {
    private static final int[] CODE_POINTS = {
            0x1F600, 0x1F602, 0x1F603, 0x1F60A, 0x1F60D, 0x1F618, 0x1F609, 0x1F60E, 0x1F642, 0x1F643,
            0x1F914, 0x1F610, 0x1F614, 0x1F622, 0x1F62D, 0x1F620, 0x1F621, 0x1F631, 0x1F634, 0x1F637,
            0x1F44D, 0x1F44E, 0x1F44F, 0x1F64F, 0x1F4AA, 0x2764, 0x1F494, 0x2B50, 0x1F31E, 0x1F319,
            0x1F308, 0x2614, 0x1F338, 0x1F340, 0x1F382, 0x1F381, 0x1F389, 0x1F3B5, 0x1F4DA, 0x2615
    };
    private final String[] emojis;

    public AXAppleEmojiProvider(Context context) {
        emojis = new String[CODE_POINTS.length];
        for (int i = 0; i < CODE_POINTS.length; i++) {
            emojis[i] = new String(Character.toChars(CODE_POINTS[i]));
        }
    }

    public String[] getEmojis() {
        return emojis;
    }
}
