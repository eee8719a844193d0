/*
 * Reacts to changes in one auth text field and updates the fragment's view model so the login or
 * send button and the field's clear icon follow the input. The constructor's type picks the field:
 * 0 handles the user id, 1 the password, and any other value the email. The id and password
 * branches each read the other field's current value from the view model, so the login button is
 * enabled only when both are non-empty. The email branch depends on its own value alone.
 */
package animation

import android.view.View
import androidx.lifecycle.Observer
import li.yapp.sdk.R
import li.yapp.sdk.features_y4c.auth.presentation.view.YLAuthFragment

class AuthInputObserver(val fragment: YLAuthFragment, val type: Int) : Observer<Any?> {
    override fun onChanged(any: Any?) {
        when (type) {
            0 -> {
                // The cast accepts null, so a cleared value is treated like an empty string and
                // disables the login button.
                val userId = any as String?
                fragment.viewModel.apply {
                    if (userId.isNullOrEmpty().not() && inputPassword.value.isNullOrEmpty().not()) {
                        loginEnabled.value = true
                        // The enabled background comes from the loaded design, and it becomes null
                        // when the view model has no data or no design.
                        loginButtonColor.value = data?.design?.buttonColor
                        loginButtonTextColor.value = fragment.resources.getColor(R.color.auth_login_button_enabled_text, null)
                    } else {
                        loginEnabled.value = false
                        loginButtonColor.value = fragment.resources.getColor(R.color.auth_login_button_disabled_background, null)
                        loginButtonTextColor.value = fragment.resources.getColor(R.color.auth_login_button_disabled_text, null)
                    }

                    idDeleteVisibility.value = if (userId.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
            }
            1 -> {
                val password = any as String?
                fragment.viewModel.apply {
                    // Mirror of the id branch: typing a password enables login only if inputId
                    // already holds text, and clearing either field disables it again.
                    if (password.isNullOrEmpty().not() && inputId.value.isNullOrEmpty().not()) {
                        loginEnabled.value = true
                        loginButtonColor.value = data?.design?.buttonColor
                        loginButtonTextColor.value = fragment.resources.getColor(R.color.auth_login_button_enabled_text, null)
                    } else {
                        loginEnabled.value = false
                        loginButtonColor.value = fragment.resources.getColor(R.color.auth_login_button_disabled_background, null)
                        loginButtonTextColor.value = fragment.resources.getColor(R.color.auth_login_button_disabled_text, null)
                    }

                    passwordDeleteVisibility.value = if (password.isNullOrEmpty()) View.GONE else View.VISIBLE
                }
            }
            else -> {
                // Any type other than 0 or 1 lands here, and only this field's own text decides
                // the send button state and the clear icon.
                val email = any as String?
                fragment.viewModel.apply {
                    if (email.isNullOrEmpty()) {
                        emailDeleteVisibility.value = View.GONE
                        sendEnabled.value = false
                        sendButtonColor.value = fragment.resources.getColor(R.color.auth_login_button_disabled_background, null)
                        sendButtonTextColor.value = fragment.resources.getColor(R.color.auth_login_button_disabled_text, null)
                    } else {
                        emailDeleteVisibility.value = View.VISIBLE
                        sendEnabled.value = true
                        sendButtonColor.value = data?.design?.buttonColor
                        sendButtonTextColor.value = fragment.resources.getColor(R.color.auth_login_button_enabled_text, null)
                    }
                }
            }
        }
    }
}
