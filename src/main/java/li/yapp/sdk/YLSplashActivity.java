/*
 * Works out which activation code and SKU to start with, may run a device-id and bootstrap
 * exchange first, then activates the tab bar and passes control to the sign-in check. onResume
 * takes the code and SKU from intent extras, then from a VIEW deep-link URI, then from stored
 * values, and clears caches whenever a new code may have arrived. With no code, preview builds
 * open an activation screen through activityResultLauncher. Otherwise handleActivationCode sends
 * tokens and either activates directly or fetches the tab bar again when the code changed.
 * activateWithCode feeds its result to activationCenterDidFinishActivating, which stores the tab
 * bar JSON on the application and hands off to SplashAuthCallback.
 */
package li.yapp.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Objects;

import javax.inject.Inject;

import app.callbacks.MultiCallback;
import splash.SplashAuthCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import li.yapp.sdk.application.YLApplication;
import li.yapp.sdk.config.YLActivationCodeManager;
import li.yapp.sdk.config.YLDefaultManager;
import li.yapp.sdk.config.YLRouter;
import li.yapp.sdk.core.presentation.extension.ContextExtKt;
import li.yapp.sdk.features.introduction.domain.usecase.WelcomeUseCase;
import li.yapp.sdk.features_y4c.auth.AuthenticationManager;
import li.yapp.sdk.misc.YLAmostyleUtil;
import li.yapp.sdk.model.YLActivationCenter;
import li.yapp.sdk.model.api.YLService;
import li.yapp.sdk.model.gson.fragmented.YLBigBangJSON;
import li.yapp.sdk.model.gson.fragmented.YLTabbarJSON;
import li.yapp.sdk.repository.activity.YLBigBangLocalDataSource;
import li.yapp.sdk.repository.activity.YLBigBangRemoteDataSource;
import li.yapp.sdk.repository.activity.YLBigBangRepository;
import li.yapp.sdk.rx.request.RequestCacheObservable;
import li.yapp.sdk.rx.request.RequestObservable;
import li.yapp.sdk.support.YLBillingClient;
import li.yapp.sdk.support.YLFirebase;
import li.yapp.sdk.support.YLMarketingCloud;
import li.yapp.sdk.util.YLAPIUtil;
import li.yapp.sdk.util.YLNetworkUtil;
import li.yapp.sdk.view.activity.YLMainActivity;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.moshi.MoshiConverterFactory;

/**
 * スプラッシュ画面を行うだけのアクティビティ。ここでタブバーの取得とサインイン状態の確認を行う。
 */
public class YLSplashActivity extends Hilt_YLSplashActivity {

    public static final int LOG_INDEX = 0;

    /**
     * The three injected fields must be set by YLSplashActivity_MembersInjector before onResume
     * runs; clearCache accepts a null client, but the other two are used without null checks.
     */
    @Inject
    public OkHttpClient okHttpClient;
    @Inject
    public AuthenticationManager authenticationManager;
    @Inject
    public RequestCacheObservable requestCacheObservable;

