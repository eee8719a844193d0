/*
 * Hides the progress dialog when its lifecycle owner reaches ON_DESTROY, but only if that owner is
 * a FragmentActivity; for any other owner it does nothing.
 */
package li.yapp.sdk.core.presentation.extension

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent

/**
 * [YLLoadingDialogFragment] を非表示にするLifecycleObserver。
 */
object LifecycleObserverForLoadingDialogFragmentDismiss : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(source: LifecycleOwner) {
        (source as? FragmentActivity)?.apply(FragmentActivity::hideProgressDialog)
    }

}
