/*
 * Binding adapter that tints a Lottie animation by adding a colour-filter callback for the given
 * colour.
 */
package li.yapp.sdk.view.binding

import androidx.databinding.BindingAdapter
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import app.valvilia.listeners.IndexedValueCallback

@BindingAdapter("tintColor")
fun LottieAnimationView.setTintColor(color: Int) {
    // KeyPath "**" matches every layer, and each binding adds another callback.
    addValueCallback(
        KeyPath("**"),
        LottieProperty.COLOR_FILTER,
        IndexedValueCallback(color, 1)
    )
}
