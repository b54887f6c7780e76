/*
 * Receives the fetched stories list and hands it to the list activity, which then shows them.
 */
package loaders;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.QuotesAndStoryListActivity;
import com.valrebex.notepad.journey.mydiary.easynote.Blogs.ApiUtils;
import com.valrebex.notepad.journey.mydiary.easynote.BlogsModels.StoryModel;

import java.util.ArrayList;

/**
 * Completion handler for the stories fetch of QuotesAndStoryListActivity (kind 14): the fetched
 * stories replace the activity's list and the category's stories are shown.
 */
public final class StoriesLoadCallback implements ApiUtils.OnStoriesLoadedListener {
    public final QuotesAndStoryListActivity activity;
    public final int kind;

    public StoriesLoadCallback(QuotesAndStoryListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onStoriesLoaded(ArrayList<StoryModel> storiesList) {
        // The list is stored by reference before loadStories is called, so the new list is already
        // in the activity's stories field when that call runs.
        activity.stories = storiesList;
        activity.loadStories();
    }
}
