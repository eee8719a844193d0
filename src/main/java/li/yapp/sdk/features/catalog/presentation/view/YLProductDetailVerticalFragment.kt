/*
 * Shows a product's detail entries as full-screen image pages in a vertically scrolling ListView
 * that appears endless, and reports the page the user settles on to an optional delegate.
 * onCreateView parses the root entry from the arguments before onViewCreated calls reloadData,
 * which builds the request from that entry's first link. MyAdapter repeats its items three times.
 * When a user scroll comes to rest, the scroll listener snaps to the nearest page, jumps back into
 * the middle copy when needed, and calls reloadItemData to notify the delegate. The adapter, the
 * list view, currentPosition and the userScrolled flag are shared by these steps.
 */
package li.yapp.sdk.features.catalog.presentation.view

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AbsListView.OnScrollListener
import android.widget.ImageView
import android.widget.ListView
import android.widget.ProgressBar
import app.callbacks2.ActionConsumer
import app.callbacks2.DialogAndFavoriteConsumer
import io.reactivex.functions.Consumer
import app.dispatch3.InitialPageScroller
import li.yapp.sdk.R
import li.yapp.sdk.core.presentation.extension.ClickDispatcher
import li.yapp.sdk.core.presentation.view.YLGsonFeedAdapter
import li.yapp.sdk.features.catalog.data.api.YLProductDetailJSON
import li.yapp.sdk.fragment.YLBaseFragment
import li.yapp.sdk.model.gson.YLLink
import li.yapp.sdk.rx.request.RequestObservable
import li.yapp.sdk.support.YLGlideSupport
import li.yapp.sdk.util.YLGsonUtil
import li.yapp.sdk.view.YLCustomView

public class YLProductDetailVerticalFragment : YLBaseFragment() {

    companion object{
        public val TAG:String = "YLProductDetailVerticalFragment"

    }

