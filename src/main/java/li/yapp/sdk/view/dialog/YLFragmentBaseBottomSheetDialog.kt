/*
 * Shows a bottom sheet that hosts a YLRootFragment built from the link passed to newInstance, and
 * turns any redirect from that content into a fragment result instead of a navigation. Setup runs
 * in order: onCreate applies the sheet theme, onCreateDialog attaches the show listener,
 * onCreateView draws the navigation bar border and knob, and onViewCreated puts the root fragment
 * in R.id.content. Callers listen on REQUEST_KEY_REDIRECT_TRANSITION, and EX_TRANSITION_URL holds
 * the redirect href, or null when the sheet is cancelled or the link had no href.
 */
package li.yapp.sdk.view.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dialogs.BottomSheetShowListener
import li.yapp.sdk.R
import li.yapp.sdk.databinding.DialogFragmentBaseBottomSheetBinding
import li.yapp.sdk.model.gson.YLCommonEntry
import li.yapp.sdk.model.gson.YLLink
import li.yapp.sdk.util.YLGsonUtil
import li.yapp.sdk.view.fragment.YLRootFragment

class YLFragmentBaseBottomSheetDialog : BottomSheetDialogFragment(), YLRootFragment.OnRedirectListener {
    companion object {
        private const val ARGS_LINK = "ARGS_LINK"
        const val REQUEST_KEY_REDIRECT_TRANSITION = "REQUEST_KEY_REDIRECT_TRANSITION"
        const val EX_TRANSITION_URL = "EX_TRANSITION_URL"

        fun newInstance(link: String): YLFragmentBaseBottomSheetDialog {
            return YLFragmentBaseBottomSheetDialog().apply {
                arguments = bundleOf(
                    ARGS_LINK to link,
                )
            }
        }
    }

    private lateinit var binding: DialogFragmentBaseBottomSheetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before onCreateDialog builds the dialog, because the theme
        // is read when the dialog is created.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The listener gets this fragment, not the dialog, and is attached again each time a
            // dialog is created.
            setOnShowListener(BottomSheetShowListener(this@YLFragmentBaseBottomSheetDialog))
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A cancel by back press or outside touch still posts a result, with a null URL. dismiss()
        // in onRedirect does not call onCancel, so the redirect path posts only its own result.
        setFragmentResult(REQUEST_KEY_REDIRECT_TRANSITION,
            bundleOf(
                EX_TRANSITION_URL to null,
            ))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogFragmentBaseBottomSheetBinding.inflate(inflater, container, false)
        // Insetting the single stroked layer by minus the border width on the left, top and right
        // pushes those edges outside the bounds, so only the bottom line shows. For example, with
        // a 2 px border the shape spans from -2 to width+2 across and from -2 down to the bottom
        // edge.
        binding.navigationBar.background = resources.getDimension(R.dimen.navigation_bar_border_weight).toInt().let { borderWidth ->
            LayerDrawable(
                arrayOf<Drawable>(
                    GradientDrawable().apply {
                        setStroke(
                            borderWidth,
                            Color.parseColor("#eeeeee"),
                        )
                    }
                )
            ).apply {
                setLayerInset(0, -borderWidth, -borderWidth, -borderWidth, 0)
            }
        }
        // The knob is a flat grey fill, rounded by the dimen radius.
        binding.knob.background = GradientDrawable().apply {
            setColor(Color.parseColor("#cccccc"))
            cornerRadius = resources.getDimension(R.dimen.dialog_fragment_bottom_sheet_knob_radius)
        }
        return binding.root
    }

    // ここでは遷移せず、URLを結果として返してダイアログを閉じる
    override fun onRedirect(link: YLLink?): Boolean {
        // A null link, or a link without an href, gives the same null URL as a cancel.
        setFragmentResult(REQUEST_KEY_REDIRECT_TRANSITION,
            bundleOf(
                EX_TRANSITION_URL to link?._href
            )
        )

        dismiss()

        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments or no ARGS_LINK string, nothing is attached and the content area stays
        // empty.
        arguments?.let { args ->
            args.getString(ARGS_LINK)?.let { link ->
                val ylRootFragment = YLRootFragment()
                val ylCommonEntry = YLCommonEntry.makeFakeEntry(link)
                // The root fragment reads its entry as JSON under the "entry" key, built from a
                // fake entry for the link.
                ylRootFragment.arguments = bundleOf(
                    "entry" to (YLGsonUtil.gson().toJson(ylCommonEntry)),
                )
                // This must be set so the child's redirects reach onRedirect and are not handled
                // as navigations.
                ylRootFragment.onRedirectListener = this
                // replace rather than add, so running onViewCreated again still leaves a single
                // root fragment in R.id.content.
                childFragmentManager.beginTransaction().apply {
                    replace(R.id.content, ylRootFragment)
                }.commit()
            }
        }
    }
}
