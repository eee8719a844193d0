/*
 * Fills a barcode history row from a YLBarcodeReaderHistoryCell: executeBindings writes the cell's
 * URL into the TextView and, on a full refresh, installs one click listener on the row. The
 * listener reads mViewModel at click time, so swapping the cell needs no new listener. The cell
 * has no observed fields, so only setViewModel and invalidateAll mark the binding dirty.
 */
package li.yapp.sdk.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

public class CellBarcodeReaderHistoryBindingImpl extends CellBarcodeReaderHistoryBinding implements li.yapp.sdk.generated.callback.OnClickListener.Listener {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because the bound views are reached through binding tags, so mapBindings needs no id
     * table.
     */
    public static final android.util.SparseIntArray sViewsWithIds = null;
    static {
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public CellBarcodeReaderHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 the root LinearLayout, 1 the url TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CellBarcodeReaderHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.url.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new li.yapp.sdk.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) alone passes the 0x3 text mask and also triggers the listener
                // set-up.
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
        if (BR.viewModel == variableId) {
            setViewModel((li.yapp.sdk.features.barcode.domain.entity.YLBarcodeReaderHistoryCell) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(li.yapp.sdk.features.barcode.domain.entity.YLBarcodeReaderHistoryCell ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0 refreshes only the text; the listener stays as installed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are tracked, so nothing can report a change.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        li.yapp.sdk.features.barcode.domain.entity.YLBarcodeReaderHistoryCell viewModel = mViewModel;
        // Example: after setViewModel the flags are 0x1; 0x1 & 0x3 is nonzero so the URL is set,
        // 0x1 & 0x2 is zero so the listener is not set again. With a null cell the text is not
        // touched.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.url, viewModel.getUrl());
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // With no cell the tap does nothing.
                li.yapp.sdk.features.barcode.domain.entity.YLBarcodeReaderHistoryCell viewModel = mViewModel; if (viewModel != null) { viewModel.onClick(); }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0x3L;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
