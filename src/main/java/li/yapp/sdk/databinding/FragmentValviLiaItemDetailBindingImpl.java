/*
 * Binds the product detail layout, whose only bound behaviour is the buy-button click. The
 * constructor fills nine view slots, builds one click callback and requests a full bind. On that
 * pass executeBindings attaches the callback to the buy-button container. When clicked, the
 * callback reaches _internalCallbackOnClick, which hands the clicked view to the view model
 * current at that moment. Nothing is observed, so no later change causes any view to be rewritten.
 */
package li.yapp.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

/**
 * Binds fragment_ec_connect_item_detail. mDirtyFlags bits: 1 = viewModel, 2 = full bind. Each block of executeBindings runs when one of the bits
 * it reads from is set.
 */
public class FragmentValviLiaItemDetailBindingImpl extends FragmentValviLiaItemDetailBinding implements li.yapp.sdk.generated.callback.OnClickListener.Listener {

    /**
     * Shared by every instance and filled once when the class loads; slots 2 to 8 are found by id,
     * after the root and the container in slots 0 and 1.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id only, in the slots after the tagged views 0 to 1.
        sViewsWithIds.put(R.id.header_container, 2);
        sViewsWithIds.put(R.id.header_text, 3);
        sViewsWithIds.put(R.id.scroll_view, 4);
        sViewsWithIds.put(R.id.detail_container, 5);
        sViewsWithIds.put(R.id.buy_button_background, 6);
        sViewsWithIds.put(R.id.buy_button, 7);
        sViewsWithIds.put(R.id.progress_bar, 8);
    }

    /**
     * Starts with all bits set, so the binding counts as pending until invalidateAll narrows the
     * mask to 0x2.
     */
    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout mboundView0;
    public final View.OnClickListener mCallback1;

    public FragmentValviLiaItemDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 covers every slot: the root, the tagged views and the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private FragmentValviLiaItemDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1, the buy-button container, is the only tagged view besides the root; every other
        // view comes from sViewsWithIds. The 0 means no observed fields, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.ScrollView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.buyButtonContainer.setTag(null);
        setRootTag(root);
        // Source id 1 is the case _internalCallbackOnClick handles for the buy button.
        mCallback1 = new li.yapp.sdk.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-bind bit and the only bit executeBindings tests.
            mDirtyFlags = 0x2L;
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
            setViewModel((li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaDetailViewModel) variable);
        }
        else {
            // An unknown id returns false, so the caller can tell the variable does not belong to
            // this layout.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 1 is not in the 0x2 mask, so setting a view model changes no view; the click
            // callback picks up the new model when the button is clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaDetailViewModel viewModel = mViewModel;
        // Listeners are attached once, on a full bind; they read the variables when clicked.
        if ((dirtyFlags & 0x2L) != 0) {
            // The listener goes on the container, so a click anywhere in it, not only on the text,
            // reaches the view model.
            this.buyButtonContainer.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaDetailViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // The clicked container view is passed on as the argument.
                    viewModel.onClickBuyButton(callbackArg_0);
                }
                break;
            }
        }
    }

}
