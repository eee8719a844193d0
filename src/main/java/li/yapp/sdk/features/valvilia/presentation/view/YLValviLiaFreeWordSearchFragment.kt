/*
 * Shows a free-word search screen whose text field and history list are bound to a view model, and
 * drives that view model from shared-element transition events. The launcher supplies a
 * FreeWordSearchInfo and a cursor position through newInstance; onViewCreated reads them, binds
 * the layout, and fills the history adapter from the view model's histories. onCreate registers
 * one enter listener, and only when the enter transition ends does it register one return
 * listener; each removes itself after firing once. Any emission of the view model's action closes
 * the screen through the activity's back handling.
 */
package li.yapp.sdk.features.valvilia.presentation.view

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.transition.Transition
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import li.yapp.sdk.R
import li.yapp.sdk.core.presentation.extension.addOnBackgroundClickListener
import li.yapp.sdk.databinding.FragmentValviLiaFreeWordSearchBinding
import li.yapp.sdk.databinding.ItemValviLiaFreeWordSearchHistoryBinding
import li.yapp.sdk.features.valvilia.domain.entity.appearance.FreeWordSearchViewAppearance
import li.yapp.sdk.features.valvilia.domain.entity.components.FreeWordSearchInfo
import li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaFreeWordSearchViewModel
import timber.log.Timber

@AndroidEntryPoint
internal class YLValviLiaFreeWordSearchFragment : Hilt_YLValviLiaFreeWordSearchFragment(R.layout.fragment_ec_connect_free_word_search) {
    private val info by lazy {
        // Read lazily on first use; a missing argument throws, so the fragment only works when
        // built through newInstance.
        arguments?.getParcelable<FreeWordSearchInfo>(BUNDLE_KEY_INFO) ?: throw IllegalStateException()
    }

    private val viewModel: YLValviLiaFreeWordSearchViewModel by viewModels()

    internal var binding: FragmentValviLiaFreeWordSearchBinding? = null

