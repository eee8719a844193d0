/*
 * Holds one coupon's use and timing state, and works out from it whether the coupon has ended, how
 * much time is left and the expiry text to show. The fields id, used, lastUsedDate, updatedDate
 * and expiredMessage are serialized. The transient manager, expiration, currentDate, saved and
 * availableToGetNew come back as null, zero or false after deserializing and must be set again.
 * Set currentDate and then call setExpiration, because the remain logic reads currentDate and
 * updatedDate. isEnd, getRemain and getType read expiration directly, so it must be set first.
 * Favorite state goes through the manager's context, either via YLFavorite or via a repository
 * built on each call.
 */
package li.yapp.sdk.features.coupon.domain;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import dagger.hilt.android.EntryPointAccessors;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import li.yapp.sdk.R;
import li.yapp.sdk.core.data.db.OrmaDatabase;
import li.yapp.sdk.di.ApplicationEntryPoint;
import li.yapp.sdk.features.favorite.data.YLFavorite;
import li.yapp.sdk.features.favorite.data.YLFavoriteLocalDataSource;
import li.yapp.sdk.features.favorite.data.YLFavoriteRemoteDataSource;
import li.yapp.sdk.features.favorite.data.YLFavoriteRepository;
import li.yapp.sdk.model.api.YLRetrofitModule;
import li.yapp.sdk.rx.request.RequestCacheObservable;
import li.yapp.sdk.util.YLISO8601Date;

/**
 * Represents a coupon.
 */
public class YLCoupon implements Serializable {
    
    private static final long serialVersionUID = 3054617745428641532L;
    
    public String id;
    public boolean used;
    public long lastUsedDate;
    public long updatedDate;
    /**
     * Reference time in epoch milliseconds against which end, start and remaining time are
     * measured.
     */
    public transient long currentDate;
    /**
     * isAvailable consults this only while the coupon is unsaved.
     */
    public transient boolean availableToGetNew = false;

    public transient YLCouponManager manager;
    public transient YLISO8601Date expiration;
    /**
     * True once the coupon is stored locally; isNew is simply its negation.
     */
    public transient boolean saved;
    
    /**
     * Built by setExpiration. It keeps its previous value when the expiration has no usable form
     * or a remain-type coupon has already ended.
     */
    public String expiredMessage;

    /**
     * Instantiates a new Yl coupon.
     *
     * @param manager         manager
     * @param id              id
     * @param used            used
     * @param lastUsedDate    last used date
     * @param updatedDate     updated date
     * @param saved           saved
     */
    public YLCoupon(YLCouponManager manager, String id, boolean used, long lastUsedDate, long updatedDate, boolean saved) {

        // Neither expiration nor currentDate is set here, so setCurrentDate and setExpiration must
        // follow before any time-based method is called.
        this.manager = manager;

        this.id = id;
        this.used = used;
        this.lastUsedDate = lastUsedDate;
        this.updatedDate = updatedDate;
        this.saved = saved;
    }

    /**
     * Gets expired message.
     *
     * @return the expired message
     */
    public String getExpiredMessage() {
        return expiredMessage;
    }

    /**
     * Get the coupon ID.
     *
     * @return  coupon ID
     */
    public String getId() {
        return id;
    }

    public long getLastUsedDate() {
        return lastUsedDate;
    }

    /**
     * Remaining milliseconds, counted from updatedDate: the allowance from expiration.getRemain()
     * minus the time elapsed up to currentDate, floored at 0. For example, an allowance of
     * 3,600,000 with updatedDate 1,000,000 and currentDate 2,800,000 leaves 3,600,000 - 1,800,000
     * = 1,800,000 ms. Non-remain coupons return 0.
     */
    public long getRemain() {
        if(!expiration.isRemain()){
            return 0;
        }
        long remain = expiration.getRemain() - (currentDate - getUpdatedDate());
        return remain > 0 ? remain : 0;
    }

    /**
     * REMAIN is checked first, so it wins when both tests hold; null when neither holds.
     */
    public Type getType() {
        if (expiration.isRemain()) {
            return Type.REMAIN;
        } else if (expiration.isTerm()) {
            return Type.TERM;
        }
        return null;
    }

    public long getUpdatedDate() {
        return updatedDate;
    }

    /**
     * Determine if the coupon is available: already saved, or new and available to get.
     *
     * @return  true if it is available, false otherwise
     */
    public boolean isAvailable() {
        // A saved coupon always counts as available; an unsaved one only when availableToGetNew is
        // set.
        return !isNew() || isAvailableToGetNew();
    }

