/*
 * Lets layouts set isGone on any view: true makes the view GONE, and false makes it VISIBLE even
 * if it was INVISIBLE.
 */
@file:JvmName("ViewBindingAdapterKt")

package li.yapp.sdk.core.presentation.view.binding

import android.view.View
import androidx.core.view.isGone
import androidx.databinding.BindingAdapter

@BindingAdapter("isGone")
fun bindingSetIsGone(view: View, isGone: Boolean) {
    view.isGone = isGone
}
