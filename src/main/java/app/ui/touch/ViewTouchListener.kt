/*
 * One touch listener serves five kinds of views, and the constructor used fixes which branch
 * onTouch takes. Modes 0 and 1 pass every event to the fragment's gesture detector and consume it.
 * Mode 2 turns a press into a character offset in the search field and hands it to the view model.
 * Mode 3 moves focus to the selector's selectedItems on press. Mode 4 keeps the text input's
 * parent from intercepting until the gesture ends.
 */
package app.ui.touch

import android.view.MotionEvent
import android.view.View
import com.google.android.material.textfield.TextInputEditText
import li.yapp.sdk.databinding.ItemForm2SelectorComponentBinding
import li.yapp.sdk.features.animationlayout.presentation.view.YLHomeCircleFadeFragment
import li.yapp.sdk.features.animationlayout.presentation.view.YLHomeMosaicFragment
import li.yapp.sdk.features.valvilia.presentation.view.YLValviLiaListFragment

internal class ViewTouchListener: View.OnTouchListener {
    /**
     * Set once per constructor: 0 circle fade, 1 mosaic, 2 list search field, 3 selector binding,
     * 4 text input.
     */
    private var mode = 0
    /**
     * Only the field that matches mode is assigned; the others stay null, and onTouch dereferences
     * just that one.
     */
    private var fragment1: YLHomeCircleFadeFragment? = null
    private var fragment2: YLHomeMosaicFragment? = null
    private var fragment3: YLValviLiaListFragment? = null
    private var binding30: ItemForm2SelectorComponentBinding? = null
    private var binding31: TextInputEditText? = null

    internal constructor(
        fragment: YLHomeCircleFadeFragment?
    ) {
        mode = 0
        fragment1 = fragment
    }

    internal constructor(
        fragment: YLHomeMosaicFragment?
    ) {
        mode = 1
        fragment2 = fragment
    }

    internal constructor(fragment: YLValviLiaListFragment) {
        mode = 2
        fragment3 = fragment
    }

    internal constructor(binding: ItemForm2SelectorComponentBinding) {
        mode = 3
        binding30 = binding
    }

    internal constructor(binding: TextInputEditText) {
        mode = 4
        binding31 = binding
    }

    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        when(mode) {
            0 -> {
                // Returns true even when gestureDetector is null, so these views never handle
                // touches themselves.
                fragment1!!.gestureDetector?.onTouchEvent(event)
                return true
            }
            1 -> {
                fragment2!!.gestureDetector?.onTouchEvent(event)
                return true
            }
            2 -> {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    var touchX = event.x
                    val paddingLeft = fragment3!!.binding.freeWordEdit.compoundPaddingLeft
                    touchX -= paddingLeft.toFloat()
                    val layout = fragment3!!.binding.freeWordEdit.layout
                    val off = layout.getOffsetForHorizontal(0, touchX)
                    fragment3!!.viewModel.onClickSearch(off)
                    return true
                }
            }
            3 -> {
                // タップ時に入力フィールドを切り替え
                if (event.action == MotionEvent.ACTION_DOWN) {
                    binding30!!.selectedItems.requestFocus()
                }
            }
            else -> {
                val parent = binding31!!.parent
                // True when the gesture has ended, either by lifting the finger or by the system
                // cancelling it.
                val isOverredge = event.action == MotionEvent.ACTION_UP ||
                        event.action == MotionEvent.ACTION_CANCEL
                // While the gesture lasts, the parent is asked not to steal it, so the input keeps
                // its own scrolling; at the end, interception is allowed again.
                parent.requestDisallowInterceptTouchEvent(isOverredge.not())
            }
        }
        // Reached by modes 3 and 4 and by mode 2 on any action but DOWN, so the view still handles
        // those events as usual.
        return false
    }
}
