/*
 * Connects the detail screen's cells to the screen and to navigation, and reloads the screen's
 * content. Cell events are relayed in one of three ways: keyboard and history events go to the
 * injected Callback, link taps go to the navigator, and search-entry taps also record search
 * history. reloadData keeps the entry links and checks connectivity at call time. It then runs the
 * use case's reload on the io scheduler and hands success and error to two consumers on the main
 * thread. Factory must be used to build the ViewModel, because the class has no no-argument
 * constructor.
 */
package li.yapp.sdk.features.news.presentation.viewmodel

import android.content.Context
import android.net.Uri
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.InvocationTargetException
import app.news.consumers.PrDetailReloadConsumer
import app.callbacks2.ActionConsumer
import li.yapp.sdk.util.yLog
import li.yapp.sdk.features.telretor.data.YLBioCarouselCell
import li.yapp.sdk.features.telretor.data.YLBioCell
import li.yapp.sdk.features.telretor.data.YLBioNormalCell
import li.yapp.sdk.features.telretor.data.YLBioPrDividedCell
import li.yapp.sdk.features.telretor.data.YLBioSearchBarCell
import li.yapp.sdk.features.news.domain.usecase.YLPrDetailUseCase
import li.yapp.sdk.model.gson.YLLink
import li.yapp.sdk.util.YLNetworkUtil
import li.yapp.sdk.view.helper.YLFragmentNavigator

class YLPrDetailViewModel(
    private val useCase: YLPrDetailUseCase,
    private val navigator: YLFragmentNavigator,
    val callback: Callback
) : ViewModel(), YLBioNormalCell.YLBioNormalViewModelCallback, YLBioPrDividedCell.YLBioDividedViewModelCallback, YLBioSearchBarCell.YLBioSearchBarViewModelCallback, YLBioCarouselCell.YLBioCarouselViewModelCallback {
    /**
     * The list of cells that the view observes to render this screen.
     */
    val cells = MutableLiveData<List<YLBioCell>>()

    interface Callback{
        fun hideSoftwareKeyboard(searchView: View)
        fun historyItemClick()
        fun sendScreenTrackingForPrMaster(title:String,id:String)
        fun showNetworkWarning()
        fun showReloadDataError()
        fun sendScreenTrackingForPrMasterWithContentName(contentName:String,id:String,tabName:String)
    }

    companion object {
        val TAG: String = YLPrDetailViewModel::class.java.simpleName
    }

    private var entryLinks : List<YLLink>? = null

    /**
     * Supplies the three constructor arguments that the default factory cannot provide.
     */
    class Factory(
        private val useCase: YLPrDetailUseCase,
        private val navigator: YLFragmentNavigator,
        private val callback: Callback
    ) :
        ViewModelProvider.NewInstanceFactory() {

        companion object {
            val TAG: String = Factory::class.java.simpleName
        }

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            "create modelClass=$modelClass".yLog(TAG)
            // Any other ViewModel class goes to NewInstanceFactory, which needs a no-argument
            // constructor.
            if (YLPrDetailViewModel::class.java.isAssignableFrom(modelClass)) {
                try {
                    // Needs a public constructor taking exactly (YLPrDetailUseCase,
                    // YLFragmentNavigator, Callback) in that order, so a subclass built here must
                    // declare the same signature.
                    return modelClass.getConstructor(YLPrDetailUseCase::class.java, YLFragmentNavigator::class.java, Callback::class.java).newInstance(useCase, navigator, callback)
                } catch (e: NoSuchMethodException) {
                    // Each reflection failure is rethrown unchecked with the class name, so a bad
                    // ViewModel class fails at creation time.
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

    override fun hideSoftwareKeyboard(searchView: View) {
        "[hideSoftwareKeyboard] searchView=$searchView".yLog(TAG)

        callback.hideSoftwareKeyboard(searchView)

    }

    override fun historyItemClick() {
        callback.historyItemClick()
    }

    override fun redirect(link: YLLink) {
        "[redirect] link=$link".yLog(TAG)

        navigator.redirect(link)
    }

    /**
     * Navigation runs first, so the history save is only a side record and does not gate the
     * redirect.
     */
    override fun redirectFromSearchEntry(link: YLLink, defaultHref: String, searchText: String) {
        "[redirectFromSearchEntry] link=$link, defaultHref=$defaultHref, searchText=$searchText".yLog(TAG)
        navigator.redirect(link)
        val uri = Uri.parse(defaultHref)
        // Only the "url" query parameter of defaultHref keys the history entry. For example,
        // "?url=feed7" with searchText "shoes" calls historySave("feed7", "shoes").
        val url = uri.getQueryParameter("url")
        // A blank search text, or a missing or blank url parameter, skips the save and still
        // leaves the redirect done.
        if(searchText.isNotBlank() && url != null && url.isNotBlank()) {
            useCase.historySave(url, searchText)
        }
    }

    fun reloadData(context: Context?, link: YLLink, entryLinks: List<YLLink>?) {
        "[reloadData] link=$link entryLinks=$entryLinks".yLog(TAG)

        // Stored before the reload starts and replaced on every call, so only the latest call's
        // links are kept.
        this.entryLinks = entryLinks

        // A null context counts as offline, and the flag is taken once here rather than when the
        // result arrives.
        val isOnline:Boolean = context != null && YLNetworkUtil.isOnline(context)
        // Both consumers run on the main thread, and this ViewModel is passed to the use case and
        // to each consumer.
        useCase.reloadData(link, this)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PrDetailReloadConsumer(isOnline, this,entryLinks,link), ActionConsumer(this))
    }
}
