/*
 * Backs a sign-in screen and its password-reset screen by holding view values as LiveData for the
 * layout and calling back into two host interfaces for work it cannot do itself. reloadData
 * fetches design and analytics data from the repository, picks the logo and background, then asks
 * the host to start the opening animation. Taps, focus changes and editor actions update the input
 * LiveData, guard screen transitions with the shared shouldBlock flag and schedule
 * refreshAfterDelay. That refresh recomputes margins, delete-button visibility and button colours
 * 200 ms later. Sign-in and reset requests go through YLFirebaseAuthentication, whose callbacks
 * restore the views and clear shouldBlock.
 */
package li.yapp.sdk.features_y4c.auth.presentation.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.Log
import android.util.Patterns
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.launch

import li.yapp.sdk.R
import li.yapp.sdk.core.domain.util.DataResult
import li.yapp.sdk.features_y4c.auth.data.YLAuthRepository
import li.yapp.sdk.features_y4c.auth.data.firebase.YLFirebaseAuthentication
import li.yapp.sdk.features_y4c.auth.data.firebase.YLFirebaseResponse
import li.yapp.sdk.features_y4c.auth.domain.entity.AuthData
import li.yapp.sdk.support.YLGlideSupport

/**
 * The host assigns backgroundCallback and loginCallback, and every call through them is null-safe.
 * Events that arrive while a callback is unset are dropped silently.
 */
