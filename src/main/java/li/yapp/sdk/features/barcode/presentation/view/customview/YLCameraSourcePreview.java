package li.yapp.sdk.features.barcode.presentation.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.google.android.gms.common.images.Size;
import com.google.android.gms.vision.CameraSource;

import java.io.IOException;

/**
 * Hosts a SurfaceView and starts the camera only once both a start was requested and the surface
 * exists, in whichever order they happen.
 */
public class YLCameraSourcePreview extends ViewGroup {
    public CameraSource cameraSource;
    public SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            // Surface creation may come after start(), so the pending start is retried here.
            YLCameraSourcePreview.this.surfaceReady = true;
            try {
                YLCameraSourcePreview.this.startCameraIfReady();
            } catch (IOException | SecurityException ignored) {
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            YLCameraSourcePreview.this.surfaceReady = false;
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i2, int i3) {
        }
    };
    public boolean startRequested = false;
    public boolean surfaceReady = false;
    public SurfaceView surfaceView;

    public YLCameraSourcePreview(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        SurfaceView surfaceView = new SurfaceView(context);
        this.surfaceView = surfaceView;
        surfaceView.getHolder().addCallback(this.surfaceCallback);
        addView(this.surfaceView);
    }

    public void start(CameraSource cameraSource) throws IOException, SecurityException {
        // A null source stops the current one but does not release it, and no start is requested.
        if (cameraSource == null) {
            stop();
        }
        this.cameraSource = cameraSource;
        if (cameraSource != null) {
            this.startRequested = true;
            startCameraIfReady();
        }
    }

    public void stop() {
        CameraSource cameraSource = this.cameraSource;
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    /**
     * Unlike stop(), this frees the source and forgets it, so a new one must be passed to start().
     */
    public void release() {
        CameraSource cameraSource = this.cameraSource;
        if (cameraSource != null) {
            cameraSource.release();
            this.cameraSource = null;
        }
    }

    // Starts the camera preview once a start was requested and the surface exists
    public final void startCameraIfReady() throws IOException, SecurityException {
        if (this.startRequested && this.surfaceReady) {
            CameraSource cameraSource = this.cameraSource;
            cameraSource.start(this.surfaceView.getHolder());
            // Cleared so later layout passes do not start the camera a second time.
            this.startRequested = false;
        }
    }

    @Override
    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        CameraSource cameraSource = this.cameraSource;
        Size previewSize;
        int previewWidth;
        int previewHeight;
        if (cameraSource != null && (previewSize = cameraSource.getPreviewSize()) != null) {
            previewWidth = previewSize.getWidth();
            previewHeight = previewSize.getHeight();
        } else {
            // Used until the camera reports a preview size.
            previewWidth = 320;
            previewHeight = 240;
        }
        int i5 = i3 - i;
        int i6 = i4 - i2;
        // Fit the children to the preview's aspect ratio, with the preview turned to portrait
        int i7 = (int) (i5 / (float) previewHeight * previewWidth);
        if (i7 > i6) {
            i5 = (int) (i6 / (float) previewWidth * previewHeight);
        } else {
            i6 = i7;
        }
        for (int i8 = 0; i8 < getChildCount(); i8++) {
            getChildAt(i8).layout(0, 0, i5, i6);
        }
        try {
            // A layout pass may happen after the surface is ready, so the pending start is
            // retried.
            startCameraIfReady();
        } catch (IOException | SecurityException ignored) {
        }
    }
}
