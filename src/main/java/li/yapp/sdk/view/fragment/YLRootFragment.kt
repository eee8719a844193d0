/*
 * Hosts one child fragment at a time under a bar of tab buttons built from the JSON "entry" string
 * in its arguments. onCreateView parses that string into tabItems through loadTabItems and
 * YLRouter, and buildTabs adds one button per item. onResume then calls showTab, which resolves
 * the selected item's fragment and swaps it into the content_fragment container. While the child
 * back stack holds any entry, the bar is hidden. Back presses, refresh requests, touch-intercept
 * requests and the user-visible hint are passed on to the current child or to the parent. When the
 * arguments flag the screen as inside a scroll menu, the ancestor below the YLScrollMenuFragment
 * gets its top and bottom padding set.
 */
package li.yapp.sdk.view.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import li.yapp.sdk.R
import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.config.YLRouter
import li.yapp.sdk.fragment.YLBaseFragment
import li.yapp.sdk.fragment.YLScrollMenuFragment
import li.yapp.sdk.fragment.webview.YLMypageFragment
import li.yapp.sdk.interfaces.YLFragmentInFragment
import li.yapp.sdk.model.YLRouteitem
import li.yapp.sdk.model.gson.YLEntry
import li.yapp.sdk.model.gson.YLLink
import li.yapp.sdk.support.YLTangerine
import li.yapp.sdk.util.YLGsonUtil
import li.yapp.sdk.view.YLCustomView
import li.yapp.sdk.view.activity.YLMainActivity
import java.util.concurrent.TimeUnit

open class YLRootFragment() : YLFragment(), YLFragmentInFragment, FragmentManager.OnBackStackChangedListener {

    /**
     * Null until onCreateView inflates the layout, so showTab and onBackStackChanged skip the bar
     * when it is absent.
     */
    private var tabBarLayout: LinearLayout? = null
    /**
     * The order of this list matches the order of the tab buttons, and selectedTabIndex and the
     * button tags are indexes into it.
     */
    internal val tabItems: ArrayList<YLRouteitem> = arrayListOf()
    /**
     * Survives view recreation, so onResume and changeCurrentFragment show the same tab again.
     */
    private var selectedTabIndex = 0
    var currentFragment: Fragment? = null
        private set
    private var childScrollListener: ChildScrollListener? = null
    /**
     * Non-null exactly while the progress overlay is attached, which keeps addProgress from
     * stacking overlays.
     */
    private var progressLayout: FrameLayout? = null
    /**
     * Holds the polling subscription started by setUserVisibleHint before the fragment is added.
     */
    private var visibilityDisposable: Disposable? = null
    /**
     * changeCurrentFragment で表示が切り替えられた場合 true
     */
    var isRedirected: Boolean = false
        private set
    var onRedirectListener: OnRedirectListener? = null

    /**
     * スクロールメニューにおけるコンテンツの上下マージンを設定する
     *
     * @param forceTopHide 強制的にnavigationBar分の余白を"0"に変更するフラグ
     * @param forceBottomHide 強制的にtabBar分の余白を"0"に変更するフラグ
     */
    fun setScrollMenuPadding(forceTopHide: Boolean = false, forceBottomHide: Boolean = false) {
        // Padding changes only when the current child is a YLBaseFragment; for any other child
        // this method does nothing.
        val baseFragment: YLBaseFragment? = currentFragment as? YLBaseFragment

        if (baseFragment != null) {
            var topSpacing = 0
            var bottomSpacing = 0

            // ScrollMenuから最上部フラグメントまで再帰的に位置関係を判定
            var rootScrollFragment: Fragment? = this

            // navigation bar サイズの差し込み判定
            if (!forceTopHide && baseFragment.needsScrollMenuNavigationBarMargin()) {
                // Example: a BUNDLE_SCROLL_VIEW_HEIGHT of 48 and a navigation_bar_content_height
                // of 56 px give 104 px of top padding.
                topSpacing =
                        (arguments?.getInt("BUNDLE_SCROLL_VIEW_HEIGHT", 0) ?: 0) + this.resources.getDimensionPixelSize(R.dimen.navigation_bar_content_height)
            }

            // Tab bar サイズの差し込み判定
            if (!forceBottomHide && baseFragment.needsScrollMenuTabBarMargin()) {
                // Falls back to 0 when the activity is not a YLMainActivity.
                bottomSpacing = ((getActivity() as? YLMainActivity)?.tabBarHeight ?: 0).toInt()
            }

            // 親が YLScrollMenuFragment になるまで遡り探索を実行
            while (rootScrollFragment != null && rootScrollFragment.parentFragment !is YLScrollMenuFragment) {
                rootScrollFragment = rootScrollFragment.parentFragment
            }

            if (rootScrollFragment != null) {
                // Root にある ScrollMenuの層を修正する
                val rootScroll = rootScrollFragment.view
                // Keeps the start and end padding and replaces only the top and bottom.
                rootScroll?.let { it.setPadding(it.paddingStart, topSpacing, it.paddingEnd, bottomSpacing) }

                // 店舗内メニューのPadding調整用にBottom Paddingの値を保存
                YLTangerine.setInStoreMenuBottomPadding(bottomSpacing)
            }
        }
    }

