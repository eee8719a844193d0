/*
 * Drives a search screen that shows history while the box has focus and remote results once the
 * user submits. The view must set url to a query template and callback before these calls have any
 * effect. Focus starts a history load, and a search action or a tapped item without a link starts
 * a result load. A result load fills empty query parameters with the search text and keeps the
 * subscription so that a newer search or onCleared can cancel it. State, the result count, the
 * cells and the theme colours are all LiveData for the view to bind to.
 */
package li.yapp.sdk.features.news.presentation.viewmodel

import android.net.Uri
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.InvocationTargetException
import app.news.consumers.PrSearchConsumer
import li.yapp.sdk.util.yLog
import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.features.news.domain.entity.YLPrSearchCell
import li.yapp.sdk.features.news.domain.usecase.YLPrSearchUseCase
import li.yapp.sdk.model.gson.YLLink
import li.yapp.sdk.util.YLColorUtil

class YLPrSearchViewModel(application: YLApplication, val useCase: YLPrSearchUseCase
) : AndroidViewModel(application), YLPrSearchCell.Callback {
    /**
     * Implemented by the view; each forward below is skipped while callback is null.
     */
    interface Callback {
        fun hideSoftwareKeyboard()
        fun onCancelClick()
        fun onResultCountClick()
        fun redirect(link: YLLink)
    }

    companion object {
        val TAG : String = YLPrSearchViewModel::class.java.simpleName
    }

    /**
     * The code here sets Ready, HistoryLoading, ResultLoading and Error directly.
     */
    enum class State{
        Ready,
        HistoryLoading,
        HistoryLoaded,
        ResultLoading,
        ResultLoaded,
        Error,
    }

    class Factory(private val application: YLApplication, private val useCase: YLPrSearchUseCase): ViewModelProvider.NewInstanceFactory(){

        companion object {
            private val TAG = Factory::class.java.simpleName
        }

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            "[create] modelClass=$modelClass".yLog(TAG)
            if (YLPrSearchViewModel::class.java.isAssignableFrom(modelClass)) {
                try {
                    // Needs a public constructor taking exactly (YLApplication,
                    // YLPrSearchUseCase); any other ViewModel class falls through to the
                    // no-argument default below.
                    return modelClass.getConstructor(YLApplication::class.java, YLPrSearchUseCase::class.java).newInstance(application, useCase)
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
            return super.create(modelClass)
        }

    }

    /**
     * A query template for both the history and result loads; while it is null or empty,
     * reloadData only reports Error.
     */
    var url : String? = null
    var callback : Callback? = null
    /**
     * Tracks just the result-load subscription, so each new search can cancel the one before it.
     */
    private var disposable : Disposable? = null
    val state = MutableLiveData<State>(State.Ready)
    val resultCount = MutableLiveData<String>("")
    val cells = MutableLiveData<List<YLPrSearchCell>>()
    val searchText = MutableLiveData<String?>()
    val backgroundColor : MutableLiveData<Int> = MutableLiveData<Int>(0)
    val searchBarIconColor : MutableLiveData<Int> = MutableLiveData<Int>(0)
    val cancelButtonTextColor : MutableLiveData<Int> = MutableLiveData<Int>(0)
    val resultCountTextColor : MutableLiveData<Int> = MutableLiveData<Int>(0)

    /**
     * Colours come from the application's named theme keys and overwrite the 0 placeholders at
     * once. The search bar icon uses the cell text colour at 0.4 alpha.
     */
    init{
        backgroundColor.setValue(application.getColor("tableview-background-color"))
        searchBarIconColor.setValue(YLColorUtil.changeAlpha(application.getColor("tableviewcell-text-color"), 0.4f))
        cancelButtonTextColor.setValue(application.getColor("tableviewcell-detailtext-color"))
        resultCountTextColor.setValue(application.getColor("tableviewcell-detailtext-color"))
    }

    fun onCancelClick() {
        callback?.onCancelClick()
    }

    override fun onCleared() {
        super.onCleared()
        // The isDisposed check skips an extra dispose of a subscription that has already ended.
        disposable?.takeIf { !it.isDisposed }?.dispose()
    }

    fun onFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            // Set even when url is null, in which case no load starts and the state stays
            // HistoryLoading.
            this.state.value = State.HistoryLoading

            url?.let {
                useCase.reloadHistory(it, this)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(PrSearchConsumer(this, 2), PrSearchConsumer(this, 3))
            }

        }
    }

    fun onResultCountClick() {
        callback?.onResultCountClick()
    }

    /**
     * Returning true consumes the search key so the editor does no default action; the event
     * itself is only logged.
     */
    fun onSearchAction(actionId: Int, event: KeyEvent?): Boolean {
        "[onSearchAction] actionId=$actionId, event=$event".yLog(TAG)
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            callback?.hideSoftwareKeyboard()
            reloadData()
            return true
        }
        return false
    }

    override fun redirect(imageUrl : String, title:String?, link: YLLink?) {
        "[redirect] link=$link".yLog(TAG)

        val url = url
        // History is saved only with both a template url and a non-empty title, and this happens
        // whether or not a link follows.
        if (url != null && url.isNotEmpty() && title != null && title.isNotEmpty()) {
            useCase.saveHistory(url, title, imageUrl, link)
        }

        // An item with a link navigates away. An item without one becomes the new search text and
        // reruns the search.
        if (link != null) {
            callback?.redirect(link)
        } else {
            searchText.value = title
            reloadData()
        }
    }

    fun reloadData() {
        // Set before validation, so a missing url or text moves the state from ResultLoading to
        // Error.
        state.value = State.ResultLoading

        // Disposed before the checks, so even a search that fails validation cancels the previous
        // in-flight one.
        disposable?.takeIf { !it.isDisposed }?.dispose()

        val url = url
        if (url.isNullOrEmpty()) {
            state.value = State.Error
            return
        }

        val text = searchText.value
        if (text.isNullOrEmpty()) {
            state.value = State.Error
            return
        }

        // Rebuild the query, filling parameters that have no value with the search text
        val theUrl = Uri.parse(url)
        val queryNameSet = theUrl.queryParameterNames
        val builder = theUrl.buildUpon().clearQuery()
        // queryParameterNames is a set, so each name is written once with its first value. For
        // example, "?q=&page=1" with text "tea" becomes "?q=tea&page=1", and a bare "?q" is filled
        // the same way.
        queryNameSet.forEach {queryName ->
            val queryValue = theUrl.getQueryParameter(queryName)
            val requestQueryValue = if(queryValue.isNullOrEmpty())searchText.value else queryValue
            builder.appendQueryParameter(queryName, requestQueryValue)
        }
        val requestUrlString = builder.toString()

        // Kept so that the next reloadData or onCleared can dispose it.
        disposable = useCase.reloadData(requestUrlString, this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PrSearchConsumer(this, 0), PrSearchConsumer(this, 1))
    }
}
