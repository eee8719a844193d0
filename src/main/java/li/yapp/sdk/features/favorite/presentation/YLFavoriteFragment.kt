/*
 * Shows the user's favorites in a RecyclerView, either as a two-column staggered grid or as a
 * horizontal pager that snaps to one card at a time and has a toolbar for the current card. Data
 * comes either as a JSON string in the fragment arguments, in which case the next onResume skips
 * reloading, or from reloadData, which binds the request observable to the tab link. MyAdapter
 * wraps each feed entry in a MyItem and creates a Default holder for every view type. Default
 * styles the card, text and image from the entry's parsed category, and in pager mode it picks a
 * text layout once the image size is known. The pager reports its visible position to its target
 * grid fragment; on pause the grid saves its visible range, and the two values decide whether the
 * grid postpones its enter transition or scrolls instead, while a shared size cache keyed by image
 * URL can be seeded from the arguments and fills as images load.
 */
package li.yapp.sdk.features.favorite.presentation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.util.Pair
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.reflect.TypeToken
import com.joooonho.SelectableRoundedImageView

import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.flow.collect

import kotlinx.coroutines.launch
import li.yapp.sdk.R
import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.event.EventSingleton
import li.yapp.sdk.features.favorite.data.YLFavorite
import li.yapp.sdk.features.favorite.data.api.YLFavoriteJSON
import li.yapp.sdk.fragment.YLBaseFragment
import li.yapp.sdk.rx.request.RequestObservable2
import li.yapp.sdk.support.YLGlideSupport
import li.yapp.sdk.util.YLAPIUtil
import li.yapp.sdk.util.YLGsonUtil
import li.yapp.sdk.util.YLIOSCompatibility
import li.yapp.sdk.util.YLImageUtil
import li.yapp.sdk.util.YLWindowUtil
import li.yapp.sdk.view.YLCustomView
import li.yapp.sdk.view.YLLinearLayoutWithMaxHeight

import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.joda.time.base.BaseDateTime

import app.favorite.FavoriteItemClickListener
import app.favorite.FavoriteLoadConsumer
import app.favorite.FavoriteToggleListener
import li.yapp.sdk.core.presentation.extension.ClickDispatcher

class YLFavoriteFragment : YLBaseFragment() {

    // ---------------------------------------------------------
    companion object {
        /**
         * Argument keys for the initial item index and the layout mode, read in onCreateView and
         * again by each view holder.
         */
        const val BUNDLE_KEY_LAYOUT_MANAGER_START_INDEX = "BUNDLE_KEY_LAYOUT_MANAGER_START_INDEX"
        const val BUNDLE_KEY_LAYOUT_MANAGER = "BUNDLE_KEY_LAYOUT_MANAGER"

        /**
         * Argument keys for a serialized YLFavoriteJSON that pre-fills the list, and for a
         * serialized size cache that seeds sizeCache.
         */
        @JvmField val BUNDLE_KEY_TRANSITION_JSON = "BUNDLE_KEY_TRANSITION_JSON"
        @JvmField val BUNDLE_KEY_IMAGE_SIZE_CACHE = "BUNDLE_KEY_IMAGE_SIZE_CACHE"

        /**
         * Values for BUNDLE_KEY_LAYOUT_MANAGER; onCreateView treats any value other than the
         * horizontal one as the staggered grid.
         */
        @JvmField val BUNDLE_VALUE_LAYOUT_MANAGER_STAGGERED_GRID = 0
        @JvmField val BUNDLE_VALUE_LAYOUT_MANAGER_HORIZONTAL = 1

        /**
         * Merges the per-column positions into one range: the smallest first completely visible
         * position and the largest last completely visible position across all spans. For example,
         * with two columns reporting firsts [3, 4] and lasts [7, 8], the result is (3, 8).
         */
        fun getFirstAndLastPositionFromStaggeredGridLayoutManager(layoutManager: StaggeredGridLayoutManager?): Pair<Int, Int> {
            var firstIndex = Int.MAX_VALUE
            var lastIndex = -1

            if (layoutManager != null) {
                // 各カラムで現在表示されているものにおいて最大の lastIndex, 最小の firstIndex を取得
                val spanCount = layoutManager.spanCount
                // Passing null makes the layout manager allocate an array of spanCount entries,
                // and the same array is then handed back below to be filled with the last
                // positions.
                val positionArray = layoutManager.findFirstCompletelyVisibleItemPositions(null)
                for (i in 0..spanCount - 1) if (firstIndex > positionArray[i]) firstIndex = positionArray[i]

                layoutManager.findLastCompletelyVisibleItemPositions(positionArray)
                for (i in 0..spanCount - 1) if (lastIndex < positionArray[i]) lastIndex = positionArray[i]
            }

            // This also covers a null layout manager, since Int.MAX_VALUE is greater than -1, so
            // that case returns (0, 0) as well.
            if (firstIndex > lastIndex) {
                // firstIndex が lastIndex を超える場合は (0, 0) を返す
                firstIndex = 0
                lastIndex = 0
            }

            return Pair(firstIndex, lastIndex)
        }
    }

