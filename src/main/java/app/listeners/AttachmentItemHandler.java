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

import app.util.PremiumManager;
import app.util.UiUtils;
import models.NoteItem;

/**
 * Routes a picked style item. Free items, and premium items for premium users, apply at once.
 * Otherwise an upgrade popup opens.
 */
public final class AttachmentItemHandler {
    public final AddNoteActivity activity;

    public AttachmentItemHandler(AddNoteActivity activity) {
        this.activity = activity;
    }

    public void onItemSelected(NoteItem attachment, int position) {
        AddNoteActivity a = activity;
        if (attachment.premium) {
            if(PremiumManager.isPremium()){
            a.applyThemeOption(attachment, position);
            }
            else{
                LayoutInflater inflater = a.getLayoutInflater();
                View popupView = inflater.inflate(2131558671, null);
                DisplayMetrics displayMetrics = a.getResources().getDisplayMetrics();
                // Popup height is screen height divided by 1.9, truncated, e.g. 2400 px gives 1263
                // px.
                int screenHeight = (int) (displayMetrics.heightPixels/1.9);
                PopupWindow popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, screenHeight);
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setBackgroundDrawable(a.getResources().getDrawable(2131231531));
                popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
                popupWindow.showAtLocation((View) a.findViewById(android.R.id.content), Gravity.BOTTOM,0,0);
                ImageView closeButton = (ImageView) popupView.findViewById(2131362041);
                LinearLayout premiumOption = popupView.findViewById(2131362577);
                // premiumButton is stored on the activity and replaced every time this popup
                // opens.
                a.premiumButton = popupView.findViewById(2131362889);
                premiumOption.setOnClickListener(new MultiActionClickListener(0,a,popupWindow));
                TextView titleView = popupView.findViewById(2131362238);
                TextView taglineView = popupView.findViewById(2131362239);
                UiUtils.applyTextGradient(a, titleView, 2131099895, 2131100757);
                UiUtils.applyTextGradient(a, taglineView, 2131099896, 2131100758);
                // Header and bottom taps now dismiss this popup, replacing their previous
                // listeners.
                a.binding.headerLayout.setOnClickListener(new PopupDismissClickListener(popupWindow,0));
                a.binding.bottomLayout.setOnClickListener(new PopupDismissClickListener(popupWindow,1));
                closeButton.setOnClickListener(new PopupCloseClickListener(popupWindow,1));
            }
        } else {
            a.applyThemeOption(attachment, position);
        }
    }
}
