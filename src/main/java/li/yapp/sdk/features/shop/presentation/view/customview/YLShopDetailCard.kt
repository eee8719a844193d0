/*
 * Renders one shop's detail card: a header with the shop name and a favorite switch, a horizontal
 * pager of shop images and a vertical list of detail rows, shown inside the shop map screen. Each
 * constructor reads the app's config map and inflates the layout with a YLShopDetailCardViewModel
 * bound to it. Only the progress indicator is visible at first. The host then calls init(fragment,
 * cell, callBack) to attach the lifecycle, pager adapter and click listeners, and setData to hand
 * data to the view model. The view model is wired back to this view, and render fills the pager
 * and rebuilds the rows. Rows are either generic cells built by createDetailCell and coloured from
 * config keys, or bio cells filled by ShopBioViewHolder. The ratio methods let a parent animate
 * the card between its collapsed and expanded layouts.
 */
package li.yapp.sdk.features.shop.presentation.view.customview

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.format.DateFormat
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.maps.model.LatLng
import app.valvilia.listeners.HistoryItemClickListener
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.regex.Pattern
import li.yapp.sdk.R
import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.databinding.CardShopDetailBinding
import li.yapp.sdk.databinding.CellShopBioBinding
import li.yapp.sdk.databinding.CellShopDetailCardBinding
import li.yapp.sdk.features.shop.data.api.YLShopJSON
import li.yapp.sdk.features.shop.domain.entity.YLShopDetailData
import li.yapp.sdk.features.shop.presentation.view.YLShopMapFragment
import li.yapp.sdk.features.shop.presentation.viewmodel.YLShopDetailCardViewModel
import li.yapp.sdk.model.gson.YLAnalyticsScreen
import li.yapp.sdk.model.gson.YLLink
import li.yapp.sdk.model.gson.fragmented.YLBioJSON
import li.yapp.sdk.support.YLGlideSupport
import li.yapp.sdk.util.YLIOSCompatibility
import li.yapp.sdk.util.YLImageUtil
import shop.click.ShopDetailCardClickListener
import shop.click.ShopDetailClickListener

/**
 * Implements the view model's CallBack, so the model can push images and rows into render and pass
 * route taps to clickRouteButton; outward events then go to the host through this class's own
 * CallBack.
 */
class YLShopDetailCard : RelativeLayout, YLShopDetailCardViewModel.CallBack {

    companion object {
        @JvmField
        val TAG = "YLShopDetailCard"
    }

    /**
     * Read once per constructor from YLApplication.getConfig(). It is an empty map when the
     * context is not an Activity whose application is a YLApplication, for example a wrapped or
     * application context. With an empty map every colour lookup below falls back to
     * Color.TRANSPARENT.
     */
    private val config: Map<String, String>

    /**
     * Assigned by the private init() that every constructor calls, so it is ready before any
     * public method can run.
     */
    private lateinit var binding : CardShopDetailBinding
    /**
     * Built in the private init() with the config map, and its callBack is pointed at this card so
     * the model's render and route requests come back here.
     */
    lateinit var viewModel : YLShopDetailCardViewModel
        private set
    /**
     * Stays null until the public init runs. While it is null, renderImageList with a non-empty
     * list neither fills the pager nor changes imageListVisibility.
     */
    private var adapter: MyAdapter? = null
    /**
     * Every outward event goes through a null-safe call on this field, so events are dropped until
     * the public init sets it.
     */
    var callBack: CallBack? = null
    /**
     * Height of the shop name in pixels, captured by the one-shot layout listener in setData. A
     * value of 0 means it has not been measured yet, and changeInfoContentAlphaRatio then leaves
     * the name alone.
     */
    private var shopNameHeight = 0

    val images: List<YLLink> get() = viewModel.images

    /**
     * Null when the view model has no analytics screen.
     */
    val screenName: String? get() = viewModel.analyticsScreen?.screenName

    /**
     * Returns a new listener instance on each read. createDetailCell uses it for any row whose
     * links include a "route:" href.
     */
    private val routeButtonClickListener: OnClickListener
        get() {
            return ShopDetailCardClickListener(this, 0)
        }

