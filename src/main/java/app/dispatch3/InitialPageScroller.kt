/*
 * Wraps one of several player, list, map and dialog callbacks into a Runnable so it can be posted
 * and run later. Each public constructor fixes an integer kind and stores a matching target and
 * payload. run() switches on that kind, casts both objects back to the types that constructor
 * accepted, and calls into them. Instances share no state, and kind, target and payload are set
 * once at construction.
 */
package app.dispatch3

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.Surface
import android.view.View
import android.widget.AbsListView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.gms.maps.model.Marker
import li.yapp.sdk.core.presentation.extension.hideProgressDialog
import li.yapp.sdk.features.catalog.presentation.view.YLProductDetailVerticalFragment
import li.yapp.sdk.features.valvilia.domain.entity.components.QueryParamInfo
import li.yapp.sdk.features.valvilia.presentation.model.YLValviLiaCategoryParentCell
import li.yapp.sdk.features.valvilia.presentation.view.YLValviLiaListFragment
import li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaCategoryChildViewModel
import li.yapp.sdk.features.photoframe.presentation.view.YLPhotoFrameFragment
import li.yapp.sdk.features.point2.presentation.view.YLPointCardFragment
import li.yapp.sdk.features.shop.domain.entity.YLShopListCell
import li.yapp.sdk.features.shop.presentation.view.YLShopFragment
import li.yapp.sdk.features.shop.presentation.view.YLShopMapFragment
import li.yapp.sdk.fragment.YLWeldetorFragment
import li.yapp.sdk.view.activity.YLFragmentActivity
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Runnable that performs one of several posted tasks, chosen by [kind],
 * on [target] with [payload].
 */
class InitialPageScroller : Runnable {
    /**
     * Selects the branch in run(). The values in use are 4, 5, 12, 13 and 15 through 25, one per
     * public constructor.
     */
    val kind: Int
    /**
     * Stored as Any and cast back in run(). The casts match because only the constructor for a
     * given kind sets it.
     */
    val target: Any
    val payload: Any

    /**
     * Private, so a kind can only be paired with a target and payload through the typed
     * constructors below, which keeps the casts in run() consistent.
     */
    private constructor(kind: Int, target: Any, payload: Any) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    constructor(dispatcher: AudioRendererEventListener.EventDispatcher, error: Exception) : this(5, dispatcher, error)
    /**
     * Kinds 4 and 13 both take a String payload. The dispatcher's parameter type chooses the
     * overload, and with it the kind.
     */
    constructor(dispatcher: AudioRendererEventListener.EventDispatcher, name: String) : this(4, dispatcher, name)
    constructor(dispatcher: VideoRendererEventListener.EventDispatcher, surface: Surface) : this(12, dispatcher, surface)
    constructor(dispatcher: VideoRendererEventListener.EventDispatcher, name: String) : this(13, dispatcher, name)
    constructor(activity: Activity, context: Context) : this(15, activity, context)
    constructor(listView: AbsListView, fragment: YLProductDetailVerticalFragment) : this(16, listView, fragment)
    constructor(fragment: YLValviLiaListFragment, cells: List<*>) : this(17, fragment, cells)
    constructor(
        fragment: YLValviLiaListFragment,
        scrollListener: YLValviLiaListFragment.ListScrollListener
    ) : this(18, fragment, scrollListener)

    constructor(
        viewModel: YLValviLiaCategoryChildViewModel,
        category: QueryParamInfo.SingleSelectionParam
    ) : this(19, viewModel, category)

    constructor(
        viewModel: YLValviLiaCategoryChildViewModel,
        category: YLValviLiaCategoryParentCell
    ) : this(20, viewModel, category)

    constructor(fragment: YLPhotoFrameFragment, bitmap: Bitmap) : this(21, fragment, bitmap)
    constructor(adapter: YLPointCardFragment.BackgroundImageAdapter, viewPager: ViewPager2) : this(22, adapter, viewPager)
    constructor(fragment: YLShopFragment, cell: YLShopListCell) : this(23, fragment, cell)
    constructor(fragment: YLShopMapFragment, marker: Marker) : this(24, fragment, marker)
    /**
     * Kind 25 has no case in the when of run() and is handled by the code after it.
     */
    constructor(fragment: YLWeldetorFragment, response: Response) : this(25, fragment, response)

