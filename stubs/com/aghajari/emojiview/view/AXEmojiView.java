/* Replacement for AXEmojiView's emoji keyboard view (the library is not served): a grid of the installed provider's emoji; a tap inserts the emoji into the edit text at its cursor. */
package com.aghajari.emojiview.view;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.aghajari.emojiview.AXEmojiManager;

public class AXEmojiView extends FrameLayout implements AdapterView.OnItemClickListener {
    private final GridView grid;
    private EditText editText;

    public AXEmojiView(Context context) {
        super(context);
        grid = new GridView(context);
        grid.setNumColumns(8);
        grid.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1,
                AXEmojiManager.getEmojiProvider().getEmojis()));
        grid.setOnItemClickListener(this);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    public EditText getEditText() {
        return editText;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (editText == null) {
            return;
        }
        String emoji = (String) parent.getItemAtPosition(position);
        Editable text = editText.getText();
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        text.replace(Math.min(start, end), Math.max(start, end), emoji);
    }
}
