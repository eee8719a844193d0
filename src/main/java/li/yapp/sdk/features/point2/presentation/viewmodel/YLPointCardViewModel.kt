/*
 * Loads a point card layout and turns it into observable UI state. reloadData reads a member token
 * from the WebView cookie store, fetches the layout through the repository, copies any cookies the
 * response carries into the cookie store, and passes the result to apply. apply spreads the layout
 * over several LiveData fields and the mode SharedFlow. Navigation requests go out through the
 * screen LiveData. Nothing loads until the observed lifecycle has called onCreate, which creates
 * the coroutine scope, and setViewLayoutInfo has supplied the view values that reloadData needs.
 */
package li.yapp.sdk.features.point2.presentation.viewmodel

import android.app.Application
import android.graphics.Color
import android.net.Uri
import android.webkit.CookieManager
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import li.yapp.sdk.analytics.YLAnalytics
import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.config.YLDefaultManager
import li.yapp.sdk.config.YLRouter
import li.yapp.sdk.features.point2.data.YLPointCardRepository
import li.yapp.sdk.features.point2.domain.entity.EntryAppearance
import li.yapp.sdk.features.point2.domain.entity.PointCardLayout
import li.yapp.sdk.features.point2.domain.value.CardDesign
import li.yapp.sdk.features.point2.domain.value.CodeType
import li.yapp.sdk.features.point2.domain.value.LinkStyle
import li.yapp.sdk.features.point2.domain.value.Mode as CardMode
import li.yapp.sdk.util.YLAPIUtil
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * Registered as a LifecycleObserver, so the observed lifecycle drives onCreate and onPause, while
 * the ViewModel's own clearing drives onCleared.
 */
