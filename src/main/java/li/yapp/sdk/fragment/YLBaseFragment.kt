/*
 * Provides a base fragment that connects each screen to shared app services and UI. On creation it
 * takes an HTTP client and a request cache from the Hilt application entry point, parses tab bar
 * entry and link JSON from its arguments, and subscribes to app-wide reload events. Requests go
 * through setRequestObservable, which keeps one live disposable bound to the lifecycle provider.
 * Progress dialogs and snackbars are sent to the hosting activity or to the parent YLRootFragment.
 * Results for request code 10000 are stored and run on the next onResume, so routing happens only
 * while resumed.
 */
package li.yapp.sdk.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle
import com.trello.rxlifecycle3.LifecycleProvider
import dagger.hilt.android.EntryPointAccessors
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import li.yapp.sdk.R
import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.config.YLRouter
import li.yapp.sdk.config.YLRouterRedirectResult
import li.yapp.sdk.core.presentation.extension.SnackbarWarningTarget
import li.yapp.sdk.core.presentation.extension.hideProgressDialog
import li.yapp.sdk.core.presentation.extension.makeNetworkWarningSnackbar
import li.yapp.sdk.core.presentation.extension.makeRequestErrorSnackbar
import li.yapp.sdk.core.presentation.extension.makeSnackbar
import li.yapp.sdk.core.presentation.extension.showProgressDialog
import li.yapp.sdk.di.ApplicationEntryPoint
import li.yapp.sdk.event.EventSingleton
import li.yapp.sdk.interfaces.YLProgressDialogInterface
import li.yapp.sdk.model.gson.YLLink
import li.yapp.sdk.model.gson.fragmented.YLTabbarJSON
import li.yapp.sdk.rx.request.RequestCacheObservable
import li.yapp.sdk.rx.request.RequestObservable
import li.yapp.sdk.rx.request.RequestObservable2
import li.yapp.sdk.util.YLGsonUtil
import li.yapp.sdk.view.fragment.YLRootFragment
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

open class YLBaseFragment : Fragment(), YLProgressDialogInterface {

    companion object {
        const val EXTRA_ENTRY = "entry"
        const val EXTRA_LINK = "link"
        const val EXTRA_SHOW_UPDATE_MESSAGE = "showUpdateMessage"
        /**
         * Holds the same literal string that isTabBarChild reads.
         */
        const val BUNDLE_IS_IN_TAB_BAR = "BUNDLE_IS_IN_TAB_BAR"
    }

    // Action deferred from onActivityResult until the fragment is resumed
    private var pendingAction: ActionFromOnActivityResult? = null

    /**
     * Created in onCreate, so setRequestObservable must not run before onCreate or this lateinit
     * read throws.
     */
    private lateinit var lifecycleProvider: LifecycleProvider<Lifecycle.Event>
    protected lateinit var okHttpClient: OkHttpClient
    /**
     * Assigned only in onCreate from the entry point; callRequestCache builds its cached requests
     * from it.
     */
    lateinit var requestCacheObservable: RequestCacheObservable
        private set

    /**
     * Non-null only while an error snackbar is on screen; the dismiss callback and
     * hideReloadDataErrorSnackbar both reset it.
     */
    private var reloadDataErrorSnackbar: Snackbar? = null
    var isMusicFragment = false
    private var requestDisposable: Disposable? = null
    /**
     * Written only by the RequestObservable2 overload; the RequestObservable overload leaves the
     * previous value in place.
     */
    private var hasRequestCache = false
    /**
     * Assigned only when the arguments contain EXTRA_LINK; reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tabbarLink: YLLink
    @JvmField
    var tabbarEntry: YLTabbarJSON.Entry? = null
    /**
     * Never null after onCreate, because missing arguments fall back to an empty Bundle.
     */
    lateinit var args: Bundle

    fun getRootFragment(): YLRootFragment? {
        // Returns null when there is no activity or no fragment in R.id.content; a fragment of
        // another type fails the cast.
        return activity?.supportFragmentManager?.findFragmentById(R.id.content) as YLRootFragment?
    }

    /**
     * Requires a YLRootFragment in R.id.content, since the !! throws when getRootFragment returns
     * null.
     */
    open val navigationTitle get() = getRootFragment()!!.navigationTitle

    fun isScrollMenuChild(): Boolean {
        // Missing key or missing arguments count as not being a scroll menu child.
        return arguments?.getBoolean("BUNDLE_IS_IN_SCROLL_MENU", false) ?: false
    }

