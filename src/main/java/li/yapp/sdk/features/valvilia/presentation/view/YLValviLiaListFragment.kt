/*
 * Shows products in a RecyclerView grid backed by YLValviLiaListViewModel and styled by appearance
 * data the view model emits, and serves as that view model's Callback for navigation, snackbars,
 * progress and analytics. The view model is built lazily from the tab bar entry's first link.
 * While started, the fragment collects appearance updates to restyle the header and search bar,
 * install a fresh ItemListAdapter and set the column count, and it observes productListData and
 * productListCells through ListDataObserver. ListScrollListener keeps the count header above the
 * first row, fades an upward arrow and asks for the next page near the end of the loaded items.
 * The isNavigating flag, held for 500 ms after each transition, blocks repeated navigation and
 * also skips reloading when the view is rebuilt within that window.
 */
package li.yapp.sdk.features.valvilia.presentation.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.graphics.ColorUtils
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.snackbar.Snackbar

import dagger.hilt.android.AndroidEntryPoint

import app.dispatch3.InitialPageScroller

import kotlinx.coroutines.flow.collect

import java.security.InvalidParameterException

import javax.inject.Inject

import kotlin.math.max

import app.callbacks.MultiCallback
import app.click.SwitchClickListener
import app.valvilia.listeners.CompanionTouchListener
import app.valvilia.listeners.ListDataObserver
import app.ui.touch.ViewTouchListener

import misc.dispatch.BooleanDispatchRunnable

import li.yapp.sdk.R
import li.yapp.sdk.analytics.YLAnalytics
import li.yapp.sdk.core.presentation.extension.makeRequestErrorSnackbar
import li.yapp.sdk.core.presentation.extension.makeSnackbar
import li.yapp.sdk.databinding.CellValviLiaListGridBinding
import li.yapp.sdk.databinding.FragmentValviLiaListBinding
import li.yapp.sdk.features.valvilia.domain.entity.SearchInfo
import li.yapp.sdk.features.valvilia.domain.entity.appearance.DetailViewAppearance
import li.yapp.sdk.features.valvilia.domain.entity.appearance.ListAppearance
import li.yapp.sdk.features.valvilia.domain.entity.components.FreeWordSearchInfo
import li.yapp.sdk.features.valvilia.presentation.model.YLValviLiaCell
import li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaListViewModel
import li.yapp.sdk.support.YLGlideSupport
import li.yapp.sdk.util.animation.YLAnimationUtil
import li.yapp.sdk.view.activity.FullScreenFragmentActivity
import li.yapp.sdk.view.activity.launchFullScreenFragmentActivity
import li.yapp.sdk.view.activity.YLMainActivity
import li.yapp.sdk.view.fragment.YLRootFragment

/**
 * Hilt's generated base injects viewModelFactory when the fragment attaches, which is before the
 * lazy view model is first read in onCreate.
 */
