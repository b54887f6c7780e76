/*
 * Handles a tap on one background image by showing it in the adapter's preview and storing its
 * resource id as the host's selected background. The adapter must be an
 * AddNoteActivity.BackgroundAdapter, or the cast fails.
 */
package adapters;

import android.view.View;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.AddNoteActivity;

public final class ImageClickListener implements View.OnClickListener {
    public final ImageAdapter adapter;
    public final int position;

    public ImageClickListener(ImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        adapter.preview.setImageResource(adapter.imageIds[position]);
        ((AddNoteActivity.BackgroundAdapter) adapter).host.selectedBackground = adapter.imageIds[position];
        adapter.balloon.d();
    }
}
