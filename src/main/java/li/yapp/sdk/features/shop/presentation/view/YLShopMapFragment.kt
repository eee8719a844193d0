/*
 * Shows shops on a Google map, with a horizontal pager of shop cards and a bottom-sheet detail
 * card for the selected shop, all organized around the view model's current cell. Paging the list
 * updates the current index, redraws the old and new pins, and moves the camera to the new pin
 * unless the user has moved the map. The sheet's slide offset drives map padding, card padding,
 * navigation bar changes and the list's show and hide animation. Going from hidden to collapsed
 * requests the current cell's detail from the parent YLShopFragment, and setDetailData fills the
 * card when the data belongs to that cell. Analytics, routing, progress and navigation bar work is
 * forwarded to the parent, and map calls are skipped while googleMap is null.
 */
package li.yapp.sdk.features.shop.presentation.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar

import app.dispatch3.InitialPageScroller
import app.observers.ObserverDispatch
import li.yapp.sdk.R
import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.config.YLRouter
import li.yapp.sdk.config.YLRouterRedirectResult
import li.yapp.sdk.core.presentation.extension.makeSnackbar
import li.yapp.sdk.databinding.FragmentShopMapBinding
import li.yapp.sdk.features.shop.data.api.YLShopJSON
import li.yapp.sdk.features.shop.domain.entity.YLShopCell
import li.yapp.sdk.features.shop.domain.entity.YLShopDetailData
import li.yapp.sdk.features.shop.domain.usecase.YLShopMapUseCase
import li.yapp.sdk.features.shop.presentation.view.YLShopFragment.MapTransitionType
import li.yapp.sdk.features.shop.presentation.view.customview.YLShopDetailCard
import li.yapp.sdk.features.shop.presentation.view.customview.YLShopListCard
import li.yapp.sdk.features.shop.presentation.view.dialog.YLPhotoPagerDialog
import li.yapp.sdk.features.shop.presentation.viewmodel.YLShopMapViewModel
import li.yapp.sdk.fragment.YLBaseFragment
import li.yapp.sdk.fragment.YLSupportMapFragment
import li.yapp.sdk.model.YLRedirectConfig
import li.yapp.sdk.model.gson.YLAnalyticsScreen
import li.yapp.sdk.util.YLWindowUtil
import li.yapp.sdk.view.activity.YLMainActivity

/**
 * Receives callbacks from the detail card and from the map fragment, and handles them in the
 * overrides below.
 */
