/*
 * Plain data holder for one search-history row, with a getter and a setter per field and nothing
 * else.
 */
package li.yapp.sdk.features.news.data.db;

/**
 * A search-history row of the news (PR) search screen: the result the user opened, kept per search URL.
 */
public class YLPrSearchHistory {
    /** The search URL the history belongs to. */
    private String url;
    private String title;
    private String imageURL;
    /** The result's link as JSON, or null. */
    private String link;
    /**
     * Neither constructor sets id, so it stays 0 until setId is called.
     */
    private int id;

    /**
     * Leaves every string field null and id at 0; the values come later through the setters.
     */
    public YLPrSearchHistory() {
    }

    /**
     * Fills the four data fields as given, without checks; null is accepted for any of them.
     */
    public YLPrSearchHistory(String url, String title, String imageURL, String link) {
        this.url = url;
        this.title = title;
        this.imageURL = imageURL;
        this.link = link;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
