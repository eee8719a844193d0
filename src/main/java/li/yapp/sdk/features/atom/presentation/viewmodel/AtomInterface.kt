/*
 * Defines the one event, a content reload, that callers pass through event().
 */
package li.yapp.sdk.features.atom.presentation.viewmodel

interface AtomInterface:UnidirectionalEvent<AtomInterface.Event> {
    override fun event(event: Event)

    sealed class Event{
        object ReloadContent:Event()
    }
}
