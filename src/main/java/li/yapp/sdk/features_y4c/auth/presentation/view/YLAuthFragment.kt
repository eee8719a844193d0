/*
 * Runs the sign-in screen's login form, forgotten-ID/password mail form and mail-sent confirmation
 * by writing to an activity-scoped YLAuthViewModel whose observable fields the data-bound layout
 * reads. onViewCreated resets those fields to a starting state, registers the fragment as the view
 * model's loginCallback and binds the layout. The LoginCallback overrides move focus, hide the
 * keyboard and run screen changes. Each screen change is a 200 ms ValueAnimator from 0 to 1 that
 * feeds AuthFragmentAlphaListener with a case index, shows the incoming container at start, hides
 * the outgoing one at end and clears viewModel.shouldBlock. startInitAnimation chains a splash
 * fade with a margin slide.
 */
package li.yapp.sdk.features_y4c.auth.presentation.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.activityViewModels
import animation.AuthFragmentAlphaListener
import animation.AuthFragmentMarginListener
import animation.AuthInputObserver
import dagger.hilt.android.AndroidEntryPoint
import li.yapp.sdk.R
import li.yapp.sdk.databinding.FragmentAuthBinding
import li.yapp.sdk.features_y4c.auth.presentation.viewmodel.YLAuthViewModel

/**
 * The layout id goes to the Hilt-generated base constructor, so the Fragment inflates
 * fragment_auth itself and onViewCreated only binds to the inflated view.
 */
@AndroidEntryPoint
class YLAuthFragment : Hilt_YLAuthFragment(R.layout.fragment_auth), YLAuthViewModel.LoginCallback {

    companion object {
        private val TAG = YLAuthFragment::class.simpleName

        fun newInstance() = YLAuthFragment()
    }

    /**
     * activityViewModels shares one instance with the host activity, so field values outlive this
     * fragment's view; that is why onViewCreated resets them all every time.
     */
    internal val viewModel: YLAuthViewModel by activityViewModels()
    /**
     * Holds a binding only between onViewCreated and onDestroyView; the callbacks below read it
     * through null checks because they can run outside that window.
     */
    private var binding: FragmentAuthBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The second argument to each AuthInputObserver tells the three inputs apart: 0 for id, 1 for
        // password and 2 for email. These indices must stay distinct.
        viewModel.inputId.observe(viewLifecycleOwner, AuthInputObserver(this, 0))
        viewModel.inputPassword.observe(viewLifecycleOwner, AuthInputObserver(this, 1))
        viewModel.inputEmail.observe(viewLifecycleOwner, AuthInputObserver(this, 2))
        // Every stored top margin below is its dimension minus this logo margin; for example, an
        // id label dimension of 120 px with a logo margin of 80 px stores 40.
        val logoTopMargin = resources.getDimensionPixelSize(R.dimen.auth_logo_margin_top)

