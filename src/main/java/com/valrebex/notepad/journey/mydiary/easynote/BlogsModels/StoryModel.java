/*
 * Gson model for one story category, binding the JSON keys category and data; StoryCallback caches
 * lists of these and loadStories reads them back.
 */
package com.valrebex.notepad.journey.mydiary.easynote.BlogsModels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StoryModel {
    @SerializedName("category")
    private String category;

    @SerializedName("data")
    private List<StoryDataItem> data;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public List<StoryDataItem> getData() {
        return data;
    }

    public void setData(List<StoryDataItem> data) {
        this.data = data;
    }
}
