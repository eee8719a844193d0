/*
 * Supplies Hilt's singleton component with app-wide objects built from the application context:
 * system services, location clients, an image loader, a clock, databases, Gson and the cookie
 * manager. Only the application cast, the Orma database and Gson are scoped as singletons. Every
 * other provider runs again for each injection. The image loader depends on an OkHttpClient bound
 * elsewhere in the graph.
 */
package li.yapp.sdk.di

import android.accounts.AccountManager
import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.content.res.Resources
import android.webkit.CookieManager

import androidx.core.content.ContextCompat

import coil.ImageLoader

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.SettingsClient
import com.google.gson.Gson

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.config.YLDefaultManager
import li.yapp.sdk.core.data.db.OrmaDatabase
import li.yapp.sdk.core.domain.entity.CurrentDateTime
import li.yapp.sdk.core.domain.entity.DateTime
import li.yapp.sdk.model.api.YLRetrofitModule
import li.yapp.sdk.model.database.OrmaHandler

import okhttp3.OkHttpClient

@Module
@InstallIn(SingletonComponent::class)
class ApplicationModule {

    @Provides
    @Singleton
    fun customApplication(application: Application): YLApplication = application as YLApplication

    @Provides
    fun provideResources(@ApplicationContext context: Context): Resources =
        context.resources

    @Provides
    fun provideYLDefaultManager(@ApplicationContext context: Context): YLDefaultManager =
        YLDefaultManager.getInstance(context)


    @Provides
    fun accountManager(@ApplicationContext context: Context): AccountManager =
        requireNotNull(ContextCompat.getSystemService(context, AccountManager::class.java))

    @Provides
    fun downloadManager(@ApplicationContext context: Context): DownloadManager =
        requireNotNull(ContextCompat.getSystemService(context, DownloadManager::class.java))


    @Provides
    fun provideFusedLocationProviderClient(@ApplicationContext context: Context): FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(context)

    @Provides
    fun provideSettingsClient(@ApplicationContext context: Context): SettingsClient =
        LocationServices.getSettingsClient(context)


    @Provides
    fun provideCoilImageLoader(
            @ApplicationContext applicationContext: Context,
            okHttpClient: OkHttpClient
    ): ImageLoader =
        ImageLoader.Builder(applicationContext)
            .callFactory(okHttpClient)
            .build()

    @Provides
    fun provideDateTime(): DateTime = CurrentDateTime()

    @Provides
    @Singleton
    fun provideOrma(@ApplicationContext context: Context): OrmaDatabase {
        // The @Singleton scope makes the whole app share this one built database.
        return OrmaDatabase.builder(context).build()
    }


    @Provides
    fun provideOrmaDatabase(@ApplicationContext context: Context): OrmaHandler {
        // Unscoped, so each injection constructs a new OrmaHandler, unlike the shared OrmaDatabase
        // above.
        return OrmaHandler(context)
    }

    @Provides
    @Singleton
    fun provideGson(): Gson {
        // Delegates to YLRetrofitModule's factory. The scope caches the result, so every consumer
        // gets the same instance.
        return YLRetrofitModule.provideGson()
    }


    @Provides
    fun provideCookieManager(): CookieManager {
        return CookieManager.getInstance()
    }
}
