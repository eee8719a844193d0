package scanner;

import android.content.DialogInterface;

import com.journeyapps.barcodescanner.CaptureManager;

/**
 * Finishes the capture manager's activity when the dialog is cancelled.
 */
public final class CaptureCancelListener implements DialogInterface.OnCancelListener {
    public final CaptureManager captureManager;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.captureManager.a.finish();
    }

    public CaptureCancelListener(CaptureManager captureManager) {
        this.captureManager = captureManager;
    }
}
