/*
 * The interface is generic in T, so each view model takes its own event type through one method.
 */
package li.yapp.sdk.features.atom.presentation.viewmodel

/**
 * Receives the events a view sends up to its view model.
 */
interface UnidirectionalEvent<T> {
    fun event(event: T)
}
