/*
 * Handles back keys for either a category pager or a custom-detail web view. The constructor fixes
 * the kind and a second object, either the binding or the fragment, that is used alongside the
 * target.
 */
package app.valvilia.listeners

import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import li.yapp.sdk.databinding.FragmentValviLiaCategoryBinding
import li.yapp.sdk.features.valvilia.presentation.view.YLValviLiaCategoryFragment
import li.yapp.sdk.fragment.webview.YLCustomDetailFragment

class CategoryBackKeyListener : View.OnKeyListener {
	private val kind: Int
	private val target: Any
	private val extra: Any

	internal constructor(target: YLValviLiaCategoryFragment, extra: FragmentValviLiaCategoryBinding) {
		this.kind = 0
		this.target = target
		this.extra = extra
	}

	constructor(target: WebView, extra: YLCustomDetailFragment) {
		this.kind = 1
		this.target = target
		this.extra = extra
	}

	override fun onKey(webView: View?, keyCode: Int, event: KeyEvent?): Boolean {
		when (kind) {
			0 -> {
				val fragment = target as YLValviLiaCategoryFragment
				val binding = extra as FragmentValviLiaCategoryBinding
				// On ACTION_DOWN the key is always consumed. On page 0 the category closes unless
				// a transition is running. From a later page it steps back one page, so page 2
				// calls backCategory(1). On page 0 during a transition, nothing happens.
				if (keyCode == KeyEvent.KEYCODE_BACK && event!!.action == KeyEvent.ACTION_DOWN) {
					if (fragment.transitioning.not() && binding.categoryPager.currentItem <= 0) {
						fragment.closeCategory()
					} else if (binding.categoryPager.currentItem > 0) {
						fragment.backCategory(binding.categoryPager.currentItem - 1)
					}
					return true
				}
				return false
			}
			else -> {
				val webView = target as WebView
				val fragment = extra as YLCustomDetailFragment
				if (keyCode == KeyEvent.KEYCODE_BACK && event!!.action == KeyEvent.ACTION_UP) {
					// Both the web history and the fragment's canGoBack flag must allow going
					// back; otherwise false returns the key unconsumed.
					if (webView.canGoBack() && fragment.canGoBack) {
						webView.goBack()
						return true
					}
				}
				return false
			}
		}
	}
}
