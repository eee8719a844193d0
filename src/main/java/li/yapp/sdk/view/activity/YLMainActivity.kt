/*
 * Hosts the app's main screen. onCreate registers back handling, keyboard listeners and the
 * YLTangerine setup, but the layout is only inflated by setupViews. setupViews needs tabbarJson to
 * be set first, and it builds the tab bar, navigation bar, deep-link routing, shortcuts and email
 * upload. The binding-backed accessors and layout helpers cannot be used before that. On each
 * resume a signed-in user triggers activation, and activationCenterDidFinishActivating may rebuild
 * the whole view tree and then delivers startup and pull notifications. The fields
 * contentBottomMargin and tabbarVisibility hold the intended tab bar layout so that
 * keyboard-driven hiding can be undone by showTabbar. The music player is shown and hidden with
 * 300 ms animators and a guard flag that blocks overlapping shows.
 */
package li.yapp.sdk.view.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar


import app.click.SwitchClickListener
import app.callbacks2.LoggingConsumer
import app.valvilia.listeners.CompanionTouchListener

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.internal.functions.Functions

import java.util.ArrayList

import javax.inject.Inject

import kotlinx.coroutines.launch

import li.yapp.sdk.R
import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.config.YLActivationCodeManager
import li.yapp.sdk.config.YLRouter
import li.yapp.sdk.config.YLRouterRedirectResult
import li.yapp.sdk.core.presentation.ReviewDialogManager
import li.yapp.sdk.core.presentation.extension.SnackbarWarningTarget
import li.yapp.sdk.core.presentation.extension.addSoftKeyboardStateChangeListener
import li.yapp.sdk.core.presentation.extension.makeNetworkWarningSnackbar
import li.yapp.sdk.core.presentation.extension.makeSnackbar
import li.yapp.sdk.core.presentation.extension.OnSoftKeyBoardStateChangeListener
import li.yapp.sdk.core.presentation.extension.removeSoftKeyboardStateChangeListener
import li.yapp.sdk.databinding.ActivityMainBinding
import li.yapp.sdk.databinding.NavigationBarBinding
import li.yapp.sdk.features.music.presentation.view.YLMusicFragment
import li.yapp.sdk.features_y4c.auth.AuthenticationManager
import li.yapp.sdk.features_y4c.auth.data.YLAuthRepository
import li.yapp.sdk.fragment.YLScrollMenuFragment
import li.yapp.sdk.helper.YLPermissionHelper
import li.yapp.sdk.interfaces.YLFragmentInFragment
import li.yapp.sdk.model.YLActivationCenter
import li.yapp.sdk.model.YLNotifier
import li.yapp.sdk.model.gson.fragmented.YLTabbarJSON
import li.yapp.sdk.support.YLMarketingCloud
import li.yapp.sdk.support.YLTangerine
import li.yapp.sdk.util.YLFacebook
import li.yapp.sdk.util.YLNetworkUtil
import li.yapp.sdk.view.YLCustomView
import li.yapp.sdk.view.YLLoopHScrollView
import li.yapp.sdk.view.YLNavigationBar
import li.yapp.sdk.view.YLTabBar
import li.yapp.sdk.view.fragment.YLRootFragment
import li.yapp.sdk.viewmodel.activity.YLMainViewModel
import mainscreen.MainActivityTabbarListener
import mainscreen.MediaPlayerAnimationListener

/**
 * アプリのメイン画面
 */
@AndroidEntryPoint
class YLMainActivity : Hilt_YLMainActivity() {
    companion object {
        /**
         * Used as the log tag for every Log.d call in this class.
         */
        private var TAG = YLMainActivity::class.java.simpleName

        /**
         * Duration in milliseconds shared by the music player show animator and the error
         * animator.
         */
        const val ANIMATION_TRANSITION_DURATION : Long = 300
    }

    /** ActivityMainのViewBinding */
    private lateinit var binding : ActivityMainBinding

    /** ナビゲーションバー(AppBarLayout)の位置に合わせてコンテンツ領域を配置するためのBehavior */
    class YLContentsBehavior : CoordinatorLayout.Behavior<FrameLayout> {
        /**
         * コードから生成する際に利用します
         */
        constructor(): super() {}

        /**
         * レイアウトに、本クラスが設置されているときに、XMLを通じて利用します
         */
        constructor(context: Context, attrs: AttributeSet): super(context, attrs) {}

        /**
         * Viewの再配置を、別のViewの状態と依存関係にする場合にtrueを返します
         *
         * @param parent 親のCoordinatorLayout
         * @param child 本Behaviorを設定しているView
         * @param dependency 依存している他のViewのインスタンス
         *
         * @return 依存している場合true
         */
        override fun layoutDependsOn(
                parent: CoordinatorLayout, child: FrameLayout, dependency: View): Boolean {
            //  navigationBarAppBarLayoutに追従してレイアウトする
            return dependency is AppBarLayout
        }

