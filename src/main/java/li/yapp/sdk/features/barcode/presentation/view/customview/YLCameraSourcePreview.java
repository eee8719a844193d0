/*
 * A ViewGroup that holds one SurfaceView and shows a Google Play services Vision CameraSource on
 * it. Starting the camera needs two conditions, met in either order: start() records a request,
 * and the surface callback records that the surface exists. startCameraIfReady acts only when both
 * hold, then clears the request. It is retried from surfaceCreated and from every layout pass.
 * onLayout sizes every child to the preview's aspect ratio, turned to portrait, inside the view's
 * bounds.
 */
package li.yapp.sdk.features.barcode.presentation.view.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.google.android.gms.common.images.Size;
import com.google.android.gms.vision.CameraSource;

import java.io.IOException;

public class YLCameraSourcePreview extends ViewGroup {
    public CameraSource cameraSource;
    public SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            // The surface may appear after start() was called, so the pending request is served
            // here.
            YLCameraSourcePreview.this.surfaceReady = true;
            try {
                YLCameraSourcePreview.this.startCameraIfReady();
            } catch (IOException | SecurityException ignored) {
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            // After this, startCameraIfReady stays idle until a new surface is created.
            YLCameraSourcePreview.this.surfaceReady = false;
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        }
    };
    public boolean startRequested = false;
    public boolean surfaceReady = false;
    public SurfaceView surfaceView;

    public YLCameraSourcePreview(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.surfaceView = new SurfaceView(context);
        this.surfaceView.getHolder().addCallback(this.surfaceCallback);
        addView(this.surfaceView);
    }

    /**
     * Passing null stops the current source and clears the reference. A non-null source is stored
     * and marked as requested, then started at once if the surface already exists.
     */
    public void start(CameraSource cameraSource) throws IOException, SecurityException {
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
        if (this.cameraSource != null) {
            this.cameraSource.stop();
        }
    }

    /**
     * Unlike stop(), this also drops the reference, so later layouts fall back to the default
     * preview size.
     */
    public void release() {
        if (this.cameraSource != null) {
            this.cameraSource.release();
            this.cameraSource = null;
        }
    }

    // Starts the camera preview once a start was requested and the surface exists
    public final void startCameraIfReady() throws IOException, SecurityException {
        if (this.startRequested && this.surfaceReady) {
            this.cameraSource.start(this.surfaceView.getHolder());
            // Clearing the request keeps later layout passes and surface callbacks from calling
            // start again on a running source.
            this.startRequested = false;
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        CameraSource cameraSource = this.cameraSource;
        Size previewSize;
        int previewWidth;
        int previewHeight;
        if (cameraSource != null && (previewSize = cameraSource.getPreviewSize()) != null) {
            previewWidth = previewSize.getWidth();
            previewHeight = previewSize.getHeight();
        } else {
            // This default is used while there is no source or its preview size is not known yet.
            previewWidth = 320;
            previewHeight = 240;
        }
        int width = right - left;
        int height = bottom - top;
        // Fit the children to the preview's aspect ratio, with the preview turned to portrait
        int scaledHeight = (int) (width / (float) previewHeight * previewWidth);
        // Worked example with the 320×240 default. A 1080×1920 view gives scaledHeight =
        // 1080/240×320 = 1440, which fits, so children get 1080×1440. A 1080×1200 view gives 1440
        // > 1200, so width becomes 1200/320×240 = 900 and children get 900×1200.
        if (scaledHeight > height) {
            width = (int) (height / (float) previewWidth * previewHeight);
        } else {
            height = scaledHeight;
        }
        for (int index = 0; index < getChildCount(); index++) {
            getChildAt(index).layout(0, 0, width, height);
        }
        try {
            // Layout can run after both conditions are met, so a start is attempted here as well.
            startCameraIfReady();
        } catch (IOException | SecurityException ignored) {
        }
    }
}
