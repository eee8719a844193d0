/*
 * Routes in-app links to the right screen, app or external handler, based on the link's scheme,
 * host and path segments. Public entry points (redirectToUrl, redirectToActivity,
 * redirectToFakeEntry, redirectFromDeepLink) wrap a URL or entry in a YLRedirectConfig and
 * converge on redirectToActivity. That method classifies the link, then either runs a one-off
 * action, starts an Activity, or swaps fragments in place through switchFragment. Shared companion
 * state holds the deep-link allow list and per-activity result launchers, and
 * registerActivityResultLaunchers must run before an activity reaches STARTED for the barcode and
 * AR launchers to exist. getAction, getFragmentClassWithArgument and getTransition are pure URL
 * classifiers used here and by callers.
 */
package li.yapp.sdk.config

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.widget.Toast

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.google.android.gms.maps.model.LatLng

import dagger.hilt.EntryPoints

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action as RxAction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function as RxFunction
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleDoFinally
import io.reactivex.schedulers.Schedulers

import java.net.URISyntaxException
import java.util.WeakHashMap
import java.util.regex.Pattern

import kotlin.reflect.KClass

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.callbacks2.ActivityResultHandler
import app.callbacks2.VideoRedirectConsumer
import li.yapp.sdk.R
import li.yapp.sdk.YLSplashActivity
import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.core.domain.entity.MessageString
import li.yapp.sdk.core.presentation.extension.hideProgressDialog
import li.yapp.sdk.di.ApplicationEntryPoint
import li.yapp.sdk.features.animationlayout.presentation.view.YLHomeFragment
import li.yapp.sdk.features.ar.presentation.view.YLARCoreActivity
import li.yapp.sdk.features.atom.presentation.view.AtomFragment
import li.yapp.sdk.features.barcode.presentation.view.YLBarcodeReaderActivity
import li.yapp.sdk.features.catalog.presentation.view.YLProductDetailFragment
import li.yapp.sdk.features.catalog.presentation.view.YLProductDetailVerticalFragment
import li.yapp.sdk.features.catalog.presentation.view.YLProductFragment
import li.yapp.sdk.features.checkin.presentation.YLGPSCheckin
import li.yapp.sdk.features.coupon.presentation.view.YLCouponDetailFragment
import li.yapp.sdk.features.coupon.presentation.view.YLCouponFragment
import li.yapp.sdk.features.ebook.presentation.view.YLBookDetailFragment
import li.yapp.sdk.features.ebook.presentation.view.YLBookFragment
import li.yapp.sdk.features.ebook.presentation.view.YLBookReaderActivity
import li.yapp.sdk.features.ebook.presentation.view.YLPdfReaderActivity
import li.yapp.sdk.features.valvilia.presentation.view.YLValviLiaDetailFragment
import li.yapp.sdk.features.valvilia.presentation.view.YLValviLiaListFragment
import li.yapp.sdk.features.favorite.data.YLFavorite
import li.yapp.sdk.features.favorite.presentation.YLFavoriteFragment
import li.yapp.sdk.features.form2.presentation.view.Form2Fragment
import li.yapp.sdk.features.telretor.YLBioFragment
import li.yapp.sdk.features.legal.presentation.YLLegalDetailFragment
import li.yapp.sdk.features.legal.presentation.YLLegalFragment
import li.yapp.sdk.features.news.presentation.view.YLPrDetailFragment
import li.yapp.sdk.features.news.presentation.view.YLPrSearchActivity
import li.yapp.sdk.features.notification.presentaion.view.YLNotificationFragment
import li.yapp.sdk.features.photo.presentation.view.YLPhotoAssetFragment
import li.yapp.sdk.features.photo.presentation.view.YLPhotoDetailFragment
import li.yapp.sdk.features.photo.presentation.view.YLPhotoFragment
import li.yapp.sdk.features.photoframe.presentation.view.YLPhotoFrameActivity
import li.yapp.sdk.features.point2.presentation.view.YLPointCardFragment
import li.yapp.sdk.features.point2.presentation.view.YLPointCardFullScreenActivity
import li.yapp.sdk.features.point2.presentation.view.YLPointCardLoginFragment
import li.yapp.sdk.features.redirect.presentation.view.YLRedirectFragment
import li.yapp.sdk.features.shop.presentation.view.YLShopFragment
import li.yapp.sdk.features.video.data.api.YLVideoDetailJSON
import li.yapp.sdk.features.video.presentation.view.YLVideoActivity
import li.yapp.sdk.features.video.presentation.view.YLVideoFragment
import li.yapp.sdk.fragment.YLBaseFragment
import li.yapp.sdk.fragment.YLContactDetailFragment
import li.yapp.sdk.fragment.YLPDFFragment
import li.yapp.sdk.fragment.YLScrollMenuFragment
import li.yapp.sdk.fragment.YLScrollWeldetorFragment
import li.yapp.sdk.fragment.YLWeldetorFragment
import li.yapp.sdk.fragment.webview.YLCustomDetailFragment
import li.yapp.sdk.fragment.webview.YLMypageFragment
import li.yapp.sdk.interfaces.YLFragmentInFragment
import li.yapp.sdk.model.YLRedirectConfig
import li.yapp.sdk.model.gson.YLCommonEntry
import li.yapp.sdk.model.gson.YLLink
import li.yapp.sdk.model.gson.fragmented.YLBioJSON
import li.yapp.sdk.model.gson.fragmented.YLTabbarJSON
import li.yapp.sdk.rx.request.RequestObservable
import li.yapp.sdk.support.YLBillingClient
import li.yapp.sdk.support.YLCrashlytics
import li.yapp.sdk.support.YLRakutenPointCard
import li.yapp.sdk.util.YLAPIUtil
import li.yapp.sdk.util.YLBarcodeUtil
import li.yapp.sdk.util.YLGsonUtil
import li.yapp.sdk.util.YLStringUtil
import li.yapp.sdk.util.YLUri
import li.yapp.sdk.view.activity.FullScreenFragmentActivity
import li.yapp.sdk.view.activity.YLFragmentActivity
import li.yapp.sdk.view.activity.YLFragmentBaseActivity
import li.yapp.sdk.view.activity.YLMainActivity
import li.yapp.sdk.view.dialog.YLMessageDialog
import li.yapp.sdk.view.fragment.YLRootFragment
import okhttp3.Request

/**
 * All members live in the companion object, so routing state is process-wide and shared by every
 * screen.
 */
class YLRouter {

    /**
     * Action kinds decoded from an action URL by getAction; redirectToActivity handles a subset
     * and treats the rest as a no-op success.
     */
    enum class Action {
        NONE,
        NOT_IMPLEMENTED,
        CLOSE,
        REGISTRATION_OK,
        REGISTRATION_FAIL,
        BROWSER,
        CALLBACK,
        USE,
        COPY,
        FAVORITE,
        RESTART,
        SHOP,
        AUTH_LOGOUT,
        RAKUTEN_POINT_CARD_LOGOUT,
        OPEN_BROWSER,
        FULL_SCREEN,
        MEMBER_LOGOUT,
        LAUNCH
    }

    /**
     * Screen transition kinds decoded by getTransition from an "/api/transition/<name>" path.
     */
    enum class Transition {
        NONE,
        NOT_IMPLEMENTED,
        FLIP_FROM_LEFT
    }

