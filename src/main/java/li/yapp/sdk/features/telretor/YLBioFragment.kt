/*
 * Hosts the Bio screen. It lazily builds its view model from a chain of use case, repository,
 * remote data source and search-history database, and shows the view model's cells in a flexbox
 * RecyclerView through YLBioAdapter. The fragment also acts as the view model's callback for
 * loading dialogs, snackbars, analytics and keyboard handling. onCreateView must create the
 * binding before onActivityCreated wires the recycler, scroll listeners and cell observer.
 * onResume and onPause forward to the view model and start or stop video; onDestroyView disposes
 * carousel cells and hides the keyboard.
 */
package li.yapp.sdk.features.telretor

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.widget.TintContextWrapper
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.ListPreloader
import com.google.android.flexbox.FlexboxLayoutManager

import kotlin.jvm.internal.Ref

import li.yapp.sdk.R
import li.yapp.sdk.analytics.YLAnalytics
import li.yapp.sdk.core.data.db.OrmaDatabase
import li.yapp.sdk.core.presentation.extension.SnackbarWarningTarget
import li.yapp.sdk.databinding.FragmentBioBinding
import li.yapp.sdk.features.telretor.data.YLBioCarouselCell
import li.yapp.sdk.features.telretor.view.RecycledViewSingleton
import li.yapp.sdk.features.telretor.view.YLBioAdapter
import li.yapp.sdk.fragment.YLBaseFragment
import li.yapp.sdk.model.api.YLRetrofitModule
import li.yapp.sdk.repository.fragment.YLSearchBarHistoryLocalDataSource
import li.yapp.sdk.repository.fragment.YLSearchBarHistoryRepository
import li.yapp.sdk.util.YLImageUtil
import li.yapp.sdk.view.YLAutoCompleteTextView
import li.yapp.sdk.view.helper.FlexBoxLayoutToListViewScrollListener
import li.yapp.sdk.view.helper.YLFragmentNavigator

/*
 * Bio画面のフラグメント
 */
class YLBioFragment : YLBaseFragment(), YLBioViewModel.CallBack {

    companion object {
        /**
         * Argument key read in sendScreen. When its value is true, screen tracking is skipped.
         */
        private const val BUNDLE_IS_IN_SCROLL_MENU = "BUNDLE_IS_IN_SCROLL_MENU"
    }

    private lateinit var binding: FragmentBioBinding

    //viewModel
    private val viewModel: YLBioViewModel? by lazy {
        // Evaluates to null while the fragment has no activity. Once null, the lazy value stays
        // null, so every later viewModel?. call does nothing.
        activity?.application?.run {
            // ViewModelProviders keeps one YLBioViewModel per fragment scope, so the factory and
            // its repository chain are used only when no instance exists yet.
            ViewModelProviders.of(
                this@YLBioFragment,
                YLBioViewModel.Factory(
                    this,
                    YLFragmentNavigator(this@YLBioFragment),
                    YLBioUseCase(
                        this,
                        YLBioRepository(
                            YLBioRemoteDataSource(YLRetrofitModule.provideYLService(this))
                        ),
                        YLSearchBarHistoryRepository(YLSearchBarHistoryLocalDataSource(OrmaDatabase.builder(context!!).build()))
                    )
                )
            ).get(YLBioViewModel::class.java)
        }
    }

    //adapter
    val adapter: YLBioAdapter? by lazy { context?.let { YLBioAdapter(it) } }

