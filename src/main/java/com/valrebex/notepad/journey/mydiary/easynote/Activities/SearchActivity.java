/*
 * Searches either notes or folders, chosen in onCreate from the launching intent's boolean
 * "folder" extra, and shows the matches in one RecyclerView. onCreate resolves every required
 * view, builds the binding, applies the saved theme, registers a TextWatcher for that mode and
 * then runs loadFolders or loadNotes. The loaders read the full list from the database into a
 * field and install a fresh adapter. Each text change filters that field in memory and swaps the
 * result into the current adapter's items. The folder adapter and rename listener reach back into
 * folderHelper, dbHandler and theme, which onCreate sets first.
 */
package com.valrebex.notepad.journey.mydiary.easynote.Activities;

import app.util.UiUtils;

import databinding.SearchBinding;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ClickDispatcher;

import views.ViewFinder;

import com.valrebex.notepad.journey.mydiary.easynote.DatabaseClasses.DbHandler;
import com.valrebex.notepad.journey.mydiary.easynote.DatabaseClasses.FolderHelper;
import com.valrebex.notepad.journey.mydiary.easynote.R;
import com.zipoapps.ads.banner.PhShimmerBannerAdView;

import adapters.NotesAdapter;

import java.util.ArrayList;

import app.listeners.ActivityInsetsMarginListener;

import models.Note;

import themes.Theme;
import themes.Themes;

public class SearchActivity extends AppCompatActivity {
    public static final int NO_FILTER_INDEX = 0;
    public DbHandler dbHandler;
    /**
     * Holds the Note objects returned by getAllFolders. The folder TextWatcher casts it to
     * ArrayList<Note> and filters it, so it stays the unfiltered source between keystrokes.
     */
    public ArrayList folders;
    /**
     * Full note list from the database. Filtered copies go only into the adapter and never back
     * here, so widening the query brings earlier matches back.
     */
    public ArrayList notes;
    /**
     * SearchFolderAdapter and FolderRenameListener also use this to update and delete folders, so
     * it must exist before loadFolders runs.
     */
    public FolderHelper folderHelper;
    /**
     * Set in onCreate. SearchFolderAdapter.editFolder reads its colorRes to tint the rename
     * dialog.
     */
    public Theme theme;
    public NotesAdapter noteAdapter;
    public SearchFolderAdapter folderAdapter;
    public SearchBinding binding;

    /**
     * Replaces both the notes list and the adapter. The adapter's refreshData calls back here, so
     * any refresh it triggers rebuilds the adapter over the full note list, then filters it again
     * by what is in the search box.
     */
    public final void loadNotes() {
        notes = new ArrayList<>();
        notes = dbHandler.getAllNotes();

        SharedPreferences prefs = getSharedPreferences("theme_data", MODE_PRIVATE);
        int themeIndex = prefs.getInt("themeNo", 0);
        Theme[] allThemes = Themes.all;
        if (themeIndex >= 0 && themeIndex < 45) {
            Theme theme = allThemes[themeIndex];
        }

        noteAdapter = new NotesAdapter(this, notes) {
            @Override
            public final void refreshData() {
                loadNotes();
            }
        };

        binding.resultsList.setLayoutManager(new LinearLayoutManager(this));
        binding.resultsList.setAdapter(noteAdapter);
        // Replacing the whole text with an identical copy fires the TextWatcher without changing
        // what the user sees, so the new adapter is filtered by the current query. An empty box is
        // skipped because an empty query is contained in every string, so the full list already
        // matches.
        Editable query = binding.searchInput.getText();
        if (query.length() > 0) query.replace(0, query.length(), query.toString());
    }

