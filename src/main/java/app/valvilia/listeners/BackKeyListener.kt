/*
 * Handles back-key events for one of five targets, chosen by which constructor built the listener.
 * The constructor stores a kind code and the target, and onKey casts the target back by that code.
 * Returning true consumes the key, and false leaves it unhandled. Kinds 0 and 1 act on
 * ACTION_DOWN, and the other kinds act on ACTION_UP.
 */
package app.valvilia.listeners

import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import li.yapp.sdk.features.valvilia.presentation.view.YLValviLiaDescriptionFragment
import li.yapp.sdk.features.valvilia.presentation.view.YLValviLiaDetailFragment
import li.yapp.sdk.features.photoframe.presentation.view.YLPhotoFrameFragment
import li.yapp.sdk.features.shop.presentation.view.YLShopMapFragment

class BackKeyListener : View.OnKeyListener {
	/**
	 * Set once per constructor: 0 description, 1 detail, 2 photo frame, 3 shop map, 4 web view; it
	 * must match the type held in target.
	 */
	private val kind: Int
	private val target: Any

	internal constructor(target: YLValviLiaDescriptionFragment) {
		this.kind = 0
		this.target = target
	}

	constructor(target: YLValviLiaDetailFragment) {
		this.kind = 1
		this.target = target
	}

	constructor(target: YLPhotoFrameFragment) {
		this.kind = 2
		this.target = target
	}

	constructor(target: YLShopMapFragment) {
		this.kind = 3
		this.target = target
	}

	constructor(target: WebView) {
		this.kind = 4
		this.target = target
	}

	override fun onKey(webView: View?, keyCode: Int, event: KeyEvent?): Boolean {
		when (kind) {
			0 -> {
				val fragment = target as YLValviLiaDescriptionFragment
				return if (keyCode == KeyEvent.KEYCODE_BACK && event!!.action == KeyEvent.ACTION_DOWN) {
					fragment.closeDescription()
					true
				} else {
					false
				}
			}
			1 -> {
				val fragment = target as YLValviLiaDetailFragment
				// The key is consumed whenever the fragment is in the back stack, even during a
				// transition, but the close animation starts only when no transition is running.
				return if (keyCode == KeyEvent.KEYCODE_BACK && event!!.action == KeyEvent.ACTION_DOWN && fragment.isInBackStack) {
					if (fragment.isTransitioning.not()) {
						fragment.startCloseAnimation()
					}
					true
				} else {
					false
				}
			}
			2 -> {
				val fragment = target as YLPhotoFrameFragment
				// Every back release is consumed and handed to the view model.
				return if (event!!.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
					fragment.viewModel.onKey()
					true
				} else {
					false
				}
			}
			3 -> {
				val fragment = target as YLShopMapFragment
				if (event != null && keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
					// Only a hidden bottom sheet lets the key through; any other state consumes it
					return when (fragment.bottomSheetBehavior?.state) {
						BottomSheetBehavior.STATE_EXPANDED -> {
							fragment.changeDisplayFromExpand()
							true
						}
						BottomSheetBehavior.STATE_COLLAPSED -> {
							fragment.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
							true
						}
						BottomSheetBehavior.STATE_HIDDEN -> false
						else -> true
					}
				}
				return false
			}
			else -> {
				val webView = target as WebView
				// With no web history, canGoBack is false and the key is returned unconsumed.
				return if (keyCode == KeyEvent.KEYCODE_BACK && event!!.action == KeyEvent.ACTION_UP && webView.canGoBack()) {
					webView.goBack()
					true
				} else {
					false
				}
			}
		}
	}
}