    /**
     * All three constructors repeat the same config lookup before calling init(). A change to how
     * config is obtained has to be made in each of them, and config must be assigned before init()
     * because the view model takes it.
     */
    constructor(context: Context) : super(context) {
        val activity: Activity? = context as? Activity
        val application: Application? = activity?.application
        val ylApplication: YLApplication? = application as? YLApplication
        val additionalConfig: Map<String, String>? = ylApplication?.getConfig()
        this.config = additionalConfig ?: mapOf()
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val activity: Activity? = context as? Activity
        val application: Application? = activity?.application
        val ylApplication: YLApplication? = application as? YLApplication
        val additionalConfig: Map<String, String>? = ylApplication?.getConfig()
        this.config = additionalConfig ?: mapOf()
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        val activity: Activity? = context as? Activity
        val application: Application? = activity?.application
        val ylApplication: YLApplication? = application as? YLApplication
        val additionalConfig: Map<String, String>? = ylApplication?.getConfig()
        this.config = additionalConfig ?: mapOf()
        init()
    }

    /**
     * Events the card reports to its host. They are invoked with ?. on the callBack field, so an
     * unset host misses them silently.
     */
    interface CallBack {
        fun onRowClick(link: String)

        /**
         * Tap shop detail card.
         */
        fun onCardClick()

        /**
         * Tap shop detail image.
         *
         * @param index Tapped shop detail image index.
         */
        fun onImageClick(index: Int)

        fun onInitListData()

        /**
         * Tap shop detail route button.
         *
         * @param latLng Shop LatLng.
         * @param analyticsScreen shop card analytics screen.
         */
        fun onRouteButtonClick(latLng: LatLng, analyticsScreen : YLAnalyticsScreen)

        fun onButtonClick(entry: YLShopJSON.Entry)

        /**
         * Favorite button
         * @param favoriteId favorite id
         * @param isFavorite favorite
         * @param category category
         * @param label label
         */
        fun favoriteClick(favoriteId: String, isFavorite: Boolean, category: String?, label: String?)
    }

    /**
     * Inflates card_shop_detail with attachToRoot set to true, so the layout becomes this
     * RelativeLayout's child. It then creates the view model and hands it to the data binding,
     * which is why it must run in every constructor before anything touches binding or viewModel.
     */
    private fun init() {
        val dataBinding: CardShopDetailBinding = DataBindingUtil.inflate(
           LayoutInflater.from(context),
           R.layout.card_shop_detail,
           this,
           true
        )
        this.binding = dataBinding
        this.viewModel = YLShopDetailCardViewModel(this.config)
            .also {
                it.callBack = this
            }
        dataBinding.setViewModel(viewModel)

        // Starting state: only the spinner shows. render later makes the buttons visible, and
        // renderDetail shows the detail rows and hides the spinner.
        viewModel.progressVisibility.value = VISIBLE
        viewModel.buttonContainerVisibility.value = GONE
        viewModel.imageListVisibility.value = GONE
        viewModel.detailVisibility.value = GONE

    }

    //Binding =============================================================================================================

    fun init(
        fragment: YLShopMapFragment,
        cell: YLShopDetailData?,
        callBack: CallBack
    ) {

        // フィールド変数の設定
        this.callBack = callBack
        // Giving the binding the fragment as lifecycle owner lets it observe the view model's
        // observable values for as long as the fragment lives.
        this.binding.lifecycleOwner = fragment
        // A null cell keeps whatever data the view model already held.
        cell?.let {
            this.viewModel.setCell(it)
        }
        // A new adapter is made on every call of this init, replacing the previous one. Its tap
        // callback reads this card's callBack at tap time, so a later change of callBack still
        // takes effect.
        this.adapter = MyAdapter(context, object : MyAdapter.CallBack {
            override fun onImageTap(position: Int) {
                this@YLShopDetailCard.callBack?.onImageClick(position)
            }
        })

        // Bindingや構成のViewの設定
        this.binding.imageList.apply {
            adapter = this@YLShopDetailCard.adapter
        }
        binding.favoriteImage.apply {
            @Suppress("COMPATIBILITY_WARNING")
            setLottieAnimationAssets("lottie_heart_on.json", "lottie_heart_off.json")
            // Starts the switch from the view model's favorite state, which reflects the cell set
            // just above when one was given.
            changeSwitchStatus(this@YLShopDetailCard.viewModel.isFavorite)
            setOnClickListener(ShopDetailCardClickListener(this@YLShopDetailCard, 1))
        }
        // The card and the scroll area each get their own ShopDetailCardClickListener, told apart
        // only by the integer passed to it. The route listener uses 0 and the favorite switch uses
        // 1.
        binding.card.setOnClickListener(ShopDetailCardClickListener(this@YLShopDetailCard, 2))
        binding.scroll.setOnClickListener(ShopDetailCardClickListener(this@YLShopDetailCard, 3))
    }

