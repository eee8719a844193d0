/*
 * Holds the single RecyclerView of one bottom-sheet group page and provides the ways to create or
 * attach that binding for item_form2_bottom_sheet_group.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/**
 * Binding for the item_form2_bottom_sheet_group layout. One page of the selection bottom sheet: the list of one item group. The list is the root, so its parent's parent is the sheet's ViewPager2, as BottomSheetGroupItem reads it.
 */
public abstract class ItemForm2BottomSheetGroupBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Only a subclass calls this, with the views already taken from the inflated layout.
     */
    public ItemForm2BottomSheetGroupBinding(Object obj, View view, int i, androidx.recyclerview.widget.RecyclerView recyclerView) {
        // i is the observable-field count, passed on to ViewDataBinding unchanged.
        super(obj, view, i);
        this.recyclerView = recyclerView;
    }

    /**
     * The overloads without a component pass the default one set on DataBindingUtil.
     */
    public static ItemForm2BottomSheetGroupBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // z chooses whether the RecyclerView is added to viewGroup right away or only takes its
        // layout parameters.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static ItemForm2BottomSheetGroupBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent, so the view is unattached and has no parent-supplied layout
        // parameters.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemForm2BottomSheetGroupBinding bind(View view) {
        // view must already be the root of this layout for the binding to be found or made.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemForm2BottomSheetGroupBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // obj is the binding component, handed to ViewDataBinding.inflateInternal as is.
        return (ItemForm2BottomSheetGroupBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_form2_bottom_sheet_group, viewGroup, z, obj);
    }

    @Deprecated
    public static ItemForm2BottomSheetGroupBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (ItemForm2BottomSheetGroupBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_form2_bottom_sheet_group, null, false, obj);
    }

    @Deprecated
    public static ItemForm2BottomSheetGroupBinding bind(View view, Object obj) {
        // Looks up or creates the binding for view against item_form2_bottom_sheet_group.
        return (ItemForm2BottomSheetGroupBinding) ViewDataBinding.bind(obj, view, R.layout.item_form2_bottom_sheet_group);
    }
}
