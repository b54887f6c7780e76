/*
 * Shows quotes in a two-column grid, a shimmer placeholder while they load, and an animation with
 * a retry button when there is nothing to show. onCreateView binds four views and then calls
 * loadQuotes. loadQuotes takes the list from ApiUtils.loadQuotes; if that list is empty and the
 * device is online, it asks ApiUtils.fetchQuotes for more through a callback. The quotes field is
 * shared state: the fetch callback refills that same list, and setupRecyclerView hands it to a new
 * adapter. The retry button is given a MoodClickListener with action 11.
 */
package app.screens;

import bindings.QuotesBinding;

import adapters.QuotesAdapter;

import app.util.PremiumManager;

import views.ViewFinder;

import app.mood.MoodClickListener;

import com.airbnb.lottie.LottieAnimationView;
import com.valrebex.notepad.journey.mydiary.easynote.R;
import com.valrebex.notepad.journey.mydiary.easynote.Blogs.ApiUtils;
import com.valrebex.notepad.journey.mydiary.easynote.BlogsModels.QuotesModels;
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

public class QuotesFragment extends Fragment {

    /**
     * Set by loadQuotes and later cleared and refilled in place by the fetch callback, so
     * ApiUtils.loadQuotes must return a non-null, mutable list. The adapter built in
     * setupRecyclerView keeps this same list object.
     */
    public List<QuotesModels> quotes;

    /**
     * Set in onCreateView and read by loadQuotes, setupRecyclerView and both fetch callbacks, so
     * none of them may run before the views are bound.
     */
    public QuotesBinding binding;
    public QuotesFragment(){
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and returned as the fragment's view; the fragment framework
        // attaches it.
        View root = getLayoutInflater().inflate(R.layout.fragment_quotes, null, false);
        // The ID is stored before each lookup, so the exception at the end names the first view
        // that was not found, e.g. the resource name of R.id.shimmer_layout if that view is
        // absent.
        int missingId = R.id.empty_animation;
        LottieAnimationView animationView = (LottieAnimationView) ViewFinder.findView(missingId, root);
        if (animationView != null) {
            missingId = R.id.quotes_recycler;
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

                        binding = new QuotesBinding(rootView, animationView, recyclerView, shimmerLayout, button);
                        PremiumManager.logEvent(getContext(), "quotes_screen");
                        // Runs only after binding is assigned, because loadQuotes reads the
                        // shimmer, grid, animation and button through it.
                        loadQuotes();
                        binding.retryButton.setOnClickListener(new MoodClickListener(this, 11));
                        return binding.root;
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /**
     * Chooses one of three states. A non-empty list shows the grid at once. An empty list while
     * offline shows the animation and retry button. An empty list while online shows the shimmer
     * during fetchQuotes, then the grid on success or the retry state on failure. Calling it again
     * repeats this choice from scratch.
     */
    public final void loadQuotes() {
        binding.shimmerLayout.startShimmer();
        quotes = ApiUtils.loadQuotes(getActivity());
        // quotes must be non-null here, or isEmpty throws.
        boolean empty = quotes.isEmpty();
        boolean noInternet = false;
        if (!empty) {
            binding.shimmerLayout.setVisibility(View.GONE);
            binding.quotesRecycler.setVisibility(View.VISIBLE);
            setupRecyclerView();
        } else {
            // The device counts as offline when there is no ConnectivityManager, no active
            // network, or an active network that reports it is not connected.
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
                // The listener writes into the quotes field and the binding of this fragment, so
                // it works on whatever view is bound when it is called.
                ApiUtils.fetchQuotes(getActivity(), new ApiUtils.OnQuotesLoadedListener() {
                    @Override
                    public void onQuotesLoaded(List<QuotesModels> list) {
                        // Cleared first, so quotes holds exactly the fetched items even when an
                        // earlier fetch (from a former view) has already filled it.
                        quotes.clear();
                        quotes.addAll(list);
                        // A new layout manager and adapter are built on each success, over the
                        // just-refilled list.
                        setupRecyclerView();
                        binding.quotesRecycler.setVisibility(View.VISIBLE);
                        binding.shimmerLayout.stopShimmer();
                        binding.shimmerLayout.setVisibility(View.GONE);
                        binding.emptyAnimation.setVisibility(View.GONE);
                        binding.retryButton.setVisibility(View.GONE);
                    }

                    @Override
                    public void onLoadFailed() {
                        // As offline: the empty animation and retry button replace the placeholder.
                        binding.shimmerLayout.stopShimmer();
                        binding.emptyAnimation.setVisibility(View.VISIBLE);
                        binding.retryButton.setVisibility(View.VISIBLE);
                        binding.shimmerLayout.setVisibility(View.GONE);
                    }
                });
            } else {
                binding.emptyAnimation.setVisibility(View.VISIBLE);
                binding.retryButton.setVisibility(View.VISIBLE);
                binding.shimmerLayout.setVisibility(View.GONE);
            }
        }
    }

    public final void setupRecyclerView() {
        binding.quotesRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        RecyclerView recyclerView = binding.quotesRecycler;
        FragmentActivity activity = getActivity();
        QuotesAdapter adapter = new QuotesAdapter();
        adapter.quotes = quotes;
        adapter.activity = activity;
        recyclerView.setAdapter(adapter);
    }
}