    /**
     * The switch is changed only when its current state differs, so a repeated call with the same
     * value leaves the view as it is. The view model is updated on every call.
     */
    fun setFavorite(isFavorite: Boolean) {
        "[setFavorite][start] isFavorite=$isFavorite"
        if (binding.favoriteImage.isSwitchOn() != isFavorite) {
            binding.favoriteImage.changeSwitchStatus(isFavorite)
        }
        viewModel.setFavorite(isFavorite)
    }

    /**
     * The favorite area fades over the first half of the ratio and the shop name over the second
     * half. For example, ratio 0.25 gives favorite alpha 0.5. Ratio 0.75 gives the name alpha 0.5
     * at half its measured height. At exactly 0.5 the favorite area has alpha 0 while the name is
     * still fully shown.
     */
    fun changeInfoContentAlphaRatio(ratio: Float) {
        "[changeInfoContentAlphaRatio] ratio=$ratio"
        val favoriteContainer = binding.favoriteContainer
        if (ratio <= 0.5) {
            favoriteContainer.alpha = 1 - ratio * 2
        } else {
            favoriteContainer.alpha = 0f
        }
        // Runs only once setData's layout listener has recorded a positive height. Before that the
        // name's height and alpha are not touched.
        if (shopNameHeight > 0) {
            val shopName = binding.shopName
            if (ratio >= 0.5) {
                // fade out and shrink the shop name in the second half
                val alpha = 1f - ((ratio - 0.5) * 2).toFloat()
                shopName.setHeight((shopNameHeight * alpha).toInt())
                shopName.alpha = alpha
            } else {
                shopName.setHeight(shopNameHeight)
                shopName.alpha = 1f
            }
        }
    }

    /**
     * Scales the location container's top margin linearly from 0 to the full location-margin
     * dimension as ratio goes from 0 to 1, keeping its other margins. The value is truncated to an
     * int, and reassigning layoutParams makes the change take effect.
     */
    fun changeMarginRatio(ratio: Float) {
        "[changeMarginRatio][start] ratio=$ratio"
        val shopLocationContainer = binding.shopLocationContainer
        val topMargin = (context.resources.getDimension(R.dimen.shop_map_detail_card_location_margin) * ratio).toInt()
        val params = shopLocationContainer.layoutParams as ViewGroup.MarginLayoutParams
        params.setMargins(params.leftMargin, topMargin, params.rightMargin, params.bottomMargin)
        shopLocationContainer.layoutParams = params
    }

    /**
     * Despite its name, this sets the card's start and end margins, not its padding. For example,
     * a 16px outer-padding dimension with ratio 0.5 gives 8px on each side.
     */
    fun changePaddingRatio(ratio: Float) {
        "[changePaddingRatio][start] ratio=$ratio"
        val card = binding.card
        val params = card.layoutParams as ViewGroup.MarginLayoutParams
        val padding = (context.resources.getDimension(R.dimen.shop_map_detail_card_outer_padding) * ratio).toInt()
        params.marginStart = padding
        params.marginEnd = padding
        card.layoutParams = params
    }

    //ViewModel request render =============================================================================================================
    override fun render(images: List<YLLink>, cells: List<YLShopJSON.Entry>) {
        "[render][start] images=$images cells=$cells"
        // Shows the button container first, then fills the pager and rebuilds the rows.
        // renderDetail runs last, and it is what hides the progress indicator.
        viewModel.buttonContainerVisibility.value = VISIBLE
        renderImageList(images)
        renderDetail(cells)
    }

    /**
     * An empty list hides the pager. A non-empty list replaces the adapter's list wholesale and
     * refreshes it, but only when the adapter exists.
     */
    private fun renderImageList(images: List<YLLink>) {
        "[renderImageList][start] images=$images"

        if (images.isNotEmpty()) {
            adapter?.let {
                it.images = ArrayList()
                it.images = images
                // Because getItemPosition returns POSITION_NONE, this refresh makes the pager
                // destroy and recreate every page, so the new images always appear.
                it.notifyDataSetChanged()
                viewModel.imageListVisibility.value = VISIBLE
            }
        } else {
            viewModel.imageListVisibility.value = GONE
        }
    }

