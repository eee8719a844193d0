/*
 * Builds a large indeterminate progress spinner, tinted with the blueprint's colour, for a
 * ProgressViewBlueprint. The spinner sits inside a FrameLayout that takes the caller's layout
 * params hint, so it appears at the center of whatever space the caller gives it.
 */
package li.yapp.sdk.features.atom.presentation.view.builder

import android.content.Context
import android.content.res.ColorStateList
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import li.yapp.sdk.features.atom.presentation.entity.ProgressViewBlueprint
import li.yapp.sdk.features.atom.presentation.entity.ViewBlueprint
import li.yapp.sdk.features.atom.presentation.viewmodel.AtomInterface
import java.security.InvalidParameterException

class ProgressViewBuilder(
    private val context: Context,
) : ViewBuilder {

    override fun build(
        blueprint: ViewBlueprint,
        layoutParamsHint: ViewGroup.LayoutParams,
        atom: AtomInterface
    ): View {

        // Any other blueprint type throws here, so the tint colour read below always comes from a
        // ProgressViewBlueprint.
        if (blueprint !is ProgressViewBlueprint) {
            throw InvalidParameterException("ProgressViewBuilder only supports ProgressViewBlueprint.")
        }

        val frameLayout = FrameLayout(context).apply {
            layoutParams = layoutParamsHint
        }
        frameLayout.addView(
            ProgressBar(frameLayout.context, null, android.R.attr.progressBarStyleLarge)
                .also { progressBar ->
                    progressBar.indeterminateTintList = ColorStateList.valueOf(blueprint.tintColor)
                },
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // The spinner wraps its content and is centered within the frame, so the frame's
                // size decides where it sits, not how big it is.
                gravity = Gravity.CENTER
            }
        )
        return frameLayout
    }
}
