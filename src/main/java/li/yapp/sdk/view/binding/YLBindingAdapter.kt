/*
 * Extension functions that let layouts set listeners, layout parameters, margins, RelativeLayout
 * rules, backgrounds and images on views; those annotated with @BindingAdapter are called by data
 * binding with the bound attribute values, the rest are plain helpers. Layout helpers change the
 * view's existing layout params and act only when those params are of the matching type. Image
 * adapters other than the YLBorderLayout one clear the view on null or empty input, and the rest
 * hand the URL to YLGlideSupport or a custom view. The corner radius adapter keeps its state in
 * view tags, so each call can undo the previous one.
 */
package li.yapp.sdk.view.binding

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Handler
import android.util.Base64
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Adapter
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.joooonho.SelectableRoundedImageView

import app.bio.BioPreDrawListener

import li.yapp.sdk.R
import li.yapp.sdk.core.presentation.view.customview.YLAnimationImageButton
import li.yapp.sdk.core.presentation.view.customview.YLRepeatImageView
import li.yapp.sdk.features.telretor.data.Accessory
import li.yapp.sdk.features.telretor.view.customview.YLBorderLayout
import li.yapp.sdk.helper.YLLinearSnapHelper
import li.yapp.sdk.support.YLGlideSupport
import li.yapp.sdk.util.YLImageUtil
import li.yapp.sdk.view.custom.YLPelvaLinView

import photoframe.PreviewOpenRunnable

fun TextView.setEditorActionListener(listener: TextView.OnEditorActionListener?) {
    setOnEditorActionListener(listener)
}

/**
 * Passing null clears the listener, unlike bindingOnFocusChangeListener below, which keeps the
 * current listener when given null.
 */
fun View.setFocusChanedListener(listener: View.OnFocusChangeListener?) {
    onFocusChangeListener = listener
}

fun EditText.bindingOnFocusChangeListener(listener: View.OnFocusChangeListener?) {
    listener?.let { onFocusChangeListener = it }
}

fun ImageView.setImageResourceId(resId: Int) {
    setImageResource(resId)
}

fun View.setHeight(height: Int) {
    // Reassigning layoutParams after changing the height makes the view request a new layout,
    // which changing the field alone would not do.
    layoutParams = layoutParams.apply {
        this.height = height
    }
}

fun View.setWidth(width: Int) {
    // The width is changed in place without reassigning layoutParams, and nothing happens when the
    // view has no layout params.
    layoutParams?.apply {
        this.width = width
    }
}

fun View.setWeight(weight: Float) {
    layoutParams.run {
        // Weight only applies to children of a LinearLayout; params of any other type are left
        // unchanged.
        if (this is LinearLayout.LayoutParams) {
            this.weight = weight
        }
    }
}

fun View.setBackgroundColorInt(color: Int) {
    setBackgroundColor(color)
}

fun RecyclerView.setCarouselPaging(isPaging: Boolean) {
    if (isPaging) {
        // A new snap helper is attached on a call with true only when no fling listener is set;
        // false does not detach one attached earlier.
        if (onFlingListener == null) {
            val snapHelper = YLLinearSnapHelper()
            snapHelper.attachToRecyclerView(this)
        }
    }
}

fun TextView.drawableLeftIcon(drawableLeftIcon: Int) {
    setCompoundDrawablesWithIntrinsicBounds(drawableLeftIcon, 0, 0, 0)
}

fun TextView.setTextStyle(textStyle: Int?) {
    // A null style applies Typeface.NORMAL to the current typeface, so a bold style set earlier is
    // removed.
    textStyle?.let { setTypeface(typeface, it) } ?: setTypeface(typeface, Typeface.NORMAL)
}

fun View.setLayoutGravity(gravity: Int) {
    layoutParams?.run {
            // Only frame and linear layout params are handled here; params of any other type are
            // left as they were.
            when (this) {
                is FrameLayout.LayoutParams -> this.gravity = gravity
                is LinearLayout.LayoutParams -> this.gravity = gravity
            }
        }
}

fun View.setMarginsRelative2(
    start: Int?,
    top: Int?,
    end: Int?,
    bottom: Int?
) {
    // Arguments are forwarded in the same order, so null values keep the current margins as
    // setMarginRelative does.
    setMarginRelative(start, top, end, bottom)
}