    /**
     * Rebuilds all rows from scratch on each call, so a repeated render does not stack rows. The
     * order is fixed: top border, summary row when there is a summary, address and route row, then
     * one row per entry. Detail becomes visible and the spinner hides even when cells is empty.
     */
    private fun renderDetail(cells: List<YLShopJSON.Entry>) {
        "[renderDetail][start] cells=$cells"

        val container = binding.detailContainer
        container.removeAllViews()

        createTopBorder(container)
        createSummaryRow(container)
        createSearchRouteRow(container)

        if (cells.isNotEmpty()) {
            for (cell in cells) {
                // An entry with a non-empty category is drawn as a bio cell whose whole row is
                // clickable. Entries without a category go through the generic createDetailCell.
                if (cell.category.isNotEmpty()) {
                    cell.toString()
                    container.toString()
                    val item =
                        LayoutInflater.from(context)
                            .inflate(R.layout.cell_shop_bio, container, false)
                    item.setOnClickListener(ShopDetailClickListener(
                        cell,
                        this
                    ))
                    // The view holder is used outside any RecyclerView only to reuse its binding
                    // logic. The holder object is not kept.
                    ShopBioViewHolder(item).bindElse(cell)
                    container.addView(item)
                } else {
                    createDetailCell(cell, container)
                }
            }
        }
        viewModel.detailVisibility.value = VISIBLE
        viewModel.progressVisibility.value = GONE
    }

    // create ===================================================================================

    private fun createTopBorder(container: LinearLayout) {
        "[createTopBorder][start] container=$container"

        // A full-width strip whose height is the border-height dimension. Its colour comes from
        // config "tableviewcell-border-color" and is transparent when that key is missing. Here,
        // and for every config colour below, a value that Color.parseColor cannot read throws
        // IllegalArgumentException.
        val border = RelativeLayout(context)
        val layoutParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            context.resources.getDimension(R.dimen.shop_map_detail_card_border_height)
                .toInt()
        )
        border.layoutParams = layoutParams

        val borderColor = config["tableviewcell-border-color"]
        border.setBackgroundColor(if (borderColor != null) Color.parseColor(borderColor) else Color.TRANSPARENT)

