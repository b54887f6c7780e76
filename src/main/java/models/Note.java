/*
 * Mutable data holder for one note row, filled column by column through setters named after the
 * database columns, while the fields carry shorter names. It has no logic. Every field keeps
 * Java's default (null, 0 or 0L) until its setter is called, so a half-filled instance reads 0 for
 * gravity (start) and for isDark (dark icons) rather than -1.
 */
package models;

/**
 * One row of notes_table (DbHandler). FolderHelper also returns folder_table rows in it: then
 * {@link #id} and {@link #folderId} are the folder's id, {@link #title} and {@link #folderName}
 * its name, and {@link #timestamp} its creation time in millis.
 */
public class Note {
    public int id;
    public String title;
    /** description column: the note's text (HTML from the editor). */
    public String content;
    /** date column, as the editor formats it. */
    public String date;
    public String time;
    /** mood column: the drawable id of the chosen mood icon. */
    public int mood;
    public String folderName;
    public long folderId;
    /** gravity column: -1 none, 0 start, 1 centre, 2 end. */
    public int gravity;
    public int textColor;
    public String fontName;
    /** background_color column: a file name in filesDir, or Base64 image data. */
    public String background;
    /** isDark column: the icon style, -1 theme default, 0 dark icons, 1 light icons. */
    public int isDark;
    /** long_date column: the note's date in millis. */
    public long longDate;
    /** folder_table.timestamp: when the folder was made, in millis. */
    public long timestamp;

    public void setId(int id) { this.id = id; }
    public void setTitle(String title) { this.title = title; }
    /**
     * setDescription writes the content field, so the description column and content are one value
     * under two names.
     */
    public void setDescription(String description) { this.content = description; }
    public void setDate(String date) { this.date = date; }
    public void setTime(String time) { this.time = time; }
    public void setMood(int mood) { this.mood = mood; }
    public void setFolder_name(String folderName) { this.folderName = folderName; }
    public String getFolder_name() { return folderName; }
    public void setFolder_id(long folderId) { this.folderId = folderId; }
    public long getFolder_id() { return folderId; }
    public void setGravity(int gravity) { this.gravity = gravity; }
    public int getGravity() { return gravity; }
    public void setTextcolor(int textColor) { this.textColor = textColor; }
    public int getTextColor() { return textColor; }
    public void setFontname(String fontName) { this.fontName = fontName; }
    /**
     * setBackground_color fills the background field, which holds a file name or image data, not a
     * colour.
     */
    public void setBackground_color(String background) { this.background = background; }
    public void setIsDark(int isDark) { this.isDark = isDark; }
    public void setLong_date(long longDate) { this.longDate = longDate; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
}
