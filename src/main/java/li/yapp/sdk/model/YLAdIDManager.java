/*
 * Fetches the device's Google advertising ID info once on an IO thread, blocking the caller until
 * it arrives, and serves the ID from memory. A process-wide singleton keeps two states: info is
 * the lookup outcome (null until the first fetch, then present or absent), and _cache_info is what
 * getFromCache reads. getAndRefreshIfNone must run at least once to fill the cache. clear empties
 * only _cache_info, so the next getAndRefreshIfNone refills it from info without fetching again.
 */
package li.yapp.sdk.model;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.common.base.Optional;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.internal.observers.BlockingMultiObserver;
import io.reactivex.internal.operators.observable.ObservableJust;
import io.reactivex.internal.operators.observable.ObservableSingleMaybe;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.NoSuchElementException;
import java.util.Objects;

public class YLAdIDManager {
    private static final String TAG = YLAdIDManager.class.getSimpleName();
    private static YLAdIDManager instance = null;
    private Optional<AdvertisingIdClient.Info> info = null;

    private AdvertisingIdClient.Info _cache_info = null;
    /**
     * Synchronized so concurrent first calls cannot create two instances.
     */
    public static synchronized final YLAdIDManager getInstance() {
        if(instance == null) {
            instance = new YLAdIDManager();
        }
        return instance;
    }

    /**
     * AdID取得用
     * @param context    アプリコンテキスト
     */
    private synchronized void refresh(Context context) {

        Objects.requireNonNull(context, "item is null");
        // The lookup runs on an IO thread because getAdvertisingIdInfo cannot be called on the
        // main thread; the calling thread still waits for it below.
        Observable single = new ObservableJust<>(context)
                .observeOn(Schedulers.io())
                .map(new Function<Context, Optional<AdvertisingIdClient.Info>>() {
                    @Override
                    public Optional<AdvertisingIdClient.Info> apply(Context context) throws Exception {
                        AdvertisingIdClient.Info adInfo = null;
                        try {
                            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                        } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
                            e.getMessage();
                        }
                        // A failed lookup becomes absent rather than an error, so info is then
                        // non-null and getAndRefreshIfNone never retries it.
                        if (adInfo == null) {
                            return Optional.absent();
                        }
                        return Optional.of(adInfo);
                    }
                });
        Maybe maybe = new ObservableSingleMaybe<>(single);
        BlockingMultiObserver observer = new BlockingMultiObserver<>();
        maybe.subscribe(observer);
        // blockingGet waits for the single mapped value; an empty result would come back null,
        // hence the check.
        Object result = observer.blockingGet();
        if (result == null) {
            throw new NoSuchElementException();
        }
        info = (Optional<AdvertisingIdClient.Info>) result;

    }

    public synchronized void clear() {
        _cache_info = null;
    }

    /**
     * 広告IDをメモリ上からオンデマンドで取得。なければ更新を取得して返す。
     * @return 広告IDもしくは空文字(取得失敗)
     */
    public synchronized String getAndRefreshIfNone(Context context) {
        if(info == null) {
            refresh(context);
        }
        if(info.isPresent()) {
            _cache_info = info.get();
        }
        return getFromCache();
    }

    /**
     * キャッシュから広告IDを参照 更新が必要な場合は{@code #getAndRefreshIfNone(Context)}を呼ぶこと
     * @return 広告IDもしくは空文字(取得失敗)
     */
    public synchronized String getFromCache() {
        // The empty string stands for both no ID yet and limited ad tracking being on.
        return _cache_info == null || _cache_info.isLimitAdTrackingEnabled() ? "" : _cache_info.getId();
    }

}
