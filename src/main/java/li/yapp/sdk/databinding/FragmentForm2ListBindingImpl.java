/*
 * Concrete binding for the form list screen. It maps the inflated views, records changed variables
 * in a dirty bit mask, and applies the appearance to the back button when bindings run. Setters
 * and invalidateAll set bits under the object lock and request a rebind. executeBindings takes a
 * snapshot of the mask and clears it before reading the variables. Back-button clicks pass through
 * mCallback1 to _internalCallbackOnClick, which reads the view model at the moment of the click.
 */
package li.yapp.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

/**
 * Binds fragment_form2_list. mDirtyFlags bits: 1 = appearance, 2 = viewModel, 4 = full bind. Each block of executeBindings runs when one of the bits
 * it reads from is set.
 */
public class FragmentForm2ListBindingImpl extends FragmentForm2ListBinding implements li.yapp.sdk.generated.callback.OnClickListener.Listener {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id only, in the slots after the tagged views 0 to 1.
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    /**
     * The initializer sets every bit, but the constructor's invalidateAll replaces it with 0x4
     * before any bind runs.
     */
    public long mDirtyFlags = -1L;
    public final android.widget.FrameLayout mboundView0;
    /**
     * Created once with source id 1, the value _internalCallbackOnClick switches on.
     */
    public final View.OnClickListener mCallback1;

    public FragmentForm2ListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 covers every slot: the root, the tagged views and the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentForm2ListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing the tags removes the binding markers that mapBindings read from the layout.
        this.mboundView0.setTag(null);
        this.btnPrev.setTag(null);
        setRootTag(root);
        mCallback1 = new li.yapp.sdk.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough, because bit 0x4 alone falls inside both masks, 0x5 and
            // 0x4, so every block of executeBindings runs.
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
        // Returns false for ids this layout does not declare. A value of the wrong type fails the
        // cast with ClassCastException.
        boolean variableSet = true;
        if (BR.appearance == variableId) {
            setAppearance((li.yapp.sdk.features.form2.domain.entity.appearance.ListScreenAppearance) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAppearance(li.yapp.sdk.features.form2.domain.entity.appearance.ListScreenAppearance appearance) {
        this.mAppearance = appearance;
        synchronized (this) {
            // 0x1 & 0x5 is nonzero, so the next bind redoes the button text and color.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.appearance);
        super.requestRebind();
    }

    @Override
    public void setViewModel(li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and no field change can
        // arrive.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Because the mask is cleared inside the lock, a setter that runs during the bind sets
            // its bit again and causes another pass, so its change is not lost.
            mDirtyFlags = 0;
        }
        li.yapp.sdk.features.form2.domain.entity.appearance.ListScreenAppearance appearance = mAppearance;
        li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null appearance the button keeps whatever text and color it already had.
            if (appearance != null) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnPrev, appearance.getBackButtonLabel());
                // Both getBackButtonAppearance() and getText() must return non-null, or the bind
                // throws.
                this.btnPrev.setTextColor(appearance.getBackButtonAppearance().getText().getColor());
            }
        }
        // Listeners are attached once, on a full bind; they read the variables when clicked.
        if ((dirtyFlags & 0x4L) != 0) {
            this.btnPrev.setOnClickListener(this.mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // The view model is read at click time, so one set after the listener was attached
                // is still used. If it is null, the click does nothing.
                li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.moveToPrevScreen(true);
                }
                break;
            }
        }
    }

}
