/*
 * Holds the quotes and stories pages in a ViewPager2, under two tab buttons and a title that
 * follow the selected page. onCreateView binds five views. onViewCreated attaches click handlers,
 * fills the pager and registers a page-change callback. That callback calls showFirstTab or
 * showSecondTab, which restyle both buttons, set the title and move the pager to the matching
 * page. onResume decides on each return whether the premium icon is shown.
 */
package app.screens;

import bindings.ThemePagerBinding;

import adapters.FragmentTabAdapter;

import app.ui.ActionClickListener;
import app.ui.ClickDispatcher;

import app.util.PremiumManager;

import views.ViewFinder;

import navigation.NavigationClickListener;

import com.valrebex.notepad.journey.mydiary.easynote.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Pager container that combines the Quotes (index 0) and Stories (index 1)
 * sub-tabs.
 */
public class ThemePagerFragment extends Fragment {

    /**
     * Set in onCreateView and read by every other method, so the show methods and the page
     * callback must not run before it exists.
     */
    public ThemePagerBinding binding;

    public ThemePagerFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and returned as the fragment's view; the fragment framework
        // attaches it.
        View root = inflater.inflate(R.layout.fragment_themepoint, null, false);
        // missingId always holds the ID being looked up, so the exception at the end names the first view
        // that was not found.
        int missingId = R.id.title_text;
        TextView titleText = (TextView) ViewFinder.findView(missingId, root);
        if (titleText != null) {
            missingId = R.id.premium_icon;
            ImageView premiumIcon = (ImageView) ViewFinder.findView(missingId, root);
            if (premiumIcon != null) {
                missingId = R.id.first_tab_button;
                Button firstTabButton = (Button) ViewFinder.findView(missingId, root);
                if (firstTabButton != null) {
                    missingId = R.id.second_tab_button;
                    Button secondTabButton = (Button) ViewFinder.findView(missingId, root);
                    if (secondTabButton != null) {
                        missingId = R.id.themePager;
                        ViewPager2 pager = (ViewPager2) ViewFinder.findView(missingId, root);
                        if (pager != null) {
                            // The layout's root must be a RelativeLayout, or this cast throws
                            // ClassCastException.
                            RelativeLayout rootView = (RelativeLayout) root;

                            binding = new ThemePagerBinding(rootView, titleText, premiumIcon, firstTabButton, secondTabButton, pager);
                            return rootView;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so a premium state that changed while another screen was in
        // front is shown when this one returns.
        binding.premiumIcon.setVisibility(PremiumManager.isPremium() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The premium icon uses ActionClickListener action 12, and both tab buttons are built with
        // action 18, one through NavigationClickListener and one through ClickDispatcher.
        binding.premiumIcon.setOnClickListener(new ActionClickListener(this, 12));
        binding.firstTabButton.setOnClickListener(new NavigationClickListener(this, 18));
        binding.secondTabButton.setOnClickListener(new ClickDispatcher(this, 18));

        // Pages take the order of addFragment calls: QuotesFragment is position 0 and
        // StoriesFragment is position 1, matching the position checks in the callback below.
        FragmentTabAdapter adapter = new FragmentTabAdapter((AppCompatActivity) getActivity());
        adapter.addFragment(new QuotesFragment(), 1);
        adapter.addFragment(new StoriesFragment(), 1);

        // A limit of 3 is more than the two pages on either side, so both pages are kept alive
        // next to the current one.
        binding.themePager.setOffscreenPageLimit(3);
        binding.themePager.setAdapter(adapter);
        binding.themePager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Only positions 0 and 1 exist; any other position would change nothing.
                if (position == 0) {
                    showFirstTab();
                } else if (position == 1) {
                    showSecondTab();
                }
            }
        });
    }

    /**
     * Highlights the first button, dims the second, sets the quotes title and selects page 0. When
     * called directly rather than from the callback, it moves the pager, and the page callback may
     * then run this method again with page 0 already current.
     */
    public final void showFirstTab() {
        binding.titleText.setText(R.string.quotes_);
        binding.firstTabButton.setBackground(getActivity().getDrawable(R.drawable.button_background));
        binding.firstTabButton.setTextColor(getResources().getColor(R.color.textcolor));
        binding.secondTabButton.setBackground(getActivity().getDrawable(R.drawable.transparent_button_background));
        binding.secondTabButton.setTextColor(getResources().getColor(R.color.black));
        binding.themePager.setCurrentItem(0);
    }

    /**
     * Mirror of showFirstTab with the button roles swapped: it sets the stories title and selects
     * page 1.
     */
    public final void showSecondTab() {
        binding.titleText.setText(getResources().getString(R.string.stories_continue));
        binding.secondTabButton.setBackground(getActivity().getDrawable(R.drawable.button_background));
        binding.secondTabButton.setTextColor(getResources().getColor(R.color.textcolor));
        binding.firstTabButton.setBackground(getActivity().getDrawable(R.drawable.transparent_button_background));
        binding.firstTabButton.setTextColor(getResources().getColor(R.color.black));
        binding.themePager.setCurrentItem(1);
    }
}
