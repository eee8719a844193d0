/*
 * A child fragment of YLPointCardFragment that shares that parent's view model. It returns an
 * empty FrameLayout whose content follows the view model's layout LiveData through
 * BindingObserver. It also offers helpers that build count-up animations and styled single-line
 * text views, and that bind barcode and group LiveData. Each of those binders observes with
 * viewLifecycleOwner.
 */
package li.yapp.sdk.features.point2.presentation.view

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.lifecycle.LiveData
import app.form2.callbacks.BindingObserver
import app.valvilia.listeners.ScreenObserver
import dagger.hilt.android.AndroidEntryPoint
import java.util.Objects
import li.yapp.sdk.features.point2.domain.entity.PointCardLayout
import li.yapp.sdk.features.point2.domain.entity.TextAppearance
import li.yapp.sdk.features.point2.presentation.viewmodel.YLPointCardViewModel
import li.yapp.sdk.view.binding.setTextStyle

@AndroidEntryPoint
class YLPointCardContentFragment : Hilt_YLPointCardContentFragment() {

    /**
     * Resolved on first access from the parent fragment. Any parent other than YLPointCardFragment
     * fails the cast, and having no parent throws.
     */
    val viewModel: YLPointCardViewModel by lazy { (requireParentFragment() as YLPointCardFragment).viewModel }

    companion object {
        val TAG = YLPointCardContentFragment::class.simpleName
        fun newInstance(): YLPointCardContentFragment {
            return YLPointCardContentFragment()
        }
    }

    /**
     * Example: "1,234" becomes 1234 and animates from 0 to 1234 over one second, using the
     * locale's grouping separator. "1234" shows plain digits. The animator is returned unstarted.
     * Text that is not an Int, such as a decimal, a minus-free overflow or text with other
     * symbols, throws NumberFormatException here.
     */
    fun createCountUpAnimation(view: TextView, text: String): ValueAnimator {
        val number: String
        val hasComma: Boolean
        if (text.contains(",")) {
            number = text.replace(",", "")
            hasComma = true
        } else {
            number = text
            hasComma = false
        }
        val animator = ValueAnimator.ofInt(0, number.toInt())
        animator.duration = 1000L
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            view.text = if (hasComma) String.format("%,d", value) else value.toString()
        }
        animator.addListener(CountUpAnimatorListener(view, text))
        return animator
    }

    fun createTextView(text: String, appearance: TextAppearance, isSmall: Boolean): TextView {
        val view = TextView(context)
        view.text = text
        view.setTextColor(appearance.color)
        view.setTextStyle(appearance.style)
        view.maxLines = 1
        // isSmall halves the size, so the default 13 becomes 6.5. The setter takes sp units.
        view.textSize = if (isSmall) appearance.size / 2 else appearance.size
        return view
    }

    /**
     * Must be called between onCreateView and onDestroyView, because viewLifecycleOwner throws
     * outside that window. The same applies to setupGroupView.
     */
    fun setupBarcodeView(view: ImageView, data: LiveData<PointCardLayout.Barcode>) {
        view.toString()
        Objects.toString(data)

        // サイズ確定後にバーコードを生成する
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
            // The view is already measured, so the barcode can be encoded at its final size now.
            data.observe(viewLifecycleOwner, BarcodeImageObserver(view))
        } else {
            // The view is not measured yet, so the listener starts observing after the first
            // layout pass.
            view.addOnLayoutChangeListener(BarcodeLayoutChangeListener(data, this, view))
        }
    }

    fun setupGroupView(group: ViewGroup, data: LiveData<PointCardLayout.Group>) {
        group.toString()
        Objects.toString(data)

        data.observe(viewLifecycleOwner, ScreenObserver(group, this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        "[onCreateView] inflater=$inflater, container=$container, savedInstanceState=$savedInstanceState"

        // Returned empty at once. Its children come only from the layout updates observed below,
        // which are tied to this view's lifecycle.
        val parentView = FrameLayout(requireContext())

        inflater.toString()
        parentView.toString()

        // Each new layout replaces the whole card with its portrait, hybrid or landscape binding.
        viewModel.layout.observe(viewLifecycleOwner, BindingObserver(inflater, parentView, this))

        return parentView
    }
}
