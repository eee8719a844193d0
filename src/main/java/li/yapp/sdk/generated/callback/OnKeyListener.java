/*
 * Forwards key events to one Listener with a fixed source ID and hands the listener's boolean
 * result back to Android.
 */
package li.yapp.sdk.generated.callback;

public final class OnKeyListener implements android.view.View.OnKeyListener{
    public final Listener mListener; public final int mSourceId;
    public OnKeyListener(Listener listener, int sourceId) {
        this.mListener = listener; this.mSourceId = sourceId;
    }
    @Override
    public boolean onKey(android.view.View callbackArg_0, int callbackArg_1, android.view.KeyEvent callbackArg_2) {
        // Returning true tells Android the key event was consumed, so it is not dispatched
        // further; false lets normal handling continue.
        return this.mListener._internalCallbackOnKey(this.mSourceId , callbackArg_0, callbackArg_1, callbackArg_2); 
    }
    public interface Listener {
        public boolean _internalCallbackOnKey(int sourceId , android.view.View callbackArg_0, int callbackArg_1, android.view.KeyEvent callbackArg_2);
    }
}
