/*
 * Drives a multi-page form screen: it loads the form layout for a form id, tracks which screen is
 * shown (list, input page, confirm, complete, exit) and derives titles, button labels and enabled
 * flags from the layout and the current screen. Setting formId starts a load loop. On success it
 * fills formLayout, which picks the first screen and feeds the derived LiveData. On failure it
 * waits until retryLoadingLayout sets the state back to LayoutLoading. The next-button flag is not
 * derived from screen automatically, so navigation methods that show an Input screen call
 * updateNextButtonEnabled right after changing it. Error messages for each component live in two
 * maps keyed by component key, filled by validation on focus loss and by server responses, and
 * sendInputValues flattens inputs into key/value lists, posts its progress as State and, on
 * success, stores cookies and settings before showing the complete screen and exiting.
 */
package li.yapp.sdk.features.form2.presentation.viewmodel

import android.app.Application
import android.location.Location
import android.view.View
import android.webkit.CookieManager
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.asFlow
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import li.yapp.sdk.R
import li.yapp.sdk.analytics.YLAnalytics
import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.config.YLDefaultManager
import li.yapp.sdk.core.data.LocationRepository
import li.yapp.sdk.core.data.WebFormAutoCompleteRepository
import li.yapp.sdk.features.form2.data.Form2Repository
import li.yapp.sdk.features.form2.domain.entity.FormLayoutInfo
import li.yapp.sdk.features.form2.domain.entity.appearance.BottomSheetAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.CompleteScreenAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.InputScreenAppearance
import li.yapp.sdk.features.form2.domain.entity.appearance.ListScreenAppearance
import li.yapp.sdk.features.form2.domain.entity.components.ComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.CompositeInputComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.InputAddressComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.InputComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.InputDateComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.InputShopSelectComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.InputTextComponentInfo
import li.yapp.sdk.features.form2.domain.entity.components.SelectComponentInfo
import li.yapp.sdk.features.form2.presentation.viewmodel.validator.InputDateComponentValidator
import li.yapp.sdk.features.form2.presentation.viewmodel.validator.InputSelectComponentValidator
import li.yapp.sdk.features.form2.presentation.viewmodel.validator.InputTextComponentValidator
import li.yapp.sdk.support.YLMarketingCloud
import retrofit2.HttpException
import java.security.InvalidParameterException

/**
 * The caller supplies the validators, repositories, defaults manager and cookie manager.
 * Implementing LifecycleObserver lets onResume react to ON_RESUME of whatever lifecycle this is
 * registered with.
 */