@Suppress("EXPERIMENTAL_API_USAGE")
class YLPointCardViewModel(
        application: Application,
        private val repository: YLPointCardRepository,
        private val cookieManager: CookieManager
) : AndroidViewModel(application), LifecycleObserver {

    companion object {
        private val TAG = YLPointCardViewModel::class.simpleName
    }

    /**
     * Navigation requests for the view. reloadData does nothing unless this is PointCard, so every
     * other screen must be set back to PointCard before a reload can run.
     */
    sealed class Screen {
        object PointCard : Screen()
        data class NotLoggedIn(
                val authInfo: PointCardLayout.AuthenticationInfo,
                val errorMessage: String = ""
        ) : Screen()

        data class FullScreen(val link: PointCardLayout.Link) : Screen()
        data class BottomSheet(val link: PointCardLayout.Link) : Screen()
        data class AppLaunch(val link: PointCardLayout.Link) : Screen()
        /**
         * finishLogin sets immediately to true after a failed login outside the main activity;
         * onCloseClick sets it to false.
         */
        data class Exit(val immediately: Boolean) : Screen()
    }

    /**
     * Both places that set Error pass an empty default PointCardLayout, not the last loaded data.
     */
    sealed class State {
        object Initial : State()
        object Loading : State()
        data class Loaded(val info: PointCardLayout) : State()
        data class Error(val info: PointCardLayout) : State()
    }

    /**
     * Only onRootClick raises this, and only when the card has a code; onPause and resetBrightness
     * set it back to Default.
     */
    enum class BrightnessState {
        Default,
        High
    }

    /**
     * apply replaces this only when the card design changes, so observers rebuild the layout less
     * often than the content updates.
     */
    sealed class Layout {
        abstract val entry: PointCardLayout.Entry
        data class Portrait(override val entry: PointCardLayout.Entry) : Layout()
        data class Hybrid(override val entry: PointCardLayout.Entry) : Layout()
        data class Landscape(override val entry: PointCardLayout.Entry) : Layout()
    }

    sealed class Mode {
        object Normal : Mode()
        data class Offline(val title: String) : Mode()
        object Maintenance : Mode()
        object Demo : Mode()
        object Unknown : Mode()
    }

    // observable values
    private val _screen = MutableLiveData<Screen>(Screen.PointCard)
    val screen: LiveData<Screen> get() = _screen
    /**
     * A plain MutableSharedFlow has no replay, so a collector that subscribes after apply has
     * emitted misses that mode.
     */
    private val modeFlow = MutableSharedFlow<Mode>()
    val mode: SharedFlow<Mode> = modeFlow
    private val _state = MutableLiveData<State>(State.Initial)
    val state: LiveData<State> get() = _state
    private val _brightnessState = MutableLiveData<BrightnessState>()
    val brightnessState: LiveData<BrightnessState> get() = _brightnessState
    private val _layout = MutableLiveData<Layout>()
    val layout: LiveData<Layout> get() = _layout
    /**
     * Falls back to transparent when the config has no background color.
     */
    val designConfigBackgroundColor: Int =
            ((application as YLApplication).getConfig("tableview-background-color")
                            ?.let { Color.parseColor(it) }
                    ?: Color.TRANSPARENT)
    val designConfigBackgroundImage: String? =
            (application as YLApplication).getConfig("tableview-background")
    private val _card = MutableLiveData<PointCardLayout.Entry>()
    val card: LiveData<PointCardLayout.Entry> get() = _card
    private val _firstGroup = MutableLiveData<PointCardLayout.Group>()
    val firstGroup: LiveData<PointCardLayout.Group> get() = _firstGroup
    private val _secondGroup = MutableLiveData<PointCardLayout.Group>()
    val secondGroup: LiveData<PointCardLayout.Group> get() = _secondGroup
    private val _thirdGroup = MutableLiveData<PointCardLayout.Group>()
    val thirdGroup: LiveData<PointCardLayout.Group> get() = _thirdGroup
    private val _barcode = MutableLiveData<PointCardLayout.Barcode>()
    val barcode: LiveData<PointCardLayout.Barcode> get() = _barcode
    private val _qrCode = MutableLiveData<PointCardLayout.Barcode>()
    val qrCode: LiveData<PointCardLayout.Barcode> get() = _qrCode

    // public variables
    var url: String = ""
    /**
     * Passed to apply as firstScreen, which then resets the entry appearance to its defaults.
     */
    var isInTabBar = false

    // private variables
    private var hasCode = false
    /**
     * Stays false from a cell click until 500 ms after that click's handling ends, so repeated
     * taps are dropped.
     */
    private var cellClickable = true
    /**
     * Stays null until onCreate; before that, scope?.launch quietly skips reloads and clicks.
     */
    private var scope: CoroutineScope? = null
    /**
     * These three stay null until setViewLayoutInfo; reloadData returns early while any of them is
     * missing.
     */
    private var inScrollMenu: Boolean? = null
    private var userVisibleHint: Boolean? = null
    private var sizeFactor: Float? = null

    /**
     * Triggers a load only in the Initial state: after onCreate, or after apply found the user
     * unauthorized and reset the state.
     */
    fun setViewLayoutInfo(isInScrollMenu: Boolean, userVisibleHint: Boolean, sizeFactor: Float) {
        this.inScrollMenu = isInScrollMenu
        this.userVisibleHint = userVisibleHint
        this.sizeFactor = sizeFactor

        if (state.value == State.Initial) {
            reloadData()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        // Dispatchers.Main.immediate runs launched code at once when already on the main thread.
        // SupervisorJob keeps one failed child from cancelling the others.
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        _state.value = State.Initial
    }

    /**
     * Cancels any running load and any pending click debounce.
     */
    override fun onCleared() {
        scope?.cancel()
        super.onCleared()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        resetBrightness()
    }

    /**
     * With a code present, High becomes Default, and Default or unset becomes High.
     */
    fun onRootClick() {
        if (hasCode) {
            _brightnessState.value =
                    if (brightnessState.value == BrightnessState.High) BrightnessState.Default
                    else BrightnessState.High
        }
    }

    /**
     * Suspends because it emits to modeFlow. On failed authorization it stops early, so no card
     * fields, mode or tracking are updated.
     */
    private suspend fun apply(layout: PointCardLayout, firstScreen: Boolean) {
        val info = if (firstScreen) {
            // For the first screen, the server's entry appearance is replaced by a default
            // EntryAppearance; other fields are kept.
            layout.copy(entry = layout.entry.copy(appearance = EntryAppearance()))
        } else {
            layout
        }

        if (!info.authenticationInfo.isAuthorized) {
            _screen.value =
                    Screen.NotLoggedIn(layout.authenticationInfo, layout.error.messageFromFederatedServer)
            // Resetting to Initial lets the next setViewLayoutInfo start a reload.
            _state.value = State.Initial
            return
        }

        _screen.value = Screen.PointCard

        _state.value = State.Loaded(info)

        val mode = when (layout.mode) {
            CardMode.NORMAL -> Mode.Normal
            CardMode.OFFLINE -> Mode.Offline(layout.error.messageFromFederatedServer)
            CardMode.MAINTENANCE -> Mode.Maintenance
            CardMode.DEMO -> Mode.Demo
            CardMode.UNKNOWN -> Mode.Unknown
        }
        modeFlow.emit(mode)

        // A null design or a changed one sets the layout; a design outside the three listed sets
        // it to null.
        if (this.layout.value?.entry?.cardDesign != info.entry.cardDesign) {
            _layout.value = when (info.entry.cardDesign) {
                CardDesign.PORTRAIT -> Layout.Portrait(info.entry)
                CardDesign.HYBRID -> Layout.Hybrid(info.entry)
                CardDesign.LANDSCAPE -> Layout.Landscape(info.entry)
                else -> null
            }
        }
        _card.value = info.entry
        _firstGroup.value = info.entry.firstGroup
        _secondGroup.value = info.entry.secondGroup
        _thirdGroup.value = info.entry.thirdGroup

        val barcode = info.entry.barcodeContent.barcode
        val qrCode = info.entry.barcodeContent.qrCode

        _barcode.value = barcode
        _qrCode.value = qrCode

        // For example, barcode UNKNOWN with QR code known gives true, and both UNKNOWN gives
        // false.
        hasCode = (barcode.type != CodeType.UNKNOWN || qrCode.type != CodeType.UNKNOWN)

        val screenTracking = info.screenTracking
        // The tracked name gets a full-width-parenthesized offline or online suffix. For example,
        // a tracking name Card in offline mode becomes Card（offline）.
        val screenName = when (mode) {
            is Mode.Offline -> "${screenTracking.name}（offline）"
            else -> "${screenTracking.name}（online）"
        }
        YLAnalytics.sendScreenTrackingForPointCard2(getApplication(), screenName, screenTracking.id)
    }

    /**
     * Launches one load. The checks that follow run inside the coroutine, so they see the state at
     * launch time, which is immediate on the main thread.
     */
    fun reloadData() {
        val inScrollMenu = inScrollMenu ?: return
        val userVisibleHint = userVisibleHint ?: return
        val sizeFactor = sizeFactor ?: return
        scope?.launch {
            try {
                // タブを切り替えてもスクロールを切り替えても、同時に表示できないものは同時には処理しない
                if (inScrollMenu && !userVisibleHint) return@launch

                // ポイントカード以外の画面を表示している場合は更新しない
                if (screen.value != Screen.PointCard) return@launch

                // すでに読み込み中の場合は重複して呼び出さない
                if (state.value == State.Loading) return@launch

                _state.value = State.Loading

                // Null when no member cookie exists for the API host; it is passed through as is.
                val token = getToken()

                val info = repository.getPointCardLayout(url, token, sizeFactor)

                // Cookies from the response go into the WebView cookie store and are flushed so
                // they persist.
                if (info.cookies.isNotEmpty()) {
                    info.cookies.forEach { cookie ->
                        cookieManager.setCookie(cookie.url, cookie.value)
                    }
                    cookieManager.flush()
                }
                apply(info, isInTabBar)
            } catch (e: Exception) {
                // Any exception from the fetch, the cookie writes or apply ends in an Error with
                // an empty layout.
                _state.value = State.Error(PointCardLayout())
            }
        }
    }

    /**
     * Expires the member cookie by writing it again, empty, with max-age=0 on path / for the API
     * host.
     */
    private fun deleteToken() {
        val url = "https://${getApplication<Application>().let { YLAPIUtil.endpoint(it).host }}"

        val activationCode =
                YLDefaultManager.getInstance(getApplication()).activationCode

        val cm = CookieManager.getInstance()
        val cookie = "${activationCode}.member="
        cm.setCookie(url, "$cookie; max-age=0; path=/")
        cm.flush()
    }

    /**
     * Splits the cookie header for the API host on "; ", parses each part and returns the value of
     * the cookie named activationCode plus .member. For example, with code X and cookie string
     * "a=1; X.member=abc", it returns abc.
     */
    private fun getToken(): String? {
        val url = "https://${getApplication<Application>().let { YLAPIUtil.endpoint(it).host }}"

        val activationCode =
                YLDefaultManager.getInstance(getApplication()).activationCode

        val cookieStr = CookieManager.getInstance().getCookie(url)
        val cookies = cookieStr?.split("; ")
                ?.filter { it.isNotEmpty() }
                ?.mapNotNull { c -> Cookie.parse(url.toHttpUrl(), c) }
                .orEmpty()

        return cookies.firstOrNull { c -> c.name == "${activationCode}.member" }?.value
    }

    /**
     * Sends the link tap's category and label to analytics.
     */
    private fun trackEvent(tracking: PointCardLayout.EventTracking) {
        YLAnalytics.sendEventForPointCard2LinkTap(
                getApplication(),
                tracking.category,
                tracking.label
        )
    }

    /**
     * Returning to PointCard after a transition allows reloads again.
     */
    fun onTransitionFinished() {
        _screen.value = Screen.PointCard
    }

    fun onCloseClick() {
        _screen.value = Screen.Exit(false)
    }

    fun resetBrightness() {
        _brightnessState.value = BrightnessState.Default
    }

    /**
     * On success, a reload runs. On failure in the main activity, the card stays with an Error
     * state; elsewhere, the screen exits at once.
     */
    fun finishLogin(isLoggedIn: Boolean, isInMainActivity: Boolean) {
        if (isLoggedIn) {
            _screen.value = Screen.PointCard
            reloadData()
        } else {
            if (isInMainActivity) {
                _screen.value = Screen.PointCard
                _state.value = State.Error(PointCardLayout())
            } else {
                _screen.value = Screen.Exit(true)
            }
        }
    }

    /**
     * The flag is cleared before the coroutine starts, so taps are blocked even during a slow
     * logout call.
     */
    fun onCellClick(component: PointCardLayout.Component) {
        if (!cellClickable) {
            return
        }
        cellClickable = false

        scope?.launch {
            // Tracking is sent only for links with a URL, but routing runs for every click.
            if (component.link.url.isNotEmpty()) {
                trackEvent(component.eventTracking)
            }

            val action = YLRouter.getAction(getApplication(), component.link.url)
            when {
                action == YLRouter.Action.MEMBER_LOGOUT -> {
                    // The router id is the last path segment of this ViewModel's url, or empty
                    // when there is none.
                    val routerId = Uri.parse(url).lastPathSegment.orEmpty()
                    val success = repository.logout(routerId)
                    // On a failed logout, nothing changes and no error is shown.
                    if (success) {
                        deleteToken()

                        val dm = YLDefaultManager.getInstance(getApplication())
                        dm.externalMemberId = ""

                        // Reloads with the member cookie and external member id cleared.
                        reloadData()
                    }
                }
                action == YLRouter.Action.LAUNCH -> {
                    _screen.value = Screen.AppLaunch(component.link)
                }
                else -> {
                    // Link styles other than full screen and bottom sheet cause no navigation.
                    when (component.link.style) {
                        LinkStyle.FULL_SCREEN -> {
                            _screen.value = Screen.FullScreen(component.link)
                        }
                        LinkStyle.BOTTOM_SHEET -> {
                            _screen.value = Screen.BottomSheet(component.link)
                        }
                        else -> {
                        }
                    }
                }
            }

            // ボタンの連打を防ぐため、少し待ってから再度クリックを受け付ける
            delay(500)
            // Re-enabled only after routing, including any logout call, has finished and the 500
            // ms delay has passed.
            cellClickable = true
        }
    }
}
