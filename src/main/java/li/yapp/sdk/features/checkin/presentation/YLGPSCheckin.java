/*
 * Runs a location-based shop check-in as a chain of dialogs on the given activity. startCheckin
 * shows the GPS dialog, and its permission callback checks the permission and providers, requests
 * GPS and network updates, and arms a 30-second timeout. The first fix more accurate than 500 m
 * requests check-in candidates for shopId with its coordinates. The response opens a shop list, a
 * chosen shop opens the check-in dialog, and completing that passes the shop's URL to the router.
 * locationManager and timeoutSubscription are shared so the fix, the timeout and the GPS dialog's
 * close callback can each end the pending work.
 */
package li.yapp.sdk.features.checkin.presentation;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;

import dagger.hilt.EntryPoints;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import java.util.concurrent.TimeUnit;

import li.yapp.sdk.R;
import li.yapp.sdk.analytics.YLAnalytics;
import li.yapp.sdk.core.presentation.Router;
import li.yapp.sdk.di.ApplicationEntryPoint;
import li.yapp.sdk.features.checkin.presentation.view.YLCheckinDialog;
import li.yapp.sdk.features.checkin.presentation.view.YLCheckinErrorDialog;
import li.yapp.sdk.features.checkin.presentation.view.YLGPSDialog;
import li.yapp.sdk.features.checkin.presentation.view.YLShopListDialog;
import li.yapp.sdk.interfaces.YLProgressDialogInterface;
import li.yapp.sdk.model.gson.YLAnalyticsEvent;
import li.yapp.sdk.model.gson.fragmented.YLGPSCheckinJSON;
import li.yapp.sdk.rx.request.RequestCacheObservable;
import li.yapp.sdk.rx.request.RequestObservable;
import li.yapp.sdk.util.YLAPIUtil;
import li.yapp.sdk.util.YLGsonUtil;

import okhttp3.Request;
import okhttp3.Response;

public class YLGPSCheckin {

    /**
     * Fragment tags for the dialogs. Each show path first removes any fragment under the same tag,
     * so one dialog of each kind is added at a time.
     */
    private static final String DIALOG_FRAGMENT_GPS = "YLGPSDialogFragment";

    private static final String DIALOG_FRAGMENT_SHOP = "YLShopListDialogFragment";

    private static final String DIALOG_FRAGMENT_CHECKIN = "YLCheckinDialogFragment";

    private static final String DIALOG_FRAGMENT_CHECKIN_ERROR = "YLCheckinErrorDialogFragment";

    /**
     * Delay for the Observable.timer that reports a GPS error if no usable fix arrives.
     */
    private static final long TIMEOUT_SECOND = 30L;

    /**
     * Fixes whose accuracy radius in meters is 500 or more are ignored. For example, a 1200 m
     * network fix keeps waiting, while a 35 m GPS fix proceeds.
     */
    private static final float LOCATION_ACCURACY_THRESHOLD = 500.0f;

    /**
     * Minimum time and distance between updates, handed to requestLocationUpdates for both
     * providers.
     */
    private static final long LOCATION_UPDATE_TIME_MS = 1000;

    private static final float LOCATION_UPDATE_DISTANCE_M = 100.0f;

    /**
     * Every dialog and string lookup goes through this activity, so it must be non-null for almost
     * every path.
     */
    public FragmentActivity activity;
    public Router           router;
    public RequestCacheObservable requestCacheObservable;

    /**
     * Used as the last path segment of the check-in API. A null value ends the flow with a
     * connection error once a fix arrives.
     */
    public String shopId;

    /**
     * Set only after permission is granted. The location listener and the close listener read it
     * to remove updates.
     */
    public LocationManager locationManager = null;

    /**
     * 30 秒後にタイムアウト処理を行うサブスクリプション
     */
    public Disposable timeoutSubscription = null;

    public YLGPSCheckin(FragmentActivity activity, String shopId) {
        this.activity = activity;
        this.shopId = shopId;

        // Application ComponentのEntryPointを取得
        router = EntryPoints.get(activity.getApplicationContext(), ApplicationEntryPoint.class).router();
        // Both dependencies come from the application-level Hilt entry point, since this class is
        // built directly rather than injected.
        requestCacheObservable = EntryPoints.get(activity.getApplicationContext(), ApplicationEntryPoint.class).requestCacheObservable();
    }

