/*
 * Concrete binding for fragment_ec_connect_category_child that shows the view model's category
 * title and forwards back-button clicks. setViewModel, or a change of the title LiveData, sets a
 * bit and requests a rebind. executeBindings then takes the bits, re-registers the LiveData in
 * slot 0 and writes the title. The click listener is one object made in the constructor and
 * attached on a full bind. It calls _internalCallbackOnClick with source id 1, which looks up the
 * current view model at click time.
 */
package li.yapp.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

/**
 * Binds fragment_ec_connect_category_child. mDirtyFlags bits: 1 = viewModel, 2 = LiveData viewModel.getCategoryTitle(), 4 = full bind. Each block of executeBindings runs when one of the bits
 * it reads from is set.
 */
public class FragmentValviLiaCategoryChildBindingImpl extends FragmentValviLiaCategoryChildBinding implements li.yapp.sdk.generated.callback.OnClickListener.Listener {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id only, in the slots after the tagged views 0 to 2.
        sViewsWithIds.put(R.id.list, 3);
    }

    /**
     * -1 only until the constructor's invalidateAll sets it to 0x4.
     */
    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout mboundView0;
    /**
     * Created once, so the same listener stays valid across later view model changes.
     */
    public final View.OnClickListener mCallback1;

    public FragmentValviLiaCategoryChildBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 covers every slot: the root, the tagged views and the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentValviLiaCategoryChildBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: slot 0, the category title LiveData.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // Slots 1 and 2 are the tagged title and back button, and slot 3 is the list found by id.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.backButton.setTag(null);
        setRootTag(root);
        // Source id 1 routes clicks to case 1 of _internalCallbackOnClick.
        mCallback1 = new li.yapp.sdk.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-bind bit 0x4 replaces any pending bits and lies within both masks in
            // executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaCategoryChildViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaCategoryChildViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 makes the next pass fetch the title LiveData from the new model.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A LiveData change arrives as BR._all and marks its own bit.
        if (fieldId != BR._all) {
            return false;
        }
        // Only slot 0 exists: the title LiveData registered in executeBindings.
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaCategoryChildViewModel viewModel = mViewModel;
        java.lang.String categoryTitle = null;
        // 0x7 covers all three bits, so any change re-reads the title.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.lifecycle.LiveData<java.lang.String> categoryTitleLiveData = viewModel != null ? viewModel.getCategoryTitle() : null;
            // Moves the observer onto the current LiveData; a null model or LiveData drops it.
            updateLiveDataRegistration(0, categoryTitleLiveData);
            // The title stays null when there is no model or the LiveData has no value yet.
            categoryTitle = categoryTitleLiveData != null ? categoryTitleLiveData.getValue() : null;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs under the same mask as the fetch, so categoryTitle always comes from this
            // pass's read.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, categoryTitle);
        }
        // Listeners are attached once, on a full bind; they read the variables when clicked.
        if ((dirtyFlags & 0x4L) != 0) {
            this.backButton.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // Reads the field at click time, so the click reaches whichever model is current;
                // with no model the click is ignored.
                li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaCategoryChildViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onBackClick();
                }
                break;
            }
        }
    }

}
