/*
 * Implements an RxJava Consumer whose behaviour depends on which constructor built it. The public
 * constructor sets mode 0, which handles a billing purchase result. The internal constructor sets
 * mode 1, which handles a loaded custom detail JSON. The four untyped fields are reused by both
 * modes, and accept casts them back to the types the matching constructor received, so feeding one
 * mode's payload to a consumer built for the other throws a cast exception. Mode 0 routes success
 * or already-owned results to the first contributor's URI and otherwise shows a dialog. Mode 1
 * configures the detail fragment, then attempts a router redirect whose outcome chooses between
 * finishing the activity, showing a snackbar or loading the URL into the web view.
 */
package app.callbacks2

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.SkuDetails
import io.reactivex.functions.Consumer
import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.config.YLRouter
import li.yapp.sdk.config.YLRouterRedirectResult
import li.yapp.sdk.core.domain.entity.WebFormAutoCompleteSetting
import li.yapp.sdk.core.presentation.extension.makeSnackbar
import li.yapp.sdk.fragment.YLBaseFragment
import li.yapp.sdk.fragment.webview.YLCustomDetailFragment
import li.yapp.sdk.model.gson.YLContributor
import li.yapp.sdk.model.gson.fragmented.YLCustomDetailJSON
import li.yapp.sdk.support.YLAppsFlyer
import li.yapp.sdk.support.YLBillingClient
import li.yapp.sdk.view.activity.YLFragmentBaseActivity
import li.yapp.sdk.view.custom.YLSwipeRefreshWebView

/**
 * リダイレクト遷移の処理のラッパー
 *
 * mode 0 では購入結果を、mode 1 では詳細画面のJSON読み込み結果を処理する。
 * 各引数の型はモードによって異なる。
 */
