/*
 * One RxJava Function whose caseIndex selects one of ten conversions, exposed as shared named
 * instances in the companion object. Each case casts the untyped input to the type it expects and
 * returns a differently typed value. These include domain entities built from JSON feeds,
 * Completables for coupon responses, a set of ids, a flag, Observables, an error fallback and
 * coupon migration requests. A wrong input type surfaces as a ClassCastException from apply.
 */
package mappers

import coupon.data.UseCouponCompletable
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.Function
import app.callbacks.MultiCallback
import app.pointcard.listeners.MultiRoleHandler
import li.yapp.sdk.features.ar.data.api.YLARCoreAugmentedImageJSON
import li.yapp.sdk.features.ar.domain.entity.YLARCoreAugmentedImageContent
import li.yapp.sdk.features.ar.domain.entity.YLARCoreAugmentedImageData
import li.yapp.sdk.features.coupon.data.api.YLCouponMigrateRequest
import li.yapp.sdk.features.coupon.data.db.YLCoupon
import li.yapp.sdk.features.ebook.data.api.YLBookJSON
import li.yapp.sdk.features.ebook.domain.entity.YLBookSeriesCell
import li.yapp.sdk.features.ebook.domain.entity.YLBookSeriesData
import li.yapp.sdk.model.database.YLFavorite
import li.yapp.sdk.model.gson.YLLink
import li.yapp.sdk.model.gson.fragmented.YLBigBangJSON
import li.yapp.sdk.model.gson.fragmented.YLWeldetorListJSON
import retrofit2.Response

/**
 * Instances hold nothing but caseIndex, so the companion instances can be reused across streams.
 */
class MappingFunction(private val caseIndex: Int) : Function<Any, Any> {

    override fun apply(t: Any): Any {
        return when (caseIndex) {
            0 -> { // arCoreFeedMapper
                val response = t as YLARCoreAugmentedImageJSON.Feed
                YLARCoreAugmentedImageData(
                    feedId = response.id,
                    screenId = response.analytics.screenName,
                    contents = response.entry?.map { entry ->
                        // the last JSON link gives the metadata URL, the last other link the data link
                        var metaDataUrl = ""
                        var dataLink: YLLink? = null
                        // Example: links [JSON A, image B, JSON C] give metaDataUrl C and dataLink
                        // B.
                        for (link in entry.link) {
                            if (link._type == "application/json") {
                                metaDataUrl = link._href
                                continue
                            }
                            dataLink = link
                        }

                        // An entry with no JSON link keeps the initial metaDataUrl, and one with
                        // only JSON links gets a null dataLink.
                        YLARCoreAugmentedImageContent(
                            metaDataUrl = metaDataUrl,
                            imageUrl = entry.content._src,
                            dataLink = dataLink,
                            analyticsList = entry.analytics
                        )
                    } ?: listOf()
                )
            }
            1 -> { // couponDetailMapper
                // Cases 1 and 2 build the same Completable; as with any Completable.create,
                // UseCouponCompletable runs only when the result is subscribed.
                val response = t as Response<*>
                Completable.create(UseCouponCompletable(response))
            }
            2 -> { // couponResponseMapper
                val response = t as Response<*>
                Completable.create(UseCouponCompletable(response))
            }
            3 -> { // bookSeriesMapper
                val response = t as YLBookJSON
                val cells = response.feed.entry.map {
                    YLBookSeriesCell(it.title, it.contentImageUrl, it.urlYLLink)
                }
                YLBookSeriesData(cells, response.feed.title, response.feed.id)
            }
            4 -> { // favoriteIdsMapper
                val response = t as List<YLFavorite>
                // Drops null ids and duplicates while keeping first-seen order: ids [a, null, b,
                // a] give {a, b}.
                response.mapNotNullTo(LinkedHashSet<String>()) { it.entryId }
            }
            5 -> { // nonEmptyMapper
                val response = t as List<*>
                // True for any non-empty list, whatever its elements are.
                response.isNotEmpty()
            }
            6 -> { // weldetorLinkMapper
                // A link passes only if both filters accept it, with INSTANCE_4 tested first.
                Observable.fromIterable((t as YLWeldetorListJSON.Entry).link)
                    .filter(MultiRoleHandler.INSTANCE_4)
                    .filter(MultiRoleHandler.INSTANCE_3)
            }
            7 -> { // bigBangErrorMapper
                val response = t as Throwable
                // the message is built but not logged
                "[requestApplicationDeviceId][local][requestApplicationDeviceId][error] error.message=${response.message}"
                // Returns a fallback value instead of rethrowing, so the error does not propagate
                // from this function.
                YLBigBangJSON("")
            }
            8 -> { // observableCreator
                // The input is passed to MultiCallback untyped; the Observable does nothing until
                // subscribed.
                Observable.create(MultiCallback(t))
            }
            else -> { // couponMigrateMapper
                val response = t as List<YLCoupon>
                // Only coupons with a positive lastUsedDate are migrated; one whose lastUsedDate
                // is 0 is dropped.
                response.filter { 0L < it.lastUsedDate }.map { coupon ->
                    YLCouponMigrateRequest(
                        coupon.couponId,
                        YLCouponMigrateRequest.convertParamDate(coupon.updatedDate),
                        YLCouponMigrateRequest.convertParamDate(coupon.lastUsedDate)
                    )
                }
            }
        }
    }

    /**
     * Each named instance fixes one caseIndex; apply is keyed on these numbers, so changing one
     * here changes which conversion the name runs.
     */
    companion object {
        val arCoreFeedMapper = MappingFunction(0)
        val couponDetailMapper = MappingFunction(1)
        val couponResponseMapper = MappingFunction(2)
        val bookSeriesMapper = MappingFunction(3)
        val favoriteIdsMapper = MappingFunction(4)
        val nonEmptyMapper = MappingFunction(5)
        val weldetorLinkMapper = MappingFunction(6)
        val bigBangErrorMapper = MappingFunction(7)
        val observableCreator = MappingFunction(8)
        /**
         * Index 9 reaches the else branch, as would any index outside 0–8.
         */
        val couponMigrateMapper = MappingFunction(9)
    }
}
