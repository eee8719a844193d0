/*
 * Shows a YLMusicCell in a track row and sends taps on the row to the cell. The dirty-flag bits
 * are 0x1 for a change in the cell's play-state LiveData, 0x2 for a new cell and 0x4 for a full
 * invalidation; they are guarded by synchronized(this). executeBindings observes the current
 * cell's play-state LiveData through slot 0, so a state change comes back through onFieldChange
 * and triggers another pass. A single click listener is created in the constructor and attached
 * during the first pass; it reads mCell only when the row is tapped.
 */
package li.yapp.sdk.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

public class CellMusicListBindingImpl extends CellMusicListBinding implements li.yapp.sdk.generated.callback.OnClickListener.Listener {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, all six views are found through their binding tags, in slots 0 to 5.
     */
    public static final android.util.SparseIntArray sViewsWithIds = null;
    static {
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public CellMusicListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CellMusicListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: slot 0 holds the play-state LiveData that is registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.index.setTag(null);
        this.playingIcon.setTag(null);
        this.stopIcon.setTag(null);
        this.image.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new li.yapp.sdk.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x7 mask, so a full invalidation rebinds all the content and
                // also attaches the click listener.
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
        if (BR.cell == variableId) {
            setCell((li.yapp.sdk.features.music.domain.model.YLMusicCell) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCell(li.yapp.sdk.features.music.domain.model.YLMusicCell Cell) {
        this.mCell = Cell;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.cell);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the LiveData that updateLiveDataRegistration(0, ...) registered.
            case 0 :
                return onChangeCellPlayState((androidx.lifecycle.LiveData<li.yapp.sdk.features.music.domain.model.YLMusicCell.PlayState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCellPlayState(androidx.lifecycle.LiveData<li.yapp.sdk.features.music.domain.model.YLMusicCell.PlayState> CellPlayState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Returning true tells the base class that a rebind is needed for this change.
                    mDirtyFlags |= 0x1L;
            }
            return true;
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
        li.yapp.sdk.features.music.domain.model.YLMusicCell cell = mCell;
        androidx.lifecycle.LiveData<li.yapp.sdk.features.music.domain.model.YLMusicCell.PlayState> cellPlayState = null;
        li.yapp.sdk.features.music.domain.model.YLMusicCell.PlayState cellPlayStateValue = null;
        if ((dirtyFlags & 0x7L) != 0) {
            // The registration is renewed on every pass, so the observer follows the current
            // cell's LiveData; a null cell gives null, which drops the old observer.
            cellPlayState = cell != null ? cell.getPlayState() : null;
            updateLiveDataRegistration(0, cellPlayState);
            if (cellPlayState != null) {
                cellPlayStateValue = cellPlayState.getValue();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            li.yapp.sdk.features.music.domain.model.YLMusicCell.PlayState playState = cellPlayStateValue;
            boolean playing = playState == li.yapp.sdk.features.music.domain.model.YLMusicCell.PlayState.Play;
            boolean stopped = playState == li.yapp.sdk.features.music.domain.model.YLMusicCell.PlayState.Stop;
            // Play hides the index and shows playingIcon; Stop hides the index and shows stopIcon;
            // any other state, or null, shows the index and hides both icons.
            this.index.setVisibility(playing || stopped ? android.view.View.GONE : android.view.View.VISIBLE);
            this.playingIcon.setVisibility(playing ? android.view.View.VISIBLE : android.view.View.GONE);
            this.stopIcon.setVisibility(stopped ? android.view.View.VISIBLE : android.view.View.GONE);
            // With a null cell only the visibilities above change, and the background, texts and
            // image keep whatever they showed before.
            if (cell != null) {
                this.mboundView0.setBackground(new android.graphics.drawable.ColorDrawable(cell.getDesignConfig().getBackgroundColor()));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.index, cell.getIndexString());
                this.index.setTextColor(cell.getDesignConfig().getTitleColor());
                li.yapp.sdk.view.binding.YLBindingAdapterKt.loadImage(this.image, cell.getImageUrl());
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, cell.getTitle());
                this.title.setTextColor(cell.getDesignConfig().getTitleColor());
            }
        }
        // Only full invalidation sets 0x4, so the listener is attached once; later changes to the
        // cell still reach the current cell because the callback reads mCell when it runs.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Reads mCell when the click happens; a tap while no cell is set does nothing.
                li.yapp.sdk.features.music.domain.model.YLMusicCell cell = mCell; if (cell != null) { cell.onClick(); }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0x7L;
    /* flag mapping
        flag 0 (0x1L): cellPlayState
        flag 1 (0x2L): cell
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
