/*
 * Notes adapter for FolderActivity that takes its theme from saved preferences and reloads through
 * the activity when its data changes.
 */
package com.valrebex.notepad.journey.mydiary.easynote.Activities;

import java.util.ArrayList;

import adapters.NotesAdapter;

import themes.Theme;
import themes.Themes;

public final class FolderAdapter extends NotesAdapter {
    private final FolderActivity folderActivity;

    public FolderAdapter(FolderActivity folderActivity, ArrayList items, FolderActivity activity, long folderId) {
        super();
        this.folderActivity = folderActivity;
        this.items = items;
        this.activity = activity;
        int themeNo = activity.getSharedPreferences("theme_data", 0).getInt("themeNo", 0);
        Theme themeObj;
        // Stored indices outside 0 to 44 fall back to the first theme.
        if (themeNo >= 0 && themeNo < 45) {
            themeObj = Themes.all[themeNo];
        } else {
            themeObj = Themes.all[0];
        }
        super.theme = themeObj;
        // The folder value from FolderActivity is stored in folderId.
        super.folderId = folderId;
    }

    @Override
    public final void refreshData() {
        // loadNotes installs a new adapter, so this one is replaced after the call.
        folderActivity.loadNotes();
    }
}
