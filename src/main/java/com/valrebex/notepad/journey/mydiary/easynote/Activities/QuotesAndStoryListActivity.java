/*
 * Shows the quotes or the stories of one category in a single RecyclerView, chosen by extras on
 * the launching intent. onCreate checks the required child views, builds the binding, and then
 * reads "category" and "adapter". An adapter value of 1 selects quotes; any other value, including
 * the -1 default, selects stories. Lists from ApiUtils go through loadQuotes or loadStories, and a
 * fetch with a callback that is given this activity starts when a list is empty. The binding,
 * category, quotes and stories fields must be set before either load method runs.
 */
package com.valrebex.notepad.journey.mydiary.easynote.Activities;

import app.util.UiUtils;

import databinding.ActivityQuotesAndStoryListBinding;

import views.ViewFinder;

import androidx.core.view.ViewCompat;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ClickDispatcher;
import app.listeners.CategoryQuotesAdapter;
import adapters.DiaryAdapter;

import callbacks.ContentLoadCallback;
import loaders.StoriesLoadCallback;
import app.listeners.ActivityInsetsMarginListener;

import com.valrebex.notepad.journey.mydiary.easynote.R;
import com.valrebex.notepad.journey.mydiary.easynote.Blogs.ApiUtils;
import com.valrebex.notepad.journey.mydiary.easynote.BlogsModels.QuotesModels;
import com.valrebex.notepad.journey.mydiary.easynote.BlogsModels.StoryModel;
import com.valrebex.notepad.journey.mydiary.easynote.DatabaseClasses.FavouriteQuotesDb;

import java.util.ArrayList;
import java.util.List;

public class QuotesAndStoryListActivity extends AppCompatActivity {
    public static final int STORY_ADAPTER = 0;
    public ActivityQuotesAndStoryListBinding binding;
    public String category;
    public List<QuotesModels> quotes;
    public List<StoryModel> stories;
    /**
     * Holds the data of the matching quote category. A new list is built on each loadQuotes call
     * and passed to the adapter.
     */
    public ArrayList quoteItems;
    public ArrayList storyItems;

    /**
     * Uses only the first QuotesModels whose category equals the category field. For example, with
     * categories [Love, Life] and category "Life", the second entry is used and any later "Life"
     * entries are ignored. If nothing matches, no adapter is set and quoteItems stays empty. A
     * null getCategory() throws here.
     */
    public final void loadQuotes() {
        quoteItems = new ArrayList<>();
        for (QuotesModels quote : quotes) {
            if (quote.getCategory().equals(category)) {
                // An entry with null data still gets an adapter, over an empty list.
                if (quote.getData() != null) {
                    quoteItems.addAll(quote.getData());
                }
                // A new FavouriteQuotesDb is created on every call and handed to the adapter
                // together with the category.
                FavouriteQuotesDb favouriteQuotesDb = new FavouriteQuotesDb(this);
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
                binding.recyclerView.setAdapter(new CategoryQuotesAdapter(this, quoteItems, favouriteQuotesDb, category));
                return;
            }
        }
    }

    /**
     * Works the same way as loadQuotes, over the stories field, and installs a DiaryAdapter with
     * no favourites database.
     */
    public final void loadStories() {
        storyItems = new ArrayList<>();
        for (StoryModel story : stories) {
            if (story.getCategory().equals(category)) {
                if (story.getData() != null) {
                    storyItems.addAll(story.getData());
                }
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
                binding.recyclerView.setAdapter(new DiaryAdapter(this, storyItems));
                return;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated without a parent, and its root is cast to ConstraintLayout when the
        // binding is built.
        View view = getLayoutInflater().inflate(R.layout.activity_quotes_and_story_list, null, false);
        // Id of the first required child view that is missing, reported in the exception below
        int missingId = R.id.back_img;
        // Views are checked in a fixed order, and missingId is updated before each lookup. For
        // example, if back_img and banner are present but header_layout is absent, the exception
        // names header_layout.
        ImageView backButton = (ImageView) ViewFinder.findChildViewById(R.id.back_img, view);
        if (backButton != null) {
            missingId = R.id.banner;
            // banner and header_layout are only checked for presence; they are not passed to the
            // binding.
            if (ViewFinder.findChildViewById(R.id.banner, view) != null) {
                missingId = R.id.header_layout;
                if (ViewFinder.findChildViewById(R.id.header_layout, view) != null) {
                    missingId = R.id.title_label;
                    TextView titleView = (TextView) ViewFinder.findChildViewById(R.id.title_label, view);
                    if (titleView != null) {
                        ConstraintLayout root = (ConstraintLayout) view;
                        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.recycler, view);
                        if (recyclerView != null) {
                            binding = new ActivityQuotesAndStoryListBinding(root, backButton, titleView, recyclerView);
                            setContentView(root);

                            ViewCompat.setOnApplyWindowInsetsListener(binding.root, new ActivityInsetsMarginListener(4));

                            category = getIntent().getStringExtra("category");
                            // An absent extra gives -1, which leads to the stories branch.
                            int adapterType = getIntent().getIntExtra("adapter", -1);

                            UiUtils.setTransparentStatusBar(this);

                            binding.backButton.setOnClickListener(new ClickDispatcher(this, 10));

                            if (adapterType == 1) {
                                quotes = ApiUtils.loadQuotes(this);
                                // When the list is empty, the RecyclerView gets no adapter here;
                                // only the callback passed to fetchQuotes receives the later
                                // result. The title is set in both cases.
                                if (quotes.isEmpty()) {
                                    ApiUtils.fetchQuotes(this, new ContentLoadCallback(this, 20));
                                } else {
                                    loadQuotes();
                                }
                                binding.titleView.setText(getResources().getString(R.string.quotes_));
                            } else {
                                stories = ApiUtils.loadStories(this);
                                if (stories.isEmpty()) {
                                    ApiUtils.fetchStories(this, new StoriesLoadCallback(this, 14));
                                } else {
                                    loadStories();
                                }
                                binding.titleView.setText(getResources().getString(R.string.stories_continue));
                            }
                            return;
                        }
                        // This point is reached only when every earlier view was found and the
                        // recycler was not.
                        missingId = R.id.recycler;
                    }
                }
            }
        }
        // The resource name of the first missing ID is put into the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
