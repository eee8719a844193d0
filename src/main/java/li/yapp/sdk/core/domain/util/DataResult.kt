/*
 * Lets callers match on success or failure. Failure is a DataResult of Nothing, so it fits
 * wherever any DataResult type is expected.
 */
package li.yapp.sdk.core.domain.util

/**
 * The outcome of a data request: the data, or the throwable that stopped it.
 */
sealed class DataResult<out T> {
    data class Success<out T>(val data: T) : DataResult<T>()
    data class Failure(val throwable: Throwable) : DataResult<Nothing>()
}
