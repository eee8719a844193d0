/*
 * Runs the app under Robolectric as a scripted or interactive session. main passes the steps to
 * AppSession through a system property and runs AppSession as a JUnit test. AppSession feeds the
 * steps one at a time to an AppDriver. AppDriver keeps its own stack of activity controllers and
 * creates, pauses, resumes, stops and destroys them the way the system's task would. After each
 * step the driver runs the main looper for a while. During that time, activities the app started
 * are opened, answered or handed on, finished ones are destroyed with their results returned, and
 * the top window is drawn.
 */
package li.yapp.sdk

import android.app.Activity
import android.content.ContextWrapper
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.net.Uri
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import android.provider.MediaStore
import android.util.Size
import android.util.SparseArray
import android.view.MotionEvent
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.CookieManager
import android.widget.AbsListView
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.Frame
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.material.textfield.TextInputLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.location.Geofence
import com.google.firebase.messaging.RemoteMessage
import li.yapp.firebase.YLFirebaseAuthenticationModule
import li.yapp.sdk.application.YLApplication
import li.yapp.sdk.config.YLDefaultManager
import li.yapp.sdk.features_y4c.auth.data.firebase.YLFirebaseAuthentication
import li.yapp.sdk.features_y4c.auth.data.firebase.YLFirebaseResponse
import li.yapp.sdk.util.YLAPIUtil
import li.yapp.sdk.receiver.YLGeoFenceBroadcastReceiver
import li.yapp.sdk.service.YLFirebaseMessagingService
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.StreamConfigurationMapBuilder
import java.io.File
import java.time.Duration

/**
 * Starts the app under Robolectric from its launcher activity, the way a device would, and lets a person
 * act on it, one step a line (from the arguments, split at ';', or else from standard input):
 *   account <email> <password>  registers an account with the sign-in stand-in
 *   signin <email> <password>   registers the account and signs it in (as first steps: before the launcher)
 *   tap <text>         taps the view showing that text (or with that content description)
 *   tapid <id>         taps the view with that resource id name (the first one on screen)
 *   type <id> <text>   types the text into that field (nothing after the id empties it)
 *   permit yes|no      answers the permission dialog on screen (allow or deny), once it shows (10 s at most);
 *                      the dialog is printed as "permission ask: <permissions>" (an ask for permissions granted
 *                      already is answered at once, as the system does)
 *   location <lat> <lng>  the device's location service gives that fix (GPS) to the apps listening
 *   swipe up|down|left|right  a finger drags that way across the middle of the screen (pulls up a sheet, scrolls, pages)
 *   fill <label>=<text>  types the text into the form field under that label
 *   submit <id>        presses the keyboard's action key (search, done...) in that field
 *   back               presses back
 *   wait <ms>          lets the app work for that long
 *   waitfor <text>     lets the app work until a view shows that text (20 s at most)
 *   shot <name>        saves a screenshot to target/screens/<name>.png
 *   texts              prints the screen's texts
 *   open <uri>         opens a link in the app, as a device's `am start -d <uri>` does (the launcher, ACTION_VIEW)
 *   scan <text>        the code reader on screen reads a code of that text (the host plays its camera and detector)
 *   pick <file>        answers the picture picker that the app opened with that picture file
 *   memberlogin <id> <token>  what the point card's web login page does (no web engine here): the member cookie
 *                      is set and the member id handed to the app
 *   home               presses home: the app goes to the background (its screen paused and stopped)
 *   push <key>=<value>&...     Firebase delivers a push message with that data to the app
 *   notification <text>        taps the notification showing that text (its intent starts the app's screen)
 *   geofence enter|exit <id>  Play services' location service reports entering (leaving) the geofence with that request id
 * Intents that another app would take (a share, the browser, a map route, mail, the dialer) are printed as
 * "handed on: ..." and kept in AppDriver.handedOn.
 * Run by `bash tools/start.sh`, which starts the content server first.
 */