        /**
         * 他のViewの状態が変更された際のレイアウト更新処理を定義します
         *
         * @param parent 親のCoordinatorLayout
         * @param child 本Behaviorを設定しているView
         * @param dependency 依存している他のViewのインスタンス
         *
         * @return Viewの位置を変更した場合true
         */
        override fun onDependentViewChanged(
                parent: CoordinatorLayout, child: FrameLayout, dependency: View): Boolean {
            // A safe cast is used, so if the child's layout params are not margin params nothing
            // is moved, yet the method still reports a change.
            val contentLayoutParams = child.layoutParams as? ViewGroup.MarginLayoutParams
            if(contentLayoutParams != null) {
                // The content's top margin follows the app bar's bottom edge inside the parent.
                // For example, an app bar whose bottom is at 168 px places the content 168 px
                // down, and when the app bar scrolls or collapses the margin moves with it.
                contentLayoutParams.topMargin = dependency.bottom
                child.layoutParams = contentLayoutParams
            }
            // Returning true on every call makes CoordinatorLayout treat the child as having moved
            // after each dependency change.
            return true
        }
    }

    /** 現在の状態でコンテンツと画面下部に配置されているタブバーの距離を保持しておく */
    private var contentBottomMargin = 0

    /** 現在の状態でのタブバーの状態 View.VISIBLE / View.GONE */
    private var tabbarVisibility = View.VISIBLE

    /** タブバー上部に表示されるスナックバー */
    internal var snackbar : Snackbar? = null

    /** 音声ファイル再生画面のインスタンス */
    var musicFragment : YLMusicFragment? = null

    /** アニメーション実行中はtrue */
    var inMusicFragmentAnimation = false

    /** 保存されている通知のID */
    private var pendingNotificationId: String? = null

    /** 別で読み込んだTabbarを保持しておく */
    var tabbarJson : YLTabbarJSON ? = null

    /** 認証情報 */
    @Inject
    lateinit var authRepository: YLAuthRepository

    /** 認証情報 */
    @Inject
    lateinit var authenticationManager: AuthenticationManager

    /** 処理の通知先のクラス */
    @Inject
    internal lateinit var notifier : YLNotifier

    /**
     * Notified after activation brings changed CMS settings and the screen has been rebuilt.
     */
    @Inject
    internal lateinit var reviewDialogManager : ReviewDialogManager

    /** メイン画面のViewModel */
    private val viewModel: YLMainViewModel by viewModels()

    /** ソフトキーボード入力に関するリスナー */
    private val onSoftKeyBoardStateChangeListener = object : OnSoftKeyBoardStateChangeListener(this) {
        /** ソフトキーボードを閉じた際 */
        override fun onClosed() {
            // showTabbar changes nothing when the tab bar already has its intended visibility, so
            // closing the keyboard without having hidden the bar does no work.
            showTabbar()
        }

        /** ソフトキーボードを開いた際 */
        override fun onOpened() {
            // The bar is hidden only when it is meant to be visible, so a bar deliberately set to
            // GONE is not touched. The margin is zeroed directly, and contentBottomMargin keeps
            // the value that will be restored later.
            if(tabbarVisibility == View.VISIBLE){
                //  タブバーを非表示にするタイミング （アニメーション処理などは無し）
                setContentBottomMargin(0)
                tabbar.visibility = View.GONE

                //  ScrollMenuFragment へのタブバーの状態変更の通知
                val ylRootFragment =
                    supportFragmentManager.findFragmentById(R.id.content) as? YLRootFragment
                val scrollMenuFragment : YLScrollMenuFragment? =
                    ylRootFragment?.currentFragment as? YLScrollMenuFragment
                // The scroll menu is told the bar is gone; showTabbar sends true to reverse this.
                scrollMenuFragment?.changeFrontPadding(false)
            }
        }
    }

