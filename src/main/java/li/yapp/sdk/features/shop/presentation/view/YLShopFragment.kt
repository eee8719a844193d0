/*
 * Hosts a shop screen made of a map child fragment, a list and a detail view, and drives the main
 * activity's content navigation bar for it. A lazily built view model fetches shop and favorite
 * data and calls back through YLShopViewModel.CallBack. This fragment reacts by switching the bar
 * between map mode and detail mode, animating it by scroll ratio, and forwarding results to the
 * map fragment. The expected order is: onCreate adds the map fragment and may request location
 * permission, onActivityCreated registers the callback and observes cells, and onStart builds the
 * bar once cells exist. Becoming hidden or stopping removes the bar again, and a pending
 * permission result leads to refreshLocation followed by a data reload.
 */
package li.yapp.sdk.features.shop.presentation.view

import android.content.Context
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Space

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProviders

import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.TaskExecutors

import dagger.hilt.android.EntryPointAccessors

import app.dispatch3.InitialPageScroller

import app.valvilia.listeners.ScreenObserver
import app.dispatch.DispatchRunnable
import app.shop.listeners.ShopClickListener
import app.shop.listeners.LocationSuccessListener
import shop.ActivityClickListener

import li.yapp.sdk.R
import li.yapp.sdk.analytics.YLAnalytics
import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.core.data.db.OrmaDatabase
import li.yapp.sdk.core.presentation.extension.ClickDispatcher
import li.yapp.sdk.core.presentation.extension.SnackbarWarningTarget
import li.yapp.sdk.core.presentation.extension.makeActionSnackbar
import li.yapp.sdk.databinding.FragmentShopBinding
import li.yapp.sdk.databinding.NavigationBarBinding
import li.yapp.sdk.di.ApplicationEntryPoint
import li.yapp.sdk.features.favorite.data.YLFavoriteLocalDataSource
import li.yapp.sdk.features.favorite.data.YLFavoriteRemoteDataSource
import li.yapp.sdk.features.favorite.data.YLFavoriteRepository
import li.yapp.sdk.features.shop.data.YLShopRemoteDataSource
import li.yapp.sdk.features.shop.data.YLShopRepository
import li.yapp.sdk.features.shop.domain.entity.YLShopDetailData
import li.yapp.sdk.features.shop.domain.entity.YLShopListCell
import li.yapp.sdk.features.shop.domain.usecase.YLShopUseCase
import li.yapp.sdk.features.shop.presentation.viewmodel.YLShopViewModel
import li.yapp.sdk.fragment.YLBaseFragment
import li.yapp.sdk.fragment.YLScrollMenuFragment
import li.yapp.sdk.helper.YLPermissionHelper
import li.yapp.sdk.model.api.YLRetrofitModule
import li.yapp.sdk.view.YLLoopHScrollView
import li.yapp.sdk.view.YLNavigationBar.NavigationBarButtonData
import li.yapp.sdk.view.YLNavigationBar.NavigationBarLottieButtonData
import li.yapp.sdk.view.activity.YLMainActivity
import li.yapp.sdk.view.custom.YLPelvaLinView
import li.yapp.sdk.view.dialog.YLSlideFadeDialog
import li.yapp.sdk.view.fragment.YLRootFragment

/**
 * Serves as the view model's callback target and the shop list fragment's callback target, so both
 * report user actions and loading results here.
 */
class YLShopFragment : YLBaseFragment(), YLShopViewModel.CallBack, YLShopListFragment.CallBack {

    companion object {
        /**
         * Coarse and fine location are always requested and checked together as one group.
         */
        private val LOCATION_PERMISSIONS = listOf(
            YLPermissionHelper.Permission.ACCESS_COARSE_LOCATION,
            YLPermissionHelper.Permission.ACCESS_FINE_LOCATION
        )
        fun getPermissions() = LOCATION_PERMISSIONS
    }

    private var searchButtonLayout : RelativeLayout? = null
    private var favoriteButtonLayout : RelativeLayout? = null
    private var firstNavigationButton : RelativeLayout? = null
    private var navigationButtonSpace : Space? = null
    private var navigationBarBinding: NavigationBarBinding? = null
    private var leftContainer: LinearLayout? = null
    /**
     * Created along with this fragment and attached in onCreate; detail data, favorites,
     * visibility and empty messages are forwarded to it.
     */
    internal val mapFragment = YLShopMapFragment()
    /**
     * Stays true until the first setUserVisibleHint call, so setDetailData can pass data to the
     * map before any hint arrives and the first hidden hint does not remove the bar.
     */
    private var isFirstVisibleHint = true
    /**
     * Cleared on every onResume; only setDetailLinkTransition sets it, and isDetailLinkTransition
     * reads it.
     */
    private var detailLinkTransition = false