    /**
     * Registered while the field is initialised, since AndroidX only accepts registration before
     * the activity is started; results go to the MultiCallback built around this activity.
     */
    public ActivityResultLauncher activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new MultiCallback(this));

    /**
     * Builds the main-screen intent by copying the notificationIdentifier extra and the data URI
     * from the incoming intent, so data must be non-null. When isSignIn is true, the task is
     * cleared so the main activity becomes its root. A Marketing Cloud deep-link bundle, if
     * present, is merged into the extras.
     */
    public static Intent createMainActivityIntent(Context context, Intent data, boolean isSignIn) {
        Intent nextIntent = new Intent(context, YLMainActivity.class);
        nextIntent.putExtra("notificationIdentifier", data.getStringExtra("notificationIdentifier"));
        nextIntent.setData(data.getData());

        if (isSignIn) {
            nextIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        Bundle deepLink = YLMarketingCloud.INSTANCE.getDeepLink(data);
        if (deepLink != null) {
            nextIntent.putExtras(deepLink);
        }
        return nextIntent;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws when the content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);

        // Preview builds hide the progress bar.
        if (YLApplication.isPreview(this)) {
            findViewById(R.id.progress_bar).setVisibility(View.GONE);
        }
    }

    /**
     * Runs on every resume, not only on creation, so the whole resolution repeats, for example
     * after returning from the activation screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        final Intent intent = getIntent();

        YLActivationCodeManager activationCodeManager = YLActivationCodeManager.getInstance(this);
        YLDefaultManager defaultManager = YLDefaultManager.getInstance(this);

        activationCodeManager.checkChangeLocale();
        // 変数に保存されていた値
        final String originalActivationCode = activationCodeManager.getOriginalActivationCode();
        // intent extra or uri上に存在すれば上書きされる
        String activationCode;
        // skuも上書き可能
        String sku;

        // extra
        activationCode = intent.getStringExtra("code");

        // An empty extra counts as missing. A non-empty one clears the offline cache, because
        // cached data may belong to another code.
        if (activationCode == null || activationCode.isEmpty()) {
            // 未指定の場合: シリアライズ保存された値を使用
            activationCode = null;
        } else {
            // 指定された場合: オフライン用キャッシュを破棄
            clearCache(this, okHttpClient);
        }

        sku = intent.getStringExtra("sku");

        // An empty SKU is turned into null so the fallbacks below can test it the same way.
        if(TextUtils.isEmpty(sku)) {
            sku = null;
        }

        // uri
        final Uri uri = intent.getData();
        // The URI is read only when the extras gave no code. It also needs ACTION_VIEW and a
        // hierarchical URI, because getQueryParameter throws on opaque URIs.
        if (activationCode == null) {
            if (Intent.ACTION_VIEW.equals(intent.getAction()) && uri != null && uri.isHierarchical()) {
                // May return null when the query has no code parameter; the cache is cleared
                // anyway.
                activationCode = uri.getQueryParameter("code");

                // 無効なコードの可能性がある場合: オフライン用キャッシュを破棄
                clearCache(this, okHttpClient);

                String uriSku = uri.getQueryParameter("sku");
                // An SKU from the extras wins over one from the URI: extra "a" with URI "b" keeps
                // "a".
                if(TextUtils.isEmpty(sku) && !TextUtils.isEmpty(uriSku)) {
                    sku = uriSku;
                }
            }
        }

        // Falls back to the stored code when neither the extras nor the URI supplied one.
        if (activationCode == null || activationCode.isEmpty()) {
            activationCode = activationCodeManager.getActivationCode();
        }

        // 未指定の場合はR.string.skuから取得(プレビューの場合は保存された値)
        if(TextUtils.isEmpty(sku)) {
            // Preview builds reuse the stored SKU; other builds take it from resources.
            sku = YLApplication.isPreview(this) ?
                    defaultManager.getSku() : getString(R.string.sku);
        }

        // Stored so later steps, such as the X-SKU header below, read the resolved value.
        defaultManager.setSku(sku);

        // With no code, only preview builds open the activation screen; other builds leave the
        // splash showing.
        if (activationCode == null || activationCode.isEmpty()) {
            // 利用するコードが無い（まだサインインしていない）場合は、サインイン
            if (YLApplication.isPreview(this)) {
                try {
                    // YLActivationActivityを呼び出し
                    Class clazz = Class.forName("li.yapp.sdk.view.activity.YLActivationActivity");
                    final Intent popupIntent = new Intent(YLSplashActivity.this, clazz);
                    popupIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    activityResultLauncher.launch(popupIntent, null);
                } catch (ClassNotFoundException e) {
                    e.getMessage();
                    Toast.makeText(this, getString(R.string.splash_message_preview_login_error), Toast.LENGTH_LONG).show();
                }
            }
        } else {
            // needBigBang decides whether the device-id and bootstrap exchange must run before
            // activation.
            if (YLBigBangRepository.Companion.needBigBang(this, sku)) {
                final YLAPIUtil.Endpoint endpoint = YLAPIUtil.endpoint(this);
                Moshi moshi = new Moshi.Builder()
                        .add(new KotlinJsonAdapterFactory())
                        .build();

                // A Retrofit client is built on each resume that needs the exchange, aimed at
                // https on the configured endpoint host.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl("https://" + endpoint.getHost() + "/")
                        .addConverterFactory(
                                MoshiConverterFactory.create(moshi)
                        )
                        .addCallAdapterFactory(
                                RxJava2CallAdapterFactory.create()
                        )
                        .build();

                // The code is copied into a final local so the anonymous callbacks can capture it,
                // since activationCode is reassigned above.
                final String finalActivationCode = activationCode;
                YLBigBangLocalDataSource localDataSource = new YLBigBangLocalDataSource(defaultManager);
                YLBigBangRemoteDataSource remoteDataSource = new YLBigBangRemoteDataSource(retrofit.create(YLService.class), defaultManager);
                final YLBigBangRepository repository = new YLBigBangRepository(getApplication(), localDataSource, remoteDataSource);

                String uuid = defaultManager.getUUID(false);
                String udid = defaultManager.getUdid();
                HashMap<String, String> requestHeaders = new HashMap<>();
                requestHeaders.put("X-UUID", uuid);
                requestHeaders.put("X-UDID", udid);
                requestHeaders.put("X-SKU", defaultManager.getSku());


                Observable<YLBigBangJSON> observable = repository.requestApplicationDeviceId(requestHeaders);
                Objects.requireNonNull(observable);
                Predicate<? super Throwable> predicate = Functions.alwaysTrue();
                // 最大5回までリトライしてからブートストラップを要求する
                Completable bigBangJSONObservable = observable.retry(5L, predicate)
                        .flatMapCompletable(new Function() {
                            @Override
                            public Object apply(Object o) throws Exception {
                                YLBigBangJSON bigBangJSON = (YLBigBangJSON) o;
                                Objects.toString(bigBangJSON);
                                HashMap<String, String> bootRequestHeaders = new HashMap<>();
                                // The adid from the device-id response is the only header sent
                                // with the bootstrap request.
                                bootRequestHeaders.put("X-ADID", bigBangJSON.getAdid());

                                return repository.requestBootstrap(bootRequestHeaders);
                            }
                        }).subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread());

                // Because of observeOn(mainThread), both handleActivationCode and the error toast
                // run on the UI thread.
                bigBangJSONObservable.subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        handleActivationCode(activationCodeManager, originalActivationCode, finalActivationCode);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.getMessage();
                        // On failure only a toast is shown and no activation starts, so the splash
                        // stays.
                        Toast.makeText(YLSplashActivity.this, getString(R.string.boot_connection_error_message), Toast.LENGTH_LONG).show();
                    }
                });
            } else {
                handleActivationCode(activationCodeManager, originalActivationCode, activationCode);
            }
        }
    }

    /**
     * Sends the Firebase token and the Amostyle UUID each time. If the stored code is empty or
     * equals the new one, it activates directly. Otherwise it saves the new code, clears caches,
     * fetches api/tabbar and lets the billing client decide which code to activate. Example:
     * stored "A", new "B"; if shouldSwitchApp reports true, "A" is activated, otherwise "B".
     */
    public final void handleActivationCode(
            @NonNull final YLActivationCodeManager activationCodeManager,
            @Nullable final String originalActivationCode,
            @Nullable final String activationCode
    ) {
        // FirebaseTokenを送信
        YLFirebase.INSTANCE.sendToken(YLSplashActivity.this, requestCacheObservable, activationCode);

        // Amostyle取得完了待ちなし。
        YLAmostyleUtil.INSTANCE.sendUuid(YLSplashActivity.this);

        if (originalActivationCode.equals(activationCode) || originalActivationCode.isEmpty()) {
            activateWithCode(activationCode);
        } else {
            // コードが変わったので再度タブバージェイソンを取得しに行く
            final String url = YLAPIUtil.getAbsoluteUrl(this, "api/tabbar");
            // The new code is saved before the tab bar fetch, and it stays saved even when the
            // billing check later leads to activating the original code.
            activationCodeManager.setActivationCode(activationCode);

            clearCache(this, okHttpClient);
            new RequestObservable<>(
                    url,
                    YLTabbarJSON.class,
                    // 取得が正常完了したらタブバーのアクティベーションを開始する。
                    new Consumer<YLTabbarJSON>(){
                        @SuppressLint("CheckResult")
                        @Override
                        public void accept(YLTabbarJSON json) throws Exception {
                            // A null response starts no activation.
                            if (json != null) {
                                // The deep-link allow list is set from the fetched tab bar before
                                // any activation.
                                YLRouter.Companion.setDeepLinkAllowUrlList(
                                        json.feed.getSetting().getDeepLinkAllowList());

                                YLBillingClient.Companion.shouldSwitchApp(
                                        YLSplashActivity.this,
                                        json,
                                        activationCode,
                                        new Function2<Boolean, Throwable, Unit>() {
                                            @Override
                                            public Unit invoke(Boolean aBoolean, Throwable throwable) {
                                                if (throwable == null) {
                                                    // エラーが起きない場合
                                                    if (aBoolean) {
                                                        activateWithCode(originalActivationCode);
                                                    } else {
                                                        activateWithCode(activationCode);
                                                    }
                                                }
                                                else {
                                                    // エラーが発生した場合
                                                    throwable.getMessage();
                                                    // A billing-check error shows a dialog with the
                                                    // error message and activates nothing.
                                                    AlertDialog.Builder builder = new AlertDialog.Builder(YLSplashActivity.this);
                                                    final String message = "エラーが発生しました: " + throwable.getMessage();
                                                    builder.setMessage(message);
                                                    builder.setPositiveButton("OK", null);
                                                    AlertDialog alertDialog = builder.create();
                                                    alertDialog.show();
                                                }
                                                // Returns null for the Kotlin Unit return type.
                                                return null;
                                            }
                                        });
                            }
                        }
                    },
                    new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A failed tab bar request shows nothing and starts no activation.
                            throwable.getMessage();
                        }
                    }
            ).request(requestCacheObservable);
        }
    }

    public final void activateWithCode(
            @Nullable String code
    ) {
        final YLActivationCenter center = YLActivationCenter.defaultCenter(this, requestCacheObservable);
        // When offline, the application flag is set so later screens can warn; activation is still
        // attempted.
        if (!YLNetworkUtil.INSTANCE.isOnline(this)) {
            // オフラインの場合は後続で参照できるよう警告フラグをセットしておく
            YLApplication appVariables = (YLApplication)getApplication();
            appVariables.isTabbarWarning = true;
        }
        // Subscribed with empty completion and subscription handlers. Each emitted tab bar goes to
        // activationCenterDidFinishActivating, and an error shows the no-data toast.
        center.activateWithActivationCodeObservable(code)
                .subscribe(new Consumer<YLTabbarJSON>() {
                    @Override
                    public void accept(YLTabbarJSON json) throws Exception {
                        activationCenterDidFinishActivating(json);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        e.getMessage();
                        Toast.makeText(
                                YLSplashActivity.this,
                                R.string.no_data_found,
                                Toast.LENGTH_LONG
                        ).show();
                    }
                }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a RESULT_CANCELED result for request code 1000 closes the splash; other results
        // change nothing here.
        if (requestCode == 1000) {
            switch (resultCode) {
                case RESULT_CANCELED: {
                    finish();
                    break;
                }
            }
        }
    }

    /**
     * A null tab bar clears the stored activation code and closes the splash. Otherwise the JSON
     * is stored on the application before the welcome check reads the feed link.
     */
    public void activationCenterDidFinishActivating(YLTabbarJSON tabbarJSON) {
        if (tabbarJSON == null) {
            YLActivationCodeManager activationCodeManager = YLActivationCodeManager.getInstance(this);
            activationCodeManager.clear();
            finish();
            return;
        }

        // タブバーJSONをアプリケーションに保持
        YLApplication appVariables = (YLApplication)getApplication();
        appVariables.setTabbarJson(tabbarJSON);

        // タブバーJSONがセットされた後、ウェルカムページの有無をチェックする。
        boolean hasShownWelcome = new WelcomeUseCase()
                .hasWelcome(this, tabbarJSON.feed.link);

        Intent data = getIntent();

        // The sign-in check receives this activity, the welcome flag and the original launch
        // intent, and decides the next screen.
        authenticationManager.isSignedIn(new SplashAuthCallback(this, hasShownWelcome, data));
    }

    /**
     * 自アプリで保持している全キャッシュを削除
     */
    public void clearCache(Context context, OkHttpClient okHttpClient) {
        // A null client is skipped. An IOException from evictAll is ignored, so the database and
        // temporary files are still deleted.
        if (okHttpClient != null) {
            try {
                okHttpClient.cache().evictAll();
            } catch (IOException e) {
                e.getMessage();
            }
        }
        // The notification log database is deleted together with the HTTP cache.
        context.deleteDatabase("notification_log.sqlite");

        // tmp配下のキャッシュを削除
        ContextExtKt.clearTmpCacheDir(context);
    }
}
