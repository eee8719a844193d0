/*
 * Plain model object for one YLSearchBarHistory row, holding a url, a keyword and a numeric id
 * that the schema maps to table columns.
 */
package li.yapp.sdk.model.database;

/**
 * A keyword typed into a search bar, kept per search URL.
 */
public class YLSearchBarHistory {
    private String url;
    private String keyword;
    /**
     * Stays 0 until set; upsertWithoutTransaction treats 0 as having no stored row and inserts
     * instead of updating.
     */
    private long id;

    public YLSearchBarHistory() {
    }

    public YLSearchBarHistory(String url, String keyword) {
        this.url = url;
        this.keyword = keyword;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