    /**
     * The layout is not inflated here. binding, and every accessor that reads it, stays
     * uninitialized until setupViews is called.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //  アプリケーションクラスを取得
        val ylApplication : YLApplication = application as YLApplication

        // The same request is made again on every signed-in resume with 0 as the listener's second
        // argument, whereas this first request passes 1.
        ylApplication.getAndSetupTabbarJSON(MainActivityTabbarListener(this, 1))

        viewModel.changeOverFavorite()
        viewModel.shareCoupon()

        //  バックボタン押下時に、現在表示されているコンテンツでpopする処理を定義する
        //  ScrollMenuFragment で利用される
        onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true) {
            // The callback first gives the current content fragment, when it implements
            // YLFragmentInFragment, a chance to pop its own inner back stack. Only when nothing
            // was popped does normal back handling run.
            override fun handleOnBackPressed() {
                //  本コンテントのFragmentが内部でPop処理をサポートする場合はPopする
                var poppedInnerFragmentBackStack = false
                val rootFragment =
                        supportFragmentManager.findFragmentById(R.id.content) as? YLFragmentInFragment

                if (rootFragment?.popFirstBackStack() == true) {
                    poppedInnerFragmentBackStack = true
                }

                //  内部でPopができない場合は通常の戻る処理を行う
                if(!poppedInnerFragmentBackStack){
                    // The callback disables itself before re-dispatching, so the dispatcher skips
                    // it and the remaining callbacks or the activity's default back behaviour run.
                    // Without this step, onBackPressed would call this callback again and loop
                    // forever.
                    this.isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                    // Re-enabled straight away so that the next back press is offered to the inner
                    // fragment again. If the default handling finished the activity, re-enabling
                    // it has no effect.
                    this.isEnabled = true
                }
            }
        })

        // Paired with YLTangerine.release in onDestroy; startScanning is called on every resume.
        YLTangerine.setup(this)

        //  ソフトキーボードに関わる処理を定義する
        addSoftKeyboardStateChangeListener(onSoftKeyBoardStateChangeListener)
    }

    override fun onDestroy() {
        // The music service is stopped through the fragment reference before that reference is
        // cleared below.
        super.onDestroy()

        //  音声ファイル再生に関わるサービスを停止する
        musicFragment?.stopMusicService()

        //  musicPlayerContainerからFragmentを削除する
        supportFragmentManager.findFragmentById(R.id.music_player_container)?.let{
            // commitAllowingStateLoss is used because onDestroy can run after the state has been
            // saved, and a plain commit throws in that case.
            supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }

        // Cleared so that deleteMusicPlayer, fadeoutStop and the show-animation end callback no
        // longer reach the destroyed fragment.
        musicFragment = null

        YLTangerine.release(application)

        //  ソフトキーボードに関わる処理を解除する
        removeSoftKeyboardStateChangeListener(onSoftKeyBoardStateChangeListener)
    }

    /**
     * 新しくインテントが渡されてこのアクティビティが起動しなおされたときに呼ばれます
     *
     * @param intent 渡されたインテント
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        Log.d(TAG, "[onNewIntent] intent=$intent")
        // Only the new intent's deep link is passed on. setIntent is not called, so setupViews and
        // other reads of intent still see the original launch intent.
        YLMarketingCloud.fetchDeepLink(this, intent)
    }

    /**
     * ライフサイクル中に、ポーズ状態になった時に呼び出されます
     */
    override fun onPause() {
        super.onPause()
        showTabbar()
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // YLTangerine receives every permission result, whatever its request code, before the
        // request-code handling below.
        YLTangerine.onRequestPermissionsResult(
            this,
            requestCode,
            permissions,
            grantResults
        )

        when(requestCode) {
            // Request code 100 continues a startup notification that was waiting for a permission.
            // The pending id is cleared only when the permission is granted, so after a denial it
            // is still available the next time activation finishes.
            100 -> {
                if (YLPermissionHelper.isGranted((grantResults))) {
                    //  権限が得られたのでnotifyMessageOnStartupの処理を続ける
                    notifier.notifyMessageOnStartup(
                            pendingNotificationId,
                            requestCacheObservable,
                            this
                    )
                    pendingNotificationId = null
                }
            }
        }
    }

    /**
     * ライフサイクル中に、再開状態になった時に呼び出されます
     */
    public override fun onResume() {
        super.onResume()

        // Everything except startScanning depends on the sign-in result. A signed-out user
        // triggers an app restart instead of activation, the Play Services check and the tab bar
        // refresh.
        authenticationManager.isSignedIn { isSignedIn ->
            if (isSignedIn) {
                // Offline only adds a warning; activation and the other checks below still run.
                if (!YLNetworkUtil.isOnline(this)) {
                    val ylApplication =
                        this.application as? YLApplication?
                    if (ylApplication != null) {
                        //  Tabbarのエラー表示フラグをOFFにする
                        ylApplication.isTabbarWarning = false

                        // binding must already be initialized here. The content container's first
                        // child can be null, and when it is not a CoordinatorLayout the snackbar
                        // is attached to the activity root instead.
                        val contentFragmentView: View? = binding.content.getChildAt(0)
                        //  画面の構成がCoordinatorLayoutの場合は、そのインスタンスを利用して表示する
                        //  それ以外の場合はActivityのルートレイアウトを利用する
                        snackbar = makeNetworkWarningSnackbar(
                            ylApplication,
                            contentFragmentView as? CoordinatorLayout? ?: binding.root,
                            SnackbarWarningTarget.TAB_BAR,
                            SwitchClickListener(this)
                        )
                        // The snackbar is kept in a field so that showMusicReloadDataErrorSnackbar
                        // can dismiss it before showing its own.
                        snackbar?.show()
                    }

                }

                //  アクティベーションコードによる有効化を実施する
                YLActivationCenter.defaultCenter(this, requestCacheObservable)
                    .activateWithActivationCodeObservable(
                        YLActivationCodeManager.getInstance(this)
                            .activationCode
                    )
                    .subscribe(
                        { json -> activationCenterDidFinishActivating(json) },
                        LoggingConsumer.throwableIgnoreHandler,
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer()
                    )

                //  Google Play Servicesの利用ができるかどうかのチェック
                val googlePlayServicesAvailability =
                    GoogleApiAvailability.getInstance()
                val resultCode =
                    googlePlayServicesAvailability.isGooglePlayServicesAvailable(
                        this
                    )
                // Only non-success results that Google marks as user-resolvable produce a
                // notification. Any other failure is passed over without feedback.
                if (resultCode != ConnectionResult.SUCCESS) {
                    if (googlePlayServicesAvailability.isUserResolvableError(resultCode)) {
                        //  エラーの通知を表示する
                        googlePlayServicesAvailability.showErrorNotification(
                            this, resultCode
                        )
                    }
                }

                //  課金状態のチェックを行う
                val ylApplication = application as? YLApplication
                // The tab bar JSON is fetched again on every signed-in resume, this time with 0
                // passed to the listener.
                ylApplication?.getAndSetupTabbarJSON(MainActivityTabbarListener(this, 0))
            } else {
                //  サインインしていない場合は、リスタートさせる
                YLRouter.restartApp(this)
            }
        }

        // Called right after isSignedIn is invoked, whether or not the user turns out to be signed
        // in.
        YLTangerine.startScanning()
    }

