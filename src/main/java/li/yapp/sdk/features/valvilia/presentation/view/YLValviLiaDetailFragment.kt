/*
 * Shows one product's detail screen. It builds the body from a server-supplied appearance tree,
 * runs an image carousel, variation chips, badges and description entries, and relays cart,
 * favorite and analytics events. The view model is created lazily from the tab entry link and
 * calls back through the Callback methods. refreshView empties detailContainer and re-adds one
 * section per appearance child, in that child's order. The fragment hides the tab and navigation
 * bars from onStart to onStop and fades them back on close, while isTransitioning makes image
 * clicks, swipe dismiss and startCloseAnimation ignore requests while one is in progress.
 */
package li.yapp.sdk.features.valvilia.presentation.view

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.snackbar.Snackbar
import java.security.InvalidParameterException
import java.util.ArrayList
import javax.inject.Inject
import li.yapp.sdk.R
import li.yapp.sdk.analytics.YLAnalytics
import li.yapp.sdk.core.presentation.extension.makeRequestErrorSnackbar
import li.yapp.sdk.core.presentation.extension.makeSnackbar
import li.yapp.sdk.core.presentation.extension.setSwipeDismissGestureCallback
import li.yapp.sdk.databinding.CellValviLiaColorVariationItemBinding
import li.yapp.sdk.databinding.CellValviLiaLabelBinding
import li.yapp.sdk.databinding.CellValviLiaRelatedItemBinding
import li.yapp.sdk.databinding.CellValviLiaSizeVariationItemBinding
import li.yapp.sdk.databinding.ContentValviliaDetailDescriptionBinding
import li.yapp.sdk.databinding.ContentValviliaDetailImageBinding
import li.yapp.sdk.databinding.ContentValviliaDetailLabelBinding
import li.yapp.sdk.databinding.ContentValviliaDetailMessageBinding
import li.yapp.sdk.databinding.ContentValviliaDetailPriceBinding
import li.yapp.sdk.databinding.ContentValviliaDetailStockBinding
import li.yapp.sdk.databinding.ContentValviliaDetailTitleBinding
import li.yapp.sdk.databinding.ContentValviliaDetailVariationBinding
import li.yapp.sdk.databinding.FragmentValviLiaItemDetailBinding
import li.yapp.sdk.features.valvilia.data.api.AppearanceInfo
import li.yapp.sdk.features.valvilia.data.api.mapper.appearance.TextAppearanceMapper
import li.yapp.sdk.features.valvilia.domain.entity.appearance.DetailViewAppearance
import li.yapp.sdk.features.valvilia.domain.entity.components.ProductDetailInfo
import li.yapp.sdk.features.valvilia.domain.entity.components.ProductInfo
import li.yapp.sdk.features.valvilia.domain.entity.components.ProductSummaryInfo
import li.yapp.sdk.features.valvilia.presentation.model.YLValviLiaVariationCell
import li.yapp.sdk.features.valvilia.presentation.model.YLValviLiaVariationCell.Companion.VariationType
import li.yapp.sdk.features.valvilia.presentation.view.dialog.YLCartDialog
import li.yapp.sdk.features.valvilia.presentation.view.dialog.YLValviLiaImagePagerDialog
import li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaDetailViewModel
import li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaDetailViewModel.Companion.CartStatus
import li.yapp.sdk.model.YLRedirectConfig
import li.yapp.sdk.model.gson.fragmented.YLTabbarJSON
import li.yapp.sdk.support.YLGlideSupport
import li.yapp.sdk.util.YLGsonUtil
import li.yapp.sdk.util.YLIOSCompatibility
import li.yapp.sdk.util.animation.YLAnimationUtil
import li.yapp.sdk.util.animation.YLAnimationUtil.AnimationCallback
import li.yapp.sdk.view.activity.YLMainActivity
import li.yapp.sdk.view.binding.setMargin

/**
 * Acts as both the view model's Callback (refreshView, cart, snackbar and analytics hooks) and the
 * description page's Callback (closeDescription). View state lives in nullable bindings that exist
 * only between onCreateView and onDestroyView, so every view-touching method first checks binding.
 */
class YLValviLiaDetailFragment : Hilt_YLValviLiaDetailFragment(), YLValviLiaDetailViewModel.Callback, YLValviLiaDescriptionFragment.Callback {

    companion object {
        private val TAG = YLValviLiaDetailFragment::class.java.simpleName

        /**
         * Puts the product id, the tab entry serialized to JSON with Gson, and the parcelable
         * appearance into arguments. The listener and animation callback are assigned straight to
         * fields, not to arguments, so only this instance holds them.
         */
        fun newInstance(
            productId: String,
            tabBarEntry: YLTabbarJSON.Entry? = null,
            appearance: DetailViewAppearance,
            stateChangeListener: StateChangeListener? = null,
            animationCallback: AnimationCallback? = null
        ): YLValviLiaDetailFragment {
            val fragment = YLValviLiaDetailFragment()
            fragment.arguments = bundleOf(
                "bundle_key_item_id" to productId,
                "entry" to YLGsonUtil.gson().toJson(tabBarEntry),
                "bundle_key_appearance" to appearance
            )
            fragment.animationCallback = animationCallback
            fragment.stateChangeListener = stateChangeListener

            return fragment
        }
    }

    /**
     * Notified each time the view model's isFavorite value changes, so the opener can refresh its
     * own favorite display.
     */
    interface StateChangeListener {
        fun onChangeFavorite()
    }

