/*
 * Process-wide application object: it runs startup setup, tracks the resumed activity and the
 * started main activity, and loads the tab bar JSON that supplies appearance settings. onCreate
 * stores the static instance, registers itself for activity callbacks and process lifecycle
 * events, runs a fixed sequence of setup calls and sizes MAX_ZOOM_SIZE from the heap limit.
 * getAndSetupTabbarJSON fetches the tab bar through the injected request cache on an IO thread,
 * and setTabbarJson rebuilds config from categories whose scheme fragment begins "!/appearance?"
 * and pushes it to the design settings repository. Work aimed at the main activity is queued by
 * runOnMainActivity until onActivityStarted sees a YLMainActivity and drains the queue.
 */
package li.yapp.sdk.application;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.preference.PreferenceManager;
import androidx.work.Configuration;
import androidx.work.WorkerFactory;
import androidx.work.impl.WorkManagerImpl;

import com.facebook.stetho.Stetho;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import dagger.hilt.android.HiltAndroidApp;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

import javax.inject.Inject;

import li.yapp.sdk.R;
import li.yapp.sdk.analytics.YLAnalytics;
import li.yapp.sdk.config.YLRouter;
import li.yapp.sdk.core.data.ApplicationDesignSettingsRepository;
import li.yapp.sdk.core.presentation.ReviewDialogManager;
import li.yapp.sdk.core.presentation.extension.SnackbarWarningTarget;
import li.yapp.sdk.features.favorite.data.YLFavorite;
import li.yapp.sdk.misc.YLBoomerangAppSettings;
import li.yapp.sdk.misc.YLPolaSale;
import li.yapp.sdk.model.YLNotifier;
import li.yapp.sdk.model.gson.YLCategory;
import li.yapp.sdk.model.gson.fragmented.YLTabbarJSON;
import li.yapp.sdk.rx.Gsonizer;
import li.yapp.sdk.rx.request.RequestCacheObservable;
import li.yapp.sdk.support.YLAppsFlyer;
import li.yapp.sdk.support.YLFirebase;
import li.yapp.sdk.support.YLKarteTracker;
import li.yapp.sdk.support.YLMarketingCloud;
import li.yapp.sdk.support.YLOmni7;
import li.yapp.sdk.support.YLRakutenPointCard;
import li.yapp.sdk.support.YLRepro;
import li.yapp.sdk.util.YLAPIUtil;
import li.yapp.sdk.util.YLNetworkUtil;
import li.yapp.sdk.view.YLTabBar;
import li.yapp.sdk.view.activity.YLMainActivity;

import okhttp3.Request;
import okhttp3.Response;

