/*
 * Forwards touch events to one Listener with a fixed source ID, returning the listener's result so
 * the listener decides whether the touch is consumed.
 */
package li.yapp.sdk.generated.callback;

public final class OnTouchListener implements android.view.View.OnTouchListener{
    public final Listener mListener; public final int mSourceId;
    public OnTouchListener(Listener listener, int sourceId) {
        this.mListener = listener; this.mSourceId = sourceId;
    }
    @Override
    public boolean onTouch(android.view.View callbackArg_0, android.view.MotionEvent callbackArg_1) {
        // True consumes the touch; false lets the view's own touch handling run as well.
        return this.mListener._internalCallbackOnTouch(this.mSourceId , callbackArg_0, callbackArg_1); 
    }
    public interface Listener {
        public boolean _internalCallbackOnTouch(int sourceId , android.view.View callbackArg_0, android.view.MotionEvent callbackArg_1);
    }
}
