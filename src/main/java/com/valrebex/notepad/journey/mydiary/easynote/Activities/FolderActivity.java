/*
 * Lists the notes of one folder, with a search box and a button to add a note to it. The folder
 * comes from long intent extras read in setUpViews, where -1 marks an extra as absent; loadNotes
 * and the add button each pick the first present extra in their own priority order. loadNotes
 * rebuilds items and a new FolderAdapter from the database at creation and on every resume, and
 * the adapter calls loadNotes back through refreshData. Typing in the search box filters items by
 * title and swaps the filtered list into the adapter. Going back or receiving a result clears the
 * shared app-open in-progress flag.
 */
package com.valrebex.notepad.journey.mydiary.easynote.Activities;

import app.util.UiUtils;

import androidx.core.view.ViewCompat;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import databinding.ActivityFolderBinding;

import views.ViewFinder;

import state.AppOpenState;

import app.listeners.ActivityInsetsMarginListener;

import com.valrebex.notepad.journey.mydiary.easynote.DatabaseClasses.DbHandler;
import com.valrebex.notepad.journey.mydiary.easynote.R;
import com.gauravbhola.ripplepulsebackground.RipplePulseLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zipoapps.ads.banner.PhShimmerBannerAdView;

import models.Note;

import themes.Theme;
import themes.Themes;

import java.util.ArrayList;

