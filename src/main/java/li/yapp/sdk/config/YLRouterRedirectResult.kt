/*
 * Gives redirect callers two cases to match on. Success carries nothing, and Error carries a
 * message backed by a string resource.
 */
package li.yapp.sdk.config

import li.yapp.sdk.core.domain.entity.MessageString

/**
 * The outcome of a redirect by [YLRouter]: it was handled, or it was refused with a message to
 * show the user.
 */
sealed class YLRouterRedirectResult {

    object Success : YLRouterRedirectResult()

    data class Error(val errorMessage: MessageString) : YLRouterRedirectResult()
}
