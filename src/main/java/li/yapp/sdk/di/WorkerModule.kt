/*
 * Wires WorkManager worker creation into the singleton graph. Each worker's own factory is added
 * to a map keyed by worker class. The single factory provided here searches that map by the class
 * name WorkManager passes and delegates to the matching entry. The analytics worker's factory
 * gathers its dependencies only when a worker is built, using static getInstance calls, an entry
 * point into the application's component and a service built from the application.
 */
package li.yapp.sdk.di

import android.app.Application
import android.content.Context

import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters

import dagger.Module
import dagger.Provides
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.ClassKey
import dagger.multibindings.IntoMap

import javax.inject.Provider
import javax.inject.Singleton

import li.yapp.sdk.analytics.YLYappliAnalytics
import li.yapp.sdk.config.YLActivationCodeManager
import li.yapp.sdk.config.YLDefaultManager
import li.yapp.sdk.model.YLAdIDManager
import li.yapp.sdk.model.api.YLRetrofitModule

@Module
@InstallIn(SingletonComponent::class)
class WorkerModule {

    /**
     * WorkManager's factory: it hands each request to the factory registered for the worker's
     * class, and returns null for other classes so WorkManager falls back to its default.
     */
    @Provides
    @Singleton
    fun provideWorkerFactory(
        workerFactories: Map<Class<out ListenableWorker>, @JvmSuppressWildcards Provider<WorkerFactory>>
    ): WorkerFactory = object : WorkerFactory() {
        override fun createWorker(
            appContext: Context,
            workerClassName: String,
            workerParameters: WorkerParameters
        ): ListenableWorker? {
            // Compares against Class.getName, so workerClassName must be the fully qualified
            // binary name to match. The entries are scanned in order until the first match, and if
            // none matches, null is returned at once.
            val factory = workerFactories.entries.firstOrNull { it.key.name == workerClassName }?.value
                ?: return null
            // The map holds providers, so a per-worker factory is obtained through get each time a
            // worker is created, before it is asked to build the worker.
            return factory.get().createWorker(appContext, workerClassName, workerParameters)
        }
    }

    /**
     * Builds the analytics sender. The database is the application's singleton, reached through
     * the entry point when the worker runs.
     */
    @Provides
    @IntoMap
    @ClassKey(YLYappliAnalytics.Worker::class)
    fun provideYappliAnalyticsWorkerFactory(application: Application): WorkerFactory =
        object : WorkerFactory() {
            // workerClassName is not checked here, since the map key already ties this factory to
            // one worker class. appContext feeds the getInstance lookups, while the injected
            // application is used for the entry point and the analytics service.
            override fun createWorker(
                appContext: Context,
                workerClassName: String,
                workerParameters: WorkerParameters
            ): ListenableWorker = YLYappliAnalytics.Worker(
                appContext,
                workerParameters,
                YLDefaultManager.getInstance(appContext),
                YLActivationCodeManager.getInstance(appContext),
                EntryPoints.get(application, ApplicationEntryPoint::class.java).orma(),
                YLRetrofitModule.provideYLAnalyticsService(application),
                YLAdIDManager.getInstance()
            )
        }
}