public class FolderActivity extends AppCompatActivity {
    /**
     * Folder extras from the launching intent, each -1 when the intent did not carry it. namesArg
     * starts at -1 but is reassigned in setUpViews.
     */
    public long folderNameArg;
    public long nameArg;
    public long folderIdArg;
    public long namesArg = -1;
    public long folderIdsArg;
    public ActivityFolderBinding binding;
    public DbHandler dbHandler;
    /**
     * The folder value last chosen by loadNotes, passed to each new FolderAdapter. It stays 0
     * until some folder extra is present.
     */
    public long currentFolderId;
    public FolderAdapter adapter;
    /**
     * Unfiltered notes from the last load. filterNotes always searches this list, never the
     * adapter's filtered one.
     */
    public ArrayList items;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_folder, null, false);
        // missingId tracks the id being checked, so a null lookup makes the exception below name
        // that view. Views that are only tested for non-null, such as the banner and the two
        // layouts, are required but not kept in the binding.
        int missingId = 2131361885;
        FloatingActionButton addButton = (FloatingActionButton) ViewFinder.findChildViewById(2131361885, root);
        if (addButton != null) {
            missingId = 2131361949;
            ImageView backButton = (ImageView) ViewFinder.findChildViewById(2131361949, root);
            if (backButton != null) {
                missingId = 2131361957;
                if ((PhShimmerBannerAdView) ViewFinder.findChildViewById(2131361957, root) != null) {
                    missingId = 2131362163;
                    LinearLayout emptyLayout = (LinearLayout) ViewFinder.findChildViewById(2131362163, root);
                    if (emptyLayout != null) {
                        ConstraintLayout rootLayout = (ConstraintLayout) root;
                        missingId = 2131362328;
                        if ((LinearLayout) ViewFinder.findChildViewById(2131362328, root) != null) {
                            missingId = 2131362329;
                            if ((RipplePulseLayout) ViewFinder.findChildViewById(2131362329, root) != null) {
                                missingId = 2131362499;
                                TextView noResultText = (TextView) ViewFinder.findChildViewById(2131362499, root);
                                if (noResultText != null) {
                                    missingId = 2131362500;
                                    ImageView noResultImage = (ImageView) ViewFinder.findChildViewById(2131362500, root);
                                    if (noResultImage != null) {
                                        missingId = 2131362543;
                                        TextView titleText = (TextView) ViewFinder.findChildViewById(2131362543, root);
                                        if (titleText != null) {
                                            missingId = 2131362617;
                                            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(2131362617, root);
                                            if (recyclerView != null) {
                                                missingId = 2131362676;
                                                EditText searchText = (EditText) ViewFinder.findChildViewById(2131362676, root);
                                                if (searchText != null) {
                                                    missingId = 2131362748;
                                                    if ((LinearLayout) ViewFinder.findChildViewById(2131362748, root) != null) {
                                                        binding = new ActivityFolderBinding(rootLayout, addButton,
                                                                backButton, emptyLayout, rootLayout, noResultText,
                                                                noResultImage, titleText, recyclerView, searchText);
                                                        // Reached only when every required view exists. The
                                                        // binding must be set first because setUpViews uses
                                                        // it throughout.
                                                        setUpViews();
                                                        return;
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
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private void setUpViews() {
        // dbHandler and all intent extras are set below, before loadNotes runs at the end;
        // loadNotes depends on both.
        setContentView(binding.root);
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, new ActivityInsetsMarginListener(1));
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        UiUtils.setTransparentStatusBar(this);

        dbHandler = new DbHandler(this);

        // getLongExtra yields -1 for any extra the intent lacks, which the rest of the class
        // treats as absent.
        folderNameArg = getIntent().getLongExtra("folderName", -1);
        nameArg = getIntent().getLongExtra("name", -1);
        namesArg = getIntent().getLongExtra("names", -1);
        folderIdArg = getIntent().getLongExtra("folderId", -1);
        folderIdsArg = getIntent().getLongExtra("folderIds", -1);

        int theme = getSharedPreferences("theme_data", MODE_PRIVATE).getInt("themeNo", 0);
        Theme themeObj;
        // Theme indices 0 to 44 select Themes.all directly; any other stored value, such as 45 or
        // -1, falls back to Themes.all[0].
        if (theme >= 0 && theme < 45) {
            themeObj = Themes.all[theme];
        } else {
            themeObj = Themes.all[0];
        }
        // The add button takes the theme's colour with a white icon, so it matches the chosen
        // theme.
        binding.addButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(themeObj.colorRes)));
        binding.addButton.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.white)));
        binding.container.setBackground(getDrawable(themeObj.backgroundRes));
        // Dark themes turn the no-result text, the title, the no-result image and the back icon
        // white.
        if (themeObj.isDark) {
            binding.noResultText.setTextColor(getResources().getColor(R.color.white));
            binding.titleText.setTextColor(getResources().getColor(R.color.white));
            UiUtils.tintImage(binding.noResultImage, R.color.white, this);
            UiUtils.tintImage(binding.backButton, R.color.white, this);
        }
        // With ADJUST_PAN the window shifts up when the keyboard opens instead of resizing, so the
        // list layout keeps its size while searching.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes through onBackPressed, so the in-progress flag is cleared just as for the
                // system back key.
                onBackPressed();
            }
        });

        binding.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FolderActivity.this, AddNoteActivity.class);
                // nameArg takes priority over namesArg, then folderNameArg. If none is set, the
                // intent carries no folder extras.
                if (nameArg != -1) {
                    intent.putExtra("true", true);
                    intent.putExtra("nameFolder", nameArg);
                    intent.putExtra("folderid", folderIdArg);
                } else if (namesArg != -1) {
                    intent.putExtra("true", true);
                    intent.putExtra("nameFolder", namesArg);
                    intent.putExtra("folderid", folderIdsArg);
                } else if (folderNameArg != -1) {
                    intent.putExtra("true", true);
                    intent.putExtra("nameFolder", folderNameArg);
                    // In this branch folderNameArg is sent as both the folder name and the folder
                    // id.
                    intent.putExtra("folderid", folderNameArg);
                }
                // This activity finishes after launching AddNoteActivity, so it is removed from
                // the back stack.
                startActivity(intent);
                finish();
            }
        });

        binding.searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke refilters the full items list using the whole current text.
                filterNotes(s.toString());
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        loadNotes();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result, successful or not, clears the in-progress flag.
        AppOpenState.getInstance().inProgress = false;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // The flag is cleared after the default back handling has run.
        AppOpenState.getInstance().inProgress = false;
    }

    /**
     * The folder is chosen in priority order: folderName, then names, then name. If none is set,
     * items stays empty and currentFolderId keeps its previous value, which is 0 on first
     * load.
     */
    public final void loadNotes() {
        // Starting from a new empty list means a failed or absent lookup shows the empty state
        // instead of stale notes.
        items = new ArrayList<>();
        try {
            if (this.folderNameArg != -1) {
                items = dbHandler.getNotesByFolder(folderNameArg);
                currentFolderId = folderNameArg;
            } else if (namesArg != -1) {
                items = dbHandler.getNotesByFolder(namesArg);
                currentFolderId = namesArg;
            } else if (nameArg != -1) {
                items = dbHandler.getNotesByFolder(nameArg);
                currentFolderId = nameArg;
            }
        } catch (NumberFormatException e) {
            // If the lookup throws, items stays the empty list created above and
            // currentFolderId is not updated.
            e.printStackTrace();
        }

        int theme = getSharedPreferences("theme_data", MODE_PRIVATE).getInt("themeNo", 0);
        Theme themeObj;
        if (theme >= 0 && theme < 45) {
            themeObj = Themes.all[theme];
        }

        // A new adapter replaces the previous one on every load; filterNotes works on whichever
        // adapter is current.
        adapter = new FolderAdapter(this, items, this, currentFolderId);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);

        // emptyLayout reflects only the loaded notes; search results use the separate no-result
        // views.
        if (!items.isEmpty()) {
            binding.emptyLayout.setVisibility(View.GONE);
        } else {
            binding.emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads whenever the activity returns to the foreground, so notes changed elsewhere
        // appear.
        loadNotes();
    }

    private void filterNotes(String query) {
        // Matching is a case-insensitive substring test on the title. For example, query "shop"
        // keeps "Shopping list" and drops "Diary", and an empty query keeps every note.
        ArrayList<Note> filteredList = new ArrayList<>();

        for (Note item : (ArrayList<Note>) items) {
            if (item.title.toLowerCase().contains(query.toLowerCase())) {
                filteredList.add(item);
            }
            adapter.notifyDataSetChanged();
            // The adapter's list becomes the filtered list while items keeps the full one, so
            // deleting characters widens the results again.
            adapter.items = filteredList;
        }
        // No match, or no notes at all, shows the no-result text and image; any match hides them.
        if (filteredList.isEmpty()){
            binding.noResultText.setVisibility(View.VISIBLE);
            binding.noResultImage.setVisibility(View.VISIBLE);
        } else {
            binding.noResultText.setVisibility(View.GONE);
            binding.noResultImage.setVisibility(View.GONE);
        }
    }
}
