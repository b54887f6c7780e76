package app.screens;

import android.view.View;

import com.valrebex.notepad.journey.mydiary.easynote.Blogs.ApiUtils;

import java.util.ArrayList;

/**
 * Completion handler for fetchStories: it puts the results in the fragment's list, in place of any
 * that an earlier fetch put there, and swaps the shimmer for the grid.
 */
public final class StoriesLoadCallback implements ApiUtils.OnStoriesLoadedListener {
    public final StoriesFragment storiesFragment;

    public StoriesLoadCallback(StoriesFragment storiesFragment) {
        this.storiesFragment = storiesFragment;
    }

    @Override
    public void onStoriesLoaded(ArrayList list) {
        // The raw ArrayList is added unchecked into List<StoryModel>, so an element of the wrong
        // type fails only when it is read.
        storiesFragment.stories.clear();
        storiesFragment.stories.addAll(list);
        // Builds a new adapter over the filled list.
        storiesFragment.setupRecyclerView();
        storiesFragment.binding.storiesRecycler.setVisibility(View.VISIBLE);
        storiesFragment.binding.shimmerLayout.stopShimmer();
        storiesFragment.binding.shimmerLayout.setVisibility(View.GONE);
    }

    /** A failed fetch shows the empty animation and retry button, as StoriesFragment does offline. */
    @Override
    public void onLoadFailed() {
        storiesFragment.binding.shimmerLayout.stopShimmer();
        storiesFragment.binding.emptyAnimation.setVisibility(View.VISIBLE);
        storiesFragment.binding.retryButton.setVisibility(View.VISIBLE);
        storiesFragment.binding.shimmerLayout.setVisibility(View.GONE);
    }
}
