/*
 * Turns global layout callbacks into keyboard opened and closed events for subclasses. Because the
 * stored state starts as null, the first layout pass always calls one of the two hooks; after
 * that, a hook is called only when the state changes.
 */
package li.yapp.sdk.core.presentation.extension

import android.app.Activity
import android.view.ViewTreeObserver

/**
 * ソフトウェアキーボードの表示状態の変更を検知するListener
 */
abstract class OnSoftKeyBoardStateChangeListener(val activity: Activity) : ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * 前回取得したキーボードの表示状態
     */
    private var wasKeyboardShown: Boolean? = null

    /**
     * View階層に変化があった場合に呼び出される
     */
    override fun onGlobalLayout() {
        val isKeyboardShown = activity.isSoftKeyboardShown()
        if (isKeyboardShown != wasKeyboardShown) {
            if (isKeyboardShown) {
                onOpened()
            } else {
                onClosed()
            }
            wasKeyboardShown = isKeyboardShown
        }
    }

    protected open fun onOpened() {

    }

    protected open fun onClosed() {

    }

}