    public fun isTabBarChild(): Boolean {
        // Unlike isScrollMenuChild, this defaults to true, so a fragment without arguments counts
        // as a tab bar child.
        return arguments?.getBoolean("BUNDLE_IS_IN_TAB_BAR", true) ?: true
    }

    public fun hideReloadDataErrorSnackbar() {
        reloadDataErrorSnackbar?.let {
            it.dismiss()
            reloadDataErrorSnackbar = null
        }
    }

    public open fun needsScrollMenuTabBarMargin(): Boolean {
        return true
    }

    public open fun needsScrollMenuNavigationBarMargin(): Boolean {
        return true
    }

    public open fun reloadData() {
        // overriding
    }

    /**
     * Does nothing unless the direct parent is a YLRootFragment; removeProgress follows the same
     * rule.
     */
    public fun addProgress() {
        val parent = parentFragment
        if (parent is YLRootFragment) {
            parent.addProgress()
        }
    }

    public fun removeProgress() {
        val parent = parentFragment
        if (parent is YLRootFragment) {
            parent.removeProgress()
        }
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only successful results for request code 10000 are handled; data is assumed to be
        // non-null here.
        if (requestCode == 10000 && resultCode == Activity.RESULT_OK) {
            val url = data!!.getStringExtra("EX_TRANSITION_URL")
            if (!url.isNullOrEmpty()) {
                // The redirect is stored rather than run at once, because onActivityResult can
                // arrive before the fragment is resumed, and the redirect and snackbar need a live
                // view.
                pendingAction = object : ActionFromOnActivityResult {
                    override fun action(): Boolean {
                        val result = YLRouter.redirectToFakeEntry(this@YLBaseFragment, url)
                        if (result is YLRouterRedirectResult.Error) {
                            requireActivity().makeSnackbar(
                                view = requireView(),
                                message = result.errorMessage.get(requireContext()),
                                duration = Snackbar.LENGTH_SHORT
                            ).show()
                        }
                        return true
                    }
                }
            }
        }
    }

    /**
     * Reads the entry point from requireActivity(), so the fragment must be attached before this
     * runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this)

        val entryPoint = EntryPointAccessors.fromApplication(requireActivity().application, ApplicationEntryPoint::class.java)
        okHttpClient = entryPoint.okHttpClient()
        requestCacheObservable = entryPoint.requestCacheObservable()

        args = arguments ?: Bundle()

        isMusicFragment = false

        val gson = YLGsonUtil.gson()
        if (args.containsKey(EXTRA_ENTRY)) {
            tabbarEntry = gson.fromJson(args.getString(EXTRA_ENTRY), YLTabbarJSON.Entry::class.java)
        }

        if (args.containsKey(EXTRA_LINK)) {
            tabbarLink = gson.fromJson(args.getString(EXTRA_LINK), YLLink::class.java)
        }

        if (arguments != null) {
            // Each flag is true only if its key is present and set to true.
            val isChild = arguments!!.containsKey("BUNDLE_IS_IN_SCROLL_MENU") && arguments!!.getBoolean("BUNDLE_IS_IN_SCROLL_MENU")
            val isRedirect = arguments!!.containsKey("BUNDLE_KEY_IS_FROM_REDIRECT") && arguments!!.getBoolean("BUNDLE_KEY_IS_FROM_REDIRECT")
            // A redirected scroll menu child restores the visible hint saved in its arguments. A
            // non-redirected one copies its parent's hint, so it is visible exactly when its
            // parent is visible.
            if (isChild) {
                if (isRedirect) {
                    if (arguments!!.containsKey("BUNDLE_KEY_USER_VISIBLE_HINT")) {
                        userVisibleHint = arguments!!.getBoolean("BUNDLE_KEY_USER_VISIBLE_HINT")
                    }
                } else if (parentFragment != null) {
                    userVisibleHint = requireParentFragment().userVisibleHint
                }
            }
        }

        // lifecycleScope cancels this collector on destroy. Events that arrive while the fragment
        // is not resumed are dropped, not replayed later.
        lifecycleScope.launch {
            EventSingleton.reloadFragment.events.collect { event ->
                if (lifecycle.currentState != Lifecycle.State.RESUMED) return@collect
                reloadData()

                if (event.showUpdateMessage) {
                    // The toast is shown on the main thread whatever dispatcher the flow delivers
                    // on.
                    withContext(Dispatchers.Main) {
                        showUpdatedMessage()
                    }
                }
            }
        }
    }

    private fun showUpdatedMessage() {
        // Returns quietly if the fragment has already been detached.
        val activity: FragmentActivity = activity ?: return
        val message = activity.getString(R.string.message_updated)
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    override fun onPause() {
        super.onPause()
        hideNetworkWarningSnackbar()
    }

    /**
     * Each call asks requestCacheObservable for a new Observable built from the given builder.
     */
    override fun callRequestCache(requestBuilder: Request.Builder): Observable<Response> = requestCacheObservable.create(requestBuilder)