    /**
     * Reloads folders and installs a new SearchFolderAdapter on the shared list. Unlike loadNotes
     * it does not replay the query, so after a rename or delete every folder shows until the text
     * changes again.
     */
    public final void loadFolders() {
        folders = folderHelper.getAllFolders();
        // The activity goes in twice: the first is kept for database, reload and theme access, and
        // the second is handed to the parent adapter.
        folderAdapter = new SearchFolderAdapter(this, this, folders);
        binding.resultsList.setLayoutManager(new LinearLayoutManager(this));
        binding.resultsList.setAdapter(folderAdapter);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.activity_search, null, false);
        // missingId always names the view being looked up next, so when a lookup returns null the
        // exception at the end reports exactly that view.
        int missingId = R.id.back_btn;
        ImageView backButton = (ImageView) ViewFinder.findView(R.id.back_btn, rootView);
        if (backButton != null) {
            missingId = R.id.banner;
            // The banner only has to be present; it is not kept in the binding.
            if ((PhShimmerBannerAdView) ViewFinder.findView(R.id.banner, rootView) != null) {
                missingId = R.id.search_empty_title;
                TextView emptyTitle = (TextView) ViewFinder.findView(R.id.search_empty_title, rootView);
                if (emptyTitle != null) {
                    missingId = R.id.no_result_text;
                    TextView emptyMessage = (TextView) ViewFinder.findView(R.id.no_result_text, rootView);
                    if (emptyMessage != null) {
                        missingId = R.id.no_result_image;
                        ImageView searchIcon = (ImageView) ViewFinder.findView(R.id.no_result_image, rootView);
                        if (searchIcon != null) {
                            // The root doubles as the binding's root and as its container, which
                            // receives the theme background.
                            ConstraintLayout container = (ConstraintLayout) rootView;
                            missingId = R.id.recycler;
                            RecyclerView resultsList = (RecyclerView) ViewFinder.findView(R.id.recycler, rootView);
                            if (resultsList != null) {
                                missingId = R.id.search_text;
                                EditText searchInput = (EditText) ViewFinder.findView(R.id.search_text, rootView);
                                if (searchInput != null) {
                                    binding = new SearchBinding(container, backButton, emptyTitle, emptyMessage,
                                            searchIcon, container, resultsList, searchInput);
                                    setContentView(container);
                                    ViewCompat.setOnApplyWindowInsetsListener(binding.root, new ActivityInsetsMarginListener(5));

                                    // Both helpers are created before either loader runs, since
                                    // loadNotes and loadFolders query them immediately.
                                    dbHandler = new DbHandler(this);
                                    folderHelper = new FolderHelper(this);


                                    SharedPreferences sharedPreferences = getSharedPreferences("theme_data", MODE_PRIVATE);
                                    int currentTheme = sharedPreferences.getInt("themeNo", 0);

                                    // A stored index outside 0 to 44 falls back to the first
                                    // theme, e.g. 45 or -1 both yield Themes.all[0].
                                    theme = (currentTheme >= 0 && currentTheme < 45) ? Themes.all[currentTheme] : Themes.all[0];

                                    UiUtils.setTransparentStatusBar(this);

                                    binding.container.setBackground(getDrawable(theme.backgroundRes));

                                    // Only dark themes retint the empty-state texts and icons to
                                    // white; light themes keep the layout's colours.
                                    if (theme.isDark) {
                                        binding.emptyMessage.setTextColor(getResources().getColor(R.color.PrimeWhite));
                                        binding.emptyTitle.setTextColor(getResources().getColor(R.color.PrimeWhite));


                                        UiUtils.tintImage(binding.searchIcon, R.color.PrimeWhite, this);
                                        UiUtils.tintImage(binding.backButton, R.color.PrimeWhite, this);
                                    }

                                    binding.backButton.setOnClickListener(new ClickDispatcher(this, 11));


                                    // The extra defaults to false, so a launch without it searches
                                    // notes.
                                    if (getIntent().getBooleanExtra("folder", false)) {
                                        binding.searchInput.addTextChangedListener(new TextWatcher() {
                                            @Override
                                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                            }

                                            @Override
                                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                // Matching is a case-insensitive substring test on
                                                // the folder's name. Folder rows are Note objects,
                                                // whose folderName field holds the folder name.
                                                String searchText = s.toString();

                                                // A new list is built from the full folders list on
                                                // every change, so deleting characters widens the
                                                // result again. For example, with folders Work and
                                                // Home and the query "OR", "or" is tested against
                                                // "work" and "home", and only Work is kept.
                                                ArrayList filteredFolders = new ArrayList<>();


                                                for (Note note : (ArrayList<Note>) folders) {
                                                    if (note.folderName.toLowerCase().contains(searchText.toLowerCase())) {
                                                        filteredFolders.add(note);
                                                    }
                                                    folderAdapter.notifyDataSetChanged();
                                                    folderAdapter.items = filteredFolders;
                                                }


                                                // The empty message and icon follow the match count;
                                                // the empty title is not touched here.
                                                if (filteredFolders.isEmpty()) {
                                                    binding.emptyMessage.setVisibility(View.VISIBLE);
                                                    binding.searchIcon.setVisibility(View.VISIBLE);
                                                } else {

                                                    binding.emptyMessage.setVisibility(View.GONE);
                                                    binding.searchIcon.setVisibility(View.GONE);
                                                }


                                            }

                                            @Override
                                            public void afterTextChanged(Editable s) {


                                            }
                                        });

                                        // Loading after the watcher is registered puts the full
                                        // folder list in place before any typing.
                                        loadFolders();
                                    } else {
                                        binding.searchInput.addTextChangedListener(new TextWatcher() {
                                            @Override
                                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                            }

                                            @Override
                                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                String searchText = s.toString();


                                                // For example, the query "milk" keeps a note titled
                                                // Groceries whose content contains "Milk", since
                                                // both sides are lowercased.
                                                ArrayList filteredNotes = new ArrayList<>();

                                                // Notes are matched on content or on their
                                                // title, using the same case-insensitive substring
                                                // test.
                                                for (Note note : (ArrayList<Note>) notes) {
                                                    if (note.content.toLowerCase().contains(searchText.toLowerCase()) || note.title.toLowerCase().contains(searchText.toLowerCase())) {
                                                        filteredNotes.add(note);
                                                    }
                                                    noteAdapter.notifyDataSetChanged();
                                                    noteAdapter.items = filteredNotes;
                                                }


                                                if (filteredNotes.isEmpty()) {
                                                    binding.emptyMessage.setVisibility(View.VISIBLE);
                                                    binding.searchIcon.setVisibility(View.VISIBLE);
                                                } else {

                                                    binding.emptyMessage.setVisibility(View.GONE);
                                                    binding.searchIcon.setVisibility(View.GONE);
                                                }


                                            }

                                            @Override
                                            public void afterTextChanged(Editable s) {


                                            }
                                        });

                                        // Runs after the watcher is in place, so later refreshes
                                        // from the adapter re-apply the query through it.
                                        loadNotes();
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns missingId into the resource
        // name shown in the message.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
