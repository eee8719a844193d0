/*
 * Forwards AdapterView item clicks to one Listener, prefixing them with a fixed source ID so a
 * single receiver can route clicks from many lists.
 */
package li.yapp.sdk.generated.callback;

public final class OnItemClickListener implements android.widget.AdapterView.OnItemClickListener{
    public final Listener mListener; public final int mSourceId;
    public OnItemClickListener(Listener listener, int sourceId) {
        this.mListener = listener; this.mSourceId = sourceId;
    }
    @Override
    public void onItemClick(android.widget.AdapterView callbackArg_0, android.view.View callbackArg_1, int callbackArg_2, long callbackArg_3) {
        // The arguments pass through in Android's order: the AdapterView, the clicked item view,
        // its position in the adapter, and its row ID.
        this.mListener._internalCallbackOnItemClick(this.mSourceId , callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3); 
    }
    public interface Listener {
        public void _internalCallbackOnItemClick(int sourceId , android.widget.AdapterView callbackArg_0, android.view.View callbackArg_1, int callbackArg_2, long callbackArg_3);
    }
}