    //region Transitions
    private var enterTransitionListener: Transition.TransitionListener? = null
    private var returnTransitionListener: Transition.TransitionListener? = null
    //endregion


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Listeners are only registered on first creation, not when the fragment is rebuilt from
        // saved state.
        if (savedInstanceState == null) {
            activity?.window?.sharedElementEnterTransition?.let { enterTransition ->
                enterTransitionListener = object : Transition.TransitionListener {
                    override fun onTransitionEnd(transition: Transition) {
                        // Posted to the fragment's view; if the view is already gone, the view
                        // model is not notified.
                        view?.post {
                            viewModel.onEndEnterTransitionAnimation()
                        }
                        // Removing itself makes the enter callback fire at most once.
                        enterTransition.removeListener(enterTransitionListener)
                        enterTransitionListener = null

                        // The return listener is only added after the enter transition has
                        // finished, so a return start can't be reported before the enter end.
                        activity?.window?.sharedElementReturnTransition?.let { returnTransition ->
                            returnTransitionListener = object : Transition.TransitionListener {
                                override fun onTransitionStart(transition: Transition) {
                                    viewModel.onStartReturnTransitionAnimation()
                                    returnTransition.removeListener(returnTransitionListener)
                                    returnTransitionListener = null
                                    // Focus is only cleared on API 28 and above.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                        binding?.searchText?.clearFocus()
                                    }
                                }

                                override fun onTransitionEnd(transition: Transition) {}

                                override fun onTransitionCancel(transition: Transition) {}

                                override fun onTransitionPause(transition: Transition) {}

                                override fun onTransitionResume(transition: Transition) {}
                            }
                            returnTransition.addListener(returnTransitionListener)
                        }
                    }

                    override fun onTransitionStart(transition: Transition) {}

                    override fun onTransitionCancel(transition: Transition) {}

                    override fun onTransitionPause(transition: Transition) {}

                    override fun onTransitionResume(transition: Transition) {}
                }
                enterTransition.addListener(enterTransitionListener)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment keeps no views once its view is destroyed; callbacks
        // use binding?. and then do nothing.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.v("[onViewCreated] view=$view, savedInstanceState=$savedInstanceState")

        // Setup runs before the binding is created, so the view model already holds the current
        // params when the layout first binds.
        viewModel.setup(info.currentParams)

        FragmentValviLiaFreeWordSearchBinding.bind(view).apply {
            appearance = info.appearance
            this.viewModel = this@YLValviLiaFreeWordSearchFragment.viewModel
            lifecycleOwner = viewLifecycleOwner

            // Blends the possibly translucent background over white so the root is opaque; for
            // example, 50% black over white gives mid grey.
            root.setBackgroundColor(ColorUtils.compositeColors(info.appearance.background.color, Color.WHITE))

            searchText.apply {
                // Same name as VIEW_NAME_FREE_WORD_EDIT, which ties this field to the
                // shared-element transition.
                ViewCompat.setTransitionName(this, VIEW_NAME_FREE_WORD_EDIT)
            }
            if (savedInstanceState == null) {
                // Bound values are applied at once so the text exists before the cursor is placed;
                // the cursor is set only on first creation, at position 0 when arguments are
                // missing.
                executePendingBindings()
                searchText.setSelection(arguments?.getInt(BUNDLE_KEY_SELECTED_POSITION) ?: 0)
            }

            historyList.apply {
                adapter = HistoryAdapter(
                    viewModel = this@YLValviLiaFreeWordSearchFragment.viewModel,
                    appearance = info.appearance.history
                )
                // Every scroll-state change, such as idle, dragging or settling, is passed on to
                // the view model.
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        this@YLValviLiaFreeWordSearchFragment.viewModel.onHistoryListScrollStateChanged(newState)
                    }
                })
            }.addOnBackgroundClickListener {
                this@YLValviLiaFreeWordSearchFragment.viewModel.onBackgroundClick()
            }

            // Stored only after the binding is fully set up, so the transition callbacks never see
            // a half-configured binding.
            this@YLValviLiaFreeWordSearchFragment.binding = this

            // The emitted value is ignored; any emission closes the screen.
            this@YLValviLiaFreeWordSearchFragment.viewModel.action.observe(viewLifecycleOwner) {
                activity?.onBackPressed()
            }
            this@YLValviLiaFreeWordSearchFragment.viewModel.histories.observe(viewLifecycleOwner) { histories ->
                (binding?.historyList?.adapter as? HistoryAdapter)?.apply {
                    this.histories.clear()
                    this.histories.addAll(histories)
                    notifyDataSetChanged()
                }
            }
        }
    }


    /**
     * Holds the row binding so onBindViewHolder can set text and click handling without looking up
     * views.
     */
    internal class HistoryViewHolder(val binding: ItemValviLiaFreeWordSearchHistoryBinding) : RecyclerView.ViewHolder(binding.root)

    internal class HistoryAdapter(
        internal val viewModel: YLValviLiaFreeWordSearchViewModel,
        private val appearance: FreeWordSearchViewAppearance.History
    ) : RecyclerView.Adapter<HistoryViewHolder>() {
        /**
         * Filled only by the fragment's histories observer; the adapter never changes it.
         */
        val histories = mutableListOf<String>()

        override fun getItemCount(): Int = histories.size

        override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
            Timber.tag(TAG).d("[onBindViewHolder] holder=$holder, position=$position")
            holder.binding.apply {
                history.text = histories[position]

                // The item is looked up again when the row is clicked, using the position captured
                // at bind time.
                root.setOnClickListener { viewModel.onHistoryItemClick(histories[position]) }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
            Timber.tag(TAG).v("[onCreateViewHolder] parent=$parent, viewType=$viewType")

            // Appearance is set once when the row is inflated and then reused for every item bound
            // to that holder.
            return HistoryViewHolder(ItemValviLiaFreeWordSearchHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
                appearance = this@HistoryAdapter.appearance
            })
        }
    }


    companion object {
        private val TAG = YLValviLiaFreeWordSearchFragment::class.simpleName

        private const val BUNDLE_KEY_INFO = "BUNDLE_KEY_INFO"

        private const val BUNDLE_KEY_SELECTED_POSITION = "BUNDLE_KEY_SELECTED_POSITION"

        /**
         * The selected position is stored beside the info and later becomes the cursor position in
         * searchText.
         */
        fun newInstance(info: FreeWordSearchInfo, selectedPosition: Int) : YLValviLiaFreeWordSearchFragment {
            Timber.tag(TAG).d("[newInstance] info=$info")

            return YLValviLiaFreeWordSearchFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(BUNDLE_KEY_INFO, info)
                    putInt(BUNDLE_KEY_SELECTED_POSITION, selectedPosition)
                }
            }
        }

        const val VIEW_NAME_FREE_WORD_EDIT = "VIEW_NAME_FREE_WORD_EDIT"
    }
}
