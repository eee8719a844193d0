/*
 * ViewModel for a bio screen that holds its cell layout in LiveData, reloads it through the use
 * case and relays cell callbacks either to the navigator or to the host's CallBack. onResume
 * starts two main-thread collectors, one per event stream, and each event triggers reloadData.
 * onPause cancels both scopes. Search entries may save history and set a flag that later reloads
 * pass to the use case. onResume must run before onPause, because the scopes are only assigned
 * there.
 */
package li.yapp.sdk.features.telretor

import android.app.Application
import android.net.Uri
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import viewmodel.ViewModelLoadListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.callbacks2.ActionConsumer
import app.callbacks2.ViewModelDataConsumer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import li.yapp.sdk.event.EventSingleton
import li.yapp.sdk.features.telretor.data.YLBioCarouselCell
import li.yapp.sdk.features.telretor.data.YLBioCell
import li.yapp.sdk.features.telretor.data.YLBioDividedCell
import li.yapp.sdk.features.telretor.data.YLBioNormalCell
import li.yapp.sdk.features.telretor.data.YLBioSearchBarCell
import li.yapp.sdk.model.gson.YLLink
import li.yapp.sdk.util.YLNetworkUtil
import li.yapp.sdk.view.helper.YLFragmentNavigator

class YLBioViewModel(
    application: Application,
    private val navigator: YLFragmentNavigator,
    private val useCase: YLBioUseCase
)
    : AndroidViewModel(application)
    ,YLBioNormalCell.YLBioNormalViewModelCallback
    ,YLBioDividedCell.YLBioDividedViewModelCallback
    ,YLBioSearchBarCell.YLBioSearchBarViewModelCallback
    ,YLBioCarouselCell.YLBioCarouselViewModelCallback
{
    /** タブ情報  */
    var tabbarLink: YLLink? = null

    // Set to true after a search entry saves history. It is never reset here, so every later
    // reload passes true.
    var historySaved = false

    /**
     * コールバック
     */
    interface CallBack {
        fun hideSoftwareKeyboard(searchView: View)
        fun historyItemClick()

        /**
         * アラートを表示する
         * @param message アラートに表示するメッセージ
         */
        fun showErrorSnackbar(message: String)

        fun sendScreen(title: String, id: String)
        fun showLoadingDialog()
        fun hideLoadingDialog()

        fun showNetworkWarning()
    }
    // Every call on it uses a safe call, so UI requests made while no host is attached are dropped
    // silently.
    var callBack: CallBack? = null

    // Assigned only in onResume. Calling onPause before the first onResume throws
    // UninitializedPropertyAccessException.
    private lateinit var savedFavoritesScope: CoroutineScope
    private lateinit var reloadAdvanceCouponScope: CoroutineScope

    /** レイアウト情報  */
    var cells = MutableLiveData<List<YLBioCell>>()
    var brightness = MutableLiveData<Int>()

    var title = ""
    var id = ""

    class Factory(
        private val application: Application,
        private val navigator: YLFragmentNavigator,
        private val useCase: YLBioUseCase
    )
        : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Looks up a constructor taking exactly (Application, YLFragmentNavigator,
            // YLBioUseCase) by reflection. Any requested class without that signature fails with
            // NoSuchMethodException.
            return modelClass.getConstructor(Application::class.java, YLFragmentNavigator::class.java, YLBioUseCase::class.java).newInstance(application, navigator, useCase)
        }

        companion object
    }

    override fun hideSoftwareKeyboard(searchView: View) {
        callBack?.hideSoftwareKeyboard(searchView)
    }

    override fun historyItemClick() {
        callBack?.historyItemClick()
    }

    fun onPause() {
        // Cancelling stops the collectors so no reloads run while paused. A cancelled scope cannot
        // launch again, which is why onResume builds new ones.
        savedFavoritesScope.cancel()
        reloadAdvanceCouponScope.cancel()
    }

    fun onResume() {
        // YL_EVENT_SAVED_FAVORITESを受信したら、リロードする
        savedFavoritesScope = CoroutineScope(Dispatchers.Main)
        savedFavoritesScope.launch {
            // Each event triggers a full reload from the main thread; the load itself runs on an
            // IO thread and switches back to the main thread for its result.
            EventSingleton.savedFavorites.events.collect {
                reloadData()
            }
        }
        // クーポンの再読み込みイベントを受信したら、リロードする
        reloadAdvanceCouponScope = CoroutineScope(Dispatchers.Main)
        reloadAdvanceCouponScope.launch {
            EventSingleton.reloadAdvanceCoupon.events.collect {
                reloadData()
            }
        }
    }

    override fun redirect(link: YLLink) {
        navigator.redirect(link)
    }

    // Navigation happens first, whether or not history is saved.
    override fun redirectFromSearchEntry(link: YLLink, defaultHref: String, searchText: String) {
        navigator.redirect(link)

        val uri = Uri.parse(defaultHref)
        val url = uri.getQueryParameter("url")

        if(searchText.isNotBlank() && url != null && url.isNotBlank()){
            useCase.historySave(url, searchText)
            historySaved = true
        }
    }

    fun reloadData() {
        // Online state is sampled once, before the request, and that same value goes to both
        // consumers.
        val isOnline = YLNetworkUtil.isOnline(getApplication<Application>())
        // With no tabbarLink the call does nothing.
        tabbarLink?.let { tabBarLink ->
            if(cells.value == null) {
                callBack?.showLoadingDialog()
            }
            // The ViewModel is passed in so the cells it builds call back into this class.
            useCase.reloadData(tabBarLink, historySaved, this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ViewModelDataConsumer(isOnline, this),
                    ActionConsumer(this),
                    ViewModelLoadListener(isOnline, this)
                )
        }
    }

    companion object
}
