package app.dispatch

import android.app.Activity
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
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
            Type.FRAGMENT_FORM2 -> {
                val binding = (target as FragmentForm2InputPagerBinding)
                (binding.viewPager.adapter as? Form2InputPagerFragment.PageFragmentAdapter)?.apply {
                    // The page's onSelected runs only when the index changes, so posting the same
                    // index twice has no effect. pageFragments must hold an entry at index dx or this throws.
                    // selectedPosition is updated even when get() returns null.
                    if (dx != selectedPosition) {
                        pageFragments[dx].get()?.onSelected()
                        selectedPosition = dx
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
        FRAGMENT_FORM2,
        YLSTAMPCARDFRAGMENT,
        ACTIVITY
    }
}
