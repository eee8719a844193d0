/*
 * Shows one page of a multi-page form as a grid of component items inside a RecyclerView, with the
 * page found by the index stored in the fragment arguments. When the view is created, each
 * component on the page becomes an item, and the grid span count is derived from the components'
 * width fractions. A one-shot pre-draw pass then adds top padding to center short content. On
 * resume, location permission is requested for shop-select components, and a granted location
 * permission feeds into the view model's location update. Scroll state is recorded so that it can
 * be restored when the soft keyboard opens.
 */
package li.yapp.sdk.features.form2.presentation.view

import android.app.Activity.RESULT_OK
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import app.form2.callbacks.ActivityResultListener
import app.form2.callbacks.LayoutChangeListener
import app.observers.ObserverDispatch
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.children
import androidx.core.view.updatePadding
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import kotlin.math.max
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import li.yapp.sdk.R
import li.yapp.sdk.core.presentation.extension.OnSoftKeyBoardStateChangeListener
import li.yapp.sdk.core.presentation.extension.addSoftKeyboardStateChangeListener
import li.yapp.sdk.core.presentation.extension.removeSoftKeyboardStateChangeListener
import li.yapp.sdk.features.form2.domain.entity.components.ImageComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.InputAddressComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.InputDateComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.InputNameComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.InputSelectComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.InputShopSelectComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.InputTextComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.TextComponentInfo
import li.yapp.sdk.features.form2.presentation.view.item.input.BaseComponentItem
import li.yapp.sdk.features.form2.presentation.view.item.input.BaseInputComponentItem
import li.yapp.sdk.features.form2.presentation.view.item.input.ImageComponentItem
import li.yapp.sdk.features.form2.presentation.view.item.input.InputAddressComponentItem
import li.yapp.sdk.features.form2.presentation.view.item.input.InputDateComponentItem
import li.yapp.sdk.features.form2.presentation.view.item.input.InputNameComponentItem
import li.yapp.sdk.features.form2.presentation.view.item.input.InputSelectComponentItem
import li.yapp.sdk.features.form2.presentation.view.item.input.InputShopSelectComponentItem
import li.yapp.sdk.features.form2.presentation.view.item.input.InputTextComponentItem
import li.yapp.sdk.features.form2.presentation.view.item.input.TextComponentItem
import li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel
import li.yapp.sdk.helper.YLPermissionHelper

class Form2InputPageFragment : Fragment() {

    companion object {
        /**
         * The index is stored under "page_index", which the lazy page property reads back.
         */
        fun newInstance(pageIndex: Int) =
            Form2InputPageFragment().apply {
                arguments = Bundle().apply { putInt("page_index", pageIndex) }
            }
    }

    /**
     * Assumes the parent fragment is a Form2InputPagerFragment, because the cast fails otherwise;
     * it is resolved on first access and shared with that parent.
     */
    val viewModel: Form2ViewModel by lazy { (parentFragment as Form2InputPagerFragment).viewModel }

    private val page by lazy {
        // Bundle.getInt returns 0 when the key is absent, so only missing arguments or an index
        // outside the pages list throw here.
        val index = arguments?.getInt("page_index") ?: throw IllegalStateException()
        viewModel.pages.value?.get(index) ?: throw IllegalStateException()
    }

    /**
     * Holds every rendered item in adapter order, so an adapter position can be used directly as
     * an index into this list, as the scroll listener and onSelected do.
     */
    val displayedItems = mutableListOf<BaseComponentItem<out ViewDataBinding>>()

    /**
     * Holds only the input items from displayedItems, kept in the same order; they are used for
     * focus order and to decide centering.
     */
    val items = mutableListOf<BaseInputComponentItem<out ViewDataBinding>>()

    var recyclerView: RecyclerView? = null

    /**
     * This value and firstVisibleTop are written by the scroll listener whenever the scroll state
     * changes, and read back when the keyboard opens.
     */
    private var firstVisiblePosition: Int = 0

    private var firstVisibleTop: Int = 0

    private var softKeyboardListener: OnSoftKeyBoardStateChangeListener? = null

    /**
     * Survives recreation through the "scanBarcodeTargetKey" entry in the saved state; it defaults
     * to empty.
     */
    var targetItemKey = ""

    /**
     * Once set, onResume stops requesting permissions for the life of this instance.
     */
    private var permissionsGranted = false

