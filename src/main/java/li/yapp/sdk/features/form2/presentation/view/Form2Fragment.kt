/*
 * Hosts a multi-step form in one fragment: it takes the form id from its arguments, passes it to a
 * fragment-scoped Form2ViewModel, and swaps child fragments in a container whenever the view
 * model's screen LiveData changes type. The view binding is created in onViewCreated and cleared
 * in onDestroyView, and observers receive it only while the view exists. Back presses reach the
 * view model's moveToPrevScreen through a callback tied to this fragment's lifecycle. The Exit
 * screen unwinds the surrounding fragment stacks or the activity and may then start a link
 * redirect.
 */
package li.yapp.sdk.features.form2.presentation.view

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.transition.Fade
import androidx.transition.Slide
import dagger.hilt.android.AndroidEntryPoint
import eightbitlab.com.blurview.RenderScriptBlur
import li.yapp.sdk.R
import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.databinding.FragmentForm2Binding
import li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel
import li.yapp.sdk.model.gson.YLLink
import li.yapp.sdk.util.YLGsonUtil
import li.yapp.sdk.view.activity.YLMainActivity
import li.yapp.sdk.view.binding.setTintColor
import li.yapp.sdk.view.fragment.YLRootFragment
import app.valvilia.listeners.ScreenObserver
import app.form2.callbacks.BackStackListener
import app.form2.callbacks.BindingObserver
import actions.LinkRedirectRunnable

@AndroidEntryPoint(Fragment::class)
class Form2Fragment : Hilt_Form2Fragment(R.layout.fragment_form2) {
    companion object {
        @JvmStatic
        fun newInstance(id: String): Form2Fragment {
            return Form2Fragment().apply {
                arguments = Bundle().apply {
                    putString("id", id)
                }
            }
        }
    }

    /**
     * Public and nullable so code outside onViewCreated can check whether a view currently exists.
     */
    var binding: FragmentForm2Binding? = null

    /**
     * Passing this fragment's own viewModelStore scopes the view model to this fragment rather
     * than to the activity.
     */
    private val viewModelLazy = createViewModelLazy(Form2ViewModel::class, { viewModelStore })

    val viewModel: Form2ViewModel
        get() = viewModelLazy.value

