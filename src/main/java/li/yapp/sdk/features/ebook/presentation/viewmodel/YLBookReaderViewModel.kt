/*
 * Drives an e-book reader screen. loadData fetches the book's pages through the use case, streams
 * progress into state, then publishes the title, binding direction and button visibility, and
 * resets the current page. Two index spaces coexist: PagePosition counts book pages, and
 * PagerPosition counts ViewPager items. In landscape, pager items pair pages into spreads after a
 * lone first page, and they run in reverse for right-bound books. toPagerPosition and
 * toPagePosition convert between the two spaces, and getPage hands out cached Page objects whose
 * bitmap loads and merges one or two page images.
 */
package li.yapp.sdk.features.ebook.presentation.viewmodel

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import android.util.Log
import androidx.arch.core.util.Function
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import java.util.concurrent.CancellationException
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import li.yapp.sdk.analytics.YLAnalytics
import li.yapp.sdk.features.ebook.domain.entity.YLBookData
import li.yapp.sdk.features.ebook.domain.entity.YLBookPagesData
import li.yapp.sdk.features.ebook.domain.usecase.YLBookReaderUseCase
import li.yapp.sdk.features.ebook.presentation.extention.CombineSide
import li.yapp.sdk.features.ebook.presentation.extention.combine
import li.yapp.sdk.model.YLRedirectConfig

