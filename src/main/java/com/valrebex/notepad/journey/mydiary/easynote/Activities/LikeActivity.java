/*
 * Shows a list of favourites saved in local SQLite tables: quotes or stories, chosen by the intent
 * extra "check". onCreate binds the layout and applies the theme stored in the "theme_data"
 * preferences. It then records the mode in listMode and calls loadQuotes or loadStories. Each
 * loader reads every row of its table into model objects and puts a new adapter on the recycler.
 * onResume repeats that load, so the list is rebuilt each time the screen comes back to the
 * foreground.
 */
package com.valrebex.notepad.journey.mydiary.easynote.Activities;

import app.util.UiUtils;

import bindings.ListScreenBinding;

import androidx.core.view.ViewCompat;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrebex.notepad.journey.mydiary.easynote.R;
import com.valrebex.notepad.journey.mydiary.easynote.BlogsModels.QuotesDataItem;
import com.valrebex.notepad.journey.mydiary.easynote.BlogsModels.StoryDataItem;
import com.valrebex.notepad.journey.mydiary.easynote.DatabaseClasses.FavouriteQuotesDb;
import com.valrebex.notepad.journey.mydiary.easynote.DatabaseClasses.FavouriteStoryDb;
import com.zipoapps.ads.banner.PhShimmerBannerAdView;

import java.util.ArrayList;

import app.ui.ClickDispatcher;

import views.ViewFinder;

import app.listeners.ActivityInsetsMarginListener;

import adapters.DiaryAdapter;
import adapters.FavouriteQuotesAdapter;

import themes.Theme;
import themes.Themes;

public class LikeActivity extends AppCompatActivity {
    /**
     * Value of the "check" extra. 1 selects favourite quotes. Any other value selects saved
     * stories, including the -1 read when the extra is missing.
     */
    public int listMode;
    public static final int DEFAULT_THEME = 0;
    /**
     * Set once in onCreate, with rootLayout filling both its root slot and its background slot.
     */
    public ListScreenBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bind the layout's views; a missing required view ends in the exception below
        View rootView = getLayoutInflater().inflate(R.layout.activity_like, null, false);
        // missingId is updated before each lookup, so the exception after the nested checks names
        // the first view not found. If the recycler is absent, for example, it names
        // R.id.recycler. The banner and toolbar are only checked for presence and are not kept.
        int missingId = R.id.banner;
        if ((PhShimmerBannerAdView) ViewFinder.findChildViewById(R.id.banner, rootView) != null) {
            missingId = R.id.back_button;
            ImageView backButton = (ImageView) ViewFinder.findChildViewById(R.id.back_button, rootView);
            if (backButton != null) {
                ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                missingId = R.id.recycler;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.recycler, rootView);
                if (recyclerView != null) {
                    missingId = R.id.title_view;
                    TextView titleText = (TextView) ViewFinder.findChildViewById(R.id.title_view, rootView);
                    if (titleText != null) {
                        missingId = R.id.toolbar_layout;
                        if ((Toolbar) ViewFinder.findChildViewById(R.id.toolbar_layout, rootView) != null) {
                            binding = new ListScreenBinding(rootLayout, backButton, rootLayout, recyclerView, titleText);
                            setContentView(rootLayout);
                            ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout, new ActivityInsetsMarginListener(3));
                            SharedPreferences pref = getSharedPreferences("theme_data", Context.MODE_PRIVATE);
                            int themeNo = pref.getInt("themeNo",DEFAULT_THEME);
                            Theme theme;
                            // A stored theme index outside 0..44 falls back to entry DEFAULT_THEME
                            // (0); a stored 50, for example, shows Themes.all[0].
                            if (themeNo>=0 && themeNo<=44){
                                theme = Themes.all[themeNo];
                            }
                            else{
                                theme = Themes.all[DEFAULT_THEME];
                            }
                            // backgroundLayout is the root layout itself, so the theme image
                            // covers the whole screen.
                            binding.backgroundLayout.setBackgroundResource(theme.backgroundRes);

                            UiUtils.setTransparentStatusBar(LikeActivity.this);

                            // Light themes keep the back icon and title colours from the layout;
                            // only dark ones switch both to white.
                            if (theme.isDark) {
                                UiUtils.tintImage(binding.backButton, R.color.white);
                                binding.titleText.setTextColor(getResources().getColor(R.color.white));
                            }
                            binding.backButton.setOnClickListener(new ClickDispatcher(this, 8));
                            listMode = getIntent().getIntExtra("check",-1);

                            // Only the stories branch sets a title here, so in quotes mode the
                            // title keeps the layout's own text.
                            if (listMode==1){
                                loadQuotes();
                            }
                            else{
                                loadStories();
                                binding.titleText.setText(R.string.saved_story);
                            }
                            return;
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Rows map by column position: column 0 is read as text and parsed into the id, 1 becomes the
     * heading and 2 the category name. A non-numeric id throws NumberFormatException. On an empty
     * table moveToFirst returns false, so the adapter gets an empty list.
     */
    public final void loadQuotes() {
        FavouriteQuotesDb favouriteQuotesDb = new FavouriteQuotesDb(this);
        ArrayList<QuotesDataItem> data = new ArrayList<>();
        SQLiteDatabase db = favouriteQuotesDb.getReadableDatabase();
        Cursor cursor;
        cursor = db.rawQuery("SELECT * FROM favourite",null);
        if(cursor.moveToFirst()){
            do{
                QuotesDataItem quote = new QuotesDataItem();
                quote.setId(Integer.parseInt(cursor.getString(0)));
                quote.setHeading(cursor.getString(1));
                quote.setCategoryName(cursor.getString(2));
                data.add(quote);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the open database helper. Its refreshData hook calls loadQuotes
        // again, which rereads the table and replaces this adapter with a new one.
        binding.recyclerView.setAdapter(new FavouriteQuotesAdapter(this,data, favouriteQuotesDb, null) {
            @Override
            public final void refreshData() {
                loadQuotes();
            }
        });
    }

    /**
     * Uses the same positional mapping as loadQuotes, with column 2 as the image value. The helper
     * is closed once the rows are read, so DiaryAdapter works from the list alone.
     */
    public final void loadStories() {
        FavouriteStoryDb favouriteStoryDb = new FavouriteStoryDb(this);
        ArrayList<StoryDataItem> data = new ArrayList<>();
        SQLiteDatabase db = favouriteStoryDb.getReadableDatabase();
        Cursor cursor;
        cursor = db.rawQuery("SELECT * FROM favourite_story",null);
        if(cursor.moveToFirst()){
            do{
                StoryDataItem story = new StoryDataItem();
                story.setId(Integer.parseInt(cursor.getString(0)));
                story.setHeading(cursor.getString(1));
                story.setImage(cursor.getString(2));
                data.add(story);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        favouriteStoryDb.close();
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new DiaryAdapter(this,data));
    }

    @Override
    public final void onResume() {
        // onResume also runs right after onCreate, so on first start the chosen table is read a
        // second time. Later calls pick up favourites changed on other screens.
        super.onResume();
        if (listMode==1){
            loadQuotes();
        }
        else{
            loadStories();
            binding.titleText.setText(R.string.saved_story);
        }
    }
}
