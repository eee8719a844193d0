package li.yapp.sdk.core.presentation.di

import javax.inject.Qualifier

/** The LifecycleOwner of a fragment's view. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class FragmentViewLifecycleOwner

/** The coroutine scope of a fragment's view lifecycle. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class FragmentViewLifecycleScope

/** The LifecycleOwner of a fragment itself. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class FragmentLifecycleOwner

/** The coroutine scope of a fragment's own lifecycle. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class FragmentLifecycleScope
