/*
 * Gson model for one quote. heading is bound to the JSON key heading, while id and CategoryName
 * bind by their field names.
 */
package com.valrebex.notepad.journey.mydiary.easynote.BlogsModels;

import com.google.gson.annotations.SerializedName;

public class QuotesDataItem {
    @SerializedName("heading")
    private String heading;

    private int id;

    /**
     * This field is package-private, unlike the others, and Gson fills it by reflection all the
     * same.
     */
    String CategoryName;



    public String getCategoryName() {
        return CategoryName;
    }

    public void setCategoryName(String categoryName) {
        CategoryName = categoryName;
    }
    public String getHeading() {
        return heading;
    }

    public int getId() {
        return id;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public void setId(int id) {
        this.id = id;
    }

}
