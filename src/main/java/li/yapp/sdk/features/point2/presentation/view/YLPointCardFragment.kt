/*
 * Shows a point card inside a MotionLayout, with a looping background image pager and an optional
 * background video player behind it. The Hilt-provided view model is bound to the layout, its mode
 * flow is turned into dialogs or snackbars, and its screen, state and brightness LiveData are
 * passed to observer objects. The binding, the player and the background ticker job exist only
 * between onCreateView and onDestroyView. The two activity-result launchers are registered in
 * onCreate and cleared in onDestroy. Closing runs through motion transitions: back press or swipe
 * moves the layout toward a closed state, and the transition listener finishes the activity once
 * that is halfway done.
 */
package li.yapp.sdk.features.point2.presentation.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.webkit.CookieManager
import android.webkit.MimeTypeMap
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import androidx.fragment.app.commit
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Transformations
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.exoplayer2.Player
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.dispatch3.InitialPageScroller
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.TickerMode
import kotlinx.coroutines.channels.ticker
import li.yapp.sdk.R
import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.core.presentation.extension.makeSnackbar
import li.yapp.sdk.databinding.CellPointCardBackgroundImageBinding
import li.yapp.sdk.databinding.FragmentPointCardBinding
import li.yapp.sdk.features.point2.data.YLPointCardRepository
import li.yapp.sdk.features.point2.domain.entity.PointCardLayout
import li.yapp.sdk.features.point2.presentation.viewmodel.YLPointCardViewModel
import li.yapp.sdk.model.gson.YLCommonEntry
import li.yapp.sdk.model.gson.YLLink
import li.yapp.sdk.support.YLExoPlayer
import li.yapp.sdk.util.YLGsonUtil
import li.yapp.sdk.view.activity.YLMainActivity
import li.yapp.sdk.view.binding.loadImage
import li.yapp.sdk.view.dialog.YLMessageDialog
import app.pointcard.listeners.MultiRoleHandler
import app.pointcard.listeners.PointCardObserver
import app.pointcard.listeners.PointCardResultCallback
import app.valvilia.listeners.ScreenObserver
import actions.LinkRedirectRunnable
import animation.AuthTransitionListener

@AndroidEntryPoint
class YLPointCardFragment : Hilt_YLPointCardFragment() {

    companion object {
        private val TAG = YLPointCardFragment::class.simpleName
    }

    @Inject
    lateinit var repository: YLPointCardRepository

    @Inject
    lateinit var cookieManager: CookieManager

    /**
     * Scoped to this fragment; it observes the fragment lifecycle from onCreate and is handed to
     * the layout binding in onCreateView.
     */
    val viewModel by viewModels<YLPointCardViewModel>()

    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through a safe call, so
     * callbacks that arrive after the view is gone do nothing.
     */
    internal var binding: FragmentPointCardBinding? = null

    /**
     * URL loaded into the background player, or null when there is no player; releasePlayer,
     * resumePlayer and onPause only act when it is non-null, and setupPlayer compares against it
     * to avoid rebuilding the player for the same URL.
     */
    private var currentMovieUrl: String? = null

