/*
 * Routes clicks from many screens through one View.OnClickListener class. Each public or internal
 * constructor stores its two arguments as firstPayload and secondPayload, together with a fixed
 * case number from 0 to 17. onClick switches on that number, casts the payloads back to the types
 * that constructor took, and runs that screen's action. The primary constructor is private, so a
 * case number only ever comes paired with the payload types its branch expects. Case 17 has no
 * label of its own and is handled by the else branch.
 */
package li.yapp.sdk.core.presentation.extension

import android.content.Context
import android.content.Intent
import android.net.http.SslError
import android.os.Handler
import android.view.View
import android.widget.ImageButton
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.dispatch.DispatchRunnable
import com.google.android.material.snackbar.Snackbar
import kotlin.jvm.internal.Ref
import li.yapp.sdk.R
import li.yapp.sdk.analytics.YLAnalytics
import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.config.YLRouter
import li.yapp.sdk.features.barcode.presentation.view.YLBarcodeReaderActivity
import li.yapp.sdk.features.catalog.data.api.YLProductDetailJSON
import li.yapp.sdk.features.catalog.presentation.view.YLProductDetailVerticalFragment
import li.yapp.sdk.features.coupon.domain.YLCouponDetailCell
import li.yapp.sdk.features.coupon.presentation.view.YLCouponDetailFragment
import li.yapp.sdk.features.favorite.data.api.YLFavoriteJSON
import li.yapp.sdk.features.favorite.presentation.YLFavoriteFragment
import li.yapp.sdk.features.form2.domain.entity.components.InputComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.SelectComponentInfo
import li.yapp.sdk.features.form2.presentation.view.item.input.InputSelectComponentItem
import li.yapp.sdk.features.form2.presentation.view.item.list.ListItem
import li.yapp.sdk.features.introduction.presentation.view.YLWelcomeActivity
import li.yapp.sdk.features.point2.domain.entity.PointCardLayout
import li.yapp.sdk.features.point2.presentation.view.YLPointCardContentFragment
import li.yapp.sdk.features.point2.presentation.view.YLPointCardFragment
import li.yapp.sdk.features.point2.presentation.viewmodel.YLPointCardViewModel
import li.yapp.sdk.features.shop.domain.entity.YLShopDetailData
import li.yapp.sdk.features.shop.presentation.view.YLShopFragment
import li.yapp.sdk.features_y4c.auth.presentation.view.YLAuthActivity
import li.yapp.sdk.fragment.YLWeldetorFragment
import li.yapp.sdk.fragment.webview.YLCustomDetailFragment
import li.yapp.sdk.model.YLRedirectConfig
import li.yapp.sdk.model.gson.YLLink
import li.yapp.sdk.model.gson.fragmented.YLWeldetorJSON
import li.yapp.sdk.model.gson.fragmented.YLTabbarJSON
import li.yapp.sdk.util.YLStringUtil
import li.yapp.sdk.view.YLTabBar
import li.yapp.sdk.view.activity.YLFragmentBaseActivity
import li.yapp.sdk.view.activity.YLMainActivity

/**
 * firstPayload is nullable so the product-detail constructor can pass a null entry. The index
 * picks the onClick branch and never changes after construction.
 */