    /**
     * アクティベーション完了時に、タブバー情報の更新と通知の処理を行います
     *
     * @param json 取得したタブバー情報
     */
    internal fun activationCenterDidFinishActivating(json: YLTabbarJSON) {
        // Copied to a local value so the null check also covers the updateComparison call.
        val currentTabbarJson = tabbarJson
        // The screen is rebuilt only when a tab bar JSON already exists and updateComparison
        // reports a difference. When tabbarJson is still null, the new json is neither stored nor
        // applied here.
        if (currentTabbarJson != null && currentTabbarJson.feed.updateComparison(json.feed)) {
            //  設定が更新されている場合は画面を作り直す
            (application as YLApplication).setTabbarJson(json)
            tabbarJson = json
            // setupViews inflates the layout again and re-reads pendingNotificationId from the
            // intent. After a rebuild, the id sent below is therefore the intent's value even if
            // it had already been used and cleared.
            setupViews()
            reviewDialogManager.onCmsSettingsUpdated(this)
        }

        // This runs after every activation result, rebuilt or not, and then clears the id so that
        // the same id is not sent again before the next setupViews.
        notifier.notifyMessageOnStartup(pendingNotificationId, requestCacheObservable, this)
        pendingNotificationId = null

        //  プル表示用の通知を取得する
        notifier.retrieveNotificationJSON(requestCacheObservable, NotificationPullViewHandler(this))
    }

    /**
     * タブバーを保持している表示状態に戻します
     */
    private fun showTabbar() {
        // The margin and scroll-menu updates run only when the bar's current visibility differs
        // from the intended one, which avoids repeated layout passes.
        if (tabbar.visibility != tabbarVisibility) {
            tabbar.visibility = tabbarVisibility
            // Puts back the remembered margin. Example: a 112 px bar hidden by the keyboard
            // returns with a 112 px bottom margin.
            setContentBottomMargin(contentBottomMargin)

            //  ScrollMenuFragment へのタブバーの状態変更の通知
            val ylRootFragment =
                supportFragmentManager.findFragmentById(R.id.content) as? YLRootFragment
            val scrollMenuFragment : YLScrollMenuFragment? =
                ylRootFragment?.currentFragment as? YLScrollMenuFragment
            scrollMenuFragment?.changeFrontPadding(true)
        }
    }

