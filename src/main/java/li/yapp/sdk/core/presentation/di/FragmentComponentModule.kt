/*
 * Dagger module that provides a Fragment's own lifecycle owner and scope, and those of its view,
 * each under its own qualifier so callers pick which lifecycle bounds their work.
 */
package li.yapp.sdk.core.presentation.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import dagger.Module
import dagger.Provides

@Module
object FragmentComponentModule {

    @Provides
    @FragmentViewLifecycleOwner
    fun provideViewLifecycleOwner(fragment: Fragment): LifecycleOwner {
        // viewLifecycleOwner throws while the fragment has no view, so inject this only when the
        // view exists.
        return fragment.viewLifecycleOwner
    }

    @Provides
    @FragmentViewLifecycleScope
    fun provideViewLifecycleScope(fragment: Fragment): LifecycleCoroutineScope {
        // Work launched here is cancelled when the view is destroyed, which can happen before the
        // fragment itself is destroyed.
        return fragment.viewLifecycleOwner.lifecycleScope
    }

    @Provides
    @FragmentLifecycleOwner
    fun provideLifeCycleOwner(fragment: Fragment): LifecycleOwner {
        return fragment
    }

    @Provides
    @FragmentLifecycleScope
    fun provideLifecycleScope(fragment: Fragment): LifecycleCoroutineScope {
        return fragment.lifecycleScope
    }
}