    // The form id comes either directly from the arguments or from the last path segment of the link.
    private val formIdLazy = lazy {
        arguments?.getString("id")
            ?: arguments?.getString("link")?.let { s ->
                YLGsonUtil.gson().fromJson(s, YLLink::class.java)?._href?.let { Uri.parse(it).lastPathSegment }
            }
            ?: throw IllegalStateException()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before any view is created, so formId is set before observers start; it throws
        // IllegalStateException if neither argument yields an id.
        viewModel.formId = formIdLazy.value

        (activity as? ComponentActivity)?.onBackPressedDispatcher
            ?.addCallback(this, object : OnBackPressedCallback(childFragmentManager.backStackEntryCount > 0) {

                init {
                    childFragmentManager.addOnBackStackChangedListener(BackStackListener(this, this@Form2Fragment))
                }

                override fun handleOnBackPressed() {
                    viewModel.moveToPrevScreen(false)
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view binding must not outlive the view; Form2BackgroundImageListener reads binding and
        // tolerates it being null.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = FragmentForm2Binding.bind(requireView())
        this.binding = binding
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        binding.progressBlur.setupWith(view as ViewGroup)
            .setBlurAlgorithm(RenderScriptBlur(context))
            .setBlurRadius(3f)
            .setHasFixedTransformationMatrix(true)

        // Falls back to -1 when the application object or the named color is unavailable.
        val color = YLApplication.getApplication()?.getColor("tableviewcell-text-color") ?: -1
        binding.progressBarBlur.setTintColor(color)
        binding.progressBar.setTintColor(color)

        viewModel.appearance.observe(viewLifecycleOwner, ScreenObserver(binding, this))
        // Re-reads the field and view so the state observer is only attached when both are
        // non-null.
        val b = this.binding
        val v = this.view
        if (b != null && v != null) viewModel.state.observe(viewLifecycleOwner, BindingObserver(b, this, v))

        val b2 = this.binding ?: return
        viewModel.screen.observe(viewLifecycleOwner, object : Observer<Form2ViewModel.Screen?> {
            private val fragment = this@Form2Fragment
            private val binding = b2
            // Starting from the current value means LiveData's first delivery of that same value
            // matches on class and is skipped, so an existing screen is not replaced again.
            private var lastScreen: Form2ViewModel.Screen? = viewModel.screen.value

            override fun onChanged(newScreen: Form2ViewModel.Screen?) {
                // Sets the entering transition on the new fragment and replaces the container
                // contents; the caller decides on the back stack and commits.
                fun beginTransaction(screenFragment: Fragment, transition: Any): FragmentTransaction {
                    screenFragment.enterTransition = transition
                    return fragment.childFragmentManager.beginTransaction()
                        .replace(binding.fragmentContainer.id, screenFragment)
                }

                // Only a change of screen type triggers a transaction; for example Input followed
                // by another Input with a different appearance does nothing.
                if (lastScreen?.javaClass == newScreen?.javaClass) return

                // Clears focus from any field on the outgoing input page before it is replaced.
                if (lastScreen is Form2ViewModel.Screen.Input) fragment.view?.findFocus()?.clearFocus()

                when (newScreen) {
                    is Form2ViewModel.Screen.List -> {
                        // If an input page was pushed on top of the list, popping returns to that
                        // list instead of building a new one.
                        if (childFragmentManager.backStackEntryCount > 0) {
                            childFragmentManager.popBackStack()
                        } else {
                            beginTransaction(
                                Form2ListFragment.newInstance(Form2ListFragment.Mode.List, newScreen.appearance),
                                Fade()
                            ).commit()
                        }
                    }
                    is Form2ViewModel.Screen.Input -> {
                        beginTransaction(
                            Form2InputPagerFragment.newInstance(newScreen.appearance),
                            Fade()
                        ).also {
                            // Only an Input reached from another screen goes on the back stack, so
                            // a later List or Confirm can pop back to it.
                            if (newScreen.from != null) it.addToBackStack(null)
                        }.commit()
                    }
                    is Form2ViewModel.Screen.Confirm -> {
                        // Mirrors the List case: pops a pushed input page to reveal the confirm
                        // list, otherwise creates it.
                        if (childFragmentManager.backStackEntryCount >= 1) {
                            childFragmentManager.popBackStack()
                        } else {
                            beginTransaction(
                                Form2ListFragment.newInstance(Form2ListFragment.Mode.Confirm, newScreen.appearance),
                                Fade()
                            ).commit()
                        }
                    }
                    is Form2ViewModel.Screen.Complete -> {
                        beginTransaction(
                            Form2CompleteFragment.newInstance(newScreen.page, newScreen.appearance),
                            Slide()
                        ).commit()
                    }
                    is Form2ViewModel.Screen.Exit -> {
                        // Tries each exit route in turn and stops at the first one that succeeds:
                        // the root parent's stack, then this fragment's parent stack, then
                        // finishing the activity.
                        var exitCompleted = false

                        (parentFragment as? YLRootFragment)
                            ?.let { parent ->
                                if (parent.parentFragmentManager.backStackEntryCount > 0) {
                                    parent.parentFragmentManager.popBackStack()
                                    exitCompleted = true
                                }
                            }

                        if (!exitCompleted) {
                            if (fragment.parentFragmentManager.backStackEntryCount > 0) {
                                fragment.parentFragmentManager.popBackStack()
                                exitCompleted = true
                            }
                        }

                        if (!exitCompleted) {
                            // The main activity is not finished even if no stack could be popped.
                            if (fragment.activity !is YLMainActivity) {
                                fragment.activity?.finish()
                            }
                        }

                        // The redirect runs on the main activity after the exit steps, and only
                        // when a next URL is present.
                        if (newScreen.nextScreenUrl.isNotEmpty()) {
                            YLApplication.getApplication()?.runOnMainActivity(
                                LinkRedirectRunnable(newScreen)
                            )
                        }
                    }
                    null -> {}
                }

                // Updated only after a transition has been handled; returns from the same-type
                // check leave it unchanged.
                lastScreen = newScreen
            }
        })
    }
}