    @Inject lateinit var viewModelFactory: YLValviLiaDetailViewModel.Factory

    /**
     * Root binding for the screen; set in onCreateView and cleared in onDestroyView, so it is null
     * outside the view lifecycle.
     */
    private var binding: FragmentValviLiaItemDetailBinding? = null
    /**
     * Binding of the carousel section, replaced each time a Carousel child is built; the image
     * dialog callback uses it to move the pager to the page picked in the dialog.
     */
    private var imageBinding: ContentValviliaDetailImageBinding? = null
    @Inject lateinit var textAppearanceMapper: TextAppearanceMapper

    /**
     * Kept so onPause can dismiss whichever error snackbar was shown last; each show call
     * overwrites it.
     */
    private var snackbar: Snackbar? = null
    private var animationCallback: AnimationCallback? = null
    /**
     * When true, swipe dismiss, startCloseAnimation and image clicks ignore input. It is set by
     * image clicks, description clicks and the close animation, and cleared by a 500 ms timer
     * after an image click or by closeDescription.
     */
    internal var stateChangeListener: StateChangeListener? = null
    internal var isTransitioning: Boolean = false
    /**
     * True when the fragment manager had back stack entries as the view was created; decides
     * whether swipe dismiss is installed, whether Back is consumed and whether the navigation bar
     * is restored.
     */
    internal var isInBackStack: Boolean = false

    /**
     * The factory lambda runs only on first access to viewModel; it parses the first link of
     * tabbarEntry into a Uri and throws InvalidParameterException when tabbarEntry is null.
     */
    private val viewModel: YLValviLiaDetailViewModel by viewModels {
        val link = tabbarEntry?.let { Uri.parse(it.link[0]._href) } ?: throw InvalidParameterException(
        )

        val factory = viewModelFactory
        // The screen title passed to the view model is the tab title with a fixed suffix appended;
        // the same string is rebuilt for the analytics events below.
        val title = tabbarEntry?.title + "（詳細）"
        val appearance = arguments?.getParcelable<DetailViewAppearance>("bundle_key_appearance")

        return@viewModels YLValviLiaDetailViewModel.provideFactory(factory, link, title, appearance, this)
    }

    /**
     * Uses the id from arguments when it is non-empty. Otherwise it takes the last segment of the
     * tab link, which must have exactly seven path segments with the sixth equal to "product".
     */
    private val itemId: String by lazy {
        var id = arguments?.getString("bundle_key_item_id") ?: ""
        if (id.isEmpty()) {
            val link = tabbarEntry?.link?.get(0)?._href ?: ""
            val segments = Uri.parse(link).pathSegments
            // For a path like /a/b/c/d/e/product/123 the segments are [a, b, c, d, e, product,
            // 123], size 7 with segments[5] == "product", so the id becomes "123"; any other shape
            // throws.
            if (link.isNotEmpty() && segments.size == 7 && segments[5] == "product") {
                id = segments[6]
            } else {
                throw InvalidParameterException()
            }
        }
        return@lazy id
    }
    /**
     * Scale factor applied to every numeric appearance value (padding, margins, border width)
     * before it is set on a view; computed once from the activity on first use.
     */
    private val iosRatio: Float by lazy { YLIOSCompatibility.widthRatio(requireActivity()) }

    /**
     * Opens the full-screen image dialog from a carousel tap, after sending an analytics event
     * labelled with the product id and name.
     */
    private val imageClickListener = object : ImageClickListener {
        override fun onImageClick(imageView: ImageView, imageList: ArrayList<String>, position: Int) {
            // Drops taps while another transition is running; the flag is set before the dialog
            // opens so a double tap cannot open two dialogs.
            if (isTransitioning) { return }
            isTransitioning = true

            val binding = binding ?: return

            // 詳細画像拡大イベント送信
            activity?.also {
                val title = tabbarEntry!!.title + "（詳細）"
                val label = "${viewModel.itemData.value?.id}-${viewModel.itemData.value?.name}"
                YLAnalytics.sendEventForEcImageExpand(it, title, "拡大", label)
            }

            // Vertical offset from the tapped image's centre to the screen centre, corrected for
            // scroll. Example: root height 2000 gives centre 1000; image y 300, height 600 gives
            // centre 600; scrollY 100 gives 1000 - 600 + 100 = 500.
            val imageY = imageView.y + imageView.height / 2
            val screenCenterY = binding.root.height.toFloat() / 2
            val scrollY = binding.scrollView.scrollY
            val initialTranslationY = screenCenterY - imageY + scrollY
            // The dialog receives the full list, the start page, the screen height and that
            // offset. Its callback mirrors the page chosen in the dialog back onto the inline
            // pager.
            YLValviLiaImagePagerDialog.newInstance(imageList, position, binding.root.height, initialTranslationY, object : YLValviLiaImagePagerDialog.Callback {
                override fun changeImagePosition(position: Int) {
                    imageBinding?.imagePager?.currentItem = position
                }
            }).show(childFragmentManager, TAG)

            // Clears the transition flag half a second after the dialog is shown, which is the
            // window in which further taps are ignored.
            Handler().postDelayed({ isTransitioning = false }, 500)
        }
    }
    /**
     * A single adapter instance reused across refreshes; refreshView clears its list and the
     * Carousel branch refills it.
     */
    private val imagePagerAdapter: ImagePagerAdapter = ImagePagerAdapter(imageClickListener)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentValviLiaItemDetailBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    /**
     * Detaches the favorite observers and releases the binding so no view is held after the view
     * is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.isFavorite.removeObservers(this)
        binding = null
    }

    /**
     * Hides a visible or queued error snackbar so it does not remain when the screen returns.
     */
    override fun onPause() {
        super.onPause()
        if (snackbar?.isShownOrQueued == true) {
            snackbar?.dismiss()
        }
    }