    /**
     * LifeCycle
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_bio, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Without a context the recycler gets no adapter, layout manager or scroll listeners.
        context?.let { context ->
            binding.lifecycleOwner = viewLifecycleOwner
            binding.recyclerView.apply {
                // View holders come from the pool returned by RecycledViewSingleton instead of a
                // pool private to this list.
                setRecycledViewPool(RecycledViewSingleton.getSharedRecyclerViewPool(context))
                adapter = this@YLBioFragment.adapter
                //レイアウトマネージャー登録
                layoutManager =
                    CustomFlexboxLayoutManager(context, binding.recyclerView).apply {
                        // These are flexbox constants: direction 0 is ROW, wrap 1 is WRAP and
                        // justify 0 is FLEX_START. Cells run left to right and wrap onto new lines
                        // from the start edge.
                        flexDirection = 0
                        flexWrap = 1
                        justifyContent = 0
                        // Children go back to the recycled view pool when the RecyclerView is
                        // detached.
                        recycleChildrenOnDetach = true
                    }
            }

            // The adapter serves as both model provider and size provider for Glide's
            // ListPreloader, which loads images 10 items ahead. ListPreloader is a list-view
            // scroll listener, so it is passed in through FlexBoxLayoutToListViewScrollListener.
            adapter?.let { adapter ->
                binding.recyclerView.addOnScrollListener(
                    FlexBoxLayoutToListViewScrollListener(
                        preloader = ListPreloader(
                            Glide.with(this@YLBioFragment),
                            adapter,
                            adapter,
                            10
                        )
                    )
                )

                // Holds the previous scroll state across callbacks. element starts at 0, which
                // equals SCROLL_STATE_IDLE, so the first drag counts as leaving idle.
                val lastScrollState = Ref.IntRef()
                binding.recyclerView.addOnScrollListener( object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // 状態が変わった場合のみ処理する
                        if( lastScrollState.element == newState ) return
                        // Only a change out of idle, e.g. IDLE (0) to DRAGGING (1), hides the
                        // keyboard. DRAGGING to SETTLING does not.
                        if( lastScrollState.element == RecyclerView.SCROLL_STATE_IDLE ) {
                            // スクロール開始時にキーボードを閉じる
                            activity?.currentFocus?.let {
                                if( it is YLAutoCompleteTextView ) {
                                    hideSoftwareKeyboard( it )
                                }
                            }
                        }
                        // Stored after the checks, so the next callback compares against this
                        // state.
                        lastScrollState.element = newState
                    }
                })
            }
        }

        // With a null view model there is no callback wiring and no cells, so the list stays
        // empty.
        viewModel?.apply {
            callBack = this@YLBioFragment
            tabbarLink = this@YLBioFragment.tabbarLink
            // The observer is bound to the view lifecycle. It stops when the view is destroyed,
            // and a new one is added when the view is recreated.
            cells.observe( viewLifecycleOwner, Observer { cells ->
                this@YLBioFragment.adapter?.submitList(cells)
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // The view model is resumed before reloadData runs, and a reload is requested on every
        // resume, not only the first.
        viewModel?.onResume()
        reloadData()
        //動画再生
        YLImageUtil.startVideo(binding.root)
    }

    override fun onPause() {
        super.onPause()
        viewModel?.onPause()
        //動画停止
        YLImageUtil.stopVideo(binding.root)
    }

    override fun reloadData() {
        super.reloadData()
        // The base class reload runs first, then the view model reloads.
        viewModel?.reloadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel?.cells?.removeObservers(this)
        viewModel?.brightness?.removeObservers(this)
        //cellsに含まれている全てのBioCarouselCellを開放する
        viewModel?.cells?.value
            ?.filterIsInstance<YLBioCarouselCell>()
            ?.forEach { carouselCell ->
                carouselCell.dispose()
            }

        // Closes the keyboard if a search field still holds focus when the view goes away.
        activity?.currentFocus?.let { focusView ->
            if( focusView is YLAutoCompleteTextView ) {
                hideSoftwareKeyboard( focusView )
            }
        }

    }

    /**
     * FlexboxLayoutManager
     */
    class CustomFlexboxLayoutManager(context: Context, private val recyclerView: RecyclerView) : FlexboxLayoutManager(context) {
        //最後に確認したRecyclerViewのheight値
        private var lastHeight: Int = 0

        /**
         * If the RecyclerView got shorter since the last layout, e.g. from 1800 to 1000 pixels as
         * the keyboard opens, the focused cell is scrolled back into view. lastHeight starts at 0,
         * so the first layout never scrolls.
         */
        override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
            // heightが縮んだ場合はフォーカス中の子ビューまでスクロール
            if (lastHeight > recyclerView.height) {
                // focusedChild is null when no child holds focus, and then nothing scrolls.
                this.focusedChild?.let {
                    scrollToPosition(getPosition(it))
                }
            }

            // 現在のheightを保存
            lastHeight = recyclerView.height
            // The scroll target is set before the superclass lays out children, so this layout
            // pass already uses it.
            super.onLayoutChildren(recycler, state)
        }
    }

    /**
     * ダイアログ・スナックバー表示
     */
    override fun showLoadingDialog() {
        showProgressDialog()
    }

    override fun hideLoadingDialog() {
        hideProgressDialog()
    }

    override fun showErrorSnackbar(message: String) {
        // The message argument is not used. The base class shows its generic reload-error
        // snackbar.
        showReloadDataErrorSnackbar()
    }

    override fun showNetworkWarning() {
        showNetworkWarningSnackbar(SnackbarWarningTarget.CHILD_FRAGMENT)
    }

    /**
     * analytics
     */
    override fun sendScreen(title: String, id: String) {
        activity?.let {
            // args comes from the base fragment. A missing key counts as false, so tracking is
            // sent by default.
            if (!args.getBoolean(BUNDLE_IS_IN_SCROLL_MENU, false)) {
                YLAnalytics.sendScreenTrackingForBio( it, title, id )
            }
        }
    }

    /**
     * SoftwareKeyboard の操作
     */
    override fun hideSoftwareKeyboard( searchView : View ) {
        // AppCompat widgets may hold their Activity inside a TintContextWrapper, so one level is
        // unwrapped before the Activity check. For any other context nothing is hidden.
        var mContext = searchView.context
        if (mContext is TintContextWrapper) {
            mContext = mContext.baseContext
        }
        if (mContext is Activity) {
            val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Hides the keyboard using the view's window token. Only if that reports success does
            // it try again with the application window token.
            if (imm.hideSoftInputFromWindow( searchView.windowToken, 0 )) {
                if (imm.hideSoftInputFromWindow( searchView.applicationWindowToken, 0 )) {
                    return
                }
            }
        }
    }


    /**
     * Ends the search when a history item is tapped. A focused YLAutoCompleteTextView receives
     * IME_ACTION_DONE, then the keyboard is hidden for whichever view holds focus.
     */
    override fun historyItemClick() {
        activity?.let {
            it.currentFocus?.let{ focusView ->
                val editText = if (focusView is YLAutoCompleteTextView) focusView else null
                editText?.onEditorAction(EditorInfo.IME_ACTION_DONE)

                hideSoftwareKeyboard( focusView )
            }
        }
    }

}
