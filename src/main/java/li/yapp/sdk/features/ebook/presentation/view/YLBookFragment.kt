/*
 * Shows a book list next to a horizontal cover scroller and keeps the two in step: list scrolling
 * moves the scroller, and page changes from the scroller set the list selection. Content arrives
 * through the view model's layoutData and is dispatched to this fragment, and the view model
 * reaches back through its Callback for navigation, errors and tracking. The callback lives from
 * onCreate to onDestroy, while binding and adapter live only between onCreateView and
 * onDestroyView.
 */
package li.yapp.sdk.features.ebook.presentation.view

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import app.observers.ObserverDispatch
import dagger.hilt.android.AndroidEntryPoint
import li.yapp.sdk.R
import li.yapp.sdk.analytics.YLAnalytics
import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.databinding.CellBookBinding
import li.yapp.sdk.databinding.FragmentBookBinding
import li.yapp.sdk.features.ebook.domain.entity.YLBookSeriesCell
import li.yapp.sdk.features.ebook.presentation.view.customview.YLHorizontalScrollViewDelegate
import li.yapp.sdk.features.ebook.presentation.viewmodel.YLBookViewModel
import li.yapp.sdk.fragment.YLBaseFragment
import li.yapp.sdk.model.YLRedirectConfig
import li.yapp.sdk.model.gson.YLLink
import li.yapp.sdk.util.YLGsonUtil
import li.yapp.sdk.view.YLCustomView

/** 書籍Fragment. */
@AndroidEntryPoint
public class YLBookFragment : Hilt_YLBookFragment(), YLHorizontalScrollViewDelegate, YLBookViewModel.Callback {
  /**
   * Kept from onCreateView so adapter cells can be inflated with it.
   */
  lateinit var inflater: LayoutInflater
  /**
   * Null outside the view lifecycle, so every use goes through a safe call.
   */
  var binding: FragmentBookBinding? = null
  var adapter: MyAdapter? = null
  /**
   * Set false by reloadData, so only the resumes after the first one since a reload send tracking
   * here.
   */
  private var screenTracked: Boolean = false
  var screenTitle: String? = null
  var screenSubtitle: String? = null
  private val _viewModel: YLBookViewModel by viewModels()

  /**
   * 書籍詳細へ遷移する.
   *
   * @param link 書籍へのリンク
   * @param title 次の画面へ渡すタイトル
   * @param skipThis trueなら詳細画面を親Fragment内に表示する
   */
  override fun moveBookDetail(link: YLLink, title: String, skipThis: Boolean) {
    // The detail is shown inside the parent fragment's container. With no parent fragment the
    // manager is null and nothing happens.
    if (skipThis) {
      val fragment = YLBookDetailFragment()
      // Starts from a copy of this fragment's args, then adds the link as JSON and this fragment's
      // own navigationTitle, not the title parameter.
      val bundle = Bundle(args)
      bundle.putString("link", YLGsonUtil.gson().toJson(link))
      bundle.putString("NAVIGATION_TITLE", navigationTitle)
      fragment.arguments = bundle
      val manager = parentFragment?.childFragmentManager
      manager?.beginTransaction()?.run {
        replace(
            R.id.content_fragment,
            fragment
        )
        setTransition(FragmentTransaction.TRANSIT_NONE)
        commit()
      }
    } else {
      // Otherwise the link is opened as a new entry, carrying title as its navigation title.
      YLRedirectConfig.from(this)
          .putBundle("NAVIGATION_TITLE", title)
          .fakeEntry(link)
          .redirect()
    }
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    // Observe Layout Data: the covers and the list are filled first, then the screen is tracked
    // (observers run in the order they were added).
    _viewModel.layoutData?.observe(viewLifecycleOwner, ObserverDispatch(this))
    _viewModel.layoutData?.observe(viewLifecycleOwner) {
      sendScreenTracking(screenTitle, screenSubtitle)
    }

    // Apply NAVIGATION_TITLE.
    _viewModel.run {
      // The fragment's title wins when non-empty, then the NAVIGATION_TITLE argument, then "". For
      // example, an empty title with argument "Books" gives "Books".
      navigationTitle = this@YLBookFragment.navigationTitle?.takeIf {
        it.isNotEmpty()
      } ?: this@YLBookFragment.arguments?.getString("NAVIGATION_TITLE") ?: ""
    }
    // Initialize.
    reloadData()
  }

