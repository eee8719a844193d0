/*
 * Holds one row of the search-history table: the keyword, its last-search time and the row id.
 */
package li.yapp.sdk.features.valvilia.data.db;

/**
 * A free-word search keyword of the ValviLia search, with the time (epoch ms) it was last searched.
 */
public class YLValviLiaSearchHistory {
    private String keyword;
    private long updatedAt;
    /**
     * Zero means no row yet. The relation's upsert only tries an UPDATE for a nonzero id, and the
     * table assigns ids by AUTOINCREMENT on insert.
     */
    private long id;

    /**
     * The no-argument constructor lets the schema fill a row through the setters when it reads a
     * cursor.
     */
    public YLValviLiaSearchHistory() {
    }

    public YLValviLiaSearchHistory(String keyword, long updatedAt) {
        this.keyword = keyword;
        this.updatedAt = updatedAt;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