@Suppress("PrivatePropertyName", "UNUSED_PARAMETER")
class ClickDispatcher private constructor(
    val firstPayload: Any?,
    val secondPayload: Any,
    val index: Int
) : View.OnClickListener {

    /**
     * Case 0 wraps another listener so the application's warning target is cleared before that
     * listener runs.
     */
    constructor(
        application: YLApplication,
        listener: View.OnClickListener
    ) : this(application, listener, 0)

    constructor(
        entry: YLProductDetailJSON.Entry?,
        fragment: YLProductDetailVerticalFragment
    ) : this(entry, fragment, 1)

    constructor(
        fragment: YLCouponDetailFragment,
        cell: YLCouponDetailCell.WebLink
    ) : this(fragment, cell, 2)

    constructor(
        toolbar: YLFavoriteJSON.Toolbar,
        fragment: YLFavoriteFragment
    ) : this(toolbar, fragment, 3)

    constructor(
        itemView: InputSelectComponentItem,
        item: SelectComponentInfo.Item
    ) : this(itemView, item, 4)

    constructor(
        item: InputSelectComponentItem.BottomSheetItem,
        itemView: InputSelectComponentItem
    ) : this(item, itemView, 5)

    constructor(
        itemView: ListItem,
        item: InputComponentInfo
    ) : this(itemView, item, 6)

    /**
     * The snackbar comes in through a Ref.ObjectRef, so the holder can be filled after this
     * listener is created and is read only when the click happens.
     */
    constructor(
        activity: YLWelcomeActivity,
        snackBar: Ref.ObjectRef<Snackbar?>
    ) : this(activity, snackBar, 7)

    internal constructor(
        fragment: YLPointCardContentFragment,
        cell: PointCardLayout.Component
    ) : this(fragment, cell, 8)

    constructor(
        fragment: YLPointCardFragment,
        screen: YLPointCardViewModel.Screen
    ) : this(fragment, screen, 9)

    constructor(
        fragment: YLShopFragment,
        shopCell: YLShopDetailData
    ) : this(fragment, shopCell, 10)

    constructor(
        fragment: YLAuthActivity,
        snackBar: Ref.ObjectRef<Snackbar?>
    ) : this(fragment, snackBar, 11)

    constructor(
        links: Collection<YLLink?>,
        weldetorFragment: YLWeldetorFragment
    ) : this(links, weldetorFragment, 12)

    constructor(
        activity: Context,
        fragment: YLWeldetorFragment
    ) : this(activity, fragment, 13)

    constructor(
        entry: YLWeldetorJSON.Entry,
        adapter: YLWeldetorFragment.MyAdapter
    ) : this(entry, adapter, 14)

    constructor(
        client: YLCustomDetailFragment.BaseWebViewClient,
        error: SslError
    ) : this(client, error, 15)

    constructor(
        activity: YLMainActivity,
        entry: YLTabbarJSON.Entry
    ) : this(activity, entry, 16)

    /**
     * hasMore is a Ref.BooleanRef, so its current value is read at click time rather than copied
     * when the listener is built.
     */
    constructor(
        hasMore: Ref.BooleanRef,
        tabBar: YLTabBar
    ) : this(hasMore, tabBar, 17)

    /**
     * Every branch casts the payloads to the types of the constructor that set this index. An
     * index with no explicit label falls through to the tab-bar branch.
     */
    override fun onClick(view: View) {
        when (index) {
            0 -> {
                val application = firstPayload as YLApplication
                val listener = secondPayload as View.OnClickListener
                // The warning target is reset before the wrapped listener runs, so that listener
                // already sees NONE.
                application.warningTarget = SnackbarWarningTarget.NONE
                listener.onClick(view)
            }
            1 -> {
                val entry = firstPayload as YLProductDetailJSON.Entry?
                val fragment = secondPayload as YLProductDetailVerticalFragment
                // A null entry makes the click do nothing, and so does a null delegate.
                if (entry != null) {
                    fragment.delegate?.productDetailItemDidClick(entry)
                }
            }
            2 -> {
                val fragment = firstPayload as YLCouponDetailFragment
                val cell = secondPayload as YLCouponDetailCell.WebLink
                fragment.viewModel.onWebLinkClick(fragment.requireActivity(), cell)
            }
            3 -> {
                val toolbar = firstPayload as YLFavoriteJSON.Toolbar
                val fragment = secondPayload as YLFavoriteFragment
                // Only the first link whose canLoadUrl() is true is used, and it is redirected as
                // a fake entry. If no link qualifies, nothing happens.
                toolbar.link
                    .firstOrNull { it.canLoadUrl() }
                    ?.let { YLRedirectConfig.from(fragment).fakeEntry(it).redirect() }
            }
            4 -> {
                val item = secondPayload as SelectComponentInfo.Item
                val selectComponentItem = firstPayload as InputSelectComponentItem
                // Case 4 only ever deselects the item by id. It never selects.
                selectComponentItem.deselectItem(item.id)
            }
            5 -> {
                val item = firstPayload as InputSelectComponentItem.BottomSheetItem
                val selectComponentItem = secondPayload as InputSelectComponentItem
                // This toggles the selection: an unselected bottom-sheet item is selected and a
                // selected one is deselected. Both paths need a non-null item, because item!!
                // throws otherwise.
                item.apply {
                    if (!isSelected) {
                        selectComponentItem.selectItem(this.item!!.id)
                    } else {
                        selectComponentItem.deselectItem(this.item!!.id)
                    }
                }
            }
            6 -> {
                val item = secondPayload as InputComponentInfo
                val listItem = firstPayload as ListItem
                listItem.viewModel.moveToInput(item)
            }
            7 -> {
                val activity = firstPayload as YLWelcomeActivity
                val snackBar = secondPayload as Ref.ObjectRef<Snackbar>
                // The app restart is requested first, and the snackbar is dismissed only if the
                // holder has one.
                YLRouter.restartApp(activity)
                snackBar.element?.dismiss()
            }
            8 -> {
                val cell = secondPayload as PointCardLayout.Component
                val fragment = firstPayload as YLPointCardContentFragment
                fragment.viewModel.onCellClick(cell)
            }
            9 -> {
                val screen = secondPayload as YLPointCardViewModel.Screen
                val fragment = firstPayload as YLPointCardFragment
                // The screen must be NotLoggedIn, because any other subtype makes this cast throw.
                // Its authInfo is what starts authentication.
                fragment.launchAuthentication((screen as YLPointCardViewModel.Screen.NotLoggedIn).authInfo)
            }
            10 -> {
                val shopCell = secondPayload as YLShopDetailData
                val fragment = firstPayload as YLShopFragment
                // This sends the opposite of the current state: a shop with isFavorite true is
                // passed false. When analyticsEvent is null, both category and label go as null.
                fragment.setFavorite(
                    shopCell.id, !shopCell.isFavorite,
                    shopCell.analyticsEvent?.category,
                    shopCell.analyticsEvent?.label
                )
            }
            11 -> {
                val fragment = firstPayload as YLAuthActivity
                val snackbar = secondPayload as Ref.ObjectRef<Snackbar>
                // The same restart-then-dismiss order as case 7 applies, this time for the auth
                // screen.
                YLRouter.restartApp(fragment)
                snackbar.element?.dismiss()
            }
            12 -> {
                val links = firstPayload as Collection<YLLink>
                val weldetorFragment = secondPayload as YLWeldetorFragment
                // Only the first link's _href is used. An empty collection makes first() throw
                // NoSuchElementException.
                YLRouter.redirectToUrl(weldetorFragment, links.first()._href)
            }
            13 -> {
                val fragment = secondPayload as Fragment
                val intent = Intent(firstPayload as Context, YLBarcodeReaderActivity::class.java)
                // The scanner result comes back through the fragment's onActivityResult with
                // request code 2.
                fragment.startActivityForResult(intent, 2)
            }
            14 -> {
                val entry = firstPayload as YLWeldetorJSON.Entry
                val adapter = secondPayload as YLWeldetorFragment.MyAdapter

                // 連続タップ防止
                view.isEnabled = false
                // A Handler built with no argument uses the calling thread's Looper. onClick runs
                // on the main thread, so DispatchRunnable is posted there and receives the view
                // after 500 ms.
                Handler().postDelayed(DispatchRunnable(view), 500)

                // The analytics event is sent only when the entry carries analytics and the
                // adapter's fragment is still attached to an activity.
                entry.analytics?.run {
                    adapter.fragment.activity?.let { it1 ->
                        YLAnalytics.sendEventWeldeTorPrizeDisplay(it1, this)
                    }
                }
                // The redirect runs whether or not the analytics step ran.
                YLRedirectConfig.from(adapter.fragment)
                    .entry(entry)
                    .redirect()
            }
            15 -> {
                val client = firstPayload as YLCustomDetailFragment.BaseWebViewClient
                val error = secondPayload as SslError
                val context = client.fragment.context
                // The SslError's toString() text is what lands on the clipboard, and a short toast
                // then confirms the copy.
                YLStringUtil.copyToClipboard(context, error.toString())
                Toast.makeText(context, R.string.copy_message, Toast.LENGTH_SHORT).show()
            }
            16 -> {
                val activity = firstPayload as YLMainActivity
                val entry = secondPayload as YLTabbarJSON.Entry
                // The tab entry opens in a separate YLFragmentBaseActivity. The NO_NAVIGATION_BAR
                // bundle value is set to "1" before redirecting.
                YLRedirectConfig.from(activity)
                    .entry(entry)
                    .putBundle("NO_NAVIGATION_BAR", "1")
                    .activityClass(YLFragmentBaseActivity::class.java)
                    .redirect()
            }
            else -> {
                // This branch serves case 17 and would also catch any unlisted index.
                val tabBar = secondPayload as YLTabBar
                val hasMore = firstPayload as Ref.BooleanRef
                // The clicked view must be an ImageButton whose tag reads as an integer. Otherwise
                // the cast or toInt() throws.
                val tag = (view as ImageButton).tag.toString().toInt()
                // The flag is true only for the last tab while hasMore is set. For example, with 5
                // tab items and hasMore true, tag 4 passes true and tag 3 passes false.
                tabBar.selectTab(tag, hasMore.element && tabBar.tabItems.size - 1 == tag)
            }
        }
    }
}
