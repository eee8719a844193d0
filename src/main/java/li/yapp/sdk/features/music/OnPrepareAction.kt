/*
 * Prepare requests need no work, so invoking this action does nothing.
 */
package li.yapp.sdk.features.music

object OnPrepareAction : () -> Unit {
    override fun invoke() = Unit
}
