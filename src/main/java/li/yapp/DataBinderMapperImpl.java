/*
 * Maps data binding property ids and layout tags for this module, and leaves real bindings to the
 * two mappers it lists as dependencies. Its layout and tag tables start empty, so getLayoutId
 * returns 0 and both getDataBinder overloads return null for any input unless those tables gain
 * entries. Only the property-name table is filled, with ids 0 to 35 that match li.yapp.sdk.BR.
 */
package li.yapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Holds the layout ids whose root view must carry a tag; it is created empty, so get returns
     * the default 0 for each id.
     */
    public static final SparseIntArray tagRequiredIds;

    public static class InnerBrLookup {
        public static final SparseArray<String> brNames;

        static {
            // Each index equals the BR constant of the same name, so a renamed or added BR field
            // needs a matching entry here.
            SparseArray<String> sparseArray = new SparseArray<>(36);
            brNames = sparseArray;
            sparseArray.put(0, "_all");
            sparseArray.put(1, "appearance");
            sparseArray.put(2, "backgroundAppearance");
            sparseArray.put(3, "bottomSheetAppearance");
            sparseArray.put(4, "bottomSheetExpanded");
            sparseArray.put(5, "cell");
            sparseArray.put(6, "component");
            sparseArray.put(7, "componentInfo");
            sparseArray.put(8, "fieldInfo");
            sparseArray.put(9, "fromListOrConfirm");
            sparseArray.put(10, "groupName");
            sparseArray.put(11, "info");
            sparseArray.put(12, "isLoading");
            sparseArray.put(13, "isSelected");
            sparseArray.put(14, "isSent");
            sparseArray.put(15, "isSubComponent");
            sparseArray.put(16, "item");
            sparseArray.put(17, "labelsBottomMargin");
            sparseArray.put(18, "labelsItemMargin");
            sparseArray.put(19, "labelsSideMargin");
            sparseArray.put(20, "loadedData");
            sparseArray.put(21, "onClickListener");
            sparseArray.put(22, "priceInfo");
            sparseArray.put(23, "priceItem");
            sparseArray.put(24, "priceItemsGap");
            sparseArray.put(25, "readonly");
            sparseArray.put(26, "rootItem");
            sparseArray.put(27, "showDay");
            sparseArray.put(28, "showDivider");
            sparseArray.put(29, "showMonth");
            sparseArray.put(30, "showYear");
            sparseArray.put(31, "starCount");
            sparseArray.put(32, "text");
            sparseArray.put(33, "title");
            sparseArray.put(34, "viewModel");
            sparseArray.put(35, "viewmodel");
        }
    }

    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> layoutIds;

        static {
            HashMap<String, Integer> map = new HashMap<>(0);
            layoutIds = map;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray(0);
        tagRequiredIds = sparseIntArray;
    }

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // Data binding consults these mappers for layouts this one does not handle; the list is
        // built anew on each call.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(2);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new li.yapp.sdk.DataBinderMapperImpl());
        return arrayList;
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int id) {
        // Returns null for ids outside 0 to 35, as SparseArray.get does for missing keys.
        return InnerBrLookup.brNames.get(id);
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Throws only when the layout needs a tag and the view has none; with the empty table get
        // gives 0, so the method returns null.
        if (tagRequiredIds.get(layoutId) <= 0 || view.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        Integer num;
        // A null tag and an unknown tag both give 0; the assignment inside the condition runs only
        // for a non-null tag.
        if (tag == null || (num = InnerLayoutIdLookup.layoutIds.get(tag)) == null) {
            return 0;
        }
        return num.intValue();
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Null or empty arrays return null before any indexing, and only the first view's tag is
        // checked.
        if (views == null || views.length == 0 || tagRequiredIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }
}