    /**
     * Registered in a field initializer, so the registration happens during construction, before
     * the fragment is created, as the Activity Result API requires.
     */
    val barcodeReaderLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultListener(this, 0))

    /**
     * Has no replay and no buffer, so an emitted value reaches only collectors already suspended
     * in first(); with no collector waiting, the value is dropped.
     */
    private val resolutionResultFlow: MutableSharedFlow<Boolean> = MutableSharedFlow()

    private val locationSettingResolutionLauncher = registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), ActivityResultListener(this, 1))

    /**
     * Turns the settings-resolution result into true only for RESULT_OK, and hands it to whoever
     * is awaiting resolutionResultFlow.
     */
    suspend fun locationSettingResolutionCoroutine(result: ActivityResult) {
        resolutionResultFlow.emit(result.resultCode == RESULT_OK)
    }

    /**
     * Requires at least one laid-out child. For example, screen 2000, offset 200, bottom padding
     * 100, last child bottom 600, top padding 0, first margin 20: with inputs the result is
     * (850-600)/2-20=105, without inputs (1700-600)/2-20=530. Taller content clamps to 0.
     */
    private fun calculatePaddingTop(recyclerView: RecyclerView, hasInputComponent: Boolean): Int {
        // Falls back to 0 when there is no activity or window, which makes the base negative and
        // yields a padding of 0.
        val screenHeight = activity?.window?.decorView?.height ?: 0
        val globalTopOffset = recyclerView.context.resources.getDimensionPixelSize(R.dimen.form2_input_page_global_top_offset)
        val baseHeight = if (hasInputComponent) {
            (screenHeight - globalTopOffset - recyclerView.paddingBottom) / 2
        } else {
            screenHeight - globalTopOffset - recyclerView.paddingBottom
        }

        val lastChildInList = recyclerView.getChildAt(recyclerView.childCount - 1)
        // Measures how far the laid-out content extends below the current top padding.
        val lastChildHeightWithoutPadding = lastChildInList.bottom - recyclerView.paddingTop

        val firstChildInList = recyclerView.getChildAt(0)
        val params = firstChildInList?.layoutParams as? ViewGroup.MarginLayoutParams

        val firstViewTopMargin = params?.topMargin ?: 0

        return max((baseHeight - lastChildHeightWithoutPadding) / 2 - firstViewTopMargin, 0)
    }

    // Pads the top of the list once it has children so the components sit vertically centered
    private fun adjustComponentPosition(recyclerView: RecyclerView) {
        // Waits for the first frame that has children, because calculatePaddingTop needs laid-out
        // views to measure.
        recyclerView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {

            // Guards against a second adjustment if this callback fires again before its removal
            // takes effect.
            private var isAdjusted = false

            override fun onPreDraw(): Boolean {
                if (recyclerView.childCount > 0 && !isAdjusted) {
                    recyclerView.viewTreeObserver.removeOnPreDrawListener(this)
                    isAdjusted = true
                    // Any editable item switches to the half-height base, which leaves room for
                    // the keyboard.
                    val hasInputComponent = items.filter { !it.readonly }.isNotEmpty()
                    val paddingTop = calculatePaddingTop(recyclerView, hasInputComponent)
                    // Only when centering applies does it install a callback that recomputes the
                    // padding whenever an item's height changes, for example when an item expands.
                    if (paddingTop > 0) {
                        (recyclerView.adapter as Adapter).layoutChangeCallback = { _, newRect, oldRect ->
                            if (newRect.height() != oldRect.height()) {
                                recyclerView.updatePadding(top = max(calculatePaddingTop(recyclerView, hasInputComponent), 0))
                            }
                        }
                    }
                    // Skips the update when the padding already matches. Otherwise it cancels this
                    // draw by returning false, so the next frame lays out with the new padding and
                    // the list is scrolled to the top.
                    if (paddingTop != recyclerView.paddingTop) {
                        recyclerView.updatePadding(top = max(paddingTop, 0))
                        (recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, 0)
                        return false
                    }
                }
                // Lets the frame draw when there is nothing left to adjust.
                return true
            }
        })
    }

    fun smoothScrollTo(position: Int, onStopAction: () -> Unit) {
        // Posting delays the scroll until pending layout has run, so the target position exists;
        // when recyclerView is null, nothing happens.
        recyclerView?.post {
            // The scroller receives onStopAction, which runs when the scroll stops.
            val smoothScroller: RecyclerView.SmoothScroller = Form2SmoothScroller(this, onStopAction, context)
            smoothScroller.targetPosition = position
            recyclerView?.layoutManager?.startSmoothScroll(smoothScroller)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        targetItemKey = savedInstanceState?.getString("scanBarcodeTargetKey") ?: ""
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // The list is built in code. With clipToPadding off, items draw into the padding and
        // scroll through the centering padding added later.
        recyclerView = RecyclerView(requireContext(), null).also {
            val sidePadding = resources.getDimensionPixelSize(R.dimen.form2_screen_side_padding)
            it.setPadding(sidePadding, 0, sidePadding, resources.getDimensionPixelSize(R.dimen.form2_input_page_bottom_padding))
            it.clipToPadding = false
        }

        // The property was just assigned above.
        return recyclerView!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters the keyboard listener that onViewCreated registered on the activity.
        softKeyboardListener?.let { activity?.removeSoftKeyboardStateChangeListener(it) }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only the helper's request code is handled here; any other code goes to the default
        // handling.
        when (requestCode) {
            YLPermissionHelper.REQUEST_CODE_PERMISSION -> {
                if (YLPermissionHelper.isGranted(grantResults)) {
                    if (permissions.contains(YLPermissionHelper.Permission.ACCESS_COARSE_LOCATION.value) || permissions.contains(YLPermissionHelper.Permission.ACCESS_FINE_LOCATION.value)) {
                        // Runs only when a location permission is among those granted. The lambda
                        // receives the location exception and returns whether its settings
                        // resolution succeeded.
                        viewModel.updateCurrentLocation { exception ->
                            val resolution = exception.status.resolution ?: return@updateCurrentLocation false
                            locationSettingResolutionLauncher.launch(IntentSenderRequest.Builder(resolution).build())
                            // Suspends until locationSettingResolutionCoroutine emits, which is
                            // after the launched resolution screen returns.
                            return@updateCurrentLocation resolutionResultFlow.first()
                        }
                    }
                    // Is also set when the permission list is empty, so pages without shop selects
                    // stop checking after the first resume.
                    permissionsGranted = true
                }
            }

            else -> {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (!permissionsGranted) {
            // Only shop-select components contribute a permission, fine location; each such
            // component adds one entry.
            val requestPermissions = page.rows.flatMap { it.components }.map {
                when (it) {
                    is InputShopSelectComponentInfo -> {
                        listOf(YLPermissionHelper.Permission.ACCESS_FINE_LOCATION)
                    }

                    else -> {
                        listOf()
                    }
                }
            }.flatten()
            // Requests permissions only when some are needed and the helper reports that a request
            // should be made.
            if (requestPermissions.isNotEmpty() && YLPermissionHelper.isShouldRequestPermission(requireActivity(), requestPermissions)) {
                YLPermissionHelper.requestPermissions(this, requestPermissions, true)
            } else {
                // When no request is needed, the same handler runs directly. The zero-filled array
                // reads as PERMISSION_GRANTED for every permission, and its code matches the
                // handled branch.
                onRequestPermissionsResult(YLPermissionHelper.REQUEST_CODE_PERMISSION, requestPermissions.map { it.value }.toTypedArray(), IntArray(requestPermissions.size))
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Keeps the barcode target so onCreate can restore it after recreation.
        outState.putString("scanBarcodeTargetKey", targetItemKey)
    }

    // Scrolls to the first editable input component and focuses it once the view is laid out
    fun onSelected() {
        // Does nothing when every item is read-only; the select callback is wrapped in the scroll
        // callback so that focus follows the scroll.
        view?.post {
            items.firstOrNull { !it.readonly }?.let { component ->
                val index = displayedItems.indexOf(component)
                smoothScrollTo(index, ScrollToComponentCallback(SelectComponentCallback(component, this), index))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A page with no rows gets no adapter, no scroll listener and no keyboard listener.
        if (page.rows.isEmpty()) {
            return
        }

        val components = page.rows.flatMap { it.components }
        // Converts each width fraction to thousandths, truncating, and takes their gcd: widths
        // 0.5, 0.25 and 1.0 give 500, 250 and 1000, a gcd of 250 and a span count of 4.
        val gcd = components
            .map { (it.widthPercent * 1000).toInt().toBigInteger() }
            .reduce { acc, i -> acc.gcd(i) }

        this.displayedItems.clear()
        // Component types that are not listed map to null and are dropped, so they never render.
        this.displayedItems.addAll(components.mapNotNull {
            when (it) {
                is TextComponentInfo -> {
                    TextComponentItem(it)
                }

                is ImageComponentInfo -> {
                    ImageComponentItem(it)
                }

                is InputTextComponentInfo -> {
                    // The text, address and name items also receive the activity's
                    // form_content_root container.
                    InputTextComponentItem(it, viewModel, viewLifecycleOwner, requireActivity().findViewById<View>(R.id.form_content_root) as ViewGroup)
                }

                is InputDateComponentInfo -> {
                    InputDateComponentItem(it, viewModel, viewLifecycleOwner)
                }

                is InputAddressComponentInfo -> {
                    InputAddressComponentItem(it, viewModel, viewLifecycleOwner, requireActivity().findViewById<View>(R.id.form_content_root) as ViewGroup)
                }

                is InputNameComponentInfo -> {
                    InputNameComponentItem(it, viewModel, viewLifecycleOwner, requireActivity().findViewById<View>(R.id.form_content_root) as ViewGroup)
                }

                is InputSelectComponentInfo -> {
                    InputSelectComponentItem(it, viewModel, viewLifecycleOwner)
                }

                is InputShopSelectComponentInfo -> {
                    InputShopSelectComponentItem(it, viewModel, viewLifecycleOwner, requireActivity())
                }

                else -> {
                    null
                }
            }
        })

        this.items.clear()
        this.items.addAll(this.displayedItems.filterIsInstance(BaseInputComponentItem::class.java))
        // Every input except the last is marked as having a next input; for example, three inputs
        // get true, true and false.
        this.items.forEachIndexed { index, pageInputComponent ->
            pageInputComponent.hasNextInputComponent = index < this.items.size -1
        }

        val adapter = Adapter().apply {
            // With gcd 250 this yields 4 spans.
            spanCount = 1000 / gcd.toInt()
            update(this@Form2InputPageFragment.displayedItems)
        }

        recyclerView?.let {
            // The grid uses the adapter's span count and span-size lookup, so column widths follow
            // each item's span size.
            it.layoutManager = GridLayoutManager(requireContext(), adapter.spanCount).apply {
                spanSizeLookup = adapter.spanSizeLookup
            }
            it.adapter = adapter
            // Centering runs only when there are items, which keeps calculatePaddingTop from
            // running on an empty list.
            if (this.displayedItems.isNotEmpty()) {
                adjustComponentPosition(it)
            }
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {

                // The list's last on-screen y, used to detect the window moving up, as when the
                // keyboard pans it.
                private var lastScreenY = 0

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    val layoutManager = it.layoutManager as GridLayoutManager
                    val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                    // Reads the first attached child, which is the first visible one.
                    val firstVisibleTop = it.getChildAt(0).top
                    val recyclerViewKeyboardOpenedY = intArrayOf(0, 0)
                    it.getLocationOnScreen(recyclerViewKeyboardOpenedY)

                    val screenY = recyclerViewKeyboardOpenedY[1]
                    // Treats any of these as scrolling down: the list moved up on screen, the same
                    // first item moved up, or a later item became first. Each attached child's
                    // item is then notified.
                    if (screenY < lastScreenY ||
                        firstVisibleTop < this@Form2InputPageFragment.firstVisibleTop && firstVisiblePosition == this@Form2InputPageFragment.firstVisiblePosition ||
                        firstVisiblePosition > this@Form2InputPageFragment.firstVisiblePosition) {
                        for (child in it.children) {
                            val index = it.getChildAdapterPosition(child)
                            // Works because the adapter was filled from displayedItems in the same
                            // order.
                            val item = this@Form2InputPageFragment.displayedItems[index]
                            item.onVisibleWhenListScrollDown()
                        }
                    }
                    lastScreenY = screenY

                    // Stores the state for the next comparison and for the keyboard restore.
                    this@Form2InputPageFragment.firstVisiblePosition = firstVisiblePosition
                    this@Form2InputPageFragment.firstVisibleTop = firstVisibleTop
                }
            })
        }

        // When the keyboard opens, the list returns to the last recorded position and offset,
        // undoing the shift caused by the resize.
        softKeyboardListener = object : OnSoftKeyBoardStateChangeListener(requireActivity()) {
            override fun onOpened() {
                (recyclerView?.layoutManager as? GridLayoutManager)?.scrollToPositionWithOffset(firstVisiblePosition, firstVisibleTop)
            }
        }
        activity?.addSoftKeyboardStateChangeListener(softKeyboardListener!!)

        // The observer is tied to the view lifecycle, so it stops when the view is destroyed.
        viewModel.vieAction.observe(viewLifecycleOwner, ObserverDispatch(this))
    }

    /**
     * A Groupie adapter that attaches a layout-change listener to each item view it creates.
     */
    class Adapter : GroupAdapter<GroupieViewHolder>() {

        /**
         * Set by adjustComponentPosition; it receives the view and its new and old bounds.
         */
        var layoutChangeCallback: ((View, Rect, Rect) -> Unit)? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupieViewHolder {
            return super.onCreateViewHolder(parent, viewType).also {
                // The listener is added once per created view holder and not per bind, so recycled
                // views do not gather duplicate listeners.
                it.itemView.addOnLayoutChangeListener(LayoutChangeListener(this))
            }
        }
    }
}