object AppLauncher {
    @JvmStatic
    fun main(args: Array<String>) {
        // All arguments are joined with spaces, so a step may contain spaces. Only ';' separates
        // steps.
        System.setProperty("app.steps", args.joinToString(" "))
        // Running through JUnitCore lets the Robolectric runner set up the application and sandbox
        // before the session starts.
        val result = JUnitCore.runClasses(AppSession::class.java)
        result.failures.forEach { println(it.trace) }
        // The exit status is 0 only when the session ran without a failure.
        System.exit(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = YLApplication::class, shadows = [HostCameraDevice::class])
class AppSession {
    @Test
    fun run() {
        val app = AppDriver()
        val given = System.getProperty("app.steps").orEmpty()
        // Reading standard input stops at end of input, when readLine gives null. Blank lines and
        // spaces around steps are dropped.
        val steps = (if (given.isNotBlank()) given.split(';').asSequence()
        else generateSequence { print("> "); readLine() }).map { it.trim() }.filter { it.isNotEmpty() }.iterator()
        var line = if (steps.hasNext()) steps.next() else null
        // Leading signin steps run before the app starts, so the launcher screen already finds the
        // account signed in.
        while (line != null && line.startsWith("signin ")) {
            app.step(line)
            line = if (steps.hasNext()) steps.next() else null
        }
        // An open step starts the app itself with its link, so starting from the launcher as well
        // would open it twice.
        if (line?.startsWith("open ") != true) app.start() // a link opens the app itself, as `am start -d` does
        while (line != null) {
            app.step(line)
            line = if (steps.hasNext()) steps.next() else null
            // and the dialog over it, if one shows (a notice is just a picture)
            val dialogs = if (app.top is FragmentActivity) app.fragments().filter { (it as? DialogFragment)?.dialog?.isShowing == true } else listOf()
            println("screen: " + app.top.javaClass.name + dialogs.joinToString("") { ", dialog: " + it.javaClass.name })
        }
    }
}

/** Drives the app as AppSession does; job tests (AppJobTest) use it too. */
class AppDriver {
    /**
     * Controllers from bottom to top of the one task. A finished screen stays here until drop
     * removes it.
     */
    private val stack = ArrayList<ActivityController<out Activity>>()
    /**
     * Holds the request intent until permit answers it. Only one request is kept, so a newer
     * request replaces an older unanswered one.
     */
    private var permissionAsk: Intent? = null // the permission dialog on screen
    /**
     * Filled by open for screens started for a result. drop reads it when such a screen ends, to
     * deliver the result to the screen that asked.
     */
    private val askedBy = HashMap<Activity, Pair<Activity, Intent>>() // a screen started for a result: the screen that asked, the intent
    /** The intents that the app handed on to other apps, oldest first. */
    val handedOn = ArrayList<Intent>()
    /**
     * The topmost controller's activity, even while it is finishing. It throws before the first
     * start, when the stack is empty.
     */
    val top: Activity get() = stack.last().get()

    init {
        addCamera()
        // Queries against MediaStore's authority go to HostMediaStore.
        Robolectric.setupContentProvider(HostMediaStore::class.java, MediaStore.AUTHORITY)
        // no Play Store here: its install service (ARCore's installer) can't be bound, where Robolectric would connect a null one
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.play.core.install.BIND_INSTALL_SERVICE")
    }

    /** Starts the app from its launcher, or from the given intent (as a tapped notification does). */
    fun start(
        intent: Intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("li.yapp.sdk", "li.yapp.sdk.YLSplashActivity")
    ): AppDriver {
        // The network is marked online before the first screen is created, so work that checks
        // connectivity at start sees it.
        online()
        open(intent)
        settle(3000)
        println("started: " + top.javaClass.name)
        return this
    }

    /** Runs the steps, split at ';'. */
    fun run(steps: String): AppDriver {
        steps.split(';').map { it.trim() }.filter { it.isNotEmpty() }.forEach { step(it) }
        return this
    }

    /** Registers the account with the sign-in stand-in and signs it in, as a person did before. */
    fun signIn(email: String, password: String): AppDriver {
        YLFirebaseAuthenticationModule.register(email, password)
        YLFirebaseAuthentication.signIn(email, password) { check(it is YLFirebaseResponse.Success) }
        return this
    }

    fun step(line: String) {
        // An empty string is appended so a step without an argument still has one. For example,
        // "back" gives cmd "back" and arg "", and "tap Sign in" gives cmd "tap" and arg "Sign in".
        val (cmd, arg) = (line.split(' ', limit = 2) + "").let { it[0] to it[1] }
        when (cmd) {
            "account" -> arg.split(' ', limit = 2).let { (email, password) -> YLFirebaseAuthenticationModule.register(email, password) }
            "signin" -> arg.split(' ', limit = 2).let { (email, password) -> signIn(email, password) }
            "tap" -> showing(arg)?.let { touch(it) } ?: println("no view shows \"$arg\"")
            "tapid" -> byId(arg, seen = true)?.let { touch(it) } ?: println("no view with id $arg")
            "type" -> (arg.split(' ', limit = 2) + "").let { (id, text) -> (byId(id) as? EditText)?.setText(text) ?: println("no field $id") }
            "fill" -> arg.split('=', limit = 2).let { (label, text) -> field(label)?.apply { requestFocus(); setText(text) } ?: println("no field $label") }
            "memberlogin" -> arg.split(' ', limit = 2).let { (id, token) -> memberLogin(id, token) }
            "permit" -> permit(arg == "yes")
            "swipe" -> swipe(when (arg) { "down" -> 0f to 1f; "left" -> -1f to 0f; "right" -> 1f to 0f; else -> 0f to -1f })
            "location" -> arg.split(' ').let { (lat, lng) -> location(lat.toDouble(), lng.toDouble()) }
            "submit" -> (byId(arg) as? TextView)?.let { it.onEditorAction((it.imeOptions and EditorInfo.IME_MASK_ACTION).takeIf { a -> a != 0 } ?: EditorInfo.IME_ACTION_DONE) } ?: println("no field $arg")
            // a plain Activity's back ends it through its own finish(), as a device does (Robolectric's only marks it finished)
            "back" -> (top as? ComponentActivity)?.onBackPressed() ?: top.finish()
            "wait" -> settle(arg.toLong())
            "waitfor" -> System.currentTimeMillis().let { start -> while (arg !in texts() && System.currentTimeMillis() - start < 20000) settle(200) }
            "shot" -> shot(arg)
            "texts" -> texts().forEach { println("  $it") }
            "open" -> start(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(arg)).setClassName("li.yapp.sdk", "li.yapp.sdk.YLSplashActivity"))
            "scan" -> scan(arg)
            "pick" -> pick(File(arg))
            "home" -> stack.last().pause().stop()
            "push" -> Robolectric.setupService(YLFirebaseMessagingService::class.java).onMessageReceived(RemoteMessage(Bundle().apply { arg.split('&').forEach { it.split('=', limit = 2).let { (k, v) -> putString(k, v) } } }))
            "notification" -> shadowOf(top.application.getSystemService(NotificationManager::class.java)).allNotifications.find { it.extras.getCharSequence(Notification.EXTRA_TEXT)?.toString() == arg }?.let { start(shadowOf(it.contentIntent).savedIntent) } ?: println("no notification shows \"$arg\"")
            "geofence" -> arg.split(' ', limit = 2).let { (how, id) -> geofence(if (how == "exit") Geofence.GEOFENCE_TRANSITION_EXIT else Geofence.GEOFENCE_TRANSITION_ENTER, id) }
            else -> println("unknown step: $line")
        }
        // Every step that runs once the app has a screen lets the app work for 1.5 s. A wait step
        // has already run the looper for its own time, so it gets only one extra pass. Account and
        // signin steps before start skip this.
        if (stack.isNotEmpty()) settle(if (cmd == "wait") 0 else 1500)
    }

    /** Every fragment of the top screen, nested ones included. */
    fun fragments(): List<Fragment> {
        // Depth-first, with each fragment before its children.
        fun all(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { all(it) }
        // Throws ClassCastException when the top screen is not a FragmentActivity.
        return (top as FragmentActivity).supportFragmentManager.fragments.flatMap { all(it) }
    }

    /** The texts that the top screen shows. */
    fun texts(): List<String> = ArrayList<String>().also { into -> windows().forEach { texts(it, into) } }

    /** The screen's windows, topmost first: a showing dialog's of the top activity, then the top activity's. */
    private fun windows(): List<View> =
        ShadowDialog.getShownDialogs().filter { it.isShowing && generateSequence(it.context) { c -> (c as? ContextWrapper)?.baseContext }.any { c -> c === top } }.reversed().map { it.window!!.decorView } + top.window.decorView

    /**
     * Searches the dialogs before the activity, so a matching view in a dialog wins over one
     * behind it.
     */
    private fun find(match: (View) -> Boolean): View? = windows().firstNotNullOfOrNull { find(it, match) }

    /**
     * Opens the screen as a device does (the app's screens share one task): NEW_TASK with CLEAR_TASK ends the task's
     * screens, CLEAR_TOP (or a singleTask screen) those over the one asked for; that one, single top (the flag or
     * its launch mode), takes the intent itself (onNewIntent) when on top, else a new one opens (the task's root if
     * the rest end), and the ended screens go.
     */
    private fun open(intent: Intent, askedBy: Pair<Activity, Intent>? = null) {
        // The intent must name a component. settle rewrites intents that resolve inside the app to
        // explicit ones before calling this.
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val mode = RuntimeEnvironment.getApplication().packageManager.getActivityInfo(intent.component!!, 0).launchMode
        // Any launch mode other than standard is treated as single top.
        val single = intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0 || mode != ActivityInfo.LAUNCH_MULTIPLE
        // Both NEW_TASK and CLEAR_TASK must be set. Either one alone keeps the task's screens.
        if (intent.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK) == Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK) stack.forEach { it.get().finish() }
        // Example: with A, B and C on the stack, opening B with CLEAR_TOP finds B at index 1. A
        // standard B is finished along with C and replaced by a new B on top of A. A single-top B
        // keeps itself, only C is finished, and B then takes the intent.
        stack.indexOfLast { it.get().javaClass == cls && !it.get().isFinishing }.takeIf { it >= 0 && (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 || mode == ActivityInfo.LAUNCH_SINGLE_TASK) }
            ?.let { at -> stack.drop(if (single) at + 1 else at).forEach { it.get().finish() } }
        // The finished screens are destroyed first, then the surviving screen is brought forward
        // with the intent and no new screen is built.
        stack.lastOrNull { !it.get().isFinishing }?.takeIf { single && it.get().javaClass == cls }?.let { drop(); return front(it, intent) }
        // covered by the new screen (unless home put it away already); resumed when it finishes
        stack.lastOrNull()?.takeIf { state(it) == Lifecycle.State.RESUMED }?.pause()
        // setup creates, starts and resumes the new screen. It is marked task root only when every
        // screen under it is finishing.
        stack.add(Robolectric.buildActivity(cls, intent).also { shadowOf(it.get()).setIsTaskRoot(stack.all { s -> s.get().isFinishing }) }.setup())
        // Keyed by the new top activity, so the result can be sent back when that screen ends.
        askedBy?.let { this.askedBy[top] = it }
        // Screens finished by the flags above are destroyed only now, after the new screen is up,
        // the same order a device uses.
        drop()
    }

    // a plain Activity (ARCore's installer) is only ever the top screen
    private fun state(screen: ActivityController<out Activity>) = (screen.get() as? LifecycleOwner)?.lifecycle?.currentState ?: Lifecycle.State.RESUMED

    /** Brings the screen back to the front (restarted if stopped), handing it the new intent if one came (onNewIntent). */
    private fun front(screen: ActivityController<out Activity>, intent: Intent? = null) {
        val state = state(screen)
        // A resumed screen with no intent needs nothing. With an intent it is paused first,
        // because onNewIntent arrives while the screen is paused.
        if (state == Lifecycle.State.RESUMED) if (intent == null) return else screen.pause()
        // CREATED means the screen was stopped, so it passes through onRestart and onStart before
        // resuming.
        if (state == Lifecycle.State.CREATED) screen.restart()
        intent?.let { screen.newIntent(it) }
        screen.resume()
    }

    /** Ends the finished screens (but the last one), their results going to the screens that asked for them; whether the top one ended. */
    private fun drop(): Boolean {
        var topEnded = false
        // The bottom screen is never removed, even while finishing, so top always has a screen to
        // return.
        while (stack.size > 1) {
            // Takes the highest finished screen wherever it sits, so screens finished in the
            // middle of the stack are removed too.
            val done = stack.lastOrNull { it.get().isFinishing } ?: break
            topEnded = topEnded || done === stack.last()
            stack.remove(done)
            val state = state(done)
            // Pause and stop run only for the stages the screen actually reached before it is
            // destroyed.
            if (state == Lifecycle.State.RESUMED) done.pause()
            if (state.isAtLeast(Lifecycle.State.STARTED)) done.stop()
            done.destroy()
            val result = shadowOf(done.get())
            // The result is delivered only when the asking screen is still on the stack. A result
            // for a screen already gone is dropped.
            askedBy.remove(done.get())?.takeIf { (asker) -> stack.any { it.get() === asker } }
                ?.let { (asker, asked) -> shadowOf(asker).receiveResult(asked, result.resultCode, result.resultIntent) }
        }
        return topEnded
    }

    /**
     * Runs the main looper while background work finishes, its clock going with the real one (so delayed
     * work and animations run), drawing the top window on the way; opens started activities, drops finished ones.
     */
    fun settle(ms: Long) {
        // A do-while, so even settle(0) runs one pass. Each pass advances the looper 50 ms and
        // sleeps 50 ms of real time, so one second is about ten passes.
        val end = System.currentTimeMillis() + ms
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            val app = shadowOf(top.application)
            while (true) {
                val next = app.nextStartedActivity ?: break
                // started for a result (the list of those goes with the list of started ones): by the top screen
                val asked = shadowOf(top).nextStartedActivityForResult.takeIf { it.requestCode >= 0 }?.let { top to next }
                // An implicit intent is checked against the package manager for an activity of the
                // app's own package.
                val own = top.packageManager.resolveActivity(next, 0)?.activityInfo?.takeIf { it.packageName == top.packageName }
                // Dispatch order: an explicit intent for the app opens its screen. A permission
                // request shows the dialog. An implicit intent that the app itself handles opens
                // as an explicit copy. Anything else goes to another app.
                if (next.component?.packageName == top.packageName) open(next, asked)
                else if (next.action == "android.content.pm.action.REQUEST_PERMISSIONS") ask(next)
                else if (own != null) open(Intent(next).setClassName(own.packageName, own.name), asked)
                else handOn(next)
            }
            // When the top screen ended, the one that is now on top is resumed, or restarted first
            // if it was stopped.
            if (drop()) front(stack.last())
            (find { it is TextureView && it.isShown && !it.isAvailable && it.width > 0 } as? TextureView)?.let { render(it) }
            frame()
            Thread.sleep(50)
        } while (System.currentTimeMillis() < end)
    }

