/*
 * Robolectric shadow of the camera2 device implementation that fills in a missing handler before
 * passing session creation to Robolectric's own shadow.
 */
package li.yapp.sdk

import android.hardware.camera2.CameraCaptureSession
import android.os.Handler
import android.os.Looper
import android.view.Surface
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowCameraDeviceImpl

/**
 * The host's camera device (Robolectric's camera2 stand-in): a capture session's callback goes to the handler
 * given or, as on a device, to the calling thread's looper when the app gives none (Robolectric's posts to null).
 */
@Implements(className = "android.hardware.camera2.impl.CameraDeviceImpl", isInAndroidSdk = false)
class HostCameraDevice : ShadowCameraDeviceImpl() {
    /**
     * Looper.myLooper()!! requires the caller to be on a thread with a looper, such as the main
     * thread; a null handler given from a plain thread throws here.
     */
    @Implementation
    override fun createCaptureSession(outputs: List<Surface>, callback: CameraCaptureSession.StateCallback, handler: Handler?) =
        super.createCaptureSession(outputs, callback, handler ?: Handler(Looper.myLooper()!!))
}
