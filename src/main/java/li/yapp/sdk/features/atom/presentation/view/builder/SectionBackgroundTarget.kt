/*
 * A Coil target that resumes a suspended caller with the loaded bitmap, or with null on error or
 * when the result is not a BitmapDrawable.
 */
package li.yapp.sdk.features.atom.presentation.view.builder

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import coil.target.Target
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class SectionBackgroundTarget(
    private val errorContinuation: CancellableContinuation<Bitmap?>,
    private val successContinuation: CancellableContinuation<Bitmap?>
) : Target {

    override fun onError(error: Drawable?) {
        errorContinuation.resume(value = null)
    }

    override fun onSuccess(result: Drawable) {
        // Drawables other than BitmapDrawable, such as vector or color drawables, resume with null
        // instead of being converted.
        val bitmap = result.takeIf { it is BitmapDrawable }?.let { it as BitmapDrawable }?.bitmap
        successContinuation.resume(value = bitmap)
    }
}
