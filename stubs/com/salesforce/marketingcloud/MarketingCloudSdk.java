// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud, not served): the SDK's entry point; it starts without reaching the Marketing Cloud servers.
package com.salesforce.marketingcloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.salesforce.marketingcloud.messages.RegionMessageManagerImpl;
import com.salesforce.marketingcloud.messages.push.PushManager;
import com.salesforce.marketingcloud.messages.push.PushMessageManager;
import com.salesforce.marketingcloud.registration.DeviceInfoProvider;
import com.salesforce.marketingcloud.registration.RegistrationManager;

import java.util.ArrayList;
import java.util.List;

public class MarketingCloudSdk {
    private static MarketingCloudSdk instance;
    /** True while init runs. */
    public static volatile boolean initializing;
    private static final List<WhenReadyListener> waiting = new ArrayList<>();

    public final MarketingCloudConfig config;
    public final DeviceInfoProvider deviceInfoProvider = new DeviceInfoProvider();
    public final PushManager pushManager = new PushManager();
    public final RegionMessageManagerImpl regionMessageManager = new RegionMessageManagerImpl();
    private final RegistrationManager registrationManager = new RegistrationManager();
    private final PushMessageManager pushMessageManager;

    private MarketingCloudSdk(Context context, MarketingCloudConfig config) {
        this.config = config;
        pushMessageManager = new PushMessageManager(context.getApplicationContext(), config);
    }

    public interface InitializationListener {
        void complete(InitializationStatus status);
    }

    public interface WhenReadyListener {
        void ready(MarketingCloudSdk sdk);
    }

    /** Starts the SDK; the listener and the waiting requestSdk callers are called on the main thread. */
    public static void init(Context context, MarketingCloudConfig config, final InitializationListener listener) {
        final List<WhenReadyListener> ready;
        synchronized (MarketingCloudSdk.class) {
            initializing = true;
            instance = new MarketingCloudSdk(context, config);
            initializing = false;
            ready = new ArrayList<>(waiting);
            waiting.clear();
        }
        final MarketingCloudSdk sdk = instance;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // The status is always SUCCESS with no exception in this stub, because nothing
                    // in it can fail; the real SDK can report degraded or failed starts through
                    // this listener.
                    listener.complete(new InitializationStatus(InitializationStatus.Status.SUCCESS, null));
                }
                for (WhenReadyListener whenReady : ready) {
                    whenReady.ready(sdk);
                }
            }
        });
    }

    /** Calls the listener with the SDK once it has started (at once if it has). */
    public static void requestSdk(WhenReadyListener listener) {
        MarketingCloudSdk sdk;
        synchronized (MarketingCloudSdk.class) {
            sdk = instance;
            if (sdk == null) {
                waiting.add(listener);
                return;
            }
        }
        listener.ready(sdk);
    }

    public static synchronized boolean hasInitialized() {
        return instance != null;
    }

    /** The started SDK, or null. */
    public static synchronized MarketingCloudSdk peekInstance() {
        return instance;
    }

    public RegistrationManager getRegistrationManager() {
        return registrationManager;
    }

    public PushMessageManager getPushMessageManager() {
        return pushMessageManager;
    }
}
