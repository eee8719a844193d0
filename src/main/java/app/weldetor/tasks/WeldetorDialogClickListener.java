package app.weldetor.tasks;

import android.content.DialogInterface;

/**
 *  OnClickListener of alert dialog of [YLWeldetorFragment]
 */
public final class WeldetorDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Shared stateless instance; clicking only lets the dialog close with no further action.
     */
    public static final WeldetorDialogClickListener INSTANCE = new WeldetorDialogClickListener();

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // No action on click.
    }
}
