/*
 * Pushes an ImageComponentInfo onto the item_form2_image_component views. setComponentInfo stores
 * the info, sets bit 1 and asks for a rebind; executeBindings later applies the margins, the image
 * gravity and the image url. The constructor takes the FrameLayout root and the ImageView from the
 * mapped slots, clears their tags and calls invalidateAll, so the first pass applies everything.
 * The setter and executeBindings share mDirtyFlags under the object's lock.
 */
package li.yapp.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

/**
 * Binds item_form2_image_component. mDirtyFlags bits: 1 = componentInfo, 2 = full bind. Each block of executeBindings runs when one of the bits
 * it reads from is set.
 */
public class ItemForm2ImageComponentBindingImpl extends ItemForm2ImageComponentBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
    }

    public long mDirtyFlags = -1L;
    /**
     * Slot 0, the layout root; its top and bottom margins come from the info's appearance.
     */
    public final android.widget.FrameLayout mboundView0;

    public ItemForm2ImageComponentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 2 covers every slot: the root, the tagged views and the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ItemForm2ImageComponentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the ImageView, which the base class stores as image.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tags that the mapping read, leaving each view's tag free for other use.
        this.mboundView0.setTag(null);
        this.image.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-bind bit. Because every block tests mask 0x3, either bit reruns
            // it.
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
            setComponentInfo((li.yapp.sdk.features.form2.domain.entity.components.ImageComponentInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setComponentInfo(li.yapp.sdk.features.form2.domain.entity.components.ImageComponentInfo componentInfo) {
        // The field is written before the flag is set, so the next executeBindings sees the new
        // info.
        this.mComponentInfo = componentInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers first; requestRebind then schedules executeBindings instead
        // of running it at once.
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
            mDirtyFlags = 0;
        }
        li.yapp.sdk.features.form2.domain.entity.components.ImageComponentInfo componentInfo = mComponentInfo;
        // Mask 0x3 covers both bits: a new info (1) or a full bind (2). For example, after the
        // constructor the flags are 0x2, and 0x2 & 0x3 = 2, so the block runs.
        if ((dirtyFlags & 0x3L) != 0) {
            if (componentInfo != null) {
                // Reuses the root's params when they carry margins; otherwise it builds
                // match-parent width, wrap-content height params so the margins can be set.
                android.view.ViewGroup.MarginLayoutParams rootParams = this.mboundView0.getLayoutParams() instanceof android.view.ViewGroup.MarginLayoutParams
                        ? (android.view.ViewGroup.MarginLayoutParams) this.mboundView0.getLayoutParams()
                        : new android.view.ViewGroup.MarginLayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                // Only the top and bottom margins are taken; left and right keep whatever the
                // params already had.
                rootParams.topMargin = componentInfo.getAppearance().getMargin().getTop();
                rootParams.bottomMargin = componentInfo.getAppearance().getMargin().getBottom();
                this.mboundView0.setLayoutParams(rootParams);
            }
            if (componentInfo != null) {
                // The cast relies on the image's parent being the FrameLayout root, so its params
                // are FrameLayout params that carry gravity.
                android.widget.FrameLayout.LayoutParams imageParams = (android.widget.FrameLayout.LayoutParams) this.image.getLayoutParams();
                imageParams.gravity = componentInfo.getAppearance().getAlign().getViewGravity();
                this.image.setLayoutParams(imageParams);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Unlike the blocks above, this one also runs when the info is null, and then passes a
            // null url to loadImage.
            li.yapp.sdk.view.binding.YLBindingAdapterKt.loadImage(this.image, componentInfo != null ? componentInfo.getImageUrl() : null);
        }
    }

}