    /**
     * [viewのセットアップ] 画面を構成するviewの準備を行う
     * - タブバー (YLTabBar) を設置する
     * - ナビゲーションバー (YLNavigationBar) を設置する
     * - ディープリンクの処理を行う
     * - ショートカットを登録する
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setupViews(){
        // A hard cast is used, so an application class other than YLApplication throws here.
        val ylApplication = application as YLApplication

        //  レイアウトの設定
        binding = DataBindingUtil.setContentView(this,
            R.layout.activity_main
        )

        //  タブバー設置の準備
        hasTabBar = true
        // The YLTabBar is stored on the application before anything else reads it, because
        // tabBarHeight is read through application.tabBar. draw throws if tabbarJson is still
        // null.
        YLTabBar(this).also {
            ylApplication.tabBar = it
            it.draw(
                tabbarJson!!
            )
        }

        // The height is truncated to Int; for example, 112.7f becomes 112.
        contentBottomMargin = tabBarHeight.toInt()

        //  ナビゲーションバー設置の準備
        val navigationBarBinding = binding.mainNavigationBarLayout
        this.navigationBarBinding = navigationBarBinding

        binding.run{

            //  ナビゲーションバーだけ表示する場合の処理の定義
            navigationBarAppBarLayout.let {
                //  影の非表示化
                it.outlineProvider = null

                //  タッチリスナーの設定
                it.setOnTouchListener(CompanionTouchListener.MAIN_ACTIVITY_TOUCH)
            }

            //  タブバー
            tabbar.setOnTouchListener(CompanionTouchListener.MAIN_ACTIVITY_TOUCH_2)
            // Attaches YLContentsBehavior, sets the top margin to the app bar's measured height
            // and sets the bottom margin to the tab bar height.
            setContentAlignParentVertical(
                false,
                false
            )

            //  Behaviorを利用した時の設定値を合わせる
            mainNavigationBarLayout.root.layoutParams.let{ barInnerParam ->
                (barInnerParam as? AppBarLayout.LayoutParams?)?.let { appBarParam ->
                    appBarParam.scrollFlags = 0
                    mainNavigationBarLayout.root.layoutParams = appBarParam
                }
            }

            //  Fragment領域の底面をTabbarより上に来るようにする
            content.layoutParams.let{ contentParam ->
                (contentParam as? ViewGroup.MarginLayoutParams?)?.let{ marginLayoutParam ->
                    marginLayoutParam.bottomMargin = tabBarHeight.toInt()
                    content.layoutParams = marginLayoutParam
                }
            }
        }

        //  コンテンツ領域にカスタムボタンを追加
        YLTangerine.addCustomButton(binding.content)

        //  ナビゲーションバーの描画
        tabbarJson?.let{ json ->
            val ylNavigationBar = YLNavigationBar(this, json.getFirstRightButtonEntry())
            navigationBarBinding?.let{
                ylNavigationBar.draw(it)
            }
            navigationBar = ylNavigationBar
        }

        //  レイアウトのCustomization
        YLCustomView.customActivityView(this)

        //  Schemeの処理 (Deepリンクの処理)
        intent.data?.takeIf{ data ->
            data.isHierarchical && data.toString().replace("${data.scheme ?: ""}:", "", ignoreCase = false).let{ path ->
                //  "scheme:"、"scheme:/"、"scheme://"のみの場合は対象外
                !TextUtils.isEmpty(path) && path != "/" && path != "//"
            }
        }?.let{ data ->
            //  codeパラメータ付きのリンクは対象外
            if (data.getQueryParameter("code") == null) {
                // When routing fails, the error message is resolved against this activity and
                // shown as a long snackbar on the root view. Other results show nothing here.
                val result = YLRouter.redirectFromDeepLink(this, data.toString())
                if (result is YLRouterRedirectResult.Error) {
                    makeSnackbar(binding.root, result.errorMessage.get(this), Snackbar.LENGTH_LONG).show()
                }
            }
        }

        // The deep link is also passed to the marketing SDK whether or not YLRouter handled it.
        YLMarketingCloud.fetchDeepLink(this, intent)

        //  Facebookアプリからの起動時のリンクがあれば取得
        YLFacebook.fetchDeferredAppLink(this)

        //  タップされた通知のIDを退避しておく
        pendingNotificationId = intent.getStringExtra("notificationIdentifier")

        //  Shortcut Manager
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1){
            getSystemService(ShortcutManager::class.java)?.let{ shortcutManager ->
                //  LICENCEボタンを動的に追加する
                val licenceShortCutList = ArrayList<ShortcutInfo>()
                val licenceShortIntent =
                    Intent(this, YLWebActivity::class.java).also { intent ->
                        intent.putExtra("type", 1)
                        intent.action = Intent.ACTION_VIEW
                    }

                licenceShortCutList.add(
                    ShortcutInfo
                        .Builder(this, "shortcut_licence")
                        .setShortLabel(resources.getString(R.string.shortcut_short_label_licence))
                        .setLongLabel(resources.getString(R.string.shortcut_long_label_licence))
                        .setIcon(Icon.createWithResource(this, R.drawable.icon_license))
                        .setIntent(licenceShortIntent)
                        .build()
                )

                // Setting dynamicShortcuts replaces all existing dynamic shortcuts with this
                // one-element list. Repeated setupViews calls keep exactly one shortcut under the
                // fixed id.
                shortcutManager.dynamicShortcuts = licenceShortCutList
            }
        }

        //  認証が有効な場合は、認証済みアカウントのメールアドレスを送信する
        if(authenticationManager.isAuthEnabled) {
            // The coroutine is tied to the activity lifecycle and is cancelled when the activity
            // is destroyed. A null or empty email is not sent.
            lifecycleScope.launch {
                authenticationManager.getEmail()?.takeIf{
                    it.isNotEmpty()
                }?.let{
                    authRepository.sendEmail(it)
                }
            }
        }
    }

    /**
     * These accessors read binding, so they throw UninitializedPropertyAccessException before
     * setupViews has run. tabBarHeight is the exception: it does not use binding and falls back to
     * 0f when the application has no tab bar.
     */
    val navigationBarContentContainer: FrameLayout?
        get() = binding.navigationBarContentContainer

    val navigationBarAppBarLayout: AppBarLayout
        get() = binding.navigationBarAppBarLayout

    val tabbar: LinearLayout
        get() = binding.tabbar

    val progressBar: ProgressBar?
        get() = binding.progressBar

    val tabBarHeight: Float
        get() = (application as? YLApplication)?.tabBar?.tabBarHeight ?: 0f

