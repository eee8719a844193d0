package app.dispatch

import android.app.Activity
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import li.yapp.sdk.databinding.FragmentForm2InputPagerBinding
import li.yapp.sdk.features.form2.presentation.view.Form2InputPagerFragment
import li.yapp.sdk.fragment.YLWeldetorFragment
import li.yapp.sdk.model.YLBrightness

/**
 * Runs one action chosen by the constructor used. The Int argument is always stored as value,
 * whatever it means for that target.
 */
class ScrollListRunnable private constructor(
    private val targetType: Type,
    private val target: Any,
    private val value: Int,
) : Runnable {

    constructor(recyclerView: RecyclerView, dx: Int) : this(Type.YLPHOTOFRAMEFRAGMENT, recyclerView, dx)

    constructor(binding: FragmentForm2InputPagerBinding, position: Int) : this(Type.FRAGMENT_FORM2, binding, position)

    constructor(fragment: YLWeldetorFragment, messageResId: Int) : this(Type.YLSTAMPCARDFRAGMENT, fragment, messageResId)

    /**
     * The argument order is reversed here: the Int comes first and the Activity second.
     */
    constructor(brightness: Int, activity: Activity) : this(Type.ACTIVITY, activity, brightness)

    override fun run() {
        when(targetType) {
            Type.YLPHOTOFRAMEFRAGMENT -> {
                val recyclerView = target as RecyclerView
                recyclerView.smoothScrollBy(value, 0)
            }
            Type.FRAGMENT_FORM2 -> {
                val binding = (target as FragmentForm2InputPagerBinding)
                (binding.viewPager.adapter as? Form2InputPagerFragment.PageFragmentAdapter)?.apply {
                    // The page's onSelected runs only when the index changes, so posting the same
                    // index twice has no effect. pageFragments must hold an entry at index value or this throws.
                    // selectedPosition is updated even when get() returns null.
                    if (value != selectedPosition) {
                        pageFragments[value].get()?.onSelected()
                        selectedPosition = value
                    }
                }
            }
            Type.ACTIVITY -> {
                val activity: Activity = target as Activity
                // Any positive value selects high brightness; zero or a negative value resets it.
                YLBrightness.switchBrightness(activity, if (value > 0) YLBrightness.BRIGHTNESS_HIGH else YLBrightness.BRIGHTNESS_RESET)
            }
            Type.YLSTAMPCARDFRAGMENT -> {
                val fragment= (target as YLWeldetorFragment)
                // value is used as a string resource id for the toast text, not shown as a number.
                Toast.makeText(fragment.activity, value, Toast.LENGTH_SHORT).show()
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