fun View.setMargin(
    left: Int?,
    top: Int?,
    right: Int?,
    bottom: Int?
) {
    layoutParams.run {
        if (this is ViewGroup.MarginLayoutParams) {
            // Each null argument keeps the current margin: setMargin(8, null, null, null) on a
            // view whose top margin is 4 sets left to 8 and leaves top at 4.
            setMargins(
                left ?: this.leftMargin,
                top ?: this.topMargin,
                right ?: this.rightMargin,
                bottom ?: this.bottomMargin
            )
            // Reassigning the same params object makes the view apply the new margins on its next
            // layout.
            this@setMargin.layoutParams = this
        }
    }
}

fun View.setMarginRelative(
    start: Int?,
    top: Int?,
    end: Int?,
    bottom: Int?
) {
    layoutParams.run {
        if (this is ViewGroup.MarginLayoutParams) {
            // Start and end follow the layout direction, so in a right-to-left layout the start
            // margin is on the right side.
            marginStart = start ?: this.marginStart
            topMargin = top?: this.topMargin
            marginEnd = end?: this.marginEnd
            bottomMargin = bottom?: this.bottomMargin
            this@setMarginRelative.layoutParams = this
        }
    }
}

@BindingAdapter("li:scrollListener")
fun RecyclerView.setScrollListener(listener: RecyclerView.OnScrollListener?) {
    // The listener is added to the RecyclerView's list of scroll listeners rather than replacing
    // earlier ones; null adds nothing.
    listener?.let { addOnScrollListener(it) }
}

@BindingAdapter("li:scrollPosition", "li:scrollOffset")
fun RecyclerView.setScrollPosition(scrollPosition: Int, scrollOffset: Int) {
    // Handler() uses the calling thread's looper, so the runnable runs on a later turn of that
    // looper, after the current binding call has returned.
    val handler = Handler()
    handler.post(PreviewOpenRunnable(this, scrollPosition, scrollOffset))
}

@BindingAdapter("li:lottieAnimationStart", "li:lottieAnimationEnd")
fun YLPelvaLinView.setLottieAnimation(lottieAnimationStart:String?, lottieAnimationEnd:String?){
    // Both animation strings must be present; if either one is null the view is left as it was.
    if(lottieAnimationStart != null && lottieAnimationEnd != null) {
        this.setLottieAnimationJson(lottieAnimationStart, lottieAnimationEnd)
    }
}

@BindingAdapter("li:switchOn")
fun YLPelvaLinView.setSwitchOn(isSwitchOn:Boolean=false){
    this.changeSwitchStatus(isSwitchOn)
}

@BindingAdapter("li:onClickAnimation")
fun YLPelvaLinView.setOnClickAnimationListener(listener: View.OnClickListener?) {
    setOnClickListener(listener)
}

fun YLAnimationImageButton.setOnAnimationClick(clickListener: View.OnClickListener) {
    onAnimationClickListener = clickListener
}

@BindingAdapter("li:editorActionListener")
fun EditText.setEditorActionListener(listener: TextView.OnEditorActionListener?) {
    setOnEditorActionListener(listener)
}

@BindingAdapter("li:itemSelectedListener")
fun <T : Adapter> AdapterView<T>.itemSelectedListener (itemSelectedListener: AdapterView.OnItemSelectedListener?) {
    onItemSelectedListener = itemSelectedListener
}

/**
 * Only an AutoCompleteTextView takes item clicks; for any other EditText the listener is ignored.
 */
@BindingAdapter("li:onItemClickListener")
fun EditText.setOnItemClickListener(listener: AdapterView.OnItemClickListener?) {
    (this as? AutoCompleteTextView)?.setOnItemClickListener(listener)
}

@BindingAdapter("li:onRefreshListener")
fun SwipeRefreshLayout.bindingOnRefreshListener(listener: SwipeRefreshLayout.OnRefreshListener?) {
    // A null listener keeps the current refresh listener in place.
    listener?.let { setOnRefreshListener(it) }
}

@BindingAdapter("li:touchListener")
fun View.setTouchListener(listener: View.OnTouchListener?) {
    setOnTouchListener(listener)
}
@BindingAdapter("li:keyListener")
fun View.setKeyListener(listener: View.OnKeyListener) {
    setOnKeyListener(listener)
}

@BindingAdapter("li:enable")
fun View.setEnable(enabled: Boolean) {
    isEnabled = enabled
}

@BindingAdapter("li:backgroundImage")
internal fun YLBorderLayout.loadImage(url: String?, repeat: Boolean = false, backgroundImageHeightFitContent: Boolean = false) {
    setRepeatBackground(url, repeat, backgroundImageHeightFitContent)
}

