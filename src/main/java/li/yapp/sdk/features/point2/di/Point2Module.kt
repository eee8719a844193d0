/*
 * A Hilt module in the singleton component that builds YLPointCardRepository from the API service,
 * the application's cache directory and the display density. It has no scope annotation, so each
 * injection calls repository again and gets a new instance.
 */
package li.yapp.sdk.features.point2.di

import android.content.Context

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import li.yapp.sdk.features.point2.data.YLPointCardRepository
import li.yapp.sdk.model.api.YLService

@Module
@InstallIn(SingletonComponent::class)
class Point2Module {

    /**
     * Saved point card layouts go under the app's cache directory; the screen density scales the
     * layouts the repository maps.
     */
    @Provides
    fun repository(@ApplicationContext context: Context, service: YLService): YLPointCardRepository =
        YLPointCardRepository(service, context.cacheDir, context.resources.displayMetrics.density)
}