class YLAuthViewModel(
    application: Application,
    private val repository: YLAuthRepository
) : AndroidViewModel(application) {

    companion object {
        val TAG = YLAuthViewModel::class.simpleName
    }

    /**
     * Only FORGET changes behaviour here: in onKey, the back key then returns to the login screen
     * instead of passing through.
     */
    enum class Mode {
        LOGIN,
        FORGET,
    }

    /**
     * Null until the first successful reloadData. While it is null, onLoginClick adds no id
     * suffix, no analytics events are sent, and refreshAfterDelay uses the default button colour.
     */
    var data: AuthData? = null
        private set
    var backgroundCallback: BackgroundCallback? = null
    var loginCallback: LoginCallback? = null

    // region MutableLiveData
    // common
    val splashContainerVisibility = MutableLiveData<Int>()
    val splashContainerAlpha = MutableLiveData<Float>()
    val inputContainerVisibility = MutableLiveData<Int>()
    val inputContainerAlpha = MutableLiveData<Float>()
    /**
     * At most one of logoImageUrl and logoText is set per load, and the image takes precedence;
     * see reloadData.
     */
    val logoImageUrl = MutableLiveData<String>()
    val logoText = MutableLiveData<String>()
    val logoMarginTop = MutableLiveData<Int>()

    // login
    val idLabelMarginTop = MutableLiveData<Int>()
    /**
     * Text of the id field. onIdDeleteClick clears it, and onLoginClick reads it, possibly
     * appending the id suffix before sign-in.
     */
    val inputId = MutableLiveData<String>()
    val idDeleteVisibility = MutableLiveData<Int>()
    val idInputMarginTop = MutableLiveData<Int>()
    val idUnderlineMarginTop = MutableLiveData<Int>()
    val idVisibility = MutableLiveData<Int>()
    val passwordLabelMarginTop = MutableLiveData<Int>()
    val inputPassword = MutableLiveData<String>()
    val passwordDeleteVisibility = MutableLiveData<Int>()
    val passwordInputMarginTop = MutableLiveData<Int>()
    val passwordUnderlineMarginTop = MutableLiveData<Int>()
    val passwordVisibility = MutableLiveData<Int>()
    val loginButtonColor = MutableLiveData<Int>()
    val loginButtonTextColor = MutableLiveData<Int>()
    /**
     * Recomputed in refreshAfterDelay; it is true only when both the id and the password are
     * non-empty.
     */
    val loginEnabled = MutableLiveData<Boolean>()
    val inputAlpha = MutableLiveData<Float>()

    // forget id, pw
    val forgetContainerVisibility = MutableLiveData<Int>()
    val forgetContainerAlpha = MutableLiveData<Float>()
    val sendMailContainerVisibility = MutableLiveData<Int>()
    val sendMailContainerAlpha = MutableLiveData<Float>()
    val inputEmail = MutableLiveData<String>()
    val emailDeleteVisibility = MutableLiveData<Int>()
    /**
     * True whenever the email text is non-empty. The address format is checked only when
     * onSendClick runs.
     */
    val sendEnabled = MutableLiveData<Boolean>()
    val sendButtonColor = MutableLiveData<Int>()
    val sendButtonTextColor = MutableLiveData<Int>()
    val sendMailCompleteContainerVisibility = MutableLiveData<Int>()
    val sendMailCompleteContainerAlpha = MutableLiveData<Float>()

    // loading
    val loadingVisibility = MutableLiveData<Int>()
    // endregion

    var mode = Mode.LOGIN

    // region fields
    internal var idHasFocus = false
    internal var passwordHasFocus = false
    private var emailHasFocus = false

    /**
     * Guards against overlapping transitions. It is set before a screen switch or network call and
     * cleared by the request callback or by refreshAfterDelay, so repeated taps in between are
     * ignored.
     */
    var shouldBlock = false
    // endregion

    // region BackgroundCallback
    interface BackgroundCallback {
        /**
         * The String overload receives the background video URL; the Bitmap overload receives an
         * image already loaded through Glide.
         */
        fun setBackground(video: String)
        fun setBackground(bitmap: Bitmap)
        fun sendScreenName(name: String, id: String)
        fun sendLoginEvent(category: String)
        fun sendResetEmailEvent(category: String)
        fun finishLogin()
        fun showDialog(title: Int, msg: Int)
        fun startBlur()
        fun stopBlur()
        fun showSnackBar(text: Int, actionText: Int, function: () -> Unit)
    }
    // endregion

    // region LoginCallback
    interface LoginCallback {
        fun startInitAnimation()
        fun showForgetIdPassword()
        fun showSendMailComplete()
        fun showLogin()

        fun hideSoftwareKeyboard()
        fun releaseFocus()
    }
    // endregion

    // region Common
    @SuppressLint("CheckResult")
    fun reloadData() {
        // Runs on viewModelScope, so the coroutine is cancelled when the ViewModel is cleared and
        // its LiveData writes happen on the main thread.
        viewModelScope.launch {
            when(val result = repository.reloadData()) {
                is DataResult.Success -> {
                    val authData = result.data
                    data = authData
                    val logoUrl = authData.design.logoUrl
                    val text = authData.design.logoText
                    val videoUrl = authData.design.backgroundVideoUrl
                    val imgUrl = authData.design.backgroundImageUrl
                    // A non-empty logo URL always wins: text "Shop" together with a URL shows only
                    // the image. Text is shown only when the URL is empty. When both are empty,
                    // neither LiveData is touched and any earlier value stays.
                    if (text.isNotEmpty() && logoUrl.isNotEmpty()) {
                        logoImageUrl.value = logoUrl
                    } else if (text.isNotEmpty() && logoUrl.isEmpty()) {
                        logoText.value = text
                    } else if (text.isEmpty() && logoUrl.isNotEmpty()) {
                        logoImageUrl.value = logoUrl
                    }
                    // Mirrors the logo choice: a non-empty video URL wins over an image. An image
                    // alone is fetched through Glide as a Bitmap and handed over asynchronously
                    // once ready. With neither URL, setBackground is not called.
                    if (imgUrl.isNotEmpty() && videoUrl.isNotEmpty()) {
                        backgroundCallback?.setBackground(videoUrl)
                    } else if (imgUrl.isNotEmpty() && videoUrl.isEmpty()) {
                        YLGlideSupport.with(getApplication<Application>())
                                .load(imgUrl, object : CustomTarget<Bitmap>() {
                                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                        backgroundCallback?.setBackground(resource)
                                    }

                                    override fun onLoadCleared(placeholder: Drawable?) {
                                        // do nothing
                                    }
                                })
                    } else if (imgUrl.isEmpty() && videoUrl.isNotEmpty()) {
                        backgroundCallback?.setBackground(videoUrl)
                    }
                    loginCallback?.startInitAnimation()
                    backgroundCallback?.sendScreenName(authData.analytics.screenName, authData.analytics.screenNameId)
                }
                is DataResult.Failure -> {
                    Log.e(TAG, "[reloadData][error] error.message=${result.throwable.message}")
                    // The snackbar action re-runs reloadData, so each failure offers another
                    // retry.
                    backgroundCallback?.showSnackBar(R.string.no_data_found, R.string.common_text_reload) {
                        reloadData()
                    }
                }
            }
            // Runs after both branches. If data is still null, as after a failure before any
            // success, the elvis return ends the coroutine without sending.
            backgroundCallback?.sendScreenName(data?.analytics?.screenName ?: return@launch, data?.analytics?.screenNameId  ?: return@launch)
        }
    }

    /**
     * Returns false so the touch is not consumed. Only ACTION_DOWN asks the host to release focus.
     */
    fun onBackgroundTouch(event: MotionEvent): Boolean {
        Log.v(TAG, "[onBackgroundTouch] event=$event")
        if (event.action == MotionEvent.ACTION_DOWN) {
            loginCallback?.releaseFocus()
        }
        return false
    }
    // endregion

    // region login
    fun onIdFocusChanged(hasFocus: Boolean) {
        Log.v(TAG, "[onIdFocusChanged] hasFocus=$hasFocus")
        idHasFocus = hasFocus
        // The layout change is deferred about 200 ms through refreshAfterDelay rather than applied
        // here.
        refreshAfterDelay()
    }

    fun onIdDeleteClick() {
        // Clearing the text alone does not hide the delete button; the scheduled refresh does
        // that.
        inputId.value = ""
        refreshAfterDelay()
    }

    fun onPasswordFocusChanged(hasFocus: Boolean) {
        Log.v(TAG, "[onPasswordFocusChanged] hasFocus=$hasFocus")
        passwordHasFocus = hasFocus
        refreshAfterDelay()
    }

    fun onPasswordDeleteClick() {
        inputPassword.value = ""
        refreshAfterDelay()
    }

    /**
     * Blur follows whether an email was already typed, so returning to a half-filled reset form
     * keeps the background blurred. shouldBlock is released by the refresh about 200 ms later.
     */
    fun onForgetClick() {
        if (shouldBlock) return
        shouldBlock = true

        loginCallback?.showForgetIdPassword()
        if (inputEmail.value.isNullOrEmpty()) {
            backgroundCallback?.stopBlur()
        } else {
            backgroundCallback?.startBlur()
        }
        refreshAfterDelay()
    }

    fun onLoginClick() {
        // 半角英数チェック
        val idPattern = "^[a-zA-Z0-9]+$"
        val inputId = inputId.value?.let {
            if (it.matches(Regex(idPattern))) "$it${data?.idAuth?.idSuffix ?: ""}" else it
        }
        val inputPassword = inputPassword.value ?: ""
        // Validation runs before the shouldBlock check, so an empty field shows the error dialog
        // even while a request is pending.
        if (inputId.isNullOrEmpty() || inputPassword.isEmpty()) {
            backgroundCallback?.showDialog(R.string.auth_title_login_error, R.string.auth_message_login_error) // 入力エラー
        } else {
            if (shouldBlock) return
            shouldBlock = true

            val email = inputId
            idVisibility.value = View.GONE
            idDeleteVisibility.value = View.GONE
            passwordVisibility.value = View.GONE
            passwordDeleteVisibility.value = View.GONE
            loadingVisibility.value = View.VISIBLE
            // The fields stay hidden and the spinner stays shown until this callback runs. Inside
            // it, this.inputId and this.inputPassword name the LiveData fields, because the locals
            // shadow them. Delete buttons reappear only for non-empty text.
            YLFirebaseAuthentication.signIn(inputId, inputPassword) {
                idVisibility.value = View.VISIBLE
                if (this.inputId.value.isNullOrEmpty().not()) {
                    idDeleteVisibility.value = View.VISIBLE
                }
                passwordVisibility.value = View.VISIBLE
                if (this.inputPassword.value.isNullOrEmpty().not()) {
                    passwordDeleteVisibility.value = View.VISIBLE
                }
                loadingVisibility.value = View.GONE
                when (it) {
                    is YLFirebaseResponse.Success -> {
                        // The id actually used for sign-in, suffix included, goes to
                        // repository.sendEmail in a coroutine that finishLogin does not wait for.
                        viewModelScope.launch {
                            repository.sendEmail(email)
                        }
                        backgroundCallback?.finishLogin()
                    }
                    is YLFirebaseResponse.Failed -> {
                        Log.e(TAG, "[onLoginClick][signIn] e.message=${it.e?.message ?: ""}")
                        backgroundCallback?.showDialog(R.string.auth_title_login_error, R.string.auth_message_login_error)
                    }
                }
                // Cleared for both outcomes, so the user can retry after a failure.
                shouldBlock = false
            }
            // The login analytics event fires as soon as the request starts, not on its result. It
            // is skipped when data or its category is null.
            data?.let { data ->
                backgroundCallback?.sendLoginEvent(data.analytics.category ?: return@let)
            }
        }
    }

    fun onPasswordEditorAction(actionId: Int): Boolean {
        Log.v(TAG, "[onPasswordEditorAction] actionId=$actionId")
        // Submits only when both fields hold text, so Done on an empty form shows no error dialog.
        // Returning false leaves the IME's default handling in place.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            loginCallback?.releaseFocus()
            if (inputId.value.isNullOrEmpty().not() && inputPassword.value.isNullOrEmpty().not()) {
                onLoginClick()
            }
        }
        return false
    }
    // endregion

    // region forget
    fun onEmailFocusChanged(hasFocus: Boolean) {
        Log.v(TAG, "[onEmailFocusChanged] hasFocus=$hasFocus")
        emailHasFocus = hasFocus
        // The blur stays on after focus is lost if an email has been typed.
        if (hasFocus) {
            backgroundCallback?.startBlur()
        } else {
            if (inputEmail.value.isNullOrEmpty()) {
                backgroundCallback?.stopBlur()
            }
        }
    }

    fun onEmailDeleteClick() {
        inputEmail.value = ""
        // Clearing the field while it is unfocused leaves the blur as it was.
        if (emailHasFocus) {
            backgroundCallback?.stopBlur()
        }
    }

    fun onSendClick() {
        val email = inputEmail.value
        // The format check comes before the shouldBlock check, so a malformed or empty entry
        // always gets the format dialog.
        if (email.isNullOrEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            backgroundCallback?.showDialog(R.string.auth_title_mail_format_error, R.string.auth_message_mail_format_error) // フォーマットエラー
        } else {
            if (shouldBlock) return
            shouldBlock = true

            // On success, the completion screen is shown and the blur stops. On failure, only a
            // dialog appears and the form stays as it was.
            YLFirebaseAuthentication.sendPasswordResetEmail(email) {
                when (it) {
                    is YLFirebaseResponse.Success -> {
                        loginCallback?.showSendMailComplete()
                        backgroundCallback?.stopBlur()
                    }
                    is YLFirebaseResponse.Failed -> {
                        Log.e(TAG, "[onSendClick][sendPasswordResetEmail] e.message=${it.e?.message ?: ""}")
                        backgroundCallback?.showDialog(R.string.auth_title_send_mail_error, R.string.auth_message_send_mail_error)
                    }
                }
                shouldBlock = false
            }
            // As in login, the reset event is sent when the request starts, whatever the outcome.
            data?.let { data ->
                backgroundCallback?.sendResetEmailEvent(data.analytics.category ?: return@let)
            }
        }
    }

    fun onEmailEditorAction(actionId: Int): Boolean {
        Log.v(TAG, "[onEmailEditorAction] actionId=$actionId")
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            loginCallback?.releaseFocus()
            // Unlike the password action, this calls onSendClick even when the field is empty,
            // which then shows the format dialog.
            onSendClick()
        }
        return false
    }

    /**
     * Returns to the login screen; the refresh that follows releases shouldBlock.
     */
    fun onForgetCloseClick() {
        if (shouldBlock) return
        shouldBlock = true

        loginCallback?.showLogin()
        refreshAfterDelay()
    }

    /**
     * Consumes only a back-key ACTION_DOWN while mode is FORGET, including presses ignored because
     * shouldBlock is set. Every other key or action, including the back key's ACTION_UP, returns
     * false. This class reads mode but does not assign it.
     */
    fun onKey(keyCode: Int, event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            when (mode) {
                Mode.FORGET -> {
                    if (shouldBlock) return true
                    shouldBlock = true

                    loginCallback?.showLogin()
                    refreshAfterDelay()
                    return true
                }
                else -> return false
            }
        } else {
            return false
        }
    }

    @SuppressLint("CheckResult")
    private fun refreshAfterDelay() {
        // Each call starts its own 200 ms timer, and the subscription is not stored. Rapid events
        // therefore queue several refreshes. Each one reads the current state when it fires on the
        // main thread, so the last one decides the final layout.
        Single.timer(200, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    val context = getApplication<Application>()
                    val inputId = inputId.value
                    val inputPassword = inputPassword.value
                    val inputEmail = inputEmail.value
                    // Despite its name, this local holds the design data. It is used only for the
                    // enabled button colour.
                    val email = data?.design
                    // When a field is focused, its label is raised near the input and its delete
                    // button appears if the field has text. When unfocused, the field returns to
                    // the resting margins and the delete button is hidden even if text remains.
                    if (idHasFocus) {
                        idLabelMarginTop.value = context.resources.getDimensionPixelSize(R.dimen.login_margin_top_near_input)
                        idInputMarginTop.value = context.resources.getDimensionPixelSize(R.dimen.login_padding_input_top)
                        idUnderlineMarginTop.value = context.resources.getDimensionPixelSize(R.dimen.login_margin_top_login_input_underline_offset)
                        if (inputId.isNullOrEmpty()) {
                            idDeleteVisibility.value = View.GONE
                        } else {
                            idDeleteVisibility.value = View.VISIBLE
                        }
                    } else {
                        idLabelMarginTop.value = context.resources.getDimensionPixelSize(R.dimen.login_margin_top_login_label)
                        idInputMarginTop.value = context.resources.getDimensionPixelSize(R.dimen.login_margin_top_login_input)
                        idUnderlineMarginTop.value = context.resources.getDimensionPixelSize(R.dimen.login_margin_top_login_input_underline)
                        idDeleteVisibility.value = View.GONE
                    }
                    if (passwordHasFocus) {
                        passwordLabelMarginTop.value = context.resources.getDimensionPixelSize(R.dimen.login_margin_top_near_input)
                        passwordInputMarginTop.value = context.resources.getDimensionPixelSize(R.dimen.login_padding_input_top)
                        passwordUnderlineMarginTop.value = context.resources.getDimensionPixelSize(R.dimen.login_margin_top_login_input_underline_offset)
                        if (inputPassword.isNullOrEmpty()) {
                            passwordDeleteVisibility.value = View.GONE
                        } else {
                            passwordDeleteVisibility.value = View.VISIBLE
                        }
                    } else {
                        passwordLabelMarginTop.value = context.resources.getDimensionPixelSize(R.dimen.login_margin_top_login_label)
                        passwordInputMarginTop.value = context.resources.getDimensionPixelSize(R.dimen.login_margin_top_login_input)
                        passwordUnderlineMarginTop.value = context.resources.getDimensionPixelSize(R.dimen.login_margin_top_login_input_underline)
                        passwordDeleteVisibility.value = View.GONE
                    }

                    // The enabled colour comes from the design data (the default button colour
                    // until it has loaded); the disabled colours are the app's own, as in
                    // AuthInputObserver.
                    val inputButtonBg = email?.buttonColor ?: context.getColor(R.color.auth_login_button_enabled_background)
                    val disabledBg = context.getColor(R.color.auth_login_button_disabled_background)
                    val disabledText = context.getColor(R.color.auth_login_button_disabled_text)
                    val enabledText = context.getColor(R.color.auth_login_button_enabled_text)
                    // Login is enabled only when both id and password are non-empty.
                    if (inputId.isNullOrEmpty() || inputPassword.isNullOrEmpty()) {
                        loginEnabled.value = false
                        loginButtonColor.value = disabledBg
                        loginButtonTextColor.value = disabledText
                    } else {
                        loginEnabled.value = true
                        loginButtonColor.value = inputButtonBg
                        loginButtonTextColor.value = enabledText
                    }
                    // The send button reuses the login button's colours. It is enabled for any
                    // non-empty text, since the format is checked on click.
                    if (inputEmail.isNullOrEmpty()) {
                        sendEnabled.value = false
                        sendButtonColor.value = disabledBg
                        sendButtonTextColor.value = disabledText
                    } else {
                        sendEnabled.value = true
                        sendButtonColor.value = inputButtonBg
                        sendButtonTextColor.value = enabledText
                    }
                    // This is the last step, so a transition guarded by shouldBlock stays blocked
                    // until this refresh has applied.
                    shouldBlock = false
                })
    }
    // endregion

}