    /**
     * Reloads the product each time the fragment resumes, so data is fetched on first show and
     * again after returning from another screen.
     */
    override fun onResume() {
        super.onResume()
        reloadData()
    }

    /**
     * Hides the host's tab bar and navigation bar while this screen is started; nothing happens
     * when the host is not YLMainActivity.
     */
    override fun onStart() {
        super.onStart()

        val activity = activity as? YLMainActivity ?: return
        activity.setTabBarVisibility(View.GONE)
        activity.setNavigationBarVisibility(View.GONE)
    }

    /**
     * Shows the tab bar again on stop. The navigation bar is shown again only when the screen is
     * not in the back stack, since otherwise the screen underneath manages it.
     */
    override fun onStop() {
        super.onStop()

        val activity = activity as? YLMainActivity ?: return
        activity.setTabBarVisibility(View.VISIBLE)
        if (!isInBackStack) activity.setNavigationBarVisibility(View.VISIBLE)
    }

    /**
     * Order matters here: the back stack state is read first because the swipe gesture and the key
     * listener below depend on it, and the binding gets its lifecycle owner before the view model
     * so LiveData bindings observe the view lifecycle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        isInBackStack = (fragmentManager?.backStackEntryCount ?: 0) > 0

        // Tells the opener to remove the view it used for the entry animation, now that this
        // fragment's view exists.
        animationCallback?.removeAnimationView()

        val binding = binding ?: throw IllegalStateException()
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        // Swipe-to-dismiss is installed only when there is a back stack entry to pop; it closes
        // through startCloseAnimation unless a transition is running.
        if (isInBackStack) {
            binding.scrollView.setSwipeDismissGestureCallback(binding.headerContainer) {
                if (!isTransitioning) startCloseAnimation()
            }
        }

        // The root takes focus so it receives key events. Back is consumed (returns true) only
        // when the screen is not in the back stack; otherwise it returns false and normal back
        // handling continues.
        binding.root.apply {
            isFocusableInTouchMode = true
            requestFocus()
            setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK && !isInBackStack) {
                    true
                } else {
                    false
                }
            }
        }

        // Any favorite change, including the first value delivered on observe, is forwarded to the
        // opener's listener.
        viewModel.isFavorite.observe(viewLifecycleOwner) {
            stateChangeListener?.onChangeFavorite()
        }
    }

    /**
     * Closes the screen: fades the tab bar back in over 200 ms, also fades the navigation bar when
     * not in the back stack, then pops the back stack. The transition flag stays set afterwards.
     */
    internal fun startCloseAnimation() {
        if (isTransitioning) { return }
        isTransitioning = true

        (activity as? YLMainActivity)?.also { activity ->
            val navigationBarAppBarLayout = activity.navigationBarAppBarLayout
            val tabbar = activity.tabbar

            // The navigation bar is made visible as its fade starts, so it fades in rather than
            // popping in after the animation.
            if (!isInBackStack) {
                val animationCallback = object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                        activity.setNavigationBarVisibility(View.VISIBLE)
                    }

                    override fun onAnimationEnd(animation: Animation) {}
                    override fun onAnimationRepeat(animation: Animation) {}
                }
                YLAnimationUtil.fadeIn(navigationBarAppBarLayout, animationCallback, 200L)
            }

