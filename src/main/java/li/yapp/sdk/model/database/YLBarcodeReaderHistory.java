/*
 * Holds one barcode history row with getters and setters; YLBarcodeReaderHistory_Deleter filters
 * on the same three fields.
 */
package li.yapp.sdk.model.database;

/**
 * A value read by the barcode reader (result), kept per reader screen (completion).
 */
public class YLBarcodeReaderHistory {
    private String completion;
    private String result;
    /**
     * Stays 0 until setId is called; the two-argument constructor leaves it unset.
     */
    private long id;

    /**
     * Leaves every field unset: both strings are null and id is 0.
     */
    public YLBarcodeReaderHistory() {
    }

    public YLBarcodeReaderHistory(String completion, String result) {
        this.completion = completion;
        this.result = result;
    }

    public String getCompletion() {
        return completion;
    }

    public void setCompletion(String completion) {
        this.completion = completion;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
