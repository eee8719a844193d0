/*
 * Concrete binding for activity_pr_search. It maps the layout's views, listens to seven LiveData
 * values of YLPrSearchViewModel and sends clicks, focus changes, editor actions and typed text
 * back to that model. A new model or a changed LiveData sets bits in mDirtyFlags and requests a
 * rebind, and executeBindings then takes the flags, re-reads every value and pushes them to the
 * views. Each view listener carries a numeric id that the matching _internalCallback method
 * switches on, and typed text flows back through an inverse binding listener.
 */
package li.yapp.sdk.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

public class ActivityPrSearchBindingImpl extends ActivityPrSearchBinding implements li.yapp.sdk.generated.callback.OnClickListener.Listener, li.yapp.sdk.generated.callback.OnEditorActionListener.Listener, li.yapp.sdk.generated.callback.OnFocusChangeListener.Listener {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only the search bar and the result list are found by id, in slots 6 and 7. The five
        // views with bound expressions are located through their binding tags and fill slots 1 to
        // 5, with the root in slot 0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.search_bar, 6);
        sViewsWithIds.put(R.id.result_list, 7);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Created once in the constructor and attached in the first bind. Ids 1 and 2 are the cancel
     * and result count clicks, 3 is the search bar focus change and 4 is its editor action.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnFocusChangeListener mCallback3;
    private final android.widget.TextView.OnEditorActionListener mCallback4;

