/*
 * Shows a product feed under a two-tab bar, placed as the list header, that switches one adapter
 * between a photo grid of three images per row and a plain list with icon and title. onCreateView
 * builds the tab bar and attaches the adapter, then resolves the navigation title. onViewCreated
 * starts the feed request through reloadData. selectTab is the single place that changes the mode:
 * it updates the button states and the adapter's selectedTabIndex, then reattaches the adapter so
 * every row is rebuilt. In grid mode each adapter row covers three feed entries, and in list mode
 * each row covers one.
 */
package li.yapp.sdk.features.catalog.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import app.click.SwitchClickListener
import app.ui.listeners.ClickHandler
import app.ui.listeners.ItemClickListener
import app.ui.listeners.ProductFeedConsumer
import li.yapp.sdk.R
import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.core.presentation.view.YLGsonFeedAdapter
import li.yapp.sdk.features.catalog.data.api.YLProductJSON
import li.yapp.sdk.fragment.YLBaseFragment
import li.yapp.sdk.rx.request.RequestObservable
import li.yapp.sdk.support.YLGlideSupport
import li.yapp.sdk.view.YLCustomView

open class YLProductFragment : YLBaseFragment() {
    /// Instance Variables
    override var navigationTitle: String? = null

    lateinit var listView: ListView
    lateinit var contentTablayout: LinearLayout
    /**
     * Padding in pixels around each grid row, read from a dimension resource in onCreateView.
     */
    var photoMargin = 0

    /**
     * Passed to the image loader for every grid cell to control square rendering. It is false
     * unless set by other code.
     */
    var squareImages = false
    lateinit var adapter: MyAdapter
    private var tabTitles: Array<String> = arrayOf()

    /// Class Variables

    companion object {
        // Tab index of the grid mode. selectTab applies it at startup, and MyAdapter compares
        // against it.
        const val defaultMode = 0
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_product, container, false)

        // Customize
        YLCustomView.customFragmentView(this, view)

        val res = requireActivity().resources
        photoMargin = res.getDimension(R.dimen.photo_collection_margin).toInt()
        adapter = MyAdapter(this)

        listView = view.findViewById<ListView>(R.id.list) as ListView
        listView.dividerHeight = 0

        contentTablayout = inflater.inflate(R.layout.content_tab_bar, listView, false) as LinearLayout
        tabTitles = arrayOf(getString(R.string.product_tab_0), getString(R.string.product_tab_1))
        val numberOfItem = tabTitles.size
        // Each tab gets an equal share of the display width. With a width of 1080 and two tabs,
        // each is 540.
        val width = Math.floor((YLApplication.getDisplayWidth(activity) / numberOfItem).toDouble()).toInt()

        val lf = LayoutInflater.from(
                activity)
        for (i in 0 until numberOfItem) {
            val tabView = lf.inflate(R.layout.content_tab_indicator, null) as LinearLayout
            tabView.layoutParams = LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT)
            contentTablayout.addView(tabView)