    fun loadTabItems() {

        // A missing or null "entry" argument yields null, which leaves tabItems empty after the
        // clear below.
        val linkData: YLEntry? = this.arguments?.let {
            if (it.containsKey("entry") && it.getString("entry") != null) {
                YLGsonUtil.gson().fromJson(it.getString("entry"), YLEntry::class.java)
            } else {
                null
            }
        }
        // The list is cleared first, so repeated calls from changeCurrentFragment rebuild it
        // instead of appending duplicates.
        tabItems.clear()

        linkData?.let { entry ->
            entry.link.forEach { link ->
                if (link._href.isNullOrEmpty()) {
                    return@forEach
                }

                val getClazzDataPair =
                        YLRouter.getFragmentClassWithArgument(requireActivity(), link._href)
                                ?: return@forEach

                YLRouteitem().apply {

                    // The item keeps its default title when the link has none.
                    link._title?.let { title = it }
                    clss = getClazzDataPair.first
                    arguments = getClazzDataPair.second
                    this.entry = entry
                    this.link = link
                    tabItems.add(this)
                }
            }

        }
    }

    fun showTab(index: Int, forceUpdate: Boolean) {
        // Reselecting the current tab is a no-op unless forceUpdate is set, as it is in onResume
        // and changeCurrentFragment.
        if (!forceUpdate && index == selectedTabIndex) {
            return
        }
        if (tabItems.size < 1) {
            return
        }
        // The index is stored before the fragment is resolved, so it sticks even when getFragment
        // returns null.
        selectedTabIndex = index

        val tabBarLayout = tabBarLayout
        if (tabBarLayout != null) {
            val childCount = tabBarLayout.childCount

            if (childCount > 0) {
                for (i in 0 until childCount) {
                    val v = tabBarLayout.getChildAt(i)
                    val btn = v.findViewById(R.id.content_tab_button) as Button
                    // This relies on buildTabs adding the buttons in tabItems order, so child i is
                    // tab i.
                    btn.isSelected = i == index
                }
            }
        }

        val item = tabItems[index]

        // A new fragment is requested on every call, with this fragment's arguments or an empty
        // Bundle.
        currentFragment = item.getFragment(arguments ?: Bundle())

        if (currentFragment == null) {
            return
        }

        // ScrollMenuを取得・生成した場合は、Padding調整を入れる
        if (arguments?.getBoolean("BUNDLE_IS_IN_SCROLL_MENU", false) == true) {
            setScrollMenuPadding()
        }

        val f = currentFragment ?: return
        // The replace is not added to the back stack, so switching tabs never hides the bar
        // through onBackStackChanged.
        childFragmentManager.beginTransaction().replace(R.id.content_fragment, f).setTransition(FragmentTransaction.TRANSIT_NONE).setReorderingAllowed(true).commit()
    }

