/*
 * Shows a stamp card as a grid, rendering each entry through MyAdapter and loading the card data
 * by rebinding obs to the tab's href. A scanned barcode that passes the stamp URL check opens a
 * confirmation dialog, and requestPutStamp sends the stamp request with OkHttp. OkHttp callbacks
 * run off the main thread, so their results go back through handler, which onCreateView creates;
 * requestPutStamp therefore needs onCreateView to have run first. Queued entries in pendingEntries
 * are redirected one at a time. isRedirecting and the closedTelreTorDialog event flow decide
 * whether onResume advances the queue, fires a reload event or reloads the card.
 */
package li.yapp.sdk.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.webkit.URLUtil
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope

import app.callbacks2.ActionConsumer
import app.weldetor.tasks.WeldetorDialogClickListener
import app.weldetor.tasks.WeldetorDialogListener
import app.weldetor.tasks.WeldetorResponseConsumer
import app.weldetor.tasks.WeldetorRunnable
import io.reactivex.functions.Consumer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect

import li.yapp.sdk.R
import li.yapp.sdk.core.presentation.extension.ClickDispatcher
import li.yapp.sdk.core.presentation.view.YLGsonFeedAdapter
import li.yapp.sdk.event.EventSingleton
import li.yapp.sdk.event.YLReloadFragmentEvent
import li.yapp.sdk.model.YLRedirectConfig
import li.yapp.sdk.model.gson.fragmented.YLWeldetorJSON
import li.yapp.sdk.model.gson.fragmented.YLWeldetorResultJSON
import li.yapp.sdk.rx.Gsonizer
import li.yapp.sdk.rx.request.RequestObservable2
import li.yapp.sdk.support.YLGlideSupport
import li.yapp.sdk.util.YLImageUtil
import li.yapp.sdk.util.YLNetworkUtil
import li.yapp.sdk.util.YLUri
import li.yapp.sdk.view.dialog.YLMessageDialog

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.internal.connection.RealCall

import org.joda.time.DateTime
import org.joda.time.DateTimeUtils

import java.io.IOException

/**
 *  スタンプカードレイアウトのフラグメント
 */
open class YLWeldetorFragment: YLBaseFragment() {
    companion object {
        private val TAG = YLWeldetorFragment::class.java.simpleName
        /**
         * Only this request code together with RESULT_OK is handled in onActivityResult; any other
         * result is ignored.
         */
        const val REQUEST_CODE_BARCODE = 2
        /**
         * Read from arguments in onCreateView, which throws if the fragment has no arguments
         * bundle.
         */
        const val BUNDLE_KEY_STAMP_EVENT_QUERY = "BUNDLE_KEY_STAMP_EVENT_QUERY"
    }

    internal var headerContainer: RelativeLayout? = null
    internal var footerContainer: LinearLayout? = null

    internal var gridView: GridView? = null

    /**
     * @see[MyAdapter]
     */
    internal var adapter: MyAdapter? = null

    /**
     * ネットワークのコールバックからメインスレッドに処理を渡すためのHandler
     */
    internal var handler: Handler? = null
    internal var stampEventQuery: String? = null
    /**
     * Set when a barcode result carrying a code arrives, so the onResume that follows skips
     * exactly one reload; that onResume clears it again.
     */
    private var hasScannedBarcode: Boolean = false

    internal var lastStampUrl: String? = null

    internal var lastRequestUrl: String? = null

    /**
     * リダイレクト待ちのエントリー
     */
    internal var pendingEntries: MutableList<YLWeldetorJSON.Entry> = ArrayList()
    /**
     * Set true by redirectToPendingEntry; while it is true, onResume neither consumes pending
     * events nor reloads the card.
     */
    private var isRedirecting = false
    /**
     * When true, consumePendingEvent clears it and fires a single non-forced reload event instead
     * of letting onResume load the card.
     */
    var hasPendingBonusCheck = false
    /**
     * The same instance is rebound with fresh consumers on every loadStampcards call.
     */
    var obs: RequestObservable2<YLWeldetorJSON> = RequestObservable2(YLWeldetorJSON::class.java)
    var entries: List<YLWeldetorJSON.Entry> = ArrayList()

