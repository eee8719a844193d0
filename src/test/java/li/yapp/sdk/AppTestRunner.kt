/*
 * Runs Robolectric tests with the app's content providers installed, and drops the process-wide
 * singletons left by the test before, so that each test's application begins as a freshly started
 * process would. beforeTest works through the sandbox's class loader: it turns on provider
 * installation, clears the WorkManager, startup and broadcast singletons, rebuilds
 * ProcessLifecycleOwner's state and empties FileProvider's root cache, and only then hands over to
 * Robolectric. afterTest lets WorkManager go again, clears the Firebase apps and nulls the API
 * module's cached clients. Everything is reached by name and reflection, because the classes that
 * matter are the sandbox's own copies, not the ones loaded beside the runner.
 */
package li.yapp.sdk

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Robolectric's runner that, as a device does, installs the manifest's content providers before the
 * application starts (FirebaseInitProvider starts Firebase for the sign-in build), and starts each test's
 * application as a new process would: without the process-wide WorkManager, Firebase app, API client
 * (with its cache), FileProvider roots, startup initializer, local broadcasts and process lifecycle of the
 * test before (Robolectric keeps statics for the tests of one sandbox). The start and the job tests that run
 * the whole app use it. Play services' side of the maps is its stand-in (PlayServicesMaps).
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    // Play services' side of the maps (PlayServicesMaps) and the device's media session service (HostMediaSessions.kt)
    override fun getExtraShadows(method: FrameworkMethod): Array<Class<*>> = super.getExtraShadows(method) +
        arrayOf(PlayServicesMaps::class.java, HostMediaSessionManager::class.java, HostMediaController::class.java)

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        // The setter is looked up on the environment's own class and called by reflection, not
        // called through the sandbox's typed accessor; with true, Robolectric creates the
        // manifest's providers as the application starts.
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
        // each test starts the app afresh, as a new process does: WorkManager, which the application sets up, is let go
        sandbox.robolectricClassLoader.loadClass("androidx.work.impl.WorkManagerImpl").let { it.getMethod("setDelegate", it).invoke(null, null) }
        // a bind of one of the app's own services (the music player's MediaBrowser) creates that service and hands back its binder, as on a device
        System.setProperty("robolectric.bindRealServices", "true")
        // androidx.startup's initializer (which starts the process lifecycle for the new application, as it did for the
        // first) and LocalBroadcastManager (whose receivers were the screens of the test before) start afresh
        for ((name, field) in listOf("androidx.startup.AppInitializer" to "sInstance", "androidx.localbroadcastmanager.content.LocalBroadcastManager" to "mInstance"))
            // Each pair is a class name and its private static instance field. Set to null, the
            // field no longer holds the instance from the test before, so the new application gets
            // one of its own.
            sandbox.robolectricClassLoader.loadClass(name).getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        // the process lifecycle (ProcessLifecycleOwner: the app in the foreground or background) starts with no screen
        // started and no observer, not with the counts and observers of the test before
        sandbox.robolectricClassLoader.loadClass("androidx.lifecycle.ProcessLifecycleOwner").let { c ->
            val owner = c.getMethod("get").invoke(null)
            // A new LifecycleRegistry for the same owner replaces the old one, dropping its
            // observers and its state. It is built from the sandbox loader's classes so that its
            // types match the owner's.
            val registry = c.classLoader.loadClass("androidx.lifecycle.LifecycleRegistry").getConstructor(c.classLoader.loadClass("androidx.lifecycle.LifecycleOwner")).newInstance(owner)
            // Both counters at 0, with pause and stop marked as already sent, is the state of a
            // process that has no started screen, so the first activity to start counts from zero.
            mapOf("mStartedCounter" to 0, "mResumedCounter" to 0, "mPauseSent" to true, "mStopSent" to true, "mRegistry" to registry)
                .forEach { (name, value) -> c.getDeclaredField(name).apply { isAccessible = true }.set(owner, value) }
        }
        // FileProvider keeps its roots (in the data folder of the test that installed it) by authority
        sandbox.robolectricClassLoader.loadClass("androidx.core.content.FileProvider").getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        // Robolectric's own setup, which sets up the application state, comes last, so the
        // application it creates finds every reset above already done.
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    /**
     * The test method's class loader stands for the sandbox's here, so these are the same static
     * classes that the finished test used. Clearing the Firebase apps lets the next test's
     * application initialize Firebase again rather than find an existing app.
     */
    override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
        val loader = bootstrappedMethod.declaringClass.classLoader
        val workManager = loader.loadClass("androidx.work.impl.WorkManagerImpl")
        workManager.getMethod("setDelegate", workManager).invoke(null, null)
        loader.loadClass("com.google.firebase.FirebaseApp").getMethod("clearInstancesForTest").invoke(null)
        val api = loader.loadClass("li.yapp.sdk.model.api.YLRetrofitModule")
        // These four statics are nulled so that their next use builds them afresh; retrofits is a
        // map and is emptied in place instead.
        for (name in listOf("gson", "okHttpClient", "service", "analyticsService")) api.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        api.getDeclaredField("retrofits").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        super.afterTest(method, bootstrappedMethod)
    }
}
