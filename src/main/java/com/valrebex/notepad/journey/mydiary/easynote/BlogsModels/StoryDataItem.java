/*
 * Gson model for one story. The three annotated fields map the JSON keys heading, body and image.
 * id has no annotation, so Gson fills it from a key named id when one is present and leaves it 0
 * otherwise.
 */
package com.valrebex.notepad.journey.mydiary.easynote.BlogsModels;

import com.google.gson.annotations.SerializedName;

/**
 * One story inside a StoryModel category. body is HTML; image is the bare name of the story's
 * picture on the content server (images/&lt;image&gt;.webp).
 */
public class StoryDataItem {
    @SerializedName("heading")
    private String heading;
    @SerializedName("body")
    private String body;
    @SerializedName("image")
    private String image;
    /**
     * Not serialized under another name; a story without this key gets id 0.
     */
    private int id;

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
