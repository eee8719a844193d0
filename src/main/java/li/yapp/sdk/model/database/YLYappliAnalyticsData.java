/*
 * Holds one analytics record as plain fields: a JSON payload, a timestamp kept as text, and a
 * numeric id.
 */
package li.yapp.sdk.model.database;

/**
 * An analytics event waiting to be sent: its data as JSON and the time it was recorded.
 */
public class YLYappliAnalyticsData {
    private String dataJson;
    private String timestamp;
    /**
     * Stays 0 until it is set; YLYappliAnalyticsData_Relation's upsert treats 0 as having no
     * stored row and goes straight to an insert.
     */
    private long id;

    public YLYappliAnalyticsData() {
    }

    public String getDataJson() {
        return dataJson;
    }

    public void setDataJson(String dataJson) {
        this.dataJson = dataJson;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