    // ---------------------------------------------------------
    var TYPE_LAYOUT_MANAGER: Int = BUNDLE_VALUE_LAYOUT_MANAGER_STAGGERED_GRID
    /**
     * Index of the card last shown in the pager, pushed in through setTransitionPosition; -1 means
     * none was received. Only the grid branch of onCreateView reads it.
     */
    private var transitionPosition: Int = -1
    /**
     * Completely visible range saved by onPause in grid mode, and compared with transitionPosition
     * when the view is recreated.
     */
    var firstAndLastPosition: Pair<Int, Int> = Pair(0, 0)
    /**
     * Set when the list was filled from the transition JSON, so that the first onResume does not
     * refetch; onResume clears it after one use.
     */
    var skipReload: Boolean = false
    private lateinit var rootView: View

    lateinit var recyclerView: RecyclerView
    private lateinit var favoriteToolbar: LinearLayout
    private var layoutManager: RecyclerView.LayoutManager? = null

    lateinit var emptyMessageCardView: CardView
    lateinit var emptyMessageTextView: TextView

    var adapter: MyAdapter? = null
    /**
     * In pager mode this is the card to scroll to and build the toolbar for; onPause overwrites it
     * with the first completely visible position.
     */
    var startIndex: Int = 0
    /**
     * Image sizes keyed by content image URL. Holders write to it when a bitmap loads and read
     * from it when the entry carries no size of its own.
     */
    var sizeCache: ConcurrentHashMap<String, YLImageUtil.Size> = ConcurrentHashMap()

    /**
     * Request bound in reloadData and handed to the base class through setRequestObservable.
     */
    var obs: RequestObservable2<YLFavoriteJSON?> = RequestObservable2(YLFavoriteJSON::class.java)

    // -------------------------------------------------------
    // Utility
    // -------------------------------------------------------
    fun setLikeIcon(img:ImageView, isFaved:Boolean) {
        // Chooses one of two relative icon paths by isFaved, makes it absolute with YLAPIUtil and
        // loads it center-inside into img.
        val src = when (isFaved) {
            true -> YLAPIUtil.getAbsoluteUrl(requireContext(), "static/2x/icon/ico_like-selected.png")
            false -> YLAPIUtil.getAbsoluteUrl(requireContext(), "static/2x/icon/ico_like.png")
        }
        YLGlideSupport.with(this).centerInside(src, img)
    }

