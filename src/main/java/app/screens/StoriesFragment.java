/*
 * Shows stories in a two-column grid, with the same three states as the quotes screen: the grid, a
 * loading shimmer, or an empty animation with a retry button. All first loading happens inside
 * onCreateView. It takes the list from ApiUtils.loadStories; if that list is empty and the device
 * is online, it starts fetchStories with a StoriesLoadCallback. That callback refills the stories
 * list in place and rebuilds the grid through setupRecyclerView. The retry button shows the
 * shimmer again and fetches without rechecking connectivity.
 */
package app.screens;

import bindings.StoriesBinding;

import adapters.StoryAdapter;

import app.util.PremiumManager;

import views.ViewFinder;

import com.airbnb.lottie.LottieAnimationView;
import com.valrebex.notepad.journey.mydiary.easynote.R;
import com.valrebex.notepad.journey.mydiary.easynote.Blogs.ApiUtils;
import com.valrebex.notepad.journey.mydiary.easynote.BlogsModels.StoryModel;
import com.facebook.shimmer.ShimmerFrameLayout;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class StoriesFragment extends Fragment {

    /**
     * Assigned once per onCreateView. StoriesLoadCallback clears and refills this list in place,
     * so ApiUtils.loadStories must return a non-null, mutable list. The adapter made in
     * setupRecyclerView keeps this same list object.
     */
    public List<StoryModel> stories;

    /**
     * StoriesLoadCallback reads the shimmer, grid, animation and button through this field, so it
     * must be set before any fetch is started.
     */
    public StoriesBinding binding;
    public StoriesFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = getLayoutInflater().inflate(R.layout.fragment_stories, null, false);
        // The ID is stored before each lookup, so the exception at the end names the first view
        // that was not found.
        int missingId = R.id.empty_animation;
        LottieAnimationView animationView = (LottieAnimationView) ViewFinder.findView(missingId, root);
        if (animationView != null) {
            missingId = R.id.stories_recycler;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findView(missingId, root);
            if (recyclerView != null) {
                missingId = R.id.shimmer_layout;
                ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) ViewFinder.findView(missingId, root);
                if (shimmerLayout != null) {
                    missingId = R.id.retry_button;
                    AppCompatButton button = (AppCompatButton) ViewFinder.findView(missingId, root);
                    if (button != null) {
                        // The layout's root must be a RelativeLayout, or this cast throws
                        // ClassCastException.
                        RelativeLayout rootView = (RelativeLayout) root;

                        binding = new StoriesBinding(rootView, animationView, recyclerView, shimmerLayout, button);
                        // The shimmer is shown and started before loading. The non-empty branch
                        // then hides it, and the fetch branch keeps it up until
                        // StoriesLoadCallback stops it.
                        shimmerLayout.setVisibility(View.VISIBLE);
                        binding.shimmerLayout.startShimmer();
                        stories = ApiUtils.loadStories(getActivity());
                        // stories must be non-null here, or isEmpty throws.
                        boolean empty = stories.isEmpty();
                        boolean noInternet = false;
                        if (!empty) {
                            binding.shimmerLayout.setVisibility(View.GONE);
                            binding.storiesRecycler.setVisibility(View.VISIBLE);
                            setupRecyclerView();
                        } else {
                            // The device counts as offline when there is no ConnectivityManager,
                            // no active network, or an active network that reports it is not
                            // connected.
                            ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                            if (connectivityManager == null) {
                                noInternet = true;
                            } else {
                                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                                if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                                    noInternet = true;
                                }
                            }
                            if (!noInternet) {
                                binding.emptyAnimation.setVisibility(View.GONE);
                                binding.retryButton.setVisibility(View.GONE);
                                binding.shimmerLayout.setVisibility(View.VISIBLE);
                                // The callback gets this fragment, so it can reach both the
                                // stories list and the binding.
                                ApiUtils.fetchStories(getActivity(), new StoriesLoadCallback(this));
                            } else {
                                binding.emptyAnimation.setVisibility(View.VISIBLE);
                                binding.retryButton.setVisibility(View.VISIBLE);
                                binding.shimmerLayout.setVisibility(View.GONE);
                            }
                        }
                        // Retry takes the fetch branch above again; a failed fetch brings the
                        // retry state back (StoriesLoadCallback).
                        binding.retryButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The animation and button are hidden here because
                                // StoriesLoadCallback's success path only shows the grid and hides
                                // the shimmer; it does not hide them itself.
                                binding.emptyAnimation.setVisibility(View.GONE);
                                binding.retryButton.setVisibility(View.GONE);
                                binding.shimmerLayout.setVisibility(View.VISIBLE);
                                binding.shimmerLayout.startShimmer();
                                // StoriesFragment.this is needed because this inside the anonymous
                                // listener refers to the listener, not the fragment.
                                ApiUtils.fetchStories(getActivity(), new StoriesLoadCallback(StoriesFragment.this));
                            }
                        });
                        PremiumManager.logEvent(getContext(), "stories_screen");
                        return binding.root;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * A new layout manager and adapter are made on each call, over whatever the stories field
     * holds at that moment.
     */
    public final void setupRecyclerView() {
        RecyclerView recyclerView = binding.storiesRecycler;
        FragmentActivity fragmentActivity = getActivity();
        recyclerView.setLayoutManager(new GridLayoutManager(fragmentActivity, 2));
        StoryAdapter storyAdapter = new StoryAdapter();
        storyAdapter.stories = stories;
        // The activity is stored in the adapter field named activity.
        storyAdapter.activity = fragmentActivity;
        recyclerView.setAdapter(storyAdapter);
    }
}
