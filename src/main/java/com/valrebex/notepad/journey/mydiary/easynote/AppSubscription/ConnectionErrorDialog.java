/*
 * A dialog that shows the dialog_error layout, fills the screen width, has a transparent window
 * background, and closes when its try-again button is tapped.
 */
package com.valrebex.notepad.journey.mydiary.easynote.AppSubscription;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;

import com.valrebex.notepad.journey.mydiary.easynote.R;

public class ConnectionErrorDialog extends Dialog {

    public static final int DEFAULT_FLAG = 0;

    public ConnectionErrorDialog(Context context) {
        super(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_error);
        Button retryButton = findViewById(R.id.btn_try_again);
        retryButton.setOnClickListener(v -> dismiss());
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(DEFAULT_FLAG));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
