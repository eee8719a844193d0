/*
 * Loads a book series layout through the use case, exposes it as LiveData, and turns a tapped cell
 * into a navigation callback. reloadData runs the use case on the computation scheduler and writes
 * the result to layoutData on the main thread; failures go to the callback instead. selectBook
 * reads layoutData, so it does nothing until a load has succeeded. The callback is held only
 * through a SoftReference, so it can read as null after collection.
 */
package li.yapp.sdk.features.ebook.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.SoftReference
import li.yapp.sdk.features.ebook.domain.entity.YLBookSeriesData
import li.yapp.sdk.features.ebook.domain.usecase.YLBookUseCase
import li.yapp.sdk.model.gson.YLLink

class YLBookViewModel(
    private val useCase: YLBookUseCase,
) : ViewModel() {

    interface Callback {
        fun showReloadDataError()

        fun moveBookDetail(link: YLLink, title: String, skipThis: Boolean)

        /**
         * トラッキング
         */
        fun sendScreenTracking(title: String?, id: String?)
    }

    var callback: Callback?
        get() = callbackRef?.get()
        set(value) {
            // A null value is wrapped too, so the getter returns null whether none was set or the
            // referent was collected.
            callbackRef = SoftReference(value)
        }

    /**
     * コールバック
     */
    private var callbackRef: SoftReference<Callback?>? = null

    /** 再描画のSubscription */
    private var reloadDisposable: Disposable? = null

    /** ナビゲーションバーのタイトル */
    var navigationTitle = ""

    /** レイアウトデータ */
    val layoutData = MutableLiveData<YLBookSeriesData>()

    public override fun onCleared() {
        super.onCleared()
        // Disposing here stops a pending reload from touching layoutData or the callback after the
        // ViewModel is cleared.
        reloadDisposable?.takeIf { !it.isDisposed }?.dispose()
    }

    /**
     * 再描画
     *
     * @param url エンドポイント
     */
    fun reloadData(url: String) {
        // Dropping the previous subscription means only the latest request can write layoutData,
        // so a slower earlier response cannot overwrite newer data.
        reloadDisposable?.takeIf { !it.isDisposed }?.dispose()

        reloadDisposable = useCase.reloadData(url)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { layoutData.value = it },
                { callback?.showReloadDataError() }
            )
    }

    /**
     * 選択したブックの詳細へ遷移
     *
     * @param position セル位置
     */
    fun selectBook(position: Int) {
        // Returns when nothing is loaded yet or the position is past the end; with 3 cells,
        // position 3 returns here.
        val value = this.layoutData.value?.takeIf { position < it.cells.size } ?: return

        // The title falls back from a non-empty navigationTitle to the series title, then to an
        // empty string.
        this.callback?.moveBookDetail(
            value.cells[position].link,
            navigationTitle.takeIf { it.isNotEmpty() } ?: value.title
            ?: "",
            false
        )
    }

    companion object
}
