package redirect.callbacks

import io.reactivex.functions.Consumer
import li.yapp.sdk.features.redirect.presentation.viewmodel.YLRedirectViewModel

// kind 0 forwards a redirect location, any other kind reports a reload error
class RedirectConsumer(
    val viewModel: YLRedirectViewModel,
    val kind: Int
) : Consumer<Any> {

    override fun accept(result: Any) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if a kind 0 consumer receives anything other
                // than a String.
                val location = result as String
                // Without a callback the location is dropped silently.
                viewModel.callback?.redirect(location)
            }
            else -> {
                result as Throwable
                // the message is built but not logged
                "[reloadData][error] e.message=${result.message}"
                viewModel.callback?.showReloadDataError()
            }
        }
    }
}
