/*
 * Builds Snackbars for an Activity; every variant ends in the String-based makeSnackbar, which
 * lifts the bar above the tab bar in YLMainActivity. The network warning variant reads and updates
 * the application's warningTarget, so which warning shows depends on the one already active, and
 * it wraps the reload action and a dismiss callback with the application.
 */
package li.yapp.sdk.core.presentation.extension

import android.app.Activity
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.snackbar.Snackbar
import li.yapp.sdk.R
import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.view.activity.YLMainActivity

/**
 * SnackBarを生成
 *
 * @param view parent
 * @param messageId message
 * @param duration duration for the SnackBar
 */
fun Activity.makeSnackbar(view: View, @StringRes messageId: Int = R.string.no_data_found, duration: Int = Snackbar.LENGTH_LONG): Snackbar {
    // Resolves the string and delegates, so the tab bar offset applies here too.
    return makeSnackbar(view, this.getString(messageId), duration)
}

/**
 * ネットワーク接続に関するSnackBar生成
 *
 * @param application アプリケーションInterface
 * @param view parent
 * @param target Warningを出す先
 * @param listener リロード時のClickListener
 */
fun Activity.makeNetworkWarningSnackbar(application: YLApplication, view: View, target: SnackbarWarningTarget, listener: View.OnClickListener): Snackbar? {
    // Indefinite warning with a reload action; both the click listener wrapper and the dismiss
    // callback receive the application.
    fun showWarningSnackBar(): Snackbar {
        return makeSnackbar(view, R.string.network_warning_message, Snackbar.LENGTH_INDEFINITE)
            .apply {
                setAction(R.string.common_text_reload, ClickDispatcher(application, listener))
                addCallback(SnackbarDismissCallback(application))
            }
    }
    // An active TAB_BAR warning blocks every target, an active PARENT_FRAGMENT warning blocks both
    // fragment targets, and a TAB_BAR target always shows; e.g. active PARENT_FRAGMENT with target
    // CHILD_FRAGMENT returns null. warningTarget is updated before the Snackbar is built.
    return when {
        application.warningTarget == SnackbarWarningTarget.TAB_BAR -> null
        target == SnackbarWarningTarget.PARENT_FRAGMENT -> {
            when {
                application.warningTarget != SnackbarWarningTarget.PARENT_FRAGMENT -> {
                    application.warningTarget = target
                    showWarningSnackBar()
                }
                else -> null
            }
        }
        target == SnackbarWarningTarget.CHILD_FRAGMENT -> {
            when {
                application.warningTarget != SnackbarWarningTarget.PARENT_FRAGMENT -> {
                    // An active CHILD_FRAGMENT warning does not block, so each call shows another
                    // bar.
                    application.warningTarget = target
                    showWarningSnackBar()
                }
                else -> null
            }
        }
        target == SnackbarWarningTarget.TAB_BAR -> {
            application.warningTarget = target
            showWarningSnackBar()
        }
        else -> null
    }
}

fun Activity.makeRequestErrorSnackbar(view: View, listener: View.OnClickListener): Snackbar {
    // Indefinite bar with the no-data message and a reload action.
    return makeActionSnackbar(view, R.string.no_data_found, R.string.common_text_reload, listener)
}

fun Activity.makeActionSnackbar(view: View, @StringRes messageId: Int, @StringRes actionTextId: Int, listener: View.OnClickListener): Snackbar {
    return makeSnackbar(view, messageId, Snackbar.LENGTH_INDEFINITE)
        .apply {
            setAction(actionTextId, listener)
        }
}

/**
 * Snackbarの表示
 * @param view 親となるView
 * @param message Snackbar上に表示する文字列
 * @param duration Snackbarの表示時間 (デフォルト: Snackbar.LENGTH_LONG)
 */
fun Activity.makeSnackbar(view: View, message: String, duration: Int = Snackbar.LENGTH_LONG): Snackbar {
    return Snackbar.make(view, message, duration).apply {
        // Only a YLMainActivity with its tab bar shown is adjusted; otherwise the Snackbar is
        // returned unchanged.
        if (this@makeSnackbar is YLMainActivity) {
            if (this@makeSnackbar.isTabBarShown()) {
                val originalBottom = view.bottom

                val contentView = this@makeSnackbar.findViewById<View>(android.R.id.content)
                val contentBottom = contentView.bottom

                // 同じViewを参照している場合(Activity / BottomActivityの場合)、Snackbarの位置を調整
                if (originalBottom == contentBottom) {
                    // getDimension already returns pixels; the value is truncated to Int.
                    val dpTabbarHeightInPixel = resources.getDimension(R.dimen.tabbar_height)
                    val tabbarHeight = dpTabbarHeightInPixel.toInt()
                    val finalTabbarHeight = tabbarHeight
                    // Android 10 以降のみ下端のインセットを差し引く
                    val bottomHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // rootWindowInsets is null while the view is detached, which yields 0.
                        contentView.rootWindowInsets
                            ?.let {
                                WindowInsetsCompat.toWindowInsetsCompat(it, null)
                                    .systemWindowInsetBottom
                            } ?: 0
                    } else {
                        0
                    }
                    val snackbarView = this.view
                    // The offset is applied once, just before the bar's first draw; e.g. a 168px
                    // tab bar and 63px bottom inset raise it by 105px.
                    OneShotPreDrawListener.add(snackbarView) {
                        (snackbarView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                            bottomMargin += (finalTabbarHeight - bottomHeight)
                            snackbarView.layoutParams = this
                        } ?: run {
                            snackbarView.setPadding(
                                snackbarView.paddingLeft,
                                snackbarView.paddingTop,
                                snackbarView.paddingRight,
                                snackbarView.paddingBottom + finalTabbarHeight - bottomHeight
                            )
                        }
                    }
                }
            }
        }
    }
}