    val trackScroller: YLLoopHScrollView
        get() = binding.trackScroller

    /**
     * 設定情報からコンテンツに表示するナビゲーションバーのインスタンスを生成します
     *
     * @param parentContainer 挿入先の親領域
     * @param leftContentButton 画面内の左側に表示させるボタン
     * @param rightContentButton 画面内の右側に表示させるボタン
     *
     * @return 生成したインスタンス
     */
    fun createContentNavigationBar(
        parentContainer: FrameLayout? = binding.contentNavigationBarContainer,
        leftContentButton: RelativeLayout? = null,
        rightContentButton: RelativeLayout? = null
    ): NavigationBarBinding? {
        // Returns null when there is no parent container, and also when navigationBar is null.
        return if(parentContainer != null) {
            navigationBar?.createContentNavigationBar(
                parentContainer,
                leftContentButton,
                rightContentButton,
                navigationBarBinding
            )
        } else {
            null
        }
    }

    /**
     * コンテンツに表示したナビゲーションバーを削除します
     *
     * @param contentNavigationBar 削除対象 なければ無視される
     * @param subBar ナビゲーションバーのコンテンツ領域から削除するView
     * @param isInScrollMenu ScrollMenu上の場合true
     */
    fun removeContentNavigationBar(
        contentNavigationBar: View? = null,
        subBar: View? = null,
        isInScrollMenu: Boolean = false
    ) {
        // Guards against changes to views of an activity that has already been destroyed.
        if(isDestroyed == false) {
            contentNavigationBar?.let{
                binding.contentNavigationBarContainer.removeView(it)
            }

            // Makes the inner navigation bar container visible again.
            navigationBarBinding?.navigationBarContainer?.visibility = View.VISIBLE

            if(!isInScrollMenu) {
                // Outside the scroll menu, the app bar is measured again and the content is
                // re-aligned, so the top margin follows the app bar's current measured height.
                binding.navigationBarAppBarLayout.measure(binding.navigationBarAppBarLayout.measuredWidth, 0)
                setContentAlignParentVertical(false, false)
            }

            binding.navigationBarContentContainer.removeView(subBar)
            // The translations are reset so that the content container and track scroller return
            // to their laid-out positions after any earlier shifts.
            binding.navigationBarContentContainer.translationY = 0f
            binding.navigationBarContentContainer.visibility = View.GONE
            binding.trackScroller.translationY = 0f
        }
    }

    /**
     * 音声ファイル再生に関する画面を削除します
     */
    fun deleteMusicPlayer(){
        // Fading out runs first, while musicFragment still points at the fragment. Clearing the
        // reference first would turn the fade into a no-op.
        fadeoutStop()

        //  MusicPlayerFragmentの呼び出し元
        val fragmentManager = supportFragmentManager

        fragmentManager.run {
            //  音声ファイル再生フラグメントを取得
            val musicPlayerFragmentContainer = findFragmentById(R.id.music_player_container)

            // Only an existing fragment is removed. An empty container leaves the fragment manager
            // untouched, although musicFragment is still cleared.
            if (musicPlayerFragmentContainer != null) {
                val fragmentTransaction = beginTransaction()
                fragmentTransaction.remove(musicPlayerFragmentContainer)
                fragmentTransaction.commit()
            }
        }


        musicFragment = null
    }


    /**
     * 音声ファイルの再生をフェードアウトして停止します
     */
    fun fadeoutStop() {
        musicFragment?.fadeoutStop()
    }

    /**
     * ナビゲーションバーの右ボタンのリンクと一致するかどうかを返却します
     *
     * @param linkUrl 対象リンク
     * @return 一致する場合はtrue
     */
    fun isNavigationBarButtonLink(linkUrl: String): Boolean {
        tabbarJson?.getFirstRightButtonEntry()?.let{ buttonEntry ->
            val uri = Uri.parse(linkUrl)
            val buttonUri = Uri.parse(buttonEntry.urlLink)

            return uri.scheme == buttonUri.scheme &&
                    uri.host == buttonUri.host &&
                    uri.path == buttonUri.path
        }
        return false
    }

    /**
     * コンテンツに表示するタブバーが表示されているかどうかの判断材料を返します
     *
     * @return タブバーが表示されている場合はtrue、表示されていない場合はfalse
     */
    fun isTabBarShown() : Boolean {
       // isShown is true only while the tab bar and all its ancestors are visible and attached to
       // a window.
       return binding.tabbar.isShown
    }