    companion object {
        /**
         * Candidate fragments for name matching in getFragmentClassWithArgument. A class not
         * listed here can only be resolved through the explicit special cases in that method.
         */
        private val fragmentClasses: List<KClass<out YLBaseFragment>> = listOf(
            YLBioFragment::class, YLBookDetailFragment::class, YLBookFragment::class,
            YLContactDetailFragment::class, YLCouponDetailFragment::class, YLCouponFragment::class,
            YLHomeFragment::class, YLLegalDetailFragment::class, YLLegalFragment::class,
            YLMypageFragment::class,
            YLNotificationFragment::class,
            YLPDFFragment::class, YLPhotoAssetFragment::class, YLPhotoDetailFragment::class, YLPhotoFragment::class,
            YLPrDetailFragment::class, YLProductDetailFragment::class, YLProductDetailVerticalFragment::class,
            YLProductFragment::class, YLShopFragment::class, YLVideoFragment::class,
            YLScrollMenuFragment::class,
            YLWeldetorFragment::class,
            YLScrollWeldetorFragment::class,
            YLFavoriteFragment::class,
            YLRedirectFragment::class
        )

        /**
         * Null means no allow list is in force, and isInDeepLinkAllowList then accepts every URL.
         */
        private var deepLinkAllowList: List<String>? = null

        /**
         * Launchers are keyed weakly by activity and also removed on ON_DESTROY, so a destroyed
         * activity is never kept alive by these maps.
         */
        private val barcodeLaunchers = WeakHashMap<ComponentActivity, ActivityResultLauncher<Intent>>()
        private val arLaunchers = WeakHashMap<ComponentActivity, ActivityResultLauncher<Intent>>()

        /**
         * Only the exact string "1" enables filtering. Any other value, including empty, clears
         * the list and so allows every URL.
         */
        fun setDeepLinkAllowUrlList(deepLinkAllowUrlList: YLTabbarJSON.Feed.Setting.DeepLinkAllowList) {
            deepLinkAllowList =
                if (deepLinkAllowUrlList.enabled == "1") deepLinkAllowUrlList.list
                else null
        }

        /**
         * Prefix match against each allowed entry. A URL passes when it starts with at least one
         * of them, or when no list is set.
         */
        private fun isInDeepLinkAllowList(s: String): Boolean = deepLinkAllowList?.any { s.startsWith(it) } ?: true

        /**
         * Only links whose path starts with "/tab/custom/" and that carry a "url" query parameter
         * are filtered. That embedded URL is what gets checked, and every other link is allowed.
         */
        private fun isDeepLinkAllowed(uri: Uri): Boolean {
            val path = uri.path
            val url = uri.getQueryParameter("url")

            // Example: a path of "/tab/custom/5" with url=X is allowed only if X starts with an
            // allow-list prefix. Without the url parameter it is allowed.
            if (path?.startsWith("/tab/custom/") == true && url != null) {
                return isInDeepLinkAllowList(url)
            }

            return true
        }

        /**
         * A null or empty URL skips the allow-list check and goes straight to redirectToFakeEntry.
         */
        fun redirectFromDeepLink(context: Context, url: String?): YLRouterRedirectResult =
            if (!url.isNullOrEmpty() && !isDeepLinkAllowed(Uri.parse(url))) {
                YLRouterRedirectResult.Error(MessageString(R.string.exception_disallow_deep_link))
            } else {
                redirectToFakeEntry(context, url)
            }

        /**
         * Dispatches on the URI scheme alone. Null means an http(s) link was not handled because
         * the config does not send external intents for http, so the caller must open it itself.
         */
        fun redirectToUrl(config: YLRedirectConfig): YLRouterRedirectResult? {
            val urlLink = config.entry.urlLink
            val context = config.context
            val uri = urlLink.toUri()
            val scheme = uri.scheme
            return when {
                // App-scheme and "native" links stay inside the app, but only after the custom-tab
                // allow-list check passes.
                scheme == context.getString(R.string.app_scheme) ||
                        scheme == "native"
                -> if (isDeepLinkAllowed(uri)) {
                    config.redirect()
                } else {
                    YLRouterRedirectResult.Error(MessageString(R.string.exception_disallow_deep_link))
                }

                scheme == "http" || scheme == "https" -> {
                    // Returning null here, rather than Success, signals to callers that an http
                    // link still needs handling.
                    if (!config.isSendExternalIntentOnHttp) {
                        null
                    } else {
                        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                        YLRouterRedirectResult.Success
                    }
                }
                // SENDTO with the mailto URI lets only mail apps respond.
                scheme == "mailto" -> {
                    val intent = Intent(Intent.ACTION_SENDTO)
                    intent.data = urlLink.toUri()
                    context.startActivity(intent)
                    YLRouterRedirectResult.Success
                }
                // DIAL opens the dialer with the number filled in and does not place the call.
                scheme == "tel" -> {
                    val intent = Intent(Intent.ACTION_DIAL, uri)
                    context.startActivity(intent)
                    YLRouterRedirectResult.Success
                }
                else -> {
                    if (scheme == "intent") {
                        try {
                            // Parses an "intent:" URL into a full Intent. A syntax error falls
                            // through to the plain VIEW attempt below.
                            val intent: Intent = Intent.parseUri(urlLink, 0)
                            // BROWSABLE limits resolution to activities that accept links from a
                            // browser.
                            intent.addCategory(Intent.CATEGORY_BROWSABLE)
                            // Clearing component and selector means the parsed URL cannot pick an
                            // explicit target, so resolution goes only through intent filters.
                            intent.component = null
                            intent.selector = null
                            // Masks off all four URI-permission grant flags, so starting this
                            // intent never passes read, write, persistable or prefix URI grants.
                            intent.flags = intent.flags and (
                                Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                                    Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                                    Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
                                ).inv()
                            try {
                                context.startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                // When no app handles the intent, the package named inside it is
                                // used to open its store page. Without a package, null is
                                // returned.
                                val packageName: CharSequence? = intent.getPackage()

                                if (packageName.isNullOrEmpty()) {
                                    return null
                                }
                                context.startActivity(Intent(Intent.ACTION_VIEW, "market://details?id=$packageName".toUri()))
                            }
                            return YLRouterRedirectResult.Success
                        } catch (e: URISyntaxException) {
                            // 解析できない場合は通常の VIEW で開く
                        }
                    }
                    // Fallback for any other scheme, and for unparsable intent URLs. A missing
                    // handler is swallowed and Success is still returned.
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                    }
                    YLRouterRedirectResult.Success
                }
            }
        }

        /**
         * Java-friendly overload. It builds a fake entry from the URL and carries the fragment's
         * scroll-menu flag into the new arguments.
         */
        @JvmStatic
        @JvmOverloads
        fun redirectToUrl(
            fragment: YLBaseFragment,
            url: String,
            startActivityHttp: Boolean? = null,
        ): YLRouterRedirectResult? {
            val builder = YLRedirectConfig
                .from(fragment)
                .fakeEntry(url)
                .bundle(createScrollMenuArgs(fragment))
            // A null flag leaves the builder's default for sending http links externally.
            startActivityHttp?.let {
                builder.sendExternalIntentOnHttp(it)
            }
            return redirectToUrl(builder.build())
        }

