/*
 * Shadows that route media sessions through an in-process object. createSession returns a proxy
 * over a new HostMediaSession, and the session's single controller proxy forwards each transport
 * command to the session's callback, together with this process's pid and uid. The session's
 * setters store metadata and playback state, then push them to every controller callback that has
 * registered. All controllers of one session share that session's state, so a value set once is
 * what every controller reads.
 */
package li.yapp.sdk

import android.media.MediaMetadata
import android.media.session.ISession
import android.media.session.ISessionCallback
import android.media.session.ISessionController
import android.media.session.ISessionControllerCallback
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.MediaSessionManager
import android.media.session.PlaybackState
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.Process
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaSessionManager
import org.robolectric.util.ReflectionHelpers

/**
 * The device's media session service, for the start and the job tests (AppTestRunner adds these shadows): as on a
 * device, a media controller's commands (play, pause, next, ...) reach the session's callback, and the session's
 * metadata and playback state reach its controllers. Robolectric's own stand-ins drop the commands and keep each
 * controller's state apart from the session's.
 */
@Implements(MediaSessionManager::class)
class HostMediaSessionManager : ShadowMediaSessionManager() {
    /**
     * Each session gets its own HostMediaSession; the tag and info are not kept.
     */
    @Implementation
    fun createSession(callback: MediaSession.CallbackStub, tag: String, info: Bundle?): ISession =
        ReflectionHelpers.createDelegatingProxy(ISession::class.java, HostMediaSession(callback))
}

/** The framework's own media controller, which talks to its session through HostMediaSessionManager's sessions. */
@Implements(MediaController::class)
class HostMediaController

/** One session as the service keeps it: what the session last set, and the controllers listening to it. */
class HostMediaSession(private val callback: ISessionCallback) {
    /**
     * Last metadata the session set, handed to controllers that ask later; null until it is first
     * set.
     */
    private var metadata: MediaMetadata? = null
    private var state: PlaybackState? = null
    /**
     * Controller callbacks in the order they registered. A callback registered twice is notified
     * twice, and one unregister removes only one copy.
     */
    private val listeners = ArrayList<ISessionControllerCallback>()
    /**
     * One controller proxy per session, returned to every caller of getController.
     */
    private val controller = ReflectionHelpers.createDelegatingProxy(ISessionController::class.java, Controller())
    private val binder = Binder()

    /**
     * Session and controller each keep one Binder, so repeated asBinder calls give the same
     * identity; getBinderForSetQueue gives a new Binder on every call.
     */
    fun asBinder(): IBinder = binder
    fun getController(): ISessionController = controller
    fun getBinderForSetQueue(): IBinder = Binder()
    /**
     * Duration and description are dropped. The metadata is stored before listeners are told, so a
     * listener that reads getMetadata while being notified sees the new value.
     */
    fun setMetadata(metadata: MediaMetadata?, duration: Long, description: String?) {
        this.metadata = metadata
        listeners.forEach { it.onMetadataChanged(metadata) }
    }
    fun setPlaybackState(state: PlaybackState?) {
        this.state = state
        listeners.forEach { it.onPlaybackStateChanged(state) }
    }

    /**
     * An inner class, so its methods read and change the enclosing session's state and listeners.
     * The pid and uid are this test process's own, captured once and passed with every command as
     * the caller's identity.
     */
    inner class Controller {
        private val binder = Binder()
        private val pid = Process.myPid()
        private val uid = Process.myUid()
        fun asBinder(): IBinder = binder
        /**
         * pkg is ignored; the listener joins the session's list, so later setMetadata and
         * setPlaybackState calls reach it.
         */
        fun registerCallback(pkg: String, listener: ISessionControllerCallback) { listeners.add(listener) }
        fun unregisterCallback(listener: ISessionControllerCallback) { listeners.remove(listener) }
        fun getMetadata() = metadata
        fun getPlaybackState() = state
        fun prepare(pkg: String) = callback.onPrepare(pkg, pid, uid)
        fun play(pkg: String) = callback.onPlay(pkg, pid, uid)
        fun playFromMediaId(pkg: String, id: String?, extras: Bundle?) = callback.onPlayFromMediaId(pkg, pid, uid, id, extras)
        fun pause(pkg: String) = callback.onPause(pkg, pid, uid)
        fun stop(pkg: String) = callback.onStop(pkg, pid, uid)
        fun next(pkg: String) = callback.onNext(pkg, pid, uid)
        fun previous(pkg: String) = callback.onPrevious(pkg, pid, uid)
        fun fastForward(pkg: String) = callback.onFastForward(pkg, pid, uid)
        fun rewind(pkg: String) = callback.onRewind(pkg, pid, uid)
        fun seekTo(pkg: String, position: Long) = callback.onSeekTo(pkg, pid, uid, position)
        fun sendCustomAction(pkg: String, action: String, args: Bundle?) = callback.onCustomAction(pkg, pid, uid, action, args)
    }
}
