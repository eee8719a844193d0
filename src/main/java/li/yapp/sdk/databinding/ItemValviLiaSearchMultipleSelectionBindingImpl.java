/*
 * Fills one list row from two bound variables. The info sets the title text, the icon's visibility
 * and the icon's image, and the appearance tints the check mark. Each setter, and setVariable,
 * stores its variable, marks its dirty bit and asks for a rebind. executeBindings later takes and
 * clears the flags under the lock and pushes only the values whose bits were set. The constructor
 * maps the views into slots, clears the tags of the root and title, and marks everything dirty so
 * the first pass fills every view.
 */
package li.yapp.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

/**
 * Binds item_ec_connect_search_multiple_selection. mDirtyFlags bits: 1 = appearance, 2 = info, 4 = full bind. Each block of executeBindings runs when one of the bits
 * it reads from is set.
 */
public class ItemValviLiaSearchMultipleSelectionBindingImpl extends ItemValviLiaSearchMultipleSelectionBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id only, in the slots after the tagged views 0 to 1.
        sViewsWithIds.put(R.id.item_container, 2);
        sViewsWithIds.put(R.id.icon, 3);
        sViewsWithIds.put(R.id.check, 4);
    }

    /**
     * Starts at -1, which has every bit set, so the binding counts as pending until the
     * constructor's invalidateAll narrows it to the full-bind bit.
     */
    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout mboundView0;

    public ItemValviLiaSearchMultipleSelectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 covers every slot: the root, the tagged views and the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemValviLiaSearchMultipleSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the layout tags and sViewsWithIds: 1 is the title, 2 the container, 3 the
        // icon and 4 the check. The 0 is the count of observed fields, which is why onFieldChange
        // has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root and title carry binding tags from the layout; these are cleared once the views
        // have been mapped into their slots.
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because the full-bind bit alone is enough: each block
            // in executeBindings also tests it.
            mDirtyFlags = 0x4L;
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
        // Any id other than appearance or info gives false, so the caller can tell that the
        // variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.appearance == variableId) {
            setAppearance((li.yapp.sdk.features.valvilia.domain.entity.appearance.SearchSelectionAppearance.List) variable);
        }
        else if (BR.info == variableId) {
            setInfo((li.yapp.sdk.features.valvilia.domain.entity.components.SearchDrillDownInfo.ListItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAppearance(li.yapp.sdk.features.valvilia.domain.entity.appearance.SearchSelectionAppearance.List appearance) {
        this.mAppearance = appearance;
        synchronized (this) {
            // The OR keeps bits already pending, so setting appearance while an info rebind waits
            // loses neither change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.appearance);
        super.requestRebind();
    }

    @Override
    public void setInfo(li.yapp.sdk.features.valvilia.domain.entity.components.SearchDrillDownInfo.ListItem info) {
        this.mInfo = info;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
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
            // The flags are read and zeroed in one locked step. A setter that runs during the pass
            // therefore sets its bit for the next rebind instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        li.yapp.sdk.features.valvilia.domain.entity.appearance.SearchSelectionAppearance.List appearance = mAppearance;
        li.yapp.sdk.features.valvilia.domain.entity.components.SearchDrillDownInfo.ListItem info = mInfo;
        // 0x6 means info or full bind. For example, the 0x4 from invalidateAll passes both this
        // test and the 0x5 test below, while 0x1 from setAppearance alone skips this block.
        if ((dirtyFlags & 0x6L) != 0) {
            // A null info leaves the title and icon as they were; nothing is cleared.
            if (info != null) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, info.getTitle());
                this.icon.setVisibility(info.getIconImageVisibility());
                li.yapp.sdk.view.binding.YLBindingAdapterKt.loadImage(this.icon, info.getIconImageUrl());
            }
        }
        // 0x5 means appearance or full bind, so the 0x2 from setInfo alone leaves the tint
        // untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            if (appearance != null) {
                // A null appearance likewise keeps whatever colour filter the check already has.
                this.check.setColorFilter(appearance.getAccessoryCheckIconColor());
            }
        }
    }

}