    /**
     * ナビゲーションバーの可視状態を設定します
     *
     * @param visibility ViewのVisibility
     */
    fun setNavigationBarVisibility(
        visibility: Int
    ) {
        Log.d(TAG, "[setNavigationBarVisibility] visibility=$visibility")
        binding.navigationBarAppBarLayout.visibility = visibility

        // With GONE, the behavior is removed and the top margin set to 0 so the content reaches
        // the top. Otherwise the behavior is attached again and the margin uses the app bar's
        // measured height, which is 0 before the first measure.
        if(visibility == View.GONE){
            // Behaviorの除去
            binding.content.layoutParams.let{ layoutParams ->
                (layoutParams as CoordinatorLayout.LayoutParams).let{ coordinatorLayoutParam ->
                    coordinatorLayoutParam.behavior = null
                    coordinatorLayoutParam.topMargin = 0
                    binding.content.layoutParams = coordinatorLayoutParam
                }
            }
        }else{
            // Behaviorのセット
            binding.content.layoutParams.let{ layoutParams ->
                (layoutParams as CoordinatorLayout.LayoutParams).let{ coordinatorLayoutParam ->
                    coordinatorLayoutParam.behavior =
                        YLContentsBehavior()

                    coordinatorLayoutParam.topMargin =
                        binding.navigationBarAppBarLayout.measuredHeight
                    binding.content.layoutParams = coordinatorLayoutParam
                }
            }
        }
    }

    /**
     * タブバーの可視状態を設定します
     *
     * @param visibility ViewのVisibility
     */
    fun setTabBarVisibility(
            visibility : Int
    ) {
        Log.d(TAG, "[setBottomContainerVisibility] visibility=$visibility")
        // Records the intended visibility so that showTabbar restores this state after the
        // keyboard closes or on pause.
        tabbarVisibility = visibility

        binding.tabbar.visibility = visibility

        if(visibility == View.GONE){
            binding.content.layoutParams.let{ layoutParams ->
                (layoutParams as CoordinatorLayout.LayoutParams).let{ coordinatorLayoutParam ->
                    coordinatorLayoutParam.bottomMargin = 0
                    binding.content.layoutParams = coordinatorLayoutParam
                }
            }
        }else{
            // This branch uses the tab bar's measured height, while setContentAlignParentVertical
            // and setupViews use tabBarHeight from the application.
            binding.content.layoutParams.let{ layoutParams ->
                (layoutParams as CoordinatorLayout.LayoutParams).let{ coordinatorLayoutParam ->
                    coordinatorLayoutParam.bottomMargin =
                        binding.tabbar.measuredHeight
                    binding.content.layoutParams = coordinatorLayoutParam
                }
            }
        }
    }

    /**
     * タブバーの高さに対する比率でコンテンツ領域の下パディングを設定します
     *
     * @param ratio タブバーの高さに対する比率
     */
    fun setContentPaddingBottom(ratio : Float){
        // The bottom padding is a fraction of the tab bar height; for example, ratio 0.5 with a
        // 112 px bar gives 56 px, and ratio 0 removes the padding.
        binding.content.setPadding(
            binding.content.paddingLeft,
            binding.content.paddingTop,
            binding.content.paddingRight,
            (ratio * tabBarHeight).toInt()
        )
    }

    /**
     * コンテンツ領域の上端・下端の配置を設定します
     *
     * @param alignParentTop 親の上端に揃える場合true
     * @param alignParentBottom 親の下端に揃える場合true
     */
    fun setContentAlignParentVertical(
        alignParentTop      : Boolean,
        alignParentBottom   : Boolean
    ) {
        // The top frame value is set immediately, and the layout param changes apply on the next
        // layout pass.
        if(alignParentTop) {
            binding.content.apply {
                top = 0
                layoutParams.let{ layoutParams ->
                    (layoutParams as CoordinatorLayout.LayoutParams).let{ coordinatorLayoutParam ->
                        coordinatorLayoutParam.behavior = null
                        coordinatorLayoutParam.topMargin = 0

                        binding.content.layoutParams = coordinatorLayoutParam
                    }
                }
            }
        }else{
            binding.content.apply {
                top = binding.navigationBarAppBarLayout.bottom

                layoutParams.let{ layoutParams ->
                    (layoutParams as CoordinatorLayout.LayoutParams).let{ coordinatorLayoutParam ->
                        coordinatorLayoutParam.behavior =
                            YLContentsBehavior()
                        coordinatorLayoutParam.topMargin = binding.navigationBarAppBarLayout.measuredHeight
                        binding.content.layoutParams = coordinatorLayoutParam
                    }
                }
            }
        }

        // The result is stored so that showTabbar restores it. Aligning to the bottom gives 0, and
        // otherwise the value is the truncated tab bar height.
        contentBottomMargin = if(alignParentBottom){
            0
        } else {
            tabBarHeight.toInt()
        }

        setContentBottomMargin(contentBottomMargin)
    }

    /**
     * ボトムマージンの再設定を行います
     */
    fun setContentBottomMargin(margin : Int) {
        // contentBottomMargin is not updated here, so a margin applied through this method alone
        // is temporary, and showTabbar can override it.
        Log.d(TAG, "[setContentBottomMargin] margin=$margin")

        //  コンテンツ領域の下マージンを設定する
        binding.content.layoutParams
            .let{ layoutParams ->
                (layoutParams as? ViewGroup.MarginLayoutParams?)?.let{ marginLayoutParam ->
                    marginLayoutParam.bottomMargin = margin
                    binding.content.layoutParams = marginLayoutParam
                }
            }
    }