        // initialize
        viewModel.splashContainerVisibility.value = View.VISIBLE
        viewModel.splashContainerAlpha.value = 1.0f
        viewModel.inputContainerVisibility.value = View.GONE
        viewModel.inputContainerAlpha.value = 0.0f
        viewModel.logoText.value = ""
        viewModel.logoMarginTop.value = View.VISIBLE
        viewModel.idLabelMarginTop.value = resources.getDimensionPixelSize(R.dimen.auth_id_label_margin_top) - logoTopMargin
        viewModel.inputId.value = ""
        viewModel.idDeleteVisibility.value = View.GONE
        viewModel.idInputMarginTop.value = resources.getDimensionPixelSize(R.dimen.auth_id_input_margin_top) - logoTopMargin
        viewModel.idUnderlineMarginTop.value = resources.getDimensionPixelSize(R.dimen.auth_id_underline_margin_top) - logoTopMargin
        viewModel.idVisibility.value = View.VISIBLE
        viewModel.passwordLabelMarginTop.value = resources.getDimensionPixelSize(R.dimen.auth_password_label_margin_top) - logoTopMargin
        viewModel.inputPassword.value = ""
        viewModel.passwordDeleteVisibility.value = View.GONE
        viewModel.passwordInputMarginTop.value = resources.getDimensionPixelSize(R.dimen.auth_password_input_margin_top) - logoTopMargin
        viewModel.passwordUnderlineMarginTop.value = resources.getDimensionPixelSize(R.dimen.auth_password_underline_margin_top) - logoTopMargin
        viewModel.passwordVisibility.value = View.VISIBLE
        viewModel.loginButtonColor.value = View.VISIBLE
        viewModel.loginEnabled.value = false
        viewModel.inputAlpha.value = 0.0f
        viewModel.forgetContainerVisibility.value = View.GONE
        viewModel.forgetContainerAlpha.value = 0.0f
        viewModel.sendMailContainerVisibility.value = View.VISIBLE
        viewModel.sendMailContainerAlpha.value = 1.0f
        viewModel.inputEmail.value = ""
        viewModel.emailDeleteVisibility.value = View.GONE
        viewModel.sendEnabled.value = false
        viewModel.sendButtonColor.value = View.VISIBLE
        viewModel.sendMailCompleteContainerVisibility.value = View.GONE
        viewModel.sendMailCompleteContainerAlpha.value = 0.0f
        viewModel.loadingVisibility.value = View.GONE
        // mode is a plain property, not an observed field, so it is set directly; the transitions
        // below change it to FORGET or back to LOGIN when they end.
        viewModel.mode = YLAuthViewModel.Mode.LOGIN
        // Both buttons start with the disabled text colour, matching loginEnabled and sendEnabled
        // being false.
        viewModel.loginButtonTextColor.value = resources.getColor(R.color.auth_login_button_disabled_text, null)
        viewModel.sendButtonTextColor.value = resources.getColor(R.color.auth_login_button_disabled_text, null)

        // Set before binding; onDestroy clears it, not onDestroyView, so it stays set while the
        // view is gone.
        viewModel.loginCallback = this
        // The binding is created only after the view model state is reset, so the first bound
        // frame shows the initial state. The lifecycle owner is viewLifecycleOwner, not the
        // activity.
        FragmentAuthBinding.bind(view).let {
            it.viewModel = viewModel
            it.lifecycleOwner = viewLifecycleOwner
            binding = it
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is released before the fragment, so dropping the binding here avoids keeping
        // the destroyed view tree reachable.
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // The activity-scoped view model outlives this fragment, so clearing the reference keeps
        // it from pointing at a destroyed fragment.
        viewModel.loginCallback = null
    }

    override fun hideSoftwareKeyboard() {
        // コンテキスト情報を取得
        context ?: return
        // Returns silently when the fragment is detached or its view is gone, so callers need no
        // checks of their own.
        val b = binding ?: return

        // インプットメソッドマネージャーインスタンスの取得
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // マネージャーインスタンスからソフトウェアキーボード非表示要求
        imm?.hideSoftInputFromWindow(b.idInput.windowToken, 0)
        // Only the id and password fields' window tokens are passed; the as? cast leaves imm null,
        // and both calls skipped, if the service is not an InputMethodManager.
        imm?.hideSoftInputFromWindow(b.passwordInput.windowToken, 0)
    }

    override fun releaseFocus() {
        // Moving focus to the container takes it off the text fields before the keyboard is
        // hidden; with no binding only the keyboard step runs, and that also returns early.
        binding?.container?.requestFocus()
        hideSoftwareKeyboard()
    }

