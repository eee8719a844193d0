package app.dispatch

import android.content.res.Configuration
import android.graphics.Bitmap
import android.media.MediaCodec
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.exoplayer2.Format
import app.util.EventDispatchRunnable
import li.yapp.sdk.core.presentation.extension.closeSoftwareKeyboard
import li.yapp.sdk.features.barcode.data.YLBarcodeReaderHistoryLocalDataSource
import li.yapp.sdk.features.valvilia.data.YLValviLiaFreeWordSearchRepository
import li.yapp.sdk.features.valvilia.presentation.view.YLValviLiaCategoryFragment
import li.yapp.sdk.features.valvilia.presentation.view.YLValviLiaDetailFragment
import li.yapp.sdk.features.valvilia.presentation.view.YLValviLiaFreeWordSearchFragment
import li.yapp.sdk.features.form2.presentation.view.Form2InputPageFragment
import li.yapp.sdk.features.form2.presentation.view.ScrollToComponentCallback
import li.yapp.sdk.features.form2.presentation.view.SelectComponentCallback
import li.yapp.sdk.features.news.data.YLPrSearchHistoryLocalDataSource
import li.yapp.sdk.features.photoframe.presentation.view.YLPhotoFrameFragment
import li.yapp.sdk.features.photoframe.presentation.viewmodel.YLPhotoFrameViewModel
import li.yapp.sdk.features.shop.presentation.view.YLShopFragment
import li.yapp.sdk.features.shop.presentation.view.YLShopMapFragment
import li.yapp.sdk.features_y4c.auth.presentation.view.YLAuthActivity
import li.yapp.sdk.repository.fragment.YLSearchBarHistoryLocalDataSource
import li.yapp.sdk.view.dialog.YLSlideFadeDialog
import li.yapp.sdk.view.fragment.YLRootFragment

/**
 * 種別ごとに対象オブジェクトへの処理を実行する[Runnable]クラス.
 */
class DispatchRunnable private constructor(val kind: Int, val target: Any) : Runnable {
    /**
     * Each public constructor fixes the kind from the static type of its argument, so the cast in
     * run always matches. Overload resolution picks the most specific type: an EditText gets
     * Kind16, not the View kind.
     */
    constructor(target: Bitmap) : this(Kind22, target)
    constructor(target: Format) : this(Kind23, target)
    constructor(target: View) : this(Kind24, target)
    constructor(target: MediaCodec) : this(Kind2, target)
    constructor(target: YLBarcodeReaderHistoryLocalDataSource) : this(Kind9, target)
    constructor(target: YLValviLiaFreeWordSearchRepository) : this(Kind10, target)
    internal constructor(target: YLValviLiaCategoryFragment) : this(Kind11, target)
    constructor(target: YLValviLiaDetailFragment) : this(Kind12, target)
    internal constructor(target: YLValviLiaFreeWordSearchFragment) : this(Kind13, target)
    constructor(target: Form2InputPageFragment) : this(Kind14, target)
    constructor(target: EditText) : this(Kind16, target)
    constructor(target: YLPrSearchHistoryLocalDataSource) : this(Kind17, target)
    constructor(target: YLPhotoFrameFragment) : this(Kind18, target)
    internal constructor(target: YLPhotoFrameViewModel) : this(Kind19, target)
    constructor(target: YLShopFragment) : this(Kind20, target)
    constructor(target: YLShopMapFragment) : this(Kind21, target)
    constructor(target: YLSearchBarHistoryLocalDataSource) : this(Kind25, target)
    constructor(target: YLSlideFadeDialog) : this(Kind26, target)
    /**
     * A plain lambda is stored as-is and invoked with no arguments under Kind15.
     */
    constructor(target: () -> Unit) : this(Kind15, target)

