/*
 * Finishes the fragment's host activity on click, whatever the type; when the fragment has no
 * activity, the click does nothing.
 */
package arcore

import android.view.View

import li.yapp.sdk.features.ar.presentation.view.YLARCoreBaseFragment

/**
 * ボタン押下時に Activity を終了する
 *
 */
class FragmentFinishClickListener(val fragment: YLARCoreBaseFragment, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> fragment.activity?.finish()
            else -> fragment.activity?.finish()
        }
    }
}