    override fun onResume() {
        super.onResume()

        // Runs the stored action at most once, then clears it; the Boolean it returns is ignored.
        pendingAction?.let {
            it.action()
            pendingAction = null
        }
    }

    /**
     * Disposes any unfinished earlier request first, so only the latest one can deliver to this
     * fragment.
     */
    fun setRequestObservable(requestObservable: RequestObservable<*>) {
        requestDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }

        requestDisposable = requestObservable.request(this, lifecycleProvider)
    }

    fun setRequestObservable(requestObservable2: RequestObservable2<*>) {
        requestDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
        // For example, a request with a cache sets this to true, and the later showProgressDialog
        // call then shows no dialog.
        hasRequestCache = requestObservable2.cache != null
        requestDisposable = requestObservable2.call().request(this, lifecycleProvider)
    }

    public fun showNetworkWarningSnackbar(target: SnackbarWarningTarget) {
        val parent = parentFragment
        // Shown only for direct children of a YLRootFragment, because the snackbar is attached to
        // the parent's view.
        if (parent !is YLRootFragment) return

        val activity = activity ?: return
        val application = activity.application as YLApplication
        // CHILD_FRAGMENT hides for every target. PARENT_FRAGMENT hides unless the target is
        // CHILD_FRAGMENT. TAB_BAR hides only when the target is also TAB_BAR. Any other value
        // skips the hide.
        when (application.warningTarget) {
            SnackbarWarningTarget.CHILD_FRAGMENT ->
                hideNetworkWarningSnackbar()
            SnackbarWarningTarget.PARENT_FRAGMENT ->
                if (target != SnackbarWarningTarget.CHILD_FRAGMENT) {
                    hideNetworkWarningSnackbar()
                }
            SnackbarWarningTarget.TAB_BAR ->
                if (target == SnackbarWarningTarget.TAB_BAR) {
                    hideNetworkWarningSnackbar()
                }
            else -> {
            }
        }

        // Tapping the snackbar action calls reloadData, which subclasses override.
        activity.makeNetworkWarningSnackbar(application,
            requireParentFragment().requireView(),
            target,
            View.OnClickListener { reloadData() })
    }

    fun hideNetworkWarningSnackbar() {

    }

    public override fun showProgressDialog() {
        // Skipped when the current request has a cache, when the activity is finishing, or when
        // the activity is below RESUMED.
        if (hasRequestCache) return

        val activity = activity ?: return
        if (activity.isFinishing || activity.lifecycle.currentState < Lifecycle.State.RESUMED) return
        activity.showProgressDialog()
    }

    public override fun hideProgressDialog() {
        activity?.hideProgressDialog()
    }

    public fun showReloadDataErrorSnackbar(listener: View.OnClickListener? = null) {
        val parent = parentFragment
        if (parent !is YLRootFragment) return

        val clickListener = listener ?: View.OnClickListener { reloadData() }

        // The error snackbar appears only when the app's warningTarget is NONE; any other target
        // returns without showing it.
        if ((activity?.application as YLApplication).warningTarget != SnackbarWarningTarget.NONE) return
        reloadDataErrorSnackbar = requireActivity().makeRequestErrorSnackbar(
            view = requireParentFragment().requireView(),
            listener = clickListener
            )
        reloadDataErrorSnackbar?.show()
        // Clears the field when the snackbar is dismissed, so a later hideReloadDataErrorSnackbar
        // does not act on a stale snackbar.
        reloadDataErrorSnackbar?.addCallback(object: Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: Snackbar, event: Int) {
                super.onDismissed(transientBottomBar, event)
                reloadDataErrorSnackbar = null
            }
        })
    }

    /**
     * The single implementer always returns true, and onResume does not read the result.
     */
    interface ActionFromOnActivityResult {
        fun action(): Boolean
    }
}