            val contentTabButton = tabView.findViewById(R.id.content_tab_button) as Button
            YLCustomView.customContentTab(activity, contentTabButton, width, i == numberOfItem - 1)
            // The tab index is stored as a decimal string, "0" or "1", in the button tag, and the
            // same SwitchClickListener is used for every tab.
            contentTabButton.tag = String.format("%d", i)
            contentTabButton.setOnClickListener(SwitchClickListener(this))
            contentTabButton.text = tabTitles[i]
        }

        // The tab bar is list position 0, so data rows start at position 1.
        listView.addHeaderView(contentTablayout)
        listView.dividerHeight = 0
        listView.adapter = adapter
        listView.onItemClickListener = ItemClickListener(this)
        // Selecting the tab here, before any data arrives, sets the adapter to grid mode and marks
        // the first button as selected.
        selectTab(defaultMode)


        /// Navigation title falls back to the arguments, then to the tab bar entry title
        navigationTitle = navigationTitle

        // Title resolution: keep a non-empty preset title. Otherwise read "NAVIGATION_TITLE" from
        // the arguments, defaulting to an empty string. If the result is empty, use the tab bar
        // entry's title when that entry exists. With no arguments the title becomes null and stays
        // null.
        val initialTitle = navigationTitle
        if (initialTitle == null || initialTitle.isEmpty()) {
            navigationTitle = arguments?.getString("NAVIGATION_TITLE", "")
        }

        val currentTitle = navigationTitle
        val resolvedTitle = if (currentTitle == null) {
            null
        } else if (currentTitle.isEmpty()) {
            if (tabbarEntry == null) null else tabbarEntry!!.title
        } else {
            navigationTitle
        }

        navigationTitle = resolvedTitle
        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        reloadData()
    }

    override fun reloadData() {
        val uriString = tabbarLink._href
        // Two ProductFeedConsumer handlers, built with 0 and 1, are passed to the request along
        // with the tab bar link href.
        val requestObservable = RequestObservable(uriString, YLProductJSON::class.java, ProductFeedConsumer(this, 0), ProductFeedConsumer(this, 1))
        setRequestObservable(requestObservable)
    }

    /// Class Functions
    fun selectTab(index: Int) {
        val contentTabBarChildCount = contentTablayout.childCount

        if (contentTabBarChildCount > 0) {
            for (i in 0 until contentTabBarChildCount) {
                val child = contentTablayout.getChildAt(i)
                val button = child.findViewById(R.id.content_tab_button) as Button
                // Exactly the button at the given index is selected. Any other index deselects
                // every button.
                button.isSelected = i == index
            }
        }

        adapter.selectedTabIndex = index
        // The adapter is reassigned so the list rebuilds every row in the new mode.
        // setSelection(1) then moves to the first data row, just below the header.
        listView.adapter = adapter
        listView.setSelection(1)
    }

    /// MyAdapter
    inner class MyAdapter
    (private val callbackFragment: YLBaseFragment) : YLGsonFeedAdapter<YLProductJSON.Entry>(callbackFragment.activity) {


        var selectedTabIndex = 0

        // Number of grid rows, which is the item count divided by three and rounded up. Seven
        // items give 7 % 3 = 1, so 2 + 1 = 3 rows, and nine items give exactly 3.
        val collectionRowCount: Int
            get() {
                val items = listItems.size
                return if (items % 3 == 0) items / 3 else Math.floor((items / 3).toDouble()).toInt() + 1
            }

        override fun getCount(): Int {
            val items = listItems.size
            // Grid mode has one row per three entries, while list mode has one row per entry. Any
            // other index also falls back to the item count.
            return if (selectedTabIndex == defaultMode) collectionRowCount else items
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
            var convertView = convertView
            val activity = this@YLProductFragment.activity

            // Collection Mode
            if (selectedTabIndex == defaultMode) {
                val isNewCell = convertView == null
                // Row padding is fixed when a cell is inflated, and it uses the row's position at
                // that moment.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.cell_photo_collection, parent, false)
                    convertView.setPadding(photoMargin, photoMargin, photoMargin,
                            if (collectionRowCount == position) photoMargin else 0)
                }

                val imageViewArray = arrayOf(
                        convertView!!.findViewById(R.id.photo_0) as ImageView,
                        convertView.findViewById(R.id.photo_1) as ImageView,
                        convertView.findViewById(R.id.photo_2) as ImageView)
                // Newly inflated cells are styled once
                if (isNewCell) {
                    YLCustomView.customCollectionView(activity, imageViewArray)
                }

                for (i in imageViewArray.indices) {
                    val imageView = imageViewArray[i] ?: continue
                    // Each slot is cleared and hidden before binding, so a recycled row never
                    // shows an image from its previous position. Slots whose getItem result is
                    // null stay hidden.
                    imageView.setImageDrawable(null)
                    imageView.visibility = View.INVISIBLE

                    // Row position 2 covers entry indices 6, 7 and 8, in slot order.
                    val index = position * 3 + i
                    val entry = getItem(index) ?: continue
                    imageView.visibility = View.VISIBLE
                    if (activity != null) {
                        YLGlideSupport.with(activity).loadChoosedRectangleSquare(entry.content._src, imageView, entry.getContentImageSize(activity), true, squareImages)
                    }
                    // The click handler is rebuilt for each bind, so it always refers to the entry
                    // currently shown in that slot.
                    imageView.setOnClickListener(ClickHandler(this@MyAdapter, entry, this@YLProductFragment))
                }
            }
            // List Mode
            else if (selectedTabIndex == 1) {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.cell_product_list, parent, false)
                }

                val iconImageView = convertView!!.findViewById(R.id.icon) as ImageView
                val textView = convertView.findViewById(R.id.text) as TextView

                val entry = getItem(position)
                // The icon is cleared first so a recycled row does not keep the previous entry's
                // image when the new entry has no source.
                iconImageView.setImageDrawable(null)
                if (activity != null) {
                    if (entry?.content?._src != null) {
                        YLGlideSupport.with(activity).fitCenter(entry.content._src, iconImageView)
                    }
                }

                textView.text = entry?.title

                // List cells are styled on every bind, while grid cells are styled only when
                // inflated.
                YLCustomView.customListViewCell(activity, convertView)
                YLCustomView.customListViewCellText(activity, textView)
            }

            return convertView
        }
    }
}