            val tabBarAnimationCallback = object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    activity.setTabBarVisibility(View.VISIBLE)
                }

                override fun onAnimationEnd(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
            }
            YLAnimationUtil.fadeIn(tabbar, tabBarAnimationCallback, 200L)
        }

        // Runs even when the host is not YLMainActivity, so the screen still closes without the
        // bar animations.
        fragmentManager?.popBackStack()
    }

    /**
     * Adds a tappable row showing only the title; tapping it opens the full text in a description
     * page. Padding and MaxLines properties style the row.
     */
    private fun addDescriptionView(inflater: LayoutInflater, title: String, description: String, resource: AppearanceInfo.Resource) {
        val binding = binding ?: return
        val contentView = DataBindingUtil.inflate<ContentValviliaDetailDescriptionBinding>(
            inflater,
            R.layout.content_valvilia_detail_description,
            binding.detailContainer,
            false
        )
        resource.properties.forEach { property ->
            when (property.name) {
                "Padding" -> {
                    // Padding is "top right bottom left"; only the left value (index 3) and right
                    // value (index 1) are used. Example "0 16 0 20" with ratio 1.5 gives a title
                    // left margin of 30 and an icon right margin of 24.
                    val values = property.value.split(" ")
                    if (4 <= values.size) {
                        contentView.title.setMargin((values[3].toInt() * iosRatio).toInt(), 0, 0, 0)
                        contentView.titleIcon.setMargin(0, 0, (values[1].toInt() * iosRatio).toInt(), 0)
                    }
                }
                "MaxLines" -> {
                    contentView.title.maxLines = property.value.toInt()
                }
            }
        }
        contentView.title.text = title
        // The flag is set here and cleared only by closeDescription, which the description page
        // calls when it closes.
        contentView.root.setOnClickListener {
            isTransitioning = true

            // 商品説明拡大イベント送信
            activity?.also {
                val eventTitle = tabbarEntry!!.title + "（詳細）"
                YLAnalytics.sendEventForEcImageExpand(it, eventTitle, "商品説明", "$title-$description")
            }

            // Replaces the whole content frame with the description page, slides it up, and adds
            // it to the back stack so Back returns to this screen.
            YLValviLiaDescriptionFragment.newInstance(title, description, this).also {
                requireFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_up, 0)
                    .replace(R.id.content_frame, it)
                    .addToBackStack(it::class.java.simpleName)
                    .commit()
            }
        }
        binding.detailContainer.addView(contentView.root, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
    }

    /**
     * Adds a single text row whose font and colour come from the component's properties through
     * textAppearanceMapper; used for both product name and brand name.
     */
    private fun addTitleView(inflater: LayoutInflater, text: String, resource: AppearanceInfo.Resource) {
        val binding = binding ?: return
        val contentView = DataBindingUtil.inflate<ContentValviliaDetailTitleBinding>(
            inflater,
            R.layout.content_valvilia_detail_title,
            binding.detailContainer,
            false
        )
        contentView.itemName.text = text

        val appearance = textAppearanceMapper.mapToEntity(resource.properties)
        appearance.attachAppearance(contentView.itemName)

        binding.detailContainer.addView(contentView.root, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
    }

    /**
     * Adds a horizontal chip list for colour or size variations, choosing the adapter by type and
     * scrolling to the first selected chip.
     */
    private fun addVariationView(inflater: LayoutInflater, title: String, variations: List<YLValviLiaVariationCell>, type: VariationType) {
        val binding = binding ?: return
        val contentView = DataBindingUtil.inflate<ContentValviliaDetailVariationBinding>(
            inflater,
            R.layout.content_valvilia_detail_variation,
            binding.detailContainer,
            false
        )

        // 更新時の変更アニメーションを無効化
        val animator = contentView.variationList.itemAnimator
        if (animator is DefaultItemAnimator) {
            animator.supportsChangeAnimations = false
        }

        // With no variations the section is still added to the container but set to GONE, so it
        // takes no space.
        if (variations.isNotEmpty()) {
            contentView.root.visibility = View.VISIBLE

            contentView.variationList.adapter = when (type) {
                VariationType.COLOR -> ColorVariationItemAdapter(variations)
                VariationType.SIZE -> TypeVariationItemAdapter(variations)
            }

            // Brings the selected chip into view, since the list may be wider than the screen.
            val scrollTo = variations.indexOfFirst { it.isSelected }
            contentView.variationList.scrollToPosition(scrollTo)

            contentView.variationLabel.text = when (type) {
                VariationType.COLOR -> getString(R.string.ec_connect_detail_color_variation_label, title)
                VariationType.SIZE -> getString(R.string.ec_connect_detail_size_variation_label, title)
            }
        } else {
            contentView.root.visibility = View.GONE
        }
        binding.detailContainer.addView(contentView.root, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
    }

    /**
     * Inflates one badge cell into the given container with the label string and colours, and
     * makes the container visible because it may start hidden.
     */
    private fun addLabel(container: LinearLayout, resId: Int, backgroundColor: Int, textColor: Int) {
        container.visibility = View.VISIBLE
        val inflater = layoutInflater
        val labelBinding: CellValviLiaLabelBinding = DataBindingUtil.inflate(inflater, R.layout.cell_ec_connect_label, container, false)
        labelBinding.labelName.setText(resId)
        labelBinding.labelName.setTextColor(textColor)
        labelBinding.labelBackground.setBackgroundColor(backgroundColor)
        container.addView(labelBinding.root)
    }

    // ヘッダーテキストに商品名の外観を適用
    private fun settingHeaderView(children: List<DetailViewAppearance>) {
        val binding = binding ?: return
        // Uses the first ProductName child in the header's own children; with none, the header
        // text keeps its current style.
        val productName = children.firstOrNull { it.resource.componentName == "ProductName" } ?: return
        textAppearanceMapper.mapToEntity(productName.resource.properties).attachAppearance(binding.headerText)
    }

    /**
     * Rebuilds the whole detail body from scratch on every call: the container is emptied, the
     * carousel list cleared, the buy button updated from stock, then each appearance child adds
     * its section. Component names not matched below add nothing.
     */
    override fun refreshView(
        productDetail: ProductDetailInfo,
        taxText: String,
        imageList: List<ProductInfo.Image>,
        colorList: List<YLValviLiaVariationCell>,
        sizeList: List<YLValviLiaVariationCell>,
        relatedList: List<ProductSummaryInfo>,
        appearance: DetailViewAppearance
    ) {
        binding?.detailContainer?.removeAllViews()
        // Must be emptied before the Carousel branch refills it, or images from the previous
        // product would stay in front of the new ones.
        imagePagerAdapter.imageList.clear()

        binding?.also { binding ->
            val enabled = productDetail.stock.quantity > 0
            binding.buyButtonContainer.isEnabled = enabled
            binding.buyButtonBackground.setColorFilter(if (enabled) Color.parseColor("#14244A") else Color.parseColor("#CCCCCC"), PorterDuff.Mode.SRC_IN)
            binding.buyButton.setText(if (enabled) R.string.ec_connect_detail_add_cart else R.string.ec_connect_detail_no_stock)
        }

        // Without a context the method stops after the buy button update, leaving the container
        // empty.
        val context = context ?: return
        val inflater = LayoutInflater.from(context)

        appearance.children.forEach {
            val resource = it.resource
            // Each case inflates its layout with detailContainer as parent for layout params but
            // attaches false, then adds the view itself with MATCH_PARENT width and WRAP_CONTENT
            // height.
            when (resource.componentName) {
                "DetailViewHeader" ->
                    binding?.also { binding ->
                        settingHeaderView(it.children)
                    }
                "Structure" ->
                    binding?.also { binding ->
                        val structureView = View(context)
                        // "Structure" is a divider: a plain view whose height is the border width
                        // and whose colour is the border colour. It is added first, and its params
                        // object is then edited in place.
                        binding.detailContainer.addView(structureView, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
                        // Defaults when the properties omit them: height 1 and a fixed light
                        // colour.
                        var height = 1
                        var color = Color.parseColor("#ebeef6")
                        val params = structureView.layoutParams as LinearLayout.LayoutParams
                        resource.properties.forEach {
                            when (it.name) {
                                "Margin" -> {
                                    val values = it.value.split(" ")
                                    // Margin uses "top right bottom left" order mapped onto
                                    // setMargins(left, top, right, bottom). Example "10 20 30 40"
                                    // with ratio 1.5 gives left 60, top 15, right 30, bottom 45.
                                    if (4 <= values.size) {
                                        params.setMargins(
                                            (values[3].toInt() * iosRatio).toInt(),
                                            (values[0].toInt() * iosRatio).toInt(),
                                            (values[1].toInt() * iosRatio).toInt(),
                                            (values[2].toInt() * iosRatio).toInt()
                                        )
                                    }
                                }
                                "BorderColor" -> {
                                    color = Color.parseColor(it.value)
                                }
                                "BorderWidth" -> {
                                    // BorderWidth "2" with ratio 1.5 becomes a height of 3.
                                    height = (it.value.toInt() * iosRatio).toInt()
                                }
                            }
                        }
                        // Width and height are set after the property loop, so the divider is
                        // always full width and BorderWidth decides its height.
                        params.width = MATCH_PARENT
                        params.height = height
                        structureView.setBackgroundColor(color)
                    }
                "HorizontalStructure" ->
                    binding?.also { binding ->
                        val status = productDetail.status

                        // ラベル追加
                        val view = DataBindingUtil.inflate<ContentValviliaDetailLabelBinding>(
                            inflater,
                            R.layout.content_valvilia_detail_label,
                            binding.detailContainer,
                            false
                        )
                        // Badges are added only for child components present in the appearance and
                        // only when the product status matches, in the children's order.
                        it.children.forEach { label ->
                            when (label.resource.componentName) {
                                "NewArrivalBadge" -> {
                                    if (status.isNew) {
                                        addLabel(view.labelContainer, R.string.ec_connect_list_new_icon, Color.parseColor("#B10016"), Color.parseColor("#FFFFFF"))
                                    }
                                }
                                "SaleBadge" -> {
                                    if (status.isSale) {
                                        addLabel(view.labelContainer, R.string.ec_connect_list_sale_icon, Color.parseColor("#FF4E64"), Color.parseColor("#FFFFFF"))
                                    }
                                }
                            }
                        }

                        // The label row is attached whenever the product is new or on sale, even
                        // if no badge child matched that flag.
                        if (status.isNew || status.isSale) {
                            binding.detailContainer.addView(view.root, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
                        }
                    }
                "Carousel" ->
                    binding?.also { binding ->
                        imagePagerAdapter.imageList.addAll(ArrayList(imageList.map { image -> image.url }))
                        // A new carousel binding replaces the previous one each refresh;
                        // imageBinding is what the image dialog callback later updates.
                        imageBinding = DataBindingUtil.inflate<ContentValviliaDetailImageBinding>(
                            inflater,
                            R.layout.content_valvilia_detail_image,
                            binding.detailContainer,
                            false
                        )
                        imageBinding?.also {
                            it.lifecycleOwner = viewLifecycleOwner
                            it.viewModel = viewModel

                            // "H,w:h" is a ConstraintLayout dimension ratio in which the height is
                            // computed from the width; without an AspectRatio property the pager
                            // is square.
                            var ratio = "H,1:1"
                            resource.properties.forEach { property ->
                                when (property.name) {
                                    "AspectRatio" -> {
                                        ratio = "H,${property.value}"
                                    }
                                    "PagerArrowMargin" -> {
                                        // Arrow margin pushes each arrow in from its own edge:
                                        // left margin on the left arrow and right margin on the
                                        // right arrow.
                                        val margin = (property.value.toInt() * iosRatio).toInt()
                                        it.leftArrow.setMargin(margin, 0, 0, 0)
                                        it.rightArrow.setMargin(0, 0, margin, 0)
                                    }
                                    "AltTextMargin" -> {
                                        val values = property.value.split(" ")
                                        // Caption margin uses the same "top right bottom left"
                                        // order as the divider margin.
                                        if (4 <= values.size) {
                                            it.imageComment.setMargin(
                                                (values[3].toInt() * iosRatio).toInt(),
                                                (values[0].toInt() * iosRatio).toInt(),
                                                (values[1].toInt() * iosRatio).toInt(),
                                                (values[2].toInt() * iosRatio).toInt()
                                            )
                                        }
                                    }
                                    "PagerIndicatorMargin" -> {
                                        val margin = (property.value.toInt() * iosRatio).toInt()
                                        it.imageIndicator.setMargin(0, 0, 0, margin)
                                    }
                                }
                            }

                            val pager = it.imagePager
                            val params = pager.layoutParams as ConstraintLayout.LayoutParams
                            // The params are assigned back to the pager so the new ratio takes
                            // effect.
                            params.dimensionRatio = ratio
                            pager.layoutParams = params
                            pager.overScrollMode = View.OVER_SCROLL_NEVER
                            pager.adapter = imagePagerAdapter
                            // Each page change shows the left arrow only after the first page and
                            // the right arrow only before the last, and shows that image's alt
                            // text. Example with 3 images: position 0 hides left, position 2 hides
                            // right.
                            pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                                override fun onPageSelected(position: Int) {
                                    it.leftArrow.visibility = if (position > 0) View.VISIBLE else View.GONE
                                    it.rightArrow.visibility = if (position < imageList.size - 1) View.VISIBLE else View.GONE
                                    // The range check keeps the caption lookup inside imageList if
                                    // the pager reports a position outside it.
                                    if (position in 0..imageList.size - 1) it.imageComment.text = imageList[position].alt
                                }
                            })

                            // Required after the list was refilled above, since a PagerAdapter
                            // does not notice changes to its backing list.
                            imagePagerAdapter.notifyDataSetChanged()

                            it.leftArrow.setOnClickListener { _ ->
                                it.imagePager.also { pager ->
                                    val position = pager.currentItem
                                    // The left arrow moves back only when not on the first page.
                                    if (position > 0) pager.setCurrentItem(position - 1, true)
                                }
                            }

                            val rightArrow = it.rightArrow
                            // The right arrow is shown up front only for two or more images; page
                            // changes update it from then on.
                            if (imageList.size >= 2) rightArrow.visibility = View.VISIBLE
                            // No bounds check here: ViewPager clamps a requested page beyond the
                            // last one to the last page.
                            rightArrow.setOnClickListener { _ ->
                                it.imagePager.also { pager ->
                                    pager.setCurrentItem(pager.currentItem + 1, true)
                                }
                            }

                            val indicator = it.imageIndicator
                            // The indicator follows the pager and is visible only with two or more
                            // images; registering its observer lets it redraw when the adapter's
                            // data changes.
                            indicator.setViewPager(it.imagePager)
                            indicator.visibility = if (imageList.size >= 2) View.VISIBLE else View.GONE
                            imagePagerAdapter.registerDataSetObserver(it.imageIndicator.dataSetObserver)

                            // Sets the on and off heart animations for the favorite button and
                            // shows it.
                            it.favorite.setLottieAnimationAssets("lottie_heart_on.json", "lottie_heart_off.json")
                            it.favorite.visibility = View.VISIBLE

                            binding.detailContainer.addView(it.root, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
                        }
                    }
                "ProductName" ->
                    binding?.also { binding ->
                        addTitleView(inflater, productDetail.name, resource)
                    }
                "BrandName" ->
                    binding?.also { binding ->
                        addTitleView(inflater, productDetail.brandName, resource)
                    }
                "ProductPrice" ->
                    binding?.also { binding ->
                        val contentView = DataBindingUtil.inflate<ContentValviliaDetailPriceBinding>(
                            inflater,
                            R.layout.content_valvilia_detail_price,
                            binding.detailContainer,
                            false
                        )

                        // Price and tax labels each get a style mapped from the same properties;
                        // the tax label's call passes true as an extra flag.
                        val priceAppearance = textAppearanceMapper.mapToEntity(resource.properties)

                        priceAppearance.attachAppearance(contentView.priceLabel)
                        textAppearanceMapper.mapToEntity(resource.properties)
                            .attachAppearance(contentView.taxLabel, true)

                        contentView.lifecycleOwner = viewLifecycleOwner
                        contentView.viewModel = viewModel
                        contentView.taxLabel.text = taxText
                        binding.detailContainer.addView(contentView.root, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
                    }
                "ProductStock" ->
                    binding?.also { binding ->
                        val view = DataBindingUtil.inflate<ContentValviliaDetailStockBinding>(
                            inflater,
                            R.layout.content_valvilia_detail_stock,
                            binding.detailContainer,
                            false
                        )
                        // Stock text comes from the view model through data binding, so the
                        // section only needs its lifecycle owner and view model.
                        view.lifecycleOwner = viewLifecycleOwner
                        view.viewModel = viewModel
                        binding.detailContainer.addView(view.root, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
                    }
                "ProductColor" ->
                    binding?.also { binding ->
                        addVariationView(inflater, productDetail.color, colorList, VariationType.COLOR)
                    }
                "ProductSize" ->
                    binding?.also { binding ->
                        addVariationView(inflater, productDetail.size, sizeList, VariationType.SIZE)
                    }
                "Description" ->
                    binding?.also { binding ->
                        addDescriptionView(inflater, getString(R.string.ec_connect_description_title), productDetail.comment, resource)
                    }
                "SizeDescription" ->
                    binding?.also { binding ->
                        if (productDetail.size.isNotEmpty()) {
                            // The size description row is added only when the product has size
                            // text.
                            addDescriptionView(inflater, getString(R.string.ec_connect_size_detail_title), productDetail.size, resource)
                        }
                    }
                "Caution" ->
                    binding?.also { binding ->
                        val caution = productDetail.caution

                        // Caution text is shown as a plain styled message with no tap handling.
                        val contentView = DataBindingUtil.inflate<ContentValviliaDetailMessageBinding>(
                            inflater,
                            R.layout.content_valvilia_detail_message,
                            binding.detailContainer,
                            false
                        )
                        val textAppearanceEntity = textAppearanceMapper.mapToEntity(resource.properties)
                        contentView.message.run {
                            textAppearanceEntity.attachAppearance(this)
                        }
                        contentView.message.text = caution
                        binding.detailContainer.addView(contentView.root, LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT))
                    }
            }
        }
    }

    /**
     * Forwards the lazily resolved item id to the view model; called from onResume and from the
     * retry action of the request error snackbar.
     */
    override fun reloadData() {
        val id = itemId
        if (id.isNotEmpty()) {
            viewModel.reloadData(id)
        }
    }

    /**
     * Shows the cart dialog as a child fragment, sharing this screen's view model with it.
     */
    override fun openCartDialog() {
        YLCartDialog.newInstance(viewModel).show(childFragmentManager, TAG)
    }

    /**
     * Hands the cart URL to YLRedirectConfig as a fake entry so it opens through the app's normal
     * redirect handling.
     */
    override fun openCartWeb(url: String) {
        YLRedirectConfig.from(this).fakeEntry(url).redirect()
    }

    /**
     * BEFORE restores the add-to-cart label and hides the spinner; ADDING hides the button
     * (keeping its space) and shows the spinner; any other status leaves the views unchanged.
     */
    override fun changeCartButton(status: CartStatus) {
        binding?.also { binding ->
            when (status) {
                CartStatus.BEFORE -> {
                    binding.buyButton.visibility = View.VISIBLE
                    binding.buyButton.setText(R.string.ec_connect_detail_add_cart)
                    binding.progressBar.visibility = View.GONE
                }
                CartStatus.ADDING -> {
                    binding.buyButton.visibility = View.INVISIBLE
                    binding.progressBar.visibility = View.VISIBLE
                }
                else -> {
                    // do nothing
                }
            }
        }
    }

    /**
     * The snackbar's action calls reloadData, so the user can retry the failed request.
     */
    override fun showErrorSnackbar() {
        val binding = binding ?: return
        snackbar = activity?.makeRequestErrorSnackbar(binding.root) { reloadData() }
        snackbar?.show()
    }

    override fun showFavoriteErrorSnackbar() {
        val binding = binding ?: return
        snackbar = activity?.makeSnackbar(binding.root, R.string.common_message_favorite_error)
        snackbar?.show()
    }

    override fun showAddCartErrorSnackbar() {
        val binding = binding ?: return
        snackbar = activity?.makeSnackbar(binding.root, R.string.ec_connect_detail_add_cart_failed)
        snackbar?.show()
    }

    /**
     * The analytics forwarders below do nothing when the fragment is not attached to an activity.
     */
    override fun sendEventForMoveCart(category: String, action: String, label: String) {
        activity?.also {
            YLAnalytics.sendEventForEcMoveCart(it, category, action, label)
        }
    }

    override fun sendEventForAddCart(category: String, action: String, label: String) {
        activity?.also {
            YLAnalytics.sendEventForEcAddCart(it, category, action, label)
        }
    }

    override fun sendEventForColorChange(category: String, action: String, label: String) {
        activity?.also {
            YLAnalytics.sendEventForEcColorChange(it, category, action, label)
        }
    }

    override fun sendEventForSizeChange(category: String, action: String, label: String) {
        activity?.also {
            YLAnalytics.sendEventForEcSizeChange(it, category, action, label)
        }
    }

    /**
     * The tracked screen uses the tab entry's id, not the screenNameId argument, as its id
     * parameter.
     */
    override fun sendScreen(title: String, screenNameId: String) {
        activity?.also {
            YLAnalytics.sendScreenTrackingForEcDetail(it, title, tabbarEntry!!.id, screenNameId)
        }
    }

    /**
     * Called when the description page closes: ends the transition started by the description tap
     * and gives focus back to the root so its Back key listener works again.
     */
    override fun closeDescription() {
        isTransitioning = false
        binding?.root?.requestFocus()
    }

    /**
     * Carousel adapter: one ImageView per URL in imageList, loaded with Glide in fitCenter mode;
     * the view itself is the page key.
     */
    class ImagePagerAdapter(
        internal val imageClickListener: ImageClickListener
    ) : PagerAdapter() {
        val imageList: ArrayList<String> = ArrayList()
        /**
         * Tracks the page the pager currently treats as primary.
         */
        var currentView: ImageView? = null

        /**
         * Builds the page view, loads its image, and adds it to the container before returning it
         * as the key that isViewFromObject compares.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            return ImageView(container.context).apply {
                layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                YLGlideSupport.with(container.context).fitCenter(
                    imageList[position],
                    this,
                    null,
                    null
                )
                // The click passes this page's position and the shared list so the dialog can open
                // on the same image.
                setOnClickListener {
                    imageClickListener.onImageClick(this, imageList, position)
                }
            }.also { view ->
                container.addView(view)
            }
        }

        /**
         * Updates currentView only when the primary page changes; a key that is not an ImageView
         * sets it to null.
         */
        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            if (currentView != `object`) {
                currentView = `object` as? ImageView
            }
            super.setPrimaryItem(container, position, `object`)
        }

        /**
         * Page key and page view are the same object, so equality identifies the page.
         */
        override fun isViewFromObject(view: View, any: Any): Boolean {
            return view == any
        }

        /**
         * Removes the page view when the pager drops it from its offscreen range.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun getCount(): Int {
            return this.imageList.size
        }
    }

    interface ImageClickListener {
        fun onImageClick(imageView: ImageView, imageList: ArrayList<String>, position: Int)
    }

    /**
     * Spacing for a horizontal related-item list: the first item gets a 12dp right inset, every
     * item before the last gets a 28dp left inset, and the last gets 12dp. Example with totalCount
     * 3: item 0 left 28 right 12, item 1 left 28, item 2 left 12.
     */
    class RelatedItemDecoration(private val totalCount: Int, val dp: Float) :
        RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)

            // The right inset is set only for position 0; other positions keep whatever the rect
            // held.
            if (position == 0) {
                outRect.right = (12 * dp).toInt()
            }

            // A view without an adapter position reports -1, which is below totalCount - 1 and so
            // gets the 28dp inset.
            outRect.left = when {
                position < totalCount - 1 -> (28 * dp).toInt()
                else -> (12 * dp).toInt()
            }
        }
    }

    /**
     * Binds related products into cells, with the shared tax text on each.
     */
    class RelatedItemAdapter(
        private val taxText: String,
        private val items: List<ProductSummaryInfo>
    ) : RecyclerView.Adapter<RelatedItemViewHolder>() {

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelatedItemViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_ec_connect_related_item, parent, false)
            return RelatedItemViewHolder(view)
        }

        override fun onBindViewHolder(holder: RelatedItemViewHolder, position: Int) {
            val item = items[position]
            holder.binding?.also {
                it.item = item
                // The sale price is shown only when the item is on sale and has a sale price;
                // otherwise the regular price.
                it.price.text = if (item.status.isSale && item.salePrice != null) item.salePrice.text else item.price.text
                it.tax.text = taxText
            }
        }
    }

    /**
     * Binding is looked up from the inflated view and may be null, so binding code skips when it
     * is.
     */
    class RelatedItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: CellValviLiaRelatedItemBinding? = DataBindingUtil.bind(view)
    }

    /**
     * Size chips: text and background colours invert for the selected chip, and out-of-stock marks
     * differ by selection.
     */
    class TypeVariationItemAdapter(private var variations: List<YLValviLiaVariationCell>) : RecyclerView.Adapter<TypeVariationItemViewHolder>() {

        override fun getItemCount() = variations.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TypeVariationItemViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_ec_connect_size_variation_item, parent, false)
            return TypeVariationItemViewHolder(view)
        }

        override fun onBindViewHolder(holder: TypeVariationItemViewHolder, position: Int) {
            val model = variations[position]
            holder.binding?.also {
                it.item = model

                // 背景と文字色
                it.typeText.apply {
                    // Selected: white text on the fixed colour; unselected: the same colour as
                    // text on white.
                    if (model.isSelected) {
                        setTextColor(Color.WHITE)
                        setBackgroundColor(Color.parseColor("#001960"))
                    } else {
                        setTextColor(Color.parseColor("#001960"))
                        setBackgroundColor(Color.WHITE)
                    }
                }

                // デフォルトの在庫表示切替（選択時以外）
                it.noStockDefaultImage.visibility = when {
                    !model.isSelected && !model.hasStock() -> View.VISIBLE
                    else -> View.GONE
                }

                // アクティブの在庫表示切替（選択時のみ）
                it.noStockActiveImage.visibility = when {
                    model.isSelected && !model.hasStock() -> View.VISIBLE
                    else -> View.GONE
                }

                // マージンの指定
                val root = it.root
                // Margins are set as left, top, right, bottom. The last check comes first, so with
                // a single item (position 0 == itemCount - 1) it gets 8 left and 12 right, not the
                // first-item margin.
                when {
                    position == itemCount - 1 -> {
                        root.setMargin(8, 0, 12, 0)
                    }
                    position == 0 -> {
                        root.setMargin(12, 0, 0, 0)
                    }
                    else -> {
                        root.setMargin(8, 0, 0, 0)
                    }
                }
            }
        }
    }

    class TypeVariationItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: CellValviLiaSizeVariationItemBinding? = DataBindingUtil.bind(view)
    }

    /**
     * Colour chips show the variation thumbnail, a selection frame for in-stock variations and a
     * sold-out mark otherwise.
     */
    class ColorVariationItemAdapter(private var variations: List<YLValviLiaVariationCell>) : RecyclerView.Adapter<ColorVariationItemViewHolder>() {

        override fun getItemCount() = variations.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorVariationItemViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_ec_connect_color_variation_item, parent, false)
            return ColorVariationItemViewHolder(view)
        }

        override fun onBindViewHolder(holder: ColorVariationItemViewHolder, position: Int) {
            val model = variations[position]
            holder.binding?.also {
                it.item = model

                // 画像
                model.variation.thumbnail?.also { thumbnail ->
                    YLGlideSupport.with(it.variationImage.context).centerCrop(thumbnail, it.variationImage)
                }

                // 選択枠の表示切り替え
                it.variationFrame.visibility = when {
                    // INVISIBLE rather than GONE keeps the frame's space, so chips stay aligned
                    // whether or not they are in stock.
                    model.hasStock() -> View.VISIBLE
                    else -> View.INVISIBLE
                }

                // 在庫のバッテン表示切り替え
                it.noStockImage.also { image ->
                    image.visibility = when {
                        model.hasStock() -> View.GONE
                        else -> View.VISIBLE
                    }

                    // 画像切り替え
                    val resource = when {
                        model.isSelected -> R.drawable.ico_color_soldout_active
                        else -> R.drawable.ico_color_soldout_default
                    }
                    image.setImageResource(resource)
                }
            }
        }
    }

    class ColorVariationItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: CellValviLiaColorVariationItemBinding? = DataBindingUtil.bind(view)
    }
}