    /**
     * The when has no else branch. The kind only comes from the constructors above, so every value
     * has a branch here. A kind without a branch would make run do nothing.
     */
    override fun run() {
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            Kind2  -> (target as MediaCodec).start()
            Kind9  -> (target as YLBarcodeReaderHistoryLocalDataSource).getRelation().deleter().execute()
            Kind10 -> (target as YLValviLiaFreeWordSearchRepository).databaseProvider.db.relationOfYLValviLiaSearchHistory().deleter().execute()
            Kind11 -> (target as YLValviLiaCategoryFragment).closeCategory()
            Kind12 -> (target as YLValviLiaDetailFragment).isTransitioning = false
            Kind13 -> (target as YLValviLiaFreeWordSearchFragment).activity?.closeSoftwareKeyboard()
            Kind14 -> {
                val fragment = target as Form2InputPageFragment
                val items = fragment.items
                // The focused component from the view model comes first. Otherwise the first
                // non-readonly item is used. If every item is readonly or the list is empty,
                // requestItem is null and nothing happens.
                val requestItem = items.firstOrNull { it.target == fragment.viewModel.focusComponent } ?: items.filterNot { it.readonly }.getOrNull(0)
                requestItem?.also { requestComponent ->
                    val selectComponentCallback = SelectComponentCallback(requestComponent, fragment)
                    // This is -1 when the item is not among the displayed items. That passes the
                    // check below and is handed straight to the callback.
                    val index = fragment.displayedItems.indexOf(requestComponent)
                    val layoutManager = fragment.recyclerView?.layoutManager as? GridLayoutManager

                    // If there is no recycler view or it is not a GridLayoutManager, the limit
                    // falls back to 0. If findLastVisibleItemPosition finds no visible item it
                    // returns -1. For example, with the last visible row at 7 and index 12, the
                    // scroll is posted first. With index 5, the component is selected at once.
                    if (index > (layoutManager?.findLastVisibleItemPosition() ?: 0)) {
                        val scrollToComponentCallback = ScrollToComponentCallback(selectComponentCallback, index)
                        // The post defers the scroll until the recycler view's next message loop
                        // turn, after the current layout.
                        fragment.recyclerView?.post(EventDispatchRunnable(fragment, scrollToComponentCallback, index))
                    } else {
                        selectComponentCallback(index)
                    }
                }
            }
            Kind15 -> (target as () -> Unit).invoke()
            Kind16 -> (target as EditText).requestFocus()
            Kind17 -> (target as YLPrSearchHistoryLocalDataSource).relation().deleter().execute()
            Kind18 -> {
                val fragment = (target as YLPhotoFrameFragment)

                // In landscape the preview width and height are passed in order. In portrait they
                // are swapped. For example, a 1920x1080 preview becomes 1080x1920 in portrait.
                if (fragment.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // binding!! throws if this runs after the fragment's view binding was cleared.
                    fragment.binding!!.cameraPreview.setAspectRatio(fragment.previewSize.width, fragment.previewSize.height)
                } else {
                    fragment.binding!!.cameraPreview.setAspectRatio(fragment.previewSize.height, fragment.previewSize.width)
                }
            }
            Kind19 -> (target as YLPhotoFrameViewModel).clickEnabled = true
            Kind20 -> {
                target as YLShopFragment

                val cells = target.viewModel?.cells?.value
                // A null view model, null LiveData value, or null list all count as empty.
                val isCellsNotEmpty: Boolean = cells?.isNotEmpty() ?: false
                // Page scrolling in the root fragment is turned off when there are cells to show,
                // or when the transition is DetailOnly. It is never turned back on here.
                if (isCellsNotEmpty || target.mapTransitionType == YLShopFragment.MapTransitionType.DetailOnly) {
                    (target.parentFragment as? YLRootFragment)?.setScrollEnabled(false)
                }
            }
            Kind21 -> {
                target as YLShopMapFragment
                // A detail is requested only for the Map transition type. Other types do nothing.
                if (target.mapTransitionType == YLShopFragment.MapTransitionType.Map) {
                    target.requestDetail()
                }
            }

            Kind22 -> YLAuthActivity.GLSupport.setImage(target as Bitmap)

            Kind23 -> {
                target as Format
                YLAuthActivity.GLSupport.setVideoSize(target.width, target.height)
            }

            Kind24 -> (target as View).isEnabled = true

            Kind25 -> (target as YLSearchBarHistoryLocalDataSource).searchBarHistoryRelation().deleter().execute()

            Kind26 -> (target as YLSlideFadeDialog).dismiss()
        }
    }

    companion object {
        /**
         * These values are only compared inside run, so they only need to be distinct from each
         * other.
         */
        private const val Kind0  = 0
        private const val Kind1  = Kind0 + 1
        private const val Kind2  = Kind1 + 1
        private const val Kind3  = Kind2 + 1
        private const val Kind4  = Kind3 + 1
        private const val Kind5  = Kind4 + 1
        private const val Kind6  = Kind5 + 1
        private const val Kind7  = Kind6 + 1
        private const val Kind8  = Kind7 + 1
        private const val Kind9  = Kind8 + 1
        private const val Kind10 = Kind9 + 1
        private const val Kind11 = Kind10 + 1
        private const val Kind12 = Kind11 + 1
        private const val Kind13 = Kind12 + 1
        private const val Kind14 = Kind13 + 1
        private const val Kind15 = Kind14 + 1
        private const val Kind16 = Kind15 + 1
        private const val Kind17 = Kind16 + 1
        private const val Kind18 = Kind17 + 1
        private const val Kind19 = Kind18 + 1
        private const val Kind20 = Kind19 + 1
        private const val Kind21 = Kind20 + 1
        private const val Kind22 = Kind21 + 1
        private const val Kind23 = Kind22 + 1
        private const val Kind24 = Kind23 + 1
        /**
         * This is 21 + 4 = 25, the same value Kind24 + 1 would give. Any change here must keep it
         * from colliding with Kind22 to Kind24 or Kind26.
         */
        private const val Kind25 = Kind21 + 4
        private const val Kind26 = Kind25 + 1
    }
}
