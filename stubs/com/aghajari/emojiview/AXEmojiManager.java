/* Replacement for AXEmojiView's AXEmojiManager (the library is not served): holds the installed emoji provider. */
package com.aghajari.emojiview;

import android.content.Context;

import com.aghajari.emojiview.appleprovider.AXAppleEmojiProvider;

public final class AXEmojiManager {
    private static AXAppleEmojiProvider provider;

    private AXEmojiManager() {
    }

    public static void install(Context context, AXAppleEmojiProvider emojiProvider) {
        provider = emojiProvider;
    }

    public static boolean isInstalled() {
        return provider != null;
    }

    public static AXAppleEmojiProvider getEmojiProvider() {
        if (provider == null) {
            throw new IllegalStateException("AXEmojiManager.install() was not called");
        }
        return provider;
    }
}
