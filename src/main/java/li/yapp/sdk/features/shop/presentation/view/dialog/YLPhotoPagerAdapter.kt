/*
 * Builds one photo page per link in urls from the link's href, and registers itself as each page's
 * tap callback so that taps reach the single callBack its owner sets.
 */
package li.yapp.sdk.features.shop.presentation.view.dialog

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import li.yapp.sdk.model.gson.YLLink

/**
 * The pages of the shop's photo pager, one photo link a page; a tap on a photo goes to callBack.
 */
class YLPhotoPagerAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT), YLPhotoFragment.CallBack {

    interface CallBack {
        fun onClick()
    }

    var callBack: CallBack? = null

    /**
     * getCount reads its size, so the pager must be notified after it changes.
     */
    val urls: MutableList<YLLink> = mutableListOf()

    override fun getItem(position: Int): Fragment =
        YLPhotoFragment.getInstance(urls[position]._href).also {
            it.callBack = this
        }

    override fun getCount(): Int = urls.size

    override fun onClick() {
        callBack?.onClick()
    }
}
