/*
 * Concrete binding for fragment_shop_map that pushes four LiveData<Integer> values from
 * YLShopMapViewModel into the views: three visibilities and fakeView's background color. The
 * constructor maps six slots, wires the views to the base fields and schedules a full bind.
 * Setting the view model, or a change in any observed LiveData, sets a bit in mDirtyFlags and asks
 * for a rebind. executeBindings then takes the bits, re-registers the four LiveData slots and
 * applies all four values in one block. Observer callbacks reach onFieldChange by the slot number
 * given to updateLiveDataRegistration, so those numbers must match the switch cases.
 */
package li.yapp.sdk.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

public class FragmentShopMapBindingImpl extends FragmentShopMapBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only detail_card needs an id lookup; the other four views are tagged and land in slots 1
        // to 4, so detail_card takes slot 5.
        sViewsWithIds.put(R.id.detail_card, 5);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentShopMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 slots: the root at 0, tagged views 1 to 4, and detail_card at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentShopMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 local fields: LiveData slots 0 to 3, used in executeBindings and onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Tags on the bound views are cleared after mapping; detailCard is absent here because it
        // is matched by id, not by tag.
        this.mboundView0.setTag(null);
        this.fakeView.setTag(null);
        this.map.setTag(null);
        this.shopList.setTag(null);
        this.emptyMessage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-bind bit; it lies inside the 0x3f mask, so every value is
                // re-read and applied.
                mDirtyFlags = 0x20L;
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
            setViewModel((li.yapp.sdk.features.shop.presentation.viewmodel.YLShopMapViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(li.yapp.sdk.features.shop.presentation.viewmodel.YLShopMapViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 marks the view model; the next pass fetches all four LiveData from the new
            // model, and a null model unregisters them.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers come from updateLiveDataRegistration in executeBindings: 0 is map, 1
        // shopList, 2 emptyMessage, 3 fakeView color.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMapVisibility((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelShopListVisibility((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelEmptyMessageVisibility((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelFakeViewBackgroundColor((androidx.lifecycle.LiveData<Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR._all, which a LiveData change delivers, counts; returning true tells the base to
     * request a rebind.
     */
    private boolean onChangeViewModelMapVisibility(androidx.lifecycle.LiveData<Integer> ViewModelMapVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as the map handler, marking bit 0x2.
     */
    private boolean onChangeViewModelShopListVisibility(androidx.lifecycle.LiveData<Integer> ViewModelShopListVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern, marking bit 0x4.
     */
    private boolean onChangeViewModelEmptyMessageVisibility(androidx.lifecycle.LiveData<Integer> ViewModelEmptyMessageVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern, marking bit 0x8.
     */
    private boolean onChangeViewModelFakeViewBackgroundColor(androidx.lifecycle.LiveData<Integer> ViewModelFakeViewBackgroundColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under one lock, so bits set during this pass lead to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        li.yapp.sdk.features.shop.presentation.viewmodel.YLShopMapViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<Integer> viewModelMapVisibility = null;
        Integer viewModelMapVisibilityValue = null;
        androidx.lifecycle.LiveData<Integer> viewModelShopListVisibility = null;
        Integer viewModelShopListVisibilityValue = null;
        androidx.lifecycle.LiveData<Integer> viewModelEmptyMessageVisibility = null;
        Integer viewModelEmptyMessageVisibilityValue = null;
        androidx.lifecycle.LiveData<Integer> viewModelFakeViewBackgroundColor = null;
        Integer viewModelFakeViewBackgroundColorValue = null;
        // 0x3f covers all six bits, so any change re-reads all four values; for example, a
        // shopList change alone (0x2) still resets map and emptyMessage visibility.
        if ((dirtyFlags & 0x3fL) != 0) {
            viewModelMapVisibility = viewModel != null ? viewModel.getMapVisibility() : null;
            // Registering slot 0 moves the observer onto the current LiveData, or drops it when
            // the model or LiveData is null.
            updateLiveDataRegistration(0, viewModelMapVisibility);
            if (viewModelMapVisibility != null) {
                // getValue may return null before the LiveData is first set; the local value stays
                // null in that case.
                viewModelMapVisibilityValue = viewModelMapVisibility.getValue();
            }
            viewModelShopListVisibility = viewModel != null ? viewModel.getShopListVisibility() : null;
            updateLiveDataRegistration(1, viewModelShopListVisibility);
            if (viewModelShopListVisibility != null) {
                viewModelShopListVisibilityValue = viewModelShopListVisibility.getValue();
            }
            viewModelEmptyMessageVisibility = viewModel != null ? viewModel.getEmptyMessageVisibility() : null;
            updateLiveDataRegistration(2, viewModelEmptyMessageVisibility);
            if (viewModelEmptyMessageVisibility != null) {
                viewModelEmptyMessageVisibilityValue = viewModelEmptyMessageVisibility.getValue();
            }
            viewModelFakeViewBackgroundColor = viewModel != null ? viewModel.getFakeViewBackgroundColor() : null;
            updateLiveDataRegistration(3, viewModelFakeViewBackgroundColor);
            if (viewModelFakeViewBackgroundColor != null) {
                viewModelFakeViewBackgroundColorValue = viewModelFakeViewBackgroundColor.getValue();
            }
        }
        if ((dirtyFlags & 0x3fL) != 0) {
            // safeUnbox turns a null Integer into 0, so a missing value sets visibility to 0,
            // which is View.VISIBLE.
            this.map.setVisibility(ViewDataBinding.safeUnbox(viewModelMapVisibilityValue));
            this.shopList.setVisibility(ViewDataBinding.safeUnbox(viewModelShopListVisibilityValue));
            this.emptyMessage.setVisibility(ViewDataBinding.safeUnbox(viewModelEmptyMessageVisibilityValue));
            // A new ColorDrawable is built on every pass; a null color unboxes to 0, giving a
            // fully transparent drawable.
            this.fakeView.setBackground(new android.graphics.drawable.ColorDrawable(ViewDataBinding.safeUnbox(viewModelFakeViewBackgroundColorValue)));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0x3fL;
    /* flag mapping
        flag 0 (0x1L): viewModelMapVisibility
        flag 1 (0x2L): viewModelShopListVisibility
        flag 2 (0x4L): viewModelEmptyMessageVisibility
        flag 3 (0x8L): viewModelFakeViewBackgroundColor
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
    //end
}
