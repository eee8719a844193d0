/*
 * Holds a coupon migration request body: an urn plus open and used dates, which convertParamDate
 * formats as "yyyy-MM-dd HH:mm:ss" in UTC.
 */
package li.yapp.sdk.features.coupon.data.api

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@Keep
data class YLCouponMigrateRequest(
    val urn: String,
    @SerializedName("open_date")
    val openDate: String,
    @SerializedName("used_date")
    val usedDate: String

) {
    companion object {
        private val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPAN).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
        /**
         * For example, millis 0 yields "1970-01-01 00:00:00" whatever the device time zone.
         */
        fun convertParamDate(millis: Long): String = sdf.format(Date(millis))
    }
}
