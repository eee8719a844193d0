/*
 * Handles navigation bar button clicks in one of three ways, chosen by type. Type 0 builds a popup
 * menu with one cell per navigation bar button, in button order. Type 1 opens a barcode screen if
 * an intent is available, and any other type finishes the activity.
 */
package navigationbar

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import app.valvilia.listeners.ClickActionListener

import li.yapp.sdk.R
import li.yapp.sdk.support.YLRakutenPointCard
import li.yapp.sdk.view.YLNavigationBar
import li.yapp.sdk.view.binding.loadImage

/**
 * ナビゲーションバーのボタン押下時の処理
 *
 * @property type 0: ポップアップメニュー表示, 1: バーコード表示, それ以外: 画面を閉じる
 */
class NavigationBarClickListener(val navigationBar: YLNavigationBar, val type: Int) : View.OnClickListener {

  override fun onClick(view: View) {
    if (type == 0) {
      val margin = navigationBar.activity.resources.getDimensionPixelSize(R.dimen.navigation_bar_icon_margin)
      val containerSize = navigationBar.activity.resources.getDimensionPixelSize(R.dimen.navigation_bar_icon_container_size)

      val xoff = margin
      // A negative yoff lifts the popup above the anchor's bottom edge by one icon container plus
      // margin. For example, a margin of 8 and a container size of 48 give a yoff of -56.
      val yoff = -(containerSize + margin)

      val popupWindow = PopupWindow(navigationBar.activity).apply {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        // With a background set, outside touchable and focusable, a touch outside the popup
        // dismisses it.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isTouchable = true
        isOutsideTouchable = true
        isFocusable = true
      }

      val root = LayoutInflater.from(navigationBar.activity).inflate(R.layout.popup_menu, null) as RelativeLayout
      val container = root.findViewById<LinearLayout>(R.id.popup_container)
      popupWindow.contentView = root

      for ((index, buttonData) in navigationBar.buttons.withIndex()) {
        // Cells are inflated into the container without attaching, then added explicitly after
        // they are filled in.
        val cell = LayoutInflater.from(navigationBar.activity).inflate(R.layout.cell_popup_menu, container, false) as LinearLayout
        // The listener gets the cell index and the popup, so each index must match the button's
        // position in navigationBar.buttons.
        cell.setOnClickListener(ClickActionListener(navigationBar, index, popupWindow))

        (buttonData as? YLNavigationBar.NavigationBarButtonData)?.let {
          cell.findViewById<ImageView>(R.id.image).let { image ->
            val imageDrawableId = it.imageId
            val imageUrl = it.imageUrl
            if (imageDrawableId != null) {
              image.setImageResource(imageDrawableId)
              image.visibility = View.VISIBLE
            } else if (!imageUrl.isNullOrEmpty()) {
              image.loadImage(imageUrl)
              image.visibility = View.VISIBLE
            }
          }
        }

        cell.findViewById<TextView>(R.id.title).text = buttonData.title

        container.addView(cell)
      }

      // Gravity.END aligns the popup with the anchor's end edge, and xoff shifts it by the margin.
      popupWindow.showAsDropDown(view, xoff, yoff, Gravity.END)

    } else if (type == 1) {
      // When no barcode intent is returned, the click does nothing.
      YLRakutenPointCard.newBarcodeIntent(navigationBar.activity)?.let {
        navigationBar.activity.startActivity(it)
      }
    } else {
      navigationBar.activity.finish()
    }
  }
}
