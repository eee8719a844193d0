/*
 * Fills a list row from its variables. The appearance sets root margins, padding and text colors;
 * the component info sets the title, the display value and the required label; and the listener
 * goes on the root. Each setter stores its value, sets its own bit and requests a rebind, so
 * several calls in a row are applied in one executeBindings pass. That pass snapshots and clears
 * the bits under a lock and runs only the blocks whose mask meets a set bit. After invalidateAll,
 * bit 16 meets every mask.
 */
package li.yapp.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

/**
 * Binds item_form2_list. mDirtyFlags bits: 1 = appearance, 2 = componentInfo, 4 = isSubComponent, 8 = onClickListener, 16 = full bind. Each block of executeBindings runs when one of the bits
 * it reads from is set.
 */
public class ItemForm2ListBindingImpl extends ItemForm2ListBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id only, in the slots after the tagged views 0 to 1.
        sViewsWithIds.put(R.id.required_label, 2);
        sViewsWithIds.put(R.id.value_text, 3);
        sViewsWithIds.put(R.id.error_message, 4);
        sViewsWithIds.put(R.id.sub_components, 5);
    }

    /**
     * All bits are set until the constructor's invalidateAll leaves only bit 16.
     */
    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout mboundView0;

    public ItemForm2ListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 covers every slot: the root, the tagged views and the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ItemForm2ListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the tagged title_text, and slots 2 to 5 follow sViewsWithIds. The 0 is the
        // count of watched observable fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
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
        if (BR.appearance == variableId) {
            setAppearance((li.yapp.sdk.features.form2.domain.entity.appearance.ListScreenAppearance) variable);
        }
        else if (BR.componentInfo == variableId) {
            setComponentInfo((li.yapp.sdk.features.form2.domain.entity.components.InputComponentInfo) variable);
        }
        else if (BR.isSubComponent == variableId) {
            // safeUnbox turns a null Boolean into false instead of throwing.
            setIsSubComponent(ViewDataBinding.safeUnbox((Boolean) variable));
        }
        else if (BR.onClickListener == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.appearance);
        super.requestRebind();
    }

    @Override
    public void setComponentInfo(li.yapp.sdk.features.form2.domain.entity.components.InputComponentInfo componentInfo) {
        this.mComponentInfo = componentInfo;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.componentInfo);
        super.requestRebind();
    }

    @Override
    public void setIsSubComponent(boolean isSubComponent) {
        this.mIsSubComponent = isSubComponent;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isSubComponent);
        super.requestRebind();
    }

    @Override
    public void setOnClickListener(android.view.View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.onClickListener);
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
        li.yapp.sdk.features.form2.domain.entity.appearance.ListScreenAppearance appearance = mAppearance;
        li.yapp.sdk.features.form2.domain.entity.components.InputComponentInfo componentInfo = mComponentInfo;
        // Values are read once into locals, so every block in this pass sees the same set.
        boolean isSubComponent = mIsSubComponent;
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        // Mask 0x11 is bit 1 or bit 16, so only a new appearance or a full bind resets margins and
        // padding.
        if ((dirtyFlags & 0x11L) != 0) {
            if (appearance != null) {
                // Keeps the root's MarginLayoutParams if it has them, or else creates new ones
                // that are full width and wrap height. Only the top and bottom margins change.
                android.view.ViewGroup.MarginLayoutParams rootParams = this.mboundView0.getLayoutParams() instanceof android.view.ViewGroup.MarginLayoutParams
                        ? (android.view.ViewGroup.MarginLayoutParams) this.mboundView0.getLayoutParams()
                        : new android.view.ViewGroup.MarginLayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                rootParams.topMargin = appearance.getMargin().getTop();
                rootParams.bottomMargin = appearance.getMargin().getBottom();
                this.mboundView0.setLayoutParams(rootParams);
                this.mboundView0.setPadding(appearance.getPadding().getLeft(), appearance.getPadding().getTop(), appearance.getPadding().getRight(), appearance.getPadding().getBottom());
            }
        }
        // Mask 0x18 is bit 8 or bit 16. The listener is set even when it is null, which removes
        // any earlier one.
        if ((dirtyFlags & 0x18L) != 0) {
            this.mboundView0.setOnClickListener(onClickListener);
        }
        // Mask 0x16 covers bits 2, 4 and 16, because the required label depends on both
        // componentInfo and isSubComponent. For example, after setIsSubComponent(true) alone,
        // dirtyFlags is 0x4. 0x4 & 0x16 is 0x4, so this block runs, while 0x4 & 0x13 and 0x4 &
        // 0x11 are both 0.
        if ((dirtyFlags & 0x16L) != 0) {
            if (componentInfo != null) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, componentInfo.getName());
                // The display text is built with the root view's Context.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, componentInfo.getDisplayText(getRoot().getContext()));
                // Visible only for a required top-level component: required true with
                // isSubComponent false gives VISIBLE, and any other pair gives GONE.
                this.requiredLabel.setVisibility(componentInfo.getRequired() && !isSubComponent ? android.view.View.VISIBLE : android.view.View.GONE);
            }
        }
        // Mask 0x13 covers bits 1, 2 and 16, because the title color depends on both appearance
        // and componentInfo. If either one is null, the colors stay as they were.
        if ((dirtyFlags & 0x13L) != 0) {
            if (appearance != null && componentInfo != null) {
                // hasValue picks the complete title appearance over the incomplete one, so the
                // title color changes once the component has a value.
                this.titleText.setTextColor((componentInfo.hasValue() ? appearance.getCompleteTitleAppearance() : appearance.getIncompleteTitleAppearance()).getColor());
                this.requiredLabel.setTextColor(appearance.getRequiredLabelAppearance().getColor());
            }
        }
    }

}
