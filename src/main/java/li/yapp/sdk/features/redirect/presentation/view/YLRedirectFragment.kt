/*
 * Shows a screen whose content is found by asking the server where the tab link redirects, then
 * routing to that location. Each resume calls reloadData, which passes the tab's href to the view
 * model. The view model answers through the Callback methods: redirect with the location, or
 * showReloadDataError. The view model is kept in this fragment's own store, so it lives as long as
 * the fragment does.
 */
package li.yapp.sdk.features.redirect.presentation.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import li.yapp.sdk.config.YLRouterRedirectResult
import li.yapp.sdk.core.presentation.extension.makeSnackbar
import li.yapp.sdk.features.redirect.data.YLRedirectRepository
import li.yapp.sdk.features.redirect.presentation.viewmodel.YLRedirectViewModel
import li.yapp.sdk.fragment.YLBaseFragment
import li.yapp.sdk.model.YLRedirectConfig
import li.yapp.sdk.model.api.YLRetrofitModule

class YLRedirectFragment : YLBaseFragment(), YLRedirectViewModel.Callback {

    private val isInScrollMenu by lazy { arguments?.getBoolean("BUNDLE_IS_IN_SCROLL_MENU", false) ?: false }
    private val scrollMenuHeight by lazy { arguments?.getInt("BUNDLE_SCROLL_VIEW_HEIGHT", 0) ?: 0 }

    /**
     * This is null when the fragment has no activity or application on first access. Lazy keeps
     * that null, so every later viewModel call is skipped.
     */
    private val viewModel by lazy {
        activity?.application?.let {
            ViewModelProvider(viewModelStore, YLRedirectViewModel.Factory(
                YLRedirectRepository(
                    YLRetrofitModule.createYLService(it, false)
                )
            )).get(YLRedirectViewModel::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel?.callback = this
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the callback stops the view model from calling into a destroyed fragment.
        viewModel?.callback = null
    }

    override fun onResume() {
        super.onResume()
        reloadData()
    }

    override fun redirect(location: String) {
        YLRedirectConfig.from(this).fakeEntry(location)
            .bundle(Bundle().apply {
                putBoolean(BUNDLE_KEY_IS_FROM_REDIRECT, true)
                putBoolean(BUNDLE_KEY_USER_VISIBLE_HINT, userVisibleHint)
                putBoolean("BUNDLE_IS_IN_SCROLL_MENU", isInScrollMenu)
                putInt("BUNDLE_SCROLL_VIEW_HEIGHT", scrollMenuHeight)
            }).skipBackstack().build().redirect().let {
                // A failed route is reported only as a snackbar. A successful one needs nothing
                // more here.
                if (it is YLRouterRedirectResult.Error) {
                    activity?.let { activity ->
                        activity.makeSnackbar(requireView(), it.errorMessage.get(activity)).show()
                    }
                }
            }
    }

    override fun reloadData() {
        super.reloadData()
        viewModel?.reloadData(tabbarLink._href)
    }

    override fun showReloadDataError() {
        showReloadDataErrorSnackbar()
    }

    override fun needsScrollMenuNavigationBarMargin(): Boolean {
        return false
    }

    override fun needsScrollMenuTabBarMargin(): Boolean {
        return false
    }

    companion object {
        const val BUNDLE_KEY_IS_FROM_REDIRECT = "BUNDLE_KEY_IS_FROM_REDIRECT"
        const val BUNDLE_KEY_USER_VISIBLE_HINT = "BUNDLE_KEY_USER_VISIBLE_HINT"
    }
}