    /**
     * チェックイン開始<br>
     * 位置情報のアクセス許可を確認するダイアログを表示する
     *
     */
    public void startCheckin() {

        // Any GPS dialog still present from an earlier attempt is removed before a new one is
        // shown. The new dialog's permission and close callbacks drive the rest of the flow.
        FragmentManager fragmentManager = activity.getSupportFragmentManager();

        // すでにGPSDialogが表示されている場合は削除
        Fragment fragment = fragmentManager.findFragmentByTag(DIALOG_FRAGMENT_GPS);

        if (fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commit();
        }

        // GPSチェックイン前のダイアログ表示処理
        YLGPSDialog dialog = YLGPSDialog.Companion.newInstance(activity.getString(R.string.checkin_dialog_shop_search));
        dialog.setRequestPermissionListener(permissionListener);
        dialog.setDialogCloseListener(dialogCloseListener);
        dialog.show(fragmentManager, DIALOG_FRAGMENT_GPS);

    }

    /**
     * Only a granted result starts location work. A denial just dismisses the GPS dialog.
     */
    public YLGPSDialog.OnRequestPermissionListener permissionListener = new YLGPSDialog.OnRequestPermissionListener() {
        @Override
        public void onRequestPermissionFinished(boolean permissionResult) {

            // アクセス許可を承認された場合
            if (permissionResult) {

                // 現在地の取得処理
                if (activity == null) {
                    showGpsError();
                    dismissGpsDialog();
                    return;
                }

                // アクセス許可確認
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // 失敗
                    showGpsError();
                    dismissGpsDialog();
                    return;
                }

                // The field is assigned before the null check, so it may hold null after a failed
                // lookup. The listeners check for that.
                LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
                YLGPSCheckin.this.locationManager = locationManager;
                if (locationManager == null) {
                    // 失敗
                    showGpsError();
                    dismissGpsDialog();
                    return;
                }

                // GPS、ネットワークいずれの設定も無効な場合のみ、GPS設定ダイアログを表示する
                boolean isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
                boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

                // The settings button opens the system location settings screen. The cancel button
                // gets no action, and the flow ends here.
                if (!isGpsEnabled && !isNetworkEnabled) {
                    View.OnClickListener settingsListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            activity.startActivity(intent);
                        }
                    };

                    showErrorDialog(null,
                            activity.getString(R.string.checkin_dialog_gps_setting_error),
                            activity.getString(R.string.checkin_dialog_settings),
                            settingsListener,
                            activity.getString(R.string.checkin_dialog_cancel),
                            null);

                    // GPSダイアログを非表示
                    dismissGpsDialog();
                    return;
                }