    private fun buildTabs() {
        val tabNum = tabItems.size
        if (tabNum > 0) {
            // Splits the display width evenly, for example 1080 px over 3 tabs gives 360 px each;
            // integer division drops any remainder.
            val w = YLApplication.getDisplayWidth(activity) / tabNum

            for (i in 0 until tabNum) {
                val tabItem = tabItems[i]
                val v = LayoutInflater.from(activity).inflate(R.layout.content_tab_indicator, tabBarLayout, false)
                v.layoutParams = LinearLayout.LayoutParams(w, ViewGroup.LayoutParams.MATCH_PARENT)
                tabBarLayout?.addView(v)
                val btn = v.findViewById<Button>(R.id.content_tab_button)
                // The last argument is true only for the final tab.
                YLCustomView.customContentTab(activity, btn, w, (tabNum - 1) == i)
                // The index is stored as a string tag, and the click listener parses it back.
                btn.tag = String.format("%d", i)
                // タグに保持したインデックスのタブへ切り替える
                btn.setOnClickListener { showTab((it.tag as String).toInt(), false) }
                btn.text = tabItem.title
                YLCustomView.customListViewCellAccesoryText(activity, btn)
            }

            // With a single tab, the bar stays GONE from onCreateView and no back-stack listener
            // is registered.
            if (tabNum > 1) {
                tabBarLayout?.visibility = View.VISIBLE
                childFragmentManager.addOnBackStackChangedListener(this)
            }
        } else {
            // With no usable tabs, the app is restarted and an error toast is shown.
            YLRouter.restartApp(requireActivity())
            Toast.makeText(activity, R.string.app_launch_error_message, Toast.LENGTH_LONG).show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_root, container, false)

        YLCustomView.customFragmentView(this, view)

        tabBarLayout = view.findViewById(R.id.content_tabbar)

        YLCustomView.customContentTabLayout(activity, tabBarLayout)

        // Hidden until buildTabs finds at least two tabs.
        tabBarLayout?.visibility = View.GONE

        // Items are loaded only once per fragment instance; a recreated view reuses the list that
        // is already there.
        if (tabItems.isEmpty()) {
            loadTabItems()
        }
        buildTabs()

        return view
    }

    override fun onDestroy() {
        super.onDestroy()

        // Stops any pending visibility polling when the fragment is destroyed.
        visibilityDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in buildTabs; removing an unregistered listener is harmless.
        childFragmentManager.removeOnBackStackChangedListener(this)

        // 店舗内メニューのPaddingの値をリセット
        YLTangerine.setInStoreMenuBottomPadding(0)
    }

