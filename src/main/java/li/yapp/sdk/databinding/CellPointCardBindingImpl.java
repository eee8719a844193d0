/*
 * Styles one point card cell from a layout component. mapBindings gathers six views: the root
 * stays here and five go to the super constructor. Each setter sets its own dirty bit and
 * schedules a rebind: 0x1 for the view model and 0x2 for the component, with 0x4 meaning a full
 * rebind. executeBindings applies the component's appearance to the card and padding container
 * and, for text components, shows the text styled by the text appearance. Dirty bits are only read
 * or changed under synchronized(this).
 */
package li.yapp.sdk.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

public class CellPointCardBindingImpl extends CellPointCardBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // These three views have ids but no binding expressions, so mapBindings finds them by id
        // at slots 3 to 5.
        sViewsWithIds.put(R.id.content_container, 3);
        sViewsWithIds.put(R.id.image, 4);
        sViewsWithIds.put(R.id.point_container, 5);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public CellPointCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 root, 1 card, 2 text, then 3 to 5 for the views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CellPointCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root, card and text carry binding tags, so only their tags are cleared here.
        this.cellContainer.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment leaves only the full-rebind bit; 0x4 passes the 0x6 mask, so
                // every component value is reapplied.
                mDirtyFlags = 0x4L;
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
        // Recognises BR.viewModel and BR.component; any other id returns false and stores nothing.
        if (BR.viewModel == variableId) {
            setViewModel((li.yapp.sdk.features.point2.presentation.viewmodel.YLPointCardViewModel) variable);
        }
        else if (BR.component == variableId) {
            setComponent((li.yapp.sdk.features.point2.domain.entity.PointCardLayout.Component) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(li.yapp.sdk.features.point2.presentation.viewmodel.YLPointCardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 alone fails the 0x6 mask in executeBindings. So setting only the view model,
            // with flags at 0x1, leaves the views as they were.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void setComponent(li.yapp.sdk.features.point2.domain.entity.PointCardLayout.Component Component) {
        this.mComponent = Component;
        synchronized(this) {
            // Bit 0x2 passes the 0x6 mask, so a new component restyles the views on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.component);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear together, so bits set by a setter during this pass survive for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        li.yapp.sdk.features.point2.presentation.viewmodel.YLPointCardViewModel viewModel = mViewModel;
        li.yapp.sdk.features.point2.domain.entity.PointCardLayout.Component component = mComponent;
        // Mask 0x6 combines the component bit 0x2 and the full-rebind bit 0x4. Example: the flags
        // after setComponent are 0x2, and 0x2 & 0x6 is 0x2, so the block runs. A null component
        // skips it entirely.
        if ((dirtyFlags & 0x6L) != 0 && component != null) {
            li.yapp.sdk.features.point2.domain.entity.ComponentAppearance componentAppearance = component.getComponentAppearance();
            li.yapp.sdk.features.point2.domain.entity.TextAppearance textAppearance = component.getTextAppearance();
            this.cellContainer.setCardBackgroundColor(componentAppearance.getColor());
            this.cellContainer.setRadius(componentAppearance.getCornerRadius());
            this.cellContainer.setCardElevation(componentAppearance.getElevation());
            // Each side of the padding comes from its own field of the appearance's padding.
            this.contentContainer.setPadding(componentAppearance.getPadding().left, componentAppearance.getPadding().top, componentAppearance.getPadding().right, componentAppearance.getPadding().bottom);
            // Only a TextComponent gives the text view content. Example: for any other component
            // the text is set to null and hidden with GONE.
            boolean isText = component instanceof li.yapp.sdk.features.point2.domain.entity.PointCardLayout.TextComponent;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, isText ? component.getText() : null);
            this.text.setVisibility(isText ? component.getTextVisibility() : android.view.View.GONE);
            // Colour, size and gravity are applied for every component type, including ones whose
            // text is hidden.
            this.text.setTextColor(textAppearance.getColor());
            this.text.setTextSize(textAppearance.getSize());
            this.text.setGravity(textAppearance.getAlign());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0x7L;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): component
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