@AndroidEntryPoint
class YLValviLiaListFragment :
    Hilt_YLValviLiaListFragment(),
    YLValviLiaListViewModel.Callback,
    YLAnimationUtil.AnimationCallback,
    YLValviLiaDetailFragment.StateChangeListener {

    companion object {
        const val KEY_MODIFIED_SEARCH_PARAM = "KEY_MODIFIED_SEARCH_PARAM"
    }

    @Inject
    lateinit var viewModelFactory: YLValviLiaListViewModel.Factory

    private var _binding: FragmentValviLiaListBinding? = null
    /**
     * Built on first access, which is in onCreate, so tabbarEntry must already be set by then;
     * without an entry the factory lambda throws InvalidParameterException. Only the href of the
     * entry's first link becomes the Uri passed to the factory, and the screen name is the entry
     * title followed by the list suffix.
     */
    internal val viewModel by viewModels<YLValviLiaListViewModel> {
        val uri = tabbarEntry?.let { Uri.parse(it.link[0]._href) } ?: throw InvalidParameterException()

        YLValviLiaListViewModel.provideFactory(
            viewModelFactory,
            uri,
            tabbarEntry?.title + "（一覧）",
            this,
        )
    }

    /**
     * Created with the fragment rather than the view, so it outlives each view. onDestroyView
     * detaches it so the next view's RecyclerView can take it, because a layout manager can belong
     * to only one RecyclerView at a time.
     */
    internal val gridLayoutManager = ListGridLayoutManager(context)

    /**
     * Alias needed inside binding.apply, where the name viewModel means the binding's own variable
     * rather than this property.
     */
    private val getViewModel: YLValviLiaListViewModel get() = viewModel
    /**
     * Valid only between onCreateView and onDestroyView; a read outside that span makes
     * requireNotNull throw IllegalArgumentException.
     */
    internal val binding: FragmentValviLiaListBinding get() = requireNotNull(_binding)

    /**
     * Set in onAttach and used by the filter and free-word search launches, so their results reach
     * the MultiCallback registered with it.
     */
    private var fullScreenLauncher: ActivityResultLauncher<Intent>? = null

    /** 一覧画面の一度の取得件数 */
    private val requestCount = 50

    /** 商品の全件数  */
    internal var totalProductCount: Long = 0

    // snackbarを格納
    private var snackbar: Snackbar? = null

    /**
     * Empty until the first sendScreen call; setUserVisibleHint resends only when both this and
     * screenNameId are non-empty.
     */
    private var screenTitle = ""
    private var screenNameId = ""
    // N カラム対応の為
    private var mRowItem = 1

    /** 一覧のカラム数 */
    internal val columnCount: Int get() = mRowItem

    // 遷移中に多重に遷移しないようにするためのフラグ
    internal var isNavigating = false

    // 画面表示状態の保存用変数
    private var isUserVisible = false

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Result launchers may only be registered early in the fragment lifecycle, so registration
        // happens here and not at launch time.
        fullScreenLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MultiCallback(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the first read of viewModel, so it builds the view model from tabbarEntry;
        // adding it as an observer lets it receive this fragment's lifecycle events.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentValviLiaListBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // With a lifecycle owner set, LiveData bound in the layout updates only while the view
            // is active.
            lifecycleOwner = viewLifecycleOwner
            viewModel = getViewModel
        }

        // リサイクルビュー
        binding.list.apply {
            // View type 0 is the product cell. The pool keeps up to 12 spare cells of that type
            // instead of the default five, so scrolling a multi-column grid reuses more cells and
            // inflates fewer.
            recycledViewPool.setMaxRecycledViews(0, 12)
            // GridItemDecoration reads mRowItem on each layout pass, so a column change from
            // appearance takes effect without replacing it.
            addItemDecoration(GridItemDecoration())
            layoutManager = gridLayoutManager
            // Change animations are turned off on the next line, so an item whose contents change
            // is rebound in place instead of cross-fading between two holders.
            addOnScrollListener(ListScrollListener())
            (itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
        }

        // カート追加、フィルターボタンのタッチイベントの制御
        binding.headerContainer.setOnTouchListener(CompanionTouchListener.VALVILIA_LIST_TOUCH)

        // フリーワード検索のタッチイベントの制御
        binding.freeWordEdit.setOnTouchListener(ViewTouchListener(this))

        // appearance の更新を画面に反映する
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Each emitted appearance restyles the header and search bar, replaces the adapter and
            // updates the column count. Collection runs in launchWhenStarted, so it is suspended
            // while the fragment is stopped.
            getViewModel.appearance.collect {
                binding.appearance = it

                // When this is null, the header image and colors stay as they were, but the header
                // still becomes visible below.
                val headerAppearance = it.headerAppearance

                // ヘッダーのセットアップ
                if (headerAppearance != null) {
                    // ヘッダー画像の compat density を上書きする
                    YLGlideSupport.with(binding.root.context)
                        .load(
                            headerAppearance.imageUrl,
                            object : CustomTarget<Bitmap>() {
                                // Bitmap density sets the drawing scale: a bitmap marked 320 is
                                // raised to 480, so on a 480 dpi screen it draws at its pixel size
                                // instead of being enlarged 1.5 times.
                                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                    // density が 480 未満の場合は 480 に上書きする
                                    val compatDensity = 480
                                    // Density is only ever raised; a bitmap already marked 480 or
                                    // higher, such as 640, keeps its value.
                                    if (compatDensity > resource.density) {
                                        resource.density = compatDensity
                                    }

                                    binding.headerImage.setImageBitmap(resource)
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {
                                    /* NOP */
                                }
                            },
                        )

                    // ヘッダーの背景色を設定する
                    binding.headerBackground.setBackgroundColor(headerAppearance.backgroundColor)
                    // ヘッダーのカートボタンの色を設定する
                    binding.cartButton.setColorFilter(headerAppearance.foregroundColor, PorterDuff.Mode.SRC_IN)
                }

                // 検索バーの背景色を設定する
                val backgroundColorForList = ColorUtils.compositeColors(
                    it.toolBarAppearance.backgroundAppearance.backgroundColor,
                    it.backgroundColor
                )
                // compositeColors lays the toolbar color over the list background. A
                // half-transparent black over white comes out mid grey, while an opaque toolbar
                // color is used unchanged.
                binding.itemListHeader.setBackgroundColor(backgroundColorForList)
                // appearance を取得したら、ヘッダーを不可視から可視にする
                binding.headerContainer.visibility = View.VISIBLE

                // LisItem のセットアップをする
                binding.list.adapter = ItemListAdapter(it.cellAppearance)

                // リストのレイアウトがグリッドの場合、カラム数を更新する
                mRowItem = when (val layout = it.layout) {
                    is ListAppearance.Layout.Grid -> {
                        // Grid is the only layout case, so mRowItem always takes the grid's column
                        // count. onCreateViewHolder and GridItemDecoration read mRowItem when they
                        // run, not when the adapter is built.
                        layout.column
                    }
                }
            }
        }

        // 一覧ページ処理
        getViewModel.productListData.observe(viewLifecycleOwner, ListDataObserver(this, 0))

        getViewModel.productListCells.observe(viewLifecycleOwner, ListDataObserver(this, 1))

        // 遷移中でなければデータを読み込む
        if (!isNavigating) {
            // progressbarを描画
            (parentFragment as? YLRootFragment)?.addProgress()

            // ヘッダーは appearance を取得するまで非表示にするために、通信前に非表示にしておく
            binding.headerContainer.setVisibility(View.INVISIBLE)

            // reloadData runs the superclass hook and then the view model. The progress added
            // above is removed again in closeRefreshIcon.
            reloadData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        getViewModel.productListData.removeObservers(this)
        // Detaches the fragment-scoped gridLayoutManager from the old RecyclerView so the next
        // onViewCreated can attach it.
        binding.list.layoutManager = null
        // From here on, binding throws until onCreateView runs again, so callbacks that arrive
        // after this point must not touch it.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // When the list stands on its own, the main activity's navigation bar is hidden while it
        // is started and restored in onStop; as a scroll menu child the bar is left alone.
        if (!isScrollMenuChild()) {
            (activity as? YLMainActivity)?.setNavigationBarVisibility(View.GONE)
        }
    }

    override fun onPause() {
        super.onPause()

        // 表示中の snackbar を閉じる
        snackbar?.let {
            // Only a snackbar that is still shown or queued is dismissed; the field keeps its
            // reference.
            if (it.isShownOrQueued) it.dismiss()
        }
    }

    override fun onStop() {
        super.onStop()
        if (!isScrollMenuChild()) {
            (activity as? YLMainActivity)?.setNavigationBarVisibility(View.VISIBLE)
        }
    }

    /**
     * Part of StateChangeListener: reloading the favorite set brings the list hearts in line with
     * favorites changed elsewhere.
     */
    override fun onChangeFavorite() {
        // お気に入り状態を取得し直す
        getViewModel.getFavoriteSet()
    }

    // 再読み込みイベントをキャッチ
    override fun reloadData() {
        // The superclass hook runs first, then the view model fetch. The error snackbar's retry
        // calls the view model directly and skips the superclass step.
        super.reloadData()
        getViewModel.reloadData()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isUserVisible != isVisibleToUser) {
            // isUserVisible also gates sendScreen for scroll menu children, so it has to be
            // updated before the call below.
            isUserVisible = isVisibleToUser

            // 可視状態に遷移して、すでに screen 送信のためのパラメータが設定されていれば送信する
            // 1. 可視状態に遷移: swipe により Fragment ごとに可視状態が変更される場合
            // 2. 可視状態に遷移: 履歴の復元により Tab、ScrollMenu に遷移して Fragment が可視状態に遷移する場合
            // 3. 可視状態が変わっていない場合はなにもしない
            // 4. まだ sendScreen で screen 送信ができていない場合は、パラメータが設定されていないので送信をスキップする
            if (isVisibleToUser && screenTitle.isNotEmpty() && screenNameId.isNotEmpty()) {
                sendScreen(screenTitle, screenNameId)
            }
        }
    }

    override fun sendScreen(title: String, screenNameId: String) {
        // Sends right away unless this is a scroll menu child that is not visible yet. Without a
        // tab bar entry, an empty id string is sent.
        if (!isScrollMenuChild() || isUserVisible) {
            activity?.let {
                YLAnalytics.sendScreenTrackingForEcMaster(
                    it,
                    title,
                    tabbarEntry?.id ?: "",
                    screenNameId
                )
            }
        }

        // Cached even when nothing was sent, so setUserVisibleHint can send these values once the
        // page becomes visible.
        screenTitle = title
        this.screenNameId = screenNameId
    }

    override fun showErrorSnackbar() {
        // Kept in the field so onPause can dismiss it. With no activity the field becomes null and
        // nothing is shown. The retry action reloads through the view model only.
        snackbar = activity?.let {
            it.makeRequestErrorSnackbar(
                binding.root
            ) { getViewModel.reloadData() }
        }
        snackbar?.show()
    }

    override fun showFavoriteErrorSnackbar() {
        // Same pattern as the request error, but with a fixed favorite error message and no retry
        // action.
        snackbar = activity?.let {
            it.makeSnackbar(
                binding.root,
                R.string.common_message_favorite_error
            )
        }
        snackbar?.show()
    }

    // 他画面へ遷移します
    override fun openValviLiaDetail(productId: String, detailViewAppearance: DetailViewAppearance) {
        // 遷移中なら何もしない
        if (isNavigating)
            return
        // The flag is raised before navigating and lowered 500 ms later by the posted runnable, so
        // a second tap within that window returns at the check above.
        isNavigating = true

        // 詳細画面を表示します。
        val detailFragment = YLValviLiaDetailFragment.newInstance(productId, tabbarEntry, detailViewAppearance, this, this)
        detailFragment.enterTransition = Slide()
        // The detail is added, not replaced, in the parent's content container and pushed on the
        // back stack as detail, so back removes it and this list stays underneath. If there is no
        // parent fragment nothing opens, but the flag is still held for 500 ms.
        parentFragment?.childFragmentManager?.beginTransaction()
            ?.add(R.id.content_fragment, detailFragment)?.addToBackStack("detail")?.commit()

        // The flag is cleared after a fixed time, not when the transition ends; the runnable runs
        // on the main looper.
        Handler(Looper.getMainLooper()).postDelayed({
            isNavigating = false
        }, 500)
    }

    // 他画面へ遷移します
    override fun openValviLiaLiteDetail(url: String) {
        // 遷移中なら何もしない
        if (isNavigating)
            return
        isNavigating = true

        activity?.let {
            // The lite detail opens in a full-screen activity for the given URL; if there is no
            // activity, nothing opens.
            FullScreenFragmentActivity.start(it, YLValviLiaLiteDetailFragment.newInstance(url))
        }

        Handler(Looper.getMainLooper()).postDelayed({
            isNavigating = false
        }, 500)
    }

    // 他画面へ遷移します
    override fun openValviLiaFilter(searchInfo: SearchInfo) {
        // 遷移中なら何もしない
        if (isNavigating)
            return
        isNavigating = true

        // Launching through the registered launcher lets the search screen return a result; if the
        // launcher is null, nothing opens.
        fullScreenLauncher?.let {
            it.launchFullScreenFragmentActivity(
                requireActivity(),
                YLValviLiaSearchFragment.newInstance(searchInfo),
                FullScreenFragmentActivity.TransitionAnimation.Slide()
            )
        }

        Handler(Looper.getMainLooper()).postDelayed({
            isNavigating = false
        }, 500)
    }

    // 他画面へ遷移します
    override fun openCartWeb(url: String) {
        // 遷移中なら何もしない
        if (isNavigating)
            return
        isNavigating = true

        activity?.let {
            // The cart uses the same lite detail fragment as openValviLiaLiteDetail, only with the
            // cart URL.
            FullScreenFragmentActivity.start(it, YLValviLiaLiteDetailFragment.newInstance(url))
        }

        Handler(Looper.getMainLooper()).postDelayed({
            isNavigating = false
        }, 500)
    }

    // 他画面へ遷移します
    override fun openValviLiaSearch(
        freeWordSearchInfo: FreeWordSearchInfo,
        selectedPosition: Int,
    ) {
        // 遷移中なら何もしない
        if (isNavigating) {
            return
        }
        isNavigating = true

        fullScreenLauncher?.let {
            // The free-word field and its view name go with the launch, and selectedPosition goes
            // to the search fragment. This uses Fade where the filter uses Slide.
            it.launchFullScreenFragmentActivity(
                requireActivity(),
                YLValviLiaFreeWordSearchFragment.newInstance(freeWordSearchInfo, selectedPosition),
                FullScreenFragmentActivity.TransitionAnimation.Fade,
                listOf(binding.freeWordEdit to "VIEW_NAME_FREE_WORD_EDIT")
            )
        }

        Handler(Looper.getMainLooper()).postDelayed({
            isNavigating = false
        }, 500)
    }

    // 一番上にスクロールする
    override fun scrollToTop(smoothScroll: Boolean) {
        // Posted to the list's queue so it runs after any pending layout. BooleanDispatchRunnable
        // receives the smooth flag and this fragment.
        binding.list.post(BooleanDispatchRunnable(smoothScroll, this))
    }

    internal val isListAtTop: Boolean get() {
        val position = gridLayoutManager.findFirstVisibleItemPosition()
        val firstVisibleChild = binding.list.getChildAt(0)
        val top = firstVisibleChild?.top ?: 0

        // True only when item 0 is the first visible item and its top edge is at or below the
        // list's top: a top of 0 or 24 counts, while -1 means scrolled by one pixel. With no
        // children the position is NO_POSITION (-1), so the result is false.
        return (position == 0 && top >= 0)
    }

    // スクロールされていれば上矢印を表示する
    override fun removeAnimationView() {
        // Uses the first completely visible position. With item 0 cut off at the top, that
        // position is 1 and the arrow appears; with no fully visible item it is -1 and nothing
        // changes.
        if (gridLayoutManager.findFirstCompletelyVisibleItemPosition() > 0) {
            binding.upwardsArrow.visibility = View.VISIBLE
        }
    }

    // プログレスのクローズ処理
    override fun closeRefreshIcon() {
        (parentFragment as? YLRootFragment)?.removeProgress()
        // Stops both the parent's progress indicator and the pull-to-refresh spinner, whichever
        // one was started.
        binding.refreshLayout.isRefreshing = false
    }

    override fun controlViewEnable(enable: Boolean) {
        // The cart and filter buttons follow one flag; the free-word field is not affected.
        binding.cartButton.isEnabled = enable
        binding.filterButton.isEnabled = enable
    }

    /**
     * A new adapter is built for each appearance, so the styling fixed in onCreateViewHolder holds
     * for that adapter's life. Product cells are view type 0 and the no-hit message is type 1.
     */
    internal inner class ItemListAdapter(
        val appearance: ListAppearance.ListCellAppearance
    ) : ListAdapter<YLValviLiaCell, RecyclerView.ViewHolder>(DiffCallback()) {

        /**
         * An empty list still reports one row, the no-hit message: 0 products give a count of 1,
         * and 30 products give 30.
         */
        override fun getItemCount() = super.getItemCount().coerceAtLeast(1)

        // 0: 商品セル、1: 該当商品なし
        override fun getItemViewType(position: Int): Int = if (super.getItemCount() > 0) {
            // The type depends on whether the list is empty, not on the position, so once any
            // product exists every row is a product row.
            0
        } else {
            1
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder = if (viewType != 1) {
            val inflater = LayoutInflater.from(parent.context)
            val binding = CellValviLiaListGridBinding.inflate(inflater, parent, false)

            // Each holder gets the on and off animation assets once, at creation rather than on
            // every bind.
            binding.favorite.setLottieAnimationAssets(
                "lottie_heart_on.json",
                "lottie_heart_off.json"
            )

            // appearance から縦横比を取得して設定する
            ConstraintSet().apply {
                // clone copies the cell's current constraints, so applying the set changes only
                // the two ratios. The skeleton shares the image's ratio, so nothing shifts when
                // the image replaces it.
                clone(binding.rootContainer)
                setDimensionRatio(
                    R.id.item_image,
                    appearance.thumbnailRatio
                )
                setDimensionRatio(
                    R.id.skeleton_image,
                    appearance.thumbnailRatio
                )
            }.applyTo(binding.rootContainer)

            // Applies the text appearance to each label
            appearance.brandName.attachAppearance(binding.itemSubName)
            appearance.name.attachAppearance(binding.itemName)
            // 価格と税ラベルは価格の appearance をコピーして設定する
            appearance.price.copy(isShowTaxLabelVisible = true).attachAppearance(binding.itemPrice)
            // Price and tax label both use a copy of the price appearance with the tax flag forced
            // on; the adapter's own appearance is left unchanged.
            appearance.price.copy(isShowTaxLabelVisible = true).attachAppearance(binding.taxLabel, true)

            // The whole price block, tax label included, is hidden when the price is configured as
            // invisible.
            if (appearance.price.isVisible) {
                binding.priceContainer.visibility = View.VISIBLE
            } else {
                binding.priceContainer.visibility = View.GONE
            }

            // Badge text and fill are set once per holder; whether each badge shows is decided per
            // item in onBindViewHolder.
            appearance.arrivalBadge.text.attachAppearance(binding.newIcon)
            binding.newIcon.setBackgroundColor(appearance.arrivalBadge.background.backgroundColor)
            appearance.saleBadge.text.attachAppearance(binding.saleIcon)
            binding.saleIcon.setBackgroundColor(appearance.saleBadge.background.backgroundColor)

            appearance.noStockBadge.text.attachAppearance(binding.itemStock)

            // セルの表示項目間のマージンを調整する
            // カラム数によってパラメータを変える
            val intArray = if (mRowItem == 1) intArrayOf(
                R.dimen.ec_connect_list_cell_labels_side_margin_for_one_column,
                R.dimen.ec_connect_list_cell_labels_item_margin_for_one_column,
                R.dimen.ec_connect_list_cell_labels_bottom_margin_for_one_column,
                R.dimen.ec_connect_list_cell_price_item_gap_for_one_column
            ) else intArrayOf(
                R.dimen.ec_connect_list_cell_labels_side_margin_for_some_column,
                R.dimen.ec_connect_list_cell_labels_item_margin_for_some_column,
                R.dimen.ec_connect_list_cell_labels_bottom_margin_for_some_column,
                R.dimen.ec_connect_list_cell_price_item_gap_for_some_column
            )
            // Resolves the four dimension ids to pixels in the order side, item, bottom, price
            // gap, which the setters below rely on. mRowItem 1 picks the one-column set; 2 or more
            // picks the shared set.
            val intList = intArray.map { resources.getDimensionPixelSize(it) }

            binding.setLabelsSideMargin(intList[0])
            binding.setLabelsItemMargin(intList[1])
            binding.setLabelsBottomMargin(intList[2])
            binding.setPriceItemsGap(intList[3])

            // An anonymous holder is enough, because onBindViewHolder gets the binding back from
            // the item view through DataBindingUtil.getBinding.
            object : RecyclerView.ViewHolder(binding.root) {}
        } else {
            val context = parent.context
            TextView(context).apply {
                // Full width, so the centered text sits in the middle of the list.
                layoutParams = RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT
                )
                setPadding(
                    0,
                    resources.getDimensionPixelSize(R.dimen.ec_connect_list_empty_text_padding_top),
                    0,
                    0
                )
                setText(R.string.ec_connect_search_no_hit_item)
                // The size is read in pixels and applied with COMPLEX_UNIT_PX, so it is not scaled
                // a second time.
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    resources.getDimensionPixelSize(R.dimen.ec_connect_list_empty_text_size).toFloat()
                )
                textAlignment = View.TEXT_ALIGNMENT_CENTER
            }.let { object : RecyclerView.ViewHolder(it) {} }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // 該当商品なしのセルには何もしない
            if (holder.itemViewType != 1) {
                val item = getItem(position)
                // Returns without binding if the view has no data binding; only cells from the
                // type 0 path have one.
                val binding = DataBindingUtil.getBinding<CellValviLiaListGridBinding>(holder.itemView) ?: return
                binding.item = item
                item.setFavoriteView(binding.favorite)

                // 商品画像の取得
                val imageUrl = item.imageUrl

                // スケルトンUI
                run {
                    // Each bind resets the cell to skeleton shown, image hidden and FIT_CENTER, so
                    // a recycled holder never shows the previous product's image or the cropped
                    // placeholder while loading.
                    binding.skeletonImage.visibility = View.VISIBLE

                    // 画像
                    binding.itemImage.visibility = View.INVISIBLE
                    // 画像のスケールタイプを設定する
                    binding.itemImage.scaleType = ImageView.ScaleType.FIT_CENTER
                }

                // 商品画像を読み込む
                YLGlideSupport.with(binding.root.context).loadWithFadeIn(
                    imageUrl,
                    binding.itemImage,
                    object : RequestListener<Bitmap> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            (e?.causes?.find { it is HttpException } as? HttpException)?.let {
                                // Only an HTTP 404 among the failure causes is handled: the
                                // no-image drawable replaces the skeleton, cropped to fill, and
                                // true tells Glide the failure is dealt with. Any other failure
                                // returns false and leaves the skeleton showing.
                                when (it.statusCode) {
                                    404 -> {
                                        binding.skeletonImage.visibility = View.INVISIBLE
                                        binding.itemImage.apply {
                                            visibility = View.VISIBLE
                                            this.scaleType = ImageView.ScaleType.CENTER_CROP
                                            setImageResource(R.drawable.thumb_ec_connect_list_no_image)
                                        }

                                        return true
                                    }
                                }
                            }

                            return false
                        }

                        override fun onResourceReady(
                            resource: Bitmap?,
                            model: Any?,
                            target: Target<Bitmap>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Swaps the skeleton for the image. Returning false lets Glide still
                            // deliver the bitmap to itemImage through the target set up by
                            // loadWithFadeIn.
                            binding.skeletonImage.visibility = View.INVISIBLE
                            binding.itemImage.visibility = View.VISIBLE

                            return false
                        }
                    }
                )

                // お気に入りタップ
                binding.favorite.tag = item.id
                // Each bind replaces the listener with a new SwitchClickListener for this item, so
                // a recycled heart never acts on the previous product.
                binding.favorite.setOnClickListener(
                    SwitchClickListener(item)
                )

                // Sale items use the active price color and style on both the price and the tax
                // label; other items use the normal ones.
                run {
                    // セール中の場合は金額関連を設定されたアクティブ色に変更する
                    val color = if (item.isSale) {
                        appearance.price.activeFontColor
                    } else {
                        appearance.price.fontColor
                    }

                    // セール中の場合は金額関連を設定されたアクティブなスタイルに変更する
                    val style = if (item.isSale) {
                        appearance.price.activeFontStyle
                    } else {
                        appearance.price.fontStyle
                    }

                    binding.itemPrice.setTextColor(color)
                    binding.itemPrice.setTypeface(null, style)
                    binding.taxLabel.setTextColor(color)
                    binding.taxLabel.setTypeface(null, style)
                    // A badge shows only when its appearance is not hidden and the item qualifies.
                    // For the sale badge, hidden false with isSale true gives VISIBLE; if either
                    // condition fails it is GONE.
                    binding.saleIcon.visibility = if (appearance.saleBadge.hidden || !item.isSale) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    binding.newIcon.visibility = if (appearance.arrivalBadge.hidden || !item.isNew) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                    // The stock badge works the other way round: it shows only for an item that is
                    // not in stock.
                    binding.itemStock.visibility = if (appearance.noStockBadge.hidden || item.inStock) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
                // Applies the data binding now rather than at the next frame, so the cell has its
                // content before RecyclerView measures it.
                binding.executePendingBindings()
            }
        }

        override fun onCurrentListChanged(
            previousList: MutableList<YLValviLiaCell>,
            currentList: MutableList<YLValviLiaCell>
        ) {
            super.onCurrentListChanged(previousList, currentList)

            // The scroll position is kept only when the new list is the old one with items
            // appended, as after loading another page. Old [A,B] with new [A,B,C] keeps it, while
            // new [B,A], [A] or a list of equal length jumps to the top.
            if (currentList.size <= previousList.size || currentList.subList(0, previousList.size) != previousList) {
                // ソートやフィルタなどで先頭から入れ替わっている場合
                binding.list.scrollToPosition(0)
                // After the jump to the top, the count header is placed right away with the same
                // formula ListScrollListener.onScrolled uses.
                binding.countHeader.translationY = (
                    if (gridLayoutManager.findFirstVisibleItemPosition() == 0)
                        max(binding.list.getChildAt(0).top, 0)
                    else
                        0
                    ).toFloat() - binding.countHeader.measuredHeight
            }
        }
    }

    /**
     * Shows the upward arrow while the list rests away from the top, keeps the count header on
     * top of the first row and asks for the next page near the end of the loaded products.
     */
    inner class ListScrollListener : RecyclerView.OnScrollListener() {
        // フェードアウトが実行中かどうか
        private var isFadingOut = false

        /** Set by the arrow's fade-out end action once the arrow is hidden. */
        fun setFadingOut(fadingOut: Boolean) {
            isFadingOut = fadingOut
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            // リストが空の場合は何もしない
            val productList = getViewModel.productListCells.value
            // Does nothing for an empty or not yet loaded cell list, so the arrow never appears
            // over the no-hit row.
            if (productList.isNullOrEmpty()) return
            // スクエアアイコンの出力処理
            when (newState) {
                // スクロールしていない時スクエアアイコンを表示する
                RecyclerView.SCROLL_STATE_IDLE -> if (binding.upwardsArrow.visibility != View.VISIBLE || isFadingOut) {
                    // 一番上に戻ったかチェックしている
                    if (!isListAtTop) {
                        // Fades in only when the list is away from the top. It also restarts a
                        // fade-in if a fade-out is still running, for example when a drag ends
                        // within 200 ms.
                        isFadingOut = false
                        binding.upwardsArrow.alpha = 0f
                        binding.upwardsArrow.visibility = View.VISIBLE
                        binding.upwardsArrow.animate()
                            .alpha(1f)
                            .setDuration(200)
                            .start()
                    }
                }
                // スクロール中スクエアアイコンは非表示にする
                RecyclerView.SCROLL_STATE_DRAGGING -> if (binding.upwardsArrow.visibility == View.VISIBLE) {
                    // Marks the fade-out, so an idle state reached before it ends brings the arrow
                    // back. The end action InitialPageScroller gets both the fragment and this
                    // listener.
                    isFadingOut = true
                    binding.upwardsArrow.alpha = 1f
                    binding.upwardsArrow.animate()
                        .alpha(0f)
                        .setDuration(200)
                        .withEndAction(InitialPageScroller(this@YLValviLiaListFragment, this))
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Keeps the header just above the first row: translation = max(top of item 0, 0) −
            // header height. Item 0 at top 120 under a 120 px header gives 0, at 40 gives −80, and
            // once item 0 is off screen the header stays at −height.
            super.onScrolled(recyclerView, dx, dy)
            // カウントヘッダーの表示をトップに追従させる
            binding.countHeader.translationY = (
                if (gridLayoutManager.findFirstVisibleItemPosition() == 0)
                    max(binding.list.getChildAt(0).top, 0)
                else
                    0
                ).toFloat() - binding.countHeader.measuredHeight
            // リストが空の場合は何もしない
            val productList = getViewModel.productListCells.value
            if (productList.isNullOrEmpty()) return
            // トップレベルの Fragment にスクロールイベントの発生を通知
            (parentFragment as? YLRootFragment)?.onChildScroll()
            // Another page is requested once the first fully visible position passes productCount
            // − requestCount, as long as fewer than totalProductCount items are loaded. With 100
            // loaded of 300 and first position 51, 50 < 51 calls addProductList, and every further
            // scroll event past that point calls it again.
            val firstVisibleItem = gridLayoutManager.findFirstCompletelyVisibleItemPosition()
            // 取得済みの商品件数が全件数より少ない場合、追加データの取得処理を行う
            val productCount = binding.list.adapter?.itemCount ?: 0
            if (productCount < totalProductCount) {
                // 取得済みのデータと実際に表示された箇所が`requestCount`以内だった場合、追加データを取得
                if (productCount - requestCount < firstVisibleItem) {
                    getViewModel.addProductList()
                }
            }
        }
    }

    /**
     * The list's grid: one column until the appearance gives the column count.
     */
    class ListGridLayoutManager(context: Context?) : GridLayoutManager(context, 1)

    /**
     * Rows are matched by id and count as unchanged only when equals holds, so any difference
     * equals detects rebinds that row.
     */
    private class DiffCallback : DiffUtil.ItemCallback<YLValviLiaCell>() {
        override fun areItemsTheSame(oldItem: YLValviLiaCell, newItem: YLValviLiaCell): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: YLValviLiaCell, newItem: YLValviLiaCell): Boolean {
            return oldItem == newItem
        }
    }

    private inner class GridItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Only the first row gets a top offset, meaning positions below mRowItem.
            val itemPosition = parent.getChildAdapterPosition(view)

            // 一番上の時はoffset以降を調整する
            if (itemPosition < mRowItem) {
                val countHeader = binding.countHeader
                // Leaves room for the count header when it is visible and uses a fixed dimension
                // otherwise; measuredHeight is 0 until the header has been measured.
                outRect.top = if (countHeader.visibility == View.VISIBLE) {
                    countHeader.measuredHeight
                } else {
                    resources.getDimensionPixelSize(R.dimen.ec_connect_list_top_offset)
                }
            }

            val resources = parent.context.resources
            // A 4 dp horizontal gap in pixels, for example 8 px at density 2.
            val offset = 4f * resources.displayMetrics.density

            // 1-based column index: position 4 with 3 columns is column 2.
            val column = itemPosition % mRowItem + 1

            // The gap is shared so each space between columns is close to one offset. With 3
            // columns and 8 px, column 1 gets left 0 and right 5, column 2 left 2 and right 2, and
            // column 3 left 5 and right 0, giving gaps of 7 px after truncation.
            outRect.left = if (column <= 1) 0 else ((column - 1) * offset / mRowItem).toInt()
            outRect.right = if (mRowItem > column) (offset * (mRowItem - column) / mRowItem).toInt() else 0
        }
    }
}