    /**
     * Rebuilds the toolbar from the toolbar metadata of the item at the given position. A negative
     * position is treated as 0, for example -1 becomes 0, and a position past the end of the list
     * leaves the toolbar empty.
     */
    fun showToolbar(position: Int) {
        // 現在のfragment にbar をセット
        val positionNew = if (position < 0) 0 else position
        val li = LayoutInflater.from(context)

        // Cleared first because this runs on every pager scroll callback, and old cells would
        // otherwise pile up.
        favoriteToolbar.removeAllViews()
        if (adapter!!.items.size > positionNew) {
            val item = adapter!!.items.get(positionNew)
            for (meta in item.entry.toolbar) {

                /* 1. img, like をとっておく必要あり
                 *    - リンクが指定されている場合
                 *      1. お気に入りアイコン
                 *      2. それ以外 -> ClickDispatcher
                 *
                 */

                var view : View = li.inflate(R.layout.cell_favorite_toolbar, favoriteToolbar, false)
                val icon: ImageView = view.findViewById(R.id.image_view)
                // The cell is added before the source check, so an entry without an image still
                // takes a slot, showing an empty icon with no click handler.
                favoriteToolbar.addView(view)

                // Entries without a content source skip all link handling.
                if (meta.content._src.isNullOrEmpty())
                    continue;

                var isFavButton = false
                var linkUrl: String? = ""
                var entryId = ""
                // Takes the first href that starts with the favorite action. If none does, linkUrl
                // ends up holding the last href scanned, but it is then not used.
                if (meta.link.size > 0) {
                    for ( l in meta.link ) {
                        linkUrl = l._href
                        if (! linkUrl.isNullOrEmpty()) {
                            if (linkUrl.startsWith("native:/action/favorite")) {
                                isFavButton = true
                                break
                            }
                        }
                    }

                    if ( isFavButton ) {
                        // The favorite link must carry an id query parameter, or the non-null
                        // assertion throws; for example, "native:/action/favorite?id=42" gives
                        // entryId "42".
                        entryId = Uri.parse(linkUrl).getQueryParameter("id")!!
                        val fav = YLFavorite.getInstance(requireContext(), entryId)

                        // The icon starts from the stored favorite state of this entry, and the
                        // toggle listener receives the same icon view so that it can update it.
                        setLikeIcon(icon, fav.has())
                        view.setOnClickListener(
                                FavoriteToggleListener(
                                        this, entryId, icon, this, linkUrl
                                )
                        )

                    }
                }

                // Reached when there are no links or none of them is a favorite action; the
                // entry's own image is shown and the click goes to ClickDispatcher with the whole
                // metadata.
                if (!isFavButton) {
                    YLGlideSupport.with(this).centerInside(meta.content._src, icon)
                    view.setOnClickListener(ClickDispatcher(meta, this))
                }
            }
        }
    }


