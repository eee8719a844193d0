/*
 * Colors one search-history row from its History appearance, which supplies the text color, the
 * arrow tint and the divider background. The constructor puts the layout's views into slots, hands
 * them to the base class and asks for a full bind. setAppearance and setVariable only set a dirty
 * bit and request a rebind. executeBindings later reads and clears the bits and writes the colors.
 */
package li.yapp.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

/**
 * Binds item_ec_connect_free_word_search_history. mDirtyFlags bits: 1 = appearance, 2 = full bind. Each block of executeBindings runs when one of the bits
 * it reads from is set.
 */
public class ItemValviLiaFreeWordSearchHistoryBindingImpl extends ItemValviLiaFreeWordSearchHistoryBinding {

    /**
     * Slot indexes for views that carry no binding tag; mapBindings stores each such view at the
     * index given here.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id only, in the slots after the tagged views 0 to 1.
        sViewsWithIds.put(R.id.arrow, 2);
        sViewsWithIds.put(R.id.divider, 3);
    }

    /**
     * Read and changed only under the lock on this; the constructor's invalidateAll replaces the
     * starting -1 with the full-bind bit.
     */
    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout mboundView0;

    public ItemValviLiaFreeWordSearchHistoryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 covers every slot: the root, the tagged views and the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ItemValviLiaFreeWordSearchHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes arrow, divider and history in that order, which are slots 2, 3 and 1; the
        // 0 means this binding watches no observable fields, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.history.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since a full bind covers every other bit.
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
        if (BR.appearance == variableId) {
            setAppearance((li.yapp.sdk.features.valvilia.domain.entity.appearance.FreeWordSearchViewAppearance.History) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAppearance(li.yapp.sdk.features.valvilia.domain.entity.appearance.FreeWordSearchViewAppearance.History appearance) {
        this.mAppearance = appearance;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.appearance);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a setter running during this pass sets its bit for
        // the next pass instead of having it wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        li.yapp.sdk.features.valvilia.domain.entity.appearance.FreeWordSearchViewAppearance.History appearance = mAppearance;
        // 0x3 is appearance (1) plus full bind (2); for example setAppearance after the first bind
        // leaves flags 0x1, and 0x1 & 0x3 = 1, so the colors are written again.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null appearance nothing is written, so the views keep the colors they had.
            if (appearance != null) {
                this.history.setTextColor(appearance.getTextColor());
                this.arrow.setColorFilter(appearance.getArrowIconColor());
                this.divider.setBackgroundColor(appearance.getDividerColor());
            }
        }
    }

}
