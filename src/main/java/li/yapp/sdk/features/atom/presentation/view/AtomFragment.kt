/*
 * Shows the view tree built from each blueprint that AtomViewModel emits, replacing the previous
 * tree with a cross-fade. The tab bar id from the arguments and the injected factory create the
 * view model lazily, and the view model observes the view lifecycle from onViewCreated until
 * onDestroyView. Each blueprint's runtime class selects a ViewBuilder provider, and blueprints
 * with no matching builder are ignored.
 */
package li.yapp.sdk.features.atom.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import li.yapp.sdk.features.atom.presentation.entity.ViewBlueprint
import li.yapp.sdk.features.atom.presentation.view.builder.ViewBuilder
import li.yapp.sdk.features.atom.presentation.viewmodel.AtomViewModel

@AndroidEntryPoint
class AtomFragment : Hilt_AtomFragment() {
    private val tabBarIdLazy = lazy {
        // Throws IllegalArgumentException on first access if the arguments lack ARGS_TAB_BAR_ID.
        requireNotNull(arguments?.getString(ARGS_TAB_BAR_ID))
    }

    private val viewModelLazy = viewModels<AtomViewModel> {
        // This lambda runs only when viewModel is first read, by which point injection has set
        // viewModelFactory.
        AtomViewModel.provideFactory(tabBarIdLazy.value, viewModelFactory)
    }

    val viewModel: AtomViewModel get() = viewModelLazy.value

    @Inject lateinit var builders: Map<Class<out ViewBlueprint>, @JvmSuppressWildcards Provider<ViewBuilder>>

    @Inject lateinit var viewModelFactory: AtomViewModel.Factory

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return FrameLayout(requireContext()).apply {
            // Lets child views draw outside the frame's bounds.
            clipChildren = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the addObserver call in onViewCreated, so a recreated view never registers
        // the view model twice.
        viewLifecycleOwner.lifecycle.removeObserver(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycle.addObserver(viewModel)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view is destroyed, because it runs in the view
            // lifecycle's scope.
            viewModel.viewHierarchy.collect { blueprint ->
                val viewBuilder = builders.get(blueprint::class.java)
                // A fresh builder comes from the provider for each blueprint, and -1 is
                // MATCH_PARENT in both dimensions.
                val widget = viewBuilder?.get()?.build(blueprint, ViewGroup.LayoutParams(-1, -1), viewModel)
                (view as? ViewGroup)?.let { v ->
                    widget?.let { w ->
                        // New view goes underneath; the previous one fades out and is then removed
                        val old = v.getChildAt(0)
                        // Index 0 places the new view beneath the old one, since later children
                        // draw on top.
                        v.addView(w, 0)
                        if (old != null) {
                            // The fade waits until the new view is about to draw, so the old view
                            // never uncovers an empty frame.
                            OneShotPreDrawListener.add(w) {
                                old.animate()
                                    .alpha(0f)
                                    .setDuration(300)
                                    .withEndAction {
                                        v.removeView(old)
                                    }
                            }
                        } else {
                            // For the first view there is nothing to fade out, so it starts
                            // transparent and fades in.
                            w.alpha = 0f
                            OneShotPreDrawListener.add(w) {
                                w.animate()
                                    .alpha(1f)
                                    .setDuration(300)
                                    .start()
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        const val ARGS_TAB_BAR_ID = "ARGS_TAB_BAR_ID"

        private val TAG = AtomFragment::class.simpleName
    }
}
