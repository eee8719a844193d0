/*
 * Drives a product detail screen: it loads the screen's appearance and a product's details,
 * publishes them through LiveData and the Callback, and handles favorites, variation changes and
 * adding to a cart. reloadData fetches appearance and product in parallel. On success it fills the
 * LiveData fields and stores the favorite id and cart URLs, which the click handlers later read.
 * Adding to the cart loads cartAddUrl in an off-screen WebView while nowCartStatus is ADDING. The
 * favorite handler does nothing while that state holds.
 */
package li.yapp.sdk.features.valvilia.presentation.viewmodel

import android.annotation.SuppressLint
import android.graphics.Color
import android.net.Uri
import android.net.http.SslError
import android.util.Log
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.rx.favorite.FavoriteStatusAction
import app.rx.favorite.FavoriteStatusConsumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import li.yapp.sdk.core.domain.util.DataResult
import li.yapp.sdk.features.valvilia.domain.entity.appearance.DetailViewAppearance
import li.yapp.sdk.features.valvilia.domain.entity.components.ProductDetailInfo
import li.yapp.sdk.features.valvilia.domain.entity.components.ProductInfo
import li.yapp.sdk.features.valvilia.domain.entity.components.ProductSummaryInfo
import li.yapp.sdk.features.valvilia.domain.usecase.GetValviLiaAppearanceUseCase
import li.yapp.sdk.features.valvilia.domain.usecase.YLValviLiaDetailUseCase
import li.yapp.sdk.features.valvilia.presentation.model.YLValviLiaVariationCell
import li.yapp.sdk.features.valvilia.presentation.view.dialog.YLCartDialog
import li.yapp.sdk.util.YLAPIUtil

/**
 * The Callback is the only channel back to the view for navigation, snackbars, analytics events
 * and the full view refresh.
 */
