/*
 * Concrete product-detail binding that wires the screen to its YLProductDetailViewModel and to the
 * nested toolbar binding. The constructor maps tagged views into a 12-slot array, registers the
 * toolbar as a contained binding and creates two click callbacks with ids 1 and 2. Setting the
 * model marks bit 0x1 and requests a rebind. executeBindings installs the click listeners on a
 * full refresh, pushes the model to the toolbar when either bit is set, and then runs the
 * toolbar's own pending bindings. Clicks come back through _internalCallbackOnClick, which
 * dispatches by id to the current model.
 */
package li.yapp.sdk.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

/**
 * Acts as the listener behind both OnClickListener wrappers, so each click reaches
 * _internalCallbackOnClick with its wrapper's id.
 */
public class FragmentProductDetailBindingImpl extends FragmentProductDetailBinding implements li.yapp.sdk.generated.callback.OnClickListener.Listener {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 12 slots: the root, the shade (1), the inner sheet (2), the toolbar (3) and
        // ids 4 to 11. The include entry says the root, slot 0, holds toolbar_product_detail,
        // whose binding lands in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[] {"toolbar_product_detail"}, new int[] {3}, new int[] {R.layout.toolbar_product_detail});
        // Slots 1 to 3 are not in this map; modalView and infoInner are found through the tags the
        // layout gives them, which is why the constructor clears those tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 4);
        sViewsWithIds.put(R.id.upwardsarrow, 5);
        sViewsWithIds.put(R.id.downwardsarrow, 6);
        sViewsWithIds.put(R.id.info, 7);
        sViewsWithIds.put(R.id.info_background, 8);
        sViewsWithIds.put(R.id.info_title, 9);
        sViewsWithIds.put(R.id.info_table, 10);
        sViewsWithIds.put(R.id.info_summary, 11);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public FragmentProductDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 12 matches the slot count declared in sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentProductDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TableLayout) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[1]
            , (ToolbarProductDetailBinding) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (com.jfeinstein.jazzyviewpager.JazzyViewPager) bindings[4]
            );
        // Registering the toolbar as a contained binding routes its rebind requests through this
        // binding.
        setContainedBinding(this.toolbar);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The lookup tags on the shade and inner sheet are cleared once the views are found.
        this.modalView.setTag(null);
        this.infoInner.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new li.yapp.sdk.generated.callback.OnClickListener(this, 1);
        mCallback2 = new li.yapp.sdk.generated.callback.OnClickListener(this, 2);
        // invalidateAll also marks the toolbar dirty, so both bindings start with a full refresh.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, the full-refresh bit, and then invalidates the toolbar too so
                // both refresh together.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, because executeBindings runs it.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false, and a value of the wrong type
        // fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((li.yapp.sdk.features.catalog.presentation.viewmodel.YLProductDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(li.yapp.sdk.features.catalog.presentation.viewmodel.YLProductDetailViewModel ViewModel) {
        // Bit 0x1 makes the next executeBindings pass the model to the toolbar; the click
        // listeners are not reinstalled.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is forwarded so that the nested toolbar binding uses the same lifecycle owner
        // as this one.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so this never requests a rebind.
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
        li.yapp.sdk.features.catalog.presentation.viewmodel.YLProductDetailViewModel viewModel = mViewModel;
        // Listeners are set only when 0x2 is set, after construction or invalidateAll. They read
        // mViewModel at click time, so a model change needs no reinstall.
        if ((dirtyFlags & 0x2L) != 0) {
            this.modalView.setOnClickListener(mCallback1);
            this.infoInner.setOnClickListener(mCallback2);
        }
        // 0x3 covers both bits. For example, a mask of 0x1 after setViewModel passes the new
        // model, and 0x2 after invalidateAll passes the current one, which may be null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.toolbar.setViewModel(viewModel);
        }
        // Runs the toolbar's pending bindings after its model was set, so the toolbar reflects the
        // new model in the same pass.
        executeBindingsOn(toolbar);
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The current model is read into a local at click time, and the click is ignored if no
        // model is set. Id 1 is the modal shade and id 2 is the inner info sheet.
        switch(sourceId) {
            case 1: {
                li.yapp.sdk.features.catalog.presentation.viewmodel.YLProductDetailViewModel viewModel = mViewModel; if (viewModel != null) { viewModel.onModalViewClick(); }
                break;
            }
            case 2: {
                li.yapp.sdk.features.catalog.presentation.viewmodel.YLProductDetailViewModel viewModel = mViewModel; if (viewModel != null) { viewModel.onInnerInfoClick(); }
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
