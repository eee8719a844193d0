/*
 * Forwards a TextView's editor action to one Listener, adding the sourceId given at construction,
 * so one Listener can serve several views and tell them apart by that id; the Listener's boolean
 * is returned unchanged.
 */
package li.yapp.sdk.generated.callback;

public final class OnEditorActionListener implements android.widget.TextView.OnEditorActionListener{
    public final Listener mListener; public final int mSourceId;
    public OnEditorActionListener(Listener listener, int sourceId) {
        this.mListener = listener; this.mSourceId = sourceId;
    }
    @Override
    public boolean onEditorAction(android.widget.TextView callbackArg_0, int callbackArg_1, android.view.KeyEvent callbackArg_2) {
        return this.mListener._internalCallbackOnEditorAction(this.mSourceId , callbackArg_0, callbackArg_1, callbackArg_2); 
    }
    public interface Listener {
        public boolean _internalCallbackOnEditorAction(int sourceId , android.widget.TextView callbackArg_0, int callbackArg_1, android.view.KeyEvent callbackArg_2);
    }
}
