package app.dispatch

import android.app.Activity
import android.media.AudioManager
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.AudioFocusManager
import java.util.Objects
import li.yapp.sdk.databinding.FragmentForm2InputPagerBinding
import li.yapp.sdk.features.form2.presentation.view.Form2InputPagerFragment
import li.yapp.sdk.fragment.YLWeldetorFragment
import li.yapp.sdk.model.YLBrightness

/**
 * Runs one action chosen by the constructor used. The Int argument is always stored as dx,
 * whatever it means for that target.
 */
class ScrollListRunnable private constructor(
    private val targetType: Type,
    private val target: Any,
    private val dx: Int,
) : Runnable {

    constructor(parameter: RecyclerView, condition: Int) : this(Type.YLPHOTOFRAMEFRAGMENT, parameter, condition)

    constructor(parameter: AudioFocusManager.AudioFocusListener, condition: Int) : this(Type.GLIDER_SUPPORT, parameter, condition)

    constructor(parameter: FragmentForm2InputPagerBinding, dx: Int) : this(Type.FRAGMENT_FORM2, parameter, dx)

    constructor(parameter: YLWeldetorFragment, condition: Int) : this(Type.YLSTAMPCARDFRAGMENT, parameter, condition)

    /**
     * The argument order is reversed here: the Int comes first and the Activity second.
     */
    constructor(parameter: Int, condition: Activity) : this(Type.ACTIVITY, condition, parameter)

    override fun run() {
        when(targetType) {
            Type.YLPHOTOFRAMEFRAGMENT -> {
                val recyclerView = target as RecyclerView
                recyclerView.smoothScrollBy(dx, 0)
            }
            Type.GLIDER_SUPPORT -> {
                val listener: AudioFocusManager.AudioFocusListener = target as AudioFocusManager.AudioFocusListener
                val focusManager = listener.`this$0`
                // Throws NullPointerException before any branch runs if the outer instance is
                // null.
                Objects.requireNonNull(focusManager)
                // Focus-change values not listed fall through with no action.
                when (dx) {
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK,
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                        // A transient loss always takes this branch. A can-duck loss takes it only
                        // when d is non-null and d.a is 1; otherwise only c(3) runs.
                        if (dx == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusManager.d != null && focusManager.d.a == 1) {
                            focusManager.b(0)
                            focusManager.c(2)
                        } else {
                            focusManager.c(3)
                        }
                    }
                    AudioManager.AUDIOFOCUS_LOSS -> {
                        focusManager.b(-1)
                        focusManager.a()
                    }
                    AudioManager.AUDIOFOCUS_GAIN -> {
                        focusManager.c(1)
                        focusManager.b(1)
                    }
                }
            }
            Type.FRAGMENT_FORM2 -> {
                val binding = (target as FragmentForm2InputPagerBinding)
                (binding.viewPager.adapter as? Form2InputPagerFragment.PageFragmentAdapter)?.apply {
                    // The page's onSelected runs only when the index changes, so posting the same
                    // index twice has no effect. w must hold an entry at index dx or this throws.
                    // x is updated even when get() returns null.
                    if (dx != x) {
                        w[dx].get()?.onSelected()
                        x = dx
                    }
                }
            }
            Type.ACTIVITY -> {
                val activity: Activity = target as Activity
                // Any positive dx selects high brightness; zero or a negative value resets it.
                YLBrightness.switchBrightness(activity, if (dx > 0) YLBrightness.BRIGHTNESS_HIGH else YLBrightness.BRIGHTNESS_RESET)
            }
            Type.YLSTAMPCARDFRAGMENT -> {
                val fragment= (target as YLWeldetorFragment)
                // dx is used as a string resource id for the toast text, not shown as a number.
                Toast.makeText(fragment.activity, dx, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private enum class Type {
        YLPHOTOFRAMEFRAGMENT,
        GLIDER_SUPPORT,
        FRAGMENT_FORM2,
        YLSTAMPCARDFRAGMENT,
        ACTIVITY
    }
}
