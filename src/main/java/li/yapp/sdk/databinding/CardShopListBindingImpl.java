/*
 * Binds a shop card in a shop list to a YLShopListCardViewModel whose shop name and shop-name
 * colour are LiveData. Setting the view model or a LiveData change sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears all bits under the lock, re-reads both
 * LiveData values and writes only the text or colour whose bits are involved. The two LiveData
 * objects sit in local field slots 0 and 1, which is how onFieldChange knows which bit to set.
 */
package li.yapp.sdk.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

public class CardShopListBindingImpl extends CardShopListBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no bound expression, mapped to their slot in the array built by
     * mapBindings: card 1, shop name 2, favorite image 3, with slot 0 the root; the four slots
     * match the casts in the private constructor.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(R.id.shop_name, 2);
        sViewsWithIds.put(R.id.favorite_image, 3);
    }
    // views
    private final android.widget.FrameLayout mboundView0;

    public CardShopListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CardShopListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots are reserved, one for each LiveData tracked in executeBindings.
        super(bindingComponent, root, 2
            , (androidx.cardview.widget.CardView) bindings[1]
            , (li.yapp.sdk.view.custom.YLPelvaLinView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tags used to locate views during mapping; setRootTag then stores this binding
        // on the root so it can be found from the view.
        this.mboundView0.setTag(null);
        this.shopName.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only flag 3 is enough: 0x8 falls inside every mask in executeBindings
                // (0xf, 0xd, 0xe), so all views refresh.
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
            setViewModel((li.yapp.sdk.features.shop.presentation.viewmodel.YLShopListCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            // False tells the caller the variable is not used by this layout.
            return variableSet;
    }

    public void setViewModel(li.yapp.sdk.features.shop.presentation.viewmodel.YLShopListCardViewModel ViewModel) {
        // mViewModel is assigned before the bit is set so the next executeBindings sees the new
        // object; flag 2 (0x4) falls in all three masks, so both LiveData are fetched again and
        // re-registered.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the shop name and slot 1 its colour, as registered in executeBindings; any
        // other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShopName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelShopNameColor((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShopName(androidx.lifecycle.LiveData<java.lang.String> ViewModelShopName, int fieldId) {
        // LiveData listeners report changes with BR._all, so any other field id returns false and
        // causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShopNameColor(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelShopNameColor, int fieldId) {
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
            // Copying and zeroing the flags inside the lock lets changes arriving during the bind
            // set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        li.yapp.sdk.features.shop.presentation.viewmodel.YLShopListCardViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelShopName = null;
        java.lang.String viewModelShopNameValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelShopNameColor = null;
        java.lang.Integer viewModelShopNameColorValue = null;
        // Any bit re-reads both values; a null view model yields null LiveData, and registering
        // null releases the slot's earlier observation.
        if ((dirtyFlags & 0xfL) != 0) {
            viewModelShopName = viewModel != null ? viewModel.getShopName() : null;
            // The LiveData is observed through the binding's lifecycle owner, so later changes
            // arrive through onFieldChange; with no owner set, changes are not observed.
            updateLiveDataRegistration(0, viewModelShopName);
            if (viewModelShopName != null) {
                viewModelShopNameValue = viewModelShopName.getValue();
            }
            viewModelShopNameColor = viewModel != null ? viewModel.getShopNameColor() : null;
            updateLiveDataRegistration(1, viewModelShopNameColor);
            if (viewModelShopNameColor != null) {
                viewModelShopNameColorValue = viewModelShopNameColor.getValue();
            }
        }
        // Mask 0xd covers the name, view model and full-refresh bits but not the colour bit.
        // Example: a change of the shop name LiveData alone leaves 0x1; 0x1 & 0xd is nonzero so
        // the text is set, while 0x1 & 0xe is zero so the colour is skipped.
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.shopName, viewModelShopNameValue);
        }
        // No colour in the design settings keeps the layout's text colour.
        if ((dirtyFlags & 0xeL) != 0 && viewModelShopNameColorValue != null) {
            this.shopName.setTextColor(viewModelShopNameColorValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xfL;
    /* flag mapping
        flag 0 (0x1L): viewModelShopName
        flag 1 (0x2L): viewModelShopNameColor
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
