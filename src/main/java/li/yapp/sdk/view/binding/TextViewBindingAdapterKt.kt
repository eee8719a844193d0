/*
 * Data binding adapters for TextView that load compound drawables from URIs, tint them, hide empty
 * text, pick text color by state and set the typeface style. The drawable adapter runs in a new
 * coroutine scope on the main dispatcher and turns each Glide callback into a suspended coroutine
 * through DrawableStartTarget. Once every requested image has resolved, it sets all four drawables
 * in one call. A failed load yields an empty BitmapDrawable, so the call still completes. The
 * other adapters act on the view at once.
 */
@file:JvmName("TextViewBindingAdapterKt")

package li.yapp.sdk.view.binding

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.databinding.BindingAdapter
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import li.yapp.sdk.support.YLGlideSupport

@BindingAdapter(
    value = ["drawableStartUri", "drawableTopUri", "drawableEndUri", "drawableBottomUri", "drawableSizeX", "drawableSizeY"],
    requireAll = false
)
fun setDrawableStartUri(
    this_: TextView,
    drawableStartUri: Uri?,
    drawableTopUri: Uri?,
    drawableEndUri: Uri?,
    drawableBottomUri: Uri?,
    drawableSizeX: Float?,
    drawableSizeY: Float?
): Job {

    val job = SupervisorJob()

    // The main dispatcher makes the final setCompoundDrawablesRelativeWithIntrinsicBounds run on
    // the UI thread, and the returned Job is the only handle for cancelling the load.
    val coroutineScope = CoroutineScope(job + Dispatchers.Main)

    return coroutineScope.launch {

        val loadDrawable: (Uri) -> Deferred<BitmapDrawable> = { uri ->
            async {
                // suspendCoroutine parks this block until DrawableStartTarget resumes it once,
                // from either its ready or its failed callback, and drawableSizeX and
                // drawableSizeY become its width and height.
                suspendCoroutine<BitmapDrawable> { cont ->
                    YLGlideSupport.with(this_.context)
                        .load(uri.toString(), DrawableStartTarget(cont, this_, drawableSizeX, drawableSizeY))
                }
            }
        }

        // Each load is awaited before the next one starts, so the images load one after another,
        // and a null URI leaves that side without a drawable.
        val drawableStart = drawableStartUri?.let { loadDrawable(it).await() }
        val drawableTop = drawableTopUri?.let { loadDrawable(it).await() }
        val drawableEnd = drawableEndUri?.let { loadDrawable(it).await() }
        val drawableBottom = drawableBottomUri?.let { loadDrawable(it).await() }

        this_.setCompoundDrawablesRelativeWithIntrinsicBounds(
            drawableStart,
            drawableTop,
            drawableEnd,
            drawableBottom
        )

    }

}

@BindingAdapter("drawableTintForAndroid")
fun TextView.setDrawableTintForAndroid(tintColor:Int){
    // ColorStateList.valueOf gives the same color for every state.
    this.compoundDrawableTintList = ColorStateList.valueOf(tintColor)
}

@BindingAdapter("drawableTintForApp")
fun TextView.setDrawableTintForApp(tintColor:Int){
    this.compoundDrawableTintList = ColorStateList.valueOf(tintColor)
}

@SuppressLint("CheckResult")
@BindingAdapter("setGoneIfEmptyEnable")
fun TextView.setGoneIfEmpty(enabled: Boolean) {

    // Visibility is set from the current text first, because the watcher only reacts to later
    // changes.
    visibility = if (text?.isNotEmpty() == true) View.VISIBLE else View.GONE

    addTextChangedListener(object : TextWatcher {

        override fun afterTextChanged(s: Editable?) {
            visibility = if (s?.isNotEmpty() == true) View.VISIBLE else View.GONE
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    })

}

@SuppressLint("CheckResult")
@BindingAdapter(value = ["textColor", "textColorSelected", "textColorFocused"], requireAll = false)
fun TextView.setTextColor(
    @ColorInt textColor: Int,
    @ColorInt selectedTextColor: Int?,
    @ColorInt focusedTextColor: Int?
) {

    val states = ArrayList<IntArray>()
    val colors = ArrayList<Int>()

    // ColorStateList uses the first entry that matches, so selected is listed before focused and
    // wins when both apply. The empty state array goes last as the fallback, so with only
    // textColor given, one entry matches every state.
    selectedTextColor?.let {
        states.add(intArrayOf(android.R.attr.state_selected))
        colors.add(it)
    }

    focusedTextColor?.let {
        states.add(intArrayOf(android.R.attr.state_focused))
        colors.add(it)
    }

    states.add(intArrayOf())
    colors.add(textColor)

    this.setTextColor(ColorStateList(states.toTypedArray(), colors.toIntArray()))

}

@BindingAdapter("textTypeFace")
fun TextView.setTypeFace(style: Int) {
    setTypeface(null, style)
}
