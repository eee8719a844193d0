/*
 * Applies an InputTextComponentInfo to the text input layout: top and bottom margins and four-side
 * padding on the root, and the component name as the hint of the input layout. setComponentInfo
 * stores the value, sets bit 1 and requests a rebind. Later, executeBindings snapshots and clears
 * the bits under a lock and runs both blocks when bit 1 or the full-bind bit 2 is set. When
 * componentInfo is null both blocks are skipped, so the views keep what they last showed.
 */
package li.yapp.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

/**
 * Binds item_form2_input_text_component. mDirtyFlags bits: 1 = componentInfo, 2 = full bind. Each block of executeBindings runs when one of the bits
 * it reads from is set.
 */
public class ItemForm2InputTextComponentBindingImpl extends ItemForm2InputTextComponentBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id only, in the slots after the tagged views 0 to 1.
        sViewsWithIds.put(R.id.blur_view, 2);
        sViewsWithIds.put(R.id.info_message, 3);
        sViewsWithIds.put(R.id.error_message, 4);
    }

    /**
     * All bits are set at first. The constructor's invalidateAll narrows this to the full-bind
     * bit.
     */
    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout mboundView0;

    public ItemForm2InputTextComponentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 covers every slot: the root, the tagged views and the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemForm2InputTextComponentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow sViewsWithIds: 2 is blur_view, 3 is info_message and 4 is error_message,
        // while slot 1 is the tagged input layout. The 0 is the count of watched observable
        // fields.
        super(bindingComponent, root, 0
            , (eightbitlab.com.blurview.BlurView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (com.google.android.material.textfield.Form2TextInputLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the marker tags that mapBindings used to find the root and the input layout.
        this.textInputLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        if (BR.componentInfo == variableId) {
            setComponentInfo((li.yapp.sdk.features.form2.domain.entity.components.InputTextComponentInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setComponentInfo(li.yapp.sdk.features.form2.domain.entity.components.InputTextComponentInfo componentInfo) {
        this.mComponentInfo = componentInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.componentInfo);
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
            // Because the bits are taken and cleared under the lock, a setter that runs after this
            // point sets its bit again and triggers a new pass instead of being lost.
            mDirtyFlags = 0;
        }
        li.yapp.sdk.features.form2.domain.entity.components.InputTextComponentInfo componentInfo = mComponentInfo;
        // Mask 0x3 is bit 1 or bit 2. For example, after only setComponentInfo, dirtyFlags is 0x1,
        // and 0x1 & 0x3 is nonzero, so the block runs.
        if ((dirtyFlags & 0x3L) != 0) {
            if (componentInfo != null) {
                // Reuses the root's MarginLayoutParams when present. Otherwise it builds new ones,
                // full width and wrap height, so that the margins can be set. Left and right
                // margins are left as they were.
                android.view.ViewGroup.MarginLayoutParams rootParams = this.mboundView0.getLayoutParams() instanceof android.view.ViewGroup.MarginLayoutParams
                        ? (android.view.ViewGroup.MarginLayoutParams) this.mboundView0.getLayoutParams()
                        : new android.view.ViewGroup.MarginLayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                rootParams.topMargin = componentInfo.getAppearance().getMargin().getTop();
                rootParams.bottomMargin = componentInfo.getAppearance().getMargin().getBottom();
                this.mboundView0.setLayoutParams(rootParams);
                this.mboundView0.setPadding(componentInfo.getAppearance().getPadding().getLeft(), componentInfo.getAppearance().getPadding().getTop(), componentInfo.getAppearance().getPadding().getRight(), componentInfo.getAppearance().getPadding().getBottom());
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            if (componentInfo != null) {
                this.textInputLayout.setHint(componentInfo.getName());
            }
        }
    }

}
