/*
 * Dagger qualifier that marks the coroutine scope tied to the fragment's own lifecycle.
 */
package li.yapp.sdk.core.presentation.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class FragmentLifecycleScope