@BindingAdapter("li:borderAndColor")
internal fun YLBorderLayout.setBorderAndColor(borderStart: Int, borderTop: Int,
                                     borderEnd: Int, borderBottom: Int, borderColor: Int) {
    setBorder(borderStart, borderTop, borderEnd, borderBottom,borderColor)
}

@BindingAdapter("li:backgroundImageAlpha")
fun YLRepeatImageView.loadImage(url: String?, repeat: Boolean) {
    // Null or empty clears the image; otherwise the url and the repeat flag go to setRepeatImage.
    if (url.isNullOrEmpty()) {
        setImageDrawable(null)
    } else {
        setRepeatImage(url, repeat)
    }
}

@BindingAdapter("li:cornerRadiusPercent")
fun SelectableRoundedImageView.setCornerRadiusPercent(cornerRadiusPercent: Float) {
    val key = R.id.selectableRoundedImageViewCornerRadiusPercentOnPreDrawListener
    // The listener from the previous call is read back from the view's tag and unregistered before
    // any new one is added, so rebinding does not stack listeners on the view tree observer.
    getTag(key).let { it as? ViewTreeObserver.OnPreDrawListener }.also {
        viewTreeObserver.removeOnPreDrawListener(it)
    }
    setTag(key, null)
    // The percent is stored in its own tag on every call, zero included.
    setTag(R.id.selectableRoundedImageViewCornerRadiusPercent, cornerRadiusPercent)
    // 割合指定がある場合は描画前のリスナーで角丸を適用する
    if (0f < cornerRadiusPercent) {
        // A positive percent registers a BioPreDrawListener for this view and keeps it under the
        // key tag, so the next call can remove it; zero or a negative percent falls through to the
        // reset below.
        BioPreDrawListener(this@setCornerRadiusPercent).apply {
            viewTreeObserver.addOnPreDrawListener(this)
            setTag(key, this)
        }
        return
    }
    // With no positive percent the corners are reset to square and the radius tag is set to 0, and
    // invalidate makes the view redraw with them.
    setCornerRadiiDP(0f, 0f, 0f, 0f)
    setTag(R.id.selectableRoundedImageViewCornerRadius, 0f)
    invalidate()
}

/**
 * 画像を読み込むBinding
 * URLから取得した画像サイズで読み込む
 */
@BindingAdapter("li:imageUrl")
fun ImageView.loadImage(url: Uri?) = loadImage(url?.toString())
@BindingAdapter("li:imageUrl")
fun ImageView.loadImage(url: String?) {
    if (url.isNullOrEmpty()) {
        setImageDrawable(null)
    } else {
        // The size that YLImageUtil.parseImageUrlToSize returns for this url is passed along with
        // it to the Glide load.
        val imageSize = YLImageUtil.parseImageUrlToSize(this.context, url)
        YLGlideSupport.with(this.context).load(url, this, imageSize)
    }
}

/**
 * 画像を読み込むBinding
 * url をそのまま読み込み（目一杯に表示する用
 */
@BindingAdapter("li:urlFitXY")
fun ImageView.urlFitXY(url: String?) {
    if (url.isNullOrEmpty()) {
        setImageDrawable(null)
    } else {
        YLGlideSupport.with(this.context).fitXY(url, this)
    }
}

/**
 * base64の画像を読み込むBinding
 */
@BindingAdapter("li:src_base64")
fun ImageView.srcBase64(src: String?) {
    if (src.isNullOrEmpty()) {
        setImageDrawable(null)
    } else {
        // The string is decoded with the DEFAULT flags, and the bitmap is built from the whole
        // decoded array.
        val decodedString: ByteArray = Base64.decode(src, Base64.DEFAULT)
        val bmp: Bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
        setImageBitmap(bmp)
    }
}

/**
 * 下部固定のレイアウト用のバインディングアダプタ
 * 0 → ルールを解除
 * 0以外 → viewIdの下端に揃える
 */
@BindingAdapter("li:alignBottom")
fun View.setAlignBottom(viewId :Int) {
    if (layoutParams is RelativeLayout.LayoutParams){
        val params = layoutParams as RelativeLayout.LayoutParams
        // The previous ALIGN_BOTTOM anchor is removed first, so 0 only clears the rule and any
        // other id replaces the earlier anchor.
        params.removeRule(RelativeLayout.ALIGN_BOTTOM)
        if(viewId != 0) {
            params.addRule(RelativeLayout.ALIGN_BOTTOM, viewId)
        }
    }
}