                // GPSの取得開始
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                        LOCATION_UPDATE_TIME_MS,
                        LOCATION_UPDATE_DISTANCE_M,
                        locationListener);
                // Both providers report to the same listener, so whichever first delivers a fix
                // under the accuracy threshold wins. A single removeUpdates call on that listener
                // stops both.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                        LOCATION_UPDATE_TIME_MS,
                        LOCATION_UPDATE_DISTANCE_M,
                        locationListener);
                // 一定時間内に取得できなかった場合のタイムアウト処理を設定する
                timeoutSubscription = Observable.timer(TIMEOUT_SECOND, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // The timer fires once, on the main thread, after 30 s. A fix or the
                        // dialog closing disposes the subscription first, so this error is shown
                        // only when neither happened.
                        if (timeoutSubscription != null && !timeoutSubscription.isDisposed()) {
                            // タイムアウト時の処理
                            timeoutSubscription.dispose();
                            // 位置情報の取得に失敗しました
                            showGpsError();
                            dismissGpsDialog();
                        }
                    }
                }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer());
            }
            // アクセス許可を拒否された場合
            else {
                // ダイアログを非表示
                dismissGpsDialog();
            }

        }
    };

    /**
     * GPSダイアログの非表示処理
     */
    public final void dismissGpsDialog() {

        // Does nothing when no fragment exists under the GPS tag, or when the fragment there is
        // not a YLGPSDialog.
        FragmentManager fragmentManager = activity.getSupportFragmentManager();

        Fragment fragment = fragmentManager.findFragmentByTag(DIALOG_FRAGMENT_GPS);
        if (fragment != null && fragment instanceof YLGPSDialog) {
            YLGPSDialog dialog = (YLGPSDialog) fragment;
            dialog.dismiss();
        }
    }

    /**
     * GPSダイアログのクローズ時の処理
     */
    public YLGPSDialog.OnDialogCloseListener dialogCloseListener = new YLGPSDialog.OnDialogCloseListener() {
        @Override
        public void onDialogClosed() {

            // Each step checks for null first, so this runs whether or not updates and the timeout
            // were ever started.
            if (locationManager != null)
                locationManager.removeUpdates(locationListener);

            // タイムアウトの処理のサブスクライブを解除
            if (timeoutSubscription != null && !timeoutSubscription.isDisposed()) {
                timeoutSubscription.dispose();
            }

        }
    };

    public LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {

            // 精度が一定値以上でない場合は何もしない
            if (location.getAccuracy() < LOCATION_ACCURACY_THRESHOLD) {

                // locationManager の削除
                if (locationManager != null)
                    locationManager.removeUpdates(this);

                // タイムアウトの処理のサブスクライブを解除
                if (timeoutSubscription != null && !timeoutSubscription.isDisposed()) {
                    timeoutSubscription.dispose();
                }

                // 現在地の取得ができたので、チェックイン候補を取得する
                if (shopId == null) {
                    showConnectionError();
                    dismissGpsDialog();
                } else {
                    // APIのエンドポイントを取得する
                    YLAPIUtil.Endpoint endpoint = YLAPIUtil.endpoint(activity);

                    Uri uri = new Uri.Builder()
                            .scheme(endpoint.getScheme())
                            .encodedAuthority(endpoint.getHost() + ":" + endpoint.getPort())
                            .path("/api/tab/shop/checkin/" + shopId)
                            .appendQueryParameter("latitude", String.valueOf(location.getLatitude()))
                            .appendQueryParameter("longitude", String.valueOf(location.getLongitude()))
                            .build();

                    // An empty scheme or path aborts with a connection error instead of sending
                    // the request.
                    if(TextUtils.isEmpty(uri.getScheme()) || TextUtils.isEmpty(uri.getPath())) {
                        showConnectionError();
                        dismissGpsDialog();
                    } else {
                        // The parsed response goes to checkinListConsumer and any failure goes to
                        // checkinListErrorConsumer. progressDialogInterface supplies the cached
                        // request call.
                        new RequestObservable<>(uri.toString(),
                                YLGPSCheckinJSON.class,
                                checkinListConsumer,
                                checkinListErrorConsumer).request(progressDialogInterface,
                                null);
                    }
                }
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            // ステータスが変更された際の処理
        }

        @Override
        public void onProviderEnabled(String provider) {
            // プロバイダが有効になった場合の処理
        }

        @Override
        public void onProviderDisabled(String provider) {
            // プロバイダが無効になった場合の処理
        }
    };

    /**
     * A null entry is ignored. An entry without a transition shows a check-in error. Otherwise any
     * earlier check-in dialog is replaced by one showing the shop title and its link target.
     */
    public YLShopListDialog.OnShopEntrySelectedListener shopEntrySelectedListener = new YLShopListDialog.OnShopEntrySelectedListener() {
        @Override
        public void onShopEntrySelected(YLGPSCheckinJSON.Entry shopEntry) {

            // ショップ選択時のアナリティクス送信
            if (shopEntry != null) {
                sendAnalyticsIfNeeded(shopEntry.analytics);
            }

            // チェックイン処理を行う
            if (shopEntry != null) {

                if (shopEntry.transition == null) {
                    // チェックインエラー
                    showErrorDialog(null,
                            activity.getString(R.string.checkin_dialog_checkin_error),
                            activity.getString(R.string.checkin_dialog_ok),
                            null,
                            null,
                            null);

                } else {

                    FragmentManager fragmentManager = activity.getSupportFragmentManager();

                    // すでにCheckinDialogFragmentが表示されている場合は削除
                    Fragment fragment = fragmentManager.findFragmentByTag(DIALOG_FRAGMENT_CHECKIN);

                    if (fragment != null) {
                        fragmentManager.beginTransaction().remove(fragment).commit();
                    }

                    String title = shopEntry.title;
                    String message = activity.getString(R.string.checkin_dialog_checkin_complete);
                    String targetUrl = shopEntry.transition._href;

                    YLCheckinDialog dialog = YLCheckinDialog.newInstance(title,
                            message,
                            targetUrl);
                    dialog.setOnCheckinCompletionListener(checkinCompletionListener);
                    dialog.show(fragmentManager, DIALOG_FRAGMENT_CHECKIN);
                }

            }
        }
    };

    /**
     * Only a URL with both a scheme and a path is redirected, handed to the router with
     * "application/json". Anything else shows a connection error.
     */
    public YLCheckinDialog.OnCheckinCompletionListener checkinCompletionListener = new YLCheckinDialog.OnCheckinCompletionListener() {
        @Override
        public void onCheckinCompleted(String targetUrl) {

            // チェックイン成功時は Redirection処理を行う
            Uri uri = Uri.parse(targetUrl);

            // URLを解析
            String scheme = uri.getScheme();
            String path = uri.getPath();

            if (TextUtils.isEmpty(scheme) || TextUtils.isEmpty(path)) {
                // 接続エラー
                showConnectionError();
            } else {
                router.redirect(activity, uri, "application/json");
            }

        }
    };

    /**
     * 通信エラー表示
     */
    public final void showConnectionError() {
        // Shows the connection-error message with a single OK button and no action.
        showErrorDialog(null,
                activity.getString(R.string.checkin_dialog_connection_error),
                activity.getString(R.string.checkin_dialog_ok),
                null,
                null,
                null);
    }

    /**
     * GPSエラー表示
     */
    public final void showGpsError() {
        // Shows the GPS-error message with a single OK button and no action.
        showErrorDialog(null,
                activity.getString(R.string.checkin_dialog_gps_error),
                activity.getString(R.string.checkin_dialog_ok),
                null,
                null,
                null);
    }

    /**
     * エラーダイアログ表示
     *
     * @param title          タイトル
     * @param message        メッセージ
     * @param positiveString 肯定ボタンの文字列
     * @param positiveAction 肯定アクション
     * @param negativeString 否定ボタンの文字列
     * @param negativeAction 否定アクション
     */
    public final void showErrorDialog(String title, String message, String positiveString, View.OnClickListener positiveAction, String negativeString, View.OnClickListener negativeAction) {

        // Any error dialog already under the error tag is removed first, so a new error replaces
        // the previous one. positiveAction is set as the dialog's positive click listener.
        FragmentManager fragmentManager = activity.getSupportFragmentManager();

        // 存在する場合は削除
        Fragment fragment = fragmentManager.findFragmentByTag(DIALOG_FRAGMENT_CHECKIN_ERROR);

        if (fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commit();
        }


        YLCheckinErrorDialog dialog = YLCheckinErrorDialog.newInstance(message,
                positiveString,
                negativeString);
        dialog.setOnPositiveClickListener(positiveAction);
        dialog.setOnNegativeClickListener(null);
        dialog.show(fragmentManager, DIALOG_FRAGMENT_CHECKIN_ERROR);
    }

    /**
     * 位置情報取得後のデータ処理
     */
    private Consumer<YLGPSCheckinJSON> checkinListConsumer = new Consumer<YLGPSCheckinJSON>() {
        // The entries are serialized with the shared Gson and passed to the shop list dialog as a
        // JSON string. An empty list shows the shop-empty message, and a null response, feed or
        // entry list shows a connection error. In every case the GPS dialog is dismissed
        // afterwards.
        @Override
        public void accept(YLGPSCheckinJSON response) throws Exception {

            // Feed.Entryを取得できた場合は Dialogでリストを表示する
            if (response != null && response.feed != null && response.feed.entry != null) {

                Gson gson = YLGsonUtil.gson();
                String jsonString = gson.toJson(response.feed.entry);

                if(response.feed.entry.isEmpty()) {
                    showErrorDialog(null,
                            activity.getString(R.string.checkin_dialog_shop_empty),
                            activity.getString(R.string.checkin_dialog_cancel),
                            null,
                            null,
                            null);
                } else {

                    // Dialog表示
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();

                    // すでにShopListDialogFragment表示されている場合は削除
                    Fragment fragment = fragmentManager.findFragmentByTag(DIALOG_FRAGMENT_SHOP);

                    if (fragment != null) {
                        fragmentManager.beginTransaction().remove(fragment).commit();
                    }

                    YLShopListDialog dialog = YLShopListDialog.newInstance(activity.getString(R.string.checkin_dialog_shop_selection),
                            jsonString);
                    dialog.setOnShopEntrySelectedListener(shopEntrySelectedListener);
                    dialog.show(fragmentManager, DIALOG_FRAGMENT_SHOP);

                }
            } else {
                // 値の獲得に失敗した場合は通信エラーを表示する
                showConnectionError();
            }

            // ダイアログを非表示
            dismissGpsDialog();
        }
    };

    /**
     * 位置情報取得後のエラー処理
     */
    private Consumer<Throwable> checkinListErrorConsumer = new Consumer<Throwable>() {
        // Any request failure ends the flow the same way: a connection error, then the GPS dialog
        // is dismissed.
        @Override
        public void accept(Throwable throwable) throws Exception {

            // エラーダイアログ表示
            showConnectionError();

            // ダイアログを非表示
            dismissGpsDialog();
        }
    };

    /**
     * The show and hide methods are empty, so no progress UI appears during the request.
     */
    public YLProgressDialogInterface progressDialogInterface = new YLProgressDialogInterface() {
        @Override
        public void showProgressDialog() {

        }

        @Override
        public void hideProgressDialog() {

        }

        @Override
        public Observable<Response> callRequestCache(Request.Builder request) {

            if (activity == null && requestCacheObservable == null)
                return null;

            // The request builder is passed to the cache observable obtained in the constructor.
            return requestCacheObservable.create(request);
        }
    };

    /**
     *アナリティクスの送信を行う
     */
    private void sendAnalyticsIfNeeded(YLAnalyticsEvent event) {

        // アクティビティのnullをチェック
        if(activity == null) {
            // Without an activity no analytics event is sent. The check-in itself still continues
            // in the caller.
            return;
        }

        // アナリティクス送信
        YLAnalytics.sendEventForGPSCheckin(activity, event);
    }
}