        container.addView(border)
    }

    private fun createSummaryRow(container: LinearLayout) {
        "[createSummaryRow][start] container=$container"

        // Reads the view model's current value, so it reflects whatever setCell stored before
        // render. A null or empty summary adds no row.
        val shopSummary: String? = viewModel.shopSummary.value
        if (!shopSummary.isNullOrEmpty()) {
            val entry = YLShopJSON.Entry()
            entry.summary = shopSummary
            createDetailCell(entry, container)
        }
    }

    private fun createSearchRouteRow(container: LinearLayout) {
        "[createSearchRouteRow][start] container=$container"

        // This row is always added. With no address, the summary is "" and the generic cell hides
        // the summary text, leaving only the title.
        val item = YLShopJSON.Entry()
        item.title = resources.getString(R.string.shop_detail_title_address)
        item.summary = viewModel.shopAddress.value ?: ""

        // The first link has type "image/", so createDetailCell loads the map icon through
        // YLApplication.getIconPath. The second link has href "route:", which gives the whole row
        // the route listener. The icon link itself matches none of the click prefixes.
        item.link.add(YLLink().apply {
            _type = "image/"
            _href = "ico_map.png"
        })
        item.link.add(YLLink().apply {
            _href = "route:"
        })

        createDetailCell(item, container)
    }


    /**
     * Create shop detail cell.
     */
    private fun createDetailCell(item: YLShopJSON.Entry, layout: LinearLayout) {
        item.toString()
        layout.toString()
        // Inflated detached and then added to the layout straight away, so rows appear in the
        // order they are created, even though the views are filled in afterwards.
        val binding = DataBindingUtil.inflate<CellShopDetailCardBinding>(
            LayoutInflater.from(context),
            R.layout.cell_shop_detail_card,
            layout,
            false
        )
        val view = binding.root
        val title = binding.title
        val summary = binding.summary
        val space = binding.space
        val border = binding.border
        val image = binding.image
        layout.addView(view)
        var imageClick: OnClickListener? = null
        title.apply {
            // An empty title hides the view. Otherwise the accessorytext colour from config is
            // used, and when that key is missing the text is drawn transparent, so it is laid out
            // but invisible. The summary below works the same way with the detailtext key.
            if (item.title.isEmpty()) {
                visibility = GONE
            } else {
                text = item.title
                setTextColor(
                    if (config["tableviewcell-accessorytext-color"] != null) Color.parseColor(
                        config["tableviewcell-accessorytext-color"]
                    ) else Color.TRANSPARENT
                )
                visibility = VISIBLE
            }
        }
        summary.apply {
            if (item.summary.isEmpty()) {
                visibility = GONE
            } else {
                text = item.summary
                setTextColor(
                    if (config["tableviewcell-detailtext-color"] != null) Color.parseColor(
                        config["tableviewcell-detailtext-color"]
                    ) else Color.TRANSPARENT
                )
                visibility = VISIBLE
            }
        }
        // The spacer between title and summary is shown only when both of them are visible.
        space.visibility =
            if (title.visibility == VISIBLE && summary.visibility == VISIBLE) VISIBLE else GONE
        border.apply {
            setBackgroundColor(
                if (config["tableviewcell-border-color"] != null) Color.parseColor(
                    config["tableviewcell-border-color"]
                ) else Color.TRANSPARENT
            )
        }
        // The icon starts hidden. Every link whose type matches the pattern below starts a load
        // and makes the icon visible.
        image.visibility = GONE
        for (link in item.link) {
            val href = link._href
            val type = link._type
            // if exist image links, execute image loading
            if (Pattern.compile("^image/.*").matcher(type).matches()) {
                val imagePath = YLApplication.getIconPath(href)
                val color =
                    if (config["tableviewcell-detailtext-color"] != null) Color.parseColor(
                        config["tableviewcell-detailtext-color"]
                    ) else Color.TRANSPARENT
                val glide = YLGlideSupport.with(context)
                glide.load(imagePath, object : CustomTarget<Bitmap>() {
                    override fun onLoadCleared(placeholder: Drawable?) {}
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap?>?
                    ) {
                        // Tints the loaded bitmap in place by drawing it over itself through a
                        // SRC_ATOP colour filter in the detailtext colour. The tinted bitmap is
                        // then set on the icon view.
                        val canvas = Canvas(resource)
                        val paint = Paint()
                        @Suppress("LocalVariableName")
                        val ColorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
                        paint.colorFilter = ColorFilter
                        canvas.drawBitmap(resource, 0f, 0f, paint)
                        val drawable = BitmapDrawable(context.resources, resource)
                        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                        image.setImageBitmap(resource)
                    }
                })
                // The icon becomes visible as soon as the load is requested, before the bitmap
                // arrives.
                image.visibility = VISIBLE
            }
            // web or browser or tel or mail
            if (href.startsWith("http:") || href.startsWith("https:") || href.startsWith("native:/action/browser") || href.startsWith(
                    "tel:"
                ) || href.startsWith("mailto:")
            ) {
                item.toString()
                if (href.isNotEmpty()) {
                    imageClick = ShopDetailClickListener(
                        this,
                        item
                    )
                }
            }
            // route
            if (href.startsWith("route:")) {
                imageClick = routeButtonClickListener
            }
        }
        // A row with no matching link gets no click listener at all.
        if (imageClick != null) {
            view.setOnClickListener(imageClick)
        }
    }

    // render ===================================================================================

    fun setData(detailData: YLShopDetailData, isDetailData: Boolean = false) {
        "[setData][start] detailData=$detailData"

        // Used only for data that is not detail data. It registers a one-shot listener that
        // records the shop name's height the first time layout gives it a positive value, then
        // unregisters. That height is the baseline changeInfoContentAlphaRatio shrinks from.
        if (!isDetailData) {
            val shopNameTextView = binding.shopName
            shopNameTextView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    TAG.toString()
                    val layoutHeight = shopNameTextView.height
                    if (layoutHeight > 0) {
                        shopNameHeight = layoutHeight
                        shopNameTextView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                }
            })
        }
        // The switch is set directly from the data rather than through setFavorite, so the view
        // model's favorite state comes only from setCell here.
        viewModel.setCell(detailData, isDetailData)
        binding.favoriteImage.changeSwitchStatus(detailData.isFavorite)
    }

    fun resetScroll() {
        // Passing 0, the touch scroll type, stops a touch-driven nested scroll. The view then
        // scrolls back to the origin by the negative of its current offsets over 250 ms. For
        // example, a scrollY of 300 scrolls by -300.
        binding.scroll.stopNestedScroll(0)
        binding.scroll.smoothScrollBy(
            0 - binding.scroll.scrollX,
            0 - binding.scroll.scrollY,
            250
        )
    }

    // Forwards the route tap to the callback together with the current analytics screen
    override fun clickRouteButton(latLng: LatLng) {
        "[clickRouteButton][start] latLng=$latLng"
        // When the view model has no analytics screen, the route tap is dropped without reaching
        // the host.
        viewModel.analyticsScreen?.let {
            this.callBack?.onRouteButtonClick(latLng, it)
        }
    }

    /**
     * Pager adapter over the shop's image links. Each page is inflated from
     * cell_shop_detail_image, and its ImageView is filled by a Glide load of the link's href.
     */
    class MyAdapter(val context: Context, val callBack: CallBack) :
        PagerAdapter() {

        /**
         * Replaced wholesale by renderImageList, and getCount reads its size, so a refresh must
         * follow every replacement.
         */
        var images: List<YLLink> = ArrayList()
        private var inflater: LayoutInflater

        init {
            val service = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
            inflater = service as LayoutInflater
        }

        /**
         * instantiateItem returns the page view itself as the key, so this is an identity check.
         * The cast assumes the page root is a FrameLayout, and any other root would throw
         * ClassCastException here and in destroyItem.
         */
        override fun isViewFromObject(view: View, o: Any): Boolean {
            "[isViewFromObject] view=$view object=$o"
            return view === o as FrameLayout
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            "[instantiateItem][start] container=$container position=$position"
            // Inflated detached because the PagerAdapter contract requires instantiateItem to add
            // the page to the container itself, which happens just before the view is returned.
            val view = inflater.inflate(R.layout.cell_shop_detail_image, container, false)
            val imageView: ImageView = view.findViewById(R.id.image)
            val finalImageView = imageView
            val glide = YLGlideSupport.with(context)
            // The position is always below getCount, so this indexes the current list. A load that
            // finishes after the page is destroyed still sets its bitmap on the detached
            // ImageView.
            glide.load(images[position]._href, object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap?>?
                ) {
                    finalImageView.setImageBitmap(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
            // The position is fixed when the page is created. It stays correct because a data
            // change recreates every page.
            imageView.setOnClickListener(
                HistoryItemClickListener(
                    this,
                    position
                )
            )
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            "[destroyItem][start] container=$container position=$position object=$obj"
            container.removeView(obj as FrameLayout)
        }

        override fun getItemPosition(obj: Any): Int {
            "[getItemPosition] object=$obj"
            // POSITION_NONE marks every page as stale, so any refresh rebuilds all pages instead
            // of reusing old ones.
            return POSITION_NONE
        }

        override fun getCount(): Int {
            return images.size
        }

        interface CallBack {
            fun onImageTap(position: Int)
        }
    }

    /**
     * ViewHolder that displays a bio entry inside the shop detail card.
     */
    class ShopBioViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Taken from the row view, so the resources and density used below belong to the screen
         * the row is shown on.
         */
        private val context: Context = itemView.context
        @Suppress("PropertyName")
        private val DENSITY = YLApplication.getDensity(context)
        /**
         * May be null. All of bindElse's work runs inside binding?.also, so with a null binding
         * the row is left untouched.
         */
        private val binding: CellShopBioBinding? = DataBindingUtil.bind(itemView)


        init {

            // offset the additional padding on both sides of the image
            if (binding?.imageFraction != null) {
                // Negative padding of the app's extra side padding lets the image extend past the
                // padding on both sides.
                val padding = -1 * YLApplication.getAdditionalPadding(context)

                binding.imageFraction.setPadding(padding, 0, padding, 0)
            }
        }

        /**
         * Sets value to each UIComponent.
         *
         * @param entry Entry object
         */
        fun bindElse(entry: YLBioJSON.Entry) {
            // Applies the entry's category appearance in a fixed order. First spacing and border,
            // then title, date and summary. Then background colour and image layout, then the
            // right-hand button. Finally the row is hidden when nothing is visible, and the text
            // gets its side padding.
            val parent = itemView
            // Get Category setting
            val appearance = entry.getCategoryAppearance(context)

            binding?.also { cellBinding ->

                // margin settings
                if (appearance.margin.isNotEmpty()) {
                    // The appearance's margin is applied as the row view's padding, in left, top,
                    // right, bottom order. A non-empty array must hold at least four values, or
                    // the indexing throws. The padding and border arrays below follow the same
                    // rule.
                    parent.setPadding(
                        appearance.margin[0],
                        appearance.margin[1],
                        appearance.margin[2],
                        appearance.margin[3]
                    )
                }
                // inner padding settings
                if (appearance.padding.isNotEmpty()) {
                    cellBinding.innerView.setPadding(
                        appearance.padding[0],
                        appearance.padding[1],
                        appearance.padding[2],
                        appearance.padding[3]
                    )
                }
                // border settings
                if (appearance.border_width.isNotEmpty()) {
                    // Draws the four border widths, in the same order, in the category's border
                    // colour.
                    cellBinding.borderLayout.setBorder(
                        appearance.border_width[0],
                        appearance.border_width[1],
                        appearance.border_width[2],
                        appearance.border_width[3],
                        appearance.border_color
                    )
                }
                // title color, font-size
                val title = cellBinding.title
                if (entry.title.isNotEmpty()) {
                    title.apply {
                        text = (entry.title)
                        visibility = (VISIBLE)
                        setTextColor(appearance.text_color)
                        textSize = appearance.text_font_size.toFloat()
                        gravity = appearance.text_gravity
                    }
                } else {
                    title.visibility = GONE
                }

                // published
                val published = cellBinding.publish
                // The date is parsed with SimpleDateFormat in the default locale, expecting a
                // numeric offset at the end, and shown as "yyyy/MM/dd kk:mm". A string that does
                // not parse hides the date instead of failing the row.
                if (entry.published != null) {
                    try {
                        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                        val date = format.parse((entry.published))
                        published.apply {
                            text = DateFormat.format("yyyy/MM/dd kk:mm", date) as String
                            visibility = VISIBLE
                            setTextColor(appearance.accessorytext_color)
                            textSize = appearance.accessorytext_font_size.toFloat()
                            gravity = appearance.accessoryext_gravity
                        }
                    } catch (e: ParseException) {
                        published.visibility = GONE
                    }
                } else {
                    published.visibility = GONE
                }
                // detailtext color, summary
                if (entry.summary.isNotEmpty()) {
                    cellBinding.apply {
                        summary.apply {
                            text = (entry.summary)
                            visibility = VISIBLE
                            setTextColor(appearance.detailtext_color)
                            textSize = (appearance.detailtext_font_size).toFloat()
                            gravity = (appearance.detailtext_gravity)
                        }
                    }
                } else {
                    cellBinding.summary.visibility = GONE
                }

                // If only the title is shown, stretch the text area vertically.
                if (cellBinding.title.visibility == VISIBLE && cellBinding.publish.visibility == GONE && cellBinding.summary.visibility == GONE) {
                    val params =
                        cellBinding.textComponent.layoutParams as LinearLayout.LayoutParams
                    params.height = (ViewGroup.LayoutParams.MATCH_PARENT)
                }
                // background image
                val fraction: Float = appearance.primary_column_width_fraction
                val image: String = entry.getContentImageUrl()

                // Disappear UIComponent
                cellBinding.imageFraction.visibility = (GONE)
                cellBinding.imageComponent.visibility = (GONE)
                // background color
                cellBinding.borderLayout.background = ColorDrawable(appearance.background_color)
                // background image
                if (image.isNotEmpty()) {
                    // A fraction strictly between 0 and 1 places text and image side by side. With
                    // width 0, the weights split the row: fraction 0.6 gives the text 60% and the
                    // image 40%. A fraction of exactly 0 or 1 falls through to the branches below.
                    if (0 < fraction && fraction < 1) {
                        run {
                            // if image exists in an entry, photo setting
                            val imageSize = entry.getContentImageSize(context)

                            // If image size is not null, create "empty" bitmap which has the same size, and use it as placeholder image at first time.
                            if (imageSize != null) {
                                cellBinding.imageFraction.setImageBitmap(
                                    Bitmap.createBitmap(
                                        imageSize.width,
                                        imageSize.height,
                                        Bitmap.Config.ALPHA_8
                                    )
                                )
                            }
                            YLGlideSupport.with(context)
                                .load(image, cellBinding.imageFraction, imageSize)
                            // area size setting
                            var params: LinearLayout.LayoutParams =
                                cellBinding.imageComponent.layoutParams as LinearLayout.LayoutParams
                            params.weight =
                                1 - fraction
                            params.width = 0
                            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            cellBinding.imageComponent.layoutParams = params
                            params =
                                cellBinding.textComponent.layoutParams as LinearLayout.LayoutParams
                            params.weight = fraction
                            params.width = 0
                            params.height =
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            cellBinding.textComponent.layoutParams = params
                            cellBinding.innerView.invalidate()
                            // If the summary is empty, insert whitespace.
                            if (entry.summary.isEmpty()) {
                                cellBinding.summary.apply {
                                    text = (" ")
                                    visibility = (VISIBLE)
                                }
                            }
                            cellBinding.imageFraction.visibility = (VISIBLE)
                            cellBinding.imageComponent.visibility = (VISIBLE)
                        }
                    } else if (!entry.hasText() && !entry.isSearchBar) {
                        // if image exists in an entry, photo setting
                        val imageSize: YLImageUtil.Size? = entry.getContentImageSize(context)

                        if (imageSize != null) {
                            cellBinding.imageFraction.setImageBitmap(
                                Bitmap.createBitmap(
                                    imageSize.width,
                                    imageSize.height,
                                    Bitmap.Config.ALPHA_8
                                )
                            )
                        }

                        YLGlideSupport.with(
                            context
                        ).load(image, cellBinding.imageFraction, imageSize)

                        // area size setting
                        val params: LinearLayout.LayoutParams =
                            cellBinding.imageComponent.layoutParams as LinearLayout.LayoutParams
                        params.weight = 1f
                        params.width = 0
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        cellBinding.imageComponent.layoutParams = params
                        cellBinding.imageFraction.visibility = VISIBLE
                        cellBinding.imageComponent.visibility = VISIBLE

                    } else if (appearance.background_repeat != 0) {
                        cellBinding.borderLayout.setRepeatBackground(image, true)
                    } else {
                        cellBinding.borderLayout.setRepeatBackground(image, false)
                        // Adjust the top padding of inner view.
                        val density = YLApplication.getDensity(context)
                        // The top padding is scaled by widthRatio over density. It is only
                        // adjusted when the padding array is set.
                        val ratio = YLIOSCompatibility.widthRatio(context) / density
                        // For example, a widthRatio of 1.5 on a density-3 screen gives a ratio of
                        // 0.5, so a top padding of 40 becomes 20. The left, right and bottom
                        // values are kept as they are.
                        if (appearance.padding.isNotEmpty()) {
                            val height: Int = ((appearance.padding[1] * ratio).toInt())
                            cellBinding.innerView.setPadding(
                                appearance.padding[0],
                                height, appearance.padding[2], appearance.padding[3]
                            )
                        }
                    }
                }

                // right button link settings
                val link = entry.findImageLink()
                val url = link?._href
                if ((url != null) && url.isNotEmpty()) {
                    cellBinding.imageButton.visibility = VISIBLE
                    cellBinding.imageButtonContainer.visibility = VISIBLE

                    TAG.toString()
                    "link = $url"
                    val size = YLImageUtil.parseImageUrlToSize(context, url)
                    if (size != null) {
                        cellBinding.imageButton.setImageBitmap(
                            Bitmap.createBitmap(
                                size.width,
                                size.height,
                                Bitmap.Config.ALPHA_8
                            )
                        )
                    }

                    cellBinding.imageButton.setColorFilter(
                        appearance.accessorytext_color,
                        PorterDuff.Mode.SRC_ATOP
                    )
                    val params: ViewGroup.LayoutParams =
                        cellBinding.imageButton.layoutParams
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT

                    // Loaded without transformation. When the bitmap arrives, the container width
                    // becomes bitmap width × DENSITY × widthRatio: a 24px-wide image at density 2
                    // with ratio 1 gives 48px. The button then fills the container. Returning
                    // false from both methods lets Glide go on to update the target as usual.
                    YLGlideSupport.with(context).loadWithDontTransform(
                        url,
                        cellBinding.imageButton,
                        object : RequestListener<Bitmap> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any,
                                target: Target<Bitmap>,
                                isFirstResource: Boolean
                            ): Boolean {
                                return false
                            }

                            override fun onResourceReady(
                                resource: Bitmap,
                                model: Any,
                                target: Target<Bitmap>,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                val ratio = YLIOSCompatibility.widthRatio(context)
                                val params: ViewGroup.LayoutParams =
                                    cellBinding.imageButtonContainer.layoutParams
                                params.width =
                                    ((resource.width * DENSITY) * ratio).toInt()
                                val buttonParams: ViewGroup.LayoutParams = cellBinding.imageButton.layoutParams
                                buttonParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                                buttonParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                                return false
                            }
                        })

                } else {
                    // With no link, the button is hidden with its tint cleared and its size set to
                    // 0 × 0, so a row that showed a button before shows none now.
                    cellBinding.imageButton.clearColorFilter()
                    cellBinding.imageButton.visibility = GONE
                    cellBinding.imageButtonContainer.visibility = GONE

                    val params: ViewGroup.LayoutParams =
                        cellBinding.imageButton.layoutParams
                    params.width = 0
                    params.height = 0
                }

                // If all components are "gone", also gone this item cell.
                if ((cellBinding.title.visibility == GONE) && (cellBinding.summary.visibility == GONE) && (cellBinding.imageButton.visibility == GONE) && (cellBinding.imageComponent.visibility == GONE)) {
                    parent.setPadding(0, 0, 0, 0)
                    parent.visibility = GONE
                    cellBinding.borderLayout.visibility = GONE
                } else {
                    parent.visibility = VISIBLE
                }

                // left padding of the text area while the image is shown
                val padding = if (cellBinding.imageComponent.visibility == VISIBLE) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    10.0f,
                    context.resources.displayMetrics
                ) else 0.0f
                cellBinding.textComponent.setPadding(padding.toInt(), 0, 0, 0)
            }
        }
    }
}
