/*
 * Shows a swipeable product detail screen where a JazzyViewPager pages through entries that
 * YLProductDetailViewModel supplies, with a toolbar and a sliding info panel drawn over the pages.
 * The adapter reports three copies of the entry list and maps positions by modulo. Whenever
 * scrolling stops, the fragment jumps back into the middle copy, so swiping seems to loop. The
 * view model drives the screen through the Callback methods: it fills the pager, rebuilds the
 * toolbar and info panel for the focused item, toggles the chrome on taps, and opens share, web,
 * mail or dial actions. onCreateView builds the binding and adapter, onActivityCreated binds the
 * lazily made view model to both, and onResume asks the view model to reload.
 */
package li.yapp.sdk.features.catalog.presentation.view

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager

import com.jfeinstein.jazzyviewpager.JazzyViewPager

import li.yapp.sdk.R
import li.yapp.sdk.analytics.YLAnalytics
import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.core.presentation.animation.MarginAnimation
import li.yapp.sdk.databinding.CellProductDetailToolbarBinding
import li.yapp.sdk.databinding.FragmentProductDetailBinding
import li.yapp.sdk.features.catalog.data.api.YLProductDetailJSON
import li.yapp.sdk.features.catalog.domain.entity.YLProductDetailToolbarCell
import li.yapp.sdk.features.catalog.presentation.viewmodel.YLProductDetailViewModel
import li.yapp.sdk.fragment.YLBaseFragment
import li.yapp.sdk.model.YLRedirectConfig
import li.yapp.sdk.model.gson.YLLink
import li.yapp.sdk.util.YLGsonUtil
import li.yapp.sdk.view.YLCustomView
import li.yapp.sdk.view.dialog.YLShareMenuDialog

/**
 * The view model calls back into this fragment through YLProductDetailViewModel.Callback, so every
 * overridden Callback method runs because of view model events, not direct user calls.
 */
class YLProductDetailFragment : YLBaseFragment(), YLProductDetailViewModel.Callback {

    companion object {
        val TAG = YLProductDetailFragment::class.java.simpleName
    }

    private lateinit var binding: FragmentProductDetailBinding
    /**
     * Created in onCreateView. Until then it is null, so the ?. calls in the callbacks do nothing.
     */
    private var pagerAdapter: MyFragmentPagerAdapter? = null
    /**
     * The host activity's navigation bar container, found in onCreateView. Item taps fade it out
     * and in, and its visibility is the flag productDetailItemDidClick reads.
     */
    private var navigationBarView: View? = null
    override var navigationTitle: String? = null

    /**
     * Built on first access, which is in onActivityCreated. It stays null when there is no
     * activity or the application is not a YLApplication, and every use below goes through ?. for
     * that reason. The factory gets the "toolbar-tint-color" config value.
     */
    private val viewModel: YLProductDetailViewModel? by lazy {
        activity?.application?.let { application ->
            if (application is YLApplication) {
                val color = application.getConfig("toolbar-tint-color")
                val factory = YLProductDetailViewModel.Factory(color, this)
                // A view model kept over a re-creation still holds the old fragment, so it is
                // handed this one.
                ViewModelProviders.of(this, factory).get(YLProductDetailViewModel::class.java).also { it.callback = this }
            } else {
                null
            }
        }
    }