class YLBookReaderViewModel(
    application: Application,
    private val useCase: YLBookReaderUseCase
) : AndroidViewModel(application), LifecycleEventObserver {
    companion object {
        private const val TAG = "YLBookReaderViewModel"
    }

    /**
     * Only the latest load should fill the shared state, so loadData cancels this job before
     * starting another.
     */
    private var loadJob: Job? = null

    /**
     * Set only between ON_START and ON_STOP by onStateChanged, and read by onRecommendBookClicked.
     */
    @SuppressLint("StaticFieldLeak")
    private var activity: Activity? = null

    /**
     * Null until a load succeeds; while it is null both page counts are 0 and Page bitmaps emit
     * nothing.
     */
    private var bookPages: YLBookPagesData? = null

    /**
     * Every spread changes with orientation, so cached Pages are dropped. Reassigning
     * pagePositionState its own value re-notifies observers, so the label and pager position
     * recompute with the new mapping. It sets a LiveData value, so it must be changed on the main
     * thread.
     */
    var landscape by Delegates.observable(false) { _, a, b ->
        if (a != b) {
            pageCache.clear()
            pagePositionState.value = pagePositionState.value
        }
    }

    /**
     * Prepared before any load or after a cancelled one, Loading with the latest progress value,
     * Loaded with the book details, and Error after any other failure.
     */
    sealed class State {
        object Prepared : State()

        data class Loading(val progress: Int) : State()

        data class Loaded(
            val title: String,
            val bindingDirection: YLBookPagesData.BindingDirection,
            var recommendBook: YLBookPagesData.RecommendBook? = null
        ) : State()

        object Error : State()
    }

    private val mutableState = MutableLiveData<State>().apply { value = State.Prepared }
    val state: LiveData<State> get() = mutableState
    /**
     * Book page index 2 of 10 shows "3/10"; in landscape the label names the first page of the
     * spread.
     */
    val pagePositionLabel: LiveData<String> by lazy {
        Transformations.map(pagePositionState, Function {
            "${it.position + 1}/$pageCount"
        })
    }
    val pagerPosition: LiveData<PagerPosition> by lazy {
        Transformations.map(pagePositionState, Function {
            toPagerPosition(it)
        })
    }
    var inSeekMode = MutableLiveData(false)

    private val isLastPageState = MutableLiveData(false)
    /** 最終ページを表示しているかどうか */
    val isLastPage: LiveData<Boolean> = isLastPageState

    private val showRecommendButtonState = MutableLiveData<Boolean>().apply { value = false }
    /** 購入ボタンを表示するかどうか */
    val showBuyButton: LiveData<Boolean>
        get() = showBuyButtonState
    private val showBuyButtonState = MutableLiveData<Boolean>().apply { value = false }
    /** おすすめ本ボタンを表示するかどうか */
    val showRecommendButton: LiveData<Boolean> get() = showRecommendButtonState
    private val buyButtonLabelState = MutableLiveData<String>()
    /** 購入ボタンのラベル */
    val buyButtonLabel: LiveData<String> get() = buyButtonLabelState

    /**
     * Holds a book-page index, not a pager index; it starts at 0 and is reset to 0 after each
     * successful load.
     */
    val pagePositionState = MutableLiveData<PagePosition>().apply { value = PagePosition(0) }

    /** 読み込み済みのページ数 */
    val pageCount: Int
        get() = bookPages?.pageCount ?: 0

    /** ViewPagerのページ数 */
    val pagerPageCount: Int
        get() = bookPages?.pageCount?.let { page ->
            when (landscape && page > 0) {
                // The first page stands alone and the rest pair up. For 5 pages, (4/2+1)+0 = 3
                // items (0, 1-2, 3-4); for 4 pages, (3/2+1)+1 = 3 items (0, 1-2, 3).
                true -> ((page - 1) / 2 + 1) + (page - 1) % 2
                false -> page
            }
        } ?: 0

    /** bookPages#pageCount のindexに対応するViewPagerのindexを取得する */
    fun toPagerPosition(position: PagePosition): PagerPosition {
        var retPosition = position.position
        when (landscape) {
            // Page 0 maps to item 0, pages 1 and 2 to item 1, and pages 3 and 4 to item 2.
            true -> when (position.position) {
                0 -> retPosition = 0
                else -> retPosition = (position.position + 1) / 2
            }
            false -> {
            }
        }
        when (bookPages?.bindingDirection ?: YLBookPagesData.BindingDirection.Left) {
            YLBookPagesData.BindingDirection.Left -> return PagerPosition(retPosition)
            // Right-bound books run the pager backwards, so with 3 items spread 0 becomes item 2.
            YLBookPagesData.BindingDirection.Right -> return PagerPosition(pagerPageCount - 1 - retPosition)
        }
    }

    /** ViewPagerのindexに対応するbookPages#pageCount indexを取得する */
    private fun toPagePosition(position: PagerPosition): PagePosition {
        var retPosition = position.position
        when (bookPages?.bindingDirection ?: YLBookPagesData.BindingDirection.Left) {
            // Direction is undone first, because the landscape mapping below works on
            // left-to-right spread indices.
            YLBookPagesData.BindingDirection.Left -> retPosition = position.position
            YLBookPagesData.BindingDirection.Right -> retPosition = pagerPageCount - 1 - position.position
        }
        
        when (landscape) {
            // Spread n starts at page 2n-1, so spread 2 begins at page 3 and spread 1 at page 1.
            true -> when (retPosition) {
                0 -> return PagePosition(0)
                else -> return PagePosition(retPosition * 2 - 1)
            }
            false -> return PagePosition(retPosition)
        }
    }

    /**
     * Keyed by the first book page of each pager item, and cleared whenever landscape changes.
     */
    private val pageCache: MutableMap<PagePosition, YLBookReaderViewModel.Page> = mutableMapOf()

    /** ViewPagerのindexに対して`Page`を取得する。キャッシュ済みの場合は再度`Page#bitmap`のprepareは発生しない */
    fun getPage(position: PagerPosition): Page {
        val pagePosition = toPagePosition(position)
        // Returning the same Page for a position keeps its bitmap LiveData and any value it has
        // already loaded.
        return pageCache.getOrPut(pagePosition) { Page(pagePosition) }
    }

    /** 単ページないし見開きページの Bitmap */
    inner class Page(position: PagePosition) {
        /**
         * A timeout of 0 cancels the loading block as soon as the last observer leaves.
         */
        val bitmap: LiveData<Bitmap> = liveData(Dispatchers.Default, 0L) {
            val bookPages = bookPages ?: return@liveData
            // In landscape, every item except the first loads two pages; the range is capped at
            // pageCount, so an unpaired final page loads alone.
            val loadCount = if (landscape && position.position > 0) 2 else 1
            // A page whose image fails to load stays blank until it is shown again, which loads it
            // anew.
            val bitmaps = try {
                (position.position until minOf(loadCount + position.position, pageCount)).map { index ->
                    bookPages.getPageBitmap(getApplication(), index)
                }
            } catch (e: IllegalStateException) {
                awaitCancellation()
            }
            // A single bitmap passes through unchanged; two are merged with combine, and the side
            // passed depends on the binding direction.
            bitmaps.reduce { a, b ->
                when (bookPages.bindingDirection) {
                    YLBookPagesData.BindingDirection.Left -> combine(a, b, CombineSide.Right)
                    YLBookPagesData.BindingDirection.Right -> combine(a, b, CombineSide.Left)
                }
            }.let { emit(it) }
        }
    }

    fun loadData(activity: Activity, bookData: YLBookData) {
        // Cancelling the earlier job stops it from publishing stale pages over this load.
        loadJob?.cancel()
        mutableState.value = State.Loading(0)
        // A rendezvous channel; the collector launched below turns each value the use case sends
        // into a Loading state until the channel is closed.
        val progressChannel = Channel<Int>()
        viewModelScope.launch {
            for (progress in progressChannel) {
                mutableState.value = State.Loading(progress)
            }
        }
        loadJob = viewModelScope.launch {
            try {
                val bookPages = useCase.requestBookPages(
                    context = activity,
                    glideRequestManager = Glide.with(activity),
                    bookData = bookData,
                    progress = progressChannel
                )
                // Closing here ends the progress collector before Loaded is published.
                progressChannel.close()
                // 読み込み完了
                this@YLBookReaderViewModel.bookPages = bookPages
                mutableState.postValue(
                    State.Loaded(
                        title = bookPages.title,
                        bindingDirection = bookPages.bindingDirection,
                        recommendBook = bookPages.recommendBook
                    )
                )
                pagePositionState.postValue(PagePosition(0))
                // A book of one page or none starts already on its last page.
                this@YLBookReaderViewModel.isLastPageState.postValue(bookPages.pageCount <= 1)
                this@YLBookReaderViewModel.showRecommendButtonState.postValue(bookPages.recommendBook != null)
                this@YLBookReaderViewModel.showBuyButtonState.postValue(bookPages.buyButtonLabel.isNotEmpty())
                this@YLBookReaderViewModel.buyButtonLabelState.postValue(bookPages.buyButtonLabel)

                YLAnalytics.sendScreenTrackingForBookReader(activity, bookPages.title, bookPages.id)
            } catch (throwable: Exception) {
                Log.d(TAG, "[loadData] e.getMessage()=" + throwable.message)
                // Cancellation, by a newer load or by viewModelScope ending, returns the state to
                // Prepared; any other exception shows Error.
                mutableState.postValue(
                    when (throwable) {
                        is CancellationException -> State.Prepared
                        else -> State.Error
                    }
                )
            } finally {
                // Also closes on failure, so the collector coroutine does not wait forever;
                // closing an already closed channel has no effect.
                progressChannel.close()
            }
        }
    }

    @SuppressLint("WrongThread")
    fun onRecommendBookClicked() {
        (state.value as? State.Loaded)?.recommendBook?.let {
            // Uses the activity captured at ON_START.
            YLRedirectConfig.from(activity).fakeEntry(it.link).redirect()
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_START -> {
                activity = source as? Activity
            }
            Lifecycle.Event.ON_STOP -> {
                activity = null
            }
            else -> {
            }
        }
    }

    fun selectPage(position: PagerPosition) {
        val pagePosition = toPagePosition(position)
        // Ignores repeated selections of the page already current, so observers are not
        // re-notified.
        if (pagePosition != pagePositionState.value) {
            pagePositionState.value = pagePosition

            // Compares pager items, so in landscape any item holding the final page counts. For 5
            // pages, the last page 4 maps to item 2.
            isLastPageState.value = position == toPagerPosition(PagePosition(pageCount - 1))
        }
    }
}