class Form2ViewModel internal constructor(
    application: Application,
    internal val inputTextComponentValidator: InputTextComponentValidator,
    internal val inputSelectComponentValidator: InputSelectComponentValidator,
    internal val inputDateComponentValidator: InputDateComponentValidator,
    private val form2Repository: Form2Repository,
    private val webFormAutoCompleteRepository: WebFormAutoCompleteRepository,
    private val locationRepository: LocationRepository,
    private val defaultManager: YLDefaultManager,
    private val cookieManager: CookieManager
) : AndroidViewModel(application), LifecycleObserver {

    /**
     * Layout states come from the formId setter and retryLoadingLayout; send states come only from
     * sendInputValues.
     */
    sealed class State {
        object LayoutLoading : State()
        object LayoutLoaded : State()
        object LayoutLoadError : State()
        object InputValueSending : State()
        object InputValueSent : State()
        /**
         * Holds the text for the user: the local required-item message, the server's summary
         * message, or a generic server or network message.
         */
        class InputValueSendError(val errorMessage: String) : State()
    }

    /**
     * Each screen change assigns a new instance rather than mutating one, so every change reaches
     * observers of screen.
     */
    sealed class Screen {
        class List(val appearance: ListScreenAppearance) : Screen()
        /**
         * from holds the List or Confirm screen that opened the input flow, or null for the first
         * screen and after returning from Confirm. moveToInput(index) and moveToPrevInput pass it
         * on unchanged, and updateNextButtonEnabled reads it.
         */
        class Input(
            val appearance: InputScreenAppearance,
            /**
             * [FormLayoutInfo.pages]のインデックス
             */
            val index: Int,
            val from: Screen?
        ) : Screen()

        class Confirm(val appearance: ListScreenAppearance) : Screen()
        class Complete(val page: FormLayoutInfo.Page, val appearance: CompleteScreenAppearance) :
            Screen()

        /**
         * nextScreenUrl is empty when the user closes or skips the form, and comes from the server
         * response after a successful send.
         */
        class Exit(val nextScreenUrl: String) : Screen()
    }

    /**
     * Any emission of screen clears the sheet, and so does hideBottomSheet; showBottomSheet
     * replaces whatever sheet is already set.
     */
    data class BottomSheet(
        val groupLabels: List<String>,
        val adapters: List<RecyclerView.Adapter<out RecyclerView.ViewHolder>>,
        val multipleSelection: Boolean,
        val appearance: BottomSheetAppearance,
        val itemAnimator: RecyclerView.ItemAnimator?,
        val actionChannel: Channel<Action>?
    ) {
        /**
         * Commands pushed into actionChannel; collapseBottomSheet sends Collapse with the default
         * empty message.
         */
        sealed class Action(val message: String) {
            class Expand(message: String = "") : Action(message)
            class Collapse(message: String = "") : Action(message)
        }

        /**
         * Each tab of the sheet is titled with its group's label.
         */
        fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
            // A position past the end of groupLabels throws IndexOutOfBoundsException.
            tab.text = groupLabels[position]
        }
    }

    sealed class ViewAction {
        /**
         * Set by scanBarCode and exposed through vieAction so the view can start a scan for this
         * text field.
         */
        data class ScanBarcode(val target: InputTextComponentInfo) : ViewAction()
    }

    /**
     * Assigning the current id again does nothing. A new id starts a coroutine that retries only
     * when asked: on failure it sets LayoutLoadError and suspends until state becomes
     * LayoutLoading, which retryLoadingLayout does, then loops back to the request.
     */
    var formId: String = ""
        set(value) {
            if (value == field) return
            field = value

            // viewModelScope runs on the main thread, so values can be set directly here; the
            // loaded results are posted.
            viewModelScope.launch {
                mutableState.value = State.LayoutLoading
                while (true) {
                    try {
                        val formLayoutInfo = form2Repository.getFormLayoutInfo(formId)
                        formLayout.postValue(formLayoutInfo)
                        mutableState.postValue(State.LayoutLoaded)
                        // Tracked once per successful load; later resumes are tracked by onResume.
                        trackScreen(formLayoutInfo.trackingScreenName)
                        return@launch
                    } catch (e: Exception) {
                        // asFlow first replays the current LayoutLoadError, which the filter
                        // drops, so the wait ends only on a later LayoutLoading.
                        mutableState.value = State.LayoutLoadError
                        // 再読み込みが要求されるまで待つ
                        state.asFlow().filter { it is State.LayoutLoading }.first()
                    }
                }
            }
        }

    /**
     * The layout exactly as loaded. pages adds location-based groups on top of it, but title,
     * inputItems and every navigation method read this unmodified copy.
     */
    private val formLayout = MutableLiveData<FormLayoutInfo?>()
    val data: LiveData<FormLayoutInfo?>
        get() = formLayout

    /**
     * Has no value until a formId is assigned.
     */
    private val mutableState = MutableLiveData<State>()
    val state: LiveData<State> = mutableState

    /**
     * Each non-null layout resets the screen to List or page 0, including a layout loaded for a
     * later formId; a null layout is ignored.
     */
    internal val mutableScreen = MutableLiveData<Screen?>().apply {
        // フォームのレイアウトを読み込んだら最初の画面を表示する
        data.observeForever { layout ->
            val formLayoutInfo = layout ?: return@observeForever
            value = if (formLayoutInfo.appearance.showList) {
                Screen.List(formLayoutInfo.appearance.list)
            } else {
                Screen.Input(formLayoutInfo.appearance.input, 0, null)
            }
            updateNextButtonEnabled()
        }
    }

    /**
     * 現在表示している画面
     * [Screen.Input]の場合は[formLayout]の状態に依存する場合があるので注意する
     */
    val screen: LiveData<Screen?> = mutableScreen

    /**
     * Only scanBarCode writes this, and nothing in this class sets it back to null after a
     * request.
     */
    private val mutableViewAction = MutableLiveData<ViewAction?>(null)
    val vieAction: MutableLiveData<ViewAction?> = mutableViewAction

    /**
     * Null until a layout has loaded.
     */
    val appearance: LiveData<FormLayoutInfo.Appearance?> = data.map { it?.appearance }

    /**
     * Lazy so that addSource runs after currentLocation, declared further down, has been
     * initialised. A new layout or a new location rebuilds every page.
     */
    val pages: LiveData<List<FormLayoutInfo.Page>?> by lazy {
        MediatorLiveData<List<FormLayoutInfo.Page>?>().apply {
            addSource(data) { value = createModifiedPages() }
            addSource(currentLocation) { value = createModifiedPages() }
        }
    }

    /**
     * Recomputed when either the layout or the screen changes. Input pages take their title from
     * the raw layout page at that index, and Exit or a null screen gives null.
     */
    val title: LiveData<String?> by lazy {
        MediatorLiveData<String?>().apply {
            val func = { formLayout: FormLayoutInfo?, screen: Screen? ->
                when (screen) {
                    is Screen.List -> formLayout?.appearance?.list?.title
                    is Screen.Input -> formLayout?.pages?.get(screen.index)?.title
                    is Screen.Confirm -> formLayout?.appearance?.list?.title
                    is Screen.Complete -> formLayout?.completePage?.title
                    else -> null
                }
            }

            addSource(data) { value = func(data.value, screen.value) }
            addSource(screen) { value = func(data.value, screen.value) }
        }
    }

    /**
     * List, Complete, Exit and a null screen all disable the back button.
     */
    val prevButtonEnabled: LiveData<Boolean> = screen.map { it is Screen.Input || it is Screen.Confirm }

    /**
     * Starts disabled and is written only by updateNextButtonEnabled.
     */
    private val mutableNextButtonEnabled = MutableLiveData(false)
    val nextButtonEnabled: LiveData<Boolean>
        get() = mutableNextButtonEnabled

    /**
     * Input screens get their label from NextButtonLabelFunction for the page index. List, Confirm
     * and every other screen use the list appearance's label, or the default string resource when
     * that label is missing.
     */
    val nextButtonLabel: LiveData<String?> by lazy {
        MediatorLiveData<String?>().apply {
            val func = { formLayout: FormLayoutInfo?, screen: Screen? ->
                when (screen) {
                    is Screen.List -> formLayout?.appearance?.list?.nextButtonLabel
                        ?: application.getString(R.string.form2_default_label_for_next_button)
                    is Screen.Input -> NextButtonLabelFunction(application)(formLayout, screen.index)
                    else -> {
                        formLayout?.appearance?.list?.nextButtonLabel
                            ?: application.getString(R.string.form2_default_label_for_next_button)
                    }
                }
            }

            addSource(data) { value = func(data.value, screen.value) }
            addSource(screen) { value = func(data.value, screen.value) }
        }
    }

    private val mutableBottomSheet = MediatorLiveData<BottomSheet?>().apply {
        // 画面が切り替わったら閉じる
        addSource(screen) { value = null }
    }

    val bottomSheet: LiveData<BottomSheet?> = mutableBottomSheet

    /**
     * Holds at most one accessory view; showing a new one replaces the previous one.
     */
    private val mutableKeyboardAccessoryView = MutableLiveData<View?>(null)
    val keyboardAccessoryViews: LiveData<View?> = mutableKeyboardAccessoryView

    /**
     * フォーカス中の項目
     */
    var focusComponent: InputComponentInfo? = null
        private set

    /**
     * Entries are keyed by InputComponentInfo.key and created on first lookup. A send that returns
     * server errors can also add keys not seen before, and components that share a key share one
     * entry.
     */
    internal val serverErrorMessages = HashMap<String, MutableLiveData<Set<String>>>()
    /**
     * Written only through updateErrorMessages, by onComponentLostFocus.
     */
    internal val validationErrorMessages = HashMap<String, MutableLiveData<Set<String>>>()

    /**
     * Null until updateCurrentLocation gets a fix. While it is null, the nearest-shop group added
     * by createModifiedPages is empty.
     */
    private val currentLocation = MutableLiveData<Location?>(null)

    /**
     * Holds top-level input components only. Composites are not expanded here, so sendInputValues
     * expands them itself. Empty before a layout loads.
     */
    val inputItems: List<InputComponentInfo>
        get() = data.value?.pages
            ?.flatMap { it.rows }
            ?.flatMap { it.components }
            ?.filterIsInstance<InputComponentInfo>()
            ?: emptyList()

    /**
     * Builds a new MediatorLiveData on every read and throws IllegalStateException when no layout
     * is loaded. The observer ignores which source fired and rechecks both whole maps, so a
     * message under any key disables the button, even a key from no loaded page.
     */
    val registerButtonEnabled: LiveData<Boolean>
        get() {
            val formLayoutInfo = data.value ?: throw IllegalStateException()
            val inputComponents = formLayoutInfo.pages.flatMap { it.rows }.flatMap { it.components }
                .filterIsInstance(InputComponentInfo::class.java)
            return MediatorLiveData<Boolean>().apply {
                val observer = Observer<Set<String>> { _ ->
                    value = serverErrorMessages.values.all { it.value.isNullOrEmpty() } &&
                        validationErrorMessages.values.all { it.value.isNullOrEmpty() }
                }
                inputComponents.forEach {
                    // distinctUntilChanged drops repeats, because updateErrorMessages writes both
                    // entries on every call even when their sets are unchanged.
                    addSource(validationMessagesFor(it).distinctUntilChanged(), observer)
                    addSource(serverErrorMessagesFor(it).distinctUntilChanged(), observer)
                }
            }
        }

    /**
     * Returns copies and leaves the loaded layout untouched. Only shop-select components change,
     * and only when the use_location_permission resource is true. The nearest-shops group goes
     * first, ahead of the component's own groups, so a shop can be listed in both.
     */
    internal fun createModifiedPages(): List<FormLayoutInfo.Page>? {
        return data.value?.pages?.map { page ->
            page.copy(rows = page.rows.map { row ->
                row.copy(components = row.components.map { component ->
                    if (component is InputShopSelectComponentInfo &&
                        getApplication<Application>().resources.getBoolean(R.bool.use_location_permission)
                    ) {
                        val groupLabel = getApplication<Application>()
                            .getString(R.string.form2_shop_select_near_location_group_label)
                        component.copy(
                            itemGroups = listOf(
                                SelectComponentInfo.ItemGroup(
                                    groupLabel,
                                    sortedShopListByNearCurrentLocation(component) ?: emptyList(),
                                    true
                                )
                            ) + component.itemGroups
                        )
                    } else {
                        component
                    }
                })
            })
        }
    }

    /**
     * 現在地に近い順に並べた店舗（最大30件、説明に距離を付加）
     */
    private fun sortedShopListByNearCurrentLocation(component: InputShopSelectComponentInfo): List<SelectComponentInfo.Item>? {
        // Returns null when no location is known; the caller turns that into an empty group. Items
        // with no locationMap entry get no distance, sort after every measured item and keep their
        // description unchanged. Example: a shop 1530 m away sorts before one 2100 m away, and "
        // (1.5 km)" is appended to its description.
        return currentLocation.value?.let { location ->
            component.itemGroups.flatMap { it.items }
                .map { item ->
                    val distance = component.locationMap[item.id]?.let { latLng ->
                        val results = FloatArray(1)
                        // Android writes the distance in metres into results[0].
                        Location.distanceBetween(
                            location.latitude,
                            location.longitude,
                            latLng.latitude,
                            latLng.longitude,
                            results
                        )
                        results[0]
                    }
                    item to distance
                }
                .sortedBy { it.second ?: Float.MAX_VALUE }
                .take(30)
                .map { (item, distance) ->
                    item.copy(
                        description = item.description +
                            (if (distance == null) "" else " (%.1f km)".format(distance / 1000.0f))
                    )
                }
        }
    }

    /**
     * Sent with the current formId.
     */
    private fun trackScreen(screenName: String) {
        YLAnalytics.sendScreenTrackingForForm2(getApplication(), screenName, formId)
    }

    /**
     * Sends nothing until a layout has loaded.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        data.value?.let { trackScreen(it.trackingScreenName) }
    }

    /**
     * Only changes state; the load loop waiting in the formId setter wakes on exactly this value
     * and requests the layout again. With no loop waiting, nothing else happens.
     */
    fun retryLoadingLayout() {
        mutableState.value = State.LayoutLoading
    }

    /**
     * 次のInput画面へ進む。最終ページの場合は確認画面へ進み、確認画面が無い場合は送信する
     */
    fun moveToNextInput() {
        // Does nothing off an Input screen or before a layout loads. pageCount comes from the
        // location-adjusted pages, which always have as many entries as the layout's pages.
        val currentScreen = screen.value as? Screen.Input ?: return
        val form = formLayout.value ?: return
        val index = currentScreen.index
        val pageCount = pages.value?.count() ?: 0

        // The page is validated first, which suspends; from the last page this leads to Confirm,
        // or straight to sending where the form has no confirm step.
        viewModelScope.launch {
            MoveToNextInputAction(form, index, pageCount, this@Form2ViewModel, currentScreen)()
        }
    }

    /**
     * Opens the page that holds the component, including a component nested in a composite, from a
     * non-Input screen; calling it while an Input screen is shown throws. The current screen
     * becomes from, and focusComponent is set before the screen changes.
     */
    fun moveToInput(componentInfo: InputComponentInfo) {
        if (mutableScreen.value is Screen.Input) throw UnsupportedOperationException()
        val formLayoutInfo = formLayout.value ?: return
        val index = findPageIndex(componentInfo) ?: return
        focusComponent = componentInfo
        mutableScreen.value = Screen.Input(formLayoutInfo.appearance.input, index, screen.value)
        updateNextButtonEnabled()

        // 入力内容有：入力内容編集
        if (componentInfo.hasValue()) {
            YLAnalytics.sendEventForForm2EditInput(
                getApplication(),
                formLayoutInfo.listPageEventTrackingSettings.category,
                formLayoutInfo.listPageEventTrackingSettings.label
            )
        // 入力内容無：新規入力
        } else {
            YLAnalytics.sendEventForForm2NewInput(
                getApplication(),
                formLayoutInfo.listPageEventTrackingSettings.category,
                formLayoutInfo.listPageEventTrackingSettings.label
            )
        }
    }

    /**
     * Jumps to another page but keeps the original from, so backing out still returns to the
     * screen the flow started on. A call for the page already shown returns early. Example: on
     * page 2 opened from List, moveToInput(1) shows page 1 with from still List and sends a prev
     * event using page 2's tracking settings.
     */
    fun moveToInput(index: Int) {
        if ((screen.value as? Screen.Input)?.index == index) return
        val formLayoutInfo = formLayout.value ?: return
        val oldIndex = (screen.value as? Screen.Input)?.index
        mutableScreen.value = Screen.Input(
            formLayoutInfo.appearance.input,
            index,
            screen.value.let { if (it is Screen.Input) it.from else it }
        )
        updateNextButtonEnabled()
        // 遷移前後が両方あって次画面へ：アクションを送信
        if (oldIndex != null) {
            val page = formLayoutInfo.pages[oldIndex]
            if (oldIndex < index) {
                YLAnalytics.sendEventForForm2NextButtonTapped(
                    getApplication(),
                    page.eventTrackingSettings.category,
                    page.eventTrackingSettings.label
                )
            // 遷移前後が両方あって前画面へ：アクションを送信
            } else {
                YLAnalytics.sendEventForForm2PrevButtonTapped(
                    getApplication(),
                    page.eventTrackingSettings.category,
                    page.eventTrackingSettings.label
                )
            }
        }
    }

    /**
     * 1つ前のInput画面へ遷移（ネットワーク通信は行わない）
     */
    fun moveToPrevInput() {
        val currentScreen = screen.value as? Screen.Input ?: return
        val form = formLayout.value ?: return
        val currentIndex = currentScreen.index
        // Does nothing on the first page. The event uses the tracking settings of the page being
        // left, not the page now shown.
        if (currentIndex > 0) {
            mutableScreen.value =
                Screen.Input(
                    form.appearance.input,
                    currentIndex - 1,
                    currentScreen.from
                )
            updateNextButtonEnabled()
            val currentPage = form.pages[currentIndex]
            YLAnalytics.sendEventForForm2PrevButtonTapped(
                getApplication(),
                currentPage.eventTrackingSettings.category,
                currentPage.eventTrackingSettings.label
            )
        }
    }

    /**
     * Input画面からは一覧画面または確認画面へ、確認画面からは最後のInput画面へ戻る
     */
    fun moveToPrevScreen(withTracking: Boolean) {
        // List, Complete, Exit and a null screen throw UnsupportedOperationException.
        when (val screen = screen.value) {
            is Screen.Input -> {
                formLayout.value?.let {
                    mutableScreen.value = if (it.appearance.showList) {
                        Screen.List(it.appearance.list)
                    } else {
                        Screen.Confirm(it.appearance.list)
                    }
                    if (withTracking) {
                        val page = it.pages[screen.index]
                        YLAnalytics.sendEventForForm2PrevButtonTapped(
                            getApplication(),
                            page.eventTrackingSettings.category,
                            page.eventTrackingSettings.label
                        )
                    }
                }
            }
            is Screen.Confirm -> {
                formLayout.value?.let {
                    // from is null here, so updateNextButtonEnabled treats this as an ordinary
                    // page and enables next once its required items are filled.
                    mutableScreen.value = Screen.Input(
                        it.appearance.input,
                        it.pages.count() - 1,
                        null
                    )
                    if (withTracking) {
                        YLAnalytics.sendEventForForm2PrevButtonTapped(
                            getApplication(),
                            it.listPageEventTrackingSettings.category,
                            it.listPageEventTrackingSettings.label
                        )
                    }
                }
            }
            else -> throw UnsupportedOperationException()
        }
        // Runs after both branches but acts only when the new screen is Input.
        updateNextButtonEnabled()
    }

    fun scanBarCode(target: InputTextComponentInfo) {
        // Each call sets a new ScanBarcode, so observers are notified even when the same field is
        // scanned twice.
        mutableViewAction.value = ViewAction.ScanBarcode(target)
    }

    fun showKeyboardAccessoryView(view: View) {
        // Throws unless an Input screen is shown.
        if (screen.value !is Screen.Input) throw UnsupportedOperationException()
        mutableKeyboardAccessoryView.value = view
    }

    fun hideKeyboardAccessoryView(view: View) {
        // Clears only when the given view is still the one shown, so a view that has already been
        // replaced cannot remove its successor.
        if (keyboardAccessoryViews.value == view) {
            mutableKeyboardAccessoryView.value = null
        }
    }

    fun showBottomSheet(
        groupLabels: List<String>,
        adapters: List<RecyclerView.Adapter<out RecyclerView.ViewHolder>>,
        multipleSelection: Boolean,
        appearance: BottomSheetAppearance,
        itemAnimator: RecyclerView.ItemAnimator? = null,
        actionChannel: Channel<BottomSheet.Action>? = null
    ) {
        // Throws unless an Input screen is shown.
        if (screen.value !is Screen.Input) throw UnsupportedOperationException()
        mutableBottomSheet.value = BottomSheet(
            groupLabels,
            adapters,
            multipleSelection,
            appearance,
            itemAnimator,
            actionChannel
        )
    }

    fun hideBottomSheet() {
        mutableBottomSheet.value = null
    }

    fun collapseBottomSheet() {
        // send suspends, so it runs in a coroutine. With no sheet or no channel, nothing is sent.
        viewModelScope.launch {
            mutableBottomSheet.value?.actionChannel?.send(BottomSheet.Action.Collapse())
        }
    }

    fun dismissInput() {
        // Backs out without a tracking event, and does nothing off an Input screen.
        if (screen.value !is Screen.Input) return
        moveToPrevScreen(false)
    }

    fun close() {
        // When an activity is available, the exit waits for the user to confirm in a dialog;
        // otherwise the screen moves to Exit at once.
        val currentActivity = (getApplication<Application>() as YLApplication).currentActivity()
        if (currentActivity != null) {
            AlertDialog.Builder(currentActivity)
                .setMessage(R.string.form2_message_for_exit_confirmation)
                .setPositiveButton(R.string.discard) { _, _ ->
                    mutableScreen.value = Screen.Exit("")
                }.setNegativeButton(android.R.string.cancel, null)
                .create()
                .show()
        } else {
            mutableScreen.value = Screen.Exit("")
        }

        // Tracking runs immediately and reads the screen as it is now. With the dialog, that is
        // still the screen being closed, whichever button is later chosen. Without an activity,
        // the screen is already Exit, so no close event is sent.
        data.value?.let {
            when (val currentScreen = screen.value) {
                is Screen.Input -> {
                    val page = it.pages[currentScreen.index]
                    YLAnalytics.sendEventForForm2Close(
                        getApplication(),
                        page.eventTrackingSettings.category,
                        page.eventTrackingSettings.label
                    )
                }
                is Screen.List, is Screen.Confirm ->
                    YLAnalytics.sendEventForForm2Close(
                        getApplication(),
                        it.listPageEventTrackingSettings.category,
                        it.listPageEventTrackingSettings.label
                    )

                else -> {}
            }
        }
    }

    /**
     * 入力をスキップして[Screen.Exit]へ進む
     */
    fun skipFormInput() {
        // The screen changes even when no layout is loaded; only the tracking event needs the
        // layout.
        mutableScreen.value = Screen.Exit("")
        val formLayout = formLayout.value ?: return
        YLAnalytics.sendEventForForm2SkipRegisterButtonTapped(
            getApplication(),
            formLayout.listPageEventTrackingSettings.category,
            formLayout.listPageEventTrackingSettings.label
        )
    }

    /**
     * フォーカスを失ったItemのエラーを更新する
     */
    fun onComponentLostFocus(componentInfo: InputComponentInfo) {
        // Focus is cleared only if this component still holds it. The validators' result replaces
        // the validation messages, and server messages are left as they are.
        if (focusComponent == componentInfo) focusComponent = null
        updateErrorMessages(componentInfo) { _: InputComponentInfo, _: MutableSet<String>, messagesForValidation: MutableSet<String> ->
            val errorMessages = componentInfo.validateValue(
                inputTextComponentValidator,
                inputSelectComponentValidator,
                inputDateComponentValidator
            )
            messagesForValidation.clear()
            if (errorMessages.isNotEmpty()) {
                messagesForValidation.addAll(errorMessages)
            }
        }
    }

    /**
     * コンポーネントの値変更に伴い更新すべき状態を更新する
     */
    fun onComponentValueChanged(componentInfo: InputComponentInfo, oldValue: Any) {
        // 必須項目の状態が変わった場合のみ変更に伴う更新が必要
        if (componentInfo.required) updateNextButtonEnabled()

        // Any edit clears the server messages for this key but keeps the validation messages,
        // which change only on focus loss.
        updateErrorMessages(componentInfo) { _: InputComponentInfo, serverErrorMessages: MutableSet<String>, _: MutableSet<String> ->
            serverErrorMessages.clear()
        }
    }

    /**
     * 表示中の[componentInfo]のエラーメッセージを取得する
     *
     * @return エラーメッセージの一覧（エラーが無い場合は空）
     */
    fun errorMessageForComponent(componentInfo: InputComponentInfo): LiveData<List<String>> {
        // A composite contributes the server and validation sources of each inner component, in
        // that order per component.
        val messages = if (componentInfo is CompositeInputComponentInfo) {
            componentInfo.inputComponents.flatMap {
                listOf(serverErrorMessagesFor(it), validationMessagesFor(it))
            }
        } else {
            listOf(serverErrorMessagesFor(componentInfo), validationMessagesFor(componentInfo))
        }

        val mergeAllMessage = {
            messages.flatMap { it.value ?: emptySet() }
        }

        return MediatorLiveData<List<String>>().apply {
            // The first merged list is posted. After that, a change in any source rebuilds the
            // whole merge rather than adding to the previous list.
            postValue(mergeAllMessage())
            messages.forEach {
                addSource(it) { value = mergeAllMessage() }
            }
        }
    }

    /**
     * Returns null unless the component is on the Input page shown now and the zip code value has
     * exactly 8 characters; lookup failures also give null.
     */
    suspend fun autoFillAddress(componentInfo: InputAddressComponentInfo): InputAddressComponentInfo? {
        val currentScreen = screen.value as? Screen.Input ?: return null
        val pageIndex = findPageIndex(componentInfo)
        if (pageIndex == null || currentScreen.index != pageIndex || componentInfo.zipCodeFieldInfo.value.length != 8) {
            return null
        }
        // asFlow replays the current screen first, so drop(1) leaves only later screen changes.
        // merge then yields whichever comes first: the filled copy, or null from a screen change.
        return try {
            val getAddressFlow = flow {
                val address = form2Repository.getAddress(componentInfo.zipCodeFieldInfo.value)
                // An empty prefecture gives an empty selection list. The optional address fields
                // are filled only where the component has them.
                emit(
                    componentInfo.copy(
                        prefectureFieldInfo = componentInfo.prefectureFieldInfo.copy(
                            selectionIds = listOfNotNull(address.prefecture.ifEmpty { null }).toMutableList()
                        ),
                        cityFieldInfo = componentInfo.cityFieldInfo.copy(value = address.city),
                        address1FieldInfo = componentInfo.address1FieldInfo?.copy(value = address.address1),
                        address2FieldInfo = componentInfo.address2FieldInfo?.copy(value = address.address2),
                        address3FieldInfo = componentInfo.address3FieldInfo?.copy(value = address.address3)
                    )
                )
            }
            // 住所の取得前に画面が切り替わった場合はnullを返す
            merge(getAddressFlow, screen.asFlow().drop(1).map { null }).first()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Uses the last known location when there is one. Otherwise it checks the location settings,
     * which resolveApiException may resolve, and only on success waits for the first update. A
     * posted location rebuilds pages.
     */
    fun updateCurrentLocation(resolveApiException: suspend (ResolvableApiException) -> Boolean) {
        viewModelScope.launch {
            val lastLocation = locationRepository.getLastLocation()
            if (lastLocation != null) {
                currentLocation.postValue(lastLocation)
                return@launch
            }
            if (locationRepository.checkLocationSettings(resolveApiException)) {
                val location = locationRepository.requestLocationUpdates().first()
                currentLocation.postValue(location)
            }
        }
    }

    /**
     * Required items on all pages are checked first; if any is empty, an error is posted and
     * nothing is sent. An empty formId stops silently after that check, without changing state.
     */
    fun sendInputValues() {
        val form = formLayout.value ?: throw IllegalStateException()
        val allComponents =
            form.pages.map(FormLayoutInfo.Page::rows).flatten().map(FormLayoutInfo.Row::components).flatten()
        val allInputComponents = allComponents.filterIsInstance(InputComponentInfo::class.java)

        // 必須項目の入力チェック
        if (!(allInputComponents.isEmpty() || (allInputComponents.none { it.required && !it.hasValue() }))) {
            val status = State.InputValueSendError(
                getApplication<Application>().resources.getString(R.string.form2_validation_error_message_required)
            )
            mutableState.postValue(status)
            return
        }

        val formId = formId.ifEmpty { null } ?: return
        mutableState.value = State.InputValueSending

        // Composite inputs are replaced by their inner components, so each field is sent under its
        // own key.
        val inputComponents = inputItems.let { items ->
            mutableListOf<InputComponentInfo>().apply {
                items.forEach {
                    if (it is CompositeInputComponentInfo) {
                        addAll(it.inputComponents)
                    } else {
                        add(it)
                    }
                }
            }
        }
        val inputValues = mutableListOf<Form2Repository.InputValue>()
        inputComponents.forEach {
            // A text field sends its value and a select sends its selection ids. A date field
            // sends an empty string when it has no value, otherwise year, month and day padded to
            // 4, 2 and 2 digits and joined by dashes, with any non-numeric part sent as 0. Any
            // other type throws InvalidParameterException before the request starts.
            val list = when (it) {
                is InputTextComponentInfo -> listOf<Form2Repository.InputValue>(
                    Form2Repository.InputValue(
                        it.key,
                        listOf(it.value)
                    )
                )
                is InputDateComponentInfo.Field -> listOf<Form2Repository.InputValue>(
                    Form2Repository.InputValue(
                        it.key,
                        listOf(
                            if (!it.hasValue()) "" else String.format(
                                "%04d-%02d-%02d",
                                it.year.toIntOrNull() ?: 0,
                                it.month.toIntOrNull() ?: 0,
                                it.day.toIntOrNull() ?: 0
                            )
                        )
                    )
                )
                is SelectComponentInfo -> listOf<Form2Repository.InputValue>(
                    Form2Repository.InputValue(
                        it.key,
                        it.selectionIds
                    )
                )
                else -> throw InvalidParameterException()
            }
            inputValues.addAll(list)
        }

        viewModelScope.launch {
            try {
                val result = form2Repository.sendInputValues(formId, inputValues)
                when (result) {
                    is Form2Repository.SendInputValuesResult.Success -> {
                        if (result.registered) defaultManager.setRegistered()
                        // flush runs once, after every cookie is set; when there are no cookies,
                        // the cookie manager is not touched.
                        if (result.cookies.isNotEmpty()) {
                            result.cookies.forEach {
                                cookieManager.setCookie(it.url, it.value)
                            }
                            cookieManager.flush()
                        }
                        webFormAutoCompleteRepository.setEncryptionSettings(result.webFormAutoCompleteSetting.encryptionSettings)
                        webFormAutoCompleteRepository.saveSettings(result.webFormAutoCompleteSetting.items)
                        result.salesForce?.let {
                            YLMarketingCloud.setContactKey(it.subscriberKey)
                            YLMarketingCloud.setAttributes(it.attributes)
                        }
                        // An empty memberId leaves any stored external member id as it was.
                        if (result.memberId.isNotEmpty()) {
                            defaultManager.externalMemberId = result.memberId
                        }
                        mutableState.postValue(State.InputValueSent)
                        // A throw here happens inside the try, so the generic handler below turns
                        // it into the network error state.
                        val formLayoutInfo = formLayout.value ?: throw IllegalStateException()
                        mutableScreen.postValue(
                            Screen.Complete(
                                formLayoutInfo.completePage,
                                formLayoutInfo.appearance.complete
                            )
                        )
                        // The complete screen stays for 2000 ms, then the screen moves to Exit
                        // with the server's next URL.
                        delay(2_000)
                        mutableScreen.postValue(Screen.Exit(result.nextScreenUrl))
                    }
                    is Form2Repository.SendInputValuesResult.ServerError -> {
                        // All server messages are cleared first so errors from an earlier send do
                        // not linger; then each returned key gets exactly its one message.
                        this@Form2ViewModel.serverErrorMessages.values.forEach {
                            it.value = emptySet()
                        }

                        result.errorInfo.messageForInputs.forEach {
                            serverErrorMessages.getOrPut(it.key) { MutableLiveData(emptySet()) }.value =
                                setOf(it.message)
                        }
                        mutableState.postValue(State.InputValueSendError(result.errorInfo.summaryMessage))
                    }
                }
            } catch (e: retrofit2.HttpException) {
                // An HTTP error status maps to the server error message. Any other exception,
                // network failures included, maps to the network message.
                val status = State.InputValueSendError(
                    (getApplication<Application>() as YLApplication).getString(
                        R.string.common_message_send_server_error
                    )
                )
                mutableState.postValue(status)
            } catch (e: java.lang.Exception) {
                val status = State.InputValueSendError(
                    (getApplication<Application>() as YLApplication).getString(
                        R.string.common_message_send_network_error
                    )
                )
                mutableState.postValue(status)
            }
        }

        // Runs right after the coroutine is launched, without waiting for the result, so the
        // register event is sent even when sending fails and uses the screen shown when the call
        // was made.
        data.value?.let {
            when (val currentScreen = screen.value) {
                is Screen.Input -> {
                    val page = it.pages[currentScreen.index]
                    YLAnalytics.sendEventForForm2RegisterButtonTapped(
                        getApplication(),
                        page.eventTrackingSettings.category,
                        page.eventTrackingSettings.label
                    )
                }
                is Screen.List, is Screen.Confirm -> {
                    YLAnalytics.sendEventForForm2RegisterButtonTapped(
                        getApplication(),
                        it.listPageEventTrackingSettings.category,
                        it.listPageEventTrackingSettings.label
                    )
                }

                else -> {}
            }
        }
    }

    /**
     * Creates an empty entry on first lookup, so observers can attach before any message exists.
     */
    private fun validationMessagesFor(componentInfo: InputComponentInfo): MutableLiveData<Set<String>> =
        validationErrorMessages.getOrPut(componentInfo.key) { MutableLiveData(emptySet()) }

    private fun serverErrorMessagesFor(componentInfo: InputComponentInfo): MutableLiveData<Set<String>> =
        serverErrorMessages.getOrPut(componentInfo.key) { MutableLiveData(emptySet()) }

    /**
     * [componentInfo]を含むページのインデックス（見つからない場合は-1）
     */
    private fun findPageIndex(componentInfo: ComponentInfo): Int? {
        // Searches the children of composites as well as top-level components, matching by
        // equality. Returns null only when no layout is loaded; otherwise indexOfFirst gives the
        // matching index or -1.
        return data.value?.pages?.indexOfFirst { page ->
            page.rows.flatMap { row ->
                row.components.flatMap { component ->
                    listOf(component) +
                        ((component as? CompositeInputComponentInfo)?.inputComponents ?: emptyList())
                }
            }.contains(componentInfo)
        }
    }

    /**
     * Disabled when the input flow came from Confirm, and on the last page when it came from List.
     * Otherwise it is enabled only if every top-level required input on the current page has a
     * value. Example: with three pages and from List, page 2 gives false, while page 1 depends on
     * its required items.
     */
    internal fun updateNextButtonEnabled() {
        val currentScreen = screen.value as? Screen.Input ?: return
        val formLayoutInfo = data.value ?: return
        mutableNextButtonEnabled.value = when {
            currentScreen.from is Screen.Confirm -> false
            currentScreen.from is Screen.List && currentScreen.index >= formLayoutInfo.pages.size - 1 -> false
            else -> !formLayoutInfo.pages[currentScreen.index].rows
                .flatMap { it.components }
                .filterIsInstance(InputComponentInfo::class.java)
                .filter { it.required }
                .any { !it.hasValue() }
        }
    }

    /**
     * Works on copies of both sets and always writes both back, so observers of both entries are
     * notified even when update changed nothing.
     */
    private fun <T : InputComponentInfo> updateErrorMessages(
        componentInfo: T,
        update: (T, MutableSet<String>, MutableSet<String>) -> Unit
    ) {
        val serverErrorMessagesData = serverErrorMessagesFor(componentInfo)
        val validationMessagesData = validationMessagesFor(componentInfo)
        val serverMessages = serverErrorMessagesData.value?.toMutableSet() ?: mutableSetOf()
        val validationMessages = validationMessagesData.value?.toMutableSet() ?: mutableSetOf()
        update(componentInfo, serverMessages, validationMessages)
        serverErrorMessagesData.value = serverMessages
        validationMessagesData.value = validationMessages
    }
}
