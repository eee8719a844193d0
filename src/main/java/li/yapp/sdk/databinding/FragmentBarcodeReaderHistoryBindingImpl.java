/*
 * Keeps the history layout in step with YLBarcodeReaderHistoryViewModel through four dirty bits:
 * 0x1 and 0x2 for the list and empty-message visibility LiveData, 0x4 for the view model and 0x8
 * for invalidateAll. setViewModel and the two onChange handlers set bits and request a rebind.
 * executeBindings then takes and clears the bits under the lock, re-registers the LiveData
 * observers and copies their values into the views' visibility. The back button's listener is
 * attached on passes where 0x4 is set, and its click goes through _internalCallbackOnClick to
 * onBackButtonClick.
 */
package li.yapp.sdk.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

public class FragmentBarcodeReaderHistoryBindingImpl extends FragmentBarcodeReaderHistoryBinding implements li.yapp.sdk.generated.callback.OnClickListener.Listener {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because none of the four views is looked up by id; each is mapped by its index in the
     * bindings array.
     */
    public static final android.util.SparseIntArray sViewsWithIds = null;
    static {
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public FragmentBarcodeReaderHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 slots: root LinearLayout at 0, back at 1, historyList at 2, emptyMessage at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentBarcodeReaderHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields: slot 0 observes the list visibility LiveData and slot 1 the
        // empty-message one, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.back.setTag(null);
        this.historyList.setTag(null);
        this.emptyMessage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new li.yapp.sdk.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
            setViewModel((li.yapp.sdk.features.barcode.presentation.viewmodel.YLBarcodeReaderHistoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(li.yapp.sdk.features.barcode.presentation.viewmodel.YLBarcodeReaderHistoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is inside the 0xf, 0x7 and 0x4 masks, so a new view model makes the next
            // pass re-read both LiveData, reset both visibilities and re-attach the back listener.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The casts hold because slots 0 and 1 are only ever registered with the LiveData
                // that executeBindings passes to updateLiveDataRegistration.
                return onChangeViewModelHistoryListVisibility((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelEmptyMessageVisibility((androidx.lifecycle.LiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHistoryListVisibility(androidx.lifecycle.LiveData<Integer> ViewModelHistoryListVisibility, int fieldId) {
        // Only a whole-object change (BR._all) is acted on; it sets 0x1, and returning true tells
        // the base class to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyMessageVisibility(androidx.lifecycle.LiveData<Integer> ViewModelEmptyMessageVisibility, int fieldId) {
        // Same rule for slot 1, setting bit 0x2 so the next pass reapplies both visibilities.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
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
        li.yapp.sdk.features.barcode.presentation.viewmodel.YLBarcodeReaderHistoryViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<Integer> viewModelHistoryListVisibility = null;
        Integer viewModelHistoryListVisibilityValue = null;
        androidx.lifecycle.LiveData<Integer> viewModelEmptyMessageVisibility = null;
        Integer viewModelEmptyMessageVisibilityValue = null;
        // Any of the four bits re-fetches both LiveData, so swapping view models moves the
        // observers to the new model's LiveData; with a null view model, null is registered in
        // both slots and both values stay null.
        if ((dirtyFlags & 0xfL) != 0) {
            viewModelHistoryListVisibility = viewModel != null ? viewModel.getHistoryListVisibility() : null;
            updateLiveDataRegistration(0, viewModelHistoryListVisibility);
            if (viewModelHistoryListVisibility != null) {
                viewModelHistoryListVisibilityValue = viewModelHistoryListVisibility.getValue();
            }
            viewModelEmptyMessageVisibility = viewModel != null ? viewModel.getEmptyMessageVisibility() : null;
            updateLiveDataRegistration(1, viewModelEmptyMessageVisibility);
            if (viewModelEmptyMessageVisibility != null) {
                viewModelEmptyMessageVisibilityValue = viewModelEmptyMessageVisibility.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // safeUnbox turns a null Integer into 0, which equals View.VISIBLE, so until the
            // LiveData hold values both the list and the message are shown.
            this.historyList.setVisibility(ViewDataBinding.safeUnbox(viewModelHistoryListVisibilityValue));
            this.emptyMessage.setVisibility(ViewDataBinding.safeUnbox(viewModelEmptyMessageVisibilityValue));
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.back.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // mViewModel is read at click time; with none set, the click is ignored.
                li.yapp.sdk.features.barcode.presentation.viewmodel.YLBarcodeReaderHistoryViewModel viewModel = mViewModel; if (viewModel != null) { viewModel.onBackButtonClick(); }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xfL;
    /* flag mapping
        flag 0 (0x1L): viewModelHistoryListVisibility
        flag 1 (0x2L): viewModelEmptyMessageVisibility
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