@BindingAdapter("li:alignParentBottom")
fun View.setAlignParentBottom(isAlignParentBottom :Boolean) {
    if (layoutParams is RelativeLayout.LayoutParams){
        val params = layoutParams as RelativeLayout.LayoutParams
        if(isAlignParentBottom){
            // addRule with only a verb sets the rule to true; false removes it.
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        }else{
            params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        }
    }
}

@BindingAdapter("li:accessory")
fun LinearLayout.setAccessoryBackground(hasAccessoryBackground: Boolean, color: Int) {
    if (hasAccessoryBackground) {
        // If the display metrics can't be reached, the function returns and the background is left
        // unchanged.
        val dm = this.context?.resources?.displayMetrics?: return

        this.background = GradientDrawable().apply {
            // Dip values are converted to pixels: at density 2.0 the stroke is 2px and the radius
            // 10px, and at density 1.5 toInt truncates the 1.5px stroke to 1px.
            val borderWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                1f,
                dm
            )
            setStroke(
                borderWidth.toInt(),
                color
            )
            val cornerRadius = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                5f,
                dm
            )
            setCornerRadius(cornerRadius)
            setColor(
                Color.parseColor("#50FFFFFF")
            )
        }
    } else {
        // False removes any background, including one set in the layout file.
        this.background = null
    }
}


@BindingAdapter("li:accessoryImage")
fun ImageView.loadAccessoryImage(accessory: Accessory?) {

    // This local reset runs when there is no image url: it clears the image and the tint, sets the
    // height to imageHeight (0 when accessory is null) and restores FIT_CENTER without adjusting
    // view bounds.
    fun setDefaultSettings() {
        this.setImageDrawable(null)
        this.clearColorFilter()
        this.layoutParams?.let {
            it.height = accessory?.imageHeight ?: 0
        }
        this.adjustViewBounds = false
        this.scaleType = ImageView.ScaleType.FIT_CENTER
    }

    if (!accessory?.imageUrl.isNullOrEmpty()) {
        // When the context is null nothing is changed. The parsed size is scaled by imageRatio, so
        // 200x100 with a ratio of 0.5 gives 100x50; when parsing returns null, size is null.
        context?.let {
            // エレメントリストで設定されたアクセサリーの画像が存在する場合は画像の倍率を適用する
            val size = YLImageUtil.parseImageUrlToSize(
                it,
                accessory!!.imageUrl
            )?.let { imageSize ->
                YLImageUtil.Size(
                    (accessory.imageRatio * imageSize.width).toInt(),
                    (accessory.imageRatio * imageSize.height).toInt()
                )
            }

            YLGlideSupport.with(it)
                .load(accessory.imageUrl, this, size)
            // The filter color is drawn over the image with SRC_ATOP, so only the image's
            // non-transparent pixels are tinted.
            this.setColorFilter(accessory.imageFilterColor, PorterDuff.Mode.SRC_ATOP)

            // A positive imageHeight fixes the height and stretches the image with FIT_XY.
            // Otherwise the height comes from the scaled size, so imageHeight 0 with size 100x50
            // gives 50, and it falls back to imageHeight when size is null.
            if (accessory.imageHeight > 0) {
                this.layoutParams?.let {
                    // 高さ設定が行われている場合は適用
                    it.height = accessory.imageHeight
                }
                this.scaleType = ImageView.ScaleType.FIT_XY
                this.adjustViewBounds = true
            } else {
                this.layoutParams?.let {
                    // 高さ設定が行われていない場合は画像の元サイズを適用
                    it.height = size?.height ?: accessory.imageHeight
                }
                this.adjustViewBounds = false
                this.scaleType = ImageView.ScaleType.FIT_CENTER
            }
        }
    } else {
        setDefaultSettings()
    }
}

@BindingAdapter("li:blurImage")
fun ImageView.loadImageWithDisplaySizeBlur(url: String?) {
    if (url.isNullOrEmpty()) {
        // Both the drawable and the bitmap are cleared, so no earlier image stays visible.
        setImageDrawable(null)
        setImageBitmap(null)
    } else {
        // A non-empty url is passed to YLGlideSupport's blurred, display-sized load for this view.
        YLGlideSupport.with(this.context).loadWithDisplaySizeBlur(url, this)
    }
}

@BindingAdapter("li:cropCircle")
fun ImageView.loadWithCropCircle(url: String?) {
    if (url.isNullOrEmpty()) {
        setImageDrawable(null)
        setImageBitmap(null)
    } else {
        // A non-empty url is passed to YLGlideSupport's circle-cropped load for this view.
        YLGlideSupport.with(this.context).loadWithCropCircle(url, this)
    }
}
