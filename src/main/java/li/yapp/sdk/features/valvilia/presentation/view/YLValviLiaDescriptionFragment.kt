/*
 * Shows a title and description text inside a scroll view that bounces when over-scrolled
 * vertically. Over-scroll updates go to a MultiCallback built on this fragment, and back-key
 * presses go to a BackKeyListener for it. closeDescription sets the closed flag, tells the
 * callback and then pops this fragment off the back stack.
 */
package li.yapp.sdk.features.valvilia.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.callbacks.MultiCallback
import li.yapp.sdk.R
import li.yapp.sdk.databinding.FragmentValviLiaDescriptionBinding
import li.yapp.sdk.fragment.YLBaseFragment
import app.valvilia.listeners.BackKeyListener
import me.everything.android.ui.overscroll.IOverScrollUpdateListener
import me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator
import me.everything.android.ui.overscroll.adapters.ScrollViewOverScrollDecorAdapter

internal class YLValviLiaDescriptionFragment : YLBaseFragment() {

    companion object {
        fun newInstance(title: String, description: String, callback: Callback): YLValviLiaDescriptionFragment {
            return YLValviLiaDescriptionFragment().apply {
                arguments = Bundle().apply {
                    putString("ARGS_TITLE", title)
                    putString("ARGS_DESCRIPTION", description)
                }
                this.callback = callback
            }
        }
    }

    /**
     * If the argument is missing, orEmpty shows an empty string in its place.
     */
    private val title: String by lazy { arguments?.getString("ARGS_TITLE").orEmpty() }
    private val description: String by lazy { arguments?.getString("ARGS_DESCRIPTION").orEmpty() }
    /**
     * Set only by newInstance and not saved: a re-created instance has none, and its detail screen
     * is re-created with no transition to end.
     */
    private var callback: Callback? = null
    private var binding: FragmentValviLiaDescriptionBinding? = null

    /**
     * Set only by closeDescription and never cleared, so it stays true once the screen starts
     * closing.
     */
    internal var closed: Boolean = false

    /**
     * Lazy so that resources are read only once the fragment is attached; the value is the
     * dimension converted to whole pixels.
     */
    internal val popBackThreshold: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.ec_connect_detail_pop_back_threshold)
    }

    /**
     * Created once for this fragment and attached to a new decorator on each onViewCreated, so it
     * outlives any one view.
     */
    private val overScrollListener: IOverScrollUpdateListener = MultiCallback(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentValviLiaDescriptionBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            // Over scroll
            VerticalOverScrollBounceEffectDecorator(
                ScrollViewOverScrollDecorAdapter(scrollView),
                1f,
                1f,
                -2f
            ).setOverScrollUpdateListener(overScrollListener)

            // Back key
            root.apply {
                // The root must be focusable and hold focus for its key listener to receive the
                // back key.
                isFocusableInTouchMode = true
                requestFocus()
                setOnKeyListener(BackKeyListener(this@YLValviLiaDescriptionFragment))
            }

            descriptionTitle.text = title
            descriptionBody.text = description
        }
    }

    fun closeDescription() {
        // The flag is set and the callback told before the back stack is popped, so both happen
        // while this fragment is still attached.
        closed = true
        callback?.closeDescription()
        fragmentManager?.popBackStack()
    }

    internal interface Callback {
        fun closeDescription()
    }
}