  /**
   * Set here rather than with the view, so the view model can call back across view recreations.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Set Callback.
    _viewModel.callback = this
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
): View? {
   this.inflater = inflater
    // Inflate layout.
    return FragmentBookBinding.inflate(inflater, container, false).also {
      binding = it
    }.root
  }

  override fun onDestroy() {
    super.onDestroy()
    // Release callback.
    _viewModel.callback = null
  }

  /**
   * The observers above are bound to viewLifecycleOwner, so they stop with the view, together with
   * binding and adapter.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    // Release layout data.
    binding = null
    adapter = null
  }

  /**
   * The scroller's page index is used directly as a list position.
   */
  override fun onHorizontalScrollPageChanged(page: Int) {
    // Update scroll position.
    binding?.list?.setSelection(page)
  }

  override fun onResume() {
    super.onResume()

    // Send screen tracking.
    if (screenTracked) {
      sendScreenTracking(screenTitle, screenSubtitle)
    }
    // The first resume after a reload is not tracked here, because the layoutData observer tracks
    // that load.
    screenTracked = true
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val activity: Activity? = this.activity

    // Without an activity nothing is set up and adapter stays null, so item clicks do nothing.
    activity ?: return
    // Custom Fragment.
    YLCustomView.customFragmentView(this, view)

    // Setup layout.
    binding?.run {
      scrollView.delegate = this@YLBookFragment
      // Add Footer Views.
      val header = View(activity)
      list.addFooterView(header)
      val footer = View(activity)
      // Height is the display height minus floor(density × 230) pixels. For example, 1920 px at
      // density 3 gives 1920 − 690 = 1230 px.
      footer.layoutParams = AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, YLApplication.getDisplayHeight(activity) - Math.floor(
          (YLApplication.getDensity(activity) * 230).toDouble()
      ).toInt())
      // Added as not selectable.
      list.addFooterView(footer, null, false)
      list.setOnItemClickListener { _, _, position, _ ->
        adapter?.takeIf { position < it.count }?.let {
          _viewModel.selectBook(position)
        }
      }
      list.setOnScrollListener(object : AbsListView.OnScrollListener {
        override fun onScrollStateChanged(view: AbsListView?, scrollState: Int) {
        }

        override fun onScroll(view: AbsListView?, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
          // Keep the horizontal scroll view in sync with the list.
          scrollView.scrollToPage(firstVisibleItem.toFloat())
        }
      })
      adapter = MyAdapter(activity).also {
        list.adapter = it
      }
    }
  }

  override fun reloadData() {
    // Clearing screenTracked after the request means the next resume does not track it again.
    _viewModel.reloadData(tabbarLink._href)
    screenTracked = false
  }

  override fun sendScreenTracking(pageName: String?, additionalName: String?) {
    // Inside a scroll menu this fragment sends no screen tracking at all.
    val inScrollMenu = arguments?.getBoolean("BUNDLE_IS_IN_SCROLL_MENU", false) ?: false
    if (!inScrollMenu) {
      activity?.let {
        YLAnalytics.sendScreenTrackingForBookMaster(it, pageName, additionalName)
      }
    }
  }

  override fun showReloadDataError() {
    showReloadDataErrorSnackbar()
  }

  inner class MyAdapter(activity: Activity) : ArrayAdapter<YLBookSeriesCell>(activity, 0, mutableListOf()) {
    /**
     * A recycled view is reused through the binding attached to it. Otherwise a new cell is
     * inflated with the stored inflater, and the custom styling is applied each time.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View = with(convertView?.let { DataBindingUtil.getBinding<CellBookBinding>(it) } ?: CellBookBinding.inflate(inflater, parent, false)) {
      cell = getItem(position)
      YLCustomView.customListViewCellText(activity, title)
      YLCustomView.customListViewCell(activity, root)
      root
    }
  }

  companion object
}
