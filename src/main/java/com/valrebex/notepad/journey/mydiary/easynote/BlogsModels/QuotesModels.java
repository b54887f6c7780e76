/*
 * Gson model for one quote category. It binds the JSON keys category, image and data, where data
 * holds that category's QuotesDataItem entries. Gson leaves any of these null when the key is
 * absent.
 */
package com.valrebex.notepad.journey.mydiary.easynote.BlogsModels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuotesModels {
    @SerializedName("category")
    private String category;

    @SerializedName("image")
    private String image;

    @SerializedName("data")
    private List<QuotesDataItem> data;

    public String getCategory() {
        return category;
    }

    public String getImage() {
        return image;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setData(List<QuotesDataItem> data) {
        this.data = data;
    }

    public List<QuotesDataItem> getData() {
        return data;
    }


}
