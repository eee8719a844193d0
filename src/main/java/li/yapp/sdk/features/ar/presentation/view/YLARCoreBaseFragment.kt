/*
 * Base class for AR fragments. It asks for the required permissions on creation, then on each
 * resume makes sure ARCore is installed, lazily creates and configures a Session, and calls
 * subclass hooks. Subclasses supply features and configuration through getSessionFeatures and
 * getSessionConfiguration, and do their work in reloadData and resumeSession, which onResume calls
 * after setup. Every setup failure maps to a message dialog whose OK button finishes the host
 * activity. arSession and shouldConfigureSession are public state shared with subclasses.
 */
package li.yapp.sdk.features.ar.presentation.view

import android.annotation.TargetApi
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.google.ar.core.ArCoreApk
import com.google.ar.core.Config
import com.google.ar.core.Session
import com.google.ar.core.exceptions.CameraNotAvailableException
import com.google.ar.core.exceptions.UnavailableApkTooOldException
import com.google.ar.core.exceptions.UnavailableArcoreNotInstalledException
import com.google.ar.core.exceptions.UnavailableSdkTooOldException
import com.google.ar.core.exceptions.UnavailableUserDeclinedInstallationException
import li.yapp.sdk.R
import li.yapp.sdk.helper.YLPermissionHelper
import li.yapp.sdk.view.dialog.YLMessageDialog

@TargetApi(Build.VERSION_CODES.N)
open class YLARCoreBaseFragment : Fragment() {

    companion object {
        const val BUNDLE_REQUEST_URL = "BUNDLE_REQUEST_URL"
        const val DIALOG_TAG_MESSAGE = "MessageDialog"
    }

    /**
     * Becomes true once ARCore reports INSTALL_REQUESTED, which makes later requestInstall calls
     * non-prompting. It is reset in onCreate, so a new fragment instance may prompt again.
     */
    private var installRequested: Boolean = false

    /**
     * Set only after a session is created and configured without an exception. Nothing here clears
     * it, so reloadData runs on that resume and on every later one.
     */
    var shouldConfigureSession = false

    /**
     * Stays null until setup in onResume succeeds. It is cleared when the camera is unavailable,
     * so the next resume builds a new session.
     */
    var arSession: Session? = null

    /**
     * Open so a subclass can change the set that is both requested in onCreate and checked in
     * onResume.
     */
    open var permissions: List<YLPermissionHelper.Permission> = listOf(YLPermissionHelper.Permission.CAMERA)

    @StringRes
    open var permissionErrorMessageId: Int = R.string.arcore_message_not_found_camera_permission

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        installRequested = false
        activity?.let {
            // Only missing permissions trigger a request, and the answer arrives in
            // onRequestPermissionsResult.
            if (!YLPermissionHelper.hasPermissions(it, permissions)) {
                YLPermissionHelper.requestPermissions(this, permissions, true)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // A grant needs no action here, because onResume runs again after the permission prompt
        // closes and then creates the session. A denial shows permissionErrorMessageId, and its
        // button finishes the activity.
        if (requestCode == YLPermissionHelper.REQUEST_CODE_PERMISSION) {
            if (!YLPermissionHelper.isGranted(grantResults)) {
                // If the fragment is detached, no dialog is shown.
                val currentActivity = activity ?: return
                YLPermissionHelper.showMessageDialog(
                    currentActivity,
                    childFragmentManager,
                    null,
                    getString(permissionErrorMessageId),
                    { activity?.finish() }
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Setup runs only while no session exists. return@session leaves just this block, so the
        // hooks and resumeSession below still run.
        if (arSession == null) run session@{
            var exception: Exception? = null
            var messageId: Int? = null
            try {
                val currentActivity = activity
                // Without permissions, setup is skipped and retried on a later resume. A null
                // activity does not skip it.
                if (currentActivity != null && !YLPermissionHelper.hasPermissions(currentActivity, permissions)) {
                    return@session
                }
                // Passes true only until an install has been requested. After INSTALL_REQUESTED
                // flips the flag, the call on the next resume passes false.
                when (ArCoreApk.getInstance().requestInstall(activity, !installRequested)) {
                    ArCoreApk.InstallStatus.INSTALL_REQUESTED -> {
                        installRequested = true
                        return@session
                    }
                    else -> {}
                }
                val session = createArSession()
                // The session is stored before configure. If configure throws, arSession stays set
                // and setup is not retried on later resumes.
                arSession = session
                session.configure(getSessionConfiguration(session))
            } catch (e: UnavailableArcoreNotInstalledException) {
                exception = e
                messageId = R.string.arcore_message_install_arcore
            } catch (e: UnavailableUserDeclinedInstallationException) {
                exception = e
                messageId = R.string.arcore_message_install_arcore
            } catch (e: UnavailableApkTooOldException) {
                exception = e
                messageId = R.string.arcore_message_update_arcore
            } catch (e: UnavailableSdkTooOldException) {
                exception = e
                messageId = R.string.arcore_message_update_app
            } catch (e: Exception) {
                exception = e
                messageId = R.string.arcore_message_not_support_ar
            }

            // Every catch sets both values, so this tells failure from success. The early returns
            // above never reach this check.
            if (messageId != null && exception != null) {
                showError(exception, messageId)
            } else {
                shouldConfigureSession = true
            }
        }

        if (shouldConfigureSession) {
            reloadData()
        }

        // Called on every resume, even when setup failed or was skipped, so resumeSession
        // overrides must cope with a null arSession.
        try {
            resumeSession()
        } catch (e: CameraNotAvailableException) {
            showError(e, R.string.arcore_message_can_not_use_camera)
            arSession = null
        }
    }

    open fun configureSession() {}
    open fun reloadData() {}
    open fun resumeSession() {}

    /**
     * The dialog goes into the child fragment manager under DIALOG_TAG_MESSAGE, and its OK button
     * finishes the host activity.
     */
    fun showError(exception: Throwable, @StringRes stringId: Int) {
        getString(stringId)
        YLMessageDialog.newInstance(
            getString(stringId),
            getString(android.R.string.ok)
        ).apply {
            this.positiveClickListener = View.OnClickListener { this@YLARCoreBaseFragment.activity?.finish() }
        }.show(childFragmentManager, DIALOG_TAG_MESSAGE)
    }

    /**
     * ar session の生成時に呼び出されます。ここでカメラ機能等を制限することができます。
     */
    open fun getSessionFeatures(): Set<Session.Feature>? {
        return null
    }

    /**
     * ar session を生成します。
     */
    fun createArSession(): Session {
        val sessionFeatures = getSessionFeatures()
        // With null features the default constructor is used, and otherwise the set is passed to
        // the Session constructor.
        return if (sessionFeatures == null) {
            Session(context)
        } else {
            Session(context, sessionFeatures)
        }
    }

    /**
     * ar session に適用する設定を返します。
     */
    open fun getSessionConfiguration(session: Session): Config? {
        return null
    }

}
