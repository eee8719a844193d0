/*
 * Binds YLService in the singleton component, taking it from YLRetrofitModule with the
 * Application. No scope is declared here, so each injection calls provideYLService again.
 */
package li.yapp.sdk.di.network

import android.app.Application

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import li.yapp.sdk.model.api.YLRetrofitModule
import li.yapp.sdk.model.api.YLService

@Module
@InstallIn(SingletonComponent::class)
class NetworkModule {

    /**
     * The service is cached by YLRetrofitModule, so every injection site shares the one that
     * non-injected code gets from it.
     */
    @Provides
    fun service(application: Application): YLService =
        YLRetrofitModule.provideYLService(application)
}
