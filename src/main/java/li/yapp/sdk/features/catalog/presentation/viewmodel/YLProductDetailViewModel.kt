/*
 * Drives a product detail screen by holding the focused entry and its share link and handing each
 * user action to a Callback supplied by the host. reloadData builds the list of entries for the
 * pager: either a single page converted from a tab bar entry, or a JSON list passed in the
 * arguments. Item events arrive through the delegate overrides. A focus event must arrive before
 * sharing can do anything, because onClickShare and the entry getter read the state it records.
 * The nested Factory builds the view model by reflection so the colour and callback reach the
 * constructor.
 */
package li.yapp.sdk.features.catalog.presentation.viewmodel

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.gson.reflect.TypeToken
import java.lang.reflect.InvocationTargetException
import li.yapp.sdk.features.catalog.data.api.YLProductDetailJSON.Entry
import li.yapp.sdk.features.catalog.domain.entity.YLProductDetailToolbarCell
import li.yapp.sdk.features.catalog.presentation.view.YLProductDetailItemDelegate
import li.yapp.sdk.model.gson.YLLink
import li.yapp.sdk.model.gson.fragmented.YLTabbarJSON
import li.yapp.sdk.util.YLGsonUtil

class YLProductDetailViewModel(
    private val toolbarColor: String?,
    internal var callback: Callback
) : ViewModel(), YLProductDetailItemDelegate, YLProductDetailToolbarCell.Callback {

    interface Callback {
        fun changeInfoView()
        fun moveItemView()
        fun openMail(link: YLLink, label: String)
        fun openShareDialog(shareUrl: String, entry: Entry)
        fun openTel(context: Context, link: YLLink, label: String)
        fun openWeb(link: YLLink, label: String)
        fun productDetailItemDidClick(entry: Entry)
        fun productDetailItemDidFocus(entry: Entry, detailItemCount: Int)
        fun productDetailItemDidLoad(urlString: String, entries: List<Entry>)
        fun settingViewPager(enablePaging: Boolean, listItems: List<Entry>)
    }

    companion object {
        /**
         * This label and the next one are compared with link titles to pick the link whose href
         * becomes shareUrl.
         */
        const val CART_ICON_LABEL = "80-shopping-cart.png"
        const val CART_TEXT_LABEL = "購入する"
    }

    private var selectedEntry: Entry? = null
    var shareUrl = ""
        private set

    /**
     * With no "list_items" argument, the tab bar entry becomes the only page and paging is off.
     * Otherwise the string is parsed as a JSON array of Entry and paging is on.
     */
    fun reloadData(args: Bundle, tabbarEntry: YLTabbarJSON.Entry) {
        val listItems = args.getString("list_items", "")
        val enablePaging: Boolean
        val initialProductList: List<Entry>

        if (listItems.isEmpty()) {
            val productList = mutableListOf<Entry>()
            val jsonString = YLGsonUtil.gson().toJson(tabbarEntry)
            // Serializing the tab bar entry and parsing the result as Entry copies the fields
            // whose JSON names match into a product entry.
            productList.add(YLGsonUtil.gson().fromJson(jsonString, Entry::class.java))
            initialProductList = productList
            enablePaging = false
        } else {
            initialProductList = YLGsonUtil.gson()
                .fromJson(listItems, object : TypeToken<ArrayList<Entry>>() {}.type)
            enablePaging = true
        }

        callback.settingViewPager(enablePaging, initialProductList)
    }

    val entry: Entry?
        get() = selectedEntry

    val toolbarBackground: Int
        get() {
            // When the colour has zero alpha it is made fully opaque, keeping its RGB. For example
            // "#00336699" becomes argb(255, 0x33, 0x66, 0x99). Color.parseColor throws
            // IllegalArgumentException for a string it cannot parse.
            if (!toolbarColor.isNullOrEmpty()) {
                val tempColor = Color.parseColor(toolbarColor)
                return if (Color.alpha(tempColor) == 0) {
                    Color.argb(255, Color.red(tempColor), Color.green(tempColor), Color.blue(tempColor))
                } else {
                    tempColor
                }
            }
            // A null or empty colour falls back to this dark grey.
            return Color.parseColor("#111111")
        }

    fun onClickInfo() {
        callback.changeInfoView()
    }

    fun onClickShare() {
        // Nothing happens until a focus event has set selectedEntry. shareUrl may still be empty
        // when no cart link matched.
        selectedEntry?.let { callback.openShareDialog(shareUrl, it) }
    }

    fun onInnerInfoClick() {
        callback.moveItemView()
    }

    fun onModalViewClick() {
        callback.moveItemView()
    }

    // region YLProductDetailItemDelegate
    override fun openMail(link: YLLink, label: String) {
        callback.openMail(link, label)
    }

    override fun openTel(context: Context, link: YLLink, label: String) {
        callback.openTel(context, link, label)
    }

    override fun openWeb(link: YLLink, label: String) {
        callback.openWeb(link, label)
    }

    override fun productDetailItemDidClick(entry: Entry) {
        callback.productDetailItemDidClick(entry)
    }

    override fun productDetailItemDidFocus(entry: Entry, detailItemCount: Int) {
        // The state is updated before the callback is notified, so a callback that reads entry or
        // shareUrl sees the newly focused item.
        selectedEntry = entry

        // The first link titled with either cart label wins. A null link list, or no match, leaves
        // shareUrl as an empty string.
        val cartLink = entry.link?.find { link ->
            link._title == CART_ICON_LABEL || link._title == CART_TEXT_LABEL
        }
        shareUrl = cartLink?._href ?: ""

        callback.productDetailItemDidFocus(entry, detailItemCount)
    }

    override fun productDetailItemDidLoad(urString: String, entries: List<Entry>) {
        callback.productDetailItemDidLoad(urString, entries)
    }
    // endregion

    class Factory(
        private val toolbarColor: String?,
        private val callback: Callback
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (YLProductDetailViewModel::class.java.isAssignableFrom(modelClass)) {
                try {
                    // The target class needs a public (String, Callback) constructor. Any failure
                    // to find or invoke it is rethrown as a RuntimeException that names the class.
                    return modelClass
                        .getConstructor(String::class.java, Callback::class.java)
                        .newInstance(toolbarColor, callback)
                } catch (e: NoSuchMethodException) {
                    throw RuntimeException("Cannot create an instance of $modelClass", e)
                } catch (e: IllegalAccessException) {
                    throw RuntimeException("Cannot create an instance of $modelClass", e)
                } catch (e: InstantiationException) {
                    throw RuntimeException("Cannot create an instance of $modelClass", e)
                } catch (e: InvocationTargetException) {
                    throw RuntimeException("Cannot create an instance of $modelClass", e)
                }
            }
            // Classes that are not product detail view models fall through to the default
            // no-argument creation.
            return super.create(modelClass)
        }
    }
}
