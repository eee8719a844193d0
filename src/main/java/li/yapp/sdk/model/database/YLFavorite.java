/*
 * Plain holder for one favorite row, read and written field by field by the YLFavorite schema
 * through these getters and setters.
 */
package li.yapp.sdk.model.database;

/**
 * A favorite entry stored on the device: the entry id and when it was added (ISO 8601 text).
 */
public class YLFavorite {
    private String entryId;
    private String updatedAt;
    /**
     * Row key. It is 0 until the model is read from the database, and the relation's upsert always
     * inserts a new row while it is 0.
     */
    private long id;

    public YLFavorite() {
    }

    public YLFavorite(String entryId, String updatedAt) {
        this.entryId = entryId;
        this.updatedAt = updatedAt;
    }

    public String getEntryId() {
        return entryId;
    }

    public void setEntryId(String entryId) {
        this.entryId = entryId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
