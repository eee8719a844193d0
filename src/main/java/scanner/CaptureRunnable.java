package scanner;

import android.app.Activity;
import android.content.Intent;

import com.journeyapps.barcodescanner.CaptureManager;

import java.util.Objects;

/**
 * Variant 0 returns a timeout result; any other variant just finishes the activity. The manager
 * keeps its activity to itself, so the activity it was built with is passed in beside it.
 */
public final class CaptureRunnable implements Runnable {
    public final int variant;
    public final CaptureManager captureManager;
    public final Activity activity;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                CaptureManager captureManager = this.captureManager;
                Objects.requireNonNull(captureManager);
                Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                // Result code 0 is the cancelled code, with TIMEOUT set true in the scan intent.
                intent.putExtra("TIMEOUT", true);
                this.activity.setResult(0, intent);
                // Set before closing so the result is in place when the activity finishes; the
                // camera is released first.
                captureManager.onPause();
                this.activity.finish();
                return;
            default:
                this.activity.finish();
                return;
        }
    }

    public CaptureRunnable(CaptureManager captureManager, Activity activity, int variant) {
        this.variant = variant;
        this.captureManager = captureManager;
        this.activity = activity;
    }
}