        /**
         * Central router. It classifies entry.link[0] and, in order: delegates external or
         * foreign-scheme links to redirectToUrl, handles activation codes, runs special segments
         * (video, book, action, codereader, ar, purchase and so on), and finally starts an
         * Activity or swaps fragments. Returns Error only for deep links the allow list rejects.
         */
        @JvmStatic
        fun redirectToActivity(config: YLRedirectConfig): YLRouterRedirectResult {
            // With no context nothing can be started, so the call ends as a silent success.
            val context = config.context ?: return YLRouterRedirectResult.Success
            val entry = config.entry
            // Mutable because book, mypage and pointcard2 links overwrite it before the final
            // Activity launch.
            var activityClass: Class<*>? = config.activityClass
            val bundle = config.bundle
            val fragment = config.fragment

            // The request cache comes from the Hilt application entry point and backs every
            // network request below.
            val app = context.applicationContext as Application
            val requestCache = EntryPoints.get(app.applicationContext, ApplicationEntryPoint::class.java)
                .requestCacheObservable()
            // Requires the entry to have at least one link. Only the first link is ever routed.
            val nextLink = entry.link[0]._href
            val linkType = entry.link[0]._type

            var intent: Intent? = null
            var uri2: Uri? = null
            var inBband = false
            var segment2 = ""
            var segment3 = ""
            var segment4 = ""

            // An empty href skips classification entirely, and the final block opens
            // YLFragmentBaseActivity unless activityClass was given.
            if (nextLink != "") {
                // The entry is changed in place, so later serialization by putEntryArgs carries
                // the absolute URL.
                val globalPath = YLStringUtil.fixInnterPathToGlobalPath(context, nextLink)
                entry.link[0]._href = globalPath

                val uri = Uri.parse(globalPath)
                uri2 = uri
                val host = uri.host
                val scheme = uri.scheme
                var code: String? = null
                var sku: String
                // Query parsing can throw on opaque URIs. In that case code stays null and sku
                // becomes empty.
                try {
                    code = uri.getQueryParameter("code")
                    sku = uri.getQueryParameter("sku") ?: ""
                } catch (e: Exception) {
                    sku = ""
                }

                val path = uri.path

                // String.split keeps a leading empty token, so "/api/tab/coupon" becomes ["",
                // "api", "tab", "coupon"], giving segment2 "tab" and segment3 "coupon".
                if (path != null) {
                    val pathSegments = path
                        .split("/")
                        .toTypedArray()
                    val endpoint = YLAPIUtil.endpoint(context)
                    // inBband marks the app's own API or asset URLs: a host of yapp.li, any
                    // subdomain of it, or the configured endpoint host, with a first path segment
                    // of "api" or "asset".
                    inBband = pathSegments.size > 1 && host != null &&
                            (host == "yapp.li" || host.endsWith(".yapp.li") || host == endpoint.host) &&
                            (pathSegments[1] == "api" || pathSegments[1] == "asset")
                    // Missing segments default to empty strings, so the comparisons below never
                    // need bounds checks.
                    segment2 = pathSegments.getOrNull(2) ?: ""
                    segment3 = pathSegments.getOrNull(3) ?: ""
                    segment4 = pathSegments.getOrNull(4) ?: ""
                }

                // Foreign hosts leave the app except video links, which play in YLVideoActivity.
                // The redirectToUrl result is discarded and Success is always returned.
                if (host != null && !inBband) {
                    // api以外には動画以外リダイレクト
                    if (linkType.startsWith("video/")) {
                        // Setting intent here skips all segment handling below and goes straight
                        // to the final extras-and-start block.
                        intent = YLVideoActivity.createVideoIntent(context, globalPath, true, entry.title, entry.id)
                    } else {
                        val newConfig = config.newBuilder().entry(entry).build()
                        redirectToUrl(newConfig)
                        return YLRouterRedirectResult.Success
                    }
                } else if (inBband && !code.isNullOrEmpty()) {
                    // api 認証コードリダイレクト
                    val splashIntent = Intent(context, YLSplashActivity::class.java)
                    // An in-app URL carrying an activation code restarts through the splash screen
                    // with code and sku. This needs the context to be an Activity, since it is
                    // finished afterwards.
                    splashIntent.putExtra("code", code)
                    splashIntent.putExtra("sku", sku)
                    context.startActivity(splashIntent)
                    (context as Activity).finish()

                    return YLRouterRedirectResult.Success
                } else if (scheme != null && !scheme.startsWith("http") && scheme != context.getString(R.string.app_scheme) && scheme != "native") {
                    val newConfig = config.newBuilder().fakeEntry(uri.toString()).build()
                    redirectToUrl(newConfig)
                    return YLRouterRedirectResult.Success
                }
            }

            // Reached for in-app links and for app-scheme links. uri2 is null only when the href
            // was empty.
            val uri = uri2
            // A video intent from the foreign-host branch keeps intent non-null, which skips this
            // whole block.
            if (uri != null && intent == null) {
                val nextLinkUrl = uri.toString()

                // Video detail links are fetched first, and VideoRedirectConsumer handles the
                // response. A failure only shows a toast.
                if (segment3 == "video" && uri.getQueryParameter("id") != null) {
                    RequestObservable(
                        nextLinkUrl, YLVideoDetailJSON::class.java,
                        VideoRedirectConsumer(context, 0),
                        Consumer<Throwable> { e ->
                            Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show()
                        }
                    ).request(requestCache)
                    return YLRouterRedirectResult.Success
                }

                // Book links with a sku open a reader. With media=pdf the PDF reader starts at
                // once, and any other media sets YLBookReaderActivity for the final launch.
                if (segment3 == "book" && uri.getQueryParameter("sku") != null) {
                    if (uri.getQueryParameter("media") == "pdf") {
                        val pdfIntent = Intent(context, YLPdfReaderActivity::class.java)
                        putEntryArgs(context, entry, bundle)
                        pdfIntent.putExtras(bundle)
                        context.startActivity(pdfIntent)
                        return YLRouterRedirectResult.Success
                    } else {
                        activityClass = YLBookReaderActivity::class.java
                    }
                } else if (segment2 == "action") {
                    // Every action ends with Success unless a browser or full-screen target fails
                    // the allow list. Unhandled kinds such as CLOSE do nothing.
                    when (getAction(context, nextLinkUrl)) {
                        // Callback actions fetch a YLBioJSON and route its first entry. An empty
                        // entry list ends silently.
                        Action.CALLBACK -> {
                            val request = RequestObservable(
                                nextLinkUrl, YLBioJSON::class.java,
                                Consumer<YLBioJSON> { json ->
                                    val callbackEntry = json.feed.entry.firstOrNull() ?: return@Consumer
                                    // Routing through the fragment keeps its scroll-menu flag in
                                    // the next screen's arguments.
                                    if (fragment != null) {
                                        redirectToActivity(fragment, callbackEntry)
                                    } else {
                                        redirectToActivity(context, callbackEntry)
                                    }
                                },
                                Consumer<Throwable> { e ->
                                    Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show()
                                }
                            )
                            request.request(requestCache)
                        }
                        // Use actions send a GET to the link on the io scheduler. On success, back
                        // on the main thread, two separate coroutines publish the action-use event
                        // and the coupon-reload event.
                        Action.USE -> {
                            val description = YLStringUtil.fixInnterPathToGlobalPath(context, nextLink)
                            // The path is resolved again from the original nextLink, before the
                            // entry href was rewritten.
                            Observable.just(description)
                                .observeOn(Schedulers.io())
                                .flatMap(RxFunction { url: String -> requestCache.create(Request.Builder().url(url).get()) })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    Consumer<Any> {
                                        CoroutineScope(Dispatchers.Main).launch { publishActionUseEvent() }
                                        CoroutineScope(Dispatchers.Main).launch { publishReloadAdvanceCouponEvent() }
                                    },
                                    Consumer<Throwable> { e ->
                                        Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show()
                                    },
                                    Functions.EMPTY_ACTION,
                                    Functions.emptyConsumer()
                                )
                        }
                        Action.COPY -> {
                            YLStringUtil.copyToClipboard(context, uri.getQueryParameter("text"))
                            Toast.makeText(context, R.string.copy_message, Toast.LENGTH_SHORT).show()
                        }
                        // Toggles the favorite: an existing one is deleted, otherwise it is saved.
                        // The save-done event is published only from the success consumer.
                        Action.FAVORITE -> {
                            val id = uri.getQueryParameter("id")
                            if (!id.isNullOrEmpty()) {
                                val favorite = YLFavorite.getInstance(context, id)
                                favorite.consumer = Consumer {
                                    CoroutineScope(Dispatchers.Main).launch { publishFavoriteSaveDoneEvent() }
                                }
                                favorite.errorConsumer = Consumer { e ->
                                    Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show()
                                }
                                if (favorite.has()) {
                                    favorite.delete(requestCache)
                                } else {
                                    favorite.save(requestCache)
                                }
                            }
                        }
                        Action.RESTART -> {
                            restartApp(context)
                        }
                        // The target comes from the "url" query parameter. Links written with the
                        // "native:/" prefix skip the allow list, and all others must match it.
                        Action.BROWSER -> {
                            val url = uri.getQueryParameter("url") ?: return YLRouterRedirectResult.Success
                            if (!nextLink.startsWith("native:/") && !isInDeepLinkAllowList(url)) {
                                return YLRouterRedirectResult.Error(MessageString(R.string.exception_disallow_deep_link))
                            }
                            try {
                                val application = YLApplication.getApplication()
                                // The application is told to skip its background handling because
                                // the custom tab briefly moves the app out of the foreground.
                                application?.skipEnteringBackground()

                                val customTabsIntent = CustomTabsIntent.Builder().build()
                                customTabsIntent.intent.data = url.toUri()
                                ContextCompat.startActivity(context, customTabsIntent.intent, null)
                            } catch (e: Exception) {
                            }
                        }
                        // Same allow-list rule as BROWSER, but the URL opens in an external app
                        // through ACTION_VIEW. A missing handler is ignored.
                        Action.OPEN_BROWSER -> {
                            val url = uri.getQueryParameter("url") ?: return YLRouterRedirectResult.Success
                            if (!nextLink.startsWith("native:/") && !isInDeepLinkAllowList(url)) {
                                return YLRouterRedirectResult.Error(MessageString(R.string.exception_disallow_deep_link))
                            }
                            val browserIntent = Intent(Intent.ACTION_VIEW, url.toUri())
                            try {
                                context.startActivity(browserIntent)
                            } catch (e: ActivityNotFoundException) {
                            }
                        }
                        Action.SHOP -> {
                            // The shop id is eight or more letters or digits right before
                            // "/checkin". For "/api/action/shop/abcd1234/checkin" the id is
                            // "abcd1234". Check-in needs a FragmentActivity host.
                            val pattern = Pattern.compile("/([a-zA-Z0-9]{8,})/checkin")
                            val matcher = pattern.matcher(nextLink)

                            if (matcher.find()) {
                                val shopId: String = matcher.group(1)
                                if (context is FragmentActivity) {
                                    YLGPSCheckin(context, shopId).startCheckin()
                                }
                            }
                        }
                        // Sign-out reports a boolean. True restarts the app, and false shows an
                        // error dialog on the AppCompatActivity host.
                        Action.AUTH_LOGOUT -> {
                            val application = context.applicationContext as Application
                            val entryPoint = EntryPoints.get(application.applicationContext, ApplicationEntryPoint::class.java)
                            entryPoint.authenticationManager().signOut {
                                if (it) {
                                    restartApp(context)
                                } else {
                                    val title = context.getString(R.string.auth_title_logout_error)
                                    val message = context.getString(R.string.auth_message_logout_error)
                                    val button = context.getString(android.R.string.ok)
                                    YLMessageDialog.newInstance(title, message, button, "")
                                        .show((context as AppCompatActivity).supportFragmentManager, "")
                                }
                            }

                            // This point-card step runs right after signOut is called, not inside
                            // its callback, and only when the point card is enabled.
                            if (!YLRakutenPointCard.enabled) {
                                return YLRouterRedirectResult.Success
                            }

                            if (context is FragmentActivity) {
                                val dialog = if (YLRakutenPointCard.isLoggedIn) {
                                    YLRakutenPointCard.getConfirmLoginDialog(context)
                                } else {
                                    YLRakutenPointCard.getNotLoginDialog(context)
                                }
                                dialog?.show(context.supportFragmentManager, "")
                            }

                        }
                        // Shows either the confirm-logout or the not-logged-in dialog, depending
                        // on the current point-card login state.
                        Action.RAKUTEN_POINT_CARD_LOGOUT -> {
                            if (!YLRakutenPointCard.enabled) {
                                return YLRouterRedirectResult.Success
                            }
                            if (context is FragmentActivity) {
                                val dialog = if (YLRakutenPointCard.isLoggedIn) {
                                    YLRakutenPointCard.getConfirmLoginDialog(context)
                                } else YLRakutenPointCard.getNotLoginDialog(context)
                                dialog?.show(context.supportFragmentManager, "")
                            }
                        }
                        // An empty or missing url parameter does nothing and returns Success.
                        Action.FULL_SCREEN -> {
                            val url = uri.getQueryParameter("url")
                            if (!url.isNullOrEmpty()) {
                                val globalUrl = YLStringUtil.fixInnterPathToGlobalPath(context, url)
                                // For API URLs only "/api/tab/custom/" links with an inner url are
                                // checked, and that inner url is what gets matched. Every non-API
                                // URL is matched against the allow list directly.
                                val isAllow = if (YLUri.from(context, globalUrl).isApi) {
                                    val customTabUri = globalUrl.toUri()
                                    val customTabUrlPath = customTabUri.path
                                    val customTabUrlNext = customTabUri.getQueryParameter("url")
                                    if (customTabUrlPath?.startsWith("/api/tab/custom/") == true && customTabUrlNext != null) {
                                        isInDeepLinkAllowList(customTabUrlNext)
                                    } else true
                                } else isInDeepLinkAllowList(globalUrl)
                                // Allowed targets open in YLFragmentBaseActivity with a fake entry
                                // built from the absolute URL.
                                if (isAllow) {
                                    // リダイレクト構築
                                    val fullScreenIntent = Intent(context, YLFragmentBaseActivity::class.java)
                                    // fakeEntryを作る
                                    val fakeEntry = YLCommonEntry.makeFakeEntry(globalUrl)
                                    // fakeEntryを渡す
                                    putEntryArgs(context, fakeEntry, bundle)
                                    fullScreenIntent.putExtras(bundle)
                                    // Activity起動
                                    context.startActivity(fullScreenIntent)
                                } else {
                                    return YLRouterRedirectResult.Error(MessageString(R.string.exception_disallow_deep_link))
                                }
                            }
                        }
                        else -> {}
                    }

                    // Single exit for all actions that did not already return an error.
                    return YLRouterRedirectResult.Success
                } else if (segment2 == "tab" && segment3 == "codereader") {
                    // completion is required. codetype selects the barcode formats, and the mere
                    // presence of "history" turns history storage on.
                    val completion = uri.getQueryParameter("completion")
                    val codeType = uri.getQueryParameter("codetype")
                    val shouldStore = uri.getQueryParameter("history") != null

                    if (!completion.isNullOrEmpty()) {
                        val formats = YLBarcodeUtil.parseBarcodeType(codeType)
                        bundle.putString("EX_BARCODE_COMPLETION", completion)
                        bundle.putInt("EX_BARCODE_FORMATS", formats)
                        bundle.putBoolean("EX_HISTORY", shouldStore)

                        val barcodeIntent = Intent(context, YLBarcodeReaderActivity::class.java)
                        putEntryArgs(context, entry, bundle)
                        barcodeIntent.putExtras(bundle)

                        // Component activities launch through the launcher made in
                        // registerActivityResultLaunchers. If that was never called, the lookup is
                        // null and nothing starts.
                        if (context is ComponentActivity) {
                            barcodeLaunchers[context]?.launch(barcodeIntent)
                        } else {
                            context.startActivity(barcodeIntent)
                        }
                        return YLRouterRedirectResult.Success
                    } else {
                        return YLRouterRedirectResult.Success
                    }
                } else if (segment2 == "tab" && (segment3 == "ar" || segment3 == "arsnap")) {
                    // EX_CONTROLLER carries the segment, "ar" or "arsnap", so the AR activity
                    // knows which mode it was opened for.
                    val arIntent = Intent(context, YLARCoreActivity::class.java)
                    arIntent.putExtra("EX_REQUEST_URL", uri.toString())
                    arIntent.putExtra("EX_CONTROLLER", segment3)

                    if (context is ComponentActivity) {
                        arLaunchers[context]?.launch(arIntent)
                    } else {
                        context.startActivity(arIntent)
                    }
                    return YLRouterRedirectResult.Success
                } else if (segment2 == "tab" && segment3 == "photoframe") {
                    val photoFrameIntent = Intent(context, YLPhotoFrameActivity::class.java)
                    photoFrameIntent.putExtra("EX_REQUEST_URL", uri.toString())

                    context.startActivity(photoFrameIntent)
                    return YLRouterRedirectResult.Success
                } else if (segment2 == "tab" && segment3 == "coupon" && uri.getQueryParameter("id") != null) {
                    // Outside a redirect fragment, a coupon detail opens as its own screen without
                    // a navigation bar. Inside one, it falls through to the final block and is
                    // usually switched in place.
                    if (fragment !is YLRedirectFragment) {
                        bundle.putString("NO_NAVIGATION_BAR", "1")
                        bundle.putString("entry", YLGsonUtil.gson().toJson(entry))
                        val couponIntent = Intent(context, YLFragmentBaseActivity::class.java)
                        putEntryArgs(context, entry, bundle)
                        couponIntent.putExtras(bundle)
                        context.startActivity(couponIntent)

                        return YLRouterRedirectResult.Success
                    }
                } else if (segment2 == "tab" && activityClass == null && ((segment3 == "mypage") || (segment3 == "pointcard2"))) {
                    if (fragment !is YLRedirectFragment) {
                        bundle.putBoolean("BUNDLE_IS_IN_SCROLL_MENU", false)
                        bundle.putString("NO_NAVIGATION_BAR", "1")
                        activityClass = YLFragmentBaseActivity::class.java
                    }
                } else if (segment2 == "tab" && segment3 == "music") {
                    // Music plays only in the main activity. Any other host falls through to the
                    // generic launch at the end.
                    if (context is YLMainActivity) {
                        context.showMusicPlayer(nextLink)
                        return YLRouterRedirectResult.Success
                    }
                } else if (segment2 == "tab" && segment3 == "form2") {
                    // The form id is the last path segment. This needs an Activity context.
                    val lastPathSegment = uri.lastPathSegment ?: return YLRouterRedirectResult.Success
                    FullScreenFragmentActivity.start(context as Activity, Form2Fragment.newInstance(lastPathSegment))
                    return YLRouterRedirectResult.Success
                } else if (segment2 == "subscribe" || segment2 == "restore") {
                    // 購入処理
                    val isRestore = segment2 == "restore"
                    // The item id is the third path segment lowercased. For "/api/subscribe/Gold"
                    // it is "gold".
                    val itemId = segment3.lowercase()
                    val handler = Handler()
                    val activity = context as Activity

                    // 「次のリンク」抽出処理
                    val application = activity.application as YLApplication
                    // Picks the first tabbar contributor that has a uri and whose name,
                    // lowercased, equals the item id. That uri becomes the link opened after a
                    // successful purchase.
                    val contributors = application.tabbarJson!!.feed.contributor
                    var nextLink: String? = null
                    if (contributors != null) {
                        for (contributor in contributors) {
                            // contributorのuri指定がある場合のみ対象とする
                            if (contributor.uri.isNullOrEmpty()) continue
                            // The name comparison lowercases only the contributor side. itemId was
                            // lowercased above, so the match ignores case.
                            if (contributor.name?.lowercase() != itemId) continue
                            nextLink = contributor.uri
                            break
                        }
                    }

                    // 購入アクション
                    if (!nextLink.isNullOrEmpty()) {
                        // Billing needs a YLFragmentActivity. Any other host returns Success
                        // without buying.
                        when (context) {
                            is YLFragmentActivity -> {}
                            else -> return YLRouterRedirectResult.Success
                        }

                        // billingClient起動
                        val billingClient = YLBillingClient(activity)

                        // API購入リクエスト発行
                        val completeTitle: String
                        val completeMessage: String
                        // Subscribe and restore differ only in the billing call and the completion
                        // texts.
                        val single = if (!isRestore) {
                            completeTitle = "購入完了"
                            completeMessage = "購入が完了しました\nすでに購入されている場合、再度請求を行うことはありません"
                            billingClient.subscribe(itemId)
                        } else {
                            completeTitle = "リストア"
                            completeMessage = "リストアが完了しました。"
                            billingClient.restore(itemId)
                        }

                        // 完了時ダイアログのActionを設定
                        val dialogAction = Runnable {
                            AlertDialog.Builder(context)
                                .setTitle(completeTitle)
                                .setMessage(completeMessage)
                                .setPositiveButton("OK") { _, _ ->
                                    redirectToActivity(config.newBuilder().fakeEntry(nextLink).build())
                                }
                                .setCancelable(false)
                                .show()
                        }
                        // 失敗時アラートダイアログを設定
                        val alertDialogBuilder = AlertDialog.Builder(context)
                            .setTitle("未購入").setMessage("購入ができない、または購入が完了しませんでした").setPositiveButton("OK", null).setCancelable(true)

                        // プレビュー時は購入処理をスキップする
                        if (application.isPreview()) {
                            (activity as? FragmentActivity)?.hideProgressDialog()
                            // In preview mode billing is skipped and the completion dialog appears
                            // after 100 ms, as if the purchase had succeeded.
                            handler.postDelayed(dialogAction, 100)
                        } else {
                            // Maps the billing result to true only for OK, and ends the billing
                            // connection whether the call succeeds or fails. Work runs on the
                            // computation scheduler and results arrive on the main thread.
                            SingleDoFinally(single.map { it.result == YLBillingClient.YLBillingClientResultType.OK }, RxAction { billingClient.endConnection() })
                                .subscribeOn(Schedulers.computation())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    ConsumerSingleObserver(
                                        Consumer<Boolean> { isSucceeded ->
                                            (context as? FragmentActivity)?.hideProgressDialog()
                                            // On success, or on failure and error alike, the
                                            // progress dialog is hidden first. Failures show the
                                            // purchase-failed alert.
                                            if (isSucceeded) {
                                                handler.postDelayed(dialogAction, 100)
                                            } else {
                                                alertDialogBuilder.show()
                                            }
                                        },
                                        Consumer<Throwable> { alertDialogBuilder.show() }
                                    )
                                )
                        }
                    } else {
                        // With no matching contributor nothing is bought, and only the progress
                        // dialog is hidden after 100 ms.
                        handler.postDelayed({ (activity as? FragmentActivity)?.hideProgressDialog() }, 100)
                    }
                    // Both purchase paths report Success at once, because their outcome arrives
                    // asynchronously.
                    return YLRouterRedirectResult.Success
                } else if (segment2 == "purchase") {
                    // 購入処理

                    // 【購入アクション】billingClient起動, ActivityはFragment付きでないと不可
                    val billingClient = YLBillingClient(context as YLFragmentActivity)

                    // 「次のリンク」抽出処理
                    val activity = context as FragmentActivity
                    val application = activity.application as YLApplication
                    val itemId = segment3.lowercase()
                    // Purchase uses contributorByName, and a successful buy opens the first
                    // match's uri as a fake entry.
                    val list = application.tabbarJson!!.feed.contributorByName(itemId)
                    val dialog = AlertDialog.Builder(context).setTitle("未購入").setMessage("購入ができない、または購入が完了しませんでした").setPositiveButton("OK", null).setCancelable(true)
                    // An empty match list skips billing and just hides the progress dialog.
                    if (!list.isEmpty()) {
                        val single = billingClient.buy(itemId)
                        // Same result mapping and connection cleanup as subscribe, but the check
                        // is whether the item was purchased.
                        SingleDoFinally(single.map { it.result == YLBillingClient.YLBillingClientResultType.OK }, RxAction { billingClient.endConnection() })
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                ConsumerSingleObserver(
                                    Consumer<Boolean> { isPurchased ->
                                        activity.hideProgressDialog()
                                        if (isPurchased) {
                                            redirectToFakeEntry(context, list[0].uri)
                                        } else {
                                            dialog.show()
                                        }
                                    },
                                    Consumer<Throwable> { dialog.show() }
                                )
                            )
                        return YLRouterRedirectResult.Success
                    }
                    activity.hideProgressDialog()
                    return YLRouterRedirectResult.Success
                } else if (segment2 == "tab" && segment3 == "pr" && segment4 == "search") {
                    if (fragment != null) {
                        val searchIntent = Intent(context, YLPrSearchActivity::class.java)
                        searchIntent.putExtra("EX_REQUEST_URL", uri.toString())
                        fragment.startActivityForResult(searchIntent, 10000)
                    }
                    return YLRouterRedirectResult.Success
                } else if (segment2 == "launch" && segment3 == "app") {
                    // Opens another app through its "scheme" parameter. If that is empty or no app
                    // handles it, the store page for the "fallback" package id opens instead.
                    val scheme = uri.getQueryParameter("scheme")
                    val fallback = uri.getQueryParameter("fallback")
                    if (!scheme.isNullOrEmpty()) {
                        try {
                            val launchIntent = Intent(Intent.ACTION_VIEW, scheme.toUri())
                            // NEW_TASK lets the target app start in its own task, apart from this
                            // app's back stack.
                            launchIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            context.startActivity(launchIntent)
                            return YLRouterRedirectResult.Success
                        } catch (e: ActivityNotFoundException) {
                            // 起動できない場合はストアへ遷移する
                        }
                    }
                    val marketUrl = "market://details?id=$fallback"
                    val marketUri = marketUrl.toUri()
                    val marketIntent = Intent(Intent.ACTION_VIEW, marketUri)
                    context.startActivity(marketIntent)
                    return YLRouterRedirectResult.Success
                }
            }

            // Final launch: an explicit activityClass wins. In-app links on a YLFragmentActivity
            // swap fragments in place, and everything else opens YLFragmentBaseActivity.
            if (intent == null) {
                if (activityClass != null) {
                    intent = Intent(context, activityClass)
                } else if (inBband && context is YLFragmentActivity) {
                    // The serialized entry and navigation title travel in the bundle that becomes
                    // the new root fragment's arguments.
                    putEntryArgs(context, entry, bundle)
                    switchFragment(context, bundle, config)

                    return YLRouterRedirectResult.Success
                } else {
                    intent = Intent(context, YLFragmentBaseActivity::class.java)
                }
            }

            // Reached with a video intent, an explicit class or the base activity. The same config
            // bundle gets the entry and is attached as extras.
            putEntryArgs(context, entry, bundle)
            intent.putExtras(bundle)
            context.startActivity(intent)
            return YLRouterRedirectResult.Success
        }

        /**
         * Directions from the device's current position, since no start point is passed.
         */
        @JvmStatic
        fun redirectToRoute(context: Context, dst: LatLng) {
            redirectToRoute(context, null, dst)
        }

        @JvmStatic
        fun redirectToRoute(context: Context, src: LatLng?, dst: LatLng) {
            // dirflg=d requests driving directions. saddr is included only when a start point is
            // given.
            val url = (if (src != null) "http://maps.google.com/maps?dirflg=d&saddr=${src.latitude},${src.longitude}&daddr=${dst.latitude},${dst.longitude}"
                       else "http://maps.google.com/maps?dirflg=d&daddr=${dst.latitude},${dst.longitude}")

            Intent().apply {
                action = Intent.ACTION_VIEW
                // Targets the maps activity by explicit class name instead of letting the system
                // choose a handler.
                setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity")
                data = url.toUri()
            }.also {
                // Without the maps app installed the intent has no target, and the exception is
                // swallowed so nothing happens.
                try {
                    context.startActivity(it)
                } catch (e: ActivityNotFoundException) {
                    /* mapを持っていない時はstartActivityしない */
                }
            }
        }

        /**
         * Routes an entry from a fragment and carries its scroll-menu flag into the new arguments.
         */
        @JvmStatic
        fun redirectToActivity(
                fragment: YLBaseFragment,
                entry: YLCommonEntry?
        ): YLRouterRedirectResult {
            // A null entry is passed to the builder unchanged.
            val config = YLRedirectConfig
                    .from(fragment)
                    .entry(entry)
                    .bundle(createScrollMenuArgs(fragment))
                    .build()
            return redirectToActivity(config)
        }

        /**
         * Context-only variant, with no fragment and no scroll-menu arguments. A null context
         * makes redirectToActivity return at once.
         */
        @JvmStatic
        fun redirectToActivity(
                context: Context?,
                entry: YLCommonEntry?
        ): YLRouterRedirectResult {
            val config = YLRedirectConfig
                    .from(context)
                    .entry(entry)
                    .build()
            return redirectToActivity(config)
        }

        /**
         * Builds a one-link entry from a bare URL and routes it from a fragment.
         */
        @JvmStatic
        fun redirectToFakeEntry(
                fragment: YLBaseFragment,
                url: String?
        ): YLRouterRedirectResult {
            val link = YLLink()
            link._href = url
            // The link type is "application/json" for app URLs and "text/html" otherwise. It is
            // never "video/", so fake entries never take the video-player branch.
            link._type = if (YLUri(fragment.context, url).isYappli) "application/json" else "text/html"
            val config = YLRedirectConfig
                    .from(fragment)
                    .fakeEntry(link)
                    .build()
            return redirectToActivity(config)
        }

        /**
         * Same as the fragment variant, but without fragment context. Used for deep links and
         * post-purchase redirects.
         */
        @JvmStatic
        fun redirectToFakeEntry(
                context: Context,
                url: String?
        ): YLRouterRedirectResult {
            val link = YLLink()
            link._href = url
            link._type = if (YLUri(context, url).isYappli) "application/json" else "text/html"
            val config = YLRedirectConfig
                    .from(context)
                    .fakeEntry(link)
                    .build()
            return redirectToActivity(config)
        }

        /**
         * Copies only the scroll-menu flag into a fresh bundle. A fragment with no arguments
         * yields an empty bundle.
         */
        private fun createScrollMenuArgs(fragment: YLBaseFragment): Bundle {
            val oldArguments = fragment.arguments ?: return Bundle()
            val newArguments = Bundle()

            // 遷移前Fragmentのメニューのスクロール状態を引き継ぎたい場合、ここに追加
            val oldIsInScrollMenu = oldArguments.getBoolean("BUNDLE_IS_IN_SCROLL_MENU", false)
            // A missing flag is written as false, so the key is always present in the result.
            newArguments.putBoolean("BUNDLE_IS_IN_SCROLL_MENU", oldIsInScrollMenu)

            return newArguments
        }

        /**
         * Writes into the given bundle and returns the same instance, so repeated calls on one
         * bundle overwrite the previous entry.
         */
        private fun putEntryArgs(context: Context?, entry: YLCommonEntry, bundle: Bundle): Bundle {
            // The entry is stored as Gson JSON under "entry", and the target screen reads it back
            // from there.
            bundle.putString("entry", YLGsonUtil.gson().toJson(entry))
            (context as? YLFragmentActivity)?.getNavigationTitle()?.let {
                // The title is copied only from a YLFragmentActivity host and only when it is
                // non-empty.
                if (it.isNotEmpty()) {
                    bundle.putString("NAVIGATION_TITLE", it)
                }
            }
            return bundle
        }

        /**
         * Classifies a link into an Action from its HTTP path segments. Unlike String.split, these
         * have no leading empty token, so "/api/action/use" becomes ["api", "action", "use"] and
         * tokens[2] is "use".
         */
        @JvmStatic
        fun getAction(context: Context?, url: String?): Action {
            val globalPath = YLStringUtil.fixInnterPathToGlobalPath(context, url)

            val uri = YLUri(context, globalPath)
            // URLs that do not parse as HTTP give no tokens, so the result is NONE, or
            // NOT_IMPLEMENTED for action URLs.
            val tokens: List<String> = uri.getHttpUrl()?.pathSegments ?: listOf()
            var action = Action.NONE
            // isAction comes from YLUri. Non-action URLs can only yield LAUNCH or NONE.
            if (uri.isAction) {
                // Needs five segments. "/api/action/rakuten/pointcard/logout" is the only
                // three-part action and is matched first.
                if (tokens.size > 4) {
                    val t1 = tokens.get(2)
                    val t2 = tokens.get(3)
                    val t3 = tokens.get(4)
                    if (t1 == "rakuten" && t2 == "pointcard" && t3 == "logout") {
                        action = Action.RAKUTEN_POINT_CARD_LOGOUT
                    }
                }
                // Two-part actions use t2 only for registration. For example,
                // "/api/action/registration/ok" becomes REGISTRATION_OK, and an unknown second
                // word becomes NOT_IMPLEMENTED.
                if (tokens.size > 2) {
                    // Skipped when the rakuten check already matched, so that result is not
                    // overwritten.
                    if (action == Action.NONE) {
                        val t1 = tokens.get(2)
                        val t2 = if (tokens.size > 3) tokens.get(3) else ""
                        action = when (t1) {
                            "registration" -> {
                                if (t2 == "ok") Action.REGISTRATION_OK
                                else if (t2 == "fail") Action.REGISTRATION_FAIL
                                else Action.NOT_IMPLEMENTED
                            }
                            "use" -> Action.USE
                            "restart" -> Action.RESTART
                            "callback" -> Action.CALLBACK
                            "favorite" -> Action.FAVORITE
                            "full_screen" -> Action.FULL_SCREEN
                            "browser" -> Action.BROWSER
                            "copy" -> Action.COPY
                            "shop" -> Action.SHOP
                            "open_browser" -> Action.OPEN_BROWSER
                            "logout" -> Action.AUTH_LOGOUT
                            "member_logout" -> Action.MEMBER_LOGOUT
                            "close" -> Action.CLOSE
                            else -> Action.NOT_IMPLEMENTED
                        }
                    }
                }
            } else {
                // For non-action links the segments after the first are checked, so
                // "/api/launch/app" becomes LAUNCH.
                val t1 = tokens.getOrNull(1)
                val t2 = tokens.getOrNull(2)
                action = if (t1 == "launch" && t2 == "app") {
                    Action.LAUNCH
                } else {
                    Action.NONE
                }
            }
            return action
        }

        /**
         * Example: "YLscroll_menuFragment" and "YLScrollMenuFragment" both normalize to
         * "ylscrollmenufragment", so path words with underscores match class names.
         */
        private fun normalizeKey(s: String) = s.replace("/", "").replace("_", "").lowercase()

        /**
         * Maps a link to the fragment class that displays it, plus initial arguments. Returns null
         * when the link has too few segments or matches no known screen.
         */
        @JvmStatic
        fun getFragmentClassWithArgument(context: Context, linkUrl: String): Pair<Class<out Fragment>, Bundle?>? {
            try {
                // Any exception in parsing or lookup is caught below, logged with the link and
                // reported, and the method then returns null.
                val uri = linkUrl.toUri()
                var normalizedPath = uri.path ?: return null
                // App-scheme and native links lack the "/api" prefix, so it is added to line them
                // up with HTTP API paths. For example, "/tab/coupon" becomes "/api/tab/coupon".
                if (uri.scheme != null) {
                    if (uri.scheme == context.getString(R.string.app_scheme)
                        || uri.scheme == "native") {
                        normalizedPath = "/api${normalizedPath}"
                    }
                }
                // Example: "/api/tab/coupon" splits to ["", "api", "tab", "coupon"], giving t2
                // "tab" and t3 "coupon". A bare "/api" yields only two tokens and returns null.
                val tokens: Array<String> = normalizedPath.split("/").toTypedArray()
                if (tokens.size <= 2) {
                    return null
                }
                val t2 = if (tokens.size > 2) tokens[2] else ""
                val t3 = if (tokens.size > 3) tokens[3] else ""

                // Asset URLs, and photo links with a URI fragment, both show the photo asset
                // viewer.
                if (tokens[1] == "asset" || (t3 == "photo" && uri.fragment != null)) {
                    return Pair(YLPhotoAssetFragment::class.java, Bundle())
                }

                // Custom pages become the point-card login screen inside the full-screen
                // point-card activity, and a custom detail webview elsewhere.
                if (t3 == "custom") {
                    return Pair(
                        if (context is YLPointCardFullScreenActivity) YLPointCardLoginFragment::class.java
                        else YLCustomDetailFragment::class.java, Bundle()
                    )
                }

                // PR links show the detail fragment only when they have a query string. Otherwise
                // they fall through to name matching.
                if (t3 == "pr" && uri.query != null) {
                    return Pair(YLPrDetailFragment::class.java, Bundle())
                }

                if (t3 == "home") {
                    return Pair(YLHomeFragment::class.java, Bundle())
                }

                if (t3 == "shop") {
                    return Pair(YLShopFragment::class.java, Bundle())
                }

                // Valvilia paths are matched by fixed positions. tokens[6] picks the list or the
                // detail screen, and any other value returns null without trying name matching.
                if (7 <= tokens.size && tokens[4] == "valvilia") {
                    // Example: "/api/tab/x/valvilia/y/products" splits into seven tokens, with
                    // tokens[4] "valvilia" and tokens[6] "products", which gives the list screen.
                    if ("products" == tokens[6]) {
                        return Pair(YLValviLiaListFragment::class.java, Bundle())
                    } else if ("product" == tokens[6]) {
                        return Pair(YLValviLiaDetailFragment::class.java, Bundle())
                    }
                } else {
                    // Form2 and atom ids come from the last path segment. Form2's arguments are
                    // taken from a prebuilt instance so they match what newInstance sets.
                    if (t3 == "form2") {
                        val form2Id = uri.lastPathSegment ?: return null
                        val form2Fragment = Form2Fragment.newInstance(form2Id)
                        return Pair(form2Fragment.javaClass, form2Fragment.arguments)
                    } else if (t3 == "pointcard2") {
                        return Pair(YLPointCardFragment::class.java, Bundle())
                    } else if (t3 == "atom") {
                        val tabBarId = uri.lastPathSegment ?: return null
                        return Pair(AtomFragment::class.java, bundleOf("ARGS_TAB_BAR_ID" to tabBarId))
                    } else if (t3 == "pdf") {
                        return Pair(YLPDFFragment::class.java, bundleOf("url" to linkUrl))
                    }

                    // The class name is built from t3. An id parameter, or a t2 of "content", adds
                    // a "DetailFragment" suffix, and otherwise the suffix is "Fragment". For
                    // example, coupon with an id gives "YLcouponDetailFragment".
                    val className = "YL$t3" + if (uri.getQueryParameter("id") == null && t2 != "content") "Fragment" else "DetailFragment"
                    // Lowercasing allows the exact-name special cases below to ignore case.
                    val c = className.lowercase()

                    // A bio detail link maps to YLBioFragment, since no separate bio detail
                    // fragment is listed.
                    if (c == "ylbiodetailfragment") {
                        return Pair(YLBioFragment::class.java, Bundle())
                    } else if (c == "ylstampcardfragment" && context.resources.getInteger(R.integer.api_version) > 20170900) {
                        return Pair(YLScrollWeldetorFragment::class.java, Bundle())
                    } else {
                        // Linear scan over fragmentClasses. The first normalized name match wins.
                        for (clazz in fragmentClasses) {
                            val className2 = clazz.simpleName ?: ""
                            if (normalizeKey(className) == normalizeKey(className2)) {
                                return Pair(clazz.java, Bundle())
                            }
                        }
                    }
                }
                return null
            } catch (e: Exception) {
                // The failing link is logged before the exception so the report can be traced back
                // to the input.
                YLCrashlytics.log("[getFragmentClass] linkUrl=$linkUrl")
                YLCrashlytics.sendException(context, e)
            }

            return null
        }

        /**
         * Only links under "/api/transition/" on yapp.li or its subdomains carry a transition.
         * Unlike redirectToActivity, the configured endpoint host is not accepted here.
         */
        @JvmStatic
        fun getTransition(context: Context, url: String): Transition {
            val globalUrl = YLStringUtil.fixInnterPathToGlobalPath(context, url)
            val uri = globalUrl.toUri()
            val host = uri.host
            val path = uri.path ?: ""
            // Same split as elsewhere, so pathSegments[1] is the first real segment, such as
            // "api".
            val pathSegments: Array<String> = path.split("/").toTypedArray()
            return if (pathSegments.size > 1 && host != null
                    && (host == "yapp.li" || host.endsWith(".yapp.li")) && (pathSegments[1] == "api" || pathSegments[1] == "asset")
                    && path.startsWith("/api/transition/")) {
                // The name is everything after the prefix. "flipfromleft" gives FLIP_FROM_LEFT,
                // and anything else, including extra path parts, gives NOT_IMPLEMENTED.
                val transition = path.substring("/api/transition/".length)
                when (transition) {
                    "flipfromleft" -> Transition.FLIP_FROM_LEFT
                    else -> Transition.NOT_IMPLEMENTED
                }
            } else {
                Transition.NONE
            }
        }

        /**
         * Must be called before the activity reaches STARTED, because AndroidX accepts
         * registerForActivityResult only before that state. A later call throws
         * IllegalStateException.
         */
        fun registerActivityResultLaunchers(activity: ComponentActivity) {
            val currentState = activity.lifecycle.currentState
            if (currentState >= Lifecycle.State.STARTED) {
                throw IllegalStateException("onCreate以前のタイミングで呼び出してください")
            } else {
                // Barcode and AR each get their own StartActivityForResult launcher with a
                // distinct handler, and redirectToActivity looks these up when it launches those
                // screens.
                barcodeLaunchers[activity] = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(activity, 1))
                arLaunchers[activity] = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(activity, 0))
                // Removing the entries on destroy keeps a recreated activity from reusing a
                // launcher tied to a dead one.
                activity.lifecycle.addObserver(object : LifecycleObserver {
                    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                    fun onDestroy() {
                        barcodeLaunchers.remove(activity)
                        arLaunchers.remove(activity)
                    }
                })
            }
        }

        /**
         * Shows the routed screen inside the current activity by putting a YLRootFragment in
         * place. It reuses an existing root around a redirect fragment, or nests inside the
         * current parent, or replaces the activity's main content.
         */
        fun switchFragment(
            activity: FragmentActivity,
            bundle: Bundle?,
            config: YLRedirectConfig
        ) {
            // RESUMED になるまで切り替えを待つ
            if (activity.lifecycle.currentState != Lifecycle.State.RESUMED) {
                // Fragment transactions are deferred until RESUMED. The one-shot observer removes
                // itself and then repeats the whole call with the same arguments.
                activity.lifecycle.addObserver(object : LifecycleObserver {
                    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
                    fun onResume() {
                        activity.lifecycle.removeObserver(this)
                        switchFragment(activity, bundle, config)
                    }
                })
                return
            }

            // For a redirect fragment the bundle is copied so the scroll-menu flag can be
            // overwritten without changing the caller's bundle.
            var args = bundle
            val currentFragment = config.fragment
            if (config.fragment is YLRedirectFragment) {
                val redirectFragment = config.fragment
                // The copy gets the redirect fragment's own scroll-menu flag, which defaults to
                // false when it has no arguments.
                args = if (bundle != null) Bundle(bundle) else Bundle()
                if (redirectFragment != null) {
                    val oldArguments = redirectFragment.arguments
                    args.putBoolean("BUNDLE_IS_IN_SCROLL_MENU", oldArguments?.getBoolean("BUNDLE_IS_IN_SCROLL_MENU", false) ?: false)
                }
            }
            val redirectFragmentParent = currentFragment?.parentFragment
            // A redirect fragment already inside a YLRootFragment reuses that root: its arguments
            // are replaced and it swaps its child content, with no new transaction.
            if (currentFragment is YLRedirectFragment &&
                redirectFragmentParent is YLRootFragment
            ) {
                redirectFragmentParent.arguments = args
                redirectFragmentParent.changeCurrentFragment()
                return
            }

            // A fresh root fragment carries the entry arguments into whichever container is picked
            // below.
            val rootFragment = YLRootFragment()
            rootFragment.arguments = args

            val currentParentFragment = currentFragment?.parentFragment
            var transaction: FragmentTransaction? = null
            val switchGlobalRoot = config.isSwitchGlobalRootFragment
            // Nesting happens only when global-root switching is off and the current fragment has
            // a parent.
            if (!switchGlobalRoot && currentParentFragment != null) {
                // Fragments inside the scroll menu never nest unless they are redirect fragments,
                // so they fall back to replacing the activity's content.
                val checkMenuFlag = currentFragment?.arguments?.getBoolean("BUNDLE_IS_IN_SCROLL_MENU", false) ?: false
                // The nested container is the parent root's child manager, or the content root of
                // a fragment-in-fragment parent. Any other parent gives null and falls back.
                val currentFragmentManager = if (currentFragment is YLRedirectFragment || !checkMenuFlag) when {
                    currentParentFragment is YLRootFragment -> currentParentFragment.childFragmentManager
                    currentParentFragment is YLFragmentInFragment -> currentParentFragment.contentRootFragment?.childFragmentManager
                    else -> null
                } else null
                if (currentFragmentManager != null) {
                    transaction = currentFragmentManager.beginTransaction()
                    transaction.replace(R.id.content_fragment, rootFragment)
                }
            }
            // rootFragment を fragmentManager に追加
            if (transaction == null) {
                // Fallback replaces the activity-level R.id.content container instead of the
                // nested content_fragment.
                transaction = activity.supportFragmentManager.beginTransaction()
                transaction.replace(R.id.content, rootFragment)
            }
            // No transition animation is applied to the swap.
            transaction.setTransition(FragmentTransaction.TRANSIT_NONE)
            // Unless the config asks to skip it, the swap goes on the back stack so Back returns
            // to the previous screen.
            if (!config.isSkipBackstack) {
                transaction.addToBackStack(null)
            }
            transaction.commit()
        }

        /**
         * Like restartApp, but the splash screen also gets the stored activation code and sku, so
         * it starts again with the same app identity.
         */
        fun resetApp(context: Context) {
            val intent = Intent(context, YLSplashActivity::class.java).apply {
                // Uses the same extra keys as the activation-code branch of redirectToActivity.
                putExtra("code", YLActivationCodeManager.getInstance(context).activationCode)
                putExtra("sku", YLDefaultManager.getInstance(context).sku)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            }

            context.startActivity(intent)
            (context as? Activity)?.finish()
        }

        /**
         * CLEAR_TOP with NEW_TASK brings up the splash screen, and the calling Activity, if it is
         * one, is finished so it does not stay behind.
         */
        fun restartApp(context: Context) {
            val intent = Intent(context, YLSplashActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            }

            context.startActivity(intent)
            (context as? Activity)?.finish()
        }
    }
}
