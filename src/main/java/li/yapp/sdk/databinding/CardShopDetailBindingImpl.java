/*
 * Concrete binding for card_shop_detail that pushes six LiveData values of
 * YLShopDetailCardViewModel into views: the shop name's text and colour, and the visibility of the
 * progress bar, button container, image list and detail container. Setting the model, or a change
 * in any of those LiveData, sets a bit in mDirtyFlags. executeBindings then takes and clears those
 * bits under the lock, re-reads and re-registers all six LiveData, and writes only the view groups
 * whose mask overlaps a set bit. The LiveData are tracked as local fields 0 to 5, which
 * onFieldChange maps to bits 0x1 to 0x20.
 */
package li.yapp.sdk.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

public class CardShopDetailBindingImpl extends CardShopDetailBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found only by their ids take slots 5 to 10. Slots 0 to 4 go to the root and the
        // four expression-bound views, which mapBindings finds by their tags instead.
        sViewsWithIds.put(R.id.card, 5);
        sViewsWithIds.put(R.id.scroll, 6);
        sViewsWithIds.put(R.id.shop_location_container, 7);
        sViewsWithIds.put(R.id.shop_name, 8);
        sViewsWithIds.put(R.id.favorite_container, 9);
        sViewsWithIds.put(R.id.favorite_image, 10);
    }
    // views
    private final android.widget.FrameLayout mboundView0;

    public CardShopDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eleven slots: the root, the four bound views and the six views with ids only.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CardShopDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The six matches the updateLiveDataRegistration slots 0 to 5 used in executeBindings.
        super(bindingComponent, root, 6
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[9]
            , (li.yapp.sdk.view.custom.YLPelvaLinView) bindings[10]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The tags of the expression-bound views are cleared once mapping has found them.
        this.progress.setTag(null);
        this.buttonContainer.setTag(null);
        this.imageList.setTag(null);
        this.detailContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-invalidation bit. It lies inside every mask that
                // executeBindings tests (0xff, 0xd0, 0xe0 and 0xcf), so every view is rewritten on
                // the next pass.
                mDirtyFlags = 0x80L;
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
        // Only BR.viewModel is accepted; any other id returns false. A value of any other type
        // makes the cast throw ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((li.yapp.sdk.features.shop.presentation.viewmodel.YLShopDetailCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(li.yapp.sdk.features.shop.presentation.viewmodel.YLShopDetailCardViewModel ViewModel) {
        // The field is written before the flag is set, so the scheduled pass reads the new model.
        // Bit 0x40 lies in every output mask, so every view is refreshed. With a null model, every
        // getter falls back to null, and the next pass unregisters all six observers and sets
        // every visibility to 0.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and each case sets bit 1
        // << id. A true result makes the base class schedule a rebind, and false leaves the change
        // unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgressVisibility((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelButtonContainerVisibility((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelImageListVisibility((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelDetailVisibility((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelShopName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelShopNameColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShopName(androidx.lifecycle.LiveData<java.lang.String> ViewModelShopName, int fieldId) {
        // LiveData observers report their changes with BR._all, so each handler only reacts to
        // that id; the five handlers below follow the same pattern with their own bit.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShopNameColor(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelShopNameColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgressVisibility(androidx.lifecycle.LiveData<Integer> ViewModelProgressVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelButtonContainerVisibility(androidx.lifecycle.LiveData<Integer> ViewModelButtonContainerVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelImageListVisibility(androidx.lifecycle.LiveData<Integer> ViewModelImageListVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDetailVisibility(androidx.lifecycle.LiveData<Integer> ViewModelDetailVisibility, int fieldId) {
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
            // Taking and clearing the flags under the lock means a change that arrives during this
            // pass sets a fresh bit and triggers another rebind, rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, so a concurrent setViewModel cannot swap it in the middle of
        // this pass.
        li.yapp.sdk.features.shop.presentation.viewmodel.YLShopDetailCardViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<Integer> viewModelProgressVisibility = null;
        Integer viewModelProgressVisibilityValue = null;
        androidx.lifecycle.LiveData<Integer> viewModelButtonContainerVisibility = null;
        Integer viewModelButtonContainerVisibilityValue = null;
        androidx.lifecycle.LiveData<Integer> viewModelImageListVisibility = null;
        Integer viewModelImageListVisibilityValue = null;
        androidx.lifecycle.LiveData<Integer> viewModelDetailVisibility = null;
        Integer viewModelDetailVisibilityValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelShopName = null;
        java.lang.String viewModelShopNameValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelShopNameColor = null;
        java.lang.Integer viewModelShopNameColorValue = null;
        // The mask 0xff covers every bit, so any change re-reads all six LiveData even when only
        // one of them fired. Re-registering each one keeps the observers on the current model's
        // LiveData and drops those of a replaced or null model.
        if ((dirtyFlags & 0xffL) != 0) {
            viewModelProgressVisibility = viewModel != null ? viewModel.getProgressVisibility() : null;
            // Passing null to updateLiveDataRegistration removes the observer held in that slot.
            updateLiveDataRegistration(0, viewModelProgressVisibility);
            if (viewModelProgressVisibility != null) {
                viewModelProgressVisibilityValue = viewModelProgressVisibility.getValue();
            }
            viewModelButtonContainerVisibility = viewModel != null ? viewModel.getButtonContainerVisibility() : null;
            updateLiveDataRegistration(1, viewModelButtonContainerVisibility);
            if (viewModelButtonContainerVisibility != null) {
                viewModelButtonContainerVisibilityValue = viewModelButtonContainerVisibility.getValue();
            }
            viewModelImageListVisibility = viewModel != null ? viewModel.getImageListVisibility() : null;
            updateLiveDataRegistration(2, viewModelImageListVisibility);
            if (viewModelImageListVisibility != null) {
                viewModelImageListVisibilityValue = viewModelImageListVisibility.getValue();
            }
            viewModelDetailVisibility = viewModel != null ? viewModel.getDetailVisibility() : null;
            updateLiveDataRegistration(3, viewModelDetailVisibility);
            if (viewModelDetailVisibility != null) {
                viewModelDetailVisibilityValue = viewModelDetailVisibility.getValue();
            }
            viewModelShopName = viewModel != null ? viewModel.getShopName() : null;
            updateLiveDataRegistration(4, viewModelShopName);
            if (viewModelShopName != null) {
                viewModelShopNameValue = viewModelShopName.getValue();
            }
            viewModelShopNameColor = viewModel != null ? viewModel.getShopNameColor() : null;
            updateLiveDataRegistration(5, viewModelShopNameColor);
            if (viewModelShopNameColor != null) {
                viewModelShopNameColorValue = viewModelShopNameColor.getValue();
            }
        }
        // Mask 0xd0 is made of 0x80, 0x40 and the shop-name bit 0x10. For example, if only the
        // shop name LiveData fires, the flags are 0x10. Then 0x10 & 0xd0 is nonzero, so the text
        // is set, while 0x10 & 0xe0 and 0x10 & 0xcf are both zero, so the colour and the
        // visibilities are left as they are.
        if ((dirtyFlags & 0xd0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopName, viewModelShopNameValue);
        }
        // No colour in the design settings keeps the layout's text colour.
        if ((dirtyFlags & 0xe0L) != 0 && viewModelShopNameColorValue != null) {
            // Mask 0xe0 is made of 0x80, 0x40 and the colour bit 0x20; the Integer is unboxed into
            // a colour int.
            this.shopName.setTextColor(viewModelShopNameColorValue);
        }
        // Mask 0xcf is made of 0x80, 0x40 and the four visibility bits 0x1 to 0x8, so a change in
        // any one of them rewrites all four views.
        if ((dirtyFlags & 0xcfL) != 0) {
            // safeUnbox turns a null value into 0, which equals View.VISIBLE. A missing model, or
            // a LiveData with no value yet, therefore leaves these views visible.
            this.progress.setVisibility(ViewDataBinding.safeUnbox(viewModelProgressVisibilityValue));
            this.buttonContainer.setVisibility(ViewDataBinding.safeUnbox(viewModelButtonContainerVisibilityValue));
            this.imageList.setVisibility(ViewDataBinding.safeUnbox(viewModelImageListVisibilityValue));
            this.detailContainer.setVisibility(ViewDataBinding.safeUnbox(viewModelDetailVisibilityValue));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffL;
    /* flag mapping
        flag 0 (0x1L): viewModelProgressVisibility
        flag 1 (0x2L): viewModelButtonContainerVisibility
        flag 2 (0x4L): viewModelImageListVisibility
        flag 3 (0x8L): viewModelDetailVisibility
        flag 4 (0x10L): viewModelShopName
        flag 5 (0x20L): viewModelShopNameColor
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
    flag mapping end*/
    //end
}
