/*
 * Routes items from RxJava streams through one Consumer whose constructor index picks a branch.
 * That branch casts the item to the type its stream emits (a Throwable in most cases, a Response
 * for 9 and 16, a Boolean for 11) and builds a bracket-tagged message from it. The companion
 * object holds one shared instance per index. Because accept takes Any, a mismatch between index
 * and item type only shows at run time, as a ClassCastException thrown from accept.
 */
package app.callbacks2

import io.reactivex.functions.Consumer
import okhttp3.Response

/**
 * caseIndex is fixed at construction. Any index without its own case, such as 20 from the
 * companion, runs the else branch.
 */
class LoggingConsumer(private val caseIndex: Int) : Consumer<Any> {
    @Suppress("UNCHECKED_CAST")
    @Throws(Exception::class)
    override fun accept(t: Any) {
        // Each branch shadows t with a cast local of the same name so the template reads the typed
        // value.
        when (caseIndex) {
            2 -> {
                val t = t as Throwable
                "[expirationCountdownDisposable][error] error.message=${t.message}"
            }
            3 -> {
                val t = t as Throwable
                "[coupon][error] error=$t"
            }
            4 -> {
                val t = t as Throwable
                "[expirationCountdownDisposable] error.message=${t.message}"
            }
            5 -> {
                val t = t as Throwable
                "[countdownDisposable] error.message=${t.message}"
            }
            6 -> {
                val t = t as Throwable
                "[useCoupon][error] error.message=${t.message}"
            }
            7 -> {
                val t = t as Throwable
                "[coupon][error] error=$t"
            }
            8 -> {
                val t = t as Throwable
                "[getFavoriteSet][error] error.message=${t.message}"
            }
            9 -> {
                // Index 9 takes an okhttp3 Response rather than a Throwable, so it fits a success
                // stream. It prints the Response's toString.
                val t = t as Response
                "[consumer][accept] response=$t"
            }
            10 -> {
                val t = t as Throwable
                "[errorConsumer][accept] error.message=${t.message}"
            }
            11 -> {
                // Index 11 is the only Boolean case. It embeds the emitted value as true or false.
                val t = t as Boolean // setReadNotificationSucceeded
                "[sendEventForNotificationOpen][setReadNotification][success] setReadNotificationSucceeded=$t"
            }
            12 -> {
                val t = t as Throwable
                "[sendEventForNotificationOpen][isReadNotification][error] error.message=${t.message}"
            }
            13 -> {
                // Indexes 13 and 18 only cast, so their sole effect is to throw if the item is not
                // a Throwable.
                val t = t as Throwable
            }
            15 -> {
                val t = t as Throwable
                "[requestApplicationDeviceId][local][saveApplicationDeviceId][error] error.message=${t.message}"
            }
            16 -> {
                // Nullable cast: a null t passes here and the message reads the null-safe t?.body.
                val t = t as Response?
                "[sendToken][success] response=${t?.body}"
            }
            17 -> {
                val t = t as Throwable?
                "[sendToken][error] throwable=${t?.message}"
            }
            18 -> {
                val t = t as Throwable
                // nop
            }
            19 -> {
                val t = t as Throwable
                "[shareCoupon][error] error.message=${t.message}"
            }
            else -> {
                // Index 20 reaches this branch through changeOverFavoriteErrorHandler.
                val t = t as Throwable
                "[changeOverFavorite][error] error.message=${t.message}"
            }
        }
    }

    /**
     * LoggingConsumer holds nothing but its index, so one object per index can serve every
     * subscription that uses that field.
     */
    companion object {
        val couponCellErrorHandler: Consumer<Any> = LoggingConsumer(2)
        val couponCountdownErrorHandler: Consumer<Any> = LoggingConsumer(3)
        val couponExpirationErrorHandler: Consumer<Any> = LoggingConsumer(4)
        val couponDetailCountdownHandler: Consumer<Any> = LoggingConsumer(5)
        val couponUseErrorHandler: Consumer<Any> = LoggingConsumer(6)
        val couponErrorHandler: Consumer<Any> = LoggingConsumer(7)
        val valviLiaFavoriteSetHandler: Consumer<Any> = LoggingConsumer(8)
        val favoriteResponseHandler: Consumer<Any> = LoggingConsumer(9)
        val favoriteErrorHandler: Consumer<Any> = LoggingConsumer(10)
        val notificationReadSuccessHandler: Consumer<Any> = LoggingConsumer(11)
        val notificationReadErrorHandler: Consumer<Any> = LoggingConsumer(12)
        val amostyleErrorHandler: Consumer<Any> = LoggingConsumer(13)
        val deviceIdSaveErrorHandler: Consumer<Any> = LoggingConsumer(15)
        val sendTokenSuccessHandler: Consumer<Any> = LoggingConsumer(16)
        val sendTokenErrorHandler: Consumer<Any> = LoggingConsumer(17)
        val throwableIgnoreHandler: Consumer<Any> = LoggingConsumer(18)
        val shareCouponErrorHandler: Consumer<Any> = LoggingConsumer(19)
        val changeOverFavoriteErrorHandler: Consumer<Any> = LoggingConsumer(20)
    }
}
