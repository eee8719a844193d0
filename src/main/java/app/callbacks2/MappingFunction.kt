/*
 * Implements a single RxJava Function whose apply performs one of fourteen unrelated conversions,
 * chosen by caseId and carried out against the stored receiver. Each secondary constructor pins a
 * caseId to its receiver's type, so apply can cast both receiver and the incoming value without
 * checks; a value of the wrong type fails with ClassCastException when apply runs. Some cases
 * return a deferred Maybe, Single or Completable whose work starts on subscription. The two coupon
 * cases instead build view data eagerly, block on coupon Singles and push display values into cell
 * fields through postValue. Failures are exceptions thrown out of apply, which an operator such as
 * map turns into an error signal.
 */
package app.callbacks2

import android.graphics.Color
import android.net.Uri
import android.view.View

import com.google.gson.reflect.TypeToken

import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.internal.operators.completable.CompletableFromSingle
import io.reactivex.internal.operators.maybe.MaybeCreate
import io.reactivex.internal.operators.single.SingleCreate
import io.reactivex.internal.operators.single.SingleMap

import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Random

import kotlin.text.Regex

import li.yapp.sdk.R
import li.yapp.sdk.config.YLDefaultManager
import li.yapp.sdk.features.ar.data.YLARCoreAugmentedImageRemoteDataSource
import li.yapp.sdk.features.ar.data.api.YLARCoreAugmentedImageJSON
import li.yapp.sdk.features.coupon.data.api.YLCouponDetailJSON
import li.yapp.sdk.features.coupon.data.api.YLCouponJSON
import li.yapp.sdk.features.coupon.data.api.YLCouponMigrateRequest
import li.yapp.sdk.features.coupon.domain.YLCoupon
import li.yapp.sdk.features.coupon.domain.YLCouponCell
import li.yapp.sdk.features.coupon.domain.YLCouponData
import li.yapp.sdk.features.coupon.domain.YLCouponDetailCell
import li.yapp.sdk.features.coupon.domain.YLCouponDetailData
import li.yapp.sdk.features.coupon.domain.YLCouponDetailInformationCell
import li.yapp.sdk.features.coupon.domain.YLCouponManager
import li.yapp.sdk.features.coupon.domain.usecase.YLCouponDetailUseCase
import li.yapp.sdk.features.coupon.domain.usecase.YLCouponUseCase
import li.yapp.sdk.features.favorite.data.YLFavoriteRemoteDataSource
import li.yapp.sdk.features.favorite.data.api.YLFavoriteJSON
import li.yapp.sdk.features.news.data.YLPrDetailRepository
import li.yapp.sdk.features.news.data.api.YLPrJSON
import li.yapp.sdk.features.shop.data.YLShopRemoteDataSource
import li.yapp.sdk.features.shop.data.api.YLShopJSON
import li.yapp.sdk.interfaces.YLProgressDialogInterface
import li.yapp.sdk.model.gson.YLLink
import li.yapp.sdk.model.gson.fragmented.YLBootstrapJSON
import li.yapp.sdk.repository.activity.YLBigBangRepository
import li.yapp.sdk.rx.Gsonizer
import li.yapp.sdk.rx.request.RequestCacheObservable
import li.yapp.sdk.rx.request.RequestObservable
import li.yapp.sdk.usecase.activity.YLMainUseCase

import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody

import retrofit2.Response

import app.dispatch2.DispatchTask
import app.seldetix.ChainedFunction

/**
 * Rx mapping function whose behaviour is selected by the constructor used to create it.
 */
class MappingFunction private constructor(val caseId: Int, val receiver: Any) : Function<Any, Any> {

    /**
     * caseId is never set directly: the primary constructor is private, and each overload fixes
     * the id that apply matches to the receiver type it casts. Id 13 has no branch of its own and
     * reaches the else branch, as any unmatched id would. The overload is chosen by the argument's
     * static type, so an argument typed as Any does not compile.
     */
    constructor(instance: RequestCacheObservable): this(0, instance)
    internal constructor(instance: YLARCoreAugmentedImageRemoteDataSource): this(1, instance)
    constructor(instance: List<YLCouponMigrateRequest>): this(2, instance)
    constructor(instance: YLCouponManager): this(3, instance)
    constructor(instance: YLCouponDetailUseCase): this(4, instance)
    constructor(instance: YLCouponUseCase): this(5, instance)
    constructor(instance: YLFavoriteRemoteDataSource): this(6, instance)
    constructor(instance: YLPrDetailRepository): this(7, instance)
    constructor(instance: YLShopRemoteDataSource): this(8, instance)
    constructor(instance: YLBigBangRepository): this(9, instance)
    constructor(instance: YLProgressDialogInterface): this(10, instance)
    constructor(instance: RequestObservable<*>): this(11, instance)
    constructor(instance: String): this(12, instance)
    constructor(instance: YLMainUseCase): this(13, instance)

