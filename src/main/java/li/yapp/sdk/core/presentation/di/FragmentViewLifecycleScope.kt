package li.yapp.sdk.core.presentation.di

import javax.inject.Qualifier

/**
 * Qualifies the coroutine scope bound to a fragment's view lifecycle.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class FragmentViewLifecycleScope
