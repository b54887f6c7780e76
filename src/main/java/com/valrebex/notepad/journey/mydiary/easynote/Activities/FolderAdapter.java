package com.valrebex.notepad.journey.mydiary.easynote.Activities;

import java.util.ArrayList;

import adapters.NotesAdapter;

import themes.Theme;
import themes.Themes;

/**
 * The folder screen's notes adapter. Its refresh reloads through FolderActivity.
 */
public final class FolderAdapter extends NotesAdapter {
    private final FolderActivity folderActivity;

    public FolderAdapter(FolderActivity folderActivity, ArrayList items, FolderActivity folderActivity1, long parseLong) {
        super();
        this.folderActivity = folderActivity;
        this.items = items;
        this.activity = folderActivity1;
        int i = folderActivity1.getSharedPreferences("theme_data", 0).getInt("themeNo", 0);
        Theme themeObj;
        // Theme indices outside 0–44 fall back to entry 0.
        if (i >= 0 && i < 45) {
            themeObj = Themes.all[i];
        } else {
            themeObj = Themes.all[0];
        }
        super.theme = themeObj;
        // The folder value from FolderActivity is stored in folderId.
        super.folderId = parseLong;
    }

    @Override
    public final void refreshData() {
        folderActivity.loadNotes();
    }
}
