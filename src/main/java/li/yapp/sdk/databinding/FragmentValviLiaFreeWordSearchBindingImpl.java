/*
 * Keeps the free-word search views in step with their appearance and view model. Setters and
 * LiveData changes set bits in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears the mask, re-reads and re-registers only the LiveData whose bits are set, and applies the
 * values to the views. Text typed into the search box flows back into the view model's search
 * text. The delete icon and the cancel button reach the view model through numbered click
 * callbacks. All reads and writes of the mask are made under the instance lock.
 */
package li.yapp.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

/**
 * Binds fragment_ec_connect_free_word_search. mDirtyFlags bits: 1 = appearance, 2 = viewModel, 4 = LiveData viewModel.getSearchText(), 8 = LiveData viewModel.getDeleteIconVisibility(), 16 = LiveData viewModel.getEmptyMessageVisible(), 32 = LiveData viewModel.getSearchTextEditPaddingEnd(), 64 = full bind. Each block of executeBindings runs when one of the bits
 * it reads from is set.
 */
public class FragmentValviLiaFreeWordSearchBindingImpl extends FragmentValviLiaFreeWordSearchBinding implements li.yapp.sdk.generated.callback.OnClickListener.Listener {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id only, in the slots after the tagged views 0 to 4.
        sViewsWithIds.put(R.id.history_list, 5);
    }

    /**
     * Starts with all bits set, so the binding counts as pending until invalidateAll narrows the
     * mask to 0x40.
     */
    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout mboundView0;
    /**
     * Each listener carries a source id that _internalCallbackOnClick switches on: 1 for the
     * delete icon and 2 for the cancel button.
     */
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;

    public FragmentValviLiaFreeWordSearchBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 covers every slot: the root, the tagged views and the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentValviLiaFreeWordSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed fields. Their ids 0 to 3 are the cases in onFieldChange and
        // the registrations in executeBindings.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.EditText) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchText.setTag(null);
        this.deleteIcon.setTag(null);
        this.emptyMessage.setTag(null);
        this.cancelButton.setTag(null);
        setRootTag(root);
        mCallback1 = new li.yapp.sdk.generated.callback.OnClickListener(this, 1);
        // Both listeners are built before invalidateAll, so they exist when the first full pass
        // attaches them.
        mCallback2 = new li.yapp.sdk.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is the full-bind bit. Every block in executeBindings tests a mask that includes
            // it, so the next pass refreshes every view and attaches every listener.
            mDirtyFlags = 0x40L;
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
        // An unknown id returns false, so the caller can tell the variable does not belong to this
        // layout.
        if (BR.appearance == variableId) {
            setAppearance((li.yapp.sdk.features.valvilia.domain.entity.appearance.FreeWordSearchViewAppearance) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaFreeWordSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAppearance(li.yapp.sdk.features.valvilia.domain.entity.appearance.FreeWordSearchViewAppearance appearance) {
        // The field is written before the flag is set, so the pass the rebind triggers sees the
        // new value.
        this.mAppearance = appearance;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.appearance);
        super.requestRebind();
    }

    @Override
    public void setViewModel(li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaFreeWordSearchViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 2 appears in all four LiveData masks, because a new view model brings new
            // LiveData to observe; it is not in the 0x41 appearance mask.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A LiveData change arrives as BR._all and marks its own bit.
        if (fieldId != BR._all) {
            return false;
        }
        // Local ids follow the registration order in executeBindings: 0 search text to 0x4, 1
        // delete icon visibility to 0x8, 2 empty message to 0x10, 3 end padding to 0x20. Returning
        // true makes the base class request a rebind.
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            case 1:
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            case 2:
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            case 3:
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
        }
        // Any other id is ignored and causes no rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copying the variables to locals makes the whole pass use one view model and one
        // appearance, even if a setter runs during it.
        li.yapp.sdk.features.valvilia.domain.entity.appearance.FreeWordSearchViewAppearance appearance = mAppearance;
        li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaFreeWordSearchViewModel viewModel = mViewModel;
        java.lang.String searchText = null;
        // 0x46 combines the full-bind, view model and search text bits. For example, after
        // setViewModel only 0x2 is set: 0x2 & 0x46 = 0x2, so this block runs, while 0x2 & 0x41 = 0
        // skips both appearance blocks.
        if ((dirtyFlags & 0x46L) != 0) {
            androidx.lifecycle.LiveData<java.lang.String> searchTextLiveData = viewModel != null ? viewModel.getSearchText() : null;
            // With a null view model this registers null, which stops observing slot 0, and the
            // text stays null.
            updateLiveDataRegistration(0, searchTextLiveData);
            searchText = searchTextLiveData != null ? searchTextLiveData.getValue() : null;
        }
        java.lang.Integer deleteIconVisibility = null;
        if ((dirtyFlags & 0x4aL) != 0) {
            androidx.lifecycle.LiveData<java.lang.Integer> deleteIconVisibilityLiveData = viewModel != null ? viewModel.getDeleteIconVisibility() : null;
            updateLiveDataRegistration(1, deleteIconVisibilityLiveData);
            deleteIconVisibility = deleteIconVisibilityLiveData != null ? deleteIconVisibilityLiveData.getValue() : null;
        }
        java.lang.Boolean emptyMessageVisible = null;
        if ((dirtyFlags & 0x52L) != 0) {
            androidx.lifecycle.LiveData<java.lang.Boolean> emptyMessageVisibleLiveData = viewModel != null ? viewModel.getEmptyMessageVisible() : null;
            updateLiveDataRegistration(2, emptyMessageVisibleLiveData);
            emptyMessageVisible = emptyMessageVisibleLiveData != null ? emptyMessageVisibleLiveData.getValue() : null;
        }
        java.lang.Integer searchTextEditPaddingEnd = null;
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.lifecycle.LiveData<java.lang.Integer> searchTextEditPaddingEndLiveData = viewModel != null ? viewModel.getSearchTextEditPaddingEnd() : null;
            updateLiveDataRegistration(3, searchTextEditPaddingEndLiveData);
            searchTextEditPaddingEnd = searchTextEditPaddingEndLiveData != null ? searchTextEditPaddingEndLiveData.getValue() : null;
        }
        if ((dirtyFlags & 0x46L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchText, searchText);
        }
        if ((dirtyFlags & 0x4aL) != 0) {
            // safeUnbox turns a null Integer into 0, which is View.VISIBLE, so with no value the
            // icon is shown.
            this.deleteIcon.setVisibility(ViewDataBinding.safeUnbox(deleteIconVisibility));
        }
        if ((dirtyFlags & 0x52L) != 0) {
            // A null Boolean unboxes to false, so the message is hidden with GONE.
            this.emptyMessage.setVisibility(ViewDataBinding.safeUnbox(emptyMessageVisible) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // Only the end padding changes; start, top and bottom are read back from the view so
            // they keep their current values. A null value unboxes to a padding of 0.
            this.searchText.setPaddingRelative(this.searchText.getPaddingStart(), this.searchText.getPaddingTop(), ViewDataBinding.safeUnbox(searchTextEditPaddingEnd), this.searchText.getPaddingBottom());
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // With no appearance, the text passed to the adapter is null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyMessage, appearance != null ? appearance.getEmptyText() : null);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // When no appearance is set, styling is skipped, and the views keep whatever style
            // they already had.
            if (appearance != null) {
                // The search box is styled as the one on the list screen, from the same text-box appearance.
                li.yapp.sdk.features.valvilia.domain.entity.appearance.SearchTextBoxAppearance box = appearance.getSearch();
                // Resources come from the root view's context and are used to resolve the
                // background and the text size.
                android.content.res.Resources resources = getRoot().getContext().getResources();
                this.searchText.setBackground(box.getBoxBackground(resources));
                this.searchText.setHintTextColor(box.getPlaceholderTextColor());
                // COMPLEX_UNIT_PX takes the value from getSearchTextSize as raw pixels, with no
                // further scaling.
                this.searchText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, box.getSearchTextSize(resources));
                li.yapp.sdk.view.binding.EditTextBindingAdapterKt.setTextStyleHint(this.searchText, box.getSearchTextStyle(), box.getPlaceholderText(), box.getPlaceholderTextSize(), box.getPlaceholderTextStyle());
                this.searchText.setTextColor(box.getSearchTextColor());
                this.deleteIcon.setColorFilter(box.getSearchIconColor());
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The typed text goes back to the view model, and the IME action is handed to it.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchText, null, null, s -> {
                // mViewModel is read when the text changes, so a view model set later is used
                // without re-attaching the watcher.
                li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaFreeWordSearchViewModel viewModel1 = mViewModel;
                // Skipping equal values means the text the binding itself wrote into the box does
                // not set the LiveData again and start another rebind.
                if (viewModel1 != null && !java.util.Objects.equals(viewModel1.getSearchText().getValue(), s.toString())) {
                    viewModel1.getSearchText().setValue(s.toString());
                }
            }, null);
            this.searchText.setOnEditorActionListener((v, actionId, event) -> {
                li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaFreeWordSearchViewModel viewModel1 = mViewModel;
                // With no view model this returns false, so the editor action is not consumed.
                return viewModel1 != null && viewModel1.onEditorAction(actionId);
            });
        }
        // Listeners are attached once, on a full bind; they read the variables when clicked.
        if ((dirtyFlags & 0x40L) != 0) {
            this.deleteIcon.setOnClickListener(this.mCallback1);
            this.cancelButton.setOnClickListener(this.mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // A click made while no view model is set does nothing.
                li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaFreeWordSearchViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onTextDeleteClick();
                }
                break;
            }
            case 2: {
                li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaFreeWordSearchViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onCancelClick();
                }
                break;
            }
        }
    }

}
