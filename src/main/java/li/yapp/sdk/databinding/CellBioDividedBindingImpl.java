/*
 * Fills a divided bio cell from a YLBioDividedCell: executeBindings loads the image, sets title
 * and body text with their visibilities, and on a full refresh installs a click listener on the
 * border that calls the cell at click time. After its own views it also runs the pending bindings
 * of the video stub's layout once that stub has been inflated. Only setCell and invalidateAll mark
 * the binding dirty.
 */
package li.yapp.sdk.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

public class CellBioDividedBindingImpl extends CellBioDividedBinding implements li.yapp.sdk.generated.callback.OnClickListener.Listener {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without expressions found by id: background_image_once 5, video stub 6, body_container
     * 7; tagged views take 0 root, 1 border, 2 image, 3 title, 4 body.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.background_image_once, 5);
        sViewsWithIds.put(R.id.video, 6);
        sViewsWithIds.put(R.id.body_container, 7);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public CellBioDividedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CellBioDividedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eight slots in all; the video stub is wrapped in a ViewStubProxy rather than cast to a
        // view.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[6])
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.border.setTag(null);
        this.image.setTag(null);
        this.title.setTag(null);
        this.body.setTag(null);
        // Links the stub to this binding so the layout it inflates gets its own binding tied to
        // this one.
        this.video.setContainingBinding(this);
        setRootTag(root);
        // listeners
        mCallback1 = new li.yapp.sdk.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2) passes the 0x3 mask and is the only bit that installs the click
                // listener.
                mDirtyFlags = 0x2L;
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
        if (BR.cell == variableId) {
            setCell((li.yapp.sdk.features.telretor.data.YLBioDividedCell) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCell(li.yapp.sdk.features.telretor.data.YLBioDividedCell Cell) {
        this.mCell = Cell;
        synchronized(this) {
            // Flag 0 refreshes image, text and visibility; the listener stays as installed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.cell);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are tracked, so nothing can report a change.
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
        li.yapp.sdk.features.telretor.data.YLBioDividedCell cell = mCell;
        // Title and body each carry both text and visibility, so the two are always set together
        // from the same cell; a null cell leaves all of them unchanged.
        if ((dirtyFlags & 0x3L) != 0 && cell != null) {
            li.yapp.sdk.view.binding.YLBindingAdapterKt.loadImage(this.image, cell.getImageUrl());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, cell.getTitle().getString());
            this.title.setVisibility(cell.getTitle().getVisibility());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.body, cell.getBody().getString());
            this.body.setVisibility(cell.getBody().getVisibility());
        }
        // Example: invalidateAll leaves 0x2, so 0x2 & 0x3 fills the views and 0x2 & 0x2 sets the
        // listener; a later setCell leaves 0x1, which fills the views but skips the listener.
        if ((dirtyFlags & 0x2L) != 0) {
            this.border.setOnClickListener(mCallback1);
        }
        // Runs on every pass regardless of flags, so a pending bind of the video layout is never
        // left waiting on this one.
        if (video.getBinding() != null) {
            executeBindingsOn(video.getBinding());
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // With no cell the tap does nothing.
                li.yapp.sdk.features.telretor.data.YLBioDividedCell cell = mCell; if (cell != null) { cell.onClick(); }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0x3L;
    /* flag mapping
        flag 0 (0x1L): cell
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