    /**
     * Optional receiver of focus reports. While it is null, reloadItemData still runs but reports
     * nothing.
     */
    public var delegate:YLProductDetailItemDelegate? = null
    lateinit var listView: ListView
    lateinit var adapter: MyAdapter
    var rootEntry: YLProductDetailJSON.Entry? = null
    /**
     * Set only by a touch scroll and cleared after the idle handling, so an idle state reached
     * without a touch, such as after setSelection, does not snap or report again.
     */
    private var userScrolled:Boolean =false
    /**
     * Adapter position of the page last settled on by the user. reloadItemData reads it, and
     * getItem wraps it onto the real items.
     */
    var currentPosition:Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_product_detail_vertical, container, false)

        // Customize
        YLCustomView.customFragmentView(this, view)

        val progressBar = view.findViewById(R.id.view_progress_bar) as ProgressBar
        // The progress bar stays hidden, and the progress dialog hooks below are empty, so this
        // screen shows no loading indicator.
        progressBar.visibility = View.GONE

        listView = view.findViewById<ListView>(R.id.list)   as ListView
        listView.setOnScrollListener(object :OnScrollListener{
            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {

            }

            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                when(scrollState){
                    OnScrollListener.SCROLL_STATE_FLING -> {
                    }
                    OnScrollListener.SCROLL_STATE_TOUCH_SCROLL ->{
                        userScrolled =true
                    }
                    OnScrollListener.SCROLL_STATE_IDLE ->{
                        // Every cell is as tall as the list, so child 0 is the page partly
                        // scrolled off the top. abs(top) is how much of it is hidden and
                        // abs(bottom) is how much still shows. For a height of 1000 with top -600
                        // and bottom 400, 600 < 400 is false, so the next page is chosen.
                        if (userScrolled ) {
                           val relativeLayout = view.getChildAt(0) as ViewGroup
                            val top =Math.abs(relativeLayout.top)
                            val bottom =Math.abs(relativeLayout.bottom)
                            currentPosition = view.firstVisiblePosition + if(top < bottom) 0 else 1

                            // The adapter repeats the items three times; keep the selection in the middle copy
                            val length = adapter.count / 3
                            var position = currentPosition;
                            // Example with 4 entries: count is 12 and length is 4. Stopping at 9,
                            // outside the middle range 4..7, selects 4 + 9 % 4 = 5, which is the
                            // same entry one copy earlier. length is 0 only when the adapter has 0
                            // or 1 rows (0 / 3 and 1 / 3 are both 0), and then the position is
                            // left as is.
                            if (length != 0) {
                                position = length + (currentPosition % length)
                            }

                            if (currentPosition >= length && currentPosition < length * 2) {
                                listView.post(InitialPageScroller(view,this@YLProductDetailVerticalFragment))
                            } else {
                                listView.setSelection(position)
                                reloadItemData()
                            }

                            userScrolled =false
                        }

                    }
                }

            }
        })

        // The adapter must exist before the first scroll event, because the idle handler reads
        // adapter.count.
        adapter = MyAdapter(activity)
        listView.adapter = adapter

        val gson = YLGsonUtil.gson()
        // The root entry arrives as a JSON string under "root_entry". It is parsed here so that
        // reloadData, called later from onViewCreated, can read its link.
        val rootEntryJsonString = arguments?.getString("root_entry")
        rootEntry = gson.fromJson(rootEntryJsonString, YLProductDetailJSON.Entry::class.java)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        reloadData()
    }

    override fun reloadData() {
        // The URL is taken from the href of the root entry's first link. If the entry, the link
        // list, the first link or its href is null, url keeps its initial value.
        var url = ""
        if (rootEntry != null) {
            val link = rootEntry!!.link
            if (link != null) {
                val linkResource = link[0]
                if (linkResource != null) {
                    if (linkResource._href != null) {
                        url = linkResource._href!!
                    }
                }
            }
        }

        val requestObservable = RequestObservable(url, YLProductDetailJSON::class.java, DialogAndFavoriteConsumer(this, url), ActionConsumer(this) as Consumer<Throwable>)
        setRequestObservable(requestObservable)

    }

    /**
     * With items loaded, reports the entry at currentPosition together with the tripled adapter
     * count. With no items, it requests the data again instead.
     */
    public fun reloadItemData(){
        if (adapter.listItems.size != 0){
            val item = adapter.getItem(currentPosition)
            if (null != item){
                delegate?.productDetailItemDidFocus(item, adapter.count)
            }

        }else{
            reloadData()
        }
    }

    override fun hideProgressDialog() {
    }

    override fun showProgressDialog() {
    }

    /**
     * Makes a short list look endless by exposing three consecutive copies of the real items.
     * Positions are mapped back to real indices by modulo.
     */
    public inner class MyAdapter (activity: Activity?) : YLGsonFeedAdapter<YLProductDetailJSON.Entry>(activity){

        public override fun getItem(index: Int): YLProductDetailJSON.Entry? {
            // Wraps any of the three copies onto the same entry: with 4 entries, indices 1, 5 and
            // 9 all return entry 1.
            return super.getItem(index % listItems.size)
        }

        override fun getCount(): Int {
            val superCount:Int = super.getCount()
            // A single entry is shown once, with no copies, so it cannot be scrolled past. Any
            // other count is tripled, and 0 stays 0.
            return  when(superCount){
                1 -> 1
                else -> superCount * 3
            }
        }

        override fun getView(index: Int, cv: View?, parent: ViewGroup): View? {

            var convertView = cv

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.cell_product_detail, parent, false)

                // The list's current size is applied only when a cell is first inflated, so each
                // page fills the whole list. Recycled cells keep the size they were given then.
                val width = listView.width
                val height = listView.height

                convertView.layoutParams = AbsListView.LayoutParams(width, height)
            }

            val imageView = convertView!!.findViewById(R.id.image_view) as ImageView

            val item = getItem(index)

            var link: List<YLLink?>? = null


            link = item?.link

            var linkResource: YLLink? = null

                // Only the first link is used. Its href is loaded fit-center into the image, and a
                // null href leaves the image unloaded.
                linkResource = link?.get(0)


            val permaLink = linkResource?._href
            if (null != permaLink) {
                YLGlideSupport.with(activity!!).fitCenter(linkResource!!._href, imageView)
            }

            imageView.setOnClickListener(ClickDispatcher(item,this@YLProductDetailVerticalFragment))

            val views = arrayOf(convertView)
            YLCustomView.customCollectionView(this@YLProductDetailVerticalFragment.activity, views)

            return convertView
        }

    }

}
