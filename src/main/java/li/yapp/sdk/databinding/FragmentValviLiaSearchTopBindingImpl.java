/*
 * Styles the search top screen from a SearchViewAppearance and sends its clear and search button
 * clicks to a YLValviLiaSearchViewModel. The setters store a variable, set its dirty bit and
 * request a rebind. executeBindings then reads and clears the bits under the lock and restyles the
 * title, border and buttons when appearance or a full bind is pending. It attaches the two click
 * listeners only on a full bind. Clicks come back through _internalCallbackOnClick with the id
 * each listener was made with, and read mViewModel at that moment.
 */
package li.yapp.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

/**
 * Binds fragment_ec_connect_search_top. mDirtyFlags bits: 1 = appearance, 2 = viewModel, 4 = full bind. Each block of executeBindings runs when one of the bits
 * it reads from is set.
 */
public class FragmentValviLiaSearchTopBindingImpl extends FragmentValviLiaSearchTopBinding implements li.yapp.sdk.generated.callback.OnClickListener.Listener {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 3 are the tagged views the binding writes to: toolbarTitle, clearButton and
        // searchButton.
        sViewsWithIds = new SparseIntArray();
        // Views found by id only, in the slots after the tagged views 0 to 3.
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.toolbar_border, 5);
        sViewsWithIds.put(R.id.search_list, 6);
        sViewsWithIds.put(R.id.fragment_container, 7);
    }

    public long mDirtyFlags = -1L;
    public final android.widget.FrameLayout mboundView0;
    /**
     * Click listeners made once in the constructor with ids 1 and 2, matching the cases in
     * _internalCallbackOnClick.
     */
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;

    public FragmentValviLiaSearchTopBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 covers every slot: the root, the tagged views and the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FragmentValviLiaSearchTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.Button) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbarTitle.setTag(null);
        this.clearButton.setTag(null);
        this.searchButton.setTag(null);
        setRootTag(root);
        // Id 1 routes to onClearClick and id 2 to onSearchClick in _internalCallbackOnClick.
        mCallback1 = new li.yapp.sdk.generated.callback.OnClickListener(this, 1);
        mCallback2 = new li.yapp.sdk.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the full bind; it alone attaches the click listeners, and together with bit
            // 1 it also applies appearance.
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
        boolean variableSet = true;
        if (BR.appearance == variableId) {
            setAppearance((li.yapp.sdk.features.valvilia.domain.entity.appearance.SearchViewAppearance) variable);
        }
        else if (BR.viewModel == variableId) {
            // Only the field and bit 2 change; no block in executeBindings reads bit 2, since the
            // view model is read when a button is clicked.
            setViewModel((li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAppearance(li.yapp.sdk.features.valvilia.domain.entity.appearance.SearchViewAppearance appearance) {
        this.mAppearance = appearance;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.appearance);
        super.requestRebind();
    }

    @Override
    public void setViewModel(li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaSearchViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so there is never a field change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        li.yapp.sdk.features.valvilia.domain.entity.appearance.SearchViewAppearance appearance = mAppearance;
        li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaSearchViewModel viewModel = mViewModel;
        // 0x5 is appearance plus full bind: after setAppearance the flags hold 0x1, and 0x1 & 0x5
        // = 1, so the styling runs; after only setViewModel they hold 0x2 and the styling is
        // skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null appearance skips styling, leaving whatever the views last showed.
            if (appearance != null) {
                appearance.getTitle().attachAppearance(this.toolbarTitle, false);
                this.toolbarBorder.setBackgroundColor(appearance.getBorderColor());
                this.clearButton.setBackgroundColor(appearance.getAllClear().getBackgroundColor());
                this.clearButton.setTextColor(appearance.getAllClear().getFontColor());
                // The size goes to TextView.setTextSize(float), which reads it in scaled pixels.
                this.clearButton.setTextSize(appearance.getAllClear().getFontSize());
                // A null typeface with a style makes TextView choose the default family in that
                // style, such as bold.
                this.clearButton.setTypeface(null, appearance.getAllClear().getFontStyle());
                this.searchButton.setBackgroundColor(appearance.getSearch().getBackgroundColor());
                this.searchButton.setTextColor(appearance.getSearch().getFontColor());
                this.searchButton.setTextSize(appearance.getSearch().getFontSize());
                this.searchButton.setTypeface(null, appearance.getSearch().getFontStyle());
            }
        }
        // Listeners are attached once, on a full bind; they read the variables when clicked.
        if ((dirtyFlags & 0x4L) != 0) {
            this.clearButton.setOnClickListener(this.mCallback1);
            this.searchButton.setOnClickListener(this.mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId is the id given to the listener in the constructor; ids other than 1 and 2 do
        // nothing.
        switch (sourceId) {
            case 1: {
                li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaSearchViewModel viewModel = mViewModel;
                // With no view model set, the click is dropped.
                if (viewModel != null) {
                    viewModel.onClearClick();
                }
                break;
            }
            case 2: {
                li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaSearchViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onSearchClick();
                }
                break;
            }
        }
    }

}
