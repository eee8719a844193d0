/*
 * Soft keyboard helpers for an Activity: the keyboard counts as shown when the root view is taller
 * than the content view by more than a dimension threshold, closing goes through
 * InputMethodManager, and open or close callbacks run through a global layout listener on the
 * decor view that removes itself after firing.
 */
package li.yapp.sdk.core.presentation.extension

import android.app.Activity
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import li.yapp.sdk.R

/**
 * ソフトウェアキーボードの開閉状態リスナーの登録
 * @param listener 変化を受け取るGlobalLayoutListener
 */
fun Activity.addSoftKeyboardStateChangeListener(listener: OnSoftKeyBoardStateChangeListener) {
    window.decorView.viewTreeObserver.addOnGlobalLayoutListener(listener)
}

/**
 * ソフトウェアキーボードの開閉状態リスナーの解除
 * @param listener 変化の受取をやめるGlobalLayoutListener
 */
fun Activity.removeSoftKeyboardStateChangeListener(listener: OnSoftKeyBoardStateChangeListener) {
    window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
}

/**
 * キーボードを閉じる
 */
fun Activity.closeSoftwareKeyboard() {
    currentFocus
        ?.let {
            // Nothing happens when no view has focus, because the window token comes from the
            // focused view.
            ContextCompat.getSystemService(this, InputMethodManager::class.java)
                ?.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
}

/**
 * ソフトウェアキーボードの状態を取得
 *
 * @return ソフトウエアが表示ならtrue
 */
fun Activity.isSoftKeyboardShown(): Boolean {
    val contentView = this.findViewById<View>(android.R.id.content)
    val rootView = contentView.rootView
    // E.g. root 2000px and content 1200px give 800, which counts as shown if the threshold is
    // 200px.
    val heightDiff = rootView.height - contentView.height
    val threshold = resources.getDimensionPixelSize(R.dimen.activity_ext_soft_input_judge_threshold)
    return heightDiff > threshold
}

/**
 * ソフトウェアキーボードが開いたときにcallbackを実行
 * 既に開いている場合はすぐに実行する
 */
fun Activity.doOnSoftKeyboardOpened(callback: () -> Unit) {
    if (isSoftKeyboardShown()) {
        callback()
    } else {
        // The listener removes itself after the first open, so the callback runs once; if the
        // keyboard never opens, it stays registered.
        addSoftKeyboardStateChangeListener(object : OnSoftKeyBoardStateChangeListener(this) {
            override fun onOpened() {
                callback()
                removeSoftKeyboardStateChangeListener(this)
            }
        })
    }
}

/**
 * ソフトウェアキーボードが閉じたときにcallbackを実行
 * 既に閉じている場合はすぐに実行する
 */
fun Activity.doOnSoftKeyboardClosed(callback: () -> Unit) {
    if (!isSoftKeyboardShown()) {
        callback()
    } else {
        // Mirrors the open case: a one-shot listener fires on the first close.
        addSoftKeyboardStateChangeListener(object : OnSoftKeyBoardStateChangeListener(this) {
            override fun onClosed() {
                callback()
                removeSoftKeyboardStateChangeListener(this)
            }
        })
    }
}