    /** Draws the top window, as a display does on each frame: what moves on drawing (a MotionLayout's transition) goes on. */
    private fun frame() {
        val root = top.window.peekDecorView()?.takeIf { it.width > 0 && it.height > 0 } ?: return
        // The bitmap is only a target for drawing and is recycled right away. Windows not yet laid
        // out are skipped because a zero-sized bitmap cannot be created.
        Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }.recycle()
    }

    private fun find(v: View, match: (View) -> Boolean): View? {
        if (match(v)) return v
        // Depth-first, with earlier children first. The first match found wins.
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), match)?.let { return it }
        return null
    }

    private fun byId(name: String, seen: Boolean = false): View? {
        // getIdentifier returns 0 for an unknown name, and the id != 0 check keeps such a name
        // from matching anything.
        val id = top.resources.getIdentifier(name, "id", top.packageName)
        // With seen, part of the view must also fall within the window's visible area, which
        // excludes one scrolled off screen.
        return find { it.id == id && id != 0 && it.isShown && (!seen || it.getGlobalVisibleRect(android.graphics.Rect())) }
    }

    /** The view showing that text (or content description), scrolling the screen's lists down to it as a person would. */
    private fun showing(text: String): View? {
        repeat(30) {
            // A match must also show its middle to a finger, not just exist in the view tree.
            find { v -> v.isShown && ((v as? TextView)?.text?.toString() == text || v.contentDescription?.toString() == text) && middleShown(v) }
                ?.let { return it }
            // The match function collects every shown view that can still scroll down and always
            // returns false, so find visits the whole window.
            val lists = ArrayList<View>().also { into -> find { v -> if (v.isShown && v.canScrollVertically(1)) into.add(v); false } }
            if (lists.isEmpty()) return null
            // Each round scrolls every such list by half its own height, then settles 300 ms for
            // it to bind new rows. It stops after 30 rounds, or as soon as nothing can scroll
            // further.
            lists.forEach { if (it is AbsListView) it.scrollListBy(it.height / 2) else it.scrollBy(0, it.height / 2) }
            settle(300)
        }
        return null
    }

    /** Answers the permission dialog as a person does: it covers (pauses) the screen, its answer comes back as the system's result. */
    private fun permit(grant: Boolean) {
        // Polls every 200 ms for up to 10 s, which gives the app time to ask after the previous
        // step.
        System.currentTimeMillis().let { start -> while (permissionAsk == null && System.currentTimeMillis() - start < 10000) settle(200) }
        val ask = permissionAsk ?: return println("no permission was asked")
        // Cleared before answering, so a second permit step does not answer the same request
        // again.
        permissionAsk = null
        answer(ask, grant)
    }

    /** The system's permission dialog shows (printed) for the permissions asked, or answers at once if all are granted already. */
    private fun ask(ask: Intent) {
        val names = ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES") ?: arrayOf()
        // With no permission names the check over all of them is true, so the request is granted
        // at once.
        if (names.all { top.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }) return answer(ask, true)
        permissionAsk = ask
        println("permission ask: " + names.joinToString())
    }

    private fun answer(ask: Intent, grant: Boolean) {
        val names = ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES") ?: arrayOf()
        val app = shadowOf(top.application)
        if (grant) app.grantPermissions(*names) else app.denyPermissions(*names)
        // after a refusal the system asks the app to explain before asking again
        if (!grant) names.forEach { shadowOf(top.packageManager).setShouldShowRequestPermissionRationale(it, true) }
        // The result carries the names and one status per name in the same order, the extras a
        // permission result contract reads.
        val answer = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                IntArray(names.size) { if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED })
        // Pausing and resuming around the result matches a device, where a returning result
        // arrives after the covering dialog pauses the screen.
        stack.last().pause()
        shadowOf(top).receiveResult(ask, Activity.RESULT_OK, answer)
        stack.last().resume()
    }

    /**
     * Whether the view's middle is on screen: not cut off by its list, and neither drawn over nor taken
     * by an unrelated view there (the tab bar over a list's last row).
     */
    private fun middleShown(v: View): Boolean {
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val x = at[0] + v.width / 2
        val y = at[1] + v.height / 2
        fun related(o: View?) = o != null && (generateSequence(o) { it.parent as? View }.any { it === v } || generateSequence(v) { it.parent as? View }.any { it === o })
        // Two checks: the topmost view of any kind at the middle, or the topmost clickable one
        // there. Either counts when it is the view itself, one of its ancestors or one of its
        // descendants. A label inside a button row is found through the button.
        return related(topmostAt(v.rootView, x, y) { true }) || related(topmostAt(v.rootView, x, y) { it.isClickable })
    }

    /** The topmost view of those matching that is drawn at that point of the window (later children over earlier ones). */
    private fun topmostAt(v: View, x: Int, y: Int, match: (View) -> Boolean): View? {
        val seen = android.graphics.Rect()
        // A view whose visible part does not contain the point is skipped together with all its
        // children.
        if (!v.isShown || !v.getGlobalVisibleRect(seen) || !seen.contains(x, y)) return null
        // Children are tried from last to first because later children are drawn over earlier
        // ones.
        if (v is ViewGroup) for (i in v.childCount - 1 downTo 0) topmostAt(v.getChildAt(i), x, y, match)?.let { return it }
        return v.takeIf(match)
    }

    /** Touches the middle of the view on the screen, as a finger does: whatever view takes the touch there gets it. */
    private fun touch(v: View) {
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val x = at[0] + v.width / 2f
        val y = at[1] + v.height / 2f
        val time = SystemClock.uptimeMillis()
        // Down and up use the same time and point, a tap with no movement. Both go to the root, so
        // the view that really sits there takes them.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time, action, x, y, 0)
            v.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    private fun shot(name: String) {
        val root = top.window.decorView
        // At least 1 by 1, because a window not yet laid out has zero size and a zero-sized bitmap
        // cannot be created.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        // The screen is allowed to settle before drawing, so pending work shows in the picture.
        settle(500)
        root.draw(Canvas(bitmap))
        // Creates target/screens if needed. A shot with an existing name overwrites it.
        val file = File("target/screens/$name.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("saved " + file.path)
    }

    private fun texts(v: View, into: MutableList<String>) {
        // A hidden view's children are skipped with it.
        if (!v.isShown) return
        if (v is TextView && v.text.isNotEmpty()) into.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), into)
    }

    /** Another app takes the intent, as on a device: it is printed and kept. */
    private fun handOn(intent: Intent) {
        handedOn.add(intent)
        // A chooser wraps the real intent in EXTRA_INTENT, so both are described.
        val inner = intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)
        fun describe(i: Intent) = "action=${i.action} type=${i.type} data=${i.data} text=${i.getCharSequenceExtra(Intent.EXTRA_TEXT)}" +
            " stream=${i.getParcelableExtra<android.os.Parcelable>(Intent.EXTRA_STREAM)}"
        println("handed on: " + describe(intent) + (inner?.let { " of " + describe(it) } ?: ""))
    }

    /** The device's location service gets a GPS fix (20 m accurate) and hands it to the app's listeners. */
    private fun location(latitude: Double, longitude: Double) = shadowOf(top.getSystemService(LocationManager::class.java)).simulateLocation(
        Location(LocationManager.GPS_PROVIDER).also { it.latitude = latitude; it.longitude = longitude; it.accuracy = 20f; it.time = System.currentTimeMillis() })

    /**
     * A finger drags a third of the screen across from a twentieth before its middle (x, y: -1 left or up, 1 right or
     * down), in a fifth of a second, a frame drawn before each move (a MotionLayout's drag moves on drawing).
     */
    private fun swipe(direction: Pair<Float, Float>) {
        // Example for up (0 to -1): the finger starts at 55% of the height and ends at about 22%
        // at the last step, a third of the screen. x stays at the middle.
        val root = top.window.decorView
        val time = SystemClock.uptimeMillis()
        for (i in 0..10) {
            frame()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // Eleven events: a down, nine moves and an up, each after 20 ms of looper time, about
            // 200 ms in all.
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; 10 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            // The down time stays at the gesture's start, while each event's own time is read
            // fresh after the looper has run.
            val event = MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, root.width * (0.5f + direction.first * (i / 30f - 0.05f)), root.height * (0.5f + direction.second * (i / 30f - 0.05f)), 0)
            root.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    /**
     * Reads a code as the reader's camera and detector would: the detector of the code reader on screen hands
     * the processor set on it (the app's callback) a barcode of that text. The library keeps the camera's frame
     * runner, its detector and the processor in unnamed private fields, so they are found by type.
     */
    private fun scan(text: String) {
        // Returns the first field declared in the given class whose type passes the test, made
        // accessible and read from this object, or null when no field matches.
        fun Any.held(cls: Class<*> = javaClass, type: (Class<*>) -> Boolean): Any? =
            cls.declaredFields.firstOrNull { type(it.type) }?.apply { isAccessible = true }?.get(this)
        // Uses the first fragment, in fragments order, that holds a CameraSource field.
        val source = fragments().firstNotNullOfOrNull { f -> f.held { it == CameraSource::class.java } } ?: return println("no code reader is reading")
        // The frame runner is the field whose type is declared inside CameraSource. Its Detector
        // field is the reader's detector. The !! throws when either is missing.
        val detector = source.held { it.declaringClass == CameraSource::class.java }!!.held { it == Detector::class.java }!!
        @Suppress("UNCHECKED_CAST")
        val processor = detector.held(Detector::class.java) { it == Detector.Processor::class.java } as Detector.Processor<Barcode>
        // The raw and display values are both the given text, and the format is QR.
        val code = Barcode().apply { rawValue = text; displayValue = text; format = Barcode.QR_CODE }
        // A single detection under key 0 is passed straight to the processor, skipping camera
        // frames.
        processor.receiveDetections(Detector.Detections(SparseArray<Barcode>().apply { put(0, code) }, Frame.Metadata(), true))
    }

    /** Answers the picture picker that the app handed on with that file, as a person choosing it there. */
    private fun pick(file: File) {
        // The latest ACTION_PICK intent handed on is the request to answer. Picks run earlier are
        // not removed, so a later pick answers the last one again.
        val ask = handedOn.lastOrNull { it.action == Intent.ACTION_PICK } ?: return println("no picker was opened")
        stack.last().pause()
        // The result carries a file URI with an absolute path, so a relative path given in the
        // step still resolves.
        shadowOf(top).receiveResult(ask, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file.absoluteFile)))
        stack.last().resume()
    }

    /**
     * Gives a shown TextureView its surface, as the display's renderer does when it first draws one (Robolectric
     * draws none in hardware): the app's listener hears that it is available.
     */
    private fun render(view: TextureView) {
        // The new texture is set on the view before the listener is told, so the view reports it
        // is available when the app reacts.
        val texture = SurfaceTexture(false)
        view.setSurfaceTexture(texture)
        view.surfaceTextureListener?.onSurfaceTextureAvailable(texture, view.width, view.height)
    }

    /**
     * The device's back camera for camera2 users (Robolectric's camera shadows stand in for it): its JPEG sizes (the
     * HAL's BLOB format, 0x21, that JPEG maps to) and preview sizes.
     */
    private fun addCamera() {
        val camera = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(camera).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        // A back camera mounted at 90 degrees, with 1280 by 960 offered both as a JPEG size and as
        // the default output size.
        shadowOf(camera).set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        shadowOf(camera).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, StreamConfigurationMapBuilder.newBuilder()
            .addOutputSize(0x21, Size(1280, 960)).addOutputSize(Size(1280, 960)).build())
        val cameras = RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java)
        // Camera "0" is added only once per process, since the shadowed CameraManager keeps it
        // across starts.
        if ("0" !in cameras.cameraIdList) shadowOf(cameras).addCamera("0", camera) // a second start in one test finds it
    }

    /** The text field under that label (its TextInputLayout's hint), as a person finds it on a form. */
    fun field(label: String): EditText? =
        (find { it is TextInputLayout && it.isShown && it.hint?.toString() == label } as? TextInputLayout)?.editText

    /** The point card's login page signs the member in: its server sets the member cookie, its script hands the id to the app. */
    private fun memberLogin(id: String, token: String) {
        val manager = YLDefaultManager.getInstance(top)
        // The cookie is set for the host of the app's API endpoint and named after the activation
        // code, so it is sent with requests to that host.
        CookieManager.getInstance().setCookie("https://" + YLAPIUtil.endpoint(top).host, "${manager.activationCode}.member=$token")
        // The member id is set on the main thread, where the app's listeners on the manager expect
        // it.
        top.runOnUiThread { manager.externalMemberId = id }
    }

    /**
     * Play services' location service reports a geofence transition, as on a device: it sends the PendingIntent
     * that the app registered its geofences with, filled in with the event's extras as GeofencingEvent.fromIntent
     * reads them (the transition; the triggering geofences, each parcelled to bytes).
     */
    fun geofence(transition: Int, requestId: String) {
        // FLAG_NO_CREATE returns an existing PendingIntent only when the app has registered one
        // with the same request code 0 and receiver intent. Otherwise it returns null.
        val registered = PendingIntent.getBroadcast(top, 0, Intent(top, YLGeoFenceBroadcastReceiver::class.java), PendingIntent.FLAG_NO_CREATE)
            ?: return println("no geofence is registered")
        val fence = Geofence.Builder().setRequestId(requestId).setTransitionTypes(transition)
            .setCircularRegion(0.0, 0.0, 1f).setExpirationDuration(Geofence.NEVER_EXPIRE).build()
        // Each geofence travels as its marshalled parcel bytes, and the Parcel is recycled once
        // the bytes are taken.
        val bytes = Parcel.obtain().run { (fence as Parcelable).writeToParcel(this, 0); marshall().also { recycle() } }
        // The fill-in intent's extras are merged into the registered one when it is sent.
        registered.send(top, 0, Intent().putExtra("com.google.android.location.intent.extra.transition", transition)
            .putExtra("com.google.android.location.intent.extra.geofence_list", arrayListOf(bytes)))
    }

    /** The device's network reaches the internet (Android marks it validated), as on a device online: work that needs the network runs. */
    private fun online() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance().also { c ->
            listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED).forEach { shadowOf(c).addCapability(it) }
        }
        // The capabilities are attached to whichever network the manager reports as active.
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }
}
