/*
 * Mutable holder for one attachment row, filled through setters named after the database columns;
 * unset fields keep Java's defaults.
 */
package models;

/** One row of other_views_table (DbHandler): an image or a recording attached to a note. */
public class NoteAttachment {
    public int id;
    /** resource_id column: the layout id of the editor row that shows the attachment. */
    public int resourceId;
    public String noteId;
    /** An image file name in filesDir, or Base64 image data. */
    public String image;
    public String recName;
    public String recPath;
    public String imgDesc;
    public String recordingDesc;

    public void setId(int id) { this.id = id; }
    /**
     * The setter names follow the columns, not the fields: setResources_id fills resourceId, and
     * setRecord_desc fills recordingDesc.
     */
    public void setResources_id(int resourceId) { this.resourceId = resourceId; }
    public void setNote_id(String noteId) { this.noteId = noteId; }
    public void setImage(String image) { this.image = image; }
    public void setRecord_name(String recName) { this.recName = recName; }
    public void setRecord_path(String recPath) { this.recPath = recPath; }
    public void setImage_desc(String imgDesc) { this.imgDesc = imgDesc; }
    public void setRecord_desc(String recordingDesc) { this.recordingDesc = recordingDesc; }
}
