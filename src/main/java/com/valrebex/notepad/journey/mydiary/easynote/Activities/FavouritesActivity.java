/*
 * Shows the notes the user has marked as favourites, with background and text colours taken from
 * the saved theme. onCreate binds the layout, throwing if a required view is missing, applies the
 * theme and creates the database handler. onResume then calls loadFavourites, which needs that
 * handler. loadFavourites reads every favourites row, resolves each to its note, and either fills
 * the list with a fresh adapter or shows the empty message. The adapter's refreshData calls back
 * into loadFavourites, so changes made through the list rebuild it from the database.
 */
package com.valrebex.notepad.journey.mydiary.easynote.Activities;

import app.util.UiUtils;

import androidx.core.view.ViewCompat;

import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import databinding.ActivityFavouritesBinding;

import views.ViewFinder;

import state.AppOpenState;

import navigation.NavigationClickListener;

import com.valrebex.notepad.journey.mydiary.easynote.DatabaseClasses.DbHandler;
import com.valrebex.notepad.journey.mydiary.easynote.R;
import com.zipoapps.ads.banner.PhShimmerBannerAdView;

import app.listeners.ActivityInsetsMarginListener;

import adapters.NotesAdapter;

import models.FavouriteModel;
import models.Note;

import themes.Theme;
import themes.Themes;

import java.util.ArrayList;

public class FavouritesActivity extends AppCompatActivity {

    public ActivityFavouritesBinding binding;
    public DbHandler dbHandler;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_favourites, null, false);
        // missingId always holds the id being checked, so when a lookup returns null the exception
        // below names that view. The banner and the toolbar layout are only checked for presence
        // and are not kept in the binding.
        int missingId = R.id.banner;
        if ((PhShimmerBannerAdView) ViewFinder.findChildViewById(R.id.banner, root) != null) {
            missingId = R.id.back_button;
            ImageView backButton = (ImageView) ViewFinder.findChildViewById(R.id.back_button, root);
            if (backButton != null) {
                missingId = R.id.favourites_empty_text;
                TextView emptyText = (TextView) ViewFinder.findChildViewById(R.id.favourites_empty_text, root);
                if (emptyText != null) {
                    ConstraintLayout rootLayout = (ConstraintLayout) root;
                    missingId = R.id.recycler;
                    RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.recycler, root);
                    if (recyclerView != null) {
                        missingId = R.id.title_view;
                        TextView titleText = (TextView) ViewFinder.findChildViewById(R.id.title_view, root);
                        if (titleText != null) {
                            missingId = R.id.toolbar_layout;
                            if ((LinearLayout) ViewFinder.findChildViewById(R.id.toolbar_layout, root) != null) {
                                // The root ConstraintLayout is passed twice: once as the binding
                                // root and once as the container that receives the theme
                                // background.
                                binding = new ActivityFavouritesBinding(rootLayout, backButton, emptyText, rootLayout,
                                        recyclerView, titleText);
                                setContentView(rootLayout);
                                ViewCompat.setOnApplyWindowInsetsListener(binding.root, new ActivityInsetsMarginListener(29));
                                UiUtils.setTransparentStatusBar(this);
                                // The theme index comes from the theme_data preferences, with 0
                                // when unset. Only 0 to 44 index Themes.all directly, so a stored
                                // 50 or -1 falls back to Themes.all[0].
                                int theme = getSharedPreferences("theme_data", MODE_PRIVATE).getInt("themeNo", 0);
                                Theme themeObj;
                                if (theme >= 0 && theme < 45) {
                                    themeObj = Themes.all[theme];
                                } else {
                                    themeObj = Themes.all[0];
                                }
                                // If the theme's background drawable cannot be found, theme_0 is
                                // used instead so the screen still gets a background.
                                try {
                                    binding.container.setBackground(getResources().getDrawable(themeObj.backgroundRes));
                                } catch (Resources.NotFoundException e) {
                                    binding.container.setBackground(getResources().getDrawable(R.drawable.theme_0));
                                }
                                // On dark themes the title, back icon and empty message turn
                                // white; light themes keep the layout's colours.
                                if (themeObj.isDark) {
                                    binding.titleText.setTextColor(getResources().getColor(R.color.white));
                                    UiUtils.tintImage(binding.backButton, R.color.white, this);
                                    binding.emptyText.setTextColor(getResources().getColor(R.color.white));
                                }
                                if (getSupportActionBar() != null) {
                                    getSupportActionBar().hide();
                                }
                                binding.backButton.setOnClickListener(new NavigationClickListener(this, 9));
                                // Created last in onCreate. onResume runs after onCreate, and
                                // loadFavourites depends on this handler.
                                dbHandler = new DbHandler(this);
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();
        loadFavourites();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request 100 clears the app-open in-progress flag; any other
        // result leaves it unchanged.
        if(resultCode == RESULT_OK) {
            if (requestCode == 100) {
                AppOpenState.getInstance().inProgress = false;
            }
        }
    }

    public final void loadFavourites() {
        int theme = getSharedPreferences("theme_data", MODE_PRIVATE).getInt("themeNo", 0);
        Theme themeObj;
        if (theme >= 0 && theme < 45) {
            themeObj = Themes.all[theme];
        }
        ArrayList<FavouriteModel> favourites = new ArrayList<>();
        // Reads all favourites rows. Column 0 must parse as an integer id, and column 1 holds the
        // note id as text, which is parsed again below.
        Cursor cursor = dbHandler.getReadableDatabase().rawQuery("SELECT * FROM favourites_table", null);
        // moveToFirst returns false on an empty table, so no model is built and the list stays
        // empty.
        if (cursor.moveToFirst()) {
            do {
                FavouriteModel favourite = new FavouriteModel();
                // A non-numeric value in the first column throws NumberFormatException out of
                // loadFavourites.
                favourite.id = Integer.parseInt(cursor.getString(0));
                favourite.noteId = cursor.getString(1);
                favourites.add(favourite);
            } while (cursor.moveToNext());
        }
        cursor.close();
        if (!favourites.isEmpty()) {
            ArrayList favoriteNotes = new ArrayList<>();
            for (FavouriteModel favourite : favourites) {
                // A favourite whose note was deleted has no note to show.
                Note note = dbHandler.getNoteById(Integer.parseInt(favourite.noteId));
                if (note != null) {
                    favoriteNotes.add(note);
                }
            }
            // Each load builds a new adapter whose refreshData re-runs this method, so the list is
            // rebuilt from the current tables.
            NotesAdapter adapter = new NotesAdapter(this, favoriteNotes) {
                @Override
                public final void refreshData() {
                    loadFavourites();
                }
            };
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            binding.recyclerView.setAdapter(adapter);
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.emptyText.setVisibility(View.GONE);
        } else {
            binding.emptyText.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        }
    }
}
