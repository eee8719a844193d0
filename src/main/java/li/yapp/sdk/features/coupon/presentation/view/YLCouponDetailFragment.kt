/*
 * Shows one coupon's detail screen and animates its use flow, and implements the view model's
 * Callback so the view model can call methods here. onViewCreated copies the launch arguments into
 * the view model, registers this fragment as its callback and observes its coupon data and
 * information cells. onResume then reloads unless a barcode result has just arrived. Methods such
 * as showConfirmation, hideConfirmation, showUsedCoupon and useCountdownCoupon animate the use
 * button's layout margins with ValueAnimators and re-enable the button through
 * viewModel.useButtonEnabled. Scanning goes out through showQrCodeReader and returns through
 * onActivityResult, and a nested adapter renders the information cells.
 */
package li.yapp.sdk.features.coupon.presentation.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.MultiCallback
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import dagger.hilt.android.AndroidEntryPoint
import li.yapp.sdk.R
import li.yapp.sdk.analytics.YLAnalytics
import li.yapp.sdk.core.presentation.extension.SnackbarWarningTarget
import li.yapp.sdk.core.presentation.extension.makeSnackbar
import li.yapp.sdk.databinding.CellCouponDetailInformationBinding
import li.yapp.sdk.databinding.FragmentCouponDetailBinding
import li.yapp.sdk.features.barcode.presentation.view.YLBarcodeReaderActivity
import li.yapp.sdk.features.coupon.domain.YLCouponDetailInformationCell
import li.yapp.sdk.features.coupon.presentation.viewmodel.YLCouponDetailViewModel
import li.yapp.sdk.support.YLGlideSupport
import li.yapp.sdk.util.logd
import li.yapp.sdk.util.logv
import li.yapp.sdk.view.activity.YLFragmentBaseActivity
import li.yapp.sdk.view.activity.YLMainActivity
import li.yapp.sdk.view.dialog.YLMessageDialog
import me.everything.android.ui.overscroll.IOverScrollUpdateListener
import me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator
import me.everything.android.ui.overscroll.adapters.ScrollViewOverScrollDecorAdapter
import app.coupon.transition.CouponDetailObserver
import app.coupon.transition.LabelDateFadeListener
import app.coupon.transition.UseButtonCollapseListener
import app.coupon.transition.UseButtonTransitionListener
import app.coupon.transition.UseContainerExpandListener

@AndroidEntryPoint
class YLCouponDetailFragment : Hilt_YLCouponDetailFragment(), YLCouponDetailViewModel.Callback {
    companion object {
        private val TAG = YLCouponDetailFragment::class.java.simpleName

        /**
         * Argument keys read in onViewCreated; whoever builds this fragment's Bundle must use
         * these same string values, not the constant names.
         */
        const val KEY_COUPON_CONTENT_NAME = "KEY_COUPON_CONTENT_NAME"
        const val KEY_COUPON_TITLE = "KEY_COUPON_TITLE"
        const val KEY_COUPON_TITLE_COLOR = "KEY_COUPON_TITLE_COLOR"
        const val KEY_COUPON_NO_IMAGE_TITLE_COLOR = "KEY_COUPON_NO_IMAGE_TITLE_COLOR"
        const val KEY_COUPON_TITLE_BACKGROUND_COLOR = "KEY_COUPON_TITLE_BACKGROUND_COLOR"
        const val KEY_COUPON_IMAGE_URL = "KEY_COUPON_IMAGE_URL"
        const val KEY_COUPON_NO_IMAGE_RESOURCE_ID = "KEY_COUPON_IMAGE_RESOURCE_ID"
        const val KEY_COUPON_FAVORITE_STATE = "KEY_FAVORITE"
        const val KEY_COUPON_FAVORITE_VISIBILITY = "KEY_FAVORITE_VISIBILITY"

        /**
         * Request code passed to startActivityForResult in showQrCodeReader and matched again in
         * onActivityResult.
         */
        const val REQUEST_CODE_BARCODE = 2
    }

    /**
     * Assigned in onCreateView, so any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentCouponDetailBinding

    val viewModel by viewModels<YLCouponDetailViewModel>()

    /**
     * Created with the fragment and attached to binding.information in onViewCreated, so it
     * outlives each view and keeps its cells across view recreation.
     */
    val informationAdapter = YLCouponDetailInformationAdapter()

