/*
 * A plain mutable bean for one coupon's stored state, with a no-argument constructor and a getter
 * and setter for every field. Nothing here checks the values it holds.
 */
package li.yapp.sdk.features.coupon.data.db;

/**
 * A coupon's state stored on the device: whether and when it was used, and when its term started.
 */
public class YLCoupon {
    private String couponId;
    private boolean used;
    private long lastUsedDate;
    private long updatedDate;
    /**
     * The four-argument constructor does not set this, so a new coupon's id stays 0 until setId is
     * called.
     */
    private long id;

    /**
     * Leaves couponId null, used false and the three long fields 0.
     */
    public YLCoupon() {
    }

    public YLCoupon(String couponId, boolean used, long lastUsedDate, long updatedDate) {
        this.couponId = couponId;
        this.used = used;
        this.lastUsedDate = lastUsedDate;
        this.updatedDate = updatedDate;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public boolean getUsed() {
        return used;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    public long getLastUsedDate() {
        return lastUsedDate;
    }

    public void setLastUsedDate(long lastUsedDate) {
        this.lastUsedDate = lastUsedDate;
    }

    public long getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(long updatedDate) {
        this.updatedDate = updatedDate;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
}
