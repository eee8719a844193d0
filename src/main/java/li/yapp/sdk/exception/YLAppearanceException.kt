package li.yapp.sdk.exception

/**
 * An appearance setting of the content server that could not be read.
 */
class YLAppearanceException(cause: Throwable?) : YLException(cause)
