/*
 * Shows a full-screen dialog that lists a bio feed's entries in a wrapping flexbox grid and closes
 * itself when click or action-use events arrive on the shared event bus. The feed travels as JSON
 * in the fragment arguments and is parsed in onCreateDialog. onActivityCreated and redirect then
 * read it for analytics. A lazily built view model turns entries into cells and calls back into
 * the dialog to hide the keyboard, handle history clicks and redirect. redirect emits a click
 * event that the collectors started in onResume receive; they store its cancelled flag and
 * dismiss, and onPause reports that flag as a close event.
 */
package li.yapp.sdk.features.telretor.view.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.appcompat.widget.TintContextWrapper
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import li.yapp.sdk.R
import li.yapp.sdk.analytics.YLAnalytics
import li.yapp.sdk.analytics.constants.YLAnalyticsCategory
import li.yapp.sdk.core.data.db.OrmaDatabase
import li.yapp.sdk.event.EventSingleton
import li.yapp.sdk.event.YLCloseTelreTorDialogEvent
import li.yapp.sdk.event.YLTelreTorClickEvent
import li.yapp.sdk.features.telretor.view.RecycledViewSingleton
import li.yapp.sdk.features.telretor.view.YLBioAdapter
import li.yapp.sdk.model.YLRedirectConfig
import li.yapp.sdk.model.gson.YLAnalyticsEvent
import li.yapp.sdk.model.gson.YLLink
import li.yapp.sdk.model.gson.fragmented.YLBioJSON
import li.yapp.sdk.repository.fragment.YLSearchBarHistoryLocalDataSource
import li.yapp.sdk.repository.fragment.YLSearchBarHistoryRepository
import li.yapp.sdk.usecase.dialog.YLTelreTorUseCase
import li.yapp.sdk.util.YLGsonUtil
import li.yapp.sdk.view.YLAutoCompleteTextView
import li.yapp.sdk.view.activity.YLMainActivity
import kotlin.math.max

class YLTelreTorDialog : DialogFragment(), YLTelreTorViewModel.Callback {

