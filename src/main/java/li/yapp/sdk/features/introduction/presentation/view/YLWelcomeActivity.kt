/*
 * Runs the introduction flow. A start intent carries the page links as Gson JSON plus two flags,
 * which the activity reads back lazily and passes to the view model before observing its screen
 * updates. Pages advance through moveNextScreen. Because finish is overridden to do the same,
 * returnToMainActivity is the only path that really closes the activity, and it may start the main
 * activity first. Back presses are ignored, and each resume can show a pending tab bar network
 * warning.
 */
package li.yapp.sdk.features.introduction.presentation.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import app.observers.ObserverDispatch
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.Snackbar
import com.google.gson.reflect.TypeToken
import dagger.hilt.android.AndroidEntryPoint
import kotlin.jvm.internal.Ref
import li.yapp.sdk.R
import li.yapp.sdk.YLSplashActivity
import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.core.presentation.extension.ClickDispatcher
import li.yapp.sdk.core.presentation.extension.SnackbarWarningTarget
import li.yapp.sdk.core.presentation.extension.makeNetworkWarningSnackbar
import li.yapp.sdk.databinding.ActivityWelcomeBinding
import li.yapp.sdk.features.introduction.presentation.viewmodel.WelcomeActivityViewModel
import li.yapp.sdk.model.gson.YLLink
import li.yapp.sdk.util.YLGsonUtil

@AndroidEntryPoint
class YLWelcomeActivity : Hilt_YLWelcomeActivity() {

    private val viewModel by viewModels<WelcomeActivityViewModel>()

    lateinit var binding : ActivityWelcomeBinding

    companion object {
        private const val BUNDLE_KEY_AVAILABLE_LINKS = "BUNDLE_KEY_AVAILABLE_LINKS"
        private const val BUNDLE_KEY_SKIP_LOADED_LINK = "BUNDLE_KEY_SKIP_LOADED_LINK"
        private const val BUNDLE_KEY_SHOW_INTRO_AFTER_APP_LAUNCHED = "BUNDLE_KEY_SHOW_INTRO_AFTER_APP_LAUNCHED"

        /**
         * Links travel as a JSON string, so linksLazy must parse them with the same Gson list
         * type. isTemporary is stored under the key that is read back as
         * alreadyMainActivityLaunched.
         */
        fun createStartIntent(
            packageContext: Context,
            links: List<YLLink> = listOf(),
            skipLoadedLink: Boolean = false,
            isTemporary: Boolean = false
        ): Intent {
            return Intent(packageContext, YLWelcomeActivity::class.java).apply {
                this.putExtra(BUNDLE_KEY_AVAILABLE_LINKS, YLGsonUtil.gson().toJson(links))
                this.putExtra(BUNDLE_KEY_SKIP_LOADED_LINK, skipLoadedLink)
                this.putExtra(BUNDLE_KEY_SHOW_INTRO_AFTER_APP_LAUNCHED, isTemporary)
            }
        }
    }

    /**
     * Defaults to false when the extra is absent, so a plain launch starts the main activity on
     * return.
     */
    private val alreadyMainActivityLazy = lazy { intent.getBooleanExtra(BUNDLE_KEY_SHOW_INTRO_AFTER_APP_LAUNCHED, false) }

    val alreadyMainActivityLaunched: Boolean
        get() = this.alreadyMainActivityLazy.value

    /**
     * Yields an empty list when the extra is missing.
     */
    private val linksLazy = lazy {
        if (intent.hasExtra(BUNDLE_KEY_AVAILABLE_LINKS)) {
            YLGsonUtil.gson().fromJson<List<YLLink>>(intent.getStringExtra(BUNDLE_KEY_AVAILABLE_LINKS), object : TypeToken<List<YLLink>>() {}.type)
        } else {
            listOf()
        }
    }

    private val skipLoadedLinkLazy = lazy {
        intent.getBooleanExtra(BUNDLE_KEY_SKIP_LOADED_LINK, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Setup runs before observe is registered, so the view model already holds the links and
        // skip flag when the observer attaches.
        viewModel.setup(screenLinks = linksLazy.value, skipLoadedLinks = skipLoadedLinkLazy.value)

        binding = DataBindingUtil.setContentView(this@YLWelcomeActivity, R.layout.activity_welcome)

        viewModel.screen.observe(this, ObserverDispatch(this))
    }

    fun moveNextScreen() {
        viewModel.moveNextScreen()
    }

    fun returnToMainActivity(targetUri: Uri? = null) {
        // If the main activity is already running, only this activity closes.
        if (!alreadyMainActivityLaunched) {
            // A target URI overwrites this activity's intent data, which is then passed on to the
            // main activity intent. Apart from that, both branches build the same intent.
            val finalIntent = if (targetUri != null && intent != null) {
                intent.data = targetUri
                YLSplashActivity.createMainActivityIntent(this, intent, true)
            } else {
                YLSplashActivity.createMainActivityIntent(this, intent, true)
            }
            startActivity(finalIntent)
        }

        // super.finish is needed here because this class's finish advances the flow instead of
        // closing.
        super.finish()
    }

    /**
     * Any finish call, including one from a web view client, moves to the next screen rather than
     * closing.
     */
    override fun finish() {
        moveNextScreen()
    }

    override fun onBackPressed() {
        // 戻るボタンは無効
    }

    override fun onResume() {
        super.onResume()

        val context = this

        // Shows a pending tab bar network warning once
        val application = application as? YLApplication
        // The as? cast gives null for any other application class, and the == true test then skips
        // the warning.
        if (application?.isTabbarWarning == true) {
            application.isTabbarWarning = false
            // The ref is handed to the click dispatcher before the snackbar exists and is filled
            // afterwards, so the dispatcher can reach its own snackbar.
            val snackbarRef = Ref.ObjectRef<Snackbar?>()
            snackbarRef.element = context.makeNetworkWarningSnackbar(
                application,
                binding.root,
                SnackbarWarningTarget.TAB_BAR,
                ClickDispatcher(context, snackbarRef)
            )
            snackbarRef.element?.show()
        }
    }
}