@HiltAndroidApp
public class YLApplication extends Hilt_YLApplication implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * Lazily cached by getDensity, where 0 means not yet read; the first call with a Context fills
     * it, and later calls ignore their Context.
     */
    static public float density = 0.0f;

    /**
     * Overwritten in onCreate with a value from 1 to 4, chosen by the maximum heap size.
     */
    static public int MAX_ZOOM_SIZE = 1;

    /**
     * Assigned in onCreate and cleared in onTerminate; getApplication and getInstance both return
     * it, so they give null outside that span.
     */
    public static YLApplication instance;
    @Nullable
    public  YLTabbarJSON                               tabbarJson      ;
    /**
     * Replaced by an empty map in onCreate and rebuilt in setTabbarJson; getConfig(String) reads
     * it directly, so it must be called after onCreate.
     */
    @Nullable
    public  HashMap<String, String>                    config          ;
    @Nullable
    public  YLNotifier                                 notifier        ;
    @Nullable
    public  YLTabBar                                   tabBar          ;
    @Nullable
    private Tracker                                    tracker         ;
    @Inject
    public WorkerFactory workerFactory;

    @Inject
    public RequestCacheObservable requestCache;
    @Inject
    public ApplicationDesignSettingsRepository designSettingsRepository;
    @Inject
    public ReviewDialogManager reviewDialogManager;

    public boolean isMore;
    /**
     * Set to true when getAndSetupTabbarJSON starts a fetch while offline; nothing here resets it.
     */
    public boolean isTabbarWarning = false;
    public SnackbarWarningTarget warningTarget = SnackbarWarningTarget.NONE;

    /**
     * Soft references keep the application from holding activities strongly, so get() can return
     * null once the referent has been cleared.
     */
    public SoftReference<Activity> currentActivityRef = new SoftReference<>(null);
    public SoftReference<YLMainActivity> mainActivityRef = new SoftReference<>(null);
    /**
     * Filled by runOnMainActivity while no main activity is started, and drained in FIFO order by
     * onActivityStarted.
     */
    public Queue<MainActivityRunnable> pendingMainActivityRunnables = new LinkedList<>();

    /**
     * One-shot flag: skipEnteringBackground sets it and the next ON_STOP clears it instead of
     * running background handling.
     */
    public boolean skipBackground = false;

    /**
     * Created without a Looper while the application is being constructed on the main thread, so
     * posted tasks run on the main thread.
     */
    public Handler handler = new Handler();

    public static int getAdditionalPadding(Context context) {
        // Rounds the density up; for example 2.625 gives 3 and 1.0 gives 1.
        return (int) Math.ceil(getDensity(context));
    }

    public static YLApplication getApplication() {
        return instance;
    }

    public static float getDensity(Context context) {
        // A density of 0 or less means it has not been read yet, so the metrics are fetched once
        // and cached.
        if (density <= 0) {
            Display             display = ((WindowManager) context.getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            density = displayMetrics.density;
        }
        return density;
    }

    @SuppressLint("NewApi")
    public static int getDisplayHeight(Context context) {
        Point point = new Point();
        ((WindowManager) context.getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getSize(point);
        // The density is floored before multiplying by 44; for example a height of 1920 with
        // density 2.625 gives 1920 - 2*44 = 1832.
        return point.y - (int) Math.floor(getDensity(context)) * 44;
    }

    @SuppressLint("NewApi")
    public static int getDisplayWidth(Context context) {
        Point point = new Point();
        // A null context returns -1 instead of a width.
        if (context == null)
            return -1;

        ((WindowManager) context.getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getSize(point);
        return point.x;
    }

    public static String getIconPath(String path) {
        // Paths without an http: or https: prefix get a fixed base prepended, so "home.png"
        // becomes the base followed by "home.png"; full URLs are returned unchanged, and path must
        // not be null.
        if (!path.startsWith("http:") && !path.startsWith("https:")) {
            return "https://cdn.example/static/2x/icon/" + path;
        } else {
            return path;
        }
    }

    public static YLApplication getInstance() {
        return instance;
    }

    public static boolean isDebuggable(Activity activity) {
        return isDebuggable(activity.getApplication());
    }

    public static boolean isDebuggable(Application application) {
        // True when the debuggable bit is set in the application's flags.
        return (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isPreview(Context context) {
        // A build counts as preview when the activation_code resource is empty; onActivityCreated
        // uses this to decide whether the screenshot preference applies.
        return context.getString(R.string.activation_code).isEmpty();
    }

    @Nullable
    public Activity currentActivity() {
        return currentActivityRef.get();
    }

    /**
     * With a cached tabbarJson the listener is called synchronously on the calling thread;
     * otherwise the fetch is asynchronous, the listener runs later on the main thread, and it is
     * not called if the request or parsing fails.
     */
    public void getAndSetupTabbarJSON(@NonNull final OnRetrieveTabbarJSONListener listener) {

        // The message is built but not written anywhere.
        new StringBuilder("[getAndSetupTabbarJSON] tabbarJson=").append(tabbarJson);

        if (tabbarJson == null) {
            final String tabbarAPIUrl = YLAPIUtil.getAbsoluteUrl(this, "api/tabbar");

            boolean isOnline = YLNetworkUtil.INSTANCE.isOnline(this);
            // Being offline only raises the warning flag; the request is still made.
            if (!isOnline) {
                isTabbarWarning = true;
            }

            // Local copy captured by the anonymous function below.
            final RequestCacheObservable requestCacheObservable = requestCache;
            Observable.just(tabbarAPIUrl)
                    .subscribeOn(Schedulers.io())
                    .flatMap(new Function<String, ObservableSource<Response>>() {
                        @Override
                        public ObservableSource<Response> apply(String url) throws Exception {
                            Request.Builder builder = new Request.Builder();
                            builder.url(url);
                            builder.get();
                            return requestCacheObservable.create(builder);
                        }
                    })
                    .map(new Function<Response, YLTabbarJSON>() {
                        @Override
                        public YLTabbarJSON apply(Response response) throws Exception {
                            // Parses the response body into a YLTabbarJSON.
                            return new Gsonizer<>(YLTabbarJSON.class).apply(response);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<YLTabbarJSON>() {
                        @Override
                        public void accept(YLTabbarJSON json) {
                            // setTabbarJson runs first so config and the design repository are
                            // updated before the listener sees the JSON; the listener is posted to
                            // the handler, so it runs after this callback returns.
                            setTabbarJson(json);
                            YLRouter.Companion.setDeepLinkAllowUrlList(json.feed.getSetting().getDeepLinkAllowList());
                            handler.post(() -> listener.onRetrieve(json));
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // The error is read and dropped, so a failed fetch leaves tabbarJson
                            // null and the listener uncalled.
                            throwable.getMessage();
                        }
                    }, Functions.EMPTY_ACTION, Functions.emptyConsumer());
        } else {
            // The cached path still reapplies the deep link allow list before returning the JSON.
            YLRouter.Companion.setDeepLinkAllowUrlList(tabbarJson.feed.getSetting().getDeepLinkAllowList());
            listener.onRetrieve(tabbarJson);
        }
    }

    public int getColor(@NonNull String key) {
        String def = getConfig(key);
        if (def != null) {
            // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException
            // on an unparsable value; a missing key gives 0, which is transparent black.
            return Color.parseColor(def);
        }
        return 0;
    }

    @Nullable
    public String getConfig(@NonNull String key) {
        return config.get(key);
    }

    @Deprecated
    @Nullable
    public YLTabbarJSON getTabbarJson() {
        return tabbarJson;
    }

    /**
     * Synchronized so concurrent first calls build one tracker; an empty tracking-id resource
     * makes every call return null before the cache is checked.
     */
    public synchronized Tracker getTracker() {
        if(getString(R.string.ga_trackingId).isEmpty()) {
            return null;
        }

        if (tracker == null) {
            GoogleAnalytics             ga = GoogleAnalytics.getInstance(this);
            tracker = ga.newTracker(getString(R.string.ga_trackingId));
            tracker.enableAdvertisingIdCollection(true);
        }
        return tracker;
    }

    public boolean isDebuggable() {
        return isDebuggable(this);
    }

    @NonNull
    public Boolean isPreview() {
        return isPreview(this);
    }

    @NonNull
    public Boolean isTest() {
        // Always false here; setupStetho uses it to skip the debug inspector.
        return false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        boolean isPreviewBuild = isPreview();
        // The user preference is consulted only in preview builds, while the ban_screenshot
        // resource applies to every build; FLAG_SECURE blocks screenshots of the window.
        boolean banScreenShot = isPreviewBuild ? PreferenceManager.getDefaultSharedPreferences(this).getBoolean(getString(R.string.preference_key_ban_screenshot), false) : false;
        if (banScreenShot || activity.getResources().getBoolean(R.bool.ban_screenshot)) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        if (activity instanceof ComponentActivity) {
            // Registered at creation because activity result launchers must be registered before
            // the activity reaches STARTED.
            YLRouter.Companion.registerActivityResultLaunchers((ComponentActivity) activity);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Compared by identity so that destroying an older activity does not clear a newer one
        // that has already resumed.
        if (currentActivityRef.get() == activity) {
            currentActivityRef = new SoftReference<>(null);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Each resumed activity becomes the current one, replacing the previous reference.
        currentActivityRef = new SoftReference<>(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (activity instanceof YLMainActivity) {
            YLMainActivity mainActivity = (YLMainActivity) activity;
            mainActivityRef = new SoftReference<>(mainActivity);
            // Queued tasks run in insertion order against the newly started main activity, and
            // each is removed as it runs.
            while (!pendingMainActivityRunnables.isEmpty()) {
                pendingMainActivityRunnables.poll().run(mainActivity);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity instanceof YLMainActivity) {
            // Clearing on stop makes runOnMainActivity queue work while the main activity is not
            // started.
            mainActivityRef = new SoftReference<>(null);
        }
    }

    @Override
    public void onCreate() {
        // super.onCreate comes first because Hilt injects the @Inject fields there, and
        // setupWorkManager needs workerFactory.
        super.onCreate();
        instance = this;

        registerActivityLifecycleCallbacks(this);
        setupSettingsForBoomerangApp();
        setupFirebase();
        // Acts only if notifier has already been assigned; otherwise the call does nothing.
        setupNotificationChannel();
        initJodaTime();
        setupAppsFlyer();
        setupMarketingCloud();
        setupKarte();
        setupRakutenPointCard();
        setupStetho();
        setupRxJava2();
        setupRepro();
        setupOrmaDatabase();
        setupWorkManager();
        setupOmni7();

        // Starts empty so getConfig works before any tab bar JSON arrives.
        config = new HashMap<>();

        long maxMemory = Runtime.getRuntime().maxMemory();
        // The thresholds are decimal bytes; for example a 192 MB heap (201326592 bytes) is below
        // 256000000 and gives 2, and a 512 MB heap gives 3.
        if (maxMemory < 64000000) {
            MAX_ZOOM_SIZE = 1;
        } else if (maxMemory < 256000000) {
            MAX_ZOOM_SIZE = 2;
        } else if (maxMemory < 1024000000) {
            MAX_ZOOM_SIZE = 3;
        } else {
            MAX_ZOOM_SIZE = 4;
        }

        isMore = false;

        // Process-level events, not per-activity ones, drive onEnterBackground and
        // onEnterForeground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onEnterBackground() {
        // Consumes a single skip request so that exactly one background transition is ignored.
        if (skipBackground) {
            skipBackground = false;
            return;
        }

        Activity activity = currentActivity();
        // Background handling applies only when there is a current activity and the sale check
        // accepts it.
        if (activity != null && YLPolaSale.INSTANCE.isPolaSale(activity)) {
            YLPolaSale.INSTANCE.onAppBackground(activity);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onEnterForeground() {
        // Fires on every process-level ON_RESUME, including the first launch.
        reviewDialogManager.onApplicationEnterForeground(this);
    }

    @Override
    public void onTerminate() {
        // The listed integrations are disposed before super.onTerminate, and the static instance
        // is cleared last.
        YLAppsFlyer.Companion.dispose(this);
        YLRepro.Companion.dispose(this);
        YLAnalytics.INSTANCE.dispose();
        YLOmni7.Companion.dispose();
        YLKarteTracker.Companion.dispose();
        super.onTerminate();
        instance = null;
    }

    /**
     * The runnable runs immediately on the calling thread if a main activity is started; otherwise
     * it waits in the queue for the next onActivityStarted.
     */
    public void runOnMainActivity(MainActivityRunnable runnable) {
        YLMainActivity mainActivity = mainActivityRef.get();
        if (mainActivity != null) {
            runnable.run(mainActivity);
        } else {
            pendingMainActivityRunnables.add(runnable);
        }
    }

    public void setTabbarJson(@NonNull YLTabbarJSON tabbarJson) {

        this.tabbarJson = tabbarJson;

        config = new HashMap<>();
        // Categories are applied in feed order, so a later category with the same key overwrites
        // an earlier one.
        for (YLCategory yl : this.tabbarJson.feed.category) {
            Uri uri = Uri.parse(yl._scheme);
            String fragment = uri.getFragment();
            if (fragment != null && fragment.startsWith("!/appearance?")) {
                // "!/appearance?" is 13 characters, so the key is whatever follows the "?", e.g.
                // "#!/appearance?tab_color" gives the key "tab_color"; a category whose scheme has
                // no fragment makes getFragment() return null and is skipped.
                String key = fragment.substring(13);
                String value = yl._term;
                config.put(key, value);
            }
        }

        // The repository receives the same map instance that config now refers to.
        designSettingsRepository.setApplicationDesignSettings(config);
    }

    public void setupAppsFlyer() {
        YLAppsFlyer.Companion.setup(this);
    }

    public void setupFirebase() {
        YLFirebase.INSTANCE.setup(this);
    }

    public void setupKarte() {
        YLKarteTracker.Companion.setup(this);
    }

    public void setupMarketingCloud() {
        YLMarketingCloud.INSTANCE.initialize(this);
    }

    public void setupNotificationChannel() {
        if (notifier != null) {
            notifier.createNotificationChannel();
        }
    }

    public void initJodaTime() {
        // no-op
    }

    public void setupOmni7() {
        YLOmni7.Companion.setup(this);
    }

    public void setupOrmaDatabase() {
        YLFavorite.Companion.updateOrma(this);
    }

    public void setupRakutenPointCard() {
        YLRakutenPointCard.Companion.initialize(this);
    }

    public void setupRepro() {
        YLRepro.Companion.setup(this);
    }

    /**
     * This method apply RxJavaPlugins.ErrorHandler function
     */
    public void setupRxJava2() {
        // A global handler replaces RxJava's default of passing undelivered errors to the thread's
        // uncaught-exception handler; UndeliverableException is unwrapped to its cause first.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Throwable e = throwable;
                if (e instanceof UndeliverableException) {
                    e = e.getCause();
                }
                e.getMessage();
            }
        });
    }

    public void setupSettingsForBoomerangApp() {
        YLBoomerangAppSettings.INSTANCE.removeSettings(this);
    }

    public void setupStetho() {
        // The debug inspector starts only in debuggable builds that are not under test.
        if (isDebuggable() && !isTest()) {
            Stetho.initializeWithDefaults(this);
        }
    }

    public void setupWorkManager() {
        Context context = getApplicationContext();
        Configuration configuration = new Configuration.Builder()
                .setWorkerFactory(workerFactory)
                .build();

        // Initializes WorkManager explicitly with the Hilt-provided worker factory, so workers are
        // created with their injected dependencies.
        WorkManagerImpl.initialize(context, configuration);
    }

    public void skipEnteringBackground() {
        skipBackground = true;
    }

    /**
     * @return key-value combination Map instance defined Application Design.
     */
    @NonNull
    public Map<String, String> getConfig() {
        // Returns a copy, so changes made by callers do not reach the shared config.
        return new HashMap<>(config);
    }

    // <editor-fold desc="interfaces">

    public interface MainActivityRunnable {
        /**
         * Receives the started main activity, either at once or when the queue is drained.
         */
        void run(@NonNull YLMainActivity activity);
    }

    /**
     * Interface definition of Callback
     */
    public interface OnRetrieveTabbarJSONListener {
        /**
         * Receives the parsed tab bar JSON, either synchronously or on the main thread after a
         * fetch.
         */
        void onRetrieve(YLTabbarJSON tabbarJSON);
    }
    // </editor-fold desc="interfaces">
}
