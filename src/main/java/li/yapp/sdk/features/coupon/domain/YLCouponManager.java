/*
 * Keeps an in-memory cache of coupons keyed by coupon id, filling it from the local Orma database
 * on a cache miss. Both buildCoupon overloads take the coupon from getCoupon and merge server data
 * into it: open date, reference time, expiration, used state, consumable reset and availability.
 * The cache returns the same object for an id each time, so repeated builds change that one coupon
 * until clear replaces the map. deletesLocalData removes stored rows for the given ids.
 */
package li.yapp.sdk.features.coupon.domain;

import android.content.Context;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.Observable;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import li.yapp.sdk.core.data.db.OrmaDatabase;
import li.yapp.sdk.features.coupon.data.api.YLCouponDetailJSON;
import li.yapp.sdk.features.coupon.data.api.YLCouponJSON;

/**
 * Manages coupons.
 */
public class YLCouponManager {
    
    public Context context;

    /**
     * Every coupon cached here holds this manager; entries stay until clear.
     */
    public Map<String, YLCoupon> coupons = new HashMap<>();

    public OrmaDatabase database;

    /**
     * Instantiates a new Yl coupon manager.
     *
     * @param context context
     */
    public YLCouponManager(Context context) {
        this.context = context;
        // One database instance per manager, used by readAllLocalData and deletesLocalData.
        this.database = OrmaDatabase.builder(context).build();
    }

    /**
     * Passes consumable through without the -1 check of the other overload. Because -1 has bit 0
     * set, setConsumable returns at once for it anyway.
     */
    public YLCoupon buildCoupon(Context context, YLCouponDetailJSON.Feed feed, Date currentDate) {
        YLCoupon coupon = getCoupon(feed.id);

        YLCouponJSON.ParsedCategory category = feed.getParsedCategory(context);

        Long openDate = category.openDate;
        // Only unsaved coupons take their start from the server open date, or from currentDate
        // when there is none. A saved coupon keeps its stored updatedDate, which anchors its
        // remaining time.
        if (coupon.isNew()) {
            if (openDate != null) {
                coupon.setUpdatedDate(openDate);
            } else {
                coupon.setUpdatedDate(currentDate);
            }
        }

        // Must come before setExpiration, because the remain message reads currentDate.
        coupon.setCurrentDate(currentDate);

        coupon.setExpiration(context, category.expiration);

        // Server data can mark a coupon used but never unused here; only setConsumable clears
        // used.
        if(category.used){

            coupon.setUsed(true);

            Long lastUsedDate = category.lastUsedDate;
            if (lastUsedDate != null) {
                coupon.setLastusedDate(lastUsedDate);
            }
        }

        coupon.setConsumable(category.consumable);

        coupon.setAvailableToGetNew(category.available);

        return coupon;
    }

    /**
     * Clears all coupons.
     */
    public void clear() {
        coupons = new HashMap<>();
    }

    /**
     * Deletes local data.
     *
     * @return Completable
     */
    public Completable deletesLocalData(List<String> idList) {
        new StringBuilder().append("[deletesLocalData] idList=").append(idList);
        // Rejects a null list before the stream is built.
        Objects.requireNonNull(idList, "source is null");
        // Looks up and deletes each id in turn; an id with no stored row completes without a
        // delete.
        return Observable.fromIterable(idList).flatMapCompletable(id -> {

            li.yapp.sdk.features.coupon.data.db.YLCoupon localCoupon =
                    database.relationOfYLCoupon().selector()
                            .couponIdEq(id).get(0);
            if (localCoupon != null) {
                // 存在するものだけ削除
                database.relationOfYLCoupon().deleter().couponIdEq(id).execute();
            }
            return Completable.complete();
        });
    }

    /**
     * Returns the coupon with a specified coupon ID. If there is no such coupon, it creates it.
     *
     * @param couponId  coupon ID
     *
     * @return coupon
     */
    public YLCoupon getCoupon(String couponId) {

        // On a miss it loads and converts every stored row, blocking, but caches only the
        // requested coupon. If none matches, a new unsaved coupon with zero dates is cached, and
        // later calls return that same object.
        if (!coupons.containsKey(couponId)) {


            List<li.yapp.sdk.features.coupon.data.db.YLCoupon> localList = readAllLocalData().blockingGet();

            Map<String, YLCoupon> map = new HashMap<>();
            for (li.yapp.sdk.features.coupon.data.db.YLCoupon local : localList) {
                // Duplicate coupon ids in storage collapse to the last row read.
                map.put(local.getCouponId(), convert(local));
            }
            if (map.containsKey(couponId)) {
                coupons.put(couponId, map.get(couponId));
            } else {
                coupons.put(couponId, new YLCoupon(this, couponId, false, 0, 0, false));
            }
        }

        return coupons.get(couponId);
    }

    /**
     * The stored state as a coupon of this manager; a stored coupon counts as saved.
     */
    private YLCoupon convert(li.yapp.sdk.features.coupon.data.db.YLCoupon local) {
        return new YLCoupon(this, local.getCouponId(), local.getUsed(), local.getLastUsedDate(), local.getUpdatedDate(), true);
    }

    /**
     * Returns a List of stored coupons.
     *
     * @return list
     */
    public Single<List<li.yapp.sdk.features.coupon.data.db.YLCoupon>> readAllLocalData() {
        // The query runs when this method is called, not on subscription, because its result is
        // handed to Single.just.
        return Single.just(database.relationOfYLCoupon().selector().toList());
    }

    /**
     * Same merge as the detail-feed overload, except that expiration is applied only when present
     * and a consumable of -1 is skipped.
     */
    public YLCoupon buildCoupon(Context context, YLCouponJSON.Entry entry, Date currentDate) {
        YLCoupon coupon = getCoupon(entry.id);
        YLCouponJSON.ParsedCategory category = entry.getParsedCategory(context);
        Long openDate = category.openDate;
        if (coupon.isNew()) {
            if (openDate != null) {
                coupon.setUpdatedDate(openDate);
            } else {
                coupon.setUpdatedDate(currentDate);
            }
        }
        coupon.setCurrentDate(currentDate);

        // When skipped, any expiration from an earlier build stays on the cached object.
        if (category.expiration != null) {
            coupon.setExpiration(context, category.expiration);
        }

        if(category.used){

            coupon.setUsed(true);

            Long lastUsedDate = category.lastUsedDate;
            if (lastUsedDate != null) {
                coupon.setLastusedDate(lastUsedDate);
            }
        }

        int consumable = category.consumable;
        if (consumable != -1) {
            coupon.setConsumable(consumable);
        }

        coupon.setAvailableToGetNew(category.available);

        return coupon;
    }
}
