/*
 * Carries a fixed string resource ID, R.string.no_data_found, which getMessageId returns for
 * callers that show a readable message.
 */
package li.yapp.sdk.exception

import li.yapp.sdk.R

class YLDataNotFoundException: YLException {

    val messageResId = R.string.no_data_found

    constructor(): super()

    override fun getMessageId(): Int {
        return messageResId
    }

    constructor(cause: Throwable?): super(cause)
    constructor(cause: Throwable?,
                enableSuppression: Boolean,
                writableStackTrace: Boolean): super(cause, enableSuppression, writableStackTrace)
}