class DetailRedirectConsumer private constructor(
    /**
     * 処理モード
     */
    val mode: Int,
    val context: Any,
    val subscriptionId: Any,
    val contributors: Any,
    val dialogBuilder: Any
) : Consumer<Any?> {

    /**
     * @param context 操作対象コンテキスト
     * @param subscriptionId 購読ID
     * @param contributors コントリビューター一覧
     * @param dialogBuilder 購入失敗時に表示するダイアログ
     */
    constructor(
        context: Context,
        subscriptionId: String,
        contributors: List<YLContributor>,
        dialogBuilder: AlertDialog.Builder
    ) : this(
        0,
        context,
        subscriptionId,
        contributors,
        dialogBuilder
    )

    /**
     * @param fragment 詳細フラグメント
     * @param currentFragment 現在のフラグメント
     * @param activity アクティビティ
     * @param webView 表示先のWebView
     */
    internal constructor(
        fragment: YLCustomDetailFragment,
        currentFragment: YLBaseFragment,
        activity: Activity,
        webView: YLSwipeRefreshWebView
    ) : this(
        1,
        fragment,
        currentFragment,
        activity,
        webView
    )

    /**
     * The payload type depends on mode: a YLPurchaseResult for mode 0 and a YLCustomDetailJSON for
     * mode 1.
     */
    override fun accept(`object`: Any?) {
        // The primary constructor is private, so the secondary constructors produce only modes 0
        // and 1; any other value would fall through and do nothing.
        when (mode) {
            /*
            購入結果に応じてコントリビューターへリダイレクトします
             */
            0 -> {
                // In mode 0 the fields hold exactly what the public constructor received, in the
                // same order.
                val context: Context = context as Context
                val subscriptionId: String = subscriptionId as String
                val contributors: List<YLContributor> = contributors as List<YLContributor>
                val dialogBuilder: AlertDialog.Builder = dialogBuilder as AlertDialog.Builder

                // A null payload or one of another type throws here, before any analytics or
                // redirect.
                val result: YLBillingClient.YLPurchaseResult = `object` as YLBillingClient.YLPurchaseResult

                val resultType = result.result
                // When skuDetails is null no purchase events are sent, but the redirect below
                // still happens.
                val skuDetailList: List<SkuDetails>? = result.skuDetails
                when (resultType) {
                    YLBillingClient.YLBillingClientResultType.OK -> {
                        if (skuDetailList != null) {
                            for (skuDetail: SkuDetails in skuDetailList) {
                                // One event is sent per SKU detail, each tagged with the same
                                // subscriptionId and the fixed "JPY" currency code whatever the
                                // SKU's own currency.
                                YLAppsFlyer.sendPurchaseEvent(
                                    context,
                                    skuDetail.price,
                                    subscriptionId,
                                    "JPY",
                                    skuDetail.description
                                )
                            }
                        }
                        // Only the first contributor is used, and an empty list throws
                        // IndexOutOfBoundsException after the events have already been sent.
                        val contributor: YLContributor = contributors[0]
                        YLRouter.redirectToFakeEntry(context, contributor.uri)
                    }
                    // These results redirect the same way as OK but send no purchase events.
                    YLBillingClient.YLBillingClientResultType.ITEM_ALREADY_OWNED,
                    YLBillingClient.YLBillingClientResultType.ITEM_ACKNOWLEDGE -> {
                        val contributor: YLContributor = contributors[0]
                        YLRouter.redirectToFakeEntry(context, contributor.uri)
                    }
                    else -> {
                        // Every other result type creates and shows a new dialog from the same
                        // builder on each call.
                        dialogBuilder.create().show()
                    }
                }
            }

            /*
            リダイレクト遷移の処理をラッピングします
             */
            1 -> {
                // In mode 1 the field names do not match their contents: context holds the detail
                // fragment, subscriptionId the current fragment, contributors the activity and
                // dialogBuilder the web view.
                val fragment: YLCustomDetailFragment = context as YLCustomDetailFragment
                val currentFragment: YLBaseFragment = subscriptionId as YLBaseFragment
                val activity: Activity = contributors as Activity
                val webView: YLSwipeRefreshWebView = dialogBuilder as YLSwipeRefreshWebView

                val customDetailJSON: YLCustomDetailJSON = `object` as YLCustomDetailJSON

                // tabbarLink needs a non-null feed with a non-null, non-empty link list, otherwise
                // this throws and nothing below runs.
                fragment.feed = customDetailJSON.feed
                fragment.tabbarLink = customDetailJSON.feed!!.link!![0]

                // Initialize auto complete setting.
                fragment.autoCompleteRepository?.let {
                    // Encryption settings are applied only when the repository exists and both
                    // keys are non-empty; for example, overrideUrlKey "a" with an empty
                    // credentialJsonKey sets nothing.
                    val hasOverrideUrlKey =
                        fragment.feed?.androidCredential?.overrideUrlKey?.isNotEmpty() ?: false
                    if (hasOverrideUrlKey) {
                        val hasCredentialJsonKey =
                            fragment.feed?.androidCredential?.credentialJsonKey?.isNotEmpty()
                                ?: false
                        if (hasCredentialJsonKey) {
                            it.setEncryptionSettings(
                                WebFormAutoCompleteSetting.EncryptionSettings(
                                    fragment.feed!!.androidCredential.overrideUrlKey,
                                    fragment.feed!!.androidCredential.credentialJsonKey
                                )
                            )
                        }
                    }
                }

                // The repository is passed even when it is null.
                fragment.setWebViewClient(fragment.autoCompleteRepository)

                // The exact class comparison excludes subclasses of YLCustomDetailFragment, so
                // they keep their default progress bar and swipe settings.
                if (fragment.javaClass == YLCustomDetailFragment::class.java) {
                    val ylApplication: YLApplication =
                        fragment.requireActivity().application as YLApplication
                    val color: String? =
                        ylApplication.getConfig("navigationbar-back-item-title-color")
                    if (color != null && color.isNotEmpty()) {
                        // Color.parseColor throws IllegalArgumentException on an unparseable
                        // config value.
                        val customColor: Int = Color.parseColor(color)
                        if (fragment.progressBar != null) {
                            if (fragment.progressBar!!.progressDrawable != null) {
                                fragment.progressBar!!.progressDrawable
                                    .setColorFilter(
                                        customColor,
                                        PorterDuff.Mode.SRC_IN
                                    )
                            }
                        }
                        // Swipe refresh is enabled only inside this branch, that is, only when a
                        // non-empty color is configured.
                        if (fragment.swipeRefreshLayout != null) {
                            fragment.swipeRefreshLayout!!.isEnabled = true
                        }
                    }
                }

                // The redirect is attempted from currentFragment, not from the detail fragment.
                val redirectResult: YLRouterRedirectResult? = YLRouter.redirectToUrl(
                    currentFragment,
                    fragment.tabbarLink._href,
                    false
                )
                // A null result, or any result that is neither Success nor Error, falls through to
                // loading the page in place.
                if (redirectResult is YLRouterRedirectResult.Success) {
                    // リダイレクトに成功した場合はアクティビティを終了する
                    val activity: FragmentActivity? = fragment.activity
                    if (activity is YLFragmentBaseActivity) {
                        // Only a YLFragmentBaseActivity is finished; any other host activity stays
                        // open.
                        activity.finish()
                    }
                } else if (redirectResult is YLRouterRedirectResult.Error) {
                    // リダイレクトに失敗した場合はエラーを表示する
                    val ctx = fragment.context
                    // The message is resolved with the detail fragment's context but shown on
                    // currentFragment's activity and view; nothing is shown when the detail
                    // fragment has no context.
                    if (ctx != null) {
                        currentFragment.requireActivity()
                            .makeSnackbar(
                                currentFragment.requireView(),
                                redirectResult.errorMessage.get(ctx)
                            )
                            .show()
                    }
                } else {
                    // リダイレクトしない場合は詳細を表示する
                    val url: String = fragment.tabbarLink._href
                    // This uses the activity passed to the constructor, not fragment.activity, and
                    // the extra headers are computed for the same URL.
                    fragment.loadUrl(
                        activity,
                        webView,
                        url,
                        YLCustomDetailFragment.getExtraHeaders(
                            activity,
                            url
                        )
                    )
                    // isAutoReloading is updated only on this no-redirect path.
                    fragment.isAutoReloading =
                        fragment.feed?.getParsedCategory(activity)?.isAutoReloading ?: false
                }
                // canGoBack is set after all three outcomes and defaults to false when the feed or
                // its parsed category is null.
                fragment.setCanGoBack(
                    fragment.feed?.getParsedCategory(activity)?.canGoBack
                        ?: false
                )
            }
        }
    }
}