    /**
     * Each launcher routes its result to a PointCardResultCallback with its own index, 0 here and
     * 1 for the secondary one.
     */
    private var fullScreenLauncher: ActivityResultLauncher<Intent>? = null
    internal var secondaryLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Enabled from the start; instead of popping anything it plays the end_open to end_close
     * transition, and cardTransition finishes the activity once that transition passes halfway.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            binding?.root?.setTransition(R.id.end_open, R.id.end_close)
            binding?.root?.transitionToEnd()
        }
    }

    /**
     * Auto-scroll coroutine; cancelled and replaced whenever setupBackgroundImage loads a new
     * list, and it runs in the view lifecycle scope, so it stops with the view.
     */
    private var backgroundImageJob: Job? = null

    private val pageTransformer: ViewPager2.PageTransformer = MultiRoleHandler.INSTANCE_0

    /**
     * Handles both closing transitions, swipe and close, in the same way.
     */
    private val cardTransition = object : TransitionAdapter() {

        // onTransitionChange fires on every progress step, so without this flag every frame past
        // the halfway point would finish the activity again.
        var finished = false

        override fun onTransitionChange(
            motionLayout: MotionLayout,
            startId: Int,
            endId: Int,
            progress: Float
        ) {
            super.onTransitionChange(motionLayout, startId, endId, progress)
            when {
                startId == R.id.end_open && endId == R.id.end_swipe -> {
                    // For example, progress 0.3 returns here; the first frame at 0.5 or later
                    // finishes the activity.
                    if (progress < 0.5f) return
                    if (finished) return
                    finished = true
                    activity?.finish()
                    activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                }

                startId == R.id.end_open && endId == R.id.end_close -> {
                    if (progress < 0.5f) return
                    if (finished) return
                    finished = true
                    activity?.finish()
                    activity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(viewModel)
        // Registration happens in onCreate because the Activity Result API requires launchers to
        // be registered before the fragment is started.
        fullScreenLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            PointCardResultCallback(this, 0)
        )
        secondaryLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            PointCardResultCallback(this, 1)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        "[onCreateView] inflater=$inflater, container=$container, savedInstanceState=$savedInstanceState"
        val binding = FragmentPointCardBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            // The view model gets its URL and tab-bar flag before it is set on the binding, so the
            // first binding pass already sees them.
            viewModel = this@YLPointCardFragment.viewModel.apply {
                url = tabbarLink._href
                isInTabBar = isTabBarChild()
            }
            root.setTransitionListener(cardTransition)
            backgroundImagePager.setPageTransformer(pageTransformer)
            // User swipes are off; the pager only moves through the fake drag driven by
            // setupBackgroundImage.
            backgroundImagePager.isUserInputEnabled = false
        }
        this.binding = binding
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        fullScreenLauncher = null
        secondaryLauncher = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is released before the binding is cleared, because releasePlayer reaches the
        // player view through the binding.
        releasePlayer()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Playback is paused only when a video is loaded; onResume restarts it through
        // resumePlayer.
        if (currentMovieUrl != null) {
            binding?.backgroundPlayer?.apply {
                if (player != null) {
                    player?.playWhenReady = false
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        resumePlayer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        "[onViewCreated] view=$view, savedInstanceState=$savedInstanceState"
        // When the redirect transition reports back, the view model is told it has finished. A
        // non-empty URL is then run on the main activity, and a host that is not the main activity
        // closes.
        setFragmentResultListener("REQUEST_KEY_REDIRECT_TRANSITION") { _, result ->
            viewModel.onTransitionFinished()
            result.getString("EX_TRANSITION_URL")?.takeIf { it.isNotEmpty() }?.let {
                (activity?.application as? YLApplication)?.runOnMainActivity(LinkRedirectRunnable(it))
                if (activity !is YLMainActivity) {
                    activity?.finish()
                }
            }
        }
        // distinctUntilChanged passes the screen to the observer only when the value actually
        // changes.
        Transformations.distinctUntilChanged(viewModel.screen).observe(viewLifecycleOwner, PointCardObserver(this, 0))
        // Collection is tied to the view lifecycle scope, so it stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.mode.collect { mode ->
                // Inside a scroll menu, messages are shown only while this page is visible
                if (isScrollMenuChild() && userVisibleHint || !isScrollMenuChild()) {
                    when (mode) {
                        is YLPointCardViewModel.Mode.Offline -> {
                            val resId = when {
                                // An empty title picks the offline message; any other title picks
                                // the server error message. Both are shown with an OK button.
                                mode.title.isEmpty() -> R.string.point_card_message_offline
                                else -> R.string.point_card_message_server_error
                            }
                            val message = getString(resId)
                            val buttonLabel = getString(android.R.string.ok)
                            YLMessageDialog.newInstance(mode.title, message, buttonLabel)
                                .show(childFragmentManager, "")
                        }
                        is YLPointCardViewModel.Mode.Maintenance -> {
                            // The snackbar is anchored to the parent fragment's view; with no
                            // parent fragment, parent view or activity, nothing is shown.
                            parentFragment?.view?.let { view ->
                                activity?.let { activity ->
                                    activity.makeSnackbar(view, R.string.point_card_message_maintenance, Snackbar.LENGTH_LONG)?.show()
                                }
                            }
                        }
                        is YLPointCardViewModel.Mode.Demo -> {
                            parentFragment?.view?.let { view ->
                                activity?.let { activity ->
                                    activity.makeSnackbar(view, R.string.point_card_message_demo, Snackbar.LENGTH_LONG)?.show()
                                }
                            }
                        }
                        else -> Unit
                    }
                }
            }
        }
        binding?.let { binding ->
            viewModel.state.observe(viewLifecycleOwner, ScreenObserver(binding, this))
        }
        viewModel.brightnessState.observe(viewLifecycleOwner, PointCardObserver(this, 1))
        // Every new view gets a new card content fragment in its container.
        childFragmentManager.commit {
            replace(R.id.card_content_container, YLPointCardContentFragment.newInstance())
        }
        // Bound to the view lifecycle, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        updateCardLayoutInfo()
    }

    /**
     * Reports the ratio of card width to 300dp to the view model. For example, a 1080px card at
     * density 3 gives 1080 / 900 = 1.2. If the card has not been laid out yet, or is waiting for
     * layout, the ratio is computed on the next layout pass instead.
     */
    fun updateCardLayoutInfo() {
        binding?.let {
            if (!it.card.isLaidOut || it.card.isLayoutRequested) {
                it.card.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener removes itself, so it reports only the first layout after
                        // the request.
                        v.removeOnLayoutChangeListener(this)
                        val minWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300f, resources.displayMetrics)
                        viewModel.setViewLayoutInfo(isScrollMenuChild(), userVisibleHint, v.width / minWidth)
                    }
                })
            } else {
                val minWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300f, resources.displayMetrics)
                viewModel.setViewLayoutInfo(isScrollMenuChild(), userVisibleHint, it.card.width / minWidth)
            }
        }
    }

    /**
     * Loads the background image URLs into the pager and starts the timed auto-scroll. An existing
     * adapter is reused. A list with the same count as the current one is treated as unchanged and
     * returns before anything is reset.
     */
    fun setupBackgroundImage(images: List<String>) {
        val binding = binding ?: return
        var adapter = binding.backgroundImagePager.adapter as? BackgroundImageAdapter
        if (adapter == null) {
            adapter = BackgroundImageAdapter()
            binding.backgroundImagePager.adapter = adapter
        }
        if (adapter.getImages().size == images.size) return
        adapter.getImages().clear()
        adapter.getImages().addAll(images)
        adapter.notifyDataSetChanged()
        if (adapter.getImages().isNotEmpty()) {
            // The first scroll is posted, so it runs after the pager has handled the data change;
            // with no images there is nothing to scroll to.
            binding.backgroundImagePager.post(InitialPageScroller(adapter, binding.backgroundImagePager))
        }
        backgroundImageJob?.cancel()
        backgroundImageJob = viewLifecycleOwner.lifecycleScope.launch {
            // ticker(7000, 5000) fires first after 5000 ms, then every 7000 ms. FIXED_PERIOD keeps
            // that schedule even if a tick is handled late. On each tick, an animator runs from
            // the pager width down to 0 over 2000 ms.
            for (event in ticker(7000, 5000, mode = TickerMode.FIXED_PERIOD)) {
                ValueAnimator.ofFloat(binding.backgroundImagePager.width.toFloat(), 0f).apply {
                    // Shared with the update listener, which drags the pager by the animated offset
                    val itemWidthPx = Ref.FloatRef()
                    itemWidthPx.element = binding.backgroundImagePager.width.toFloat()
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator?) {
                            super.onAnimationStart(animation)
                            // The width is read again at start, because the pager may have been
                            // resized between creating the animator and starting it.
                            itemWidthPx.element = binding.backgroundImagePager.width.toFloat()
                            // The fake drag has to begin before the first update moves the pager;
                            // endFakeDrag on finish lets the pager settle on a page.
                            binding.backgroundImagePager.beginFakeDrag()
                        }

                        override fun onAnimationEnd(animation: Animator?) {
                            super.onAnimationEnd(animation)
                            binding.backgroundImagePager.endFakeDrag()
                        }
                    })
                    addUpdateListener(AuthTransitionListener(itemWidthPx, binding.backgroundImagePager))
                    setDuration(2000)
                    start()
                }
            }
        }
    }

    /**
     * There are three cases. An empty URL releases the player. A new URL releases the old player
     * and builds a new one. The same URL only resumes playback. The URL is recorded at the end in
     * every case.
     */
    fun setupPlayer(movieUrl: String) {
        "[setupPlayer] movieUrl=$movieUrl"
        when {
            movieUrl.isEmpty() -> {
                releasePlayer()
            }
            movieUrl != currentMovieUrl -> {
                releasePlayer()
                "[createPlayer] url=$movieUrl"
                context?.let {
                    val extension = MimeTypeMap.getFileExtensionFromUrl(movieUrl)
                    // The MIME type comes from the URL's file extension, for example ".mp4" gives
                    // "video/mp4"; an unknown extension falls back to "application/json".
                    val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "application/json"
                    binding?.backgroundPlayer?.player = YLExoPlayer.createPlayer(
                        it,
                        movieUrl,
                        mimeType,
                        true,
                        object : Player.EventListener {
                            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                                // The video view is shown only once the player is ready and meant
                                // to play; releasePlayer hides it again.
                                if (playWhenReady && playbackState == Player.STATE_READY) {
                                    binding?.backgroundPlayer?.visibility = View.VISIBLE
                                }
                            }
                        },
                        YLExoPlayer.Companion.VideoType.PointVideo
                    )
                }
            }
            else -> {
                resumePlayer()
            }
        }
        currentMovieUrl = movieUrl
    }

    /**
     * Does nothing when no video is loaded; otherwise it frees the player, detaches it from the
     * view, hides the view and clears the URL.
     */
    private fun releasePlayer() {
        if (currentMovieUrl != null) {
            binding?.backgroundPlayer?.apply {
                player?.release()
                player = null
                visibility = View.GONE
            }
            currentMovieUrl = null
        }
    }

    private fun resumePlayer() {
        if (currentMovieUrl != null) {
            binding?.backgroundPlayer?.apply {
                player?.playWhenReady = true
            }
        }
    }

    /**
     * Wraps the login URL and MIME type in a link and turns it into an entry with makeFakeEntry.
     * The entry is serialized with Gson into the "entry" extra and the full-screen activity is
     * started. The result goes to the index-0 callback. After onDestroy the launcher is null and
     * nothing starts.
     */
    fun launchAuthentication(authenticationInfo: PointCardLayout.AuthenticationInfo) {
        Intent(requireContext(), YLPointCardFullScreenActivity::class.java).let {
            val link = YLLink().apply {
                _href = authenticationInfo.loginUrl
                _type = authenticationInfo.mimeType
            }
            val entry = YLCommonEntry.makeFakeEntry(link)
            val json = YLGsonUtil.gson().toJson(entry)
            it.putExtra("entry", json)
            fullScreenLauncher?.launch(it, null)
        }
    }

    /**
     * Becoming visible recomputes the card layout ratio, since the view model receives the
     * visibility flag with it; becoming hidden resets brightness.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            updateCardLayoutInfo()
        } else {
            viewModel.resetBrightness()
        }
    }

    /**
     * Backs the background pager. It holds a plain URL list that setupBackgroundImage fills and
     * notifies directly.
     */
    class BackgroundImageAdapter : RecyclerView.Adapter<BackgroundImageViewHolder>() {

        internal val images = ArrayList<String>()

        fun getImages(): MutableList<String> = images

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BackgroundImageViewHolder {
            return CellPointCardBackgroundImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                .let { binding ->
                    BackgroundImageViewHolder(binding)
                }
        }

        override fun onBindViewHolder(holder: BackgroundImageViewHolder, position: Int) {
            // Large positions wrap onto the list, for example with 3 images position 7 binds index
            // 1.
            holder.bind(images[position % images.size])
            // The zoom runs only when the pager cycles through several images; a single image
            // stays still.
            if (images.size > 1) {
                holder.startAnimation()
            }
        }

        // With more than one image the pager loops endlessly
        override fun getItemCount(): Int {
            return when (images.size) {
                // An empty list reports no items, so onBindViewHolder is never called and its
                // modulo never divides by zero.
                0 -> 0
                1 -> {
                    1
                }
                else -> {
                    Integer.MAX_VALUE
                }
            }
        }

    }

    class BackgroundImageViewHolder(
        val binding: CellPointCardBackgroundImageBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(image: String) {
            binding.backgroundImage.loadImage(image)
        }

        /**
         * Zooms the image linearly to 1.3 times its size over 9 seconds, starting from whatever
         * scale the view currently has.
         */
        fun startAnimation() {
            binding.backgroundImage.animate().apply {
                setDuration(9000)
                setInterpolator(LinearInterpolator())
                scaleX(1.3f)
                scaleY(1.3f)
                start()
            }
        }
    }

}
