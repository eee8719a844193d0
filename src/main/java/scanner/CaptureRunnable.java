package scanner;

import android.content.Intent;

import com.journeyapps.barcodescanner.CaptureManager;

import java.util.Objects;

/**
 * Variant 0 returns a timeout result; any other variant just finishes the activity.
 */
public final class CaptureRunnable implements Runnable {
    public final int variant;
    public final CaptureManager captureManager;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.variant) {
            case 0:
                CaptureManager captureManager = this.captureManager;
                Objects.requireNonNull(captureManager);
                Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                // Result code 0 is the cancelled code, with TIMEOUT set true in the scan intent.
                intent.putExtra("TIMEOUT", true);
                captureManager.a.setResult(0, intent);
                // Called after setResult so the result is set before the manager's own step runs.
                captureManager.a();
                return;
            default:
                this.captureManager.a.finish();
                return;
        }
    }

    public CaptureRunnable(CaptureManager captureManager, int variant) {
        this.variant = variant;
        this.captureManager = captureManager;
    }
}