    /**
     * スタンプカード特有のAdapter
     *
     * [YLGsonFeedAdapter]を継承
     */
    class MyAdapter(
        val fragment: YLBaseFragment
    ) : YLGsonFeedAdapter<YLWeldetorJSON.Entry>(fragment.activity) {
        // Only cells at positions at or above this value can play the waiting animation; with the
        // default 0, every stamped cell qualifies.
        internal var stampedThreshold = 0
        // Shared by all cells: the first animation to end sets it, and while it stays true getView
        // starts no new animation.
        internal var isAnimationFinished = false
        // Must be non-null whenever a stamp is drawn at or above stampedThreshold while
        // isAnimationFinished is false, because shouldAnimate dereferences it with !! in that
        // case.
        internal var lastStampTime: DateTime? = null

        // Kept in the view's tag so a recycled cell reaches its three images without calling
        // findViewById again.
        private inner class ViewHolder {
            var backgroundImage: ImageView? = null
            var stampImage: ImageView? = null
            var badgeImage: ImageView? = null
        }

        // Each of the three images is either loaded and shown or cleared and hidden on every call,
        // so a recycled view never keeps an image from an earlier position.
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view: View
            val holder: ViewHolder

            @Suppress("LiftReturnOrAssignment")
            if (convertView == null) {
                Log.e(TAG,"[convertView is null] position " + position)
                view = inflater.inflate(R.layout.grid_weldetor, parent, false)
                holder = ViewHolder()
                holder.backgroundImage = view.findViewById(R.id.backgroundImage)

                holder.stampImage = view.findViewById(R.id.stampImage)
                holder.badgeImage = view.findViewById(R.id.badgeImage)
                view.tag = holder

            } else {
                Log.e(TAG,"[convertView is not null] position " + position)
                view = convertView
                // The cast holds only because every view this adapter returns was built in the
                // branch above, which sets the tag.
                holder = view.tag as ViewHolder
            }

            //  スタンプカードのセル一つ分の内容
            val entry = getItem(position)!!

            //  backgroundImage
            if (entry.image.background._type.startsWith("image/")) {
                holder.backgroundImage!!.visibility = View.VISIBLE
                // The entry's declared width and height are passed to fitCenter as the frame size.
                val frameSize = YLImageUtil.Size(entry.image.background.size.width, entry.image.background.size.height)
                YLGlideSupport.with(activity!!).fitCenter(entry.image.background._src, holder.backgroundImage!!, frameSize, true)

            } else {
                holder.backgroundImage!!.visibility = View.GONE
                holder.backgroundImage!!.setImageDrawable(null)
            }

            //  stampImage
            if (entry.image.stamp._type.startsWith("image/")) {
                Log.e(TAG,"stampImage hashCode is : " + holder.stampImage?.hashCode())

                holder.stampImage!!.visibility = View.VISIBLE
                val frameSize = YLImageUtil.Size(entry.image.stamp.size.width, entry.image.stamp.size.height)
                YLGlideSupport.with(activity!!).fitCenter(entry.image.stamp._src, holder.stampImage!!, frameSize, true)

                //  押されたばかりのスタンプは、押してから2000ミリ秒以内かつアニメーション未完了の間だけ半透明で点滅させる
                val shouldAnimate = (position >= stampedThreshold && !(isAnimationFinished || (lastStampTime!!.plusMillis(2000).millis < DateTimeUtils.getInstantMillis(DateTime()))))
                if (shouldAnimate) {
                    val image = holder.stampImage
                    // Half opacity during the waiting animation; onAnimationEnd restores full
                    // opacity.
                    YLImageUtil.setImageAlpha(image, 128)
                    val animation = AnimationUtils.loadAnimation(activity, R.anim.stamp_stamped_waiting)
                    animation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation) {}
                        override fun onAnimationRepeat(animation: Animation) {}
                        override fun onAnimationEnd(animation: Animation) {
                            YLImageUtil.setImageAlpha(image, 255)
                            image!!.clearAnimation()
                            // Setting this from any one cell stops the animation for every cell
                            // drawn afterwards.
                            isAnimationFinished = true
                        }
                    })
                    image!!.animation = animation

                } else {
                    // Resets alpha and animation because a recycled view may still carry them from
                    // a cell that was animating.
                    YLImageUtil.setImageAlpha(holder.stampImage, 255)
                    holder.stampImage!!.clearAnimation()
                }

            } else {
                Log.e(TAG,"stampImage hashCode is : " + holder.stampImage?.hashCode())

                holder.stampImage!!.visibility = View.GONE
                holder.stampImage!!.setImageDrawable(null)
            }

            //  リンクが設定されたセルのみタップ可能にする
            if (entry.urlLink != null && entry.urlLink!!.isNotEmpty()) {
                // The listener is set only when a link exists and is removed otherwise, so a
                // recycled view does not keep the click handler of an earlier cell.
                view.setOnClickListener(ClickDispatcher(entry, this))
            } else {
                // Setting a listener makes a view clickable, but removing it does not, so
                // clickable is also turned off here.
                view.setOnClickListener(null)
                view.isClickable = false
            }

            //  badgeImage
            if (entry.image.badge._type.startsWith("image/")) {
                holder.badgeImage!!.visibility = View.VISIBLE
                val frameSize = YLImageUtil.Size(entry.image.badge.size.width, entry.image.badge.size.height)
                YLGlideSupport.with(activity!!).fitCenter(entry.image.badge._src, holder.badgeImage!!, frameSize, true)

            } else {
                holder.badgeImage!!.setImageDrawable(null)
                holder.badgeImage!!.visibility = View.GONE
            }

            return view
        }

        companion object {
            const val DEFAULT_POSITION = 0
        }
    }

    /**
     * 待機中のエントリーを一つ消費し、次のエントリーがあればリダイレクトする。なければ保留中のボーナスチェックを行う
     */
    fun consumePendingEvent(): Boolean {
        if (existsWaitDialog()) {
            pendingEntries.removeAt(0)

            //  まだ待機中のエントリーがあればリダイレクト
            if (existsWaitDialog()) {
                redirectToPendingEntry()
                return true
            }
        }

        if (hasPendingBonusCheck) {
            hasPendingBonusCheck = false
            // Blocks the calling thread until produceEvent returns; both shown callers run on the
            // main thread.
            runBlocking {
                EventSingleton.reloadFragment.produceEvent(YLReloadFragmentEvent(false))
            }
            return true
        }

        return false
    }

    /**
     * Generic error with only an OK button, used as the fallback of showStampErrorDialog.
     */
    internal fun showStampedError() {
        val message = getString(R.string.error_stamped)
        val positive = getString(android.R.string.ok)
        val messageDialog = YLMessageDialog.newInstance(message, positive, "")
        messageDialog.show(childFragmentManager, "")
    }

    /**
     * スタンプカード用のリクエスト
     *
     * @param justAfterStamped [スタンプのアニメーションを見せた後のリクエスト]
     */
    internal fun loadStampcards(justAfterStamped: Boolean) {
        Log.e(TAG,"justAfterStamped = $justAfterStamped")

        //  このコンテキストをつかってネットワークの接続状態を調べる
        val context = context
        // Reported as offline when the fragment has no context.
        val isOnline = context != null && YLNetworkUtil.isOnline(context)
        // The response consumer receives the online state and justAfterStamped; failures go to
        // ActionConsumer.
        obs.bind(tabbarLink._href, WeldetorResponseConsumer(this, isOnline, justAfterStamped), Consumer(ActionConsumer(this)::accept))
        setRequestObservable(obs)
    }

    /**
     * スタンプを押すリクエストをサーバーに送る→その結果によってダイアログの表示が変化
     */
    internal fun requestPutStamp(activity: Activity?, url: String?) {
        Log.e(TAG, "[requestPutStamp] activity=$activity, url=$url")
        if (activity == null) return

        //  キャッシュのないクライアントでリクエストを作成する
        val client = YLNetworkUtil.noCacheClient(activity)
        val request = YLNetworkUtil.requestOnlyBuilder(url ?: "").build()
        val call = client.newCall(request)

        // These callbacks run on an OkHttp thread, so all UI work is posted through handler, which
        // throws if onCreateView has not yet set it.
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e(TAG, "[requestPutStamp][onFailure] call=$call, e.message=${e.message}")

                handler!!.post(WeldetorRunnable(this@YLWeldetorFragment, 2))
            }

            override fun onResponse(call: Call, response: Response) {
                Log.e(TAG, "[requestPutStamp][onResponse] call=$call, response=$response")

                if (response.isSuccessful) {
                    // Success posts WeldetorRunnable with 1 after a 1000 ms delay; failure posts
                    // it with 2 at once.
                    handler!!.postDelayed(WeldetorRunnable(this@YLWeldetorFragment, 1), 1000)

                } else {
                    //  エラーのレスポンスに含まれるノーティスを表示する
                    handler!!.post { showStampErrorDialog(response) }
                }
            }
        })
    }

    /**
     * Parses the error response and shows one dialog per notice for which newInstance returns
     * non-null. If none is shown, or parsing throws, the finally block shows the generic stamped
     * error instead.
     */
    internal fun showStampErrorDialog(response: Response) {
        Log.e(TAG,"[showStampErrorDialog] response=$response")
        //  ダイアログを一つでも表示したらtrue
        var isShowing = false

        try {
            //  このフィードに設定された内容を表示するだけ
            val resultJSON = Gsonizer(YLWeldetorResultJSON::class.java).apply(response) as YLWeldetorResultJSON
            if (resultJSON.feed != null && resultJSON.feed.notice != null) {
                // map is used only for its side effects, and each dialog is tagged with the
                // notice's toString.
                resultJSON.feed.notice?.let { it.map { notices ->
                    val positive = getString(android.R.string.ok)

                    //  表示すべきノーティスだった場合→ ノーティスのダイアログを表示する
                    YLMessageDialog.newInstance(notices, positive)?.let {
                        isShowing = true

                        //  ここでダイアログを表示
                        it.show(childFragmentManager, notices.toString())
                    }
                } }
            }

        } catch (e: Exception) {
            Log.e(TAG,"[showStampErrorDialog] e.message=" + e.message)

        } finally {
            //  ダイアログを一つも表示できなかった場合はエラーダイアログを表示
            if (!isShowing) showStampedError()
        }
    }

    /**
     * True as long as at least one entry is still waiting in pendingEntries.
     */
    fun existsWaitDialog(): Boolean {
        return pendingEntries.size > 0
    }

    /**
     * バーコード読み取り結果を受け取り、スタンプ用のURLなら確認ダイアログを表示する
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_BARCODE && resultCode == Activity.RESULT_OK) {
            // Assumes a RESULT_OK result always carries an Intent.
            val extra = data!!.extras
            // A missing validity flag defaults to false, which is treated as an invalid code.
            if (!data.getBooleanExtra("EX_IS_VALID_BARCODE", false)) {
                Toast.makeText(activity, R.string.invalid_code, Toast.LENGTH_LONG).show()
            } else if (extra!!.containsKey("INTENT_RESULT_BARCODE")) {
                val code = extra.getString("INTENT_RESULT_BARCODE")
                hasScannedBarcode = true

                var isStampUrl = false

                //  スタンプカードかどうかを判定する項目
                if (URLUtil.isValidUrl(code)) {
                    val uri = YLUri.from(requireContext(), code)
                    // Example: a valid URL on the API host whose string contains "/qr/" counts as
                    // a stamp URL, and any URL on the exception host counts regardless of its
                    // path.
                    isStampUrl = (uri.isApiHost && uri.toString().contains("/qr/")) || uri.isExceptionHost
                }

                if (isStampUrl) {
                    //  スタンプを押すかどうかの確認ダイアログを表示
                    val builder = AlertDialog.Builder(requireActivity())
                    builder.setTitle(R.string.dialog_weldetor_stamped_title)
                    // The scanned code goes to WeldetorDialogListener, which receives this
                    // fragment and the activity.
                    builder.setPositiveButton(android.R.string.ok, WeldetorDialogListener(this, requireActivity(), code))
                    builder.setNegativeButton(R.string.dialog_weldetor_stamped_try_again, WeldetorDialogClickListener.INSTANCE)
                    builder.setCancelable(true)
                    val dialog = builder.create()
                    dialog.show()
                } else {
                    Toast.makeText(activity, R.string.invalid_code, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collects for the fragment's lifecycle; events that arrive while the fragment is not
        // RESUMED are skipped, so isRedirecting stays true after them.
        lifecycleScope.launch {
            EventSingleton.closedTelreTorDialog.events.collect { event ->
                if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                    withContext(Dispatchers.Main) {
                        isRedirecting = false
                        if (event.isCancelled) {
                            // Only a cancelled event advances the pending queue; any other event
                            // just clears isRedirecting.
                            consumePendingEvent()
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        //  fragment_stampcardレイアウト
        val layout = inflater.inflate(R.layout.fragment_weldetor, container, false)
        // The adapter is created only once, so it survives view recreation, while handler is
        // replaced on every call.
        with(layout) {
            headerContainer = findViewById<View>(R.id.headerContainer) as RelativeLayout
            footerContainer = findViewById<View>(R.id.footerContainer) as LinearLayout

            //  LinearLayout
            val gridContainer = findViewById<View>(R.id.gridContainer) as LinearLayout

            //  GridView
            gridView = findViewById<View>(R.id.gridView) as GridView

            //  adapterはnullを条件としてnewインスタンスを作成
            if (adapter == null) adapter = MyAdapter(this@YLWeldetorFragment)

            //  nullでないAdapterをGridViewにセット
            gridView!!.adapter = adapter

            this@YLWeldetorFragment.handler = Handler()

            //  クエリ→スタンプイベントに渡す
            stampEventQuery = arguments!!.getString(BUNDLE_KEY_STAMP_EVENT_QUERY)
        }

        return layout
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * [スタンプカードがリクエストされていい場合にのみ→スタンプカードをリクエスト]
     */
    override fun onResume() {
        super.onResume()
        //  バーコード読み取りからの復帰時はリクエストしない
        if (hasScannedBarcode) {
            hasScannedBarcode = false
            return
        }

        //  リダイレクト中なら処理を行わず、待機中のイベントを消費できた場合もリクエストしない
        if (isRedirecting || consumePendingEvent()) {
            return
        }

        loadStampcards(false)
    }

    override fun reloadData() {
        // Reloads without the checks onResume applies.
        loadStampcards(false)
    }

    /**
     * Redirects to the head entry without removing it; consumePendingEvent removes it once a
     * cancelled close event arrives.
     */
    internal fun redirectToPendingEntry() {
        if (existsWaitDialog()) {
            //  先頭の待機中エントリーへリダイレクト
            val entry = pendingEntries[0]
            YLRedirectConfig.from(this)
                    .entry(entry)
                    .redirect()
            // The flag is cleared only when a closedTelreTorDialog event is collected while the
            // fragment is resumed.
            isRedirecting = true
        }
    }
}
