/*
 * Holds an activity, a label and a link from construction. On each click it writes the link to the
 * system clipboard as plain-text clip data under that label, replacing whatever clip was there
 * before.
 */
package actions;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

/**
 * Copy button of a link item in the note preview: puts the item's link on the clipboard, labelled
 * with the item's name.
 */
public final class CopyLinkClickListener implements View.OnClickListener {
    public final Activity activity;
    public final String name;
    public final String link;
    public final int mode;

    public CopyLinkClickListener(Activity activity, String name, String link, int mode) {
        this.activity = activity;
        this.name = name;
        this.link = link;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        // The clipboard service is looked up on every click instead of being kept in a field, so
        // the listener holds only the activity.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(name, link));
    }
}
