/*
 * Opens ImagesSliderActivity at a given image of the previewed note. The extras are the note id
 * ("id") and the index captured at construction ("position"), the same as in
 * ImagePreviewClickListener.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.ImagesSliderActivity;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.PreviewNotesActivity;

public final class ImageSliderClickListener implements View.OnClickListener {
    public final PreviewNotesActivity activity;
    public final int position;

    public ImageSliderClickListener(PreviewNotesActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        int defaultValue = PreviewNotesActivity.DEFAULT_VALUE;
        Intent intent = new Intent(activity, ImagesSliderActivity.class);
        intent.putExtra("id", activity.noteId);
        intent.putExtra("position", position);
        // Request code 100 is what the preview activity sees in onActivityResult when the slider
        // returns.
        activity.startActivityForResult(intent, 100);
    }
}