    /**
     * Starts true and becomes false when a request does not report an immediate grant; onResume
     * then calls refreshLocation.
     */
    private var permissionGranted = true

    /** ダイアログ */
    internal var slideFadeDialog: YLSlideFadeDialog? = null

    /**
     * Taken from YLMainActivity in onCreateView, so it stays null under other hosts; the bar
     * animations move it and removeNavigationBar resets it.
     */
    private var trackScroller: YLLoopHScrollView? = null

    enum class MapTransitionType {
        Map,
        DetailOnly
    }

    private lateinit var binding: FragmentShopBinding
    /**
     * Built on first access and null while no activity is attached. The use case gets a shop
     * repository over the remote service and a favorite repository combining a remote source (Gson
     * from the Hilt entry point) with a local Orma database. The application config is passed in,
     * or an empty map when the application is not a YLApplication.
     */
    internal val viewModel: YLShopViewModel? by lazy {
        activity?.let { nonNullActivity ->
            val application = nonNullActivity.application
            val ylService = YLRetrofitModule.provideYLService(application)
            ViewModelProviders.of(
                this@YLShopFragment,
                YLShopViewModel.Factory(
                    application,
                    YLShopUseCase(
                        repository = YLShopRepository(
                            YLShopRemoteDataSource(ylService)
                        ),
                        favoriteRepository = YLFavoriteRepository(
                            YLFavoriteRemoteDataSource(
                                ylService,
                                EntryPointAccessors.fromApplication(
                                    context, ApplicationEntryPoint::class.java
                                ).gson()
                            ),
                            YLFavoriteLocalDataSource(OrmaDatabase.builder(application).build())
                        ),
                        applicationDesignConfig = (application as? YLApplication)?.getConfig() ?: mapOf()
                    )
                )
            ).get(YLShopViewModel::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel?.let { nonNullViewModel ->
            nonNullViewModel.mapTransitionType =
                if (tabbarLink._href.indexOf("id") > 0) MapTransitionType.DetailOnly else MapTransitionType.Map
            // While visible inside a scroll menu, the parent's paging scroll is turned off;
            // removeNavigationBar turns it back on.
            if (isInScrollMenu() && userVisibleHint) {
                (parentFragment as? YLRootFragment)?.setScrollEnabled(false)
            }
        }
        // The map fragment goes into the map_content container of this fragment's own layout.
        childFragmentManager.let { cfm ->
            cfm.beginTransaction().add(R.id.map_content, mapFragment).commit()
        }

        // Only a standalone fragment asks here; inside a scroll menu the request happens each time
        // the page becomes visible, in setUserVisibleHint.
        if (!isInScrollMenu()) {
            // 位置情報の取得許可をリクエスト
            permissionGranted = YLPermissionHelper.requestPermissions(this, LOCATION_PERMISSIONS)
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        trackScroller = (activity as? YLMainActivity)?.trackScroller
        binding = FragmentShopBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The callback is registered before observing so that results from the view model reach
        // this fragment.
        viewModel?.callBack = this
        binding.lifecycleOwner = this.viewLifecycleOwner
        binding.viewModel = viewModel
        viewModel?.let { vm ->
            vm.cells.observe(this.viewLifecycleOwner, ScreenObserver(this, vm))
        }
    }

    override fun onStop() {
        super.onStop()
        // Only the page the user sees owns the activity's bar, so only that page removes it.
        if (userVisibleHint) {
            removeNavigationBar()
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel?.let { vm ->
            if (vm.cells.value != null && userVisibleHint) {
                setupNavigationBar()
            }
        }
        (activity as? YLMainActivity)?.let { mainActivity ->
            if (!isInScrollMenu()) {
                // The content alignment is changed only when the fragment is not inside a scroll
                // menu.
                mainActivity.setContentAlignParentVertical(true, false)
            }
        }
    }

    override fun needsScrollMenuTabBarMargin(): Boolean {
        return true
    }

    override fun needsScrollMenuNavigationBarMargin(): Boolean {
        return false
    }


    internal fun setupNavigationBar() {
        // This guard builds the bar at most once until removeNavigationBar clears the binding.
        if (navigationBarBinding != null) return
        (activity as? YLMainActivity)?.let { mainActivity ->
            mainActivity.navigationBar?.let { navigationBar ->
                val shopNavigationLayout = RelativeLayout(this@YLShopFragment.activity).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    gravity = Gravity.CENTER
                }
                // Comparing with false also skips the search button when the view model is null;
                // the button appears only for multiple lists in map mode.
                if (viewModel?.isSingleList == false && viewModel?.mapTransitionType == MapTransitionType.Map) {
                    searchButtonLayout = navigationBar.createNavigationImageButton(
                        NavigationBarButtonData(
                            listener = ShopClickListener(this, 0),
                            imageId = R.drawable.ico_search
                        )
                    ).also {
                        shopNavigationLayout.addView(it)
                    }
                }
                // The favorite button starts hidden and only changeShopDetailNavigationBar can
                // show it.
                favoriteButtonLayout = navigationBar.createNavigationLottieButton(
                    NavigationBarLottieButtonData(
                        onAnimation = "lottie_heart_on.json",
                        offAnimation = "lottie_heart_off.json"
                    )
                ).apply {
                    visibility = View.GONE
                    shopNavigationLayout.addView(this)
                }

                // The chevron goes on the left and the composite search and favorite layout goes
                // on the right.
                navigationBarBinding =
                    mainActivity.createContentNavigationBar(
                        leftContentButton = navigationBar.createNavigationButton(
                            NavigationBarButtonData(
                                listener = ShopClickListener(this, 1),
                                imageId = R.drawable.ico_chevron_down
                            )
                        ),
                        rightContentButton = shopNavigationLayout
                    )
                leftContainer = navigationBarBinding?.leftContainer
                // The left container stays hidden in map mode and is shown in detail mode.
                leftContainer?.visibility = View.GONE
                navigationBarBinding?.let {
                    viewModel?.let { viewModel ->
                        it.backgroundContainer.setBackgroundColor(viewModel.contentBackgroundColor)
                    }
                    // These views are kept so that the map and detail switches can toggle them
                    // later.
                    firstNavigationButton = navigationBar.getFirstNavigationButton(it)
                    navigationButtonSpace = navigationBar.getNavigationButtonSpace(it)
                    navigationBar.setCenterContentTitleText(it, 1);
                }
            }
        }
    }

    private fun removeNavigationBar() {
        navigationBarBinding?.let { binding ->
            (activity as? YLMainActivity)?.removeContentNavigationBar(binding.root, null, isInScrollMenu())
            // Clearing the binding lets the next setupNavigationBar call rebuild the bar.
            navigationBarBinding = null
        }
        // This undoes the offsets and fading that changeVisibilityNavigationBarToRatio applied to
        // the track scroller.
        trackScroller?.let { trackerScroller ->
            trackerScroller.apply {
                pivotY = 0f
                translationY = 0f
                alpha = 1f
            }
        }
        if (isInScrollMenu()) {
            (parentFragment as? YLRootFragment)?.setScrollEnabled(true)
        }
    }

    private fun isInScrollMenu(): Boolean {
        // Missing arguments count as not being in a scroll menu.
        return with(arguments) { this != null && getBoolean("BUNDLE_IS_IN_SCROLL_MENU") }
    }

    fun getScrollMenuContainerHeight(): Int {
        // Returns 0 when standalone or when no parent scroll menu fragment is found.
        return if (isInScrollMenu()) YLScrollMenuFragment.getParentScrollMenuFragment(this)?.trackScrollerHeight ?: 0 else 0
    }

    /**
     * A ratio of 1 shows the bar fully and 0 slides it up out of view. For example, with ratio
     * 0.25 and a 100px background, the background moves -75 with alpha 0.25, and the track
     * scroller moves -100 × 0.75 × 3 = -225.
     */
    fun changeVisibilityNavigationBarToRatio(ratio: Float) {
        navigationBarBinding?.let {
            it.backgroundContainer.apply {
                // The background ratio is clamped to the range 0 to 1, so 1.4 acts as 1 and -0.2
                // acts as 0.
                val clampedRatio =
                    if (ratio < 0.0f) 0.0f else if (ratio > 1.0f) 1.0f else ratio
                pivotY = 0f
                translationY = - this.height * (1 - clampedRatio)
                alpha = clampedRatio
            }

            it.root.apply {
                pivotY = 0f
                translationY = - this.height * (1 - ratio)
                alpha = ratio
            }

            trackScroller?.let { trackerScroller ->
                trackerScroller.apply {
                    pivotY = 0f
                    translationY = (-it.backgroundContainer.height * (1 - ratio) * 3)
                    alpha = ratio
                }
            }
        }
    }

    /**
     * Returns the bar to map mode: the title is visible, the first button and spacer are shown,
     * the favorite button and left container are hidden, and the centre title is emptied.
     */
    fun changeShopMapNavigationBar() {
        navigationBarBinding?.let {
            it.titleImage.alpha = 1f
            it.titleText.alpha = 1f
            it.centerContentTitleText.apply {
                text = ""
                visibility = View.GONE
            }
            firstNavigationButton?.visibility = View.VISIBLE
            navigationButtonSpace?.visibility = View.VISIBLE
            // A null mode also shows the search button here, because only DetailOnly is excluded.
            if (mapTransitionType != MapTransitionType.DetailOnly) {
                searchButtonLayout?.visibility = View.VISIBLE
            }
            favoriteButtonLayout?.visibility = View.GONE
            leftContainer?.visibility = View.GONE

        }
    }

    /**
     * Switches the bar to detail mode: the shop name becomes the centre title, and the map
     * controls are hidden.
     */
    fun changeShopDetailNavigationBar(shopCell: YLShopDetailData) {
        navigationBarBinding?.let {
            it.titleImage.alpha = 0f
            it.titleText.alpha = 0f
            it.centerContentTitleText.apply {
                text = shopCell.name
                visibility = View.VISIBLE
            }
            firstNavigationButton?.visibility = View.GONE
            navigationButtonSpace?.visibility = View.GONE
            searchButtonLayout?.visibility = View.GONE
            // When showFavorite is false, the favorite button keeps its earlier visibility, which
            // is hidden after setup or after map mode.
            if (shopCell.showFavorite)
                favoriteButtonLayout?.let { favoriteButtonsLayout ->
                    favoriteButtonsLayout.findViewById<YLPelvaLinView>(R.id.icon)
                        .apply {
                            // Each detail view sets a new click handler bound to that shop, and
                            // the switch is set to the shop's current favorite state.
                            setOnClickListener(
                                ClickDispatcher(
                                    this@YLShopFragment,
                                    shopCell
                                )
                            )
                            changeSwitchStatus(shopCell.isFavorite)
                            favoriteButtonsLayout.visibility = View.VISIBLE
                        }
                }
            leftContainer?.visibility = View.VISIBLE
        }
    }

    /**
     * Two phases. The background slides in twice as fast until ratio 0.5: at 0.25 it sits at
     * -height × 0.5 with alpha 0.5. The root stays hidden until ratio reaches
     * shopNameAnimationRatio, then rate falls to 0 at ratio 1: with a threshold of 0.6 and ratio
     * 0.8, rate = 0.2 / 0.4 = 0.5.
     */
    fun changeRatioDetailNavigationBar(ratio: Float, shopNameAnimationRatio: Float) {
        navigationBarBinding?.let { binding ->
            if (ratio < 0.5 ) {
                binding.backgroundContainer.apply {
                    pivotY = 0f
                    translationY = - this.height * (1 - 2 * ratio)
                    alpha = 2 * ratio
                }
            } else {
                binding.backgroundContainer.apply {
                    pivotY = 0f
                    translationY = 0f
                    alpha = 1f
                }
            }

            if (ratio < shopNameAnimationRatio) {
                binding.root.apply {
                    pivotY = 0f
                    translationY = - this.height.toFloat()
                    alpha = 0f
                }
            } else {

                binding.root.apply {
                    pivotY = 0f
                    val rate =  (1 - ratio) / (1 - shopNameAnimationRatio)
                    translationY = - this.height * rate
                    alpha = 1 - rate
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The dialog is closed without animation when the fragment pauses.
        slideFadeDialog?.dismiss()
    }

    override fun setDetailData(detailData: YLShopDetailData) {
        viewModel?.let {
            // In detail-only mode the bar is built when data arrives, because onStart only builds
            // it once cells exist.
            if (it.mapTransitionType == MapTransitionType.DetailOnly && userVisibleHint) {
                setupNavigationBar()
            }
            // Data reaches the map before the first visibility hint, or whenever the page is
            // visible.
            if (isFirstVisibleHint || userVisibleHint)
                mapFragment.setDetailData(detailData)
        }
    }

    override fun onShopCellClick(cell: YLShopListCell) {
        // The scroller is posted after the dialog's fade duration, so it runs once the fade-out
        // animation has finished.
        dismissDetailDialog()
        Handler().postDelayed(InitialPageScroller(this, cell), resources.getInteger(R.integer.slide_fade_dialog_fade_duration).toLong())
    }

    override fun showListErrorSnackbar() {
        // Offers a reload on the snackbar and shows the map's empty message.
        showReloadDataErrorSnackbar(ShopClickListener(this, 2))
        mapFragment.showEmptyMessage()
    }

    override fun showDetailErrorSnackbar() {
        showReloadDataErrorSnackbar(ShopClickListener(this, 3))
        removeProgress()
    }

    override fun onCancelClick() {
        dismissDetailDialog()
    }

    /**
     * The current mode decides whether the list or the detail is reloaded from the tab link's
     * href.
     */
    override fun reloadData() {
        hideReloadDataErrorSnackbar()
        viewModel?.let {
            if (it.mapTransitionType == MapTransitionType.Map) {
                it.reloadListData(tabbarLink._href)
            } else {
                it.reloadDetailData(tabbarLink._href)
            }
        }
    }

    private fun dismissDetailDialog() {
        slideFadeDialog?.let {
            // Clearing the reference means a second call does nothing.
            it.animationDismiss()
            slideFadeDialog = null
        }
    }

    /**
     * 店舗詳細を開くメソッド
     * @param detailUrl 詳細を開く店舗のURL
     */
    fun requestDetail(detailUrl: String) {
        // Any reload error snackbar is hidden before a new detail request starts.
        hideReloadDataErrorSnackbar()
        viewModel?.reloadDetailData(detailUrl)
    }

    override fun showNetworkWarning() {
        showNetworkWarningSnackbar(SnackbarWarningTarget.CHILD_FRAGMENT)
    }

    override fun finishFavorite(favoriteId: String, isFavorite: Boolean) {
        mapFragment.setFavorite(favoriteId, isFavorite)
    }

    /**
     * This is null until the view model can be built.
     */
    val mapTransitionType: MapTransitionType?
        get() = viewModel?.mapTransitionType

    fun setFavorite(favoriteId: String, isFavorite: Boolean, category: String?, label: String?) {
        viewModel?.setFavorite(favoriteId, isFavorite, category, label)
    }

    /**
     * Resets the view model's location flags and then takes one of three paths. With no
     * permission, it marks location as finished and renders. With location services off, it shows
     * a snackbar, marks location as finished and renders. Otherwise it requests the last known
     * location. In every case reloadData runs at the end.
     */
    private fun refreshLocation() {
        viewModel?.apply {
            finishedGetLocation = false
            finishedRequest = false
            isCache = false
        }
        context?.let { context ->
            if (YLPermissionHelper.hasPermissions(context, LOCATION_PERMISSIONS)) {
                val isLocationEnabled =
                    (context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager)?.let {
                        // Either the GPS or the network provider is enough; a missing
                        // LocationManager counts as disabled.
                        it.isProviderEnabled(LocationManager.GPS_PROVIDER) || it.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    } ?: false
                if (!isLocationEnabled) {
                    showLocationNotFoundSnackbar(R.string.common_message_not_found_location_info)
                    viewModel?.apply {
                        finishedGetLocation = true
                        renderCells()
                    }
                } else {
                    // Only success is handled, and the listener runs on the main thread.
                    LocationServices.getFusedLocationProviderClient(context).lastLocation
                        ?.addOnSuccessListener(TaskExecutors.MAIN_THREAD, LocationSuccessListener(this@YLShopFragment))
                }
            } else {
                viewModel?.apply {
                    finishedGetLocation = true
                    renderCells()
                }
            }
        }
        // The data reload starts without waiting for the location lookup.
        reloadData()
    }

    internal fun showLocationNotFoundSnackbar(@StringRes textId: Int) {
        (parentFragment as? YLRootFragment)?.let { rootFragment ->
            val snackbar =
                rootFragment.view?.let { rootView ->
                    activity?.run {
                        makeActionSnackbar(
                            rootView,
                            textId,
                            R.string.common_text_confirm,
                            ShopClickListener(this@YLShopFragment, 4)
                        )
                    }
                }
            snackbar?.show()
        }
    }

    override fun onResume() {
        super.onResume()
        detailLinkTransition = false
        // While permission is not granted, location is refreshed on every resume.
        if (!permissionGranted) {
            refreshLocation()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // On denial, a snackbar offers a button that leads to settings.
        if (!YLPermissionHelper.isGranted(grantResults)) {
            (parentFragment as? YLRootFragment)?.let { rootFragment ->
                (rootFragment.view)?.let { rootView ->
                    activity?.let { activity ->
                        activity.makeActionSnackbar(
                            rootView,
                            R.string.common_message_not_found_location_permission,
                            R.string.common_text_setting,
                            ActivityClickListener(activity, 1)
                        ).apply {
                            show()
                        }
                    }
                }
            }
        }
        // This is set false after any result, so the following onResume calls refreshLocation,
        // which checks permissions again.
        permissionGranted = false
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The map child receives the same visibility state.
        mapFragment.userVisibleHint=isVisibleToUser
        if (isVisibleToUser) {
            // Permission is requested each time the page becomes visible; if it is not granted and
            // the fragment is resumed, location is refreshed now, and otherwise onResume does it.
            permissionGranted = YLPermissionHelper.requestPermissions(this, LOCATION_PERMISSIONS)
            if (!permissionGranted && isResumed) {
                refreshLocation()
            }
            // The runnable is posted to run after the current message finishes.
            Handler().post(DispatchRunnable(this))
        } else if (!isFirstVisibleHint) {
            removeNavigationBar()
        }
        isFirstVisibleHint = false
    }

    /**
     * These analytics forwarders send nothing while the fragment is detached from an activity.
     */
    fun sendEventForShopButton(category: String?, action: String?, label: String?) {
        activity?.let { activity ->
            YLAnalytics.sendEventForShopButton(activity, category, action, label)
        }
    }

    override fun sendEventForShopFavorite(category: String?, label: String?, isFavorite: Boolean) {
        activity?.let { activity ->
            YLAnalytics.sendEventForShopFavorite(activity, category, label, isFavorite)
        }
    }

    fun sendEventForShopMapDisplay(category: String?, label: String?) {
        activity?.let { activity ->
            YLAnalytics.sendEventForShopMapDisplay(activity, category, label)
        }
    }

    fun sendEventForShopMapPin(category: String?, label: String?) {
        activity?.let { activity ->
            YLAnalytics.sendEventForShopMapPin(activity, category, label)
        }
    }

    fun sendEventForShopRouteButton(category: String?, label: String?) {
        activity?.let { activity ->
            YLAnalytics.sendEventForShopRouteButton(activity, category, label)
        }
    }

    /**
     * Detail screens are tracked with the given name; other screens use map tracking.
     */
    fun sendScreen(isDetail: Boolean, detailScreenName: String = "") {
        if (isDetail) {
            viewModel?.let { vm ->
                activity?.let { activity ->
                    YLAnalytics.sendScreenTrackingForShopDetail(activity, detailScreenName, vm.screenNameId)
                }
            }
        } else {
            sendScreenTrackingForShopMap()
        }
    }

    fun sendScreenTrackingForShopMap() {
        // Nothing is sent when isScrollMenuChild reports true.
        if (!isScrollMenuChild()) {
            viewModel?.let { vm ->
                activity?.let { activity ->
                    YLAnalytics.sendScreenTrackingForShopMap(
                        activity,
                        vm.analytics.screenName,
                        vm.screenNameId
                    )
                }
            }
        }
    }

    override fun sendScreenTrackingForShopSearch() {
        viewModel?.let { vm ->
            activity?.let { activity ->
                YLAnalytics.sendScreenTrackingForShopSearch(
                    activity,
                    vm.analytics.screenName,
                    vm.screenNameId
                )
            }
        }
    }

    /**
     * Reads the flag that onResume clears and setDetailLinkTransition sets.
     */
    fun isDetailLinkTransition(): Boolean {
        return detailLinkTransition
    }

    fun setDetailLinkTransition(detailLinkTransition: Boolean) {
        this.detailLinkTransition = detailLinkTransition
    }

}
