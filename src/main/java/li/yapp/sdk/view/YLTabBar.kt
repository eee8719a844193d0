/*
 * Builds and drives a tab bar inside the activity from tabbar JSON. draw filters the feed entries
 * into tabItems and appends a More tab when one is flagged. It then inflates one indicator per
 * item, wires its button to selectTab, and selects tab 0. selectTab recolours the indicators and
 * swaps the content fragment for the chosen item. draw must run first, because it assigns the
 * lateinit layout that selectTab reads.
 */
package li.yapp.sdk.view

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import li.yapp.sdk.R
import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.core.presentation.view.YLMoreFragment
import li.yapp.sdk.model.YLRouteitem
import li.yapp.sdk.model.gson.YLEntry
import li.yapp.sdk.model.gson.fragmented.YLTabbarJSON
import li.yapp.sdk.view.activity.YLMainActivity
import li.yapp.sdk.view.fragment.YLFragment
import li.yapp.sdk.view.fragment.YLRootFragment

class YLTabBar(private val activity: FragmentActivity) {
    /**
     * The value -1 means nothing is selected yet, so the first selectTab always runs.
     */
    private var tabIndex = -1
    /**
     * Its order is the indicator order and the index stored in each button tag. Calling draw again
     * appends more items.
     */
    internal var tabItems: ArrayList<YLRouteitem> = ArrayList()
    private lateinit var layout: LinearLayout

    @SuppressWarnings("unchecked")
    fun addTabItem(title: String, iconUrl: String, clss: Class<out Any>, entry: YLEntry) {
        val tabItem = YLRouteitem()

        tabItem.title = title
        tabItem.iconUrl = iconUrl
        tabItem.icon = 0
        tabItem.clss = clss
        tabItem.entry = entry

        tabItems.add(tabItem)
    }