    /**
     * Whether the info panel is meant to be raised. Each toggle flips it, and
     * productDetailItemDidFocus resets it to false because it places the panel lowered.
     */
    private var infoVisible: Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        "[onCreateView] inflater=$inflater, container=$container, savedInstanceState=$savedInstanceState"

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_product_detail, container, false)

        pagerAdapter = MyFragmentPagerAdapter(childFragmentManager)

        binding.viewPager.let { viewPager ->
            viewPager.setFadeEnabled(true)
            viewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.Tablet)
            viewPager.adapter = pagerAdapter
            viewPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                    val currentItem = viewPager.currentItem

                    // While a swipe settles, the fragment at the current item is reloaded, so the
                    // page coming into view refreshes its data.
                    if (state == ViewPager.SCROLL_STATE_SETTLING) {
                        reloadCurrentItem()
                    }

                    // Re-centres into the middle copy. For example, with 4 entries the count is 12
                    // and the correction is 4. Stopping at 9 gives 9 % 4 + 4 = 5, which is the
                    // same entry (index 1) in the middle band 4..7. Positions already in that band
                    // map to themselves. The jump is not animated, so the shown page does not
                    // visibly change.
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        val count = pagerAdapter?.count ?: 0
                        val correction: Int = count / 3
                        val home = currentItem % correction + correction

                        if (currentItem != home) {
                            viewPager.setCurrentItem(home, false)
                        }
                    }
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                // Each newly selected page sends a swipe screen event carrying the entry's title
                // and id.
                override fun onPageSelected(position: Int) {
                    val adapter = viewPager.adapter

                    if (adapter is MyFragmentPagerAdapter) {
                        // getEntry maps the position with % size, the same as the page shown.
                        val entry = adapter.getEntry(position)
                        val title = entry.title
                        val link = entry.id
                        activity?.let { activity ->
                            YLAnalytics.sendScreenTrackingForProductDetailSwipe(activity, title, link)
                        }
                    }
                }
            })
        }

        // Applies the app's list styling to the info panel. The toolbar's action and info icons
        // are tinted only when a selected-item title colour is configured and non-empty.
        activity?.let { activity ->
            YLCustomView.customListViewCell(activity, binding.infoInner)
            YLCustomView.customListViewCellText(activity, binding.infoTitle)
            YLCustomView.customListViewCellDetailText(activity, binding.infoSummary)
            YLCustomView.customItemInfoView(activity, binding.infoBackground)

            val config = (activity.application as YLApplication).getConfig("tabbar-selected-item-title-color")
            if (config != null && config != "") {
                val toolbar = binding.toolbar
                YLCustomView.customImageWithColorOverlay(activity, toolbar.toolbarActionButton, R.drawable.action_btn, Color.parseColor(config))
                YLCustomView.customImageWithColorOverlay(activity, toolbar.toolbarInfoButton, R.drawable.ico_yp_16, Color.parseColor(config))
            }

            navigationBarView = activity.findViewById<View>(R.id.navigation_bar_container) as View
        }

        // The title comes from the first non-empty of three sources: the base class's title, the
        // "NAVIGATION_TITLE" argument, then the tab bar entry's title.
        navigationTitle = super.navigationTitle

        if (navigationTitle.isNullOrEmpty()) {
            navigationTitle = args.getString("NAVIGATION_TITLE", "")
        }

        if (navigationTitle.isNullOrEmpty()) {
            navigationTitle = tabbarEntry!!.title
        }

        return binding.root
    }

    /**
     * The activity's navigation bar may have been faded out by a tap, so leaving this screen fades
     * it back in and sets it VISIBLE.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        fadeIn(navigationBarView, true)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        "[onActivityCreated] savedInstanceState=$savedInstanceState"

        // The binding is given this fragment as lifecycle owner before the view model is set, so
        // live bindings are observed from the first frame.
        binding.lifecycleOwner = this

        binding.viewModel = viewModel
        binding.toolbar.viewModel = viewModel

        // The adapter receives the view model here, after onCreateView made the adapter. Pages
        // created from now on get it as their delegate, and the notify makes the pager refresh.
        pagerAdapter?.viewModel = viewModel
        pagerAdapter?.notifyDataSetChanged()
    }

    override fun onResume() {
        super.onResume()

        // Data is requested on every resume, not only on first creation.
        reloadData()
    }

    override fun reloadData() {
        viewModel?.reloadData(args, tabbarEntry!!)
    }

    /**
     * This toggle and changeInfoView below are identical. Each flips the flag and slides the panel
     * over 300 ms.
     */
    override fun moveItemView() {
        infoVisible = !infoVisible

        animateInfoPanel(infoVisible, 300)
    }

    override fun changeInfoView() {
        infoVisible = !infoVisible

        animateInfoPanel(infoVisible, 300)
    }

    /**
     * Works out the panel's two top positions from measured heights. For example, with a root of
     * 1000 px, a toolbar of 100 px and density 2: margin = 40, inHeight = 900 and outTop = 860. A
     * 300 px background then gives inTop = 600. The two tops go to MarginAnimation in one order
     * for hiding and in the reverse order for showing.
     */
    private fun animateInfoPanel(visible: Boolean, duration: Int) {
        activity?.let { activity ->
            val density = YLApplication.getDensity(activity)
            val margin = Math.round(20 * density)
            val screenHeight = binding.root.measuredHeight
            val toolbarHeight = binding.toolbar.root.measuredHeight
            val inHeight = screenHeight - toolbarHeight
            val outTop = inHeight - margin
            // When the background is at least as tall as the space under the toolbar, the raised
            // panel starts at the very top (0).
            val inTop =
                if (inHeight <= binding.infoBackground.height) {
                    0
                } else {
                    inHeight - binding.infoBackground.height
                }

            val animation: Animation
            val alpha: AlphaAnimation

            if (!visible) {
                animation = MarginAnimation(binding.info, 0, 0, inTop, outTop)
                alpha = AlphaAnimation(1.0f, 0.0f)
            } else {
                animation = MarginAnimation(binding.info, 0, 0, outTop, inTop)
                // The modal view becomes VISIBLE before its fade-in starts. While it is visible,
                // productDetailItemDidClick ignores item taps.
                binding.modalView.visibility = View.VISIBLE
                alpha = AlphaAnimation(0f, 1.0f)
            }

            animation.duration = duration.toLong()
            binding.info.startAnimation(animation)

            alpha.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {

                }

                // On hide, the modal view is removed (GONE) only after its fade-out ends, so it
                // keeps covering the pages until then.
                override fun onAnimationEnd(animation: Animation) {
                    if (!visible) {
                        binding.modalView.visibility = View.GONE
                    }
                    binding.info.visibility = View.VISIBLE
                }

                override fun onAnimationRepeat(animation: Animation) {

                }
            })
            alpha.duration = duration.toLong()
            binding.modalView.startAnimation(alpha)
        }
    }

    fun reloadCurrentItem() {
        // FragmentStatePagerAdapter.instantiateItem returns the fragment already made for this
        // position, or creates one through getItem.
        val fragment = pagerAdapter?.instantiateItem(binding.viewPager, binding.viewPager.currentItem)

        // getItem only creates YLProductDetailVerticalFragment pages. The type check simply guards
        // the reload call.
        if (fragment is YLProductDetailVerticalFragment) {
            fragment.reloadItemData()
        }
    }

    /**
     * Loads the entries and opens the pager in the middle copy at the entry whose first link
     * matches the tab bar link. For example, with 5 entries the count is 15 and the start is 5. A
     * match at i = 2 gives page 7, and no match leaves page 5, the first entry. Afterwards the
     * screen is tracked for the entry that is shown.
     */
    override fun settingViewPager(enablePaging: Boolean, listItems: List<YLProductDetailJSON.Entry>) {
        "[settingViewPager] enablePaging=$enablePaging, listItems=$listItems"

        binding.viewPager.setPagingEnabled(enablePaging)

        pagerAdapter?.setListItems(listItems)
        pagerAdapter?.notifyDataSetChanged()

        val count = pagerAdapter?.count ?: 0
        var page: Int = count / 3

        val total = listItems.size

        if (total > 0) {
            for (i in 0 until total) {
                // Only each entry's first link is compared with the tab bar link's href.
                val href = listItems[i].link[0]._href
                if (href == tabbarLink._href) {
                    page += i
                    break
                }
            }
        }

        // The jump is not animated, so the pager appears already on the matched entry.
        binding.viewPager.setCurrentItem(page, false)

        if (!listItems.isEmpty()) {
            // This index is currentItem % size, the same mapping the adapter uses.
            val title = listItems[binding.viewPager.currentItem % listItems.size].title
            val link = listItems[binding.viewPager.currentItem % listItems.size].id
            activity?.let { activity ->
                YLAnalytics.sendScreenTrackingForProductDetail(activity, title, link)
            }
        }
    }

    override fun productDetailItemDidClick(entry: YLProductDetailJSON.Entry) {
        "[productDetailItemDidClick] entry=$entry"

        // While the info panel's modal overlay is shown, taps on items do not toggle the chrome.
        if (binding.modalView.visibility == View.VISIBLE) {
            return
        }

        // The navigation bar's visibility is the single flag for toggling the chrome. fadeOut is
        // called with true and makes the bar INVISIBLE once its fade ends, so the next tap takes
        // the other branch.
        if (navigationBarView?.visibility == View.VISIBLE) {
            fadeOut(navigationBarView, true)
            fadeOut(binding.toolbar.root, true)
            fadeOut(binding.info, true)
            // The arrows are hidden through imageAlpha, not visibility, so the visibility that
            // productDetailItemDidFocus set for them is kept.
            binding.upwardsarrow.imageAlpha = 0
            binding.downwardsarrow.imageAlpha = 0
        } else {
            fadeIn(navigationBarView, true)
            fadeIn(binding.toolbar.root, true)
            fadeIn(binding.info, true)
            binding.upwardsarrow.imageAlpha = 255
            binding.downwardsarrow.imageAlpha = 255
        }
    }

    /**
     * Rebuilds the toolbar and info panel for the focused entry. It adds a toolbar cell per titled
     * link and a table row per category. It then measures the content at the display width, sizes
     * the panel, and places the panel lowered with only a strip showing.
     */
    override fun productDetailItemDidFocus(entry: YLProductDetailJSON.Entry, detailItemCount: Int) {
        "[productDetailItemDidFocus] entry=$entry, detailItemCount=$detailItemCount"

        val links       = entry.link
        val categories  = entry.category
        val titleText   = entry.title

        // Cells and rows from the previously focused entry are cleared first, so they never pile
        // up across items.
        binding.toolbar.customToolbar.removeAllViews()
        activity?.let { activity ->
            for (link in links) {
                val label = link._title

                // Links whose _title is null or empty get no toolbar cell.
                if (label?.isNotEmpty() == true) {
                    val cellLayoutInflater            = LayoutInflater.from(context)
                    val cellBinding: CellProductDetailToolbarBinding =
                            DataBindingUtil.inflate(cellLayoutInflater, R.layout.cell_product_detail_toolbar, binding.toolbar.customToolbar, false)

                    val application                   = activity.application
                    val config: String?               = (application as YLApplication).getConfig("tabbar-selected-item-title-color")
                    // Without the setting, the tab bar's own fallback colour is used (YLTabBar).
                    val selectedItemTitleColor: Int   = Color.parseColor(if (config.isNullOrEmpty()) "#007aff" else config)

                    // Each cell holds the entry title, its link, the resolved colour and the view
                    // model.
                    cellBinding.cell = YLProductDetailToolbarCell(titleText, link, selectedItemTitleColor, viewModel)
                    binding.toolbar.customToolbar.addView(cellBinding.root)
                }
            }

            binding.infoTitle.text = titleText
            binding.infoSummary.text = entry.summary

            binding.infoTable.removeAllViews()

            // Each category becomes one row, a right-aligned "label:" next to its term, with 10 px
            // between them.
            for (category in categories) {
                val infoTextLabel = TextView(activity)
                infoTextLabel.setPadding(0, 0, 10, 0)
                infoTextLabel.gravity = Gravity.END
                infoTextLabel.text = category._label + ":"

                val infoTextDetail = TextView(activity)
                infoTextDetail.text = category._term

                YLCustomView.customListViewCellText(activity, infoTextLabel)
                YLCustomView.customListViewCellDetailText(activity, infoTextDetail)

                val tableRow = TableRow(activity)
                tableRow.orientation = LinearLayout.HORIZONTAL
                tableRow.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                tableRow.addView(infoTextLabel)
                tableRow.addView(infoTextDetail)

                binding.infoTable.addView(tableRow, TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT))
            }

            // The views are measured with the exact display width and an unspecified height, so
            // infoInner's measured height reflects its content before any layout pass. That height
            // then sizes the background and the panel.
            val width       = YLApplication.getDisplayWidth(activity)
            val widthSpec   = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
            val heightSpec  = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

            binding.infoTitle.measure(widthSpec, heightSpec)
            binding.infoTable.measure(widthSpec, heightSpec)
            binding.infoInner.measure(widthSpec, heightSpec)
            binding.toolbar.root.measure(widthSpec, heightSpec)

            val backgroundLayoutParams              = binding.infoBackground.layoutParams
            backgroundLayoutParams.height           = binding.infoInner.measuredHeight
            binding.infoBackground.layoutParams     = backgroundLayoutParams

            val layout                              = binding.info.layoutParams as FrameLayout.LayoutParams
            layout.height                           = binding.infoInner.measuredHeight
            binding.info.layoutParams               = layout

            // The panel is laid out lowered below, so the flag says hidden, and the next toggle
            // raises it.
            infoVisible = false

            val density                             = YLApplication.getDensity(activity)
            val margin                              = Math.round(20 * density)
            val screenHeight                        = binding.root.measuredHeight
            val toolbarHeight                       = binding.toolbar.root.measuredHeight
            val inHeight                            = screenHeight - toolbarHeight
            val outTop                              = inHeight - margin

            val infoLayoutParams                    = binding.info.layoutParams as ViewGroup.MarginLayoutParams

            // The panel's top margin is set to outTop, leaving margin pixels of it visible above
            // the bottom of the space under the toolbar.
            if (infoLayoutParams.topMargin != outTop) {
                infoLayoutParams.setMargins(0, outTop, 0, 0)
            }
            // The panel's height becomes the whole space under the toolbar, replacing the height
            // set just above.
            infoLayoutParams.height = inHeight

            binding.info.layoutParams = infoLayoutParams

            val upwardsArrowLP                      = binding.upwardsarrow.layoutParams as ViewGroup.MarginLayoutParams
            // The upward arrow sits 10 dp from the panel top, and the downward arrow sits one
            // margin above outTop.
            upwardsArrowLP.topMargin                = Math.round(10 * density)
            binding.upwardsarrow.layoutParams       = upwardsArrowLP

            val downwardsArrowLP                    = binding.downwardsarrow.layoutParams as ViewGroup.MarginLayoutParams
            downwardsArrowLP.topMargin              = outTop - margin
            binding.downwardsarrow.layoutParams     = downwardsArrowLP


            // The arrows are only shown when the item has more than one detail item to move
            // between.
            val visibility                          = if (detailItemCount > 1) View.VISIBLE else View.GONE
            binding.upwardsarrow.visibility         = visibility
            binding.downwardsarrow.visibility       = visibility
        }
    }

    override fun openShareDialog(shareUrl: String, entry: YLProductDetailJSON.Entry) {
        "[openShareDialog] shareUrl=$shareUrl, entry=$entry"

        // The dialog receives the entry's title, id, first link href, content type and the share
        // URL.
        val dialog: YLShareMenuDialog = YLShareMenuDialog.newInstance(true, entry.title, entry.id, entry.link[0]._href, entry.content._type, shareUrl)
        dialog.listener = object: YLShareMenuDialog.OnShareItemClickListener {
            override fun onItemClick(category: String, title: String) {
                activity?.let { activity ->
                    YLAnalytics.sendEventForProductDetailAction(activity, category, title)
                }
            }
        }
        // The dialog is shown only while the fragment is attached and has a fragment manager.
        fragmentManager?.let {
            dialog.show(it, "SHARE_MENU_DIALOG_TAG")
        }
    }

    override fun productDetailItemDidLoad(urlString: String, entries: List<YLProductDetailJSON.Entry>) {
        "[productDetailItemDidLoad] urlString=$urlString, entries=$entries"

        // The loaded URL is compared with the current entry's first link, so only loads for the
        // page in view trigger a reload.
        val fragment = pagerAdapter?.getEntry(binding.viewPager.currentItem)

        if (fragment != null && fragment.link[0]._href == urlString) {
            reloadCurrentItem()
        }
    }

    override fun openWeb(link: YLLink, label: String) {
        "[openWeb] link=$link, label=$label"

        // The passed link object itself gets the "text/html" type before it is wrapped and
        // redirected.
        link._type = "text/html"

        // A link without a title yields an empty action name, since getEventActionName returns ""
        // for unknown titles.
        val actionName: String = getEventActionName(link._title ?: "")

        activity?.let { activity ->
            YLAnalytics.sendEventForProductDetailButton(activity, navigationTitle, actionName, label)
        }

        val redirectConfig = YLRedirectConfig.from(this)
        redirectConfig.fakeEntry(link).redirect()
    }

    override fun openMail(link: YLLink, label: String) {
        "[openMail] link=$link, label=$label"

        val actionName: String = getEventActionName(link._title ?: "")

        activity?.let { activity ->
            YLAnalytics.sendEventForProductDetailInquire(activity, navigationTitle, actionName, label)
        }

        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.type = "message/rfc822"

        // The href is split on ":". A "scheme:recipient" value therefore gives the recipient as
        // the second piece, and trailing empty pieces are dropped.
        val to = Uri.parse(link._href).toString().split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(to[1]))
        startActivity(intent)
    }

    override fun openTel(context: Context, link: YLLink, label: String) {
        "[openTel] link=$link, label=$label"

        val actionName: String = getEventActionName(link._title ?: "")

        activity?.let { activity ->
            YLAnalytics.sendEventForProductDetailCall(activity, navigationTitle, actionName, label)
        }

        // Asks first instead of dialing straight away. The dialog's single item shows uri.host,
        // and choosing it opens the dialer (ACTION_DIAL) with the full URI, which does not place
        // the call itself.
        val builder = AlertDialog.Builder(context)
        builder.setTitle(getString(R.string.call_telephone))
        val phoneLink = link._href
        val uri = Uri.parse(phoneLink)
        builder.setItems(Array(1, init = {uri.host})) { _, _ -> startActivity(Intent(Intent.ACTION_DIAL, uri)) }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Maps a link title to the analytics action name. Each case accepts either an icon file name
     * or a label text, and any other title gives "".
     */
    private fun getEventActionName(title: String): String {
        "[getEventActionName] title=$title"
        when (title) {
            "18-envelope.png", "\u304a\u554f\u3044\u5408\u308f\u305b" -> return "\u30e1\u30fc\u30eb\u30dc\u30bf\u30f3"
            "ico_facebook.png", "\u30d5\u30a7\u30a4\u30b9\u30d6\u30c3\u30af" -> return "\u30d5\u30a7\u30a4\u30b9\u30d6\u30c3\u30af\u30dc\u30bf\u30f3"
            "ico_twitter.png", "\u30c4\u30a4\u30c3\u30bf\u30fc" -> return "\u30c4\u30a4\u30c3\u30bf\u30fc\u30dc\u30bf\u30f3"
            "ico_rss.png", "\u30d6\u30ed\u30b0" -> return "\u30d6\u30ed\u30b0\u30dc\u30bf\u30f3"
            "80-shopping-cart.png", "\u8cfc\u5165\u3059\u308b" -> return "\u8cfc\u5165\u30dc\u30bf\u30f3"
            "71-compass.png", "\u30db\u30fc\u30e0\u30da\u30fc\u30b8" -> return "\u30db\u30fc\u30e0\u30da\u30fc\u30b8\u30dc\u30bf\u30f3"
            "75-phone.png", "\u96fb\u8a71\u3059\u308b" -> return "\u96fb\u8a71\u30dc\u30bf\u30f3"
            "\u4e88\u7d04\u3059\u308b" -> return "\u4e88\u7d04\u30dc\u30bf\u30f3"
        }
        return ""
    }

    /**
     * fade in animation.
     * @param v doAnimation view.
     */
    fun fadeIn(v: View?, changeVisibility: Boolean) {
        "[fadeIn] view=$v, changeVisibility=$changeVisibility"

        // A view that fadeOut left INVISIBLE would not show its fade-in, so it is made VISIBLE
        // before the animation starts. A null view makes the method do nothing.
        if (changeVisibility && v != null) {
            v.visibility = View.VISIBLE
        }
        val animAlpha = AlphaAnimation(0f, 1f)
        // fillAfter keeps the final alpha after the animation ends.
        animAlpha.fillAfter = true
        animAlpha.duration = 300
        v?.startAnimation(animAlpha)
    }

    /**
     * fade out animation.
     * @param v doAnimation view.
     */
    fun fadeOut(v: View?, changeVisibility: Boolean) {
        "[fadeOut] view=$v, changeVisibility=$changeVisibility"

        // Keeps the view at alpha 0 after the fade and, when changeVisibility is set, marks it
        // INVISIBLE at the end. INVISIBLE keeps the view's layout space, and it is the state
        // productDetailItemDidClick reads on the next tap.
        val animAlpha = AlphaAnimation(1f, 0f)
        animAlpha.duration = 300
        animAlpha.fillAfter = true

        animAlpha.setAnimationListener(object : Animation.AnimationListener {

            override fun onAnimationStart(anim: Animation) {

            }

            override fun onAnimationEnd(anim: Animation) {
                if (changeVisibility) {
                    v?.visibility = View.INVISIBLE
                }
            }

            override fun onAnimationRepeat(arg0: Animation) {

            }
        })
        v?.startAnimation(animAlpha)
    }

    /**
     * Pages through three back-to-back copies of the entry list, which lets the fragment's idle
     * handler wrap swipes around the ends.
     */
    class MyFragmentPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        private var listItems: List<YLProductDetailJSON.Entry> = ArrayList()

        var viewModel: YLProductDetailViewModel? = null

        override fun getCount(): Int {
            // Three times the entry count, so the count is 0 while the list is empty.
            return listItems.size * 3
        }

        fun setListItems(listItems: List<YLProductDetailJSON.Entry>) {
            "[setListItems] listItems=$listItems"

            // The list is replaced, not copied. The caller notifies the change afterwards.
            this.listItems = listItems
        }

        fun getEntry(position: Int): YLProductDetailJSON.Entry {
            // Folds a pager position onto the list. With 4 entries, position 9 gives index 1.
            return listItems[position % listItems.size]
        }

        /**
         * Each call creates a new page fragment. The entry is passed as JSON under "root_entry" in
         * its arguments, so the page can be rebuilt from the bundle.
         */
        override fun getItem(position: Int): Fragment {

            "[getItem] position=$position"

            val fragment = YLProductDetailVerticalFragment()
            // Until onActivityCreated hands over the view model, pages are created without a
            // delegate.
            viewModel?.let {
                fragment.delegate = it
            }
            val entry: YLProductDetailJSON.Entry = listItems[position % listItems.size]

            val bundle = Bundle()
            bundle.putString("root_entry", YLGsonUtil.gson().toJson(entry))
            fragment.arguments = bundle

            return fragment
        }
    }
}
