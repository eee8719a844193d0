/*
 * Shows a list of coupons in a RecyclerView whose rows come from a view model's LiveData, and
 * answers that view model's callbacks by opening detail or registration screens, sending analytics
 * and showing snackbars. The view model is wired up once the view exists: its request URL and
 * callback are set, the cell list is observed and copied into the adapter, and every resume asks
 * it to reload. Two coroutine scopes created in onCreate listen to shared event flows for favorite
 * changes and used coupons, hop to the main thread to update cells and redraw, and are cancelled
 * in onDestroy. When the view model asks for a transition animation, the tapped cell shrinks
 * briefly, the detail screen opens at full shrink, and the cell then springs back.
 */
package li.yapp.sdk.features.coupon.presentation.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.ActivityOptions
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import dagger.hilt.android.AndroidEntryPoint

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

import kotlin.math.max

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect

import li.yapp.sdk.R
import li.yapp.sdk.analytics.YLAnalytics
import li.yapp.sdk.core.presentation.extension.SnackbarWarningTarget
import li.yapp.sdk.core.presentation.extension.makeSnackbar
import li.yapp.sdk.databinding.CellCouponListBinding
import li.yapp.sdk.databinding.FragmentCouponBinding
import li.yapp.sdk.event.EventSingleton
import li.yapp.sdk.features.coupon.domain.YLCouponCell
import li.yapp.sdk.features.coupon.presentation.viewmodel.YLCouponViewModel
import li.yapp.sdk.features.introduction.presentation.view.YLWelcomeActivity
import li.yapp.sdk.model.gson.YLCommonEntry
import li.yapp.sdk.util.YLGsonUtil
import li.yapp.sdk.view.activity.YLFragmentBaseActivity

/**
 * Acts as the view model's callback target, so the view model can drive navigation, analytics and
 * snackbars without holding views itself.
 */
@AndroidEntryPoint
class YLCouponFragment : Hilt_YLCouponFragment(), YLCouponViewModel.Callback {
    companion object {
        /**
         * Log tag shared by the fragment and its nested adapter.
         */
        const val TAG = "YLCouponFragment"
    }

    /**
     * Scoped to this fragment by viewModels(), so the same instance survives configuration changes
     * and the view model's own state is kept across a rebuilt view.
     */
    private val viewModel: YLCouponViewModel by viewModels()

    /**
     * Assigned in onCreateView, so it must not be read before the view is inflated.
     */
    private lateinit var binding: FragmentCouponBinding
    /**
     * Created with the fragment and reused across view rebuilds; its cell list is replaced
     * wholesale whenever the view model publishes new cells.
     */
    internal val adapter = YLCouponAdapter()
    /**
     * Created in onCreate and cancelled in onDestroy, so it lives for the whole fragment, not just
     * the view.
     */
    private lateinit var savedFavoritesScope: CoroutineScope
    private lateinit var usedCouponScope: CoroutineScope

