/*
 * Base of the app's unchecked exceptions. Callers turn one into display text with
 * getMessage(context), whose Context resolves the resource.
 */
package li.yapp.sdk.exception

import android.content.Context

/**
 * The app's own failure. A subclass names the text to show for it with [getMessageId]; without
 * one, the exception's own message is shown.
 */
open class YLException : RuntimeException {

    constructor() : super()
    constructor(cause: Throwable?) : super(cause)
    /**
     * The message is cause.toString(), or null when there is no cause. The two flags go to
     * RuntimeException unchanged.
     */
    constructor(
        cause: Throwable?,
        enableSuppression: Boolean,
        writableStackTrace: Boolean
    ) : super(cause?.toString(), cause, enableSuppression, writableStackTrace)

    /** The string resource that tells the user of this failure, or 0 for none. */
    open fun getMessageId(): Int = 0

    /** The text to show for this failure. */
    fun getMessage(context: Context): String? {
        val messageId = getMessageId()
        return if (messageId != 0) context.getString(messageId) else message
    }
}