    public boolean isAvailableToGetNew() {
        return availableToGetNew;
    }

    /**
     * Determine if the coupon is expired.
     *
     * @return  true if it is expired, false otherwise
     */
    public boolean isEnd() {
        // Checks the forms in the order term, remain, single date. A coupon ends once currentDate
        // reaches the end time (>=), so a currentDate equal to the term's end already counts as
        // ended.
        if(expiration.isTerm()){
            YLISO8601Date to = expiration.getTo();
            if (to != null) {
                return currentDate >= to.getDate().getTime();
            }
        } else if(expiration.isRemain()){
            return getRemain() <= 0;
        } else if(expiration.getDate() != null){
            Date date = expiration.getDate();
            if (date != null) {
                return currentDate >= date.getTime();
            }
        }
        // Any path that finds no end time, such as a term without a to-date or no recognised form,
        // falls through to ended.
        return true;
    }

    /**
     * The repository is built only when the manager's context is an Application or an Activity. It
     * is made fresh for this one call, with a remote source and a local database source.
     */
    public Single<Boolean> isFavorite() {
        Context context = manager.context;
        Application application = null;
        if (context instanceof Application) {
            application = (Application) context;
        } else if (context instanceof Activity) {
            application = ((Activity) context).getApplication();
        }

        YLFavoriteRepository repository = null;
        if (application != null) {
            repository = new YLFavoriteRepository(
                    new YLFavoriteRemoteDataSource(
                            YLRetrofitModule.INSTANCE.provideYLService(application),
                            EntryPointAccessors.fromApplication(manager.context.getApplicationContext(), ApplicationEntryPoint.class).gson()
                    ),
                    new YLFavoriteLocalDataSource(
                            OrmaDatabase.builder(manager.context).build()
                    )
            );
        }
        return repository.isFavorite(id);
    }

    /**
     * Determine if the coupon is favorited.
     *
     * @return  true if it is favorited, false otherwise
     */
    public boolean isFavorited() {
        // Synchronous check through YLFavorite keyed by this coupon's id, unlike the
        // Single-returning isFavorite.
        return YLFavorite.Companion.getInstance(manager.context, id).has();
    }

    public boolean isNew() {
        return !saved;
    }

    /**
     * True when the coupon has ended, or when it is a term coupon whose start is not strictly
     * before currentDate. A start equal to currentDate still counts as out of term.
     */
    public boolean isOutOfTerm() {
        if(isEnd()) return true;
        if(expiration.isTerm()){
            YLISO8601Date from = expiration.getFrom();
            if (from != null) {
                return from.getDate().getTime() < currentDate ? false : true;
            }
        }
        return false;
    }
    /**
     * Determine if the coupon is used.
     *
     * @return  true if it has been used, false otherwise
     */
    public boolean isUsed() {
        return used;
    }

    public void setAvailableToGetNew(boolean availableToGetNew) { this.availableToGetNew = availableToGetNew; }

    /**
     * Resets a used coupon so it can be used again once 12 hours (43,200,000 ms) have passed since
     * lastUsedDate, and only when bit 0 of consumable is clear. An odd value, or an unused coupon,
     * leaves it unchanged. For example, consumable 2 with lastUsedDate 0 passes both tests, so
     * used becomes false.
     */
    public void setConsumable(int consumable){
        if(!isUsed() || (consumable & 1) > 0) return;
        Date date = new Date();
        // The elapsed time is measured against the device clock, not against currentDate.
        if(getLastUsedDate() + (1000 * 60 * 60 * 12) < date.getTime()){
            setUsed(false);
            setLastusedDate(0);
            // currentDate also moves to now, so later remain and end checks use the time of the
            // reset.
            setCurrentDate(date);
        }
    }

    public void setCurrentDate(Date currentDate) {
        setCurrentDate(currentDate.getTime());
    }

    public void setCurrentDate(long currentDate) {
        this.currentDate = currentDate;
    }