    /**
     * Relies on onCreateView having already run, since it writes to binding and uses
     * viewLifecycleOwner.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Log.d(TAG, "[onActivityCreated] savedInstanceState=$savedInstanceState")

        // Null when the fragment has no tab bar link, in which case the view model gets a null
        // URL.
        viewModel.requestUrl = tabbarLink?._href
        viewModel.callback = this
        // Each emission copies the list into a new mutable list, so the adapter can change cell
        // state without changing the view model's list, and redraws every row.
        viewModel.cells.observe(viewLifecycleOwner, Observer { cells ->
            adapter.cells = cells.toMutableList()
            adapter.notifyDataSetChanged()
        })
        binding.viewModel = viewModel
        binding.list.adapter = adapter
        binding.lifecycleOwner = viewLifecycleOwner
    }

    /**
     * Runs before onCreateView, so the event listeners are active even before the list is shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Collects on a background dispatcher; adapter calls are moved to Main because
        // RecyclerView adapters must be touched on the UI thread.
        savedFavoritesScope = CoroutineScope(Dispatchers.Default)
        savedFavoritesScope.launch {
            EventSingleton.savedFavorites.events.collect {
                withContext(Dispatchers.Main) {
                    adapter.notifyDataSetChanged()
                }
            }
        }

        // Marks the matching cell as used in place, so the list reflects the coupon's use without
        // a reload.
        usedCouponScope = CoroutineScope(Dispatchers.Default)
        usedCouponScope.launch {
            EventSingleton.usedCoupon.events.collect {
                withContext(Dispatchers.Main) {
                    // Every cell whose coupon id equals the event's coupon id is updated, so
                    // duplicates in the list are all marked; with no match only the redraw
                    // happens.
                    adapter.cells.forEach { cell ->
                        if (cell.coupon.id == it.coupon.id) {
                            cell.apply {
                                // Formats the event's last used time with a pattern read from
                                // resources; Date takes that value as epoch milliseconds.
                                usedDate.value =
                                    SimpleDateFormat(getString(R.string.coupon_used_date_format))
                                        .format(Date(it.coupon.lastUsedDate))
                                usedVisibility.value = View.VISIBLE
                                usedLabelText.value = cell.usedText
                                maskVisibility.value = View.VISIBLE
                                // Switches the cell's mask to the used color, alongside showing
                                // the mask and the used label set just above.
                                designConfig.maskColor.value = designConfig.maskUsedColor
                            }
                        }
                    }
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Inflates through data binding and keeps the binding; the list adapter and view model are
     * attached later in onActivityCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        Log.d(TAG, "[onCreateView] inflater=$inflater, container=$container, savedInstanceState=$savedInstanceState")

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_coupon, container, false)
        return binding.root
    }

    /**
     * Cancelling both scopes ends the two event collections, so no adapter updates arrive after
     * the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        savedFavoritesScope.cancel()
        usedCouponScope.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the cell observer and lets the view model release view-related state before the
        // next view is created.
        viewModel.cells.removeObservers(this)
        viewModel.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Reloads on every resume, including the first, so returning from the detail or registration
     * screens refreshes the list.
     */
    override fun onResume() {
        super.onResume()

        reloadData()
    }

    /**
     * Runs the base class reload first, then the view model's.
     */
    override fun reloadData() {
        super.reloadData()

        viewModel?.reloadData()
    }

    /**
     * Binds coupon cells to rows inflated from the coupon list cell layout; every row uses the
     * BODY type.
     */
    class YLCouponAdapter : RecyclerView.Adapter<YLCouponViewHolder>() {
        /**
         * Replaced by the fragment's LiveData observer and edited in place by the used-coupon
         * listener.
         */
        var cells: MutableList<YLCouponCell> = ArrayList()

        override fun getItemCount(): Int {
            return cells.size
        }

        /**
         * Always BODY, so every row goes through the same view holder layout regardless of
         * position.
         */
        override fun getItemViewType(position: Int): Int {
            return ViewType.BODY.value
        }

