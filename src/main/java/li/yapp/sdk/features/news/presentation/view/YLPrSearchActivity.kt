/*
 * Runs a search screen whose results come from a view model built here from a Retrofit-backed
 * search repository and an Orma-backed history repository. The view model calls back into the
 * activity through its Callback interface to close the keyboard, refocus the search bar, finish,
 * or return a chosen link. Its cells LiveData feeds a ListAdapter, which also supplies image URLs
 * and sizes to a Glide ListPreloader. The view model's callback is set in onCreate and cleared in
 * onDestroy, so callbacks only reach a live activity.
 */
package li.yapp.sdk.features.news.presentation.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.ColorFilter
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.recyclerview.RecyclerToListViewScrollListener
import dagger.hilt.android.AndroidEntryPoint
import li.yapp.sdk.R
import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.core.data.db.OrmaDatabase
import li.yapp.sdk.databinding.ActivityPrSearchBinding
import li.yapp.sdk.databinding.CellPrSearchBinding
import li.yapp.sdk.features.news.data.YLPrSearchHistoryLocalDataSource
import li.yapp.sdk.features.news.data.YLPrSearchHistoryRepository
import li.yapp.sdk.features.news.data.YLPrSearchRepository
import li.yapp.sdk.features.news.domain.entity.YLPrSearchCell
import li.yapp.sdk.features.news.domain.usecase.YLPrSearchUseCase
import li.yapp.sdk.features.news.presentation.viewmodel.YLPrSearchViewModel
import li.yapp.sdk.model.api.YLRetrofitModule
import li.yapp.sdk.model.gson.YLLink
import li.yapp.sdk.support.YLGlideSupport
import li.yapp.sdk.util.YLColorUtil
import li.yapp.sdk.util.YLImageUtil

@AndroidEntryPoint
class YLPrSearchActivity : Hilt_YLPrSearchActivity(), YLPrSearchViewModel.Callback {
    companion object {
        /**
         * Intent extra key whose value onCreate copies into viewModel.url; it is null when the
         * extra is absent.
         */
        const val EX_REQUEST_URL = "EX_REQUEST_URL"
        /**
         * Result extra key under which redirect returns the chosen link's href to the caller.
         */
        const val EX_TRANSITION_URL = "EX_TRANSITION_URL"
        const val FLAG_RESULT_PR_SEARCH = 10000
    }

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityPrSearchBinding

    /**
     * YLApplicationにキャストしたApplicationInstance
     */
    private val applicationInstance get() = application as YLApplication

    /**
     * Built on first access, which is in onCreate. ViewModelProvider returns the view model
     * already held in viewModelStore if there is one, so after a configuration change the same
     * instance, with its state, is reused. The factory and its repositories are still constructed
     * on each new activity instance.
     */
    private val viewModel: YLPrSearchViewModel by lazy {
        YLPrSearchViewModel.Factory(
            applicationInstance,
            YLPrSearchUseCase(
                applicationInstance,
                YLPrSearchRepository(
                    YLRetrofitModule.provideYLService(
                        application
                    )
                ),
                YLPrSearchHistoryRepository(
                    localDataSource = YLPrSearchHistoryLocalDataSource(
                        orma = OrmaDatabase
                            .builder(this@YLPrSearchActivity)
                            .build()
                    )
                )
            )
        ).let { factory ->
            ViewModelProvider(viewModelStore, factory).get(YLPrSearchViewModel::class.java)
        }
    }

    /**
     * Created with the activity, which serves as its Context. It is used both as the RecyclerView
     * adapter and as the preload model and size provider.
     */
    val adapter: YLPrSearchActivity.Adapter = Adapter(this@YLPrSearchActivity)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // DataBinding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pr_search)
        // Needed so LiveData values bound in the layout update with this activity's lifecycle.
        binding.lifecycleOwner = this

        // Extras
        viewModel.url = intent.getStringExtra(EX_REQUEST_URL)

        // ViewModel
        viewModel.callback = this
        // The callback is set just above, so the view model can reach the activity as soon as the
        // layout can call into it.
        binding.viewModel = viewModel

        // LoadingIndicator
        val indicatorKeyPath = KeyPath("**")
        // KeyPath("**") matches every layer, so the whole Lottie indicator is tinted with the
        // configured text color.
        val indicatorValueCallback =
            LottieValueCallback<ColorFilter>(SimpleColorFilter(applicationInstance.getColor("tableviewcell-text-color")))
        binding.progress.addValueCallback(indicatorKeyPath, LottieProperty.COLOR_FILTER, indicatorValueCallback)

        // SearchBar
        binding.searchBar.background = GradientDrawable().apply {
            // Rounded rectangle with the radius from resources, used as the search bar's
            // background.
            cornerRadius = resources.getDimension(R.dimen.pr_search_serch_bar_radius)
            // Fills the bar with the same text color, with its alpha changed to 0.1f, so the bar
            // is a faint tint of the indicator color.
            setColor(
                YLColorUtil.changeAlpha(
                    color = applicationInstance.getColor("tableviewcell-text-color"),
                    alpha = 0.1f
                )
            )
        }

