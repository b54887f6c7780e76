/*
 * Hands a finished content fetch to one of two list screens. The listener method that matches the
 * fetch casts target to that screen, replaces the screen's list with the fetched one and asks the
 * screen to redraw. A failed fetch leaves the screen as it was.
 */
package callbacks;

import com.valrebex.notepad.journey.mydiary.easynote.Activities.QuotesAndStoryListActivity;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.ShowStoryActivity;
import com.valrebex.notepad.journey.mydiary.easynote.Blogs.ApiUtils;
import com.valrebex.notepad.journey.mydiary.easynote.BlogsModels.QuotesModels;
import com.valrebex.notepad.journey.mydiary.easynote.BlogsModels.StoryModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Completion handler for a fetch started when the cache was empty; kind names the screen: 20 is
 * QuotesAndStoryListActivity (quotes), 21 is ShowStoryActivity (stories). The fetched list
 * replaces the screen's list, which is then shown.
 */
public final class ContentLoadCallback implements ApiUtils.OnQuotesLoadedListener, ApiUtils.OnStoriesLoadedListener {
    public final Object target;
    public final int kind;

    public ContentLoadCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onQuotesLoaded(List<QuotesModels> quotesList) {
        // target must be a QuotesAndStoryListActivity, or this cast throws ClassCastException.
        QuotesAndStoryListActivity activity = (QuotesAndStoryListActivity) target;
        activity.quotes = quotesList;
        // The list is assigned first, so loadQuotes reads the fetched items and not the old ones.
        activity.loadQuotes();
    }

    @Override
    public void onStoriesLoaded(ArrayList<StoryModel> storiesList) {
        // target must be a ShowStoryActivity here; the assignment comes before showStory for the
        // same reason as above.
        ShowStoryActivity activity = (ShowStoryActivity) target;
        activity.storyModels = storiesList;
        activity.showStory();
    }

    /** Neither screen has a retry state: after a failed fetch it stays empty until opened again. */
    @Override
    public void onLoadFailed() {
    }
}