    /**
     * Attached to the scroll view's bounce decorator only when the host is not YLMainActivity.
     */
    val overScrollListener: IOverScrollUpdateListener = MultiCallback(this)

    /**
     * Pixel distance read from resources in onCreate; it stays 0 until then.
     */
    var overScrollBackThreshold = 0

    // fraction に応じて下パディングを 0 に近づける
    fun shrinkBottomPadding(view: View, fraction: Float) {
        // The current padding is read on every call, so repeated calls compound: padding 40 with
        // fraction 0.25 gives 40 + (-40 * 0.25) = 30, and a second call with 0.25 gives 30 - 7 =
        // 23, not 30.
        val paddingBottom = view.paddingBottom
        view.setPadding(
            view.paddingLeft, view.paddingTop, view.paddingRight,
            paddingBottom + ((0 - paddingBottom) * fraction).toInt()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logv("[onCreate] savedInstanceState=$savedInstanceState")
        // Loaded here rather than in onViewCreated because resources are available once the
        // fragment is attached, and the value does not depend on the view.
        overScrollBackThreshold = resources.getDimensionPixelSize(R.dimen.coupon_detail_back_threshold_over_scroll)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        logv("[onCreateView] inflater=$inflater, container=$container, savedInstanceState=$savedInstanceState")
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_coupon_detail, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logv("[onViewCreated] savedInstanceState=$savedInstanceState")

        // A non-empty navigation title wins; otherwise the name falls back to the content name
        // passed in the arguments, which may itself be null.
        viewModel.contentName = if (navigationTitle.isNullOrEmpty()) {
            args?.getString(KEY_COUPON_CONTENT_NAME)
        } else {
            navigationTitle
        }
        viewModel.requestUrl = tabbarLink._href
        // The callback must be set before the observers below, because delivering LiveData values
        // can lead the view model to call back into this fragment.
        viewModel.callback = this
        // Each stream gets its own observer, built with this fragment and a different integer, and
        // tied to the view lifecycle so it stops when the view is destroyed.
        viewModel.couponData.observe(viewLifecycleOwner, CouponDetailObserver(this, 0))
        viewModel.informationCells.observe(viewLifecycleOwner, CouponDetailObserver(this, 1))

        val imageUrl = arguments?.getString(KEY_COUPON_IMAGE_URL)
        // For the getInt and getBoolean reads, a missing key gives 0 or false rather than null;
        // these values are null only when arguments itself is null.
        val imageResourceId = arguments?.getInt(KEY_COUPON_NO_IMAGE_RESOURCE_ID)
        val noImageTitleColor = arguments?.getInt(KEY_COUPON_NO_IMAGE_TITLE_COLOR)
        val titleBackgroundColor = arguments?.getInt(KEY_COUPON_TITLE_BACKGROUND_COLOR)
        val title = arguments?.getString(KEY_COUPON_TITLE)
        val titleColor = arguments?.getInt(KEY_COUPON_TITLE_COLOR)
        val isFavorite = arguments?.getBoolean(KEY_COUPON_FAVORITE_STATE)
        val favoriteVisibility = arguments?.getInt(KEY_COUPON_FAVORITE_VISIBILITY)
        val isChildFragment = activity is YLMainActivity
        // The last argument is GONE when hosted in YLMainActivity and VISIBLE otherwise.
        viewModel.initViews(
            imageUrl,
            imageResourceId,
            noImageTitleColor,
            titleBackgroundColor,
            title,
            titleColor,
            isFavorite,
            favoriteVisibility,
            if (isChildFragment) View.GONE else View.VISIBLE
        )
        binding.viewModel = viewModel
        // The first asset is for the on state and the second for the off state, matching the order
        // in the file names.
        binding.favorite.setLottieAnimationAssets("lottie_heart_on.json", "lottie_heart_off.json")
        binding.information.adapter = informationAdapter

        if (activity !is YLMainActivity) { // YLMainActivity 以外で表示する場合はオーバースクロールを検知する
            VerticalOverScrollBounceEffectDecorator(
                ScrollViewOverScrollDecorAdapter(binding.scroll)
            ).setOverScrollUpdateListener(overScrollListener)
        }

        // Set last, after binding.viewModel, so LiveData expressions in the layout start updating
        // against the view lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
    }

    override fun onResume() {
        super.onResume()
        // onActivityResult runs before onResume when returning from the barcode reader, so the
        // flag it sets here keeps that return from reloading on top of the use request it just
        // issued; the flag is cleared so the next resume reloads normally.
        if (viewModel.skipResume) {
            viewModel.skipResume = false
        } else {
            reloadData()
        }
    }

    /**
     * The base class's reload runs first, then the view model refetches the coupon.
     */
    override fun reloadData() {
        super.reloadData()
        viewModel.reloadData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model is scoped to the fragment and outlives this view, so it is told that the
        // view is gone.
        viewModel.informationCells.removeObservers(this)
        viewModel.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        logv("[onActivityResult] requestCode=$requestCode, resultCode=$resultCode, data=$data")
        when (requestCode) {
            REQUEST_CODE_BARCODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Set only for RESULT_OK; a cancelled scan leaves the flag unset, so the
                    // following onResume reloads.
                    viewModel.skipResume = true
                    // A missing extra counts as invalid. For example, no validity flag with code
                    // "ABC" shows the invalid-QR message. A valid flag with code "ABC" calls
                    // useQrCoupon("ABC"). A null code does nothing either way.
                    val isValidBarcode = data?.getBooleanExtra("EX_IS_VALID_BARCODE", false) ?: false
                    val code = data?.getStringExtra("INTENT_RESULT_BARCODE")
                    if (!isValidBarcode && !code.isNullOrEmpty()) {
                        showInvalidQrMessage()
                    } else if (code != null) {
                        viewModel.useQrCoupon(code)
                    }
                }
                // Runs for every result code of this request, so the use button is usable again
                // even after a cancelled scan.
                viewModel.useButtonEnabled = true
            }
        }
    }

    override fun createViews() {
        val confirmationTitle: View = binding.confirmationTitleContainer
        val border = GradientDrawable()
        // 1dp converted to whole pixels, so on a 2.0 density screen the stroke is 2px.
        val borderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics).toInt()
        // Falls back to color 0, which is fully transparent in ARGB, when no coupon data or design
        // config has loaded yet.
        val borderColor = viewModel.couponData.value?.designConfig?.confirmationNoticeColor ?: 0
        border.setStroke(borderWidth, borderColor)
        confirmationTitle.background = border

        val copyContainer: View = binding.copyContainer
        val copyBackground = GradientDrawable()
        val copyBorderWidth = resources.getDimensionPixelSize(R.dimen.coupon_detail_countdown_copy_container_border)
        val copyBorderColor = viewModel.couponData.value?.designConfig?.countdownCopyColor ?: 0
        // Stroke width and corner radius come from dimension resources, while the stroke color
        // comes from the coupon's design config.
        copyBackground.cornerRadius = resources.getDimensionPixelSize(R.dimen.coupon_detail_button_container_corner_radius).toFloat()
        copyBackground.setStroke(copyBorderWidth, copyBorderColor)
        copyContainer.background = copyBackground
    }

    override fun downloadImage(url: String) {
        // The transition is started from both listener methods, so a failed image load still
        // releases the postponed enter transition instead of leaving the screen waiting.
        YLGlideSupport.with(this@YLCouponDetailFragment).fitXY(url, binding.image, object: RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                activity?.supportStartPostponedEnterTransition()
                // Returning false lets Glide go on with its normal failure handling on the target.
                return false
            }

            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                // The first delivered resource starts the postponed transition; a later one (after
                // a thumbnail, say) finds it started. Returning false lets Glide still set the
                // drawable on the target.
                if (isFirstResource) {
                    activity?.supportStartPostponedEnterTransition()
                }
                return false
            }

        })
    }

    override fun startTransitionAnimation() {
        activity?.supportStartPostponedEnterTransition()
    }

    override fun finish() {
        // Finishes the host activity through its exit transition, not just this fragment.
        activity?.finishAfterTransition()
    }

    override fun useCoupon() {
        viewModel.useCoupon()
    }

    override fun showConfirmation() {
        // If the button's params are not margin params, nothing is animated and the button is not
        // re-enabled here.
        val params = (binding.useButton.layoutParams as? ViewGroup.MarginLayoutParams) ?: return
        val startHeight = params.height
        val startStart = params.marginStart
        val startTop = params.topMargin
        val startEnd = params.marginEnd
        val startBottom = params.bottomMargin
        val startTextAlpha = binding.useButtonText.alpha

        val endHeight = resources.getDimensionPixelSize(R.dimen.coupon_detail_confirmation_use_height)
        val endStart = resources.getDimensionPixelSize(R.dimen.coupon_detail_confirmation_container_padding_start)
        // The end values place the button over confirmationUse inside the confirmation container.
        // For example, with container height 300, confirmationUse top 200 and bottom 248, and
        // padding 16, endTop is 216 and endBottom is 300 - 248 - 16 = 36. These reads need the
        // container already laid out; before layout they are 0.
        val endTop = binding.confirmationUse.top + resources.getDimensionPixelSize(R.dimen.coupon_detail_confirmation_container_padding_top)
        val endEnd = resources.getDimensionPixelSize(R.dimen.coupon_detail_confirmation_container_padding_end)
        val containerHeight = binding.confirmationContainer.height
        val endBottom = containerHeight - binding.confirmationUse.bottom - resources.getDimensionPixelSize(R.dimen.coupon_detail_confirmation_container_padding_top)

        // The animator runs an int from startTop to endTop over 200ms, speeding up with factor 2.
        // The listener gets every start and end pair, the params to change, the text alpha range
        // from the current alpha to 1, and a final 0 where hideConfirmation passes 1.
        val heightAnimator = ValueAnimator.ofInt(startTop, endTop)
        heightAnimator.duration = 200
        heightAnimator.interpolator = AccelerateInterpolator(2.0f)
        heightAnimator.addUpdateListener(
            UseButtonTransitionListener(
                startTop, endTop,
                params,
                startHeight, endHeight,
                startStart, endStart,
                startEnd, endEnd,
                startBottom, endBottom,
                this,
                startTextAlpha, 1.0f,
                0
            )
        )
        heightAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
                logd("[animator][onAnimationRepeat] animation=$animation")
            }

            override fun onAnimationEnd(animation: Animator?) {
                logd("[animator][onAnimationEnd] animation=$animation")
                // Both end and cancel set useButtonEnabled back, so however the animation stops
                // the button accepts taps again.
                binding.useCouponButtonText.visibility = View.GONE
                viewModel.useButtonEnabled = true
            }

            override fun onAnimationCancel(animation: Animator?) {
                logd("[animator][onAnimationCancel] animation=$animation")
                viewModel.useButtonEnabled = true
            }

            override fun onAnimationStart(animation: Animator?) {
                logd("[animator][onAnimationStart] animation=$animation")
                binding.useButtonText.visibility = View.VISIBLE
                // The container is shown at the start so it is visible while the button moves into
                // it.
                binding.confirmationContainer.visibility = View.VISIBLE
            }
        })
        heightAnimator.start()
    }

    override fun hideConfirmation() {
        val params = (binding.useButton.layoutParams as? ViewGroup.MarginLayoutParams) ?: return
        val startHeight = params.height
        val startStart = params.marginStart
        val startTop = params.topMargin
        val startEnd = params.marginEnd
        val startBottom = params.bottomMargin

        // The end values return the button to its normal height with zero margins, undoing
        // showConfirmation. The text alpha range runs from 1 to 0.
        val endHeight = resources.getDimensionPixelSize(R.dimen.coupon_detail_use_button_height)
        val endStart = 0
        val endTop = 0
        val endEnd = 0
        val endBottom = 0

        val heightAnimator = ValueAnimator.ofInt(startTop, endTop)
        heightAnimator.duration = 200
        heightAnimator.interpolator = AccelerateInterpolator(2.0f)
        heightAnimator.addUpdateListener(
            UseButtonTransitionListener(
                startTop, endTop,
                params,
                startHeight, endHeight,
                startStart, endStart,
                startEnd, endEnd,
                startBottom, endBottom,
                this,
                1.0f, 0.0f,
                1
            )
        )
        heightAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
                logd("[animator][onAnimationRepeat] animation=$animation")
            }

            override fun onAnimationEnd(animation: Animator?) {
                logd("[animator][onAnimationEnd] animation=$animation")
                binding.useButtonText.visibility = View.GONE
                // INVISIBLE rather than GONE keeps the container measured, so the next
                // showConfirmation reads a real height and confirmationUse position.
                binding.confirmationContainer.visibility = View.INVISIBLE
            }

            // Unlike showConfirmation, neither end nor cancel touches useButtonEnabled here.
            override fun onAnimationCancel(animation: Animator?) {
                logd("[animator][onAnimationCancel] animation=$animation")
            }

            override fun onAnimationStart(animation: Animator?) {
                logd("[animator][onAnimationStart] animation=$animation")
                binding.useCouponButtonText.visibility = View.VISIBLE
            }
        })
        heightAnimator.start()
    }

    override fun showUsedCoupon() {
        val params = (binding.useButton.layoutParams as? ViewGroup.MarginLayoutParams) ?: return
        // Both the button and its container need margin params; otherwise nothing runs.
        val containerParams = (binding.useContainer.layoutParams as? ViewGroup.MarginLayoutParams) ?: return
        val startHeight = params.height
        val startStart = params.marginStart
        val startTop = params.topMargin
        val startEnd = params.marginEnd
        val startBottom = params.bottomMargin

        val startMargin = containerParams.bottomMargin
        val endMargin = 0

        // Shrinks the button's margins and height to 0 over 500ms while the listener also takes
        // the container's bottom margin from its current value to 0.
        val heightAnimator = ValueAnimator.ofInt(startTop, 0)
        heightAnimator.duration = 500
        heightAnimator.interpolator = AccelerateInterpolator(2.0f)
        heightAnimator.addUpdateListener(
            UseContainerExpandListener(
                startTop, 0,
                params,
                startHeight, 0,
                startStart, 0,
                startEnd, 0,
                startBottom, 0,
                this,
                containerParams,
                startMargin, endMargin
            )
        )
        heightAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
                logd("[animator][onAnimationRepeat] animation=$animation")
            }

            override fun onAnimationEnd(animation: Animator?) {
                logd("[animator][onAnimationEnd] animation=$animation")
                binding.confirmationContainer.visibility = View.INVISIBLE
                binding.couponContainer.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator?) {
                logd("[animator][onAnimationCancel] animation=$animation")
            }

            override fun onAnimationStart(animation: Animator?) {
                logd("[animator][onAnimationStart] animation=$animation")
                // At the start, the button is hidden and confirmationUse is shown in its place.
                binding.useButton.visibility = View.INVISIBLE
                binding.confirmationUse.visibility = View.VISIBLE
            }
        })

        // If either label view lacks margin params, the method returns here and neither animation
        // starts, including the one already built above.
        val labelParams = (binding.expirationUsedLabel.layoutParams as? ViewGroup.MarginLayoutParams) ?: return
        val dateParams = (binding.expirationUsedDate.layoutParams as? ViewGroup.MarginLayoutParams) ?: return
        val startLabelMargin = labelParams.topMargin
        val startDateMargin = dateParams.topMargin
        // The labels slide in by 4dp, for example 12px at density 3, so the animator runs from 12
        // to 0.
        val movePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics)
        val labelAnimator = ValueAnimator.ofInt(movePx.toInt(), 0)
        labelAnimator.duration = 50
        // A 450ms delay plus 50ms duration makes the label slide end at 500ms, together with the
        // 500ms container animation.
        labelAnimator.startDelay = 450
        labelAnimator.addUpdateListener(
            LabelDateFadeListener(
                movePx,
                labelParams, startLabelMargin,
                dateParams, startDateMargin,
                this
            )
        )
        labelAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
                logd("[animator][onAnimationRepeat]")
            }

            override fun onAnimationEnd(animation: Animator?) {
                logd("[animator][onAnimationEnd]")
                // The old expiration label and date are removed once the used label and date have
                // slid into place.
                binding.expirationDateLabel.visibility = View.GONE
                binding.expirationDate.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator?) {
                logd("[animator][onAnimationCancel]")
                viewModel.useButtonEnabled = true
            }

            override fun onAnimationStart(animation: Animator?) {
                logd("[animator][onAnimationStart]")
                binding.expirationUsedLabel.visibility = View.VISIBLE
                binding.expirationUsedDate.visibility = View.VISIBLE
            }
        })

        val animatorSet = AnimatorSet()
        // Both animators start together; the label one starts late through its own startDelay.
        animatorSet.playTogether(heightAnimator, labelAnimator)
        animatorSet.start()
    }

    override fun showCountdownCoupon() {
        binding.countdownContainer.setCardBackgroundColor(Color.WHITE)
        // The countdown card becomes a white card with elevation, and the coupon container is laid
        // out relative to it.
        binding.countdownContainer.cardElevation = resources.getDimensionPixelSize(R.dimen.coupon_detail_card_elevation).toFloat()
        val layoutParams = (binding.couponContainer.layoutParams as? RelativeLayout.LayoutParams)
        layoutParams?.let { params ->
            params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.countdown_container)
            params.setMargins(
                params.marginStart, params.topMargin, params.marginEnd,
                -resources.getDimensionPixelSize(R.dimen.coupon_detail_use_container_margin_bottom)
            )
            // Reassigning layoutParams makes the view request a new layout; changing the params
            // object alone would not.
            binding.couponContainer.layoutParams = params
        }

        val informationParams = (binding.information.layoutParams as? ViewGroup.MarginLayoutParams)
        informationParams?.let {
            // The information list gets a top margin equal to that same overhang.
            it.setMargins(
                it.marginStart,
                resources.getDimensionPixelSize(R.dimen.coupon_detail_use_container_margin_bottom),
                it.marginEnd, it.bottomMargin
            )
            binding.information.layoutParams = it
        }

        binding.useContainer.visibility = View.GONE
    }

    override fun useCountdownCoupon() {
        val params = (binding.useButton.layoutParams as? ViewGroup.MarginLayoutParams) ?: return
        // Both values are the use button's own params, so the listener gets the same params object
        // that startBottom was read from.
        val scrollParams = (binding.useButton.layoutParams as? ViewGroup.MarginLayoutParams) ?: return
        val startBottom = params.bottomMargin
        val containerHeight = binding.countdownContainer.height
        // The end bottom margin comes from the countdown card. For example, card height 400,
        // confirmationUse bottom 300 and padding 16 give 400 - 300 - 16 = 84, so the margin
        // animates from its current value to 84 over 100ms.
        val activeHeight = containerHeight - binding.confirmationUse.bottom - resources.getDimensionPixelSize(R.dimen.coupon_detail_confirmation_container_padding_top)
        val containerBottom = activeHeight
        val heightAnimator = ValueAnimator.ofInt(startBottom, containerBottom)
        heightAnimator.duration = 100
        heightAnimator.addUpdateListener(
            UseButtonCollapseListener(startBottom, containerBottom, scrollParams, this)
        )
        heightAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
                logd("[onAnimationRepeat] animation=$animation")
            }

            override fun onAnimationEnd(animation: Animator?) {
                logd("[onAnimationEnd] animation=$animation")
                // The coupon container is hidden only when the countdown card is GONE; otherwise
                // it stays visible.
                if (binding.countdownContainer.visibility == View.GONE) binding.couponContainer.visibility = View.GONE
                binding.useButton.visibility = View.INVISIBLE
                binding.confirmationContainer.visibility = View.INVISIBLE
                viewModel.useButtonEnabled = true
            }

            override fun onAnimationCancel(animation: Animator?) {
                logd("[onAnimationCancel] animation=$animation")
                viewModel.useButtonEnabled = true
            }

            override fun onAnimationStart(animation: Animator?) {
                logd("[onAnimationStart] animation=$animation")
            }
        })
        heightAnimator.start()
    }

    override fun switchFavorite(isFavorite: Boolean) {
        logd("[switchFavorite] isFavorite=$isFavorite")
        binding.favorite.changeSwitchStatus(isFavorite)
    }

    override fun showErrorSnackbar() {
        showReloadDataErrorSnackbar()
    }

    /**
     * Shown only when the host is a YLFragmentBaseActivity; for any other host it does nothing.
     */
    override fun showCopyMessage() {
        (activity as? YLFragmentBaseActivity)?.showMessageSnackbar(R.string.copy_message)
    }

    override fun showNetworkWarning() {
        showNetworkWarningSnackbar(SnackbarWarningTarget.CHILD_FRAGMENT)
    }

    override fun showQrCodeReader() {
        // Does nothing when the fragment is detached; the result comes back through
        // onActivityResult under REQUEST_CODE_BARCODE.
        context?.let {
            startActivityForResult(
                Intent(it, YLBarcodeReaderActivity::class.java),
                REQUEST_CODE_BARCODE
            )
        }
    }

    override fun showUseErrorMessage() {
        // A dialog with no title and a single OK button, shown through the child fragment manager
        // with no tag.
        YLMessageDialog.newInstance(null, getString(R.string.coupon_used_error_message), getString(android.R.string.ok))
            .show(childFragmentManager, null)
    }

    override fun showFavoriteErrorMessage() {
        (activity as? YLFragmentBaseActivity)?.showMessageSnackbar(R.string.common_message_favorite_error)
    }

    override fun sendFavoriteEvent(couponId: String, couponTitle: String) {
        // Each analytics call is skipped while the fragment has no activity.
        activity?.let { YLAnalytics.sendEventForCouponDetailFavorite(it, couponId, couponTitle) }
    }

    override fun sendScreen(title: String?, subtitle: String?) {
        activity?.let {
            // Screen tracking is skipped when the arguments mark this fragment as shown inside a
            // scroll menu; a missing flag counts as false, so it is tracked.
            if (!args.getBoolean("BUNDLE_IS_IN_SCROLL_MENU", false)) {
                YLAnalytics.sendScreenTrackingForCouponDetail(it, title, subtitle)
            }
        }
    }

    override fun sendUseEvent(label: String?, couponId: String, couponTitle: String) {
        activity?.let { YLAnalytics.sendEventForCouponDetailUse(it, label, couponId, couponTitle) }
    }

    override fun showInvalidQrMessage() {
        activity?.let {
            // makeSnackbar may return null, in which case nothing is shown.
            it.makeSnackbar(binding.root, R.string.coupon_detail_message_invalid_qr_error)?.show()
        }
    }

    /**
     * Renders the information cells in order, one row per element of cells.
     */
    class YLCouponDetailInformationAdapter : RecyclerView.Adapter<YLCouponDetailInformationViewHolder>() {
        /**
         * The adapter reads this list directly on every bind and count, so whoever changes it must
         * notify the adapter afterwards.
         */
        val cells: MutableList<YLCouponDetailInformationCell> = mutableListOf()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): YLCouponDetailInformationViewHolder {
            logv("[onCreateViewHolder] parent=$parent, viewType=$viewType")
            val binding = DataBindingUtil.inflate<CellCouponDetailInformationBinding>(
                LayoutInflater.from(parent.context),
                R.layout.cell_coupon_detail_information,
                parent,
                false
            )
            return YLCouponDetailInformationViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return cells.size
        }

        override fun onBindViewHolder(holder: YLCouponDetailInformationViewHolder, position: Int) {
            logv("[onBindViewHolder] holder=$holder, position=$position")
            // If the context or the container's margin params are unavailable, the row is left as
            // it was bound before.
            val resources = holder.binding.root.context?.resources ?: return
            val itemLayoutParams = holder.binding.informationContainer.layoutParams as? ViewGroup.MarginLayoutParams ?: return
            // Spacing goes only between rows: row 0 gets top margin 0 and every later row gets the
            // list margin. Both branches assign a value because recycled holders keep the margin
            // from their last position.
            if (position == 0) {
                itemLayoutParams.topMargin = 0
            } else {
                itemLayoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.coupon_detail_information_list_margin)
            }
            holder.binding.informationContainer.layoutParams = itemLayoutParams
            // The cell is set after the margin, and the data-binding layout renders its fields.
            holder.binding.cell = cells[position]
        }
    }

    /**
     * Holds the row's binding so onBindViewHolder can reach its views and set its cell.
     */
    class YLCouponDetailInformationViewHolder(val binding: CellCouponDetailInformationBinding) : RecyclerView.ViewHolder(binding.root)
}
