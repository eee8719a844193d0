/*
 * Writes a SearchSortInfo's title into the search sort item. setInfo stores the value, sets dirty
 * bit 0x1 and requests a rebind, and invalidateAll sets the full-bind bit 0x2. executeBindings
 * then runs once for whatever bits have built up and writes the title. Nothing here writes to the
 * radio group; the binding only locates it.
 */
package li.yapp.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

/**
 * Binds item_ec_connect_search_sort. mDirtyFlags bits: 1 = info, 2 = full bind. Each block of executeBindings runs when one of the bits
 * it reads from is set.
 */
public class ItemValviLiaSearchSortBindingImpl extends ItemValviLiaSearchSortBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id only, in the slots after the tagged views 0 to 1.
        sViewsWithIds.put(R.id.sort_group, 2);
    }

    /**
     * Starts at -1, but the constructor's invalidateAll sets it to 0x2 before any pass reads it.
     */
    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout mboundView0;

    public ItemValviLiaSearchSortBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 covers every slot: the root, the tagged views and the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ItemValviLiaSearchSortBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RadioGroup) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // title is a tagged view in slot 1, so its tag is cleared like the root's; sortGroup is
        // found by id only and keeps its tag.
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending info bit, because the full bind also rewrites the title.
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
        // Only BR.info is accepted; a value of another type under that id throws
        // ClassCastException at the cast.
        if (BR.info == variableId) {
            setInfo((li.yapp.sdk.features.valvilia.domain.entity.components.SearchSortInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setInfo(li.yapp.sdk.features.valvilia.domain.entity.components.SearchSortInfo info) {
        // The field is written before the flag, so a pass that sees bit 0x1 also sees the new
        // info.
        this.mInfo = info;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs observers of this binding as an Observable; requestRebind
        // then schedules the pass that writes the view.
        notifyPropertyChanged(BR.info);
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
        li.yapp.sdk.features.valvilia.domain.entity.components.SearchSortInfo info = mInfo;
        // 0x3 is the info bit OR the full-bind bit. Right after construction the flags are 0x2,
        // and 0x2 & 0x3 = 0x2, so the title is written even before any info is set. After setInfo,
        // 0x1 & 0x3 = 0x1 triggers the write as well.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null info clears the title by passing null text instead of skipping the call, so
            // an old title does not linger.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, info != null ? info.getTitle() : null);
        }
    }

}
