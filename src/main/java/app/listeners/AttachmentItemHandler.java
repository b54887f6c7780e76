/*
 * Handles a pick from the font and color lists. NoteEditorClickListener hands one instance to each
 * of those adapters. A free item, or any item once PremiumManager.isPremium() is true, goes
 * straight to AddNoteActivity.applyThemeOption with the item and its position. A premium item
 * picked by a non-premium user opens an upgrade popup at the bottom of the screen instead. That
 * popup's close, upgrade and surrounding-area clicks are wired to close it or act on it.
 */
package app.listeners;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.AddNoteActivity;
import com.valrebex.notepad.journey.mydiary.easynote.R;

import app.util.PremiumManager;
import app.util.UiUtils;
import models.NoteItem;

public final class AttachmentItemHandler {
    public final AddNoteActivity activity;

    public AttachmentItemHandler(AddNoteActivity activity) {
        this.activity = activity;
    }

    /**
     * The choice depends only on attachment.premium and the premium check, and position is passed
     * to applyThemeOption unchanged on both paths that apply the item.
     */
    public void onItemSelected(NoteItem attachment, int position) {
        AddNoteActivity a = activity;
        if (attachment.premium) {
            if(PremiumManager.isPremium()){
            a.applyThemeOption(attachment, position);
            }
            else{
                LayoutInflater inflater = a.getLayoutInflater();
                View popupView = inflater.inflate(R.layout.premium_background_popup, null);
                DisplayMetrics displayMetrics = a.getResources().getDisplayMetrics();
                // The popup height is the screen height divided by 1.9, truncated to an int, so a
                // 1900-pixel-tall display gives a 1000-pixel popup, a little over half the screen.
                int screenHeight = (int) (displayMetrics.heightPixels/1.9);
                PopupWindow popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, screenHeight);
                // With focusable and outside-touchable both set, and a background drawable
                // present, a tap outside the popup dismisses it.
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(a.getResources().getDrawable(R.drawable.popup_bg));
                popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
                popupWindow.showAtLocation((View) a.findViewById(android.R.id.content), Gravity.BOTTOM,0,0);
                ImageView closeButton = popupView.findViewById(R.id.premium_close);
                LinearLayout premiumOption = popupView.findViewById(R.id.premium_button);
                // This view from the popup is stored on the activity, where code outside this
                // method can reach it while the popup exists.
                a.premiumButton = popupView.findViewById(2131362889);
                premiumOption.setOnClickListener(new MultiActionClickListener(0,a,popupWindow));
                TextView titleView = popupView.findViewById(R.id.premium_title_text);
                TextView taglineView = popupView.findViewById(R.id.premium_tagline_text);
                UiUtils.applyTextGradient(a, titleView, R.color.price_gradient_start, R.color.price_gradient_end);
                UiUtils.applyTextGradient(a, taglineView, R.color.sku_gradient_start, R.color.sku_gradient_end);
                // The activity's header and bottom bar are rebound to close this popup.
                // setOnClickListener replaces whatever listener they had, and nothing here
                // restores it after the popup closes.
                a.binding.headerLayout.setOnClickListener(new PopupDismissClickListener(popupWindow,0));
                a.binding.bottomLayout.setOnClickListener(new PopupDismissClickListener(popupWindow,1));
                closeButton.setOnClickListener(new PopupCloseClickListener(popupWindow,1));
            }
        } else {
            a.applyThemeOption(attachment, position);
        }
    }
}
