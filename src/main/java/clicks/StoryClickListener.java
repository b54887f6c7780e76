/*
 * Handles a tap on a story row by starting the story screen from the adapter's activity, with the
 * story's heading as the only key.
 */
package clicks;

import android.content.Intent;
import android.view.View;

import adapters.DiaryAdapter;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.ShowStoryActivity;
import com.valrebex.notepad.journey.mydiary.easynote.BlogsModels.StoryDataItem;

/**
 * Story row click (kind 5): opens ShowStoryActivity, which looks the story up by its heading
 * (sent as "category").
 */
public final class StoryClickListener implements View.OnClickListener {
    public final int kind;
    public final DiaryAdapter adapter;
    public final StoryDataItem item;

    public StoryClickListener(int kind, DiaryAdapter adapter, StoryDataItem item) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Only the heading goes into the intent, as the "category" extra. Body, image and id are
        // not sent, so the story screen has to find the story from that text alone.
        adapter.activity.startActivity(new Intent(adapter.activity, ShowStoryActivity.class)
                .putExtra("category", item.getHeading()));
    }
}