    /**
     * Set expiration of this object.
     *
     * @param context     context
     * @param expiration  expiration
     */
    public void setExpiration(Context context, YLISO8601Date expiration) {
        // Stores expiration, then builds expiredMessage in the same form order as isEnd. A term
        // gets both dates as yyyy/MM/dd, remain gets days or hours, minutes and seconds, and a
        // single date gets a full timestamp.
        this.expiration = expiration;
        Locale locale = Locale.JAPAN;
        if (expiration.isTerm()) {
            YLISO8601Date from = expiration.getFrom();
            YLISO8601Date to = expiration.getTo();
            if (from != null && to != null) {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd", locale);
                setExpiredMessage(
                        context.getString(
                                R.string.coupon_remain_term,
                                dateFormat.format(from.getDate()),
                                dateFormat.format(to.getDate())
                        )
                );
            }
        } else if(expiration.isRemain()) {
            // This branch reads currentDate and updatedDate through getRemain, so both must
            // already be set. An ended coupon gets no new message.
            if(!isEnd()){
                // More than one day (86,400,000 ms) shows whole days, truncated, so 1.9 days shows
                // as 1. Exactly 86,400,000 falls to the else branch as 24 h 0 min 0 s.
                if(getRemain() > 24 * 60 * 60 * 1000){
                    long remainDays = getRemain() / (1000 * 60 * 60 * 24);
                    setExpiredMessage(
                            context.getString(
                                    R.string.coupon_remain_days,
                                    (int) remainDays
                            )
                    );
                } else {
                    // Under a day, the time is split into hours, minutes and seconds. For example,
                    // 3,725,000 ms gives 3725 s, which is 1 h, 2 min and 5 s.
                    long remainSeconds = getRemain() / 1000;
                    long hours = remainSeconds / 3600;
                    remainSeconds = remainSeconds % 3600;
                    long minutes = remainSeconds / 60;
                    long seconds = remainSeconds % 60;
                    setExpiredMessage(
                            context.getString(
                                    R.string.coupon_remain_hours,
                                    (int) hours,
                                    (int) minutes,
                                    (int) seconds
                            )
                    );
                }
            }
        } else if(expiration.getDate() != null) {
            Date date = expiration.getDate();
            if (date != null) {
                // Both date and time are shown, formatted with Locale.JAPAN like the term branch.
                SimpleDateFormat dateformat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.JAPAN);
                String formatedDate = dateformat.format(date);
                setExpiredMessage(formatedDate);
            }
        }
    }

    public void setExpiredMessage(String message){
        this.expiredMessage = message;
    }

    /**
     * Add or delete the coupon to/from favorites.
     *
     * @param observable  observable
     * @param favorite    favorite
     */
    public void setFavorite(RequestCacheObservable observable, boolean favorite) {
        // Saves or deletes on the YLFavorite instance for this id, handing it the caller's
        // observable.
        if (favorite) {
            YLFavorite.Companion.getInstance(manager.context, id).save(observable);
        } else {
            YLFavorite.Companion.getInstance(manager.context, id).delete(observable);
        }
    }

    /**
     * Add or delete the coupon to/from favorites.
     *
     * @param favorite  favorite
     */
    public Completable setFavorite(boolean favorite) {
        // Builds the repository the same way as isFavorite, then returns the add or delete
        // Completable, passing true as the second argument to either.
        Context context = manager.context;
        Application application = null;
        if (context instanceof Application) {
            application = (Application) context;
        } else if (context instanceof Activity) {
            application = ((Activity) context).getApplication();
        }

        YLFavoriteRepository repository = null;
        if (application != null) {
            repository = new YLFavoriteRepository(
                    new YLFavoriteRemoteDataSource(
                            YLRetrofitModule.INSTANCE.provideYLService(application),
                            EntryPointAccessors.fromApplication(manager.context.getApplicationContext(), ApplicationEntryPoint.class).gson()
                    ),
                    new YLFavoriteLocalDataSource(
                            OrmaDatabase.builder(manager.context).build()
                    )
            );
        }
        return favorite ?
                repository.addFavorite(id, true) :
                repository.deleteFavorite(id, true);
    }

    public void setLastusedDate(Date lastUsedDate) {
        setLastusedDate(lastUsedDate.getTime());
    }

    public void setLastusedDate(long lastUsedDate) {
        this.lastUsedDate = lastUsedDate;
    }

    public void setManager(YLCouponManager manager){
        this.manager = manager;
    }

    /**
     * Set saved to true.
     */
    public void setSaved() {
        // One-way: nothing in this class sets saved back to false, so a coupon stops being new
        // once this is called.
        saved = true;
    }

    public void setUpdatedDate(Date openDate) {
        setUpdatedDate(openDate.getTime());
    }

    public void setUpdatedDate(long updatedDate) {
        this.updatedDate = updatedDate;
    }

    /**
     * Set used to true or false.
     *
     * @param used  used
     */
    public void setUsed(boolean used) {
        this.used = used;
    }

    /**
     * The expiration kinds that getType reports.
     */
    public enum Type {
        REMAIN,
        TERM,
    }
}
