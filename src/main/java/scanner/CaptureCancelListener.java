package scanner;

import android.app.Activity;
import android.content.DialogInterface;

import com.journeyapps.barcodescanner.CaptureManager;

/**
 * Finishes the capture manager's activity when the dialog is cancelled. The manager keeps its
 * activity to itself, so the activity it was built with is passed in beside it.
 */
public final class CaptureCancelListener implements DialogInterface.OnCancelListener {
    public final CaptureManager captureManager;
    public final Activity activity;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.finish();
    }

    public CaptureCancelListener(CaptureManager captureManager, Activity activity) {
        this.captureManager = captureManager;
        this.activity = activity;
    }
}
