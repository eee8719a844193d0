/*
 * Disposes a Coil request when called with any throwable; the throwable itself is ignored.
 */
package li.yapp.sdk.features.atom.presentation.view.builder

import coil.request.Disposable

internal class LoadSectionBackgroundDisposer(
    private val disposable: Disposable
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        disposable.dispose()
    }
}
