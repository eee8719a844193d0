package movieclip

import li.yapp.sdk.features.ar.presentation.YLMovieClipRenderer
import java.util.function.BiConsumer

/**
 * A container for lambdas representing stop and release actions on YLMovieClipRenderers.
 */
class RendererActions(val type: Int): BiConsumer<Int, YLMovieClipRenderer> {

	/**
	 * Shared single instances, one per action.
	 */
	companion object {
		@JvmField
		val STOP_ACTION = RendererActions(0)
		@JvmField
		val RELEASE_ACTION = RendererActions(1)
	}

	/**
	 * The Int argument is ignored. Type 0 stops the renderer and any other type releases it.
	 */
	override fun accept(t: Int, u: YLMovieClipRenderer) {
        when (type) {
            0 -> u.stop()
            else -> u.release()
        }
	}
}
