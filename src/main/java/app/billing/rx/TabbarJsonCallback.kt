package app.billing.rx

import android.content.Context
import com.facebook.applinks.AppLinkData
import com.google.firebase.messaging.RemoteMessage
import com.salesforce.marketingcloud.MarketingCloudSdk
import io.reactivex.functions.Predicate
import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.model.gson.YLContributor
import li.yapp.sdk.model.gson.fragmented.YLTabbarJSON
import li.yapp.sdk.view.YLCustomView
import li.yapp.sdk.view.YLNavigationBar
import li.yapp.sdk.view.activity.YLFragmentBaseActivity
import li.yapp.sdk.view.activity.YLWebActivity

/**
 * A pretend lambda class, used for the following:
 *
 * - Setting registration attributes or handling a push message once the Marketing Cloud SDK is ready.
 * - Drawing the navigation bar in YLFragmentBaseActivity and YLWebActivity once the tabbar json is retrieved.
 * - A predicate that checks whether any contributor's name equals the given sku.
 * - Receiving deferred app link data.
 */
class TabbarJsonCallback : Predicate<Any>, MarketingCloudSdk.WhenReadyListener, AppLinkData.CompletionHandler, YLApplication.OnRetrieveTabbarJSONListener {
    companion object {
        const val FOR_HAS_CONTRIBUTOR_WITH_SKU = 0
        const val FOR_SET_ATTRIBUTES = 1
        const val FOR_INIT_NOTIFICATION = 2
        const val FOR_CONTEXT = 3
        const val FOR_FRAGMENT_ACTIVITY = 4
        const val FOR_WEBVIEW_ACTIVITY = 5
    }

    /**
     * Set only by the constructor, this decides how context is cast in each callback. Context
     * always holds that constructor's argument.
     */
    val forWhatCallback: Int
    val context: Any

    constructor(context: YLFragmentBaseActivity) {
        forWhatCallback = FOR_FRAGMENT_ACTIVITY
        this.context = context
    }

    constructor(context: YLWebActivity) {
        forWhatCallback = FOR_WEBVIEW_ACTIVITY
        this.context = context
    }

    constructor(context: Context) {
        forWhatCallback = FOR_CONTEXT
        this.context = context
    }

    constructor(attributes: Map<*, *>) {
        forWhatCallback = FOR_SET_ATTRIBUTES
        this.context = attributes
    }

    constructor(context: List<YLContributor?>) {
        forWhatCallback = FOR_HAS_CONTRIBUTOR_WITH_SKU
        this.context = context
    }

    constructor(message: RemoteMessage) {
        forWhatCallback = FOR_INIT_NOTIFICATION
        this.context = message
    }

    @Throws(Exception::class)
    override fun test(sku: Any): Boolean {
        // Treats context as the contributor list and compares each name to sku by equality. An
        // empty list gives false.
        for (contributor in context as List<YLContributor>) {
            if (contributor.name == sku) {
                return true
            }
        }
        return false
    }

    override fun ready(marketingCloudSdk: MarketingCloudSdk) {
        // With FOR_SET_ATTRIBUTES, every map entry goes through one registration editor, and commit is
        // called once after the loop. Any other mode hands context to the push message manager as a
        // RemoteMessage.
        when (forWhatCallback) {
            FOR_SET_ATTRIBUTES -> {

                (context as Map<String, String>).also {
                    val editor =
                        marketingCloudSdk.getRegistrationManager().edit()
                    // An empty map still creates the editor and reaches editor.commit().
                    for ((key, value) in it) {
                        editor.setAttribute(key, value)
                    }
                    editor.commit()
                }
            }
            else -> {
                marketingCloudSdk.pushMessageManager.handleMessage(context as RemoteMessage)
            }
        }
    }

    override fun onRetrieve(tabbarJson: YLTabbarJSON) {
        when (forWhatCallback) {
            FOR_FRAGMENT_ACTIVITY -> {
                val portraitNavigationBar = YLNavigationBar(context as YLFragmentBaseActivity, tabbarJson.getFirstRightButtonEntry())
                // When the binding is null, the bar is still built and stored on the activity, but
                // it is not drawn.
                if (((context as YLFragmentBaseActivity).navigationBarBinding) != null) {
                    portraitNavigationBar.draw(((context as YLFragmentBaseActivity).navigationBarBinding)!!)
                }
                (context as YLFragmentBaseActivity).navigationBar = (portraitNavigationBar)
            }
            else -> {
                // Every mode other than FOR_FRAGMENT_ACTIVITY casts context to YLWebActivity here.
                val portraitNavigationBar = YLNavigationBar(context as YLWebActivity, tabbarJson.getFirstRightButtonEntry())

                portraitNavigationBar.draw((context as YLWebActivity).binding.navigationBarLayout)
                YLCustomView.customActivityView(context as YLWebActivity)
            }
        }
    }

    override fun onDeferredAppLinkDataFetched(appLinkData: AppLinkData?) {
    }
}
