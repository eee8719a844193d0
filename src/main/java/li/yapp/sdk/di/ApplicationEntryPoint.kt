/*
 * Declares a Hilt entry point on the singleton component that exposes ten shared objects:
 * authentication, routing, the Orma database, Gson, cookies, notifications, analytics, the HTTP
 * client, free-word search and the request cache. Callers fetch the interface from the
 * application's component and call these accessors.
 */
package li.yapp.sdk.di

import android.webkit.CookieManager

import com.google.gson.Gson

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import li.yapp.sdk.analytics.YLYappliAnalytics
import li.yapp.sdk.core.data.db.OrmaDatabase
import li.yapp.sdk.core.presentation.Router
import li.yapp.sdk.features.valvilia.data.YLValviLiaFreeWordSearchRepository
import li.yapp.sdk.features_y4c.auth.AuthenticationManager
import li.yapp.sdk.model.YLNotifier
import li.yapp.sdk.rx.request.RequestCacheObservable

import okhttp3.OkHttpClient

/**
 *  Gives access to singleton dependencies from classes that are not injected by Hilt.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
internal interface ApplicationEntryPoint {
    fun authenticationManager(): AuthenticationManager
    fun router(): Router
    fun orma(): OrmaDatabase
    fun gson(): Gson
    /**
     * The provider of this binding is unscoped but returns the platform's process-wide
     * CookieManager, so callers share one cookie store.
     */
    fun cookieManager(): CookieManager
    fun notifier(): YLNotifier
    fun yappliAnalytics(): YLYappliAnalytics
    fun okHttpClient(): OkHttpClient
    fun valviLiaFreeWordSearchRepository(): YLValviLiaFreeWordSearchRepository
    fun requestCacheObservable(): RequestCacheObservable
}
