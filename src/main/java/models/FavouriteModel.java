/*
 * Plain mutable holder for one favourites row, filled through its two setters.
 */
package models;

/** One row of favourites_table (DbHandler). */
public class FavouriteModel {
    public int id;
    public String noteId;

    public void setFav_id(int id) { this.id = id; }
    public void setNote_id(String noteId) { this.noteId = noteId; }
}
