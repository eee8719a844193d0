/*
 * Moves the detail image pager one page from its current item: kind 0 goes back one page and any
 * other kind goes forward one.
 */
package app.valvilia.listeners

import android.view.View
import li.yapp.sdk.databinding.ContentValviliaDetailImageBinding

class ImagePagerClickListener(private val binding: ContentValviliaDetailImageBinding, private val kind: Int) : View.OnClickListener {
	override fun onClick(arrowButton: View?) {
		arrowButton.let {
			when (kind) {
				0 -> {
					binding.imagePager.currentItem = binding.imagePager.currentItem - 1
				}
				else -> {
					binding.imagePager.currentItem = binding.imagePager.currentItem + 1
				}
			}
		}
	}
}
