/*
 * Integer ids for bindable properties, 0 to 35, ordered by name with _all first;
 * DataBinderMapperImpl.InnerBrLookup maps each number back to the same name, so the two must
 * change together. As static final ints these are copied into any code that reads them at compile
 * time.
 */
package li.yapp.sdk;

public class BR {
    /**
     * Id 0 stands for all properties at once rather than for one name.
     */
    public static final int _all = 0;
    public static final int appearance = 1;
    public static final int backgroundAppearance = 2;
    public static final int bottomSheetAppearance = 3;
    public static final int bottomSheetExpanded = 4;
    public static final int cell = 5;
    public static final int component = 6;
    public static final int componentInfo = 7;
    public static final int fieldInfo = 8;
    public static final int fromListOrConfirm = 9;
    public static final int groupName = 10;
    public static final int info = 11;
    public static final int isLoading = 12;
    public static final int isSelected = 13;
    public static final int isSent = 14;
    public static final int isSubComponent = 15;
    public static final int item = 16;
    public static final int labelsBottomMargin = 17;
    public static final int labelsItemMargin = 18;
    public static final int labelsSideMargin = 19;
    public static final int loadedData = 20;
    public static final int onClickListener = 21;
    public static final int priceInfo = 22;
    public static final int priceItem = 23;
    public static final int priceItemsGap = 24;
    public static final int readonly = 25;
    public static final int rootItem = 26;
    public static final int showDay = 27;
    public static final int showDivider = 28;
    public static final int showMonth = 29;
    public static final int showYear = 30;
    public static final int starCount = 31;
    public static final int text = 32;
    public static final int title = 33;
    /**
     * viewModel and viewmodel differ only in case and are separate ids, 34 and 35, because the
     * ordering puts uppercase before lowercase.
     */
    public static final int viewModel = 34;
    public static final int viewmodel = 35;
}
