/*
 * Gives each thread its own java.util.Random, created the first time that thread reads impl, so
 * threads never share a generator.
 */
package kotlin.random

internal class FallbackThreadLocalRandom : AbstractPlatformRandom() {
    private val implStorage = object : ThreadLocal<java.util.Random>() {
        override fun initialValue(): java.util.Random = java.util.Random()
    }

    override val impl: java.util.Random
        get() = implStorage.get()
}
