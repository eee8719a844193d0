/*
 * Shows the complete screen's title text and applies the title color from
 * CompleteScreenAppearance; the recycler view is only found and exposed. setTitle and
 * setAppearance store their value, set a bit and request a rebind. executeBindings then copies and
 * clears the bits under the lock and updates only the views those bits affect.
 */
package li.yapp.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

/**
 * Binds fragment_form2_complete. mDirtyFlags bits: 1 = appearance, 2 = title, 4 = full bind. Each block of executeBindings runs when one of the bits
 * it reads from is set.
 */
public class FragmentForm2CompleteBindingImpl extends FragmentForm2CompleteBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id only, in the slots after the tagged views 0 to 1.
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    /**
     * Every bit stays set until the constructor's invalidateAll narrows it to the full-bind bit 4.
     */
    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout mboundView0;

    public FragmentForm2CompleteBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 covers every slot: the root, the tagged views and the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentForm2CompleteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // titleText is a tagged view in slot 1, and the recycler view is found by id in slot 2.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags used to locate these views.
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is still waiting for executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.appearance == variableId) {
            setAppearance((li.yapp.sdk.features.form2.domain.entity.appearance.CompleteScreenAppearance) variable);
        }
        else if (BR.title == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            // Returns false for any other id, so the caller knows the variable is not used here.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAppearance(li.yapp.sdk.features.form2.domain.entity.appearance.CompleteScreenAppearance appearance) {
        this.mAppearance = appearance;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.appearance);
        super.requestRebind();
    }

    @Override
    public void setTitle(java.lang.String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData is observed, so nothing here schedules a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a setter called mid-binding set a new bit and cause
            // another pass.
            mDirtyFlags = 0;
        }
        li.yapp.sdk.features.form2.domain.entity.appearance.CompleteScreenAppearance appearance = mAppearance;
        java.lang.String title = mTitle;
        // Mask 0x6 means title or full bind. setTitle leaves the flags at 0x2, and 0x2 & 0x6 is
        // nonzero, so the text is rewritten; the adapter skips the write when the text is
        // unchanged.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A null appearance leaves the current text color in place.
            if (appearance != null) {
                this.titleText.setTextColor(appearance.getTitle().getColor());
            }
        }
    }

}