@SuppressLint("CheckResult")
class YLValviLiaDetailViewModel(
    tabBarEntryUri: Uri,
    private val contentName: String,
    appearance: DetailViewAppearance?,
    internal val callback: Callback,
    internal val detailUseCase: YLValviLiaDetailUseCase,
    private val getAppearanceUseCase: GetValviLiaAppearanceUseCase
) : ViewModel(), YLValviLiaVariationCell.Callback, YLCartDialog.Callback {

    val itemData = MutableLiveData<ProductDetailInfo>()
    val itemPrice = MutableLiveData<String>()
    val priceColor = MutableLiveData<Int>()
    val isFavorite = MutableLiveData<Boolean>()
    val cautionMessage = MutableLiveData<String>()

    /**
     * Keeps only the scheme and host of the entry URI by clearing its path and query, so use-case
     * calls can build their own paths.
     */
    private val baseUrl = tabBarEntryUri.buildUpon().path("").query("").build().toString()
    /**
     * Takes the fifth path segment; an entry URI with fewer than five segments makes List.get
     * throw while the view model is being built.
     */
    private val contentId = tabBarEntryUri.pathSegments[4]
    /**
     * When null, the first successful reloadData fetches the appearance and stores it here, so
     * later reloads skip that fetch.
     */
    private var appearance: DetailViewAppearance? = appearance
    /**
     * Empty until a reload succeeds; favorite calls made before then pass the empty id.
     */
    internal var favoriteId = ""
    /**
     * Both cart URLs stay empty until a product loads; the buy and cart actions do nothing while
     * their URL is empty.
     */
    private var cartUrl = ""
    private var cartAddUrl = ""

    /**
     * ADDING is set only while the cart WebView is loading; it blocks another add and the favorite
     * toggle.
     */
    var nowCartStatus = CartStatus.BEFORE

    val favoriteClickListener = View.OnClickListener {
        if (nowCartStatus != CartStatus.ADDING) {
            // The switch follows the result: the state is set once the change completes, and a
            // failed change is undone and reported.
            if (isFavorite.value == true) {
                detailUseCase.deleteFavorite(favoriteId)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(FavoriteStatusAction(this, 0), FavoriteStatusConsumer(this, 2))
            } else {
                detailUseCase.addFavorite(favoriteId)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(FavoriteStatusAction(this, 1), FavoriteStatusConsumer(this, 3))
            }
        }
    }

    /**
     * Sends a color or size analytics event labelled with the variation id; any other type sends
     * no event. Every type then reloads the screen for that variation id.
     */
    override fun changeVariation(type: YLValviLiaVariationCell.Companion.VariationType,
                                 variation: ProductInfo.Variation) {
        Log.d(TAG, "[changeVariation] type=$type, variation=$variation")
        when (type) {
            YLValviLiaVariationCell.Companion.VariationType.COLOR -> {
                callback.sendEventForColorChange(contentName, "カラー", variation.id)
            }
            YLValviLiaVariationCell.Companion.VariationType.SIZE -> {
                callback.sendEventForSizeChange(contentName, "サイズ", variation.id)
            }
            else -> {}
        }
        reloadData(variation.id)
    }

    /**
     * Acts only in BEFORE with a known cartAddUrl, which stops a double tap from starting a second
     * add.
     */
    fun onClickBuyButton(view: View) {
        when (nowCartStatus) {
            CartStatus.BEFORE -> {
                if (cartAddUrl.isNotEmpty()) {
                    nowCartStatus = CartStatus.ADDING
                    callback.changeCartButton(nowCartStatus)
                    // The label is "id-name"; if no product has loaded yet, both parts render as
                    // "null".
                    callback.sendEventForAddCart(contentName, "カートに追加", itemData.value?.id.toString() + '-' + itemData.value?.name)

                    // カートに追加
                    val context = view.context
                    // This WebView is never attached to a layout. It only loads the add URL under
                    // the app's user agent so the request runs with the WebView's session.
                    val webView = WebView(context).apply {
                        settings.userAgentString += " ${YLAPIUtil.getUserAgent(context)}"
                        webViewClient = object : WebViewClient() {
                            // onPageFinished can still fire after a load error, so this flag stops
                            // a failed load from also taking the success path.
                            var isError = false

                            // Returns the button to BEFORE so the user can retry, and destroys the
                            // WebView as the success path does.
                            fun reportCartError() {
                                callback.showAddCartErrorSnackbar()
                                nowCartStatus = CartStatus.BEFORE
                                callback.changeCartButton(nowCartStatus)
                                destroy()
                            }

                            // A finished page with no prior error counts as a successful add and
                            // opens the cart dialog.
                            override fun onPageFinished(view: WebView?, url: String?) {
                                super.onPageFinished(view, url)
                                if (!isError) {
                                    Log.d(TAG, "[onPageFinished] url=$url")
                                    nowCartStatus = CartStatus.BEFORE
                                    callback.changeCartButton(nowCartStatus)
                                    callback.openCartDialog()
                                    destroy()
                                }
                            }

                            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                                isError = true
                                super.onReceivedError(view, request, error)
                                reportCartError()
                            }

                            // Cancelling through the default handling is followed by the same
                            // error report, so an SSL problem never counts as an added item.
                            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                                isError = true
                                super.onReceivedSslError(view, handler, error)
                                reportCartError()
                            }
                        }
                    }
                    webView.loadUrl(cartAddUrl)
                }
            }
            else -> {}
        }
    }

    /**
     * Does nothing until a successful load has set cartUrl.
     */
    override fun openCartWeb() {
        if (cartUrl.isNotEmpty()) {
            callback.sendEventForMoveCart(contentName, "購入手続きへ", itemData.value?.id.toString() + '-' + itemData.value?.name)
            callback.openCartWeb(cartUrl)
        }
    }

    /**
     * Runs on Dispatchers.Default and switches to Main for every LiveData and callback update.
     */
    fun reloadData(id: String) {
        Log.d(TAG, "[reloadData] id=$id")
        viewModelScope.launch(Dispatchers.Default) {
            // Reuses the stored appearance if there is one; otherwise maps the fetched result to
            // its detailView part and passes failures through unchanged.
            val appearanceDeferred = async {
                if (appearance != null) {
                    DataResult.Success(appearance!!)
                } else {
                    when(val appearanceResult = getAppearanceUseCase.get(baseUrl, contentId)) {
                        is DataResult.Success -> DataResult.Success(appearanceResult.data.detailView)
                        is DataResult.Failure -> DataResult.Failure(appearanceResult.throwable)
                    }
                }
            }
            val productDeferred = async {
                detailUseCase.getProductDetail(baseUrl, contentId, id, this@YLValviLiaDetailViewModel)
            }
            // Both tasks were started before either await, so the two requests overlap; success
            // needs both.
            val appearanceResult = appearanceDeferred.await()
            val productResult = productDeferred.await()
            if (appearanceResult is DataResult.Success && productResult is DataResult.Success) {
                val data = productResult.data
                // Stores the appearance so it is cached for later reloads and is non-null for
                // refreshView below.
                appearance = appearanceResult.data
                Log.d(TAG, "[reloadData][success] data=$data")
                withContext(Dispatchers.Main) {
                    data.product.let {
                        // スクリーントラッキング送信
                        callback.sendScreen("$contentName- ${it.name}：${it.id}", data.favoriteId)

                        val isSale = it.status.isSale

                        itemData.value = it
                        // The sale price is shown only when the item is on sale and has a sale
                        // price. For example, on sale with a null salePrice falls back to the
                        // regular price text.
                        itemPrice.value =
                            if (isSale && it.salePrice != null) it.salePrice?.text else it.price.text
                        // Sale items get one fixed color and all other items a second one.
                        priceColor.value = if (isSale) Color.parseColor("#FF4E64") else Color.parseColor("#555555")
                        favoriteId = data.favoriteId
                        // Favorite status is fetched on a separate Rx chain after each load; if it
                        // fails, a favorite error snackbar is shown and isFavorite keeps its old
                        // value.
                        detailUseCase.getFavoriteStatus(favoriteId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                { status -> isFavorite.value = status },
                                { callback.showFavoriteErrorSnackbar() }
                            )
                        cartUrl = data.cartUrl
                        cartAddUrl = data.cartAddUrl

                        // Images are passed to the view in ascending order of their order field.
                        val imageList = it.images.sortedBy { image -> image.order }
                        cautionMessage.value = it.comment

                        callback.refreshView(
                            it,
                            data.taxText,
                            imageList,
                            data.colorVariations,
                            data.sizeVariations,
                            data.relatedProducts,
                            this@YLValviLiaDetailViewModel.appearance ?: throw IllegalStateException()
                        )
                    }
                }
            } else {
                // The appearance error takes precedence; the product error is used only when the
                // appearance succeeded. The error is logged, and the user sees a generic snackbar.
                val error= (appearanceResult as? DataResult.Failure)?.throwable ?: (productResult as? DataResult.Failure)?.throwable
                Log.d(TAG, "[reloadData][error] error.message=${error?.message}")
                withContext(Dispatchers.Main) {
                    callback.showErrorSnackbar()
                }
            }
        }
    }

    companion object {
        private const val TAG = "YLValviLiaDetailViewModel"
        /**
         * Binds the runtime arguments so the ViewModelProvider can build the view model through
         * the assisted factory.
         */
        fun provideFactory(
            assistedFactory: Factory,
            tabBarEntryUri: Uri,
            contentName: String,
            appearance: DetailViewAppearance?,
            callback: Callback
        ): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            // modelClass is ignored. This factory always builds a YLValviLiaDetailViewModel
            // through the assisted factory.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                assistedFactory.create(tabBarEntryUri, contentName, appearance, callback) as T
        }

        /**
         * BEFORE is the idle state and ADDING lasts from the buy tap until the cart page finishes
         * or fails.
         */
        enum class CartStatus {
            BEFORE,
            ADDING
        }
    }

    /**
     * Implemented by the view: the analytics sends, the cart dialog and web page, the snackbars,
     * and refreshView, which redraws the whole screen from a loaded product.
     */
    interface Callback {
        fun sendScreen(title: String, screenNameId: String)
        fun sendEventForAddCart(category: String, action: String, label: String)
        fun sendEventForMoveCart(category: String, action: String, label: String)
        fun sendEventForColorChange(category: String, action: String, label: String)
        fun sendEventForSizeChange(category: String, action: String, label: String)
        fun openCartDialog()
        fun changeCartButton(status: CartStatus)
        fun showAddCartErrorSnackbar()
        fun showFavoriteErrorSnackbar()
        fun openCartWeb(url: String)
        fun showErrorSnackbar()
        fun refreshView(productDetail: ProductDetailInfo,
                        taxText: String,
                        imageList: List<ProductInfo.Image>,
                        colorList: List<YLValviLiaVariationCell>,
                        sizeList: List<YLValviLiaVariationCell>,
                        relatedList: List<ProductSummaryInfo>,
                        appearance: DetailViewAppearance)
    }

    /**
     * Assisted factory that takes the per-screen arguments; the use cases come from the injected
     * constructor parameters.
     */
    interface Factory {
        fun create(tabBarEntryUri: Uri,
                   contentName: String,
                   appearance: DetailViewAppearance?,
                   callback: Callback): YLValviLiaDetailViewModel
    }
}
