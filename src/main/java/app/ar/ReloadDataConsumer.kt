/*
 * Applies the result of an AR image data reload to the view model: kind 0 treats the value as
 * loaded data and publishes its ids and contents, and any other kind treats it as a Throwable and
 * hands it to the callback.
 */
package app.ar

import io.reactivex.functions.Consumer
import li.yapp.sdk.features.ar.domain.entity.YLARCoreAugmentedImageData
import li.yapp.sdk.features.ar.presentation.viewmodel.YLARCoreAugmentedImageViewModel

internal class ReloadDataConsumer(
        private val viewModel: YLARCoreAugmentedImageViewModel,
        private val kind: Int
) : Consumer<Any> {
    override fun accept(state: Any) {
        when (kind) {
            0 -> {
                val data = state as YLARCoreAugmentedImageData
                viewModel.screenId = data.feedId
                // The screen is reported only when the data carries a screenId, and it uses the
                // screenId assigned just above, so the two assignments must stay in this order.
                data.screenId?.let {
                    viewModel.screenName = it
                    viewModel.callBack?.sendScreen(it, viewModel.screenId)
                }
                viewModel.contents.value = data.contents
            }
            else -> {
                // Any kind other than 0 is cast to Throwable, so a non-error value passed with
                // such a kind throws ClassCastException.
                val error = state as Throwable
                // Error text is built but not logged.
                "[reloadData][error] error.message=${error.message}"
                viewModel.callBack?.showReloadDataError(error)
            }
        }
    }
}
