/*
 * Shows the secret-folder screen: it inflates its layout by numeric resource ids, checks each
 * required child view, and only then binds them, reads the saved theme, wires the buttons and
 * loads all folders from FolderHelper into a FolderAdapter. The add button opens a naming dialog
 * whose save is handled by AddFolderClickListener; that listener and FolderAdapter both update
 * this fragment's public folders, adapter, binding and button fields directly. onResume redraws
 * the user picture and hides the premium button for premium users.
 */
package app.screens;

import databinding.SecretFolderBinding;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.PremiumManager;
import app.util.UiUtils;
import app.util.UserPrefs;
import views.ViewFinder;
import themes.Theme;
import themes.Themes;

import com.valrebex.notepad.journey.mydiary.easynote.R;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.MainActivity;
import com.valrebex.notepad.journey.mydiary.easynote.Activities.SearchActivity;
import com.valrebex.notepad.journey.mydiary.easynote.DatabaseClasses.DbHandler;
import com.valrebex.notepad.journey.mydiary.easynote.DatabaseClasses.FolderHelper;
import com.gauravbhola.ripplepulsebackground.RipplePulseLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class SecretFolderFragment extends Fragment {

    /**
     * Built in onCreateView once every lookup succeeds; all later methods read views through it.
     */
    public SecretFolderBinding binding;
    /**
     * Opened on the notes database; FolderAdapter deletes a folder's notes through it.
     */
    public DbHandler dbHandler;
    /**
     * Reads and writes folder_table; created in onCreateView before the folder list is loaded, and
     * also used by AddFolderClickListener and FolderAdapter.
     */
    public FolderHelper folderHelper;
    /**
     * Current folder list; replaced after each add, rename or delete and shared with the adapter's
     * items.
     */
    public ArrayList folders;
    public FolderAdapter adapter;
    public Theme theme;
    /**
     * Point at the buttons of the most recently built dialog, add or edit; each new dialog
     * overwrites them.
     */
    public Button saveButton, cancelButton;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        // The layout and view ids here are numeric resource ids; missingId still reports the
        // resource name of whichever lookup fails.
        View view = getLayoutInflater().inflate(2131558501, null, false);
        // Look up every required view; the first one missing is reported below
        int missingId = 2131361883;
        // missingId is set before each lookup so a null result leaves it naming that view; the
        // LinearLayout checked further down is only verified, not bound.
        FloatingActionButton addFolderButton = (FloatingActionButton) ViewFinder.findChildView(2131361883, view);
        if (addFolderButton != null) {
            missingId = 2131362087;
            ImageView pictureIcon = (ImageView) ViewFinder.findChildView(2131362087, view);
            if (pictureIcon != null) {
                missingId = 2131362163;
                CardView foldersCard = (CardView) ViewFinder.findChildView(2131362163, view);
                if (foldersCard != null) {
                    missingId = 2131362181;
                    TextView titleText = (TextView) ViewFinder.findChildView(2131362181, view);
                    if (titleText != null) {
                        missingId = 2131362328;
                        if ((LinearLayout) ViewFinder.findChildView(2131362328, view) != null) {
                            missingId = 2131362329;
                            RipplePulseLayout ripple = (RipplePulseLayout) ViewFinder.findChildView(2131362329, view);
                            if (ripple != null) {
                                missingId = 2131362499;
                                TextView subtitleText = (TextView) ViewFinder.findChildView(2131362499, view);
                                if (subtitleText != null) {
                                    missingId = 2131362500;
                                    ImageView headerIcon = (ImageView) ViewFinder.findChildView(2131362500, view);
                                    if (headerIcon != null) {
                                        missingId = 2131362577;
                                        ImageView premiumButton = (ImageView) ViewFinder.findChildView(2131362577, view);
                                        if (premiumButton != null) {
                                            missingId = 2131362585;
                                            CircleImageView userPicture = (CircleImageView) ViewFinder.findChildView(2131362585, view);
                                            if (userPicture != null) {
                                                missingId = 2131362617;
                                                RecyclerView foldersList = (RecyclerView) ViewFinder.findChildView(2131362617, view);
                                                if (foldersList != null) {
                                                    missingId = 2131362675;
                                                    ImageView searchButton = (ImageView) ViewFinder.findChildView(2131362675, view);
                                                    if (searchButton != null) {
                                                        // The root is cast to RelativeLayout; everything
                                                        // below runs only after a complete binding exists.
                                                        binding = new SecretFolderBinding((RelativeLayout) view, addFolderButton,
                                                                pictureIcon, foldersCard, titleText, ripple, subtitleText,
                                                                headerIcon, premiumButton, userPicture, foldersList, searchButton);
                                                        PremiumManager.trackEvent(getContext(), "secret_folder_screen");
                                                        // Created from getActivity, like the preferences and
                                                        // FolderHelper below, so the fragment must be
                                                        // attached when its view is created.
                                                        dbHandler = new DbHandler(getActivity());


                                                        // A missing "themeNo" key reads as 0. The bound 45
                                                        // must match the length of Themes.all. Any value
                                                        // outside 0..44, for example -1 or 45, falls back to
                                                        // entry 0.
                                                        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("theme_data", Context.MODE_PRIVATE);
                                                        int themeNo = sharedPreferences.getInt("themeNo", 0);
                                                        Theme savedTheme;
                                                        if (themeNo >= 0 && themeNo < 45) {
                                                            savedTheme = Themes.all[themeNo];
                                                        } else {
                                                            // Handle the case where themeNo is out of bounds
                                                            savedTheme = Themes.all[0]; // Default to the first theme
                                                        }
                                                        // Kept in the field because the add-button lambda
                                                        // reads theme.colorRes each time it is tapped.
                                                        theme = savedTheme;


                                                        // The add button's fill follows the theme colour,
                                                        // and its icon is tinted white for every theme.
                                                        binding.addFolderButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(theme.colorRes)));
                                                        binding.addFolderButton.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
                                                        /* Add Picture */
                                                        binding.userPicture.setOnClickListener(v -> ((MainActivity) getActivity()).openProfile());
                                                        binding.pictureIcon.setOnClickListener(v -> ((MainActivity) getActivity()).openProfile());
                                                        // This tap and the two picture taps cast the host to
                                                        // MainActivity, so the fragment must be hosted by
                                                        // MainActivity.
                                                        binding.premiumButton.setOnClickListener(v -> {
                                                            ((MainActivity) getActivity()).showSupportPurchase(getActivity());
                                                        });


                                                        // Dark themes turn the title, subtitle, header icon
                                                        // and search icon white; light themes keep the
                                                        // layout colours.
                                                        if (theme.isDark) {

                                                            binding.titleText.setTextColor(getResources().getColor(R.color.white));
                                                            binding.subtitleText.setTextColor(getResources().getColor(R.color.white));
                                                            UiUtils.tintImage(binding.headerIcon, R.color.white, getActivity());
                                                            UiUtils.tintImage(binding.searchButton, R.color.white, getActivity());


                                                        }
                                                        binding.searchButton.setOnClickListener(v -> {
                                                            Intent newIntent = new Intent(getActivity(), SearchActivity.class);
                                                            newIntent.putExtra("folder", true);
                                                            startActivity(newIntent);
                                                        });


                                                        // Create an instance of FolderHelper
                                                        folderHelper = new FolderHelper(getActivity());
                                                        // Adjust-pan shifts the window instead of resizing
                                                        // it when the keyboard opens, keeping the focused
                                                        // name field in view; the mode is set on the
                                                        // activity's window, not only on this fragment.
                                                        getActivity().getWindow().setSoftInputMode(
                                                                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                                                        );

                                                        // Each tap builds a new dialog from dialog_layout
                                                        // and overwrites saveButton and cancelButton; saving
                                                        // is handed to AddFolderClickListener with this
                                                        // dialog and its input field.
                                                        binding.addFolderButton.setOnClickListener(v -> {
                                                            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                                            LayoutInflater dialogInflater = LayoutInflater.from(getActivity());
                                                            View dialogView = dialogInflater.inflate(R.layout.dialog_layout, null);
                                                            builder.setView(dialogView);
                                                            final AlertDialog dialog = builder.create();
                                                            saveButton = dialogView.findViewById(R.id.saveNoteButton);
                                                            cancelButton = dialogView.findViewById(R.id.cancelButton);

                                                            final EditText nameInput = dialogView.findViewById(R.id.nameInput);
                                                            // Focus starts in the name field, so typing goes
                                                            // straight into it.
                                                            nameInput.requestFocus();
                                                            saveButton.setOnClickListener(new AddFolderClickListener(SecretFolderFragment.this, nameInput, dialog));

                                                            cancelButton.setOnClickListener(cancelView -> {
                                                                // Dismiss the dialog
                                                                dialog.dismiss();
                                                            });
                                                            // Make the dialog's background transparent
                                                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                                            // Cancel text and save fill follow the theme colour,
                                                            // matching the rename dialog built by FolderAdapter.
                                                            cancelButton.setTextColor(getResources().getColor(theme.colorRes));
                                                            saveButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(theme.colorRes)));
                                                            dialog.show();
                                                            // Logged when the dialog opens;
                                                            // AddFolderClickListener logs a separate event on
                                                            // save.
                                                            PremiumManager.trackEvent(getContext(), "add_secret_folder");
                                                        });


                                                        // Starts the ripple pulse animation once per created
                                                        // view.
                                                        binding.ripple.startRippleAnimation();

                                                        // Load the folders and set up the RecyclerView
                                                        folders = folderHelper.getAllFolders();
                                                        // Card visibility is set from the list as loaded
                                                        // here, and again after each add or delete.
                                                        if (!folders.isEmpty()) {
                                                            binding.foldersCard.setVisibility(View.VISIBLE);
                                                        } else {
                                                            binding.foldersCard.setVisibility(View.GONE);
                                                        }
                                                        // The adapter receives the same list object stored
                                                        // in folders; later reloads assign new lists to both
                                                        // fragment.folders and adapter.items.
                                                        adapter = new FolderAdapter(SecretFolderFragment.this, getActivity(), folders);

                                                        binding.foldersList.setLayoutManager(new LinearLayoutManager(getActivity()));
                                                        // The RecyclerView draws no rows until it has both a
                                                        // layout manager and an adapter.
                                                        binding.foldersList.setAdapter(adapter);

                                                        // Show the user picture if one is set
                                                        refreshBackground();

                                                        // Return the created view
                                                        return binding.root;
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
        }
        // Reached only when a lookup returned null; the exception names the missing view's
        // resource.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every return to the screen, so changes to the stored user picture or to premium
        // state made elsewhere appear without recreating the view.
        refreshBackground();
        if (PremiumManager.isPremium())
            binding.premiumButton.setVisibility(View.GONE);
        else
            binding.premiumButton.setVisibility(View.VISIBLE);

    }

    /**
     * A stored picture replaces the placeholder, and with none the placeholder shows instead;
     * exactly one of the two views is visible afterwards.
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