    override fun showForgetIdPassword() {
        // The 200 ms fade uses case index 2 of AuthFragmentAlphaListener.
        releaseFocus()
        val animation = ValueAnimator.ofFloat(0f, 1f)
        animation.run {
            duration = 200
            interpolator = LinearInterpolator()
            addUpdateListener(AuthFragmentAlphaListener(this@YLAuthFragment, 2))
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    viewModel.inputContainerVisibility.value = View.GONE
                    // shouldBlock is cleared only here at the end, so it keeps its earlier value
                    // for the whole 200 ms transition.
                    viewModel.mode = YLAuthViewModel.Mode.FORGET
                    viewModel.shouldBlock = false
                }

                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    // The forget container must be visible when the fade starts, or its alpha
                    // changes would not show.
                    viewModel.forgetContainerVisibility.value = View.VISIBLE
                }
            })
        }
        animation.start()
    }

    override fun showLogin() {
        releaseFocus()
        val animation = ValueAnimator.ofFloat(0f, 1f)
        animation.run {
            duration = 200
            interpolator = LinearInterpolator()
            // Case index 1 drives the fade back to the login form.
            addUpdateListener(AuthFragmentAlphaListener(this@YLAuthFragment, 1))
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    viewModel.forgetContainerVisibility.value = View.GONE
                    // Resets the send-mail form and hides the completion panel, so the next visit
                    // to the forget screen starts at the mail form instead of the confirmation.
                    viewModel.sendMailContainerVisibility.value = View.VISIBLE
                    viewModel.sendMailContainerAlpha.value = 1.0f
                    viewModel.sendMailCompleteContainerVisibility.value = View.GONE
                    viewModel.sendMailCompleteContainerAlpha.value = 0.0f
                    viewModel.mode = YLAuthViewModel.Mode.LOGIN
                    viewModel.shouldBlock = false
                }

                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    viewModel.inputContainerVisibility.value = View.VISIBLE
                }
            })
        }
        animation.start()
    }

    override fun showSendMailComplete() {
        releaseFocus()
        val animation = ValueAnimator.ofFloat(0f, 1f)
        animation.run {
            duration = 200
            interpolator = LinearInterpolator()
            // Case index 0; mode is left unchanged here, since only the containers inside the
            // forget screen swap.
            addUpdateListener(AuthFragmentAlphaListener(this@YLAuthFragment, 0))
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    viewModel.sendMailCompleteContainerVisibility.value = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // The send-mail container is hidden only after the fade, so both panels are
                    // visible while it runs.
                    viewModel.sendMailContainerVisibility.value = View.GONE
                    viewModel.shouldBlock = false
                }
            })
        }
        animation.start()
    }

    override fun startInitAnimation() {
        val logoTopMargin = resources.getDimensionPixelSize(R.dimen.auth_logo_margin_top)
        // The logo dimension minus itself, so this offset is always 0.
        val logoMarginTop = resources.getDimensionPixelSize(R.dimen.auth_logo_margin_top) - logoTopMargin
        val idLabelTopMargin = resources.getDimensionPixelSize(R.dimen.auth_id_label_margin_top) - logoTopMargin
        val idInputTopMargin = resources.getDimensionPixelSize(R.dimen.auth_id_input_margin_top) - logoTopMargin
        val idUnderlineTopMargin = resources.getDimensionPixelSize(R.dimen.auth_id_underline_margin_top) - logoTopMargin
        val passwordLabelTopMargin = resources.getDimensionPixelSize(R.dimen.auth_password_label_margin_top) - logoTopMargin
        val passwordInputTopMargin = resources.getDimensionPixelSize(R.dimen.auth_password_input_margin_top) - logoTopMargin
        val passwordUnderlineTopMargin = resources.getDimensionPixelSize(R.dimen.auth_password_underline_margin_top) - logoTopMargin
        // Inputs start fully transparent; only the listeners attached below receive progress after
        // this.
        viewModel.inputAlpha.value = 0.0f
        // Animates from 0 up to the full logo margin in pixels over 1000 ms; the listener receives
        // each offset above along with the animated value.
        val nextAnimation = ValueAnimator.ofFloat(0.0f, logoTopMargin.toFloat())
        nextAnimation.run {
            duration = 1000
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener(
                AuthFragmentMarginListener(
                    logoTopMargin,
                    this@YLAuthFragment,
                    logoMarginTop,
                    idLabelTopMargin,
                    idInputTopMargin,
                    idUnderlineTopMargin,
                    passwordLabelTopMargin,
                    passwordInputTopMargin,
                    passwordUnderlineTopMargin
                )
            )
        }
        val animatorSet = AnimatorSet()
        val startAnimation = ValueAnimator.ofFloat(0f, 1f)
        startAnimation.run {
            // Inside playSequentially the 1000 ms start delay still applies, so the fade runs from
            // about 1000 to 2000 ms and the margin slide from 2000 to 3000 ms.
            startDelay = 1000
            duration = 1000
            interpolator = LinearInterpolator()
            addUpdateListener(AuthFragmentAlphaListener(this@YLAuthFragment, 3))
            // InitAnimationListener is attached to the fade alone, so its callbacks fire around
            // the fade, not around the margin slide.
            addListener(InitAnimationListener(this@YLAuthFragment))
        }
        // splash fade first, then move the logo and inputs into place
        animatorSet.playSequentially(startAnimation, nextAnimation)
        animatorSet.start()
    }


}
