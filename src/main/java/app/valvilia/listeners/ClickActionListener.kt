/*
 * Routes a click either to an image pager's image-click callback or to a navigation-bar button in
 * a popup, with the constructor fixing the path and the position.
 */
package app.valvilia.listeners

import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import li.yapp.sdk.features.valvilia.presentation.view.YLValviLiaDetailFragment
import li.yapp.sdk.view.YLNavigationBar

class ClickActionListener : View.OnClickListener {

	private val kind: Int
	private val target: Any
	private val view: Any
	private val position: Int

	constructor(target: YLValviLiaDetailFragment.ImagePagerAdapter, view: ImageView, position: Int) {
		this.kind = 0
		this.target = target
		this.view = view
		this.position = position
	}

	constructor(target: YLNavigationBar, position: Int, view: PopupWindow) {
		this.kind = 1
		this.target = target
		this.view = view
		this.position = position
	}

	override fun onClick(emphasis: View?) {
		when (kind) {
			0 -> {
				(target as YLValviLiaDetailFragment.ImagePagerAdapter).run {
					// Passes the stored ImageView, the adapter's image list and the position fixed
					// at construction.
					this.imageClickListener.onImageClick(view as ImageView, this.imageList, position)
				}
			}
			else -> {
				(target as YLNavigationBar).run {
					// The button's listener gets a null view, and the popup is dismissed
					// afterwards even when that listener is null.
					buttons[position].listener?.onClick(null)
				}
				(view as PopupWindow).dismiss()
			}
		}
	}
}