    /**
     * Casts the upstream value t to the type its case expects and returns either a plain value or
     * a deferred Rx source; the with blocks let receiver members such as create, repository,
     * application, gson and localDataSource be called unqualified.
     */
    override fun apply(t: Any): Any {
        when (caseId) {
            0 -> with (receiver as RequestCacheObservable){
                val url = t as String
                // Builds a GET request for the url and hands the builder itself, not a built
                // Request, to create, which comes from the outer RequestCacheObservable receiver
                // since this here is the builder.
                return with (Request.Builder()) {
                    url(url)
                    get()
                    create(this)
                }
            }
            1 -> with (receiver as YLARCoreAugmentedImageRemoteDataSource){
                val upload = t as YLARCoreAugmentedImageJSON
                // MaybeCreate runs DispatchTask only when subscribed, and again for each new
                // subscriber; apply itself does no upload work.
                return MaybeCreate(DispatchTask(this, upload))
            }

            // Case 2 returns the `urn` of every migrate request only when the response is
            // successful. Otherwise it throws, with the response message as the message.
            2 -> with (receiver as List<YLCouponMigrateRequest>){
                val response = t as Response<*>

                return if (response.isSuccessful) {
                    // The result lists urn values in the same order as the requests and never
                    // reads the response body.
                    this.map { it.urn }
                } else {
                    throw Exception(response.message())
                }
            }
            3 -> with (receiver as YLCouponManager){
                val couponId = t as String
                // Single.just takes an already computed value, so the database query runs now,
                // inside apply, not at subscription; it yields every coupon row whose couponId
                // equals the given id, possibly none.
                val single = Single.just(database.relationOfYLCoupon().selector().couponIdEq(couponId).toList())
                // The list goes through ChainedFunction with the manager and id, and
                // CompletableFromSingle then drops the mapped value, keeping only success or
                // error.
                return CompletableFromSingle(SingleMap(single, ChainedFunction(this, couponId)))
            }
            // Builds the detail screen model for one coupon. Entry 0 describes the coupon and each
            // later entry becomes an information cell. Validation throws before any view data is
            // built, so a null entry list, an empty one, a coupon that is not available or a
            // missing style each end the stream with an error carrying a localized message.
            4 -> with (receiver as YLCouponDetailUseCase){
                val feed = (t as YLCouponDetailJSON).feed
                if (feed.entry == null) {
                    throw Exception(application.getString(R.string.no_data_found))
                }

                if (feed.entry!!.isEmpty()) {
                    throw Exception(application.getString(R.string.no_data_found))
                }

                val firstEntry = feed.entry!![0]
                // For entries [a, b, c], causes is [b, c]; a single entry gives an empty list.
                val causes = if (feed.entry!!.size > 1) feed.entry!!.subList(1, feed.entry!!.size) else emptyList()
                // blockingGet holds the thread running apply until the repository's Single emits,
                // and rethrows its error if it fails; the isFavorite read below blocks the same
                // way.
                val coupon = repository.getCoupon(feed).blockingGet()

                if (!coupon.isAvailable) {
                    throw Exception(application.getString(R.string.coupon_already_disabled))
                }

                val feedMore = feed.getParsedCategory(application)
                val causeMore = firstEntry.getParsedCategory(application)
                // The style comes from the feed-level categories, not the entry's; no categories,
                // or categories that give no style, both end in the no-data error below.
                val style = if (feed.category == null) null else YLCouponJSON.CouponStyle.getStyleFromCategories(feed.category!!)

                if (style == null) {
                    throw Exception(application.getString(R.string.no_data_found))
                }

                val margin = feedMore.margin
                val imageURL = firstEntry.contentImageUrl
                val imageVisibility = if (imageURL.isEmpty()) View.GONE else View.VISIBLE
                val regularSize8 = "00000000"
                // The id is left-padded with '0' to 8 characters and cut to its last 8: "abc"
                // becomes "00000abc" and "1234567890" becomes "34567890"; a null id uses
                // regularSize8 itself.
                val id = (if (feed.id != null) feed.id else regularSize8)
                        .padStart(regularSize8.length, '0')
                        .takeLast(regularSize8.length)

                // The last 8 characters of the id seed the choice of the fallback background.
                val hash = ByteBuffer.wrap(id.toByteArray()).long
                // ByteBuffer reads the first 8 UTF-8 bytes as a big-endian long, and
                // java.util.Random with a fixed seed repeats its sequence, so the same id picks
                // the same background every time; case 5 uses the same scheme.
                val random = Random(hash)

                val defaultImageResId = when (random.nextInt(5)) {
                    0 -> R.drawable.bg_coupon_01
                    1 -> R.drawable.bg_coupon_02
                    2 -> R.drawable.bg_coupon_03
                    3 -> R.drawable.bg_coupon_04
                    4 -> R.drawable.bg_coupon_05
                    else -> R.drawable.bg_coupon_01
                }

                val textOnlyImageVisibility = if (imageURL.isEmpty()) View.VISIBLE else View.GONE
                val backgroundColor = causeMore.background_color
                val title = firstEntry.title ?: ""
                val titleColor = causeMore.title_color
                // The title shows only over an image: a text-only coupon, with an empty imageURL,
                // hides it even when the title is set.
                val titleVisibility = if (title.isNotEmpty() && imageURL.isNotEmpty()) View.VISIBLE else View.GONE
                val isFavorite = coupon.isFavorite.blockingGet()
                val favoriteIconVisibility = if (style.has(4)) View.VISIBLE else View.GONE
                val isCountdown = (feedMore.countdown == 1)
                val isInCountdown = (feedMore.inCountdown == 1)
                val consumable = (feedMore.consumable == 1)
                // The source of the used state depends on the coupon kind: a countdown coupon
                // inside its countdown uses the server flag, otherwise the local state; a
                // consumable coupon counts as used if either says so; any other coupon uses only
                // the local state. Countdown is checked before consumable.
                val isUsed = when {
                    isCountdown -> when {
                        isInCountdown -> feedMore.used
                        else -> coupon.isUsed
                    }
                    consumable -> when {
                        coupon.isUsed -> true
                        else -> feedMore.used
                    }
                    else -> coupon.isUsed
                }

                val tintRed = Color.red(feedMore.tint_color)
                val tintGreen = Color.green(feedMore.tint_color)
                val tintBlue = Color.blue(feedMore.tint_color)
                // The tint keeps red, green and blue but takes a fifth of its alpha, truncated:
                // alpha 255 gives 51, alpha 128 gives 25.
                val tintAlpha = (Color.alpha(feedMore.tint_color) * 0.2).toInt()
                val iconColorFilter = Color.argb(tintAlpha, tintRed, tintGreen, tintBlue)
                val subtitle = feed.subtitle ?: ""
                val confirmTextColor = feedMore.detail_title_color
                val expirationDate = coupon.expiredMessage ?: ""
                val expirationTextColor = feedMore.detail_text_color
                val expirationTextColorOnTimer = YLCouponUseCase.COLOR_EXPIRATION_DATE_SHORT_TIME
                // A REMAIN coupon with less than a whole day left switches to the short-time
                // color: remain 3,600,000 gives 3,600 s and then 0 days, so the test holds.
                val expirationDateColor = when {
                    (coupon.type == YLCoupon.Type.REMAIN) && coupon.remain / 1000 / 86400 <= 0 -> expirationTextColorOnTimer
                    else -> expirationTextColor
                }

                val usedFontVisibility = if (isUsed) View.GONE else View.VISIBLE
                val expirationFontVisibility = if (!isUsed && !coupon.isEnd) View.VISIBLE else View.GONE
                val usedFontColor = feedMore.detail_text_color
                val usedDateText = when {
                    // When used, the date is the local last-used time if the coupon itself is
                    // marked used, otherwise the server's action use time; with neither, the text
                    // is empty. The pattern comes from a string resource.
                    isUsed -> with (SimpleDateFormat(application.getString(R.string.coupon_used_date_format))) {
                        when {
                            coupon.isUsed -> format(Date(coupon.lastUsedDate))
                            feedMore.actionUseTime == null -> ""
                            feedMore.actionUseTime!!.date == null -> ""
                            else -> format(feedMore.actionUseTime!!.date)
                        }
                    }
                    else -> ""
                }

                val cautionFontColor = feedMore.detail_title_color
                val buttonMaskVisibility = if (!(isUsed || coupon.isEnd)) View.GONE else View.VISIBLE
                val notEndedVisibility = if (coupon.isEnd) View.GONE else View.VISIBLE

                // An ended coupon shows the expired text and any other coupon the used text, both
                // through the same label field.
                val stateText = when {
                    coupon.isEnd -> feed.state.expiredText
                    else -> feed.state.usedText
                }

                val confirmUseButtonText = feed.confirm.useText
                val confirmTitleText = feed.confirm.title
                val confirmSummaryTitle = feed.confirm.summaryTitle
                val confirmSummaryText = feed.confirm.summary
                val confirmSummaryTitleColor = YLCouponDetailUseCase.COLOR_RED
                val confirmSummaryColor = YLCouponDetailUseCase.COLOR_DARK_GRAY
                val useDate = feedMore.actionUseTime?.date
                val countdownTotal = feedMore.countdownLimitationSec
                val targetTime = feedMore.countdownRemainingSec
                val nowDate = feedMore.nowTime?.date
                val couponCd = feedMore.countdownRemainingSec
                // The remaining seconds split into days, hours, minutes and seconds: 93,784 s
                // gives 1 day, 2 h, 3 min, 4 s, so the days text is chosen; 7,384 s gives 0 days
                // and the hours text with 2, 3 and 4.
                val days = couponCd / 3600 / 24
                val hour = couponCd / 3600 % 24
                val min = couponCd / 60 % 60
                val sec = couponCd % 60

                val countdownText = when {
                    days > 0 -> application.getString(R.string.coupon_detail_countdown_timer_days, days)
                    else -> application.getString(R.string.coupon_detail_countdown_timer_hours, hour, min, sec)
                }

                val countdownImageUrl = feed.countdown.content._src ?: ""
                val countdownMessage = feed.countdown.title
                val countdownImageVisibility = countdownImageUrl.isNotEmpty()
                val countdownMessageVisibility = countdownMessage.isNotEmpty()

                // Inside this block this is feedMore.expiration; the inner with reads it again to
                // pick the end time.
                val countdownVisibility = with (feedMore.expiration){
                    val countdownLimitLess = countdownTotal == -1
                    val now = Date().time
                    // endTime is -1 when there is no expiration, no end or no end date, otherwise
                    // the end date in epoch milliseconds.
                    val endTime = with (feedMore.expiration) {
                        when {
                            this == null -> -1L
                            this.to == null -> -1L
                            this.to!!.date == null -> -1L
                            else -> this.to!!.date!!.time
                        }
                    }

                    // Counts whole days until the end: 90,000,000 ms ahead gives 90,000 s and 1
                    // day, so true; an endTime of -1 gives a negative value, so false.
                    val remainsOneDayOrMore = ((endTime - now) / 1000).toInt() / 86400 >= 1
                    val containsInformation = countdownImageVisibility
                        .or(style.has(64))
                        .or(countdownMessageVisibility)
                        .or(remainsOneDayOrMore)

                    // The block is hidden only for a countdown without a limit (countdownTotal -1)
                    // that has something else to show: an image, a message, style.has(64) or at
                    // least a day left.
                    if (countdownLimitLess && containsInformation) View.GONE else View.VISIBLE
                }

                // Remaining seconds below zero select the red color; zero or more select white.
                val countdownTextColor = when {
                    (targetTime < 0) -> YLCouponDetailUseCase.COLOR_RED_ALT
                    else -> YLCouponDetailUseCase.COLOR_WHITE_ALT
                }

                val countdownImageVisibility2 = if (countdownImageUrl.isEmpty()) View.GONE else View.VISIBLE
                val countdownInformationTextColor = YLCouponDetailUseCase.COLOR_DARK_GRAY_SECOND
                val countdownTextVisibility = when {
                    countdownMessage.isEmpty() -> View.GONE
                    else -> View.VISIBLE
                }

                val countdownInformationVisibility =
                    if (countdownImageUrl.isNotEmpty() && countdownMessage.isNotEmpty()) View.VISIBLE else View.GONE
                val countdownTextInsideColor = feedMore.tint_color
                val countdownTextInsideVisibility = style.has(64)
                // isCoundownDisplayEnabled is resolved on the receiver; its result feeds both the
                // countdown container visibility and the use button rule below.
                val showTimers = isCoundownDisplayEnabled(
                    countdownImageVisibility2, countdownTextVisibility, countdownTextInsideVisibility,
                    countdownTotal, feedMore.expiration, feedMore.webLinks.isNotEmpty()
                )

                val countdownRemaining = isCountdown && isInCountdown && !isUsed
                // Three states: VISIBLE for a running, unused countdown whose timers may show;
                // GONE when it runs but timers are off; INVISIBLE otherwise, which still keeps its
                // layout space.
                val countdownVisibility2 = when {
                    countdownRemaining -> when {
                        showTimers -> View.VISIBLE
                        else -> View.GONE
                    }
                    else -> View.INVISIBLE
                }

                val useNowButtonBackgroundColor = feedMore.tint_color
                val useNowButtonFontColor = feedMore.tint_text_color
                // Checked in order: a used coupon, a style where has(2) is false, or a running
                // countdown with time left whose timers are hidden each hide the button.
                val useNowButtonVisibility = when {
                    isUsed -> View.GONE
                    !style.has(2) -> View.GONE
                    isCountdown && isInCountdown && targetTime > 0 && !showTimers -> View.GONE
                    else -> View.VISIBLE
                }

                val confirmCancelButtonText = feed.confirm.cancelText ?: ""

                val outOfTerm = coupon.isOutOfTerm
                // first is the use button's alpha and second its elevation, as posted below: an
                // out-of-term coupon gets a faded, flat button at 0.3 and 0, and useButtonEnabled
                // is false for it.
                val startDateButtonModifier: Pair<Float, Float> = when {
                    outOfTerm -> 0.3f to 0f
                    else -> 1f to application.resources.getDimension(R.dimen.coupon_detail_use_button_elevation)
                }

                val isExpired = when {
                    outOfTerm -> View.VISIBLE
                    else -> View.GONE
                }

                val useButtonEnabled = !outOfTerm

                // Each web link becomes a caption with its label, parsed URI and link type;
                // linkButtons maps the same list in the same order, so both line up index by
                // index.
                val webLinkCaption = feedMore.webLinks.map {
                    YLCouponDetailCell.WebLink(
                        it.label,
                        Uri.parse(it.link.href),
                        it.link.type
                    )
                }

                val informationCells = causes.map {
                    val causeTitle = it.title ?: ""
                    val causeTitleVisibility = if (causeTitle.isEmpty()) View.GONE else View.VISIBLE

                    val causeSummary = it.summary ?: ""
                    val causeSummaryVisibility = if (causeSummary.isEmpty()) View.GONE else View.VISIBLE

                    YLCouponDetailInformationCell(
                        causeTitle, feedMore.detail_title_color,
                        causeTitleVisibility,
                        causeSummary, feedMore.detail_text_color, causeSummaryVisibility
                    )
                }

                val linkButtons: List<YLCouponDetailCell.DesignConfig.WebLinkButton> =
                    feedMore.webLinks.map {
                        // Color.parseColor throws IllegalArgumentException on a color string it
                        // cannot parse, which ends the whole detail mapping with an error.
                        val linkTintColor = Color.parseColor(it.tintColor)
                        val linkTintTextColor = Color.parseColor(it.tintTextColor)
                        YLCouponDetailCell.DesignConfig.WebLinkButton(linkTintColor, linkTintTextColor)
                    }

                // The design config is built first because the cell holds it; everything else is
                // passed positionally, so argument order must match the constructors, and the two
                // timer colors are set through postValue afterwards.
                val cell = YLCouponDetailCell.DesignConfig(
                    YLCouponDetailUseCase.COLOR_BACKGROUND,
                    backgroundColor,
                    titleColor,
                    YLCouponDetailUseCase.COLOR_WHITE,
                    iconColorFilter,
                    confirmTextColor,
                    expirationTextColor,
                    expirationTextColorOnTimer,
                    usedFontColor,
                    cautionFontColor,
                    useNowButtonBackgroundColor,
                    useNowButtonFontColor,
                    confirmSummaryTitleColor,
                    confirmSummaryColor,
                    countdownInformationTextColor,
                    countdownTextInsideColor,
                    YLCouponDetailUseCase.COLOR_WHITE_ALT,
                    YLCouponDetailUseCase.COLOR_RED_ALT,
                    feedMore.detail_text_color,
                    linkButtons
                ).let {
                    it.expirationDateColor.postValue(expirationDateColor)
                    it.countdownTimeColor.postValue(countdownTextColor)

                    val temp = YLCouponDetailCell(
                        coupon, margin, imageURL, imageVisibility, defaultImageResId,
                        textOnlyImageVisibility, title, titleVisibility, favoriteIconVisibility, feedMore.expiration, subtitle,
                        usedFontVisibility, expirationFontVisibility, isUsed, buttonMaskVisibility,
                        notEndedVisibility, confirmTitleText, confirmSummaryTitle, confirmSummaryText,
                        confirmUseButtonText, confirmCancelButtonText, isCountdown,
                        isInCountdown, useDate, countdownTotal, targetTime, countdownVisibility, nowDate,
                        countdownImageUrl, countdownImageVisibility2,
                        countdownInformationVisibility, countdownMessage, countdownTextVisibility, countdownTextInsideVisibility,
                        useButtonEnabled, webLinkCaption, it
                    )

                    // These ten fields are seeded through postValue rather than the constructor;
                    // the expiration container is set visible unconditionally.
                    temp.expirationContainerVisibility.postValue(View.VISIBLE)
                    temp.expirationDate.postValue(expirationDate)
                    temp.usedDate.postValue(usedDateText)
                    temp.usedLabelText.postValue(stateText)
                    temp.useButtonVisibility.postValue(useNowButtonVisibility)
                    temp.useButtonAlpha.postValue(startDateButtonModifier.first)
                    temp.countdownRemain.postValue(countdownText)
                    temp.countdownContainerVisibility.postValue(countdownVisibility2)
                    temp.startDateWaitTextVisibility.postValue(isExpired)
                    temp.useButtonElevation.postValue(startDateButtonModifier.second)

                    temp
                }

                // The feed's own title and id, not the entry's, label the result.
                return YLCouponDetailData(
                    isFavorite,
                    cell,
                    informationCells,
                    feed.title,
                    feed.id
                )
            }
            // Builds the list screen model: one cell per feed entry, skipping coupons that are not
            // available or have ended. A null feed gives an empty list with null title and id; a
            // feed without updated or category gives an empty list but keeps title and id, so
            // missing data returns early instead of throwing.
            5 -> with (receiver as YLCouponUseCase){
                val data = t as YLCouponJSON

                val coupons = mutableListOf<YLCouponCell>()
                val feed = data.feed

                if (feed == null ){
                    return YLCouponData(coupons, null, null)
                }

                val updated = feed.updated

                val category = feed.category

                if (updated == null || category == null) {
                    return YLCouponData(coupons, feed.title, feed.id)
                }

                // Only links whose rel is alternate are kept, and this one filtered list is shared
                // by every cell.
                val link = feed.link.filter {
                    it._rel == "alternate"
                }

                val style = YLCouponJSON.CouponStyle.getStyleFromCategories(category)
                val entry = feed.entry

                if (entry != null){
                    for (entity in entry){
                        // updated is passed to getCoupon with each entry, and blockingGet waits
                        // for each coupon in turn on the thread running apply.
                        val coupon = repository.getCoupon(entity, updated).blockingGet()
                        if (!coupon.isAvailable || coupon.isEnd) {
                            continue
                        }

                        val feedMore = entity.getParsedCategory(application)
                        val cellMargin = feedMore.margin
                        val cellImage = entity.content?._src ?: ""
                        val cellImageVisibility = if (cellImage.isEmpty()) View.GONE else View.VISIBLE
                        // Same padding and seeding as the detail case, but seeded from coupon.id
                        // rather than a feed id.
                        val id = (coupon.id ?: "00000000").padStart(8, '0').takeLast(8)

                        // The last 8 characters of the id seed the choice of the fallback background.
                        val hash = ByteBuffer.wrap(id.toByteArray()).long
                        val random = Random(hash)

                        val cellImageIndex = when (random.nextInt(5)) {
                            0 -> R.drawable.bg_coupon_01
                            1 -> R.drawable.bg_coupon_02
                            2 -> R.drawable.bg_coupon_03
                            3 -> R.drawable.bg_coupon_04
                            4 -> R.drawable.bg_coupon_05
                            else -> R.drawable.bg_coupon_01
                        }

                        val cellTextOnlyImage = if (cellImage.isEmpty()) View.VISIBLE else View.GONE
                        val cellTitle = entity.title ?: ""
                        val cellTitleColor = feedMore.title_color
                        val cellNoImageTitleColor = YLCouponUseCase.COLOR_WHITE
                        val cellBackgroundColor = feedMore.background_color
                        val cellTitleVisibility = if (cellTitle.isNotEmpty() && cellImage.isNotEmpty()) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }

                        val cellFavoriteIconImage = feed.icon ?: ""
                        // A trailing .png becomes -selected.png: icon.png gives icon-selected.png;
                        // a name not ending in .png is left unchanged, and an empty icon stays
                        // empty.
                        val cellFavoriteIconSelectedImage = when {
                            cellFavoriteIconImage.isEmpty() -> ""
                            else -> cellFavoriteIconImage.replace(Regex("\\.png$"), "-selected.png")
                        }

                        val cellFavoriteIconVisibility = if (style.has(4)) View.VISIBLE else View.GONE
                        val isCountdown = (feedMore.countdown == 1)
                        val isInCountdown = (feedMore.inCountdown == 1)
                        val countdownTotal = feedMore.countdownLimitationSec
                        val targetTime = feedMore.countdownRemainingSec
                        val consumable = (feedMore.consumable == 1)
                        val isUsed = when {
                            isCountdown -> when {
                                isInCountdown -> feedMore.used
                                else -> coupon.isUsed
                            }
                            consumable -> when {
                                coupon.isUsed -> true
                                else -> feedMore.used
                            }
                            else -> coupon.isUsed
                        }

                        val cellExpirationDateBackgroundColor = YLCouponUseCase.COLOR_LIGHT_GRAY
                        val cellExpirationDateLabel = feed.subtitle ?: ""
                        val cellExpirationDateLabelColor = YLCouponUseCase.COLOR_DARK_GRAY
                        // Same split as the detail case, computed from hours first: 93,784 s gives
                        // couponCd 26, days 1, hour 2, min 3, sec 4.
                        val couponCd = targetTime / 3600
                        val days = couponCd / 24
                        val hour = couponCd % 24
                        val min = targetTime / 60 % 60
                        val sec = targetTime % 60
                        val cellExpirationDate =
                            if (isCountdown && isInCountdown) {
                                // During a countdown, under a day shows hours, minutes and
                                // seconds; a day or more with a limit (countdownTotal above -1)
                                // shows days; a day or more without a limit falls back to the
                                // expiry message.
                                when {
                                    days <= 0 -> application.getString(R.string.coupon_remain_hours, hour, min, sec)
                                    -1 < countdownTotal -> application.getString(R.string.coupon_remain_days, days)
                                    else -> coupon.expiredMessage ?: ""
                                }
                            } else {
                                coupon.expiredMessage ?: ""
                            }

                        val cellExpirationDateColor =
                            if (coupon.type == YLCoupon.Type.REMAIN && coupon.remain < 1000 * 86400) {
                                YLCouponUseCase.COLOR_RED_ALT
                            } else {
                                if (isCountdown && isInCountdown && targetTime < 86400){
                                    YLCouponUseCase.COLOR_RED_ALT
                                } else {
                                    YLCouponUseCase.COLOR_WHITE_ALT
                                }
                            }

                        val cellUsedLabelColor = YLCouponUseCase.COLOR_USED_LABEL

                        val cellUsedDate =
                            if (isUsed) {
                                // Unlike the detail case, only the local last-used date is
                                // formatted, even when isUsed came from the server flag.
                                with (SimpleDateFormat(application.getString(R.string.coupon_used_date_format))) {
                                    format(Date(coupon.lastUsedDate))
                                }
                            } else {
                                ""
                            }

                        val cellUsedDateCompareColor = YLCouponUseCase.COLOR_LIGHT_GRAY_ALT
                        val cellUsedLabelText = feed.state?.usedText ?: ""
                        val cellExpirationLabel = feed.state?.expiredText ?: ""
                        val cellUsedVisibility = if (isUsed) View.VISIBLE else View.INVISIBLE

                        val cellMaskColor =
                            when {
                                isUsed -> YLCouponUseCase.COLOR_SHADOW
                                feedMore.registrationRequired -> {
                                    // A new YLDefaultManager is created for each check; the
                                    // registration visibility below repeats the same read.
                                    if (YLDefaultManager(application).registered) {
                                        0
                                    } else {
                                        YLCouponUseCase.COLOR_MEDIUM_GRAY
                                    }
                                }
                                else -> 0
                            }

                        val cellImageColor = YLCouponUseCase.COLOR_SHADOW
                        val cellRegistrationMaskColor = YLCouponUseCase.COLOR_MEDIUM_GRAY
                        val cellMaskVisibility = if (cellMaskColor != 0) View.VISIBLE else View.GONE
                        val registrationRequired = feedMore.registrationRequired
                        val cellTextOnlyImageBackgroundColor = YLCouponUseCase.COLOR_TRANSLUCENT_WHITE
                        val cellTextOnlyImageExpirationDateLabelColor = YLCouponUseCase.COLOR_SHADOW_ALT
                        val cellTextOnlyImageVisibilityExpirationDateLabelColor = YLCouponUseCase.COLOR_DARK_GRAY_SECOND

                        val cellRegistrationVisibility =
                            when {
                                isUsed -> View.GONE
                                registrationRequired -> {
                                    if (YLDefaultManager(application).registered) {
                                        View.GONE
                                    } else {
                                        View.VISIBLE
                                    }
                                }
                                else -> View.GONE
                            }

                        val entityLinks = entity.link
                        // The first entry link, or an empty YLLink when the list is null, empty or
                        // starts with null.
                        val alternateUrl =
                            if (entityLinks == null || entityLinks.isEmpty()) {
                                YLLink()
                            } else {
                                entityLinks[0] ?: YLLink()
                            }

                        val parameter =
                            when {
                                // -1 replaces the remaining seconds for an unlimited countdown
                                // with at least a day left: targetTime 93,784 with countdownTotal
                                // -1 gives -1, while 7,384 is kept as 7,384.
                                isCountdown && isInCountdown && countdownTotal == -1 && days > 0 -> {
                                    -1
                                }
                                else -> {
                                    targetTime
                                }
                            }

                        // The config and the cell take fixed values in their constructors and
                        // per-coupon display values through postValue; the config must exist
                        // before the cell that holds it.
                        val temp = YLCouponCell.DesignConfig(
                            YLCouponUseCase.COLOR_WHITE_ALT, YLCouponUseCase.COLOR_RED_ALT,
                            cellImageColor, cellRegistrationMaskColor
                        ).apply {
                            titleBackgroundColor.postValue(cellBackgroundColor)
                            titleColor.postValue(cellTitleColor)
                            titleNoImageColor.postValue(cellNoImageTitleColor)
                            expirationBackgroundColor.postValue(cellExpirationDateBackgroundColor)
                            expirationLabelColor.postValue(cellExpirationDateLabelColor)
                            expirationDateColor.postValue(cellExpirationDateColor)
                            usedLabelColor.postValue(cellUsedLabelColor)
                            usedDateColor.postValue(cellUsedDateCompareColor)
                            maskColor.postValue(cellMaskColor)
                            registrationBackgroundColor.postValue(cellTextOnlyImageBackgroundColor)
                            registrationMessageColor.postValue(cellTextOnlyImageExpirationDateLabelColor)
                            registrationLinkColor.postValue(cellTextOnlyImageVisibilityExpirationDateLabelColor)
                        }

                        val temp_2 = YLCouponCell(
                            coupon, cellMargin, cellFavoriteIconImage, cellFavoriteIconSelectedImage,
                            isCountdown, isInCountdown, parameter, cellUsedLabelText, cellExpirationLabel, registrationRequired,
                            link, alternateUrl, temp
                        ).apply {
                            imageUrl.postValue(cellImage)
                            imageVisibility.postValue(cellImageVisibility)
                            textOnlyImageId.postValue(cellImageIndex)
                            textOnlyImageVisibility.postValue(cellTextOnlyImage)
                            title.postValue(cellTitle)
                            titleVisibility.postValue(cellTitleVisibility)
                            favoriteVisibility.postValue(cellFavoriteIconVisibility)
                            expirationDateLabel.postValue(cellExpirationDateLabel)
                            expirationDate.postValue(cellExpirationDate)
                            usedDate.postValue(cellUsedDate)
                            usedVisibility.postValue(cellUsedVisibility)
                            usedLabelText.postValue(cellUsedLabelText)
                            maskVisibility.postValue(cellMaskVisibility)
                            registrationVisibility.postValue(cellRegistrationVisibility)
                        }

                        // Cells keep the feed's entry order, minus the skipped coupons.
                        coupons.add(temp_2)
                    }
                }

                return YLCouponData(coupons, feed.title, feed.id)
            }
            // Turns a Retrofit response with a string body into a typed response holding a map
            // from string keys to YLFavoriteJSON.
            6 -> with (receiver as YLFavoriteRemoteDataSource){
                val response = t as Response<*>
                return when {

                    response.isSuccessful -> with (response) {
                        // A null or empty body on success gives an empty map with the same status
                        // code; a non-string body would fail this cast with ClassCastException.
                        when ((body() as CharSequence?).isNullOrEmpty()){
                            true -> Response.success(
                                code(),
                                emptyMap<String, YLFavoriteJSON>()
                            )

                            else -> {
                                // The anonymous TypeToken subclass keeps the generic map type that
                                // erasure would drop from a plain class literal; gson is the
                                // receiver's instance.
                                val reference = object: TypeToken<Map<String, YLFavoriteJSON>>(){}
                                val model = gson.fromJson<Map<String, YLFavoriteJSON>>(body() as String, reference.type)
                                // code() is 2xx here, as isSuccessful requires, which
                                // Response.success(code, body) accepts.
                                Response.success(code(), model)
                            }
                        }
                    }

                    else -> {
                        val code = response.code()
                        // A missing error body is replaced by an empty body with no media type.
                        val errorMessage = response.errorBody() ?: "".toResponseBody(null)
                        // Failures with code 400 or above are turned into an error Response; a
                        // failed response below 400 cannot be one, and is rejected with
                        // IllegalArgumentException.
                        Response.error<Any>(code, errorMessage)
                    }
                }
            }
            7 -> with (receiver as YLPrDetailRepository){
                val detail = t as YLPrJSON
                // The comparison runs before the cache is replaced, otherwise both sides would be
                // the same object; the first detail seen always reports true.
                val shouldRefresh = (this.detail == null || this.detail!!.signature() != detail.signature())
                this.detail = detail
                // The first value tells the caller whether the detail changed by signature; the
                // detail itself is passed on in both cases.
                return Pair(shouldRefresh, detail)
            }

            8 -> with (receiver as YLShopRemoteDataSource){
                // Same deferred pattern as case 1, here for a shop payload.
                return MaybeCreate(DispatchTask(this, t as YLShopJSON))
            }
            9 -> with (receiver as YLBigBangRepository){
                val bootstrap = t as YLBootstrapJSON
                "[requestBootstrap][remote][requestBootstrap][success] bootstrapJson=$bootstrap"

                return localDataSource.saveFederatedIds(bootstrap)
            }
            10 -> with (receiver as YLProgressDialogInterface){
                val theRequest = t as Request.Builder
                // The builder goes to callRequestCache unbuilt, as in case 0.
                return this.callRequestCache(theRequest)
            }
            11 -> with (receiver as RequestObservable<*>){
                val response = t as okhttp3.Response
                // A new Gsonizer built from the observable's klass converts the raw OkHttp
                // response through its own apply.
                return Gsonizer(this.klass).apply(response)
            }

            12 -> with(receiver as String){
                val purchases = t as Map<String, Boolean>
                "[queryAlReadyPurchased][queryPurchases][onSuccess] purchasesResults=$purchases"
                // The receiver here is a plain string, handed to DispatchTask with the purchase
                // map; SingleCreate runs it only on subscription.
                return SingleCreate(DispatchTask(purchases, this))
            }
            else -> {
                with (receiver as YLMainUseCase){
                    val coupons = t as List<li.yapp.sdk.features.coupon.data.db.YLCoupon>
                    // Case 13 and any other id land here. An empty list returns a Single of an
                    // empty list without calling couponRepository.
                    return when (coupons.isNotEmpty()) {
                        true -> couponRepository.shareCouponData(coupons)
                        else -> Single.just(emptyList<Any>())
                    }
                }
            }
        }
    }
}
