/*
 * Shows the main notes list: it inflates the home layout, checks that each required child view
 * exists, wraps them in a HomeBinding, then loads all notes from DbHandler into a NoteAdapter and
 * switches between the list and an empty placeholder. Buttons lead to the subscription screen,
 * settings, profile, moods and the add-note activity, and the add button takes the colour of the
 * saved theme. onResume re-reads the notes, picture and premium state, and onStop reloads again,
 * so the list follows edits made in other activities. dbHandler is created in onViewCreated and
 * must exist before loadNotes or onResume run.
 */
package app.screens;

import databinding.HomeBinding;

import app.util.PremiumManager;
import app.util.UserPrefs;
import views.ViewFinder;
import state.AppOpenState;
import themes.Theme;
import themes.Themes;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrebex.notepad.journey.mydiary.easynote.R;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.AddNoteActivity;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.MainActivity;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.ShowMoodsActivity;
import com.valrebex.notepad.journey.mydiary.easynote.AppSubscription.SubscriptionActivity;
import com.valrebex.notepad.journey.mydiary.easynote.DatabaseClasses.DbHandler;
import com.gauravbhola.ripplepulsebackground.RipplePulseLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class HomeFragment extends Fragment {
    /**
     * Set only when every required view is found; the other methods use it as non-null.
     */
    public HomeBinding binding;

    /**
     * Last list read from DbHandler; NoteAdapter.refreshData also replaces it.
     */
    public ArrayList notes;
    /**
     * Read from the theme_data preferences in onViewCreated.
     */
    public Theme theme;

    /**
     * Replaced by a new NoteAdapter on every setupAdapter call.
     */
    public NoteAdapter adapter;
    public DbHandler dbHandler;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_home, null, false);
        // Look up every required view; the first one missing is reported below
        int missingId = R.id.home_bg;
        // missingId is advanced before each lookup, so when a lookup returns null it still names
        // that view; a layout without notes_list ends with missingId equal to R.id.notes_list.
        // home_bg and header_layout are only checked for presence and are not kept in the binding.
        if ((ImageView) ViewFinder.findChildView(R.id.home_bg, view) != null) {
            missingId = R.id.picture_placeholder;
            ImageView pictureIcon = (ImageView) ViewFinder.findChildView(R.id.picture_placeholder, view);
            if (pictureIcon != null) {
                missingId = R.id.add_button;
                FloatingActionButton addNoteButton = (FloatingActionButton) ViewFinder.findChildView(R.id.add_button, view);
                if (addNoteButton != null) {
                    missingId = R.id.title_name;
                    TextView titleText = (TextView) ViewFinder.findChildView(R.id.title_name, view);
                    if (titleText != null) {
                        missingId = R.id.header_layout;
                        if ((LinearLayout) ViewFinder.findChildView(R.id.header_layout, view) != null) {
                            missingId = R.id.ripple;
                            RipplePulseLayout ripple = (RipplePulseLayout) ViewFinder.findChildView(R.id.ripple, view);
                            if (ripple != null) {
                                missingId = R.id.notes_list;
                                RecyclerView notesList = (RecyclerView) ViewFinder.findChildView(R.id.notes_list, view);
                                if (notesList != null) {
                                    missingId = R.id.premium_button;
                                    ImageView premiumButton = (ImageView) ViewFinder.findChildView(R.id.premium_button, view);
                                    if (premiumButton != null) {
                                        missingId = R.id.user_picture;
                                        CircleImageView userPicture = (CircleImageView) ViewFinder.findChildView(R.id.user_picture, view);
                                        if (userPicture != null) {
                                            missingId = R.id.menu_button;
                                            ImageView menuButton = (ImageView) ViewFinder.findChildView(R.id.menu_button, view);
                                            if (menuButton != null) {
                                                missingId = R.id.empty_layout;
                                                LinearLayout emptyLayout = (LinearLayout) ViewFinder.findChildView(R.id.empty_layout, view);
                                                if (emptyLayout != null) {
                                                    // The root view must be a RelativeLayout for this
                                                    // cast to succeed.
                                                    RelativeLayout root = (RelativeLayout) view;
                                                    binding = new HomeBinding(root, pictureIcon, addNoteButton, titleText,
                                                            ripple, notesList, premiumButton, userPicture, menuButton, emptyLayout);
                                                    return root;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; the resource name of missingId makes the exception
        // message point at the absent view.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        PremiumManager.trackEvent(getContext(), "home_screen");

        // Created before loadNotes, which reads all notes through it; onResume and
        // NoteAdapter.refreshData use the same instance.
        dbHandler = new DbHandler(requireContext());
        loadNotes();
        binding.premiumButton.setOnClickListener(v ->
                startActivity(new Intent(requireActivity(), SubscriptionActivity.class))
        );
        binding.menuButton.setOnClickListener(v ->
                ((MainActivity) requireActivity()).openSettingsTab()
        );
        if (getActivity() != null) {
            SharedPreferences sharedPreferences =
                    getActivity().getSharedPreferences("theme_data",
                            Context.MODE_PRIVATE
                    );
            int themeNo = sharedPreferences.getInt("themeNo", 0);

            Theme savedTheme;
            // Only indexes 0 to 44 are read from Themes.all; a stored 50 or -1 gives entry 0, and
            // a missing key reads as 0.
            if (themeNo >= 0 && themeNo < 45) {
                savedTheme = Themes.all[themeNo];
            } else {
                // Handle the case where themeNo is out of bounds
                savedTheme = Themes.all[0]; // Default to the first theme
            }
            this.theme = savedTheme;
        }

        // Only dark themes change these two views; light themes keep the colours from the layout.
        if (theme.isDark) {
            binding.menuButton.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
            binding.titleText.setTextColor(getResources().getColor(R.color.white));
        }
        // The placeholder asks for permissions, but tapping the picture itself opens ShowMoodsActivity.
        binding.pictureIcon.setOnClickListener(v ->
                ((MainActivity) requireActivity()).openProfile()
        );
        // refreshBackground shows only one of the placeholder and the picture at a time, so only
        // one of these two listeners can be reached.
        binding.userPicture.setOnClickListener(v -> {
            startActivity(new Intent(requireActivity(), ShowMoodsActivity.class));
        });
        // Repeats the theme lookup into a local that shadows the field, with the same key, range
        // and fallback; keep both in step when changing either.
        int themeNo = getActivity().getSharedPreferences("theme_data", Context.MODE_PRIVATE).getInt("themeNo", 0);

        Theme savedTheme;
        if (themeNo >= 0 && themeNo < 45) {
            savedTheme = Themes.all[themeNo];
        } else {
            // Handle the case where themeNo is out of bounds
            savedTheme = Themes.all[0]; // Default to the first theme
        }
        Theme theme = savedTheme;
        binding.addNoteButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(theme.colorRes)));


        binding.addNoteButton.setOnClickListener(v -> {

            if (getActivity() != null) {
                // Records in the ripple preferences that the add button was tapped; apply writes
                // the value asynchronously.
                SharedPreferences sharedPreferences = ((AppCompatActivity) getActivity()).getSharedPreferences("ripple", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("clicked", true);
                editor.apply();
            }
            PremiumManager.trackEvent(getContext(), "add_note_button");


            Intent startNewActivity = new Intent(getActivity(), AddNoteActivity.class);
            startActivity(startNewActivity);

            AppOpenState.getInstance();

        });

        // Starts the ripple pulse animation each time the view is created.
        binding.ripple.startRippleAnimation();
    }

    /**
     * Reads all notes, builds a fresh adapter in both branches and shows either the list or the
     * empty layout; with zero notes the empty layout shows and an empty adapter is still attached.
     * An OutOfMemoryError anywhere in the block, including loading the user picture in
     * refreshBackground, is caught and reported with a toast.
     */
    public final void loadNotes() {
        try {
            dbHandler.getAllNotes();
            notes = new ArrayList<>();
            notes = dbHandler.getAllNotes();

            if (!notes.isEmpty()) {
                setupAdapter();
                binding.emptyLayout.setVisibility(View.GONE);
                binding.notesList.setVisibility(View.VISIBLE);
            } else {
                binding.emptyLayout.setVisibility(View.VISIBLE);
                binding.notesList.setVisibility(View.GONE);
                setupAdapter();
            }
            refreshBackground();
        } catch (OutOfMemoryError error) {
            Toast.makeText(getActivity(), getString(R.string.sizeOfBitmapErr), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Each call makes a new NoteAdapter and layout manager, so the adapter field always names the
     * attached instance.
     */
    public final void setupAdapter() {
        adapter = new NoteAdapter(this, notes, requireActivity());
        binding.notesList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.notesList.setAdapter(adapter);
    }

    /**
     * Refreshes the premium button and the picture, then updates the existing adapter in place
     * when notes exist, or calls loadNotes to build one when none is attached yet.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (PremiumManager.isPremium())
            binding.premiumButton.setVisibility(View.GONE);
        else
            binding.premiumButton.setVisibility(View.VISIBLE);

        refreshBackground();
        try {
            notes = dbHandler.getAllNotes();
            if (!notes.isEmpty()) {

                if (adapter != null) {
                    binding.notesList.setVisibility(View.VISIBLE);
                    binding.emptyLayout.setVisibility(View.GONE);
                    adapter.items = notes;
                    adapter.notifyDataSetChanged();
                } else {
                    loadNotes();
                }
            } else {
                binding.emptyLayout.setVisibility(View.VISIBLE);
                binding.notesList.setVisibility(View.GONE);
            }
        } catch (RuntimeException error) {
            // Any RuntimeException from reading or refreshing shows the same toast loadNotes uses;
            // an Error is not caught here.
            Toast.makeText(getActivity(),
                    getResources().getString(R.string.sizeOfBitmapErr),
                    Toast.LENGTH_SHORT
            ).show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Rebuilds the adapter from the database each time the fragment stops, before any later
        // onResume runs.
        loadNotes();
    }

    /**
     * A stored user picture replaces the placeholder; when UserPrefs returns null the placeholder
     * shows instead, so exactly one of the two views is visible afterwards.
     */
    public final void refreshBackground() {

        Bitmap bitmap = UserPrefs.getUserPicture(requireActivity());
        if (bitmap != null) {
            binding.userPicture.setImageBitmap(bitmap);
            binding.pictureIcon.setVisibility(View.GONE);
            binding.userPicture.setVisibility(View.VISIBLE);
        } else {
            binding.pictureIcon.setVisibility(View.VISIBLE);
            binding.userPicture.setVisibility(View.GONE);
        }
    }

}