    public ActivityPrSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityPrSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The seven passed here is the number of LiveData slots, 0 to 6, used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 7
            , (android.widget.TextView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags that mapBindings used to find these views; setRootTag then records this
        // binding on the root.
        this.searchIcon.setTag(null);
        this.searchBarText.setTag(null);
        this.cancel.setTag(null);
        this.resultCount.setTag(null);
        this.progress.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new li.yapp.sdk.generated.callback.OnClickListener(this, 1);
        // The number given to each listener is the id passed back to the _internalCallback methods
        // below, so these values must match their switch cases.
        mCallback2 = new li.yapp.sdk.generated.callback.OnClickListener(this, 2);
        mCallback3 = new li.yapp.sdk.generated.callback.OnFocusChangeListener(this, 3);
        mCallback4 = new li.yapp.sdk.generated.callback.OnEditorActionListener(this, 4);
        // invalidateAll sets flag 0x100, which is what makes the first bind attach the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than adding to them. Because 0x100 lies inside
                // the 0x1ff mask, the next bind still re-reads every value as well as attaching
                // the listeners.
                mDirtyFlags = 0x100L;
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
        // Only the viewModel variable is known here; any other id returns false, so the caller can
        // tell the variable was not set.
        if (BR.viewModel == variableId) {
            setViewModel((li.yapp.sdk.features.news.presentation.viewmodel.YLPrSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(li.yapp.sdk.features.news.presentation.viewmodel.YLPrSearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0x80 marks the model itself. Any bit in 0x1ff triggers the full re-read, which
            // also moves the LiveData observers over to the new model's values.
            mDirtyFlags |= 0x80L;
        }
        // Tells observers of this binding that viewModel changed, then schedules the bind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the slot number given to updateLiveDataRegistration: slot 0 is the state,
        // 1 the result count, 2 the search text and 3 to 6 the four colors. The return value says
        // whether a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((androidx.lifecycle.LiveData<li.yapp.sdk.features.news.presentation.viewmodel.YLPrSearchViewModel.State>) object, fieldId);
            case 1 :
                return onChangeViewModelResultCount((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelSearchText((androidx.lifecycle.LiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelBackgroundColor((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelSearchBarIconColor((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelCancelButtonTextColor((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelResultCountTextColor((androidx.lifecycle.LiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.LiveData<li.yapp.sdk.features.news.presentation.viewmodel.YLPrSearchViewModel.State> ViewModelState, int fieldId) {
        // A LiveData change is reported with BR._all, and any other field id is ignored. For
        // example, a new state value sets 0x1 here, and the next bind shows or hides the progress
        // and the result count.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The remaining handlers follow the same pattern, each setting its own bit from the flag
     * mapping below.
     */
    private boolean onChangeViewModelResultCount(androidx.lifecycle.LiveData<String> ViewModelResultCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchText(androidx.lifecycle.LiveData<String> ViewModelSearchText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBackgroundColor(androidx.lifecycle.LiveData<Integer> ViewModelBackgroundColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSearchBarIconColor(androidx.lifecycle.LiveData<Integer> ViewModelSearchBarIconColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCancelButtonTextColor(androidx.lifecycle.LiveData<Integer> ViewModelCancelButtonTextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelResultCountTextColor(androidx.lifecycle.LiveData<Integer> ViewModelResultCountTextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so changes that arrive during the
            // bind set them again and cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        li.yapp.sdk.features.news.presentation.viewmodel.YLPrSearchViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<li.yapp.sdk.features.news.presentation.viewmodel.YLPrSearchViewModel.State> viewModelState = null;
        li.yapp.sdk.features.news.presentation.viewmodel.YLPrSearchViewModel.State viewModelStateValue = null;
        androidx.lifecycle.LiveData<String> viewModelResultCount = null;
        String viewModelResultCountValue = null;
        androidx.lifecycle.LiveData<String> viewModelSearchText = null;
        String viewModelSearchTextValue = null;
        androidx.lifecycle.LiveData<Integer> viewModelBackgroundColor = null;
        Integer viewModelBackgroundColorValue = null;
        androidx.lifecycle.LiveData<Integer> viewModelSearchBarIconColor = null;
        Integer viewModelSearchBarIconColorValue = null;
        androidx.lifecycle.LiveData<Integer> viewModelCancelButtonTextColor = null;
        Integer viewModelCancelButtonTextColorValue = null;
        androidx.lifecycle.LiveData<Integer> viewModelResultCountTextColor = null;
        Integer viewModelResultCountTextColorValue = null;
        // Any dirty bit leads to reading all seven values. With no model, each LiveData and each
        // value stays null.
        if ((dirtyFlags & 0x1ffL) != 0) {
            viewModelState = viewModel != null ? viewModel.getState() : null;
            // Registering a slot with a different LiveData, or with null, replaces the observer
            // held for that slot, so only the current model's values are watched.
            updateLiveDataRegistration(0, viewModelState);
            if (viewModelState != null) {
                viewModelStateValue = viewModelState.getValue();
            }
            viewModelResultCount = viewModel != null ? viewModel.getResultCount() : null;
            updateLiveDataRegistration(1, viewModelResultCount);
            if (viewModelResultCount != null) {
                viewModelResultCountValue = viewModelResultCount.getValue();
            }
            viewModelSearchText = viewModel != null ? viewModel.getSearchText() : null;
            updateLiveDataRegistration(2, viewModelSearchText);
            if (viewModelSearchText != null) {
                viewModelSearchTextValue = viewModelSearchText.getValue();
            }
            viewModelBackgroundColor = viewModel != null ? viewModel.getBackgroundColor() : null;
            updateLiveDataRegistration(3, viewModelBackgroundColor);
            if (viewModelBackgroundColor != null) {
                viewModelBackgroundColorValue = viewModelBackgroundColor.getValue();
            }
            viewModelSearchBarIconColor = viewModel != null ? viewModel.getSearchBarIconColor() : null;
            updateLiveDataRegistration(4, viewModelSearchBarIconColor);
            if (viewModelSearchBarIconColor != null) {
                viewModelSearchBarIconColorValue = viewModelSearchBarIconColor.getValue();
            }
            viewModelCancelButtonTextColor = viewModel != null ? viewModel.getCancelButtonTextColor() : null;
            updateLiveDataRegistration(5, viewModelCancelButtonTextColor);
            if (viewModelCancelButtonTextColor != null) {
                viewModelCancelButtonTextColorValue = viewModelCancelButtonTextColor.getValue();
            }
            viewModelResultCountTextColor = viewModel != null ? viewModel.getResultCountTextColor() : null;
            updateLiveDataRegistration(6, viewModelResultCountTextColor);
            if (viewModelResultCountTextColor != null) {
                viewModelResultCountTextColorValue = viewModelResultCountTextColor.getValue();
            }
        }
        if ((dirtyFlags & 0x1ffL) != 0) {
            li.yapp.sdk.features.news.presentation.viewmodel.YLPrSearchViewModel.State state = viewModelStateValue;
            // The progress shows only while history or results are loading. With a null state,
            // both the progress and the result count are gone.
            boolean loading = state == li.yapp.sdk.features.news.presentation.viewmodel.YLPrSearchViewModel.State.HistoryLoading
                    || state == li.yapp.sdk.features.news.presentation.viewmodel.YLPrSearchViewModel.State.ResultLoading;
            this.progress.setVisibility(loading ? android.view.View.VISIBLE : android.view.View.GONE);
            this.resultCount.setVisibility(state == li.yapp.sdk.features.news.presentation.viewmodel.YLPrSearchViewModel.State.ResultLoaded ? android.view.View.VISIBLE : android.view.View.GONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resultCount, viewModelResultCountValue);
            // safeUnbox turns a null Integer into 0, so until a color arrives the text colors, the
            // icon tint and the background all get 0. For the background, that is a fully
            // transparent ColorDrawable.
            li.yapp.sdk.view.binding.TextViewBindingAdapterKt.setTextColor(this.resultCount, ViewDataBinding.safeUnbox(viewModelResultCountTextColorValue), null, null);
            // Writing the search text back here does not loop with the inverse listener, because
            // the library's setText skips text whose content has not changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchBarText, viewModelSearchTextValue);
            this.mboundView0.setBackground(new android.graphics.drawable.ColorDrawable(ViewDataBinding.safeUnbox(viewModelBackgroundColorValue)));
            this.searchIcon.setColorFilter(ViewDataBinding.safeUnbox(viewModelSearchBarIconColorValue));
            li.yapp.sdk.view.binding.TextViewBindingAdapterKt.setTextColor(this.cancel, ViewDataBinding.safeUnbox(viewModelCancelButtonTextColorValue), null, null);
        }
        // Listeners are attached only when flag 0x100 is set, and only invalidateAll and the
        // initial flag value set it.
        if ((dirtyFlags & 0x100L) != 0) {
            this.cancel.setOnClickListener(mCallback1);
            this.resultCount.setOnClickListener(mCallback2);
            this.searchBarText.setOnFocusChangeListener(mCallback3);
            this.searchBarText.setOnEditorActionListener(mCallback4);
            // The text watcher calls searchBarTextandroidTextAttrChanged after each edit, which
            // feeds the typed text to the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchBarText, null, null, null, searchBarTextandroidTextAttrChanged);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // With no model, a click does nothing.
        switch(sourceId) {
            case 1: {
                li.yapp.sdk.features.news.presentation.viewmodel.YLPrSearchViewModel viewModel = mViewModel; if (viewModel != null) { viewModel.onCancelClick(); }
                break;
            }
            case 2: {
                li.yapp.sdk.features.news.presentation.viewmodel.YLPrSearchViewModel viewModel = mViewModel; if (viewModel != null) { viewModel.onResultCountClick(); }
                break;
            }
        }
    }
    public final boolean _internalCallbackOnEditorAction(int sourceId , android.widget.TextView callbackArg_0, int callbackArg_1, android.view.KeyEvent callbackArg_2) {
        switch(sourceId) {
            case 4: {
                // Returns the model's answer, so the model decides whether the editor action is
                // consumed; with no model, the result is false.
                li.yapp.sdk.features.news.presentation.viewmodel.YLPrSearchViewModel viewModel = mViewModel; if (viewModel != null) { return viewModel.onSearchAction(callbackArg_1, callbackArg_2); }
                break;
            }
        }
        return false;
    }
    public final void _internalCallbackOnFocusChange(int sourceId , android.view.View callbackArg_0, boolean callbackArg_1) {
        switch(sourceId) {
            case 3: {
                // Passes whether the search bar now has focus.
                li.yapp.sdk.features.news.presentation.viewmodel.YLPrSearchViewModel viewModel = mViewModel; if (viewModel != null) { viewModel.onFocusChanged(callbackArg_1); }
                break;
            }
        }
    }
    // Inverse binding: text typed into the search bar goes back to viewModel.searchText.
    private androidx.databinding.InverseBindingListener searchBarTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text, then stores it in searchText only when both the model and
            // that LiveData exist. That store fires slot 2, which sets flag 0x4 and causes a
            // rebind.
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(searchBarText);
            li.yapp.sdk.features.news.presentation.viewmodel.YLPrSearchViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.lifecycle.MutableLiveData<String> viewModelSearchText = viewModel.getSearchText();
                if (viewModelSearchText != null) {
                    viewModelSearchText.setValue(callbackArg_0);
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0x1ffL;
    /* flag mapping
        flag 0 (0x1L): viewModelState
        flag 1 (0x2L): viewModelResultCount
        flag 2 (0x4L): viewModelSearchText
        flag 3 (0x8L): viewModelBackgroundColor
        flag 4 (0x10L): viewModelSearchBarIconColor
        flag 5 (0x20L): viewModelCancelButtonTextColor
        flag 6 (0x40L): viewModelResultCountTextColor
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
    //end
}
