/*
 * Hosts one YLRootFragment below an optional navigation bar, driven by the launching intent's
 * extras. onCreate binds the layout, then either hides the bar or requests tab bar data from the
 * application. It then sets the title and gives the extras bundle to the fragment as arguments.
 * onNewIntent repeats the title and fragment steps and keeps the old fragment on the back stack.
 */
package li.yapp.sdk.view.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentTransaction
import app.billing.rx.TabbarJsonCallback
import li.yapp.sdk.R
import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.core.presentation.extension.makeSnackbar
import li.yapp.sdk.databinding.ActivityFragmentBinding
import li.yapp.sdk.model.gson.fragmented.YLTabbarJSON
import li.yapp.sdk.util.YLGsonUtil
import li.yapp.sdk.view.YLCustomView
import li.yapp.sdk.view.fragment.YLRootFragment

/**
 * ナビゲーションバーを持つアクティビティ
 */
open class YLFragmentBaseActivity : Hilt_YLFragmentBaseActivity() {

    companion object {
        const val BUNDLE_NAVIGATION_TITLE = "NAVIGATION_TITLE"
        // ナビゲーションバーを非表示にするか
        const val BUNDLE_NO_NAVIGATION_BAR = "NO_NAVIGATION_BAR"
    }

    lateinit var binding: ActivityFragmentBinding

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // Holds this activity's enter transition, which stays postponed until
        // supportStartPostponedEnterTransition is called.
        supportPostponeEnterTransition()

        binding = DataBindingUtil.setContentView<ActivityFragmentBinding>(this, R.layout.activity_fragment)
        navigationBarBinding = binding.navigationBarLayout

        val bundle = intent.extras
        // True only for a non-empty string extra such as "1"; no bundle, no key or "" keeps the
        // bar shown.
        val noNavigationBar = bundle?.getString(BUNDLE_NO_NAVIGATION_BAR, "")?.isNotEmpty() ?: false
        if (noNavigationBar) {
            binding.navigationBar.visibility = View.GONE
            binding.navigationBarPadding.visibility = View.GONE
        } else {
            (application as YLApplication).apply {
                getAndSetupTabbarJSON(TabbarJsonCallback(this@YLFragmentBaseActivity))
            }
        }

        // タイトル設定
        applyTitleFromBundle(bundle)

        // カスタムビュー設定
        YLCustomView.customActivityView(this)

        var fragment = YLRootFragment()
        // ナビゲーションタイトル設定
        fragment.navigationTitle = getNavigationTitle()

        // The fragment reads this flag from its arguments; a null bundle skips it and leaves the
        // arguments null.
        bundle?.putBoolean("BUNDLE_IS_IN_TAB_BAR", false)

        fragment.arguments = bundle

        // After recreation the fragment manager restores the previous fragment itself, so a new
        // one is only placed on first creation.
        if (savedInstanceState == null) {
            supportFragmentManager
                    .beginTransaction()
                    .apply {
                        replace(R.id.content, fragment)
                        setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        setReorderingAllowed(true)
                        commit()
                    }
        }
    }

    fun applyTitleFromBundle(bundle: android.os.Bundle?) {
        bundle?.let { bun ->
            val linkJson = bun.getString("entry")
            // Gson returns null for a null string, so with no "entry" extra this return leaves the
            // whole method, and a NAVIGATION_TITLE extra is ignored too.
            val entry = YLGsonUtil.gson().fromJson(linkJson, YLTabbarJSON.Entry::class.java) ?: return
            // NAVIGATION_TITLE wins, then entry.title with each CRLF turned into a space
            // ("New\r\nItems" becomes "New Items"), then entry.id; with both empty the title is
            // hidden and set to "".
            val title = bun.getString(BUNDLE_NAVIGATION_TITLE) ?: when {
                    entry.title.isNotEmpty() -> entry.title.replace(Regex("\r\n"), " ")
                    entry.id.isNotEmpty() -> entry.id
                    else -> {
                        setNavigationTitleInvisible()
                        ""
                    }
                }
            setNavigationTitle(title)
        }
    }

    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val bundle = intent.extras

        applyTitleFromBundle(bundle)

        // フラグメント追加
        bundle?.putBoolean("BUNDLE_IS_IN_TAB_BAR", false)

        val fragment = YLRootFragment().apply {
            arguments = bundle
        }

        supportFragmentManager
                .beginTransaction()
                .apply {
                    replace(R.id.content, fragment)
                    setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    // Each new intent keeps the replaced fragment on the back stack, so Back
                    // returns to it.
                    addToBackStack(null)
                    commit()
                }
    }

    fun showMessageSnackbar(stringId: Int) {
        val rootView = findViewById<View>(android.R.id.content) as ViewGroup
        // The root view set by setContentView anchors the snackbar.
        val snackbar = rootView.getChildAt(0)
        makeSnackbar(snackbar, stringId).show()
    }
}