    override fun onBackStackChanged() {
        val t = tabBarLayout ?: return
        // Any pushed child entry hides the tab bar, and popping back to zero entries shows it
        // again.
        if (childFragmentManager.backStackEntryCount >= 1) {
            t.visibility = View.GONE
        } else {
            t.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()
        // コンテンツ未表示の場合、またはScrollMenu内の画面である場合はタブを表示し直す
        if (childFragmentManager.findFragmentById(R.id.content_fragment) == null || (arguments?.getBoolean("BUNDLE_IS_IN_SCROLL_MENU", false)
                        ?: false)) {
            showTab(selectedTabIndex, true)
        }
    }

    override fun popFirstBackStack(): Boolean {
        // The nested YLFragmentInFragment gets the first chance to pop. Otherwise the manager
        // holding the child, which is this fragment's childFragmentManager, is popped. false tells
        // the caller the back press was not consumed.
        val fragment = childFragmentManager.findFragmentById(R.id.content_fragment)

        if (fragment != null) {
            if (fragment is YLFragmentInFragment) {
                if (fragment.popFirstBackStack()) {
                    return true
                }
            }

            val childFragmentManager = fragment.fragmentManager
            val numBackStack = childFragmentManager?.backStackEntryCount ?: 0

            if (numBackStack > 0) {
                childFragmentManager!!.popBackStack()
                return true
            }
        }
        return false
    }

    override fun getFrontFragments(): Array<Fragment> {
        // Returns an empty array when the container holds no fragment.
        return childFragmentManager.findFragmentById(R.id.content_fragment)?.let { arrayOf(it) }
                ?: arrayOf()
    }

    override fun refreshOnViewInFront() {
        // The YLFragmentInFragment check comes first, so a fragment matching both types is
        // refreshed, not reloaded.
        for (f in frontFragments) {
            when (f) {
                is YLFragmentInFragment -> f.refreshOnViewInFront()
                is YLMypageFragment.YLMyWebviewFragment -> f.reloadData()
            }
        }
    }

    /**
     * The request is dropped when the parent does not implement YLFragmentInFragment.
     */
    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        (parentFragment as? YLFragmentInFragment)?.requestDisallowInterceptTouchEvent(
                disallowIntercept)
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setChildScrollListener(listener: ChildScrollListener) {
        this.childScrollListener = listener
    }

    /**
     * Without a listener, this and setScrollEnabled do nothing.
     */
    fun onChildScroll() {
        childScrollListener?.onScroll()
    }

    fun setScrollEnabled(scrollable: Boolean) {
        childScrollListener?.setScrollEnabled(scrollable)
    }

    fun addProgress() {
        // A second call while the overlay is shown does nothing.
        if (progressLayout == null) {
            val context = context
            if (context != null) {
                val frameLayout = FrameLayout(context)
                // 表示中は下のビューへのタッチを遮る
                frameLayout.setOnTouchListener { _, _ -> true }
                val rootParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                )
                frameLayout.layoutParams = rootParams

                val progressBar = ProgressBar(context)
                // Size 0 is used when resources are unavailable.
                val progressBarSize = context.resources?.getDimension(R.dimen.progress_bar_size)?.toInt() ?: 0
                val progressBarParams = FrameLayout.LayoutParams(progressBarSize, progressBarSize).apply {
                    gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
                }
                progressBar.layoutParams = progressBarParams

                frameLayout.addView(progressBar)

                (view as ViewGroup).addView(frameLayout)

                progressLayout = frameLayout
            }
        }
    }

    fun removeProgress() {
        // Does nothing when no overlay is attached.
        if (progressLayout != null) {
            (view as ViewGroup).removeView(progressLayout)
            progressLayout = null
        }
    }

    /**
     * 表示されているフラグメントを変更する場合に呼ぶ
     */
    fun changeCurrentFragment() {
        // Only ever set here, and only to true.
        isRedirected = true

        // Items are re-read from the arguments and the old buttons are removed before rebuilding;
        // without the removal, the buttons would be duplicated.
        loadTabItems()
        tabBarLayout?.removeAllViews()
        buildTabs()
        showTab(selectedTabIndex, true)
    }

    /**
     * リダイレクトの場合の処理
     * リスナーが未設定の場合は [false] を返す
     */
    fun notifyRedirect(link: YLLink): Boolean {
        // Returns the listener's answer, or false when no listener is set.
        return onRedirectListener?.onRedirect(link) ?: false
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Once added, the hint is applied to the current child right away.
        if (isAdded) {
            childFragmentManager.findFragmentById(R.id.content_fragment)?.userVisibleHint = isVisibleToUser
        } else {
            // 追加されるまで待ってから子フラグメントへ反映する
            visibilityDisposable = Observable.interval(100, TimeUnit.MILLISECONDS)
                    .take(10)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        if (isAdded) {
                            childFragmentManager.findFragmentById(R.id.content_fragment)?.userVisibleHint = isVisibleToUser
                            visibilityDisposable?.dispose()
                        }
                    }
        }
    }

    companion object

    /**
     * notifyRedirect returns this method's result unchanged.
     */
    interface OnRedirectListener {
        fun onRedirect(link: YLLink?): Boolean
    }

    /**
     * This fragment reports no content root.
     */
    override fun getContentRootFragment(): Fragment? = null

    /**
     * Receives the scroll events and scroll-enable toggles that onChildScroll and setScrollEnabled
     * forward.
     */
    interface ChildScrollListener {
        fun onScroll()
        fun setScrollEnabled(scrollable: Boolean)
    }
}