    fun selectTab(tabIndex: Int, force: Boolean) {
        // Repeat taps on the current tab are ignored unless force is set.
        if (!force && tabIndex == this.tabIndex) {
            return
        }

        // Stored before the fragment swap, so the index and highlight change even when no fragment
        // is produced.
        this.tabIndex = tabIndex

        val application: YLApplication = activity.getApplication() as YLApplication

        // Equivalent to a loop over child indices 0 until childViewNum. Only the selected index
        // gets the selected icon state and title colour.
        val childViewNum = layout.childCount
        if (childViewNum > 0) {
            var i = 0
            while (true) {
                val view = layout.getChildAt(i)

                val iconImageView = view.findViewById<View>(R.id.tab_icon) as ImageView
                iconImageView.isSelected = i == tabIndex

                val labelTextView = view.findViewById<View>(R.id.tab_title) as TextView
                if (i == tabIndex) {
                    // Colour values come from app config, with fixed fallbacks. Color.parseColor
                    // throws IllegalArgumentException on a malformed value.
                    var textSelectedColor = application!!.getConfig("tabbar-selected-item-title-color")
                    if (textSelectedColor.isNullOrEmpty()) {
                        textSelectedColor = "#007aff"
                    }
                    labelTextView.setTextColor(Color.parseColor(textSelectedColor))
                } else {
                    var textColor = application!!.getConfig("tabbar-title-color")
                    if (textColor.isNullOrEmpty()) {
                        textColor = "#c0c0c0"
                    }
                    labelTextView.setTextColor(Color.parseColor(textColor))
                }

                i++
                if (i < childViewNum) {
                    continue
                }
                break
            }
        }
        // An index outside tabItems throws IndexOutOfBoundsException.
        val tabItem: YLRouteitem = tabItems[tabIndex]

        val bundle = Bundle()
        // The fragment is built with an empty Bundle. A null result skips the swap.
        val fragment = tabItem.getFragment(bundle) as YLFragment?
        if (fragment != null) {
            fragment.navigationTitle = tabItem.title

            val fragmentManager: FragmentManager = activity.supportFragmentManager

            // Steps in order: remove any fragment in content_fragment, clear the back stack, then
            // place the tab's fragment in R.id.content, so the new tab starts at its root.
            val oldFragment = fragmentManager.findFragmentById(R.id.content_fragment)
            if (oldFragment != null) {
                val localTransaction = fragmentManager.beginTransaction()
                localTransaction.remove(oldFragment)
                localTransaction.setTransition(FragmentTransaction.TRANSIT_NONE)
                localTransaction.commit()
            }

            // A null name with POP_BACK_STACK_INCLUSIVE pops every back-stack entry.
            fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)

            val transaction = fragmentManager.beginTransaction()
            transaction.replace(R.id.content, fragment)
            transaction.setTransition(FragmentTransaction.TRANSIT_NONE)
            transaction.commit()
        }
    }

    fun draw(tabbarJSON: YLTabbarJSON) {
        val application: YLApplication = activity.getApplication() as YLApplication
        layout = activity.findViewById<View>(R.id.tabbar) as LinearLayout

        var hasMore = false

        val feed = tabbarJSON.feed
        for (entry in feed.entry) {
            var isTabItem = true

            for (category in entry.category) {
                // An entry is excluded from the tabs when its scheme is tabbar?more or
                // navigationbar?right and its term is exactly "1". The more flag also adds the
                // More tab.
                if (category._scheme.startsWith("tabbar?more") && (category._term == "1")) {
                    isTabItem = false
                    hasMore = true
                }
                if (category._scheme.startsWith("navigationbar?right") && (category._term == "1")) {
                    isTabItem = false
                }
            }

            if (!isTabItem) {
                continue
            }

            val tabIcon = YLApplication.getIconPath(entry.content._src)
            addTabItem(entry.title, tabIcon, YLRootFragment::class.java, entry)
        }

        // The More tab is always appended last, which is why clicks on the last index force a
        // reselect.
        if (hasMore) {
            val src = feed.more.content._src
            // Fallback icon name when the More content has no src.
            val icon: String = if (src.isNullOrEmpty()) {
                "00-more.png"
            } else {
                src
            }
            val iconUrl = YLApplication.getIconPath(icon)
            val tabbarTitle: String = feed.more.title
            // A new entry that carries only the More content.
            val entry: YLEntry = YLTabbarJSON.Entry()
            entry.content = feed.more.content
            addTabItem(tabbarTitle, iconUrl, YLMoreFragment::class.java, entry)
        }

        // Default button background, replaced by tabbar-tint-color when that is set.
        var color = Color.parseColor("#111111")
        var backgroundColor = application!!.getConfig("tabbar-tint-color")
        if (!backgroundColor.isNullOrEmpty()) {
            color = Color.parseColor(backgroundColor)
        }

        val itemNum = tabItems.size
        // Example: 4 items gives weight 0.04 each. Because every weight is equal, the items share
        // the width evenly.
        val itemWeight = itemNum / 100f
        for ((i, tab) in tabItems.withIndex()) {
            val tabIndicator = View.inflate(activity, R.layout.tab_indicator, null)
            tabIndicator.setLayoutParams(
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    itemWeight
                )
            )

            layout.addView(tabIndicator)

            val button = tabIndicator.findViewById<View>(R.id.tab_button) as ImageButton
            button.setBackgroundColor(color)
            // The index is kept as a String tag and parsed back in the click listener.
            val str = String.format("%d", i)
            button.tag = str

            // タブのインデックスはボタンのタグから取得する
            button.setOnClickListener { view ->
                val index = (view.tag as String).toInt()
                // Only the More tab forces reselection, so tapping it again reloads it. Other tabs
                // ignore repeat taps.
                selectTab(index, hasMore && index == tabItems.size - 1)
            }

            val titleTextView = tabIndicator.findViewById<View>(R.id.tab_title) as TextView
            titleTextView.text = tab.title

            // The title colour is applied only when config has one. Otherwise the layout's colour
            // stays until selectTab recolours it.
            var textColor: String? = null
            backgroundColor = application.getConfig("tabbar-title-color")
            if (!backgroundColor.isNullOrEmpty()) {
                textColor = backgroundColor
            }
            if (textColor != null) {
                titleTextView.setTextColor(Color.parseColor(textColor))
            }

            // Set icon color
            val iconImageView = tabIndicator.findViewById<View>(R.id.tab_icon) as ImageView
            YLCustomView.customTabIconColor(activity, iconImageView, tab)
        }

        (activity as? YLMainActivity)?.setTabBarVisibility(if (tabItems.size > 1) View.VISIBLE else View.GONE)
        // Forces tab 0 so content appears at once. With no items, nothing is selected.
        if (tabItems.isNotEmpty()) {
            selectTab(0, true)
        }
    }

    /**
     * 0 when there are fewer than two items, which matches the tab bar being hidden in that case.
     */
    val tabBarHeight: Float
        get() = if (tabItems.size > 1) activity.getResources().getDimension(R.dimen.tabbar_height) else 0f
}