    /**
     * Every branch returns. Any kind without a branch (no constructor produces one),
     * falls through to the stamp card code at the end.
     */
    override fun run() {
        when (kind) {
            4 -> {
                val dispatcher = target as AudioRendererEventListener.EventDispatcher
                val name = payload as String
                dispatcher.decoderReleased(name)
                return
            }
            5 -> {
                val dispatcher = target as AudioRendererEventListener.EventDispatcher
                val error = payload as Exception
                dispatcher.audioSinkError(error)
                return
            }
            12 -> {
                val dispatcher = target as VideoRendererEventListener.EventDispatcher
                val surface = payload as Surface
                dispatcher.renderedFirstFrame(surface)
                return
            }
            13 -> {
                val dispatcher = target as VideoRendererEventListener.EventDispatcher
                val name = payload as String
                dispatcher.decoderReleased(name)
                return
            }
            15 -> {
                val activity = target as Activity
                val context = payload as Context
                // Only a YLFragmentActivity gets its progress dialog hidden. Any Activity still
                // gets the error dialog, which is built on the payload context rather than on the
                // activity.
                if (activity is YLFragmentActivity) {
                    activity.hideProgressDialog()
                }
                AlertDialog.Builder(context)
                    .setTitle("購入エラー")
                    .setMessage("購入ができないコンテンツです")
                    .setPositiveButton("OK", null)
                    .setCancelable(true)
                    .create()
                    .show()
                return
            }
            16 -> {
                val listView = target as AbsListView
                val fragment = payload as YLProductDetailVerticalFragment
                // Scrolls to the fragment's stored position first, then asks the fragment to
                // reload its item data.
                listView.smoothScrollToPosition(fragment.currentPosition)
                fragment.reloadItemData()
                return
            }
            17 -> {
                val fragment = target as YLValviLiaListFragment
                val cells = payload as List<*>
                // A non-empty cell list uses the fragment's columnCount, while an empty list falls
                // back to one span. For example, 0 cells gives a single-column grid.
                fragment.gridLayoutManager.setSpanCount(if (cells.isNotEmpty()) fragment.columnCount else 1)
                return
            }
            18 -> {
                val fragment = target as YLValviLiaListFragment
                val scrollListener = payload as YLValviLiaListFragment.ListScrollListener
                // Hides the upward arrow right away and tells the listener it is not fading out.
                fragment.binding.upwardsArrow.visibility = View.GONE
                scrollListener.setFadingOut(false)
                return
            }
            19 -> {
                val viewModel = target as YLValviLiaCategoryChildViewModel
                val category = payload as QueryParamInfo.SingleSelectionParam
                // Passes true as the second argument, while kind 20 unwraps the cell's category
                // and passes false.
                viewModel.callback.selectCategory(category, true)
                return
            }
            20 -> {
                val viewModel = target as YLValviLiaCategoryChildViewModel
                val category = payload as YLValviLiaCategoryParentCell
                viewModel.callback.selectCategory(category.category, false)
                return
            }
            21 -> {
                val fragment = target as YLPhotoFrameFragment
                val bitmap = payload as Bitmap
                val binding = fragment.binding
                // Both dimensions come from the picture preview's width, so the trimming preview
                // is sized as a square.
                binding.trimmingPreview.setSize(
                    binding.picturePreview.width, binding.picturePreview.width
                )
                binding.trimmingPreview.setImageBitmap(bitmap)
                fragment.viewModel.changeMode(false)
                fragment.camera.unlockFocus()
                return
            }
            22 -> {
                val adapter = target as YLPointCardFragment.BackgroundImageAdapter
                val viewPager = payload as ViewPager2
                // Start near the middle, aligned to the first image
                val middle = adapter.getItemCount() / 2
                val offset = middle % adapter.images.size
                viewPager.setCurrentItem(middle - offset, false)
                return
            }
            23 -> {
                val fragment = target as YLShopFragment
                val cell = payload as YLShopListCell
                // viewModel is nullable here. When it is null, null is passed as the section cells
                // together with the cell's section index.
                fragment.mapFragment.setSectionCells(
                    fragment.viewModel?.getSectionCells(cell), cell.sectionIndex
                )
                return
            }
            24 -> {
                val fragment = target as YLShopMapFragment
                val marker = payload as Marker
                val tagObject: Any? = marker.tag
                // The tag must print as an integer. Otherwise toInt throws NumberFormatException,
                // and that includes a null tag, which prints as "null".
                val tag = tagObject.toString().toInt()
                "[onMarkerClick] tag=$tag"
                // The marker changes the list page only in Map transition mode and only when the
                // list is not already on that page. Every other case just removes the progress
                // indicator.
                if (fragment.mapTransitionType == YLShopFragment.MapTransitionType.Map && fragment.binding.shopList.currentItem != tag) {
                    fragment.binding.shopList.setCurrentItem(tag)
                    // The -1 check comes after setCurrentItem, so a tag of -1 still reaches
                    // setCurrentItem but sends no analytics event.
                    if (tag > -1) {
                        // If there is no cell for the tag, the method returns without an event.
                        // The event is sent only when the parent fragment is a YLShopFragment.
                        val cell = fragment.viewModel.getCell(tag) ?: return
                        "[sendEventForShopMapPin] cell=$cell"
                        (fragment.parentFragment as? YLShopFragment)?.sendEventForShopMapPin(
                            cell.analyticsEvent?.category,
                            cell.analyticsEvent?.label
                        )
                    }
                    return
                } else {
                    fragment.removeProgress()
                    return
                }
            }
        }
        // Only kind 25 reaches this point, because every case in the when returns.
        val fragment = target as YLWeldetorFragment
        val response = payload as Response
        fragment.showStampErrorDialog(response)
    }
}