    companion object {
        @JvmField val TAG = YLTelreTorDialog::class.java.simpleName
        /**
         * The feed is stored with Gson under the "feed" key, which onCreateDialog reads back, so
         * both places must use the same key; the arguments outlive re-creation, so the feed is
         * parsed again whenever the dialog is rebuilt.
         */
        fun newInstance(feed: YLBioJSON.Feed): YLTelreTorDialog {
            val fragment = YLTelreTorDialog()
            val args = Bundle()
            args.putString("feed", YLGsonUtil.gson().toJson(feed))
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Copied from the last received click or action-use event just before dismissing and reported
     * by onPause; dismissing with the close button leaves the previous value, false by default.
     */
    internal var isCancelled: Boolean = false

    /**
     * Stays null until onCreateDialog parses the arguments; onActivityCreated returns early and
     * redirect skips analytics while it is null.
     */
    private var feed: YLBioJSON.Feed? = null
    private var adapter: YLBioAdapter? = null

    /**
     * First read in onCreateDialog; a null result from a missing activity or application is cached
     * by lazy and stays null for this fragment instance.
     */
    private val viewModel: YLTelreTorViewModel? by lazy {
        val activity = activity ?: return@lazy null
        val app = activity.application ?: return@lazy null
        val db = OrmaDatabase.builder(app).build()
        val repo = YLSearchBarHistoryRepository(YLSearchBarHistoryLocalDataSource(db))
        val factory = YLTelreTorViewModel.Factory(YLTelreTorUseCase(repo), this)
        // A view model kept over a re-creation still holds the old dialog, so it is handed this one.
        ViewModelProviders.of(this, factory).get(YLTelreTorViewModel::class.java).also { it.callback = this }
    }

    override fun hideSoftwareKeyboard(searchView: View) {
        var context = searchView.context
        // Views built by AppCompat may hold a tint wrapper instead of the activity, so it is
        // unwrapped before the Activity check; any other non-Activity context returns without
        // hiding.
        if (context is TintContextWrapper) {
            context = context.baseContext
        }
        val activity = context as? Activity ?: return

        val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // The second call, on the application window token, runs only when the call on the view's
        // own token returns true.
        if (inputMethodManager.hideSoftInputFromWindow(
                        searchView.windowToken, 0)) {
            inputMethodManager.hideSoftInputFromWindow(
                    searchView.applicationWindowToken, 0)
        }
    }

    override fun historyItemClick() {
        val activity = activity ?: return
        val focusedView = activity.currentFocus
        val editText = focusedView as? YLAutoCompleteTextView
        // Only a YLAutoCompleteTextView gets the DONE action, but the keyboard is hidden for any
        // focused view.
        editText?.onEditorAction(EditorInfo.IME_ACTION_DONE)
        if (focusedView != null) {
            hideSoftwareKeyboard(focusedView)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Log.d(TAG, "[onActivityCreated] savedInstanceState=$savedInstanceState")
        dialog?.window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
            // The changed attributes are assigned back to the window so the full-width,
            // full-height size is applied.
            dialog?.window?.attributes = this
        }

        val activity = activity ?: return
        val feed = feed ?: return

        // A missing analytics event gets one named after the feed title, so the screen tracking
        // below always has a screen name.
        if (feed.analytics == null) {
            feed.analytics = YLAnalyticsEvent().apply {
                setScreenName(feed.title)
            }
        }

        YLAnalytics.sendScreenTrackingForPopupBio(activity, feed.analytics.screenName, feed.id)
    }

    override fun onPause() {
        super.onPause()
        // Blocks the main thread until the event is produced; it runs on every pause, not only on
        // dismissal, and carries the current isCancelled value.
        runBlocking {
            EventSingleton.closedTelreTorDialog.produceEvent(YLCloseTelreTorDialogEvent(isCancelled))
        }
    }

    override fun onResume() {
        super.onResume()
        // Collection runs only while the fragment is at least STARTED and is tied to the
        // fragment's lifecycle scope.
        lifecycleScope.launchWhenStarted {
            EventSingleton.clickedTelreTor.events.collect {
                withContext(Dispatchers.Main) {
                    isCancelled = it.isCancelled
                    Log.d(TAG, "[closeDialog] isCancelled=$isCancelled")
                    dismiss()
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            EventSingleton.executedActionUse.events.collect {
                withContext(Dispatchers.Main) {
                    isCancelled = it.isCancelled
                    Log.d(TAG, "[closeDialog] isCancelled=$isCancelled")
                    dismiss()
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity ?: return super.onCreateDialog(savedInstanceState)
        val dialog = Dialog(activity)
        dialog.setCanceledOnTouchOutside(true)
        // The later call wins, so touches outside the dialog do not cancel it.
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.let {
            // A window feature must be requested before setContentView below.
            it.requestFeature(Window.FEATURE_NO_TITLE)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Gson returns null for a missing argument string, which leaves feed null and skips the
        // cell list.
        feed = YLGsonUtil.gson().fromJson(arguments?.getString("feed"), YLBioJSON.Feed::class.java)
        dialog.setContentView(R.layout.dialog_telretor)
        if (adapter == null) {
            adapter = YLBioAdapter(dialog.context)
        }
        val recyclerView = dialog.findViewById<RecyclerView>(R.id.recyclerView)
        // The color comes from the first entry's category appearance; with no entries, or no color
        // on the first entry, it is white.
        val backgroundColor = if (feed?.entry?.size ?: 0 > 0) {
            feed?.entry?.get(0)?.getCategoryAppearance(recyclerView.context)?.background_color
                    ?: Color.WHITE
        } else {
            Color.WHITE
        }
        recyclerView.setBackgroundColor(backgroundColor)
        recyclerView.isVerticalScrollBarEnabled = false
        recyclerView.isHorizontalScrollBarEnabled = false
        recyclerView.setRecycledViewPool(RecycledViewSingleton.getSharedRecyclerViewPool(recyclerView.context))
        // Cells fill each row from the left and wrap to a new row when the width runs out.
        recyclerView.layoutManager = FlexboxLayoutManager(activity).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.FLEX_START
            isAutoMeasureEnabled = true
        }
        recyclerView.adapter = adapter

        recyclerView.viewTreeObserver.addOnPreDrawListener(
                object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        // To perform the process only once, delete the OnPreDrawListener.
                        recyclerView.viewTreeObserver.removeOnPreDrawListener(this)
                        val childCount = recyclerView.childCount
                        // recyclerView の直下の最後の child を取得する。
                        val child = when {
                            childCount > 0 -> recyclerView.getChildAt(childCount - 1)
                            else -> null
                        }
                        (recyclerView.parent as? ViewGroup)?.let { parent ->
                            val layoutParams = recyclerView.layoutParams as FrameLayout.LayoutParams
                            // Centres the content vertically, e.g. parent 1000, top margin 40,
                            // last child bottom 600 gives (1000 - 80 - 600) / 2 = 160 padding
                            // above and below; content taller than the space gives 0.
                            val offset = max((parent.height - layoutParams.topMargin * 2 - (child?.bottom
                                    ?: 0)) / 2, 0)
                            parent.setPadding(0, offset, 0, offset)
                        }
                        // Returning true lets this frame draw.
                        return true
                    }
                }
        )

        // Cells are submitted only when the feed has entries and a view model exists.
        feed?.entry?.let { entries ->
            viewModel?.let { viewModel ->
                adapter?.submitList(viewModel.makeCells(activity, entries))
            }
        }

        // Dismissing here keeps isCancelled unchanged.
        dialog.findViewById<View>(R.id.closeButton).setOnClickListener { dismiss() }
        return dialog
    }

    /**
     * A non-empty href emits a click event with cancelled false and then redirects, while an empty
     * href emits one with cancelled true. In both cases the collector started in onResume
     * dismisses the dialog.
     */
    override fun redirect(link: YLLink) {
        Log.d(TAG, "[redirect] link=$link")
        val href = link._href
        if (href.isNotEmpty()) {
            runBlocking {
                // coroutineScope waits for the launched emission, so the event is produced before
                // the redirect starts.
                coroutineScope {
                    launch {
                        EventSingleton.clickedTelreTor.produceEvent(YLTelreTorClickEvent(false))
                    }
                }
            }

            // The event above is already sent, so a host activity that is not YLMainActivity gets
            // the close without the redirect.
            val activity = activity as? YLMainActivity ?: return
            feed?.let {
                // When the feed has no analytics, a fresh event that carries only the screen name
                // is used.
                if (it.analytics == null) {
                    it.analytics = YLAnalyticsEvent().apply {
                        setScreenName(it.title)
                    }
                }

                // The category must match the STAMP value exactly, case included, for the
                // prize-detail event to be sent.
                if (it.analytics.category.equals(YLAnalyticsCategory.STAMP.value, ignoreCase = false)) {
                    YLAnalytics.sendEventWeldeTorPrizeDetail(activity, it.analytics)
                }
            }
            // The link is wrapped as an entry for the redirect config built from the activity,
            // which then performs the navigation.
            val redirectConfig = YLRedirectConfig.from(activity).fakeEntry(link)
            redirectConfig.redirect()
        } else {
            runBlocking {
                coroutineScope {
                    launch {
                        EventSingleton.clickedTelreTor.produceEvent(YLTelreTorClickEvent(true))
                    }
                }
            }
        }
    }
}
