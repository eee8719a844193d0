/*
 * Backs a list view with a replaceable list of feed entries. Callers assign listItems and then
 * call notifyDataSetChanged, as ProductFeedConsumer does.
 */
package li.yapp.sdk.core.presentation.view

import android.app.Activity
import android.view.LayoutInflater
import android.widget.BaseAdapter

/**
 * A list adapter over the entries of a feed parsed with Gson. Subclasses draw the rows in
 * getView; the rows are the entries of [listItems], in order.
 */
abstract class YLGsonFeedAdapter<T>(@JvmField protected val activity: Activity?) : BaseAdapter() {

    @JvmField
    protected val inflater: LayoutInflater = LayoutInflater.from(activity)

    var listItems: List<T> = ArrayList()

    override fun getCount(): Int = listItems.size

    /**
     * A position outside the list gives null instead of throwing.
     */
    override fun getItem(position: Int): T? = listItems.getOrNull(position)

    /**
     * Ids are simply positions, so the same entry can get a different id after the list is
     * replaced.
     */
    override fun getItemId(position: Int): Long = position.toLong()
}
