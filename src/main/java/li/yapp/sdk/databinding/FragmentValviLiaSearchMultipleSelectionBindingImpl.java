/*
 * Keeps the toolbar title of the multiple-selection search screen in step with the
 * SearchMultipleSelectionInfo set on it. setInfo or setVariable stores the value, sets dirty bit 1
 * and asks for a rebind. executeBindings later takes and clears the bits under the lock and writes
 * the title when bit 1 or the full-bind bit 2 is set. The other views are only looked up by id and
 * exposed through the superclass fields.
 */
package li.yapp.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

/**
 * Binds fragment_ec_connect_search_multiple_selection. mDirtyFlags bits: 1 = info, 2 = full bind. Each block of executeBindings runs when one of the bits
 * it reads from is set.
 */
public class FragmentValviLiaSearchMultipleSelectionBindingImpl extends FragmentValviLiaSearchMultipleSelectionBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id only, in the slots after the tagged views 0 to 1.
        sViewsWithIds.put(R.id.toolbar_border, 2);
        sViewsWithIds.put(R.id.list, 3);
        sViewsWithIds.put(R.id.clear, 4);
        sViewsWithIds.put(R.id.ok, 5);
        sViewsWithIds.put(R.id.loading, 6);
    }

    /**
     * Every bit is set at first, and the constructor's invalidateAll then narrows it to the
     * full-bind bit 2.
     */
    public long mDirtyFlags = -1L;
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentValviLiaSearchMultipleSelectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 covers every slot: the root, the tagged views and the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FragmentValviLiaSearchMultipleSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (android.widget.Button) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The toolbar sits in tagged slot 1 because executeBindings writes its title; its tag is
        // cleared once it has been found.
        this.toolbar.setTag(null);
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
        if (BR.info == variableId) {
            // A null variable is accepted and clears the title on the next pass; a value of any
            // type other than SearchMultipleSelectionInfo throws ClassCastException.
            setInfo((li.yapp.sdk.features.valvilia.domain.entity.components.SearchMultipleSelectionInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setInfo(li.yapp.sdk.features.valvilia.domain.entity.components.SearchMultipleSelectionInfo info) {
        this.mInfo = info;
        synchronized (this) {
            // OR keeps any bits already pending, such as the full-bind bit before the first pass.
            mDirtyFlags |= 0x1L;
        }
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
        li.yapp.sdk.features.valvilia.domain.entity.components.SearchMultipleSelectionInfo info = mInfo;
        // 0x3 joins info and full bind: after setInfo the flags are 0x1 and after construction
        // 0x2, and both pass this test.
        if ((dirtyFlags & 0x3L) != 0) {
            // With info null the title is set to null, so an earlier title does not stay on the
            // toolbar.
            this.toolbar.setTitle(info != null ? info.getTitle() : null);
        }
    }

}
