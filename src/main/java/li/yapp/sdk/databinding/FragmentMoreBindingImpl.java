/*
 * Concrete binding for the overflow tab screen. It wires the ListView's item clicks to the view
 * model and keeps a two-bit dirty mask: 0x1 for the view model and 0x2 for a full bind. The
 * constructor maps the root and the list, creates mCallback1 and calls invalidateAll, so the first
 * executeBindings attaches the item click listener. Each later click reaches
 * _internalCallbackOnItemClick, which reads mViewmodel at that moment, so a new view model takes
 * effect without a rebind.
 */
package li.yapp.sdk.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

public class FragmentMoreBindingImpl extends FragmentMoreBinding implements li.yapp.sdk.generated.callback.OnItemClickListener.Listener {

    /**
     * Both are null because the layout has no included layouts and no views found only by id, so
     * mapBindings fills slots from tags alone.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = null;
    static {
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private final android.widget.AdapterView.OnItemClickListener mCallback1;

    public FragmentMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 2 slots: the root FrameLayout at 0 and the list at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ListView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.list.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new li.yapp.sdk.generated.callback.OnItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings tests, so this is what attaches the
                // listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewmodel == variableId) {
            setViewmodel((li.yapp.sdk.core.presentation.viewmodel.YLMoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(li.yapp.sdk.core.presentation.viewmodel.YLMoreViewModel Viewmodel) {
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // This bit marks the change, but no block of executeBindings reads it, because the
            // view model is only used inside the click callback.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking the snapshot and clearing under the lock means a change made during the bind
            // re-marks the mask instead of being dropped.
            mDirtyFlags = 0;
        }
        li.yapp.sdk.core.presentation.viewmodel.YLMoreViewModel viewmodel = mViewmodel;
        if ((dirtyFlags & 0x2L) != 0) {
            this.list.setOnItemClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnItemClick(int sourceId , android.widget.AdapterView callbackArg_0, android.view.View callbackArg_1, int callbackArg_2, long callbackArg_3) {
        switch(sourceId) {
            case 1: {
                // callbackArg_2 is the tapped row's position from the AdapterView listener. With
                // no view model the tap is ignored.
                li.yapp.sdk.core.presentation.viewmodel.YLMoreViewModel viewmodel = mViewmodel; if (viewmodel != null) { viewmodel.onItemClick(callbackArg_2); }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0x3L;
    /* flag mapping
        flag 0 (0x1L): viewmodel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
