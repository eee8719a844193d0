/*
 * Builds an error panel with a title, a message and one action button, then inserts it into a
 * fragment's layout and removes it again later. showErrorView picks the button's icon, text and
 * click behaviour from the action, tags the panel with the binding's class name, and attaches it
 * so it fills the parent, using layout params that suit the parent's layout type. hideErrorView
 * finds the panel by that same tag and removes it. For a LinearLayout it also makes visible again
 * the children that showErrorView hid, so the two calls are meant to be paired on the same
 * parentView.
 */
package li.yapp.sdk.core.presentation.extension

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.transition.TransitionManager
import java.security.InvalidParameterException
import li.yapp.sdk.R
import li.yapp.sdk.core.domain.usecase.GetApplicationDesignSettingsUseCase
import li.yapp.sdk.databinding.ViewFragmentErrorBinding
import li.yapp.sdk.view.fragment.YLRootFragment

/**
 * エラー画面を作成する
 *
 * @param applicationDesignSettingsUseCase アプリデザイン設定ユースケース
 * @param errorType エラーの種類
 * @param action アクション
 * @param animated 遷移にアニメーションを入れるか否か
 * @param parentView エラー画面のレイアウト先。未指定の場合はエラー画面を表示したいFragmentのViewを渡させる。
 */
fun Fragment.showErrorView(
    applicationDesignSettingsUseCase: GetApplicationDesignSettingsUseCase,
    errorType: FragmentErrorViewErrorType,
    action: FragmentErrorViewAction,
    animated: Boolean = true,
    parentView: ViewGroup = (view as? ViewGroup) ?: throw InvalidParameterException()
): View {
    val v = when (action) {
        is FragmentErrorViewAction.Reload -> createFragmentErrorView(
            requireContext(),
            applicationDesignSettingsUseCase,
            errorType,
            R.drawable.icon_error_refresh,
            R.string.common_text_reload,
            action = { action.onReload() }
        )
        // Pops the back stack of the manager that holds the parent fragment when that parent is a
        // YLRootFragment, otherwise the back stack of this fragment's own manager.
        FragmentErrorViewAction.BackToTheForward -> createFragmentErrorView(
            requireContext(),
            applicationDesignSettingsUseCase,
            errorType,
            R.drawable.icon_error_back,
            R.string.common_back_to_the_forward,
            action = {
                ((parentFragment as? YLRootFragment)?.parentFragmentManager
                    ?: parentFragmentManager).popBackStack()
            }
        )
    }.apply {
        // hideErrorView looks the panel up by this tag, so the tag must stay the same in both
        // functions.
        tag = ViewFragmentErrorBinding::class.qualifiedName
    }
    // The transition must start before the view is added so that the change in the hierarchy is
    // animated; a null transition uses the default one.
    if (animated) TransitionManager.beginDelayedTransition(parentView, null)
    when (parentView) {
        is FrameLayout -> {
            parentView.addView(v, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ))
        }
        is ConstraintLayout -> {
            // ConstraintSet connects views by id, so the panel needs an id before the constraints
            // are built.
            v.id = View.generateViewId()
            parentView.addView(v, ConstraintLayout.LayoutParams(
                0, 0
            ))
            // Cloning first keeps the constraints of the existing children, because applyTo would
            // otherwise reset them; the size of 0 from the params above means the four parent
            // connections stretch the panel over the whole parent.
            ConstraintSet().also {
                it.clone(parentView)
                it.connect(v.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                it.connect(v.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
                it.connect(v.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                it.connect(v.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                it.applyTo(parentView)
            }
        }
        is RelativeLayout -> {
            parentView.addView(v, RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).also {
                it.addRule(RelativeLayout.ALIGN_PARENT_START)
                it.addRule(RelativeLayout.ALIGN_PARENT_END)
                it.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                it.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            })
        }
        is LinearLayout -> {
            // A LinearLayout cannot overlay children, so every visible child is hidden and the
            // panel takes their space.
            val visibleViews = parentView.children.filter { it.visibility == View.VISIBLE }.toList()
            visibleViews.forEach {
                it.visibility = View.GONE
            }
            // The indices are taken while the panel is not yet added, and the panel is appended at
            // the end, so they stay valid after it is removed; for example children A (visible), B
            // (gone), C (visible) give [0, 2].
            visibleViews.map {
                parentView.indexOfChild(it)
            }.also {
                // The drawable id is used here only as a tag key; hideErrorView reads the index
                // list back with the same key.
                v.setTag(R.drawable.icon_error_refresh, it)
            }
            // A size of 0 along the orientation together with a weight of 1 lets the panel take
            // the remaining space, while MATCH_PARENT fills the cross axis.
            parentView.addView(v, LinearLayout.LayoutParams(
                if (parentView.orientation == LinearLayout.VERTICAL) ViewGroup.LayoutParams.MATCH_PARENT else 0,
                if (parentView.orientation == LinearLayout.HORIZONTAL) ViewGroup.LayoutParams.MATCH_PARENT else 0,
                1f
            ))
        }
        else -> throw IllegalStateException("未対応のViewです")
    }
    return v
}

/**
 * エラー画面を隠す
 *
 * @param animated 遷移にアニメーションを入れるか否か
 * @param parentView エラー画面のレイアウト先。未指定の場合はエラー画面を表示したいFragmentのViewを渡させる。
 */
fun Fragment.hideErrorView(
    animated: Boolean = true,
    parentView: ViewGroup = (view as? ViewGroup) ?: throw InvalidParameterException()
) {
    val v = parentView.findViewWithTag<View>(ViewFragmentErrorBinding::class.qualifiedName)
    if (animated) TransitionManager.beginDelayedTransition(parentView, null)
    parentView.removeView(v)
    when (parentView) {
        is LinearLayout -> (v.getTag(R.drawable.icon_error_refresh) as? List<*>)?.filterIsInstance<Int>()?.forEach { parentView.getChildAt(it).visibility = View.VISIBLE }
    }
}

/**
 * エラー画面のViewを作成する
 *
 * @param actionButtonIcon アクションボタンのアイコン
 * @param actionButtonText アクションボタンの文言
 * @param action アクションボタン押下時の処理
 */
fun createFragmentErrorView(
    context: Context,
    applicationDesignSettingsUseCase: GetApplicationDesignSettingsUseCase,
    errorType: FragmentErrorViewErrorType,
    actionButtonIcon: Int,
    actionButtonText: Int,
    action: () -> Unit
): View {
    val binding = ViewFragmentErrorBinding.inflate(LayoutInflater.from(context))
    binding.title.setText(errorType.titleResId)
    binding.message.setText(errorType.messageResId)
    binding.btnAction.setCompoundDrawablesWithIntrinsicBounds(actionButtonIcon, 0, 0, 0)
    binding.btnAction.setText(actionButtonText)
    binding.btnAction.setOnClickListener { action() }
    // Falls back to black when no design settings or list settings are available.
    val bodyTextColor = applicationDesignSettingsUseCase.getOrNull()?.list?.bodyTextColor ?: Color.BLACK
    binding.title.setTextColor(bodyTextColor)
    binding.message.setTextColor(bodyTextColor)
    binding.btnAction.setTextColor(bodyTextColor)
    // Tints the button icon with the same colour as the text so that they match.
    binding.btnAction.compoundDrawableTintList = ColorStateList.valueOf(bodyTextColor)
    return binding.root
}