    fun setTabBarTransitionY(ratio: Float) {
        // Slides the bar by a fraction of its height; for example, ratio 0.5 with a 112 px bar
        // moves it 56 px down, and ratio 0 puts it back.
        binding.tabbar.translationY = ratio * tabBarHeight
    }

    fun showMusicPlayer(requestUrl: String) {
        //  Activityが再開状態になったタイミングで処理を行う
        val observer = object : LifecycleObserver {
            // The work waits for ON_RESUME. An observer added while the activity is already
            // resumed receives the event at once.
            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onResume(){
                // The observer removes itself first, so each showMusicPlayer call runs this block
                // at most once.
                lifecycle.removeObserver(this)

                // A request that arrives while a show animation is still running is dropped. Its
                // observer has already been removed, so the request is not retried.
                if(inMusicFragmentAnimation){
                    return
                }
                inMusicFragmentAnimation = true

                //  musicPlayerContainerにFragmentがあれば削除する
                deleteMusicPlayer()

                //  リクエストを行うフラグメント
                val newFragment = YLMusicFragment.newInstance(requestUrl)

                val fragmentManager = supportFragmentManager

                //  musicPlayerContainerに音声ファイル再生画面用フラグメントを設定する
                fragmentManager.run {
                    val fragmentTransaction = beginTransaction()
                    fragmentTransaction.replace(
                        R.id.music_player_container,
                        newFragment
                    )
                    fragmentTransaction.commit()
                }

                //  音声ファイル再生画面のインスタンスを変数に格納
                musicFragment = newFragment

                //  再生画面の表示アニメーション
                val musicPlayerContainer : FrameLayout = binding.musicPlayerContainer
                val rootHeight = binding.root.height
                // The container is placed one root height below its position and kept GONE until
                // the animation starts, so it does not flash at its final position first.
                musicPlayerContainer.visibility = View.GONE
                musicPlayerContainer.translationY = rootHeight.toFloat()

                // Values run from 1 to 0 over 300 ms and are passed to
                // MediaPlayerAnimationListener with mode 1. The error animator runs the opposite
                // range with mode 0.
                val playerAnimator = ValueAnimator.ofFloat(1f, 0f)
                playerAnimator.duration = ANIMATION_TRANSITION_DURATION

                playerAnimator.addUpdateListener(
                    MediaPlayerAnimationListener(
                        musicPlayerContainer,
                        rootHeight,
                        this@YLMainActivity,
                        1
                    )
                )

                playerAnimator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        Log.d(TAG, "[MusicPlayer Animation onAnimationStart]")
                        musicPlayerContainer.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        //  アニメーションの完了後に呼ばれる

                        //  paddingの調整
                        setContentPaddingBottom(1f)

                        Log.d(TAG, "[MusicPlayer Animation onAnimationEnd]")
                        // The fragment's data is reloaded only after the animation ends, and the
                        // guard flag is cleared then, so a new showMusicPlayer call is accepted
                        // only from this point.
                        musicFragment?.reloadData()
                        inMusicFragmentAnimation = false
                    }
                })

                playerAnimator.start()
            }
        }

        //  Activityに処理を登録
        lifecycle.addObserver(observer)
    }

    /**
     * 音声ファイル再生用に画面を下に隠し、タブバーの上からメッセージを表示します
     */
    fun showMusicReloadDataErrorSnackbar() {
        val musicPlayerContainer : FrameLayout = binding.musicPlayerContainer
        //  ルートViewの高さを取得
        val rootHeight: Int = binding.root.height

        // Runs from 0 to 1, the opposite direction of the show animation, and uses mode 0 of the
        // same listener.
        val errorAnimator = ValueAnimator.ofFloat(0f, 1f)
        errorAnimator.duration = ANIMATION_TRANSITION_DURATION

        errorAnimator.addUpdateListener(
            MediaPlayerAnimationListener(
                musicPlayerContainer,
                rootHeight,
                this@YLMainActivity,
                0
            )
        )

        errorAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                //  アニメーションの完了後に呼ばれる

                //  paddingの調整
                setContentPaddingBottom(0f)

                //  snackbar上げ
                Log.d(TAG, "[MusicPlayer Animation Up]")
                // Any snackbar already showing, such as the offline warning, is dismissed so that
                // only the error snackbar is shown.
                snackbar?.dismiss()

                val errorSnackbar = this@YLMainActivity.makeSnackbar(
                    binding.root
                ).also{
                    //  終了時にインスタンスを破棄
                    it.addCallback(object : Snackbar.Callback() {
                        // When this snackbar is dismissed, the field is set to null whatever
                        // snackbar it holds at that moment.
                        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                            super.onDismissed(transientBottomBar, event)
                            snackbar = null
                        }
                    })
                }
                errorSnackbar.show()
                // Stored so that later calls can dismiss it before showing a new snackbar.
                snackbar = errorSnackbar
            }
        })

        errorAnimator.start()
    }
}