    // -----------------------------------------------------------
    //
    // -----------------------------------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // お気に入りが変化したときのイベントを購読する
        lifecycleScope.launch {
            // Collected in lifecycleScope, so the subscription runs until the fragment is
            // destroyed. Only the grid refetches on a change, and the pager keeps the data it was
            // created with.
            EventSingleton.savedFavorites.events.collect {
                if (TYPE_LAYOUT_MANAGER == BUNDLE_VALUE_LAYOUT_MANAGER_STAGGERED_GRID) {
                    reloadData()
                }
            }
        }
    }

    /**
     * The order matters here: the adapter, the views and the layout mode have to be set before the
     * transition JSON block, because that block calls showToolbar and scrolls the list.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_favorite, container, false)
        YLCustomView.customFragmentView(this, rootView)

        // The adapter is kept across view recreation, so items loaded earlier are still there when
        // the grid comes back from the back stack.
        if (adapter == null) {
            adapter = MyAdapter(this)
        }
        recyclerView = rootView.findViewById(R.id.recyclerView)
        recyclerView.setVerticalScrollBarEnabled(false)
        recyclerView.setHorizontalScrollBarEnabled(false)
        recyclerView.setAdapter(adapter)
        recyclerView.setHasFixedSize(true)

        favoriteToolbar = rootView.findViewById(R.id.favorite_toolbar)
        emptyMessageCardView = rootView.findViewById(R.id.emptyMessageCardView)
        emptyMessageTextView = rootView.findViewById(R.id.emptyMessageTextView)

        // load arguments
        val bundle = arguments ?: Bundle()

        startIndex = bundle.getInt(BUNDLE_KEY_LAYOUT_MANAGER_START_INDEX, 0)
        TYPE_LAYOUT_MANAGER = bundle.getInt(BUNDLE_KEY_LAYOUT_MANAGER, BUNDLE_VALUE_LAYOUT_MANAGER_STAGGERED_GRID)

        if (TYPE_LAYOUT_MANAGER == BUNDLE_VALUE_LAYOUT_MANAGER_HORIZONTAL) {
            // PagerSnapHelper snaps scrolling to one card per swipe.
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            recyclerView.layoutManager = layoutManager

            val snapHelper = PagerSnapHelper()
            snapHelper.attachToRecyclerView(recyclerView)
        } else {
            // Two vertical columns.
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            recyclerView.layoutManager = layoutManager
        }

        // setup initial states
        if (TYPE_LAYOUT_MANAGER == BUNDLE_VALUE_LAYOUT_MANAGER_HORIZONTAL) {
            // Each scroll that leaves a card completely visible rebuilds the toolbar for that card
            // and pushes its index to the target fragment, if that fragment is a
            // YLFavoriteFragment. The grid uses that index the next time its view is created.
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val layoutManager = layoutManager
                    if (layoutManager != null && layoutManager is LinearLayoutManager) {
                        val firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
                        if (firstVisibleItemPosition != -1) {
                            showToolbar(firstVisibleItemPosition)
                            val targetFragment = targetFragment
                            if (targetFragment != null && targetFragment is YLFavoriteFragment) {
                                targetFragment.setTransitionPosition(firstVisibleItemPosition)
                            }
                        }
                    }
                }
            })

            // The enter transition waits for the first pre-draw, so the shared elements have been
            // laid out. The listener removes itself, so it runs only once.
            postponeEnterTransition()
            recyclerView.getViewTreeObserver().addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    recyclerView.getViewTreeObserver().removeOnPreDrawListener(this)
                    startPostponedEnterTransition()
                    return true
                }
            })
            favoriteToolbar.setVisibility(View.VISIBLE)
        } else {
            // The returning card lies inside the range that was visible when the grid paused, so
            // the grid only waits for layout. For example, with a saved range (3, 8) and
            // transitionPosition 5 this branch is taken; with 12, the next branch scrolls to 12
            // and does not postpone.
            if (adapter!!.items.size > 0 && 0 <= transitionPosition && transitionPosition >= firstAndLastPosition.first && firstAndLastPosition.second >= transitionPosition) {
                postponeEnterTransition()
                recyclerView.getViewTreeObserver().addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        recyclerView.getViewTreeObserver().removeOnPreDrawListener(this)
                        startPostponedEnterTransition()
                        (layoutManager as StaggeredGridLayoutManager).invalidateSpanAssignments()
                        return true
                    }
                })
            } else if (adapter!!.items.size > 0 && 0 <= transitionPosition) {
                startIndex = transitionPosition
                recyclerView.scrollToPosition(startIndex)
            } else {
                // There are no items yet, or no transition position, so the grid still postpones
                // until its first draw.
                postponeEnterTransition()
                recyclerView.getViewTreeObserver().addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        recyclerView.getViewTreeObserver().removeOnPreDrawListener(this)
                        startPostponedEnterTransition()
                        (layoutManager as StaggeredGridLayoutManager).invalidateSpanAssignments()
                        return true
                    }
                })
            }

            // hide toolbar
            favoriteToolbar.setVisibility(View.GONE)
        }

        // Pre-filled data: the items are set and displayed at once, and the RecyclerView gets half
        // the feed margin as padding. Each cell also pads margin/2, so a margin of 10 gives 5 + 5
        // = 10 pixels between cards and at the edges. With integer division, a margin of 9 gives
        // 4.
        val transitionJSON = bundle.getString(BUNDLE_KEY_TRANSITION_JSON, "")
        if (transitionJSON.isNotEmpty()) {
            val json = YLGsonUtil.gson().fromJson(transitionJSON, YLFavoriteJSON::class.java)
            adapter!!.setListItems(json)
            adapter!!.notifyDataSetChanged()

            val margin = json.feed.getParsedCategory(getContext()).margin
            recyclerView.setPadding(margin / 2, margin / 2, margin / 2, margin / 2)

            recyclerView.scrollToPosition(startIndex)
            showToolbar(startIndex)

            // The data is already on screen, so the following onResume must not start a network
            // load.
            skipReload = true
        }

        // load cache
        val sizeCacheStr = bundle.getString(BUNDLE_KEY_IMAGE_SIZE_CACHE, "")
        if (sizeCacheStr.isNotEmpty()) {
            // The cache is replaced only when parsing yields a map; otherwise the existing one
            // stays.
            val cache = YLGsonUtil.gson().fromJson<ConcurrentHashMap<String, YLImageUtil.Size>?>(sizeCacheStr, object : TypeToken<ConcurrentHashMap<String, YLImageUtil.Size>>() {}.type)
            if (cache != null) sizeCache = cache
        }

        return rootView
    }

    /**
     * Saves the position before pausing. In the pager this can be -1 (RecyclerView.NO_POSITION)
     * when no card is completely visible, and showToolbar treats that as 0.
     */
    override fun onPause() {
        // store current position
        if (TYPE_LAYOUT_MANAGER == BUNDLE_VALUE_LAYOUT_MANAGER_HORIZONTAL) {
            startIndex = (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        } else {
            // A null cast result is allowed here, and the helper then returns (0, 0).
            firstAndLastPosition = getFirstAndLastPositionFromStaggeredGridLayoutManager(layoutManager as StaggeredGridLayoutManager?)
        }

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // skip reloading data when layout data is cached
        if (skipReload) {
            skipReload = false
        } else {
            // Every resume reloads, except the single resume right after pre-filled data.
            reloadData()
        }
    }

    /**
     * Requires tabbarLink to be set, or the assertion throws. It binds obs to that href with two
     * FavoriteLoadConsumer instances, built with 0 and 1, and registers obs with the base class.
     */
    override fun reloadData() {
        obs.bind(
            tabbarLink!!._href,
            FavoriteLoadConsumer(this, 0),
            FavoriteLoadConsumer(this, 1)
        )
        setRequestObservable(obs)
    }

    fun setTransitionPosition(position: Int){
        transitionPosition = position
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // When the grid becomes visible, the spans are recomputed; the null check skips calls made
        // before onCreateView.
        if (isVisibleToUser && TYPE_LAYOUT_MANAGER == BUNDLE_VALUE_LAYOUT_MANAGER_STAGGERED_GRID && layoutManager != null) {
            (layoutManager as StaggeredGridLayoutManager).invalidateSpanAssignments()
        }
    }

    // ---------------------------------------------------------
    // Inner Class for RecyclerView
    // ---------------------------------------------------------
    class MyItem(var originalJson: YLFavoriteJSON, var entry: YLFavoriteJSON.Entry) {
        /**
         * The entry id serves as the shared element name on the image and, with the prefix
         * "item_", as the tag of the cell.
         */
        fun getTransitionName(): String {
            return entry.id
        }

    }

    /**
     * Reads the layout mode from the fragment arguments itself, not from the fragment's field. In
     * pager mode the cell root must be a LinearLayout, which is then centered and stretched to
     * full height. The context must not be null when the holder is created, or the assertion in
     * init throws.
     */
    abstract class MyViewHolder(var fragment: YLFavoriteFragment, itemView: View) : RecyclerView.ViewHolder(itemView) {
        var context: Context? = fragment.context
        var TYPE_LAYOUT_MANAGER: Int = 0
        var iosRatio = 0f

        abstract fun setItem(item: MyItem)

        init {
            // load arguments
            val bundle = fragment.arguments ?: Bundle()
            TYPE_LAYOUT_MANAGER = bundle.getInt(BUNDLE_KEY_LAYOUT_MANAGER, BUNDLE_VALUE_LAYOUT_MANAGER_STAGGERED_GRID)
            if (TYPE_LAYOUT_MANAGER == BUNDLE_VALUE_LAYOUT_MANAGER_HORIZONTAL) {
                val cardView = itemView as LinearLayout
                cardView.gravity = Gravity.CENTER
                cardView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            iosRatio = YLIOSCompatibility.widthRatio(context!!)
        }

        // ---------------------------------------------------------
        class Default(fragment: YLFavoriteFragment, itemView: View, animationStarted: DateTime) : MyViewHolder(fragment, itemView) {
            // ---------------------------------------------------------
            var cardView: CardView = itemView.findViewById(R.id.cardView)
            var imageView: SelectableRoundedImageView = itemView.findViewById(R.id.imageView)
            var absoluteTextComponent: YLLinearLayoutWithMaxHeight = itemView.findViewById(R.id.textComponent)
            var absoluteTextView: TextView = itemView.findViewById(R.id.textView)
            var absoluteDetailView: TextView = itemView.findViewById(R.id.detailView)
            var relativeTextComponent: YLLinearLayoutWithMaxHeight = itemView.findViewById(R.id.textComponent2)
            var relativeTextView: TextView = itemView.findViewById(R.id.textView2)
            var relativeDetailView: TextView = itemView.findViewById(R.id.detailView2)

            var margin: Int = 0
            var radius: Float = 0f
            var borderWidth: Int = 0
            var animationStarted: DateTime = animationStarted

            // ---------------------------------------------------------
            override fun setItem(item: MyItem) {
                // -----------------------------------------------------
                val category = item.entry.getParsedCategory(context)

                radius = category.corner_radius
                margin = item.originalJson.feed.getParsedCategory(context).margin
                borderWidth = category.border_width

                val background = GradientDrawable()
                background.setStroke(borderWidth, category.border_color)
                background.setCornerRadius(radius)
                // The category's alpha is ignored and replaced with a fixed one: 255 * 0.7 =
                // 178.5, which rounds to 179.
                val backgroundColor = Color.argb(
                    Math.round(255.0f * 0.7f),
                    Color.red(category.background_color),
                    Color.green(category.background_color),
                    Color.blue(category.background_color))
                background.setColor(backgroundColor)

                cardView.setRadius(radius)
                cardView.background = background
                cardView.setPreventCornerOverlap(false)

                val textComponentBackground = GradientDrawable()
                textComponentBackground.setColor(backgroundColor)
                // Pairs are top-left, top-right, bottom-right and bottom-left, so only the bottom
                // corners are rounded. One drawable is shared by both text components.
                textComponentBackground.cornerRadii = floatArrayOf(
                    0f, 0f,
                    0f, 0f,
                    radius, radius,
                    radius, radius)
                relativeTextComponent.background = textComponentBackground
                absoluteTextComponent.background = textComponentBackground

                // The text blocks are inset by the border width on the sides and bottom, so they
                // do not cover the card's stroke.
                setMargin(relativeTextComponent, borderWidth, 0, borderWidth, borderWidth)
                setMargin(absoluteTextComponent, borderWidth, 0, borderWidth, borderWidth)

                // cell height
                if (TYPE_LAYOUT_MANAGER == BUNDLE_VALUE_LAYOUT_MANAGER_HORIZONTAL) {
                    // In the pager, the text below the image may take at most a third of the
                    // content area, and the card is 83.7% of the display width. For example, a
                    // content area of 1500 gives a max height of 500, and a 1080-wide display
                    // gives a card width of 903.
                    val recyclerViewHeight = getContentsAreaHeight(context, margin)
                    val position = (recyclerViewHeight * 0.333333333333f).toInt()
                    absoluteTextComponent.maxHeight = position

                    cardView.getLayoutParams().width = (YLWindowUtil.getApplicationDisplayWidth(context!!) * 0.837f).toInt()
                }

                //
                if (TYPE_LAYOUT_MANAGER == BUNDLE_VALUE_LAYOUT_MANAGER_HORIZONTAL) {
                    // Fades the card in only when it is bound within 300 ms of animationStarted,
                    // so the cards bound right after a fresh list get the fade and later binds
                    // during scrolling do not.
                    val threshold: BaseDateTime = animationStarted.plusMillis(300)
                    val time = DateTimeUtils.getInstantMillis(DateTime())
                    if (threshold.millis > time) {
                        val alphaAnimation = AlphaAnimation(0.0f, 1.0f)
                        alphaAnimation.duration = 500
                        alphaAnimation.startTime = 0
                        alphaAnimation.interpolator = AccelerateDecelerateInterpolator()
                        cardView.startAnimation(alphaAnimation)
                    }
                }

                // set text layout
                absoluteTextComponent.visibility = View.VISIBLE
                relativeTextComponent.visibility = View.GONE

                // Title
                if (item.entry.title.isNotEmpty()) {
                    if (TYPE_LAYOUT_MANAGER == BUNDLE_VALUE_LAYOUT_MANAGER_HORIZONTAL) {
                        // After the first layout, a title longer than two lines is cut at the end
                        // of its second line, minus three characters, and gets "..." added; both
                        // text views get the cut text. For example, if line two ends at character
                        // 80, the first 77 characters are kept. The listener then removes itself.
                        absoluteTextView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                if (absoluteTextView.lineCount > 2) {
                                    val lineEnd = absoluteTextView.layout.getLineEnd(1)
                                    val text = absoluteTextView.text.subSequence(0, lineEnd - 3).toString() + "..."
                                    absoluteTextView.text = (text)
                                    relativeTextView.text = (text)
                                }
                                absoluteTextView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            }
                        })
                    }

                    absoluteTextView.visibility = (View.VISIBLE)
                    absoluteTextView.setText(item.entry.title)
                    absoluteTextView.setTextColor(category.title_color)
                    absoluteTextView.setTextSize(category.title_font_size)
                    // Padding values are used in the order left, top, right, bottom.
                    absoluteTextView.setPadding(category.padding[0], category.padding[1], category.padding[2], category.padding[3])

                    relativeTextView.visibility = (View.VISIBLE)
                    relativeTextView.setText(item.entry.title)
                    relativeTextView.setTextColor(category.title_color)
                    relativeTextView.setTextSize(category.title_font_size)
                    relativeTextView.setPadding(category.padding[0], category.padding[1], category.padding[2], category.padding[3])
                } else {
                    absoluteTextView.visibility = (View.GONE)
                    relativeTextView.visibility = (View.GONE)
                }

                // Summary
                if (TYPE_LAYOUT_MANAGER == BUNDLE_VALUE_LAYOUT_MANAGER_HORIZONTAL) {
                    if (item.entry.summary.isNotEmpty()) {
                        absoluteDetailView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                if (absoluteDetailView.lineCount > 2) {
                                    val lineEnd = absoluteDetailView.layout.getLineEnd(1)
                                    val text = absoluteDetailView.text.subSequence(0, lineEnd - 3).toString() + "..."
                                    absoluteDetailView.text = (text)
                                    relativeDetailView.text = (text)
                                }
                                absoluteDetailView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            }
                        })

                        absoluteDetailView.visibility = (View.VISIBLE)
                        absoluteDetailView.setText(item.entry.summary)
                        absoluteDetailView.setTextColor(category.detail_text_color)
                        absoluteDetailView.setTextSize(category.detail_text_font_size)
                        absoluteDetailView.setPadding(category.padding[0], 0, category.padding[2], category.padding[3])

                        relativeDetailView.visibility = (View.VISIBLE)
                        relativeDetailView.setText(item.entry.summary)
                        relativeDetailView.setTextColor(category.detail_text_color)
                        relativeDetailView.setTextSize(category.detail_text_font_size)
                        relativeDetailView.setPadding(category.padding[0], 0, category.padding[2], category.padding[3])
                    } else {
                        absoluteDetailView.visibility = (View.GONE)
                        relativeDetailView.visibility = (View.GONE)
                    }
                } else {
                    absoluteDetailView.visibility = (View.GONE)
                    relativeDetailView.visibility = (View.GONE)
                }

                // image
                if (item.entry.content != null && item.entry.content._src != null && !item.entry.content._src.isEmpty()) {
                    imageView.visibility = (View.VISIBLE)

                    // A size from the entry wins; the cache is only consulted when the entry gives
                    // none.
                    var size = item.entry.getContentImageSize(context)
                    if (size == null && fragment.sizeCache.containsKey(item.entry.contentImageUrl)) {
                        size = fragment.sizeCache[item.entry.contentImageUrl]
                    }
                    YLGlideSupport.with(fragment)
                            .fitCenter(item.entry.contentImageUrl, imageView, size, object : RequestListener<Bitmap> {
                                // Records the real bitmap size in the shared cache. The radius is
                                // converted from pixels by the screen density because the corner
                                // setter takes dp values. Returning false lets Glide still put the
                                // bitmap into the view.
                                override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                    fragment.sizeCache.put(item.entry.contentImageUrl, (YLImageUtil.Size(resource.getWidth(), resource.getHeight())))
                                    val r = radius / YLApplication.getDensity(fragment.getActivity())
                                    if (TYPE_LAYOUT_MANAGER == BUNDLE_VALUE_LAYOUT_MANAGER_HORIZONTAL) {
                                        // Displayed image height is the card width divided by the
                                        // bitmap width, times the bitmap height. For example, a
                                        // 900-wide card and a 600x800 bitmap give 1.5 * 800 =
                                        // 1200. With a content area of 1500, the threshold is
                                        // 1000, so the text is overlaid with a max height of 400
                                        // and all corners rounded.
                                        val imageHeight = getRatio(cardView, resource.width) * resource.height.toFloat()
                                        val threshold = getContentsAreaHeight(context, margin) *
                                                0.666666666667f

                                        // A short image keeps the text block below it, so only the
                                        // image's top corners are rounded and it has no bottom
                                        // margin.
                                        if (imageHeight < threshold) {
                                            absoluteTextComponent.setVisibility(View.VISIBLE)
                                            relativeTextComponent.setVisibility(View.GONE)

                                            imageView.setCornerRadiiDP(r, r, 0f, 0f)
                                            setMargin(imageView, borderWidth, borderWidth, borderWidth, 0)
                                        } else {
                                            absoluteTextComponent.setVisibility(View.GONE)
                                            relativeTextComponent.setVisibility(View.VISIBLE)

                                            relativeTextComponent.maxHeight = (imageHeight / 3.0).toInt()

                                            imageView.setCornerRadiiDP(r, r, r, r)
                                            setMargin(imageView, borderWidth, borderWidth, borderWidth, borderWidth)
                                        }
                                    } else {
                                        imageView.setCornerRadiiDP(r, r, 0f, 0f)
                                        setMargin(imageView, borderWidth, borderWidth, borderWidth, 0)
                                    }
                                    return false
                                }

                                // On failure nothing is changed, and the default text-below layout
                                // set earlier stays.
                                override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                                    return false
                                }
                            })

                    // Set only for cells that have an image, so cells without an image get neither
                    // the transition name nor the tag.
                    imageView.transitionName = item.getTransitionName()
                    itemView.tag = "item_" + item.getTransitionName()
                } else {
                    imageView.visibility = (View.GONE)
                }

                // cardView
                if (margin > 0) {
                    // Half the margin on every side; together with the RecyclerView padding, this
                    // gives even gaps of one margin.
                    itemView.setPadding(margin / 2, margin / 2, margin / 2, margin / 2)
                } else {
                    itemView.setPadding(0, 0, 0, 0)
                }
                // The two modes call FavoriteItemClickListener constructors with the arguments in
                // different orders; any other mode value clears the click listener.
                if (TYPE_LAYOUT_MANAGER == BUNDLE_VALUE_LAYOUT_MANAGER_STAGGERED_GRID) {
                    itemView.setOnClickListener(FavoriteItemClickListener(this, item))
                } else if (TYPE_LAYOUT_MANAGER == BUNDLE_VALUE_LAYOUT_MANAGER_HORIZONTAL) {
                    itemView.setOnClickListener(FavoriteItemClickListener(item, this))
                } else {
                    itemView.setOnClickListener(null)
                }

            }

            companion object {
                // 画面の表示領域からツールバーとマージンを除いた高さ
                private fun getContentsAreaHeight(context: Context?, margin: Int): Int {
                    return YLWindowUtil.getContentsAreaHeight(context!!) - context.resources.getDimension(R.dimen.favorite_toolbar_height).toInt() -
                            margin / 2 * 2
                }

                private fun getRatio(cardView: CardView, width: Int): Float {
                    // Uses the layout width set for pager cards earlier in setItem, so it is only
                    // called in pager mode.
                    return cardView.layoutParams.width.toFloat() / width
                }

                /**
                 * The view's layout params must be MarginLayoutParams, or the cast throws.
                 * Assigning them back requests a new layout.
                 */
                private fun setMargin(view: View, left: Int, top: Int, right: Int, bottom: Int) {
                    val params = view.layoutParams as ViewGroup.MarginLayoutParams
                    params.setMargins(left, top, right, bottom)
                    view.layoutParams = params
                }
            }

        }
    }

    /**
     * Holds the item list, which setListItems replaces as a whole. Callers must notify the adapter
     * themselves, as onCreateView does.
     */
    class MyAdapter(var fragment: YLFavoriteFragment) : RecyclerView.Adapter<MyViewHolder>() {
        var items: MutableList<MyItem> = ArrayList()
        var animationStarted: DateTime? = DateTime()

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * The view type comes from the entry, but onCreateViewHolder builds the same Default cell
         * for every type.
         */
        override fun getItemViewType(position: Int): Int {
            return items[position].entry.viewType
        }

        /**
         * Builds a new list instead of changing the old one, and resets animationStarted so cards
         * created for the new data fade in.
         */
        fun setListItems(json: YLFavoriteJSON) {
            items = ArrayList()
            for (entry in json.feed.entry) {
                items.add(MyItem(json, entry))
            }
            animationStarted = DateTime()
        }

        override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
            holder.setItem(items[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
            if (viewType == 0) {
                val view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_favorite_default, parent, false) as LinearLayout
                return MyViewHolder.Default(fragment, view, animationStarted!!)
            } else {
                val view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_favorite_default, parent, false) as LinearLayout
                return MyViewHolder.Default(fragment, view, animationStarted!!)
            }
        }
    }
}