class YLShopMapFragment :
    Fragment(),
    YLShopDetailCard.CallBack,
    YLSupportMapFragment.OnDisallowInterceptListener {

    companion object {
        private val TAG = YLShopMapFragment::class.java.simpleName
    }

    /**
     * Lets MyAdapter forward card taps and favorite toggles; onActivityCreated supplies an
     * implementation that calls back into this fragment.
     */
    interface CallBack {
        fun onCardTap()
        fun favoriteClick(favoriteId: String, isFavorite: Boolean, category: String?, label: String?)
    }

    /**
     * Created on first use and scoped to this fragment. The design config comes from the
     * application when it is a YLApplication, otherwise an empty map is used.
     */
    internal val viewModel: YLShopMapViewModel by lazy {
        ViewModelProviders.of(
            this,
            YLShopMapViewModel.Factory(
                YLShopMapUseCase()
            )
        ).get(YLShopMapViewModel::class.java).apply {
            setDesignConfig((activity?.application as? YLApplication)?.getConfig() ?: mapOf())
        }
    }
    /**
     * Set in onCreateView; reading it earlier throws because it is lateinit.
     */
    internal lateinit var binding: FragmentShopMapBinding
    internal var adapter: MyAdapter? = null
    private var detailCard: YLShopDetailCard? = null
    /**
     * Replaced in onActivityCreated each time the view is built, with the previous behavior's
     * state carried over.
     */
    internal var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null
    /**
     * The list height plus its bottom margin, read in onCreate and used as the first bottom map
     * padding.
     */
    private var listMarginBottom: Float = 0f
    /**
     * The detail card's side padding at ratio 1; changeCardPaddingToRatio scales it.
     */
    private var shopListPadding: Float = 0f
    /**
     * Computed in onCreate. It is both the sheet's peek height and the map's bottom padding while
     * the sheet is collapsed.
     */
    internal var detailCardOffset: Float = 0f
    /**
     * The navigation bar content height plus the parent's scroll menu height; the map's top
     * padding is this value times a ratio.
     */
    private var topPaddingBase: Float = 0f
    /**
     * Passed to the parent with each expand ratio for its navigation bar transition.
     */
    private var expandRatio: Float = 0.9f
    internal var mapFragment: YLSupportMapFragment? = null
    /**
     * Null after onCreate until the map is ready; every map call in this class goes through a
     * null-safe access.
     */
    internal var googleMap: GoogleMap? = null

    /**
     * Does nothing when there is no current cell; otherwise it redraws all pins with this cell
     * selected.
     */
    internal fun focusCurrentCell(animate: Boolean = true) {
        val cell = viewModel.currentCell ?: return
        focusCell(cell.id, animate)
    }
    /**
     * Does nothing once the user has moved the map, so a manual pan is not undone. When a marker
     * is given, its position is used instead of latLng. The current bearing is kept, and the zoom
     * defaults to the map's present zoom.
     */
    private fun moveCamera(map: GoogleMap, latLng: LatLng, animate: Boolean = true, zoom: Float = map.cameraPosition.zoom, marker: Marker? = null) {
        if (!isMapMoved) {
            val camera = LatLng(latLng.latitude, latLng.longitude).let { center ->
                marker?.position ?: center
            }.let { target ->
                CameraPosition.Builder().apply {
                    this.target(target)
                    this.bearing(map.cameraPosition.bearing)
                    this.zoom(zoom)
                }
            }.build()
            animateCamera(map, CameraUpdateFactory.newCameraPosition(camera), animate)
        }
    }
    /**
     * With animate=false the camera jumps straight to the target; otherwise it moves over
     * cameraAnimationDuration (200 ms).
     */
    private fun animateCamera(map: GoogleMap, update: CameraUpdate, animate: Boolean = true) {
        if (animate) {
            map.animateCamera(update, cameraAnimationDuration, null)
        } else {
            map.moveCamera(update)
        }
    }
    /**
     * Showing runs from onSlide when the sheet reaches fully hidden; hiding runs from onCardTap
     * when the sheet leaves hidden.
     */
    private fun animationToggleShopList(show: Boolean) {
        // show=true animates the value from 0 to 1, and show=false animates from 1 to 0. The
        // list's alpha and height follow that value.
        val defaultValue = if (show) 0f to 1f else 1f to 0f
        val (from, to) = defaultValue
        val shopList = binding.shopList
        // The height is captured once before the animation starts. Every frame scales this fixed
        // base, not the height already shrunk by earlier frames. Showing grows to the list's full
        // height, since a hidden list was last laid out shrunk to 0.
        val height = if (show) resources.getDimensionPixelSize(R.dimen.db1_shop_list_card_height) else shopList.height
        ValueAnimator.ofFloat(from, to).apply {
            duration = 100L
            addUpdateListener(
                ShopListAnimationListener(
                    shopList,
                    height,
                    this@YLShopMapFragment
                )
            )
            // Showing marks the list visible before the first frame, so it can be seen growing. At
            // the end, showing recenters on the current cell, while hiding collapses the sheet and
            // only then marks the list invisible.
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    if (show) {
                        viewModel.setShopListVisibility(true)
                    }
                }
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    if (show) {
                        moveCameraToCurrentCell()
                    } else {
                        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                        viewModel.setShopListVisibility(false)
                    }
                }
            })
        }.start()
    }

    /**
     * Ratio 0 removes the card's side padding and ratio 1 applies the full shopListPadding; with
     * 32 px and ratio 0.5, each side gets 16 px. Top and bottom padding stay as they are.
     */
    private fun changeCardPaddingToRatio(ratio: Float) {
        binding.detailCard.run {
            val padding = (shopListPadding * ratio).toInt()
            setPadding(padding, paddingTop, padding, paddingBottom)
        }
        detailCard?.changePaddingRatio(ratio)
    }

    /**
     * This is the collapsed layout: the map's bottom padding equals the peek height, and card
     * padding, the navigation bar ratio, the card margin and the info alpha all return to 0.
     */
    private fun resetToCollapsedDisplay() {
        setMapPaddingBottom(detailCardOffset.toInt())
        changeCardPaddingToRatio(0f)
        changeVisibilityNavigationBarToRatio(0f)
        detailCard?.run {
            changeMarginRatio(0f)
            changeInfoContentAlphaRatio(0f)
        }
    }

    /**
     * The ratio is the sheet's slide offset, between collapsed (0) and expanded (1).
     */
    private fun changeExpandDisplayToRatio(ratio: Float) {
        changeDetailNavigationBar()
        (parentFragment as? YLShopFragment)?.changeRatioDetailNavigationBar(ratio, expandRatio)
        detailCard?.run {
            changeMarginRatio(ratio)
            changeInfoContentAlphaRatio(ratio)
        }
    }

    /**
     * The ratio runs from 0 (collapsed) to -1 (hidden), so it is negated before use. The map's
     * bottom padding shrinks with it: with detailCardOffset 800 and ratio -0.25 it is 0.75 × 800 =
     * 600, and at -1 it is 0. The parent cast is unchecked, so the parent has to be a
     * YLShopFragment.
     */
    private fun changeHiddenDisplayToRatio(ratio: Float) {
        (parentFragment as YLShopFragment).changeShopMapNavigationBar()
        changeVisibilityNavigationBarToRatio(-ratio)
        changeCardPaddingToRatio(-ratio)
        setMapPaddingBottom(((1 + ratio) * detailCardOffset).toInt())
    }

    /**
     * A card tap steps the sheet. From hidden it reaches collapsed through the list-hiding
     * animation, collapsed expands, and any other state shows the list again and hides the sheet.
     * In Map transition mode, the card is refilled with the current cell before it appears.
     */
    private fun onCardTap() {
        bottomSheetBehavior?.run {
            when (state) {
                BottomSheetBehavior.STATE_HIDDEN -> {
                    if (mapTransitionType == MapTransitionType.Map) {
                        updateDetailCard()
                    }
                    animationToggleShopList(false)
                }
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
                else -> {
                    binding.shopList.visibility = View.VISIBLE
                    state = BottomSheetBehavior.STATE_HIDDEN
                }
            }
        }
    }

    /**
     * Scrolls the detail card back to its top before collapsing; the back key uses this when the
     * sheet is expanded.
     */
    fun changeDisplayFromExpand() {
        detailCard?.resetScroll()
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /**
     * Passes the ratio to the parent and sets the map's top padding to that fraction of
     * topPaddingBase.
     */
    private fun changeVisibilityNavigationBarToRatio(ratio: Float) {
        (parentFragment as? YLShopFragment)?.changeVisibilityNavigationBarToRatio(ratio)
        setMapPaddingTop(ratio)
    }

    /**
     * Does nothing without a current cell. The parent cast is unchecked.
     */
    private fun changeDetailNavigationBar() {
        val cell = viewModel.currentCell ?: return
        (parentFragment as YLShopFragment).changeShopDetailNavigationBar(cell)
    }

    private fun enableDetailLinkTransition() {
        val fragment = parentFragment
        if (fragment is YLShopFragment) {
            fragment.setDetailLinkTransition(true)
        }
    }

    /**
     * Needs a context, so it does nothing once the fragment is detached. The card is built with
     * this fragment as its owner and callback, then added inside the bottom sheet container.
     */
    private fun addDetailCard() {
        @Suppress("UnnecessaryVariable")
        val context = context ?: return
        detailCard = YLShopDetailCard(context).apply {
            init(this@YLShopMapFragment, null, this@YLShopMapFragment)
        }
        detailCard?.let {
            binding.run {
                detailCard.addView(it)
            }
        }
    }

    /**
     * Recenters on the current cell at the present zoom, with animation; nothing happens before
     * the map is ready.
     */
    internal fun moveCameraToCurrentCell() {
        // 地図が動かされた場合は初期座標に戻さない
        if (isMapMoved) return
        googleMap?.let { map ->
            viewModel.currentCell?.latLng?.let { moveCamera(map, it) }
        }
    }

    /**
     * Pins are removed from the map and their references dropped, so a later addMarker starts with
     * no marker for that shop.
     */
    internal fun clearMarkers() {
        // Clear markers
        viewModel.currentCell?.run {
            marker?.remove()
            marker = null
        }
        viewModel.cells.value?.forEach {
            it.marker?.remove()
            it.marker = null
        }
    }

    /**
     * Sends an empty screen name when there is no detail card.
     */
    private fun sendScreen(isDetail: Boolean) {
        val fragment = parentFragment
        if (fragment is YLShopFragment) {
            fragment.sendScreen(isDetail, detailCard?.screenName ?: "")
        }
    }

    /**
     * Set when the map reports a move, and cleared on page selection and in onCreate. While it is
     * set, moveCamera leaves the camera alone.
     */
    private var isMapMoved: Boolean = false
    /**
     * Does nothing when there is no current cell or no card.
     */
    private fun updateDetailCard() {
        viewModel.currentCell?.let { detailCard?.setData(it, false) }
    }

    private val cameraAnimationDuration = 200
    internal var mapPaddingBottom: Int = 0
    @Suppress("MemberVisibilityCanBePrivate")
    var mapPaddingTop: Int = 0
    /**
     * A function named setMapPaddingBottom(Int) would clash with the JVM setter of the
     * mapPaddingBottom property, so it gets a different JVM name.
     */
    @JvmName("applyMapPaddingBottom")
    internal fun setMapPaddingBottom(paddingBottom: Int) {
        mapPaddingBottom = paddingBottom

        // Keeps the current top padding; the side padding stays 0.
        googleMap?.setPadding(0, mapPaddingTop, 0, paddingBottom)
    }

    /**
     * Makes the map visible and removes the parent's progress indicator.
     */
    internal fun showMap() {
        viewModel.mapVisibility.value = View.VISIBLE
        removeProgress()
    }

    /**
     * Rebuilds one pin. Any existing marker for the shop is removed first, so a shop never keeps
     * two pins. Selected pins use the select icon and zIndex 1, so they draw over the others at 0.
     * The tag holds the cell's index in the list, and shops without latLng get no pin.
     */
    private fun addMarker(map: GoogleMap, data: YLShopDetailData, selected: Boolean, index: Int) {
        data.let { shopData ->
            shopData.latLng?.let { latLng ->
                val options = MarkerOptions().apply {
                    icon(BitmapDescriptorFactory.fromResource(if (selected) R.drawable.ico_map_pin_select else R.drawable.ico_map_pin))
                    position(latLng)
                    zIndex(if (selected) 1f else 0f)
                }
                shopData.marker?.remove()
                shopData.marker = map.addMarker(options)
                shopData.marker?.tag = index
            }
        }
    }

    /**
     * Redraws every pin that has coordinates and marks the cell with the given id as selected. The
     * camera moves only when animate is true, and the move is immediate. For the first cell with
     * initial bounds, it fits all shops with padding; if the fit lands at zoom 17 with
     * defaultZoomLevel 15, it recenters on the cell at 15. Any other cell is centered at
     * zoomLevel. The bounds fit ignores isMapMoved, while the other moves respect it.
     */
    internal fun focusCell(id: String, animate: Boolean) {
        googleMap?.let { map ->
            viewModel.cells.value?.forEachIndexed { index, shopData ->
                shopData.latLng?.let { latLng ->
                    if (shopData.id == id) {
                        // 選択されたCellのMarkerを再描画する
                        addMarker(map, shopData, true, index)
                        if (animate) {
                            // 最初のアイテムを選択している場合は地図を全て表示するようにズーム
                            if (viewModel.initialBounds != null && viewModel.currentIndex == 0) {
                                val padding = resources.getDimensionPixelSize(R.dimen.shop_map_shop_list_default_padding)
                                val update = CameraUpdateFactory.newLatLngBounds(viewModel.initialBounds, padding)
                                map.moveCamera(update)

                                // ズーム可能範囲内に収めるためズーム
                                if (map.cameraPosition.zoom > viewModel.defaultZoomLevel) {
                                    moveCamera(map, latLng, false, viewModel.defaultZoomLevel)
                                }
                            } else {
                                moveCamera(map, latLng, false, viewModel.zoomLevel)
                            }
                        }
                    } else {
                        // 選択されたCell以外のMarkerは書き換える
                        addMarker(map, shopData, false, index)
                    }
                }
            }
        }
    }

    /**
     * A tapped pin turns the shop list to its shop once the tap has been handled.
     */
    fun onMarkerClick(marker: Marker): Boolean {
        // Posting to this thread's looper runs the scroll after the current call returns.
        Handler().post(InitialPageScroller(this, marker))
        return true
    }

    override fun onAllow() {
    }

    override fun onDisallow() {
    }

    /**
     * Only records the move; the camera stays where the user put it until a page selection clears
     * the flag.
     */
    override fun onMove() {
        isMapMoved = true
    }

    override fun onMap(fragment: YLSupportMapFragment) {
    }

    /**
     * In DetailOnly mode the list is hidden through alpha and the card loses its side padding.
     * With no transition type from the parent, nothing changes.
     */
    override fun onInitListData() {
        val mapTransitionType = mapTransitionType ?: return
        if (mapTransitionType == MapTransitionType.DetailOnly) {
            changeCardPaddingToRatio(0f)
            binding.shopList.alpha = 0f
        }
    }

    /**
     * Marks the parent for a detail link transition before routing. Only an error result is shown,
     * as a long snackbar.
     */
    override fun onRowClick(link: String) {
        enableDetailLinkTransition()
        when (val result = YLRouter.redirectToFakeEntry(parentFragment as YLShopFragment, link)) {
            is YLRouterRedirectResult.Error -> {
                requireActivity().makeSnackbar(requireView(), result.errorMessage.get(requireContext()), Snackbar.LENGTH_LONG).show()
            }
            else -> {}
        }
    }

    override fun onImageClick(index: Int) {
        showPhotoPagerDialog(index)
    }

    override fun onCardClick() { }

    /**
     * Redirects through the parent when it is a YLBaseFragment, then reports the button's
     * analytics category, action and label.
     */
    override fun onButtonClick(entry: YLShopJSON.Entry) {
        enableDetailLinkTransition()
        (parentFragment as? YLBaseFragment)?.let { YLRedirectConfig.from(it).entry(entry).redirect() }
        val analyticsScreen = entry.analytics
        (parentFragment as? YLShopFragment)?.sendEventForShopButton(analyticsScreen.category, analyticsScreen.action, analyticsScreen.label)
    }

    /**
     * Opens at the tapped index; nothing opens when the card has no images.
     */
    private fun showPhotoPagerDialog(index: Int) {
        detailCard?.images?.let {
            if (it.isNotEmpty()) {
                YLPhotoPagerDialog.newInstance(it, index).show(requireFragmentManager(), "")
            }
        }
    }

    /**
     * Works only inside YLMainActivity: the route opens for the given coordinates, then the route
     * button event is sent.
     */
    override fun onRouteButtonClick(latLng: LatLng, analyticsScreen: YLAnalyticsScreen) {
        // MainActivityのインスタンスを取得する
        val activity = activity as? YLMainActivity ?: return
        YLRouter.redirectToRoute(activity, latLng)
        (parentFragment as? YLShopFragment)?.sendEventForShopRouteButton(analyticsScreen.category, analyticsScreen.label)
    }

    override fun favoriteClick(favoriteId: String, isFavorite: Boolean, category: String?, label: String?) {
        (parentFragment as? YLShopFragment)?.setFavorite(
            favoriteId = favoriteId,
            isFavorite = isFavorite,
            category = category,
            label = label
        )
    }

    /**
     * The sheet outlives a stop, so each start reapplies the navigation bar for its state: the map
     * bar when hidden, the collapsed layout when collapsed, and the shop detail bar otherwise.
     * Nothing happens before the behavior exists.
     */
    override fun onStart() {
        super.onStart()
        bottomSheetBehavior?.run {
            if (state == BottomSheetBehavior.STATE_HIDDEN) {
                (parentFragment as YLShopFragment).changeShopMapNavigationBar()
            } else if (state == BottomSheetBehavior.STATE_COLLAPSED) {
                resetToCollapsedDisplay()
            } else {
                changeDetailNavigationBar()
            }
        }
    }

    /**
     * Clears the map references and the move flag, so onActivityCreated builds a new map fragment,
     * then reads the dimensions used for padding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isMapMoved = false

        mapFragment = null
        googleMap = null

        listMarginBottom = resources.getDimension(R.dimen.shop_map_list_height) + resources.getDimension(R.dimen.shop_map_list_margin_bottom)
        mapPaddingBottom = listMarginBottom.toInt()
        resources.getDimension(R.dimen.shop_map_default_padding_bottom)
        shopListPadding = resources.getDimension(R.dimen.shop_map_shop_list_default_padding)
        topPaddingBase = resources.getDimension(R.dimen.navigation_bar_content_height) +
                ((parentFragment as? YLShopFragment)?.getScrollMenuContainerHeight() ?: 0) //ナビゲーションバーの表示状態はここでは加味しない
        mapPaddingTop = topPaddingBase.toInt()

        context?.let {
            // For example, content height 1800, tab bar 150, navigation bar 120, slide bar margin
            // 24 and outer padding 16 give (1800 - 150 - 120 + 24 + 16) / 2 = 785 px. The tab bar
            // counts as 0 outside YLMainActivity, and without a context the value stays 0.
            detailCardOffset = (
                    YLWindowUtil.getContentSize(it).y -
                    ((activity as? YLMainActivity)?.tabBarHeight ?: 0f) -
                    resources.getDimension(R.dimen.navigation_bar_content_height) +
                    resources.getDimension(R.dimen.shop_map_detail_card_slide_bar_container_margin_top) +
                    resources.getDimension(R.dimen.shop_map_detail_card_outer_padding)
                    ) / 2
        }
    }

    /**
     * Only inflates the layout; everything that needs the view is wired in onActivityCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<FragmentShopMapBinding>(inflater, R.layout.fragment_shop_map, container, false)
        return binding.root
    }

    /**
     * Order matters here. The binding gets its view model first, the detail card exists before the
     * sheet callback that rebuilds it, and the previous sheet state is reapplied only after the
     * new behavior is set up.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // List
        binding.run {
            viewModel = this@YLShopMapFragment.viewModel
            lifecycleOwner = this@YLShopMapFragment
        }
        // The adapter is created only while a fragment manager is present. Its callback routes
        // card taps to onCardTap and favorite toggles to the parent.
        if (fragmentManager != null) {
            adapter = MyAdapter(this@YLShopMapFragment, object : CallBack {
                override fun onCardTap() {
                    this@YLShopMapFragment.onCardTap()
                }

                override fun favoriteClick(favoriteId: String, isFavorite: Boolean, category: String?, label: String?) {
                    this@YLShopMapFragment.favoriteClick(favoriteId, isFavorite, category, label)
                }
            }).also { binding.shopList.adapter = it }
        }
        binding.shopList.addOnPageChangeListener(pageChangeListener)

        // Detail Card
        addDetailCard()

        // BottomSheetBehavior
        var state: Int = bottomSheetBehavior?.state ?: BottomSheetBehavior.STATE_HIDDEN
        // The state read just before comes from the previous view's behavior, if there was one; a
        // first build starts hidden. The peek height is detailCardOffset, so a collapsed card
        // covers that many pixels.
        bottomSheetBehavior = BottomSheetBehavior.from(binding.detailCard).apply {
            peekHeight = detailCardOffset.toInt()
            setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                // Tracks the last settled state so that arrivals at collapsed or hidden can be
                // told apart by their origin; each new callback starts at hidden.
                private val fragment: YLShopMapFragment = this@YLShopMapFragment
                var currentState = BottomSheetBehavior.STATE_HIDDEN
                // The ratio is the slide offset: 0 at collapsed, up to 1 at expanded and down to
                // -1 at hidden.
                override fun onSlide(view: View, ratio: Float) {
                    when {
                        ratio == 0f -> fragment.resetToCollapsedDisplay()
                        ratio > 0f -> fragment.changeExpandDisplayToRatio(ratio)
                        else -> fragment.changeHiddenDisplayToRatio(ratio)
                    }
                    // The list grows back in only when the offset reaches exactly -1.
                    if (ratio == -1f) {
                        fragment.animationToggleShopList(true)
                    }
                }

                override fun onStateChanged(view: View, newState: Int) {
                    when (newState) {
                        // Dragging and settling are ignored here; onSlide handles the layout while
                        // they last.
                        BottomSheetBehavior.STATE_DRAGGING -> {
                        }
                        BottomSheetBehavior.STATE_SETTLING -> {
                        }
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            fragment.changeExpandDisplayToRatio(1f)
                            currentState = newState
                            fragment.sendScreen(true)
                        }
                        // Arriving from hidden requests the current cell's detail 300 ms later;
                        // arriving from expanded reports the map screen again.
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            fragment.resetToCollapsedDisplay()
                            fragment.moveCameraToCurrentCell()
                            if (currentState == BottomSheetBehavior.STATE_HIDDEN) {
                                Handler().postDelayed({ fragment.requestDetail() }, 300L)
                            }
                            if (currentState == BottomSheetBehavior.STATE_EXPANDED) {
                                fragment.sendScreen(false)
                            }
                            currentState = newState
                        }
                        // In Map mode the detail card is discarded and a new empty one added, so
                        // the next cell starts on a fresh card.
                        BottomSheetBehavior.STATE_HIDDEN -> {
                            fragment.changeHiddenDisplayToRatio(-1f)
                            if (fragment.mapTransitionType == MapTransitionType.Map) {
                                fragment.binding.detailCard.removeAllViews()
                                fragment.detailCard?.removeAllViews()
                                fragment.detailCard = null
                                fragment.addDetailCard()
                            }
                            if (currentState == BottomSheetBehavior.STATE_EXPANDED) {
                                fragment.sendScreen(false)
                            }
                            currentState = newState
                        }
                    }
                }
            })
        }
        // Reapplies the state carried from the previous view. When the card was visible, it is
        // refilled and its detail requested again.
        bottomSheetBehavior?.state = state
        if (state == BottomSheetBehavior.STATE_COLLAPSED || state == BottomSheetBehavior.STATE_EXPANDED) {
            updateDetailCard()
            requestDetail()
        }
        // New cells refill the list, redraw the pins around the current cell and show the map once
        // it is ready.
        viewModel.cells.observe(viewLifecycleOwner, ObserverDispatch(this))

        // Key Listener
        binding.root.isFocusableInTouchMode = true
        // Back while expanded collapses the sheet and consumes the key. Only ACTION_UP is handled,
        // so one press acts once. The focusable-in-touch-mode setting and the final requestFocus
        // let the root receive the key.
        binding.root.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP &&
                bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED
            ) {
                changeDisplayFromExpand()
                true
            } else {
                false
            }
        }

        // Map Fragment
        if (mapFragment != null && googleMap != null && isVisibleToUser) {
            // Reuse is possible only when the view is rebuilt without onCreate running, since
            // onCreate clears both references.
            focusCurrentCell()
        } else {
            // Otherwise the map stays invisible behind the parent's progress indicator until the
            // ready callback runs, and the new map fragment replaces whatever is in R.id.map.
            addProgress()
            viewModel.mapVisibility.value = View.INVISIBLE
            mapFragment = YLSupportMapFragment().also {
                childFragmentManager.beginTransaction().apply {
                    replace(R.id.map, it)
                }.commit()
                it.getMapAsync(app.shop.listeners.ShopMapReadyCallback(this@YLShopMapFragment))
            }
        }

        // Focus設定
        binding.root.requestFocus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.cells.removeObservers(this)
    }

    /**
     * Does nothing without a current cell; otherwise it asks the parent for the detail at the
     * cell's link.
     */
    internal fun requestDetail() {
        val cell = viewModel.currentCell ?: return
        (parentFragment as? YLShopFragment)?.requestDetail(cell.link._href)
    }

    private fun sendEventForShopMapDisplay(category: String?, label: String?) {
        (parentFragment as? YLShopFragment)?.sendEventForShopMapDisplay(category, label)
    }

    /**
     * The same signature with cells already loaded means nothing changed, so only the map is
     * shown. New non-empty cells clear the old pins, reset to the first page and hide the sheet.
     * An empty list leads to showEmptyMessage. Afterwards, the detail screen is tracked when the
     * sheet is expanded; otherwise the map screen is tracked, plus the first shop's display event.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun setCells(cells: List<YLShopCell>, signature: String) {
        if (viewModel.cells.value != null && viewModel.signature == signature) {
            showMap()
        } else if (cells.isNotEmpty()) {
            clearMarkers()
            viewModel.signature = signature
            viewModel.currentIndex = 0
            viewModel.setCells(cells)
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            viewModel.emptyMessageVisibility.value = View.GONE
        } else {
            showEmptyMessage()
        }

        if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
            sendScreen(true)
        } else {
            (parentFragment as? YLShopFragment)?.sendScreenTrackingForShopMap()
            // 店舗がある場合のみ店舗一覧表示のタグ送信
            if (cells.isNotEmpty()) {
                sendEventForShopMapDisplay(cells[0].event.category, cells[0].event.label)
            }
        }
    }

    /**
     * Null cells are ignored. Otherwise the pins are cleared, the section is loaded into the view
     * model, and the pager jumps to sectionIndex.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun setSectionCells(cells: List<YLShopCell>?, sectionIndex: Int) {
        if (cells == null) return
        clearMarkers()
        viewModel.setSectionCells(cells, sectionIndex)
        binding.shopList.setCurrentItem(sectionIndex)
    }

    /**
     * An id that getIndex maps to -1 is ignored. The page is found by the position tag set in
     * instantiateItem, so a page that is not currently built is skipped. The detail card changes
     * only when it shows that shop.
     */
    fun setFavorite(favoriteId: String, isFavorite: Boolean) {
        val position = viewModel.getIndex(favoriteId)
        if (position > -1) {
            viewModel.setFavorite(favoriteId, isFavorite)
            binding.shopList.findViewWithTag<YLShopListCard>(position)?.setFavorite(isFavorite)
            if (viewModel.currentIndex == position) {
                detailCard?.setFavorite(isFavorite)
            }
        }
    }

    /**
     * In DetailOnly mode the single shop replaces all cells, the map is cleared down to its
     * selected pin, and the camera jumps to it at zoomLevel. Otherwise the data is shown only when
     * it belongs to the current cell, so detail for a shop the user has paged away from is
     * dropped.
     */
    fun setDetailData(detailData: YLShopDetailData) {
        if (mapTransitionType == MapTransitionType.DetailOnly) {
            viewModel.cells.value = arrayListOf(detailData)
            googleMap?.run {
                clear()
                addMarker(this, detailData, true, 0)
                detailData.latLng?.let { moveCamera(this, it, false, viewModel.zoomLevel) }
            }
            detailCard?.setData(detailData, true)
        } else if (viewModel.currentCell?.id == detailData.id) {
            detailCard?.setData(detailData, true)
        }
    }

    /**
     * Null when the parent is not a YLShopFragment.
     */
    internal val mapTransitionType: MapTransitionType?
        get() {
            return (parentFragment as? YLShopFragment)?.mapTransitionType
        }

    /**
     * Starts true; only a changed value gets past the early return below.
     */
    internal var isVisibleToUser: Boolean = true
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (this.isVisibleToUser == isVisibleToUser) return

        this.isVisibleToUser = isVisibleToUser
        // このFragmentが非表示の間、状態を変えずに別のFragmentを開くことがある（Google Map）
        if (!isVisibleToUser && isResumed) {
            // Mapの状態を保持する為に、Pin表示のみリセットする
            viewModel.clearAllMarker()
        } else if (isVisibleToUser) {
            viewModel.currentCell?.run {
                focusCell(id, false)
            }
        }
    }

    /**
     * Shows the message only when the view model has no cells, whatever the caller passed.
     */
    internal fun showEmptyMessage() {
        if (viewModel.cells.value == null || viewModel.cells.value?.isEmpty() == true) {
            viewModel.emptyMessageVisibility.value = View.VISIBLE
            viewModel.mapVisibility.value = View.INVISIBLE
            removeProgress()
        }
    }

    internal fun removeProgress() {
        (parentFragment as? YLShopFragment)?.removeProgress()
    }

    private fun addProgress() {
        (parentFragment as? YLShopFragment)?.addProgress()
    }

    /**
     * Selecting a page updates currentIndex, clears isMapMoved so the camera can follow again, and
     * moves the pin highlight from the old index to the new one.
     */
    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        private var oldIndex: Int = 0
        override fun onPageScrollStateChanged(state: Int) {
            when (state) {
                ViewPager.SCROLL_STATE_IDLE -> {
                    // ページの移動が完了したらMapのProgressを消す
                    removeProgress()
                }
                ViewPager.SCROLL_STATE_DRAGGING -> {
                }
                ViewPager.SCROLL_STATE_SETTLING -> {
                }
            }
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            oldIndex = viewModel.currentIndex
            viewModel.currentIndex = position
            isMapMoved = false
            updateMapTarget(oldIndex)
            viewModel.currentCell?.let { cell ->
                cell.analyticsEvent?.let {
                    sendEventForShopMapDisplay(it.category, it.label)
                }
            }
        }
    }

    /**
     * Needs the map, a current cell and a cell at oldPosition; if any of them is missing, no pin
     * changes. The old pin is redrawn unselected before the new one is drawn selected, and the
     * camera then centers on the new marker at the current zoom.
     */
    private fun updateMapTarget(oldPosition: Int) {
        googleMap?.let { map ->
            viewModel.currentCell?.let { newCell ->
                viewModel.getCell(oldPosition)?.let { oldCell ->
                    addMarker(map, oldCell, false, oldPosition)
                    newCell.latLng?.let {
                        addMarker(map, newCell, true, viewModel.currentIndex)
                        moveCamera(map, it, marker = newCell.marker)
                        isMapMoved = false
                    }
                }
            }
        }
    }

    /**
     * Builds one YLShopListCard per item and tags it with its position, which setFavorite uses to
     * find the page. POSITION_NONE makes ViewPager rebuild every page whenever the data set is
     * reported as changed.
     */
    internal class MyAdapter(
        private val fragment: YLShopMapFragment,
        private val callback: CallBack?
    ) : PagerAdapter(), YLShopListCard.CallBack {
        var listItems: List<YLShopDetailData?> = listOf()
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }

        override fun getCount(): Int {
            return listItems.size
        }

        override fun getItemPosition(obj: Any): Int {
            return POSITION_NONE
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            return YLShopListCard(container.context).run {
                init(fragment, listItems[position], this@MyAdapter)
                tag = position
                container.addView(this)
                this
            }
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as RelativeLayout)
        }

        override fun onCardClick() {
            callback?.onCardTap()
        }

        override fun favoriteClick(favoriteId: String, isFavorite: Boolean, category: String?, label: String?) {
            callback?.favoriteClick(favoriteId, isFavorite, category, label)
        }
    }

    /**
     * Each frame sets alpha to the animated value and height to baseHeight times that value; with
     * a 300 px base and a value of 0.4, the list is 120 px tall at 40% opacity. A frame at exactly
     * 0 gives the detail card its full padding.
     */
    private inner class ShopListAnimationListener constructor(
        private val view: View,
        private val baseHeight: Int,
        private val fragment: YLShopMapFragment
    ) : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val ratio = animation.animatedValue as Float
            view.run {
                ratio.let {
                    alpha = it
                    layoutParams = layoutParams.apply {
                        height = (baseHeight * it).toInt()
                    }
                }
            }
            if (ratio == 0f) {
                fragment.changeCardPaddingToRatio(1f)
            }
        }
    }

    /**
     * With topPaddingBase 200 and ratio 0.5, the top padding is 100 px; the bottom padding last
     * set is kept.
     */
    private fun setMapPaddingTop(ratio: Float) {
        mapPaddingTop = (topPaddingBase * ratio).toInt()
        googleMap?.setPadding(0, mapPaddingTop, 0, mapPaddingBottom)
    }

    private class ShopMapReadyCallback(
            private val fragment: YLShopMapFragment
    ) : OnMapReadyCallback {
        override fun onMapReady(map: GoogleMap) {
            fragment.onMap(fragment.viewModel, map)
        }
    }

    private fun onMap(viewModel: YLShopMapViewModel, map: GoogleMap) {
        googleMap = map
        viewModel.mapVisibility.value = View.VISIBLE
        removeProgress()
        focusCurrentCell(false)
    }
}