        // ResultList
        binding.resultList.adapter = adapter
        // RecyclerToListViewScrollListener passes RecyclerView scroll events to the ListPreloader.
        // The preloader asks the adapter for URLs and sizes and loads images up to 10 items ahead
        // of the visible range.
        binding.resultList.addOnScrollListener(
            RecyclerToListViewScrollListener(
                ListPreloader(
                    Glide.with(this),
                    adapter,
                    adapter,
                    10
                )
            )
        )
        // Only insertions scroll the list to the top. For example, submitting a list to an empty
        // adapter inserts rows 0 to n-1 and starts the view at row 0. Changes and removals keep
        // the scroll position.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                (binding.resultList.layoutManager as? LinearLayoutManager)?.let { manager ->
                    manager.scrollToPosition(0)
                }
            }
        })

        // observe
        viewModel.cells.observe(this) { cells ->
            adapter.submitList(cells)
        }
        // Only the Error state acts here; it closes the keyboard. All other states are ignored.
        viewModel.state.observe(this) { state ->
            when (state) {
                YLPrSearchViewModel.State.Error -> hideSoftwareKeyboard()
                else -> Unit
            }
        }
    }

    /**
     * The view model can outlive this activity, so its callback is cleared to stop calls into a
     * destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.callback = null
    }

    override fun onResume() {
        super.onResume()
        // Each return to the foreground puts focus back on the search field.
        focusSearchBar()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // When results are shown, Back returns focus to the search bar and super.onKeyDown is
        // skipped, so the default Back handling does not start from this key press. In every other
        // case the key goes to the default handling.
        if (
            (keyCode == KeyEvent.KEYCODE_BACK) &&
            viewModel.state.value == YLPrSearchViewModel.State.ResultLoaded
        ) {
            focusSearchBar()
            // MEMO: 一応
            return false
        } else {
            return super.onKeyDown(keyCode, event)
        }
    }

    /**
     * ソフトウェアキーボードを閉じる
     */
    override fun hideSoftwareKeyboard() {
        // ソフトウェアキーボードを閉じる
        (currentFocus as? EditText)?.let { editText ->
            // フォーカスを解除
            editText.clearFocus()
            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).let { inputMethodManager ->
                if (inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)) {
                    // This runs only when focus was on an EditText and hiding through its window
                    // token reported success. The same hide request is then repeated with the
                    // application window token.
                    inputMethodManager.hideSoftInputFromWindow(editText.applicationWindowToken, 0)
                }
            }
        }
    }

    /**
     * 検索バーにフォーカスを当てる
     */
    fun focusSearchBar() {
        // Shared by onResume, the Back key while results are loaded, and a tap on the result
        // count.
        binding.searchBarText.requestFocus()
    }

    /**
     * リダイレクト
     */
    override fun redirect(link: YLLink) {
        // Hands the tapped link's href back to the caller with RESULT_OK; finish then closes the
        // screen.
        setResult(Activity.RESULT_OK, Intent().apply {
            putExtra(EX_TRANSITION_URL, link._href)
        })
        finish()
    }

    /**
     * 検索結果件数タップ
     */
    override fun onResultCountClick() {
        focusSearchBar()
    }

    /**
     * キャンセルタップ
     */
    override fun onCancelClick() {
        // Closes the screen without calling setResult, so the caller receives
        // Activity.RESULT_CANCELED.
        finish()
    }

    /**
     * YLPrSearchActivityListAdapter
     */
    class Adapter(
        val context: Context
    ) : ListAdapter<YLPrSearchCell, ViewHolder>(
        DiffCallback
    ), ListPreloader.PreloadModelProvider<String>, ListPreloader.PreloadSizeProvider<String> {
        /**
         * 画像のプレロード Index
         */
        override fun getPreloadItems(position: Int): List<String> {
            // One preload URL per row. An empty imageUrl yields an empty list, so that row is not
            // preloaded.
            val imageUrl = getItem(position).imageUrl
            return if (imageUrl.isNotEmpty()) {
                listOf(imageUrl)
            } else {
                emptyList()
            }
        }

        /**
         * 画像のプレロード imageUrl
         */
        override fun getPreloadRequestBuilder(imageUrl: String): RequestBuilder<*> {
            // Builds the preload request through the same Glide helper, with the remaining
            // arguments fixed.
            return YLGlideSupport.with(context).getRequest(imageUrl, null, false, false, Int.MIN_VALUE)
        }

        /**
         * 画像のプレロード サイズ
         */
        override fun getPreloadSize(imageUrl: String, adapterPosition: Int, perItemPosition: Int): IntArray? {
            // サイズを決める
            return context.let { context ->
                YLImageUtil.parseImageUrlToSize(context, imageUrl)?.let { it ->
                    // サイズを返す
                    intArrayOf(it.width, it.height)
                }
            }
        }

        /**
         * データとView紐付け
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // The layout binding renders every field of the cell.
            holder.binding.cell = getItem(position)
        }

        /**
         * ViewHolderの作成
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // attachToRoot is false because RecyclerView attaches the holder's view itself.
            val binding = CellPrSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(binding)
        }

        /**
         * DiffUtil.ItemCallback
         */
        @Suppress("SpellCheckingInspection")
        object DiffCallback : DiffUtil.ItemCallback<YLPrSearchCell>() {
            /**
             * Rows are matched by title alone. Two cells titled "A" count as the same item, and
             * any other difference between them is treated as a content change.
             */
            override fun areItemsTheSame(oldItem: YLPrSearchCell, newItem: YLPrSearchCell): Boolean {
                return oldItem.title == newItem.title
            }

            /**
             * Compares contents with YLPrSearchCell's equals, so a matched row is rebound only
             * when equals returns false.
             */
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: YLPrSearchCell, newItem: YLPrSearchCell): Boolean {
                return (oldItem == newItem)
            }
        }
    }

    /**
     * Holder
     */
    class ViewHolder(val binding: CellPrSearchBinding) : RecyclerView.ViewHolder(binding.root)
}
