/*
 * Declares the field Hilt fills with the request cache when the fragment is injected.
 */
package li.yapp.sdk.view.fragment

import li.yapp.sdk.rx.request.RequestCacheObservable

/**
 * A fragment that gets the app's request cache (the OkHttp client of the cached requests)
 * injected by Hilt.
 */
open class RequestCacheFragment : Hilt_RequestCacheFragment() {
    /**
     * Set by RequestCacheFragment_MembersInjector through its static setter. Reading it before
     * injection throws.
     */
    lateinit var requestCacheObservable: RequestCacheObservable
}