        override fun onBindViewHolder(holder: YLCouponViewHolder, position: Int) {
            Log.d(TAG, "[onBindViewHolder] holder=$holder, position=$position")

            // Binding quietly stops if any lookup below fails, leaving the row with its previous
            // content.
            val context = holder.binding.root.context ?: return
            // The row's context may be the activity itself or a wrapper around it, so both are
            // tried to find a lifecycle owner for the cell's LiveData bindings.
            val lifecycleOwner = (context as? LifecycleOwner
                ?: (context as? ContextWrapper)?.baseContext as? LifecycleOwner) ?: return
            val res = context.resources ?: return
            // Only margin-capable layout params can take the extra bottom space given to the last
            // row.
            val lp = holder.binding.card.layoutParams as? ViewGroup.MarginLayoutParams ?: return
            // With five cells only position 4 gets the extra bottom margin, which keeps the last
            // card clear of the list's end.
            if (position == cells.size - 1) {
                lp.bottomMargin = res.getDimensionPixelSize(R.dimen.coupon_list_cell_margin)
                holder.binding.card.layoutParams = lp
            }
            cells[position].let { cell ->
                holder.binding.favorite.setLottieAnimationAssets("lottie_heart_on.json", "lottie_heart_off.json")
                // Reads the favorite state synchronously, so the heart icon starts in the state
                // the coupon has at bind time.
                holder.binding.favorite.changeSwitchStatus(cell.coupon.isFavorite.blockingGet())
                holder.binding.cell = cell
                holder.binding.lifecycleOwner = lifecycleOwner
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YLCouponViewHolder {
            Log.d(TAG, "[onCreateViewHolder] parent=$parent, viewType=$viewType")

            val binding = DataBindingUtil.inflate<CellCouponListBinding>(
                LayoutInflater.from(parent.context),
                R.layout.cell_coupon_list,
                parent,
                false
            )
            return YLCouponViewHolder(binding)
        }

        /**
         * Values are the integers returned by getItemViewType.
         */
        enum class ViewType(val value: Int) {
            HEADER(0),
            BODY(1)
        }
    }

    override fun sendFavoriteEvent(couponId: String, couponTitle: String) {
        activity?.let {
            YLAnalytics.sendEventForCouponMasterFavorite(it, couponId, couponTitle)
        }
    }

    /**
     * Screen tracking is skipped when the fragment's arguments mark it as shown inside a scroll
     * menu; without that flag it is sent.
     */
    override fun sendScreen(title: String?, screenName: String?) {
        activity?.let {
            // A missing flag counts as false, so tracking is sent.
            if (!args.getBoolean("BUNDLE_IS_IN_SCROLL_MENU", false)) {
                YLAnalytics.sendScreenTrackingForCouponMaster(it, title, screenName)
            }
        }
    }

    override fun showErrorSnackbar() {
        showReloadDataErrorSnackbar()
    }

    override fun showFavoriteErrorMessage() {
        activity?.let { activity -> activity.makeSnackbar(requireView(), R.string.common_message_favorite_error)?.show() }
    }

    override fun showNetworkWarning() {
        showNetworkWarningSnackbar(SnackbarWarningTarget.CHILD_FRAGMENT)
    }

    /**
     * Packs the cell's display values into extras for the detail activity and starts it with a
     * scene transition over the given shared elements.
     */
    override fun showCouponDetail(cell: YLCouponCell, vararg sharedElements: Pair<View, String>) {
        Log.d(TAG, "[showCouponDetail] cell=$cell, sharedElements=$sharedElements")

        context?.let { context ->
            val intent = Intent(context, YLFragmentBaseActivity::class.java).apply {
                val bundle = Bundle()
                bundle.putString(
                    "NO_NAVIGATION_BAR",
                    "1"
                )
                // The cell's link is wrapped in an entry and passed as JSON under the entry key.
                val entry = YLCommonEntry.makeFakeEntry(cell.link)
                bundle.putString("entry", YLGsonUtil.gson().toJson(entry))
                // Each optional value below is only added when present, so the detail screen sees
                // a missing key rather than a null.
                cell.imageUrl.value?.let {
                    bundle.putString("KEY_COUPON_IMAGE_URL", it)
                }
                cell.textOnlyImageId.value?.let {
                    bundle.putInt("KEY_COUPON_IMAGE_RESOURCE_ID", it)
                }
                cell.designConfig.titleNoImageColor.value?.let {
                    bundle.putInt("KEY_COUPON_NO_IMAGE_TITLE_COLOR", it)
                }
                cell.designConfig.titleBackgroundColor.value?.let {
                    bundle.putInt("KEY_COUPON_TITLE_BACKGROUND_COLOR", it)
                }
                cell.title.value?.let {
                    bundle.putString("KEY_COUPON_TITLE", it)
                }
                cell.designConfig.titleColor.value?.let {
                    bundle.putInt("KEY_COUPON_TITLE_COLOR", it)
                }
                // The favorite flag is always sent, read synchronously at launch time.
                bundle.putBoolean("KEY_FAVORITE", cell.coupon.isFavorite.blockingGet())
                cell.favoriteVisibility.value?.let {
                    bundle.putInt("KEY_FAVORITE_VISIBILITY", it)
                }
                // An empty or missing feed title leaves the content name key out.
                var feedTitle = viewModel?.feedTitle
                if (feedTitle?.isNotEmpty() == true) {
                    bundle.putString("KEY_COUPON_CONTENT_NAME", feedTitle)
                }
                putExtras(bundle)
            }
            // With no shared elements, as when called from the animation, the options still
            // request a scene transition with none shared.
            activity?.let { activity ->
                startActivity(
                    intent,
                    ActivityOptions.makeSceneTransitionAnimation(activity, *sharedElements).toBundle()
                )
            }
        }
    }

    /**
     * Redraws every row so favorite icons pick up the latest state.
     */
    override fun updateFavorites() {
        adapter.notifyDataSetChanged()
    }

    /**
     * Plays a 100 ms shrink, a 500 ms pause, then a 100 ms restore on the cell view; nothing
     * happens if the view has no margin layout params.
     */
    override fun startTransitionAnimation(v: View, cell: YLCouponCell) {
        Log.d(TAG, "[startTransitionAnimation] v=$v")

        (v.layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
            // 遷移で使う初期値
            val startMarginStart = params.marginStart
            val startMarginEnd = params.marginEnd
            val startMarginBottom = params.bottomMargin
            val startWidth = v.width
            // Uses the taller of the image and the text-only title background as the height that
            // drives the bottom margin change.
            val startHeight = max(
                v.findViewById<ImageView>(R.id.image).height,
                v.findViewById<ImageView>(R.id.image_title_background).height
            )

            val imageTitle = v.findViewById<TextView>(R.id.image_title)
            val imageTitlePadding = resources.getDimensionPixelSize(R.dimen.coupon_list_cell_image_title_padding)
            // Targets for the shrunk state, one percent below the normal size; a padding of 100 px
            // gives 99 px.
            val imageTitleInPadding = (imageTitlePadding - imageTitlePadding * 0.01f).toInt()
            val imageTitleText = resources.getDimensionPixelSize(R.dimen.coupon_list_cell_image_title_text)
            val imageTitleInText = (imageTitleText - imageTitleText * 0.02f).toInt()
            val title = v.findViewById<TextView>(R.id.title)
            val titlePaddingStart = resources.getDimensionPixelSize(R.dimen.coupon_list_cell_title_padding_start)
            val titlePaddingStartInit = (titlePaddingStart - titlePaddingStart * 0.01f).toInt()
            val titlePaddingTop = resources.getDimensionPixelSize(R.dimen.coupon_list_cell_title_padding_top)
            val titlePaddingTopInit = (titlePaddingTop - titlePaddingTop * 0.01f).toInt()
            val titlePaddingEnd = resources.getDimensionPixelSize(R.dimen.coupon_list_cell_title_padding_end)
            val titlePaddingEndInit = (titlePaddingEnd - titlePaddingEnd * 0.01f).toInt()
            val titlePaddingBottom = resources.getDimensionPixelSize(R.dimen.coupon_list_cell_title_padding_bottom)
            val titlePaddingBottomInit = (titlePaddingBottom - titlePaddingBottom * 0.01f).toInt()
            val titleText = resources.getDimensionPixelSize(R.dimen.coupon_list_cell_title_text)
            // Kept as a float because text size is set in pixels as a float, so 40 px gives 39.2
            // px.
            val titleTextInit = titleText - titleText * 0.02f

            // セルを少し縮めてから元に戻す
            val shrinkRate = 0.01f
            // Guards the detail launch so it happens once, even if more than one update frame
            // reports full shrink.
            var isFirst = true
            // Animates from 0 to the shrink rate; every frame recomputes margins, paddings and
            // text sizes from the starting values, not from the last frame.
            val shrinkAnimator = ValueAnimator.ofFloat(0f, shrinkRate).apply {
                duration = 100
                addUpdateListener {
                    val value = it.animatedValue as Float
                    // Normalises the value to 0..1 so the same fraction can interpolate each
                    // padding and text size toward its shrunk target.
                    val fraction = value / shrinkRate
                    // Half the shrink goes to each side; a 1000 px wide cell at value 0.01 gains 5
                    // px margin on each side, 10 px in total.
                    val shrinkWidth = (startWidth * value / 2).toInt()
                    params.marginStart = startMarginStart + shrinkWidth
                    params.marginEnd = startMarginEnd + shrinkWidth
                    // A 300 px high image at full shrink adds 3 px of bottom margin, so the card
                    // also loses height.
                    params.bottomMargin = startMarginBottom + (startHeight * value).toInt()
                    v.layoutParams = params
                    val imagePadding = (imageTitlePadding + (imageTitleInPadding - imageTitlePadding) * fraction).toInt()
                    imageTitle.setPadding(imagePadding, imagePadding, imagePadding, imagePadding)
                    imageTitle.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        imageTitleText + (imageTitleInText - imageTitleText) * fraction
                    )
                    title.setPadding(
                        (titlePaddingStart + (titlePaddingStartInit - titlePaddingStart) * fraction).toInt(),
                        (titlePaddingTop + (titlePaddingTopInit - titlePaddingTop) * fraction).toInt(),
                        (titlePaddingEnd + (titlePaddingEndInit - titlePaddingEnd) * fraction).toInt(),
                        (titlePaddingBottom + (titlePaddingBottomInit - titlePaddingBottom) * fraction).toInt()
                    )
                    title.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        titleText + (titleTextInit - titleText) * fraction
                    )
                    // The detail screen opens at the end of the shrink, while the restore is still
                    // waiting out its delay.
                    if (isFirst && fraction >= 1f) {
                        isFirst = false
                        showCouponDetail(cell)
                    }
                }
            }
            // Runs the same margin maths in reverse after a 500 ms delay, taking the cell from the
            // shrunk state back to its starting layout.
            val restoreAnimator = ValueAnimator.ofFloat(shrinkRate, 0f).apply {
                duration = 100
                startDelay = 500
                addUpdateListener {
                    val value = it.animatedValue as Float
                    // Goes from 0 to 1 as the value falls back to zero, so interpolation runs from
                    // the shrunk targets back to the normal sizes.
                    val fraction = 1 - value / shrinkRate
                    val shrinkWidth = (startWidth * value / 2).toInt()
                    params.marginStart = startMarginStart + shrinkWidth
                    params.marginEnd = startMarginEnd + shrinkWidth
                    params.bottomMargin = startMarginBottom + (startHeight * value).toInt()
                    v.layoutParams = params
                    val imagePadding = (imageTitleInPadding + (imageTitlePadding - imageTitleInPadding) * fraction).toInt()
                    imageTitle.setPadding(imagePadding, imagePadding, imagePadding, imagePadding)
                    imageTitle.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        imageTitleInText + (imageTitleText - imageTitleInText) * fraction
                    )
                    title.setPadding(
                        (titlePaddingStartInit + (titlePaddingStart - titlePaddingStartInit) * fraction).toInt(),
                        (titlePaddingTopInit + (titlePaddingTop - titlePaddingTopInit) * fraction).toInt(),
                        (titlePaddingEndInit + (titlePaddingEnd - titlePaddingEndInit) * fraction).toInt(),
                        (titlePaddingBottomInit + (titlePaddingBottom - titlePaddingBottomInit) * fraction).toInt()
                    )
                    title.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        titleTextInit + (titleText - titleTextInit) * fraction
                    )
                }
            }
            // playSequentially makes the restore, with its own start delay, begin only after the
            // shrink has finished.
            AnimatorSet().run {
                playSequentially(shrinkAnimator, restoreAnimator)
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        Log.d(TAG, "[startTransitionAnimation][onAnimationEnd] animation=$animation")
                        // Clears the view model's animation flag only after both animators end.
                        viewModel?.inAnimation = false
                    }
                })
                start()
            }
        }
    }

    /**
     * Opens the welcome activity with the cell's registration links, flagged as temporary.
     */
    override fun startRegistrationActivity(cell: YLCouponCell) {
        Log.d(TAG, "[startRegistrationActivity] cell=$cell")

        activity?.let { activity ->
            startActivity(YLWelcomeActivity.createStartIntent(activity, cell.registrationLinks, isTemporary = true))
        }
    }

    /**
     * Holds the row binding so onBindViewHolder can set the cell and lifecycle owner on it.
     */
    class YLCouponViewHolder(val binding: CellCouponListBinding) : RecyclerView.ViewHolder(binding.root)
}
