/*
 * Pushes a ListAppearance and a YLValviLiaListViewModel into the list screen's header, search box,
 * count label, refresh layout and background. setAppearance and setViewModel store their argument,
 * set a dirty bit and request a rebind. executeBindings then takes and clears the bits under a
 * lock, derives every value with zero, false or null fallbacks for missing parts, and
 * re-subscribes to the view model's two LiveData values. It writes only the view groups whose bits
 * are set. LiveData changes come back through onFieldChange, and taps on three views come back
 * through _internalCallbackOnClick, which forwards them to the view model.
 */
package li.yapp.sdk.databinding;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;
import li.yapp.sdk.core.presentation.view.binding.ViewBindingAdapterKt;
import li.yapp.sdk.core.presentation.view.util.binding.TextViewBindingAdapterKt;
import li.yapp.sdk.features.valvilia.domain.entity.appearance.ImageAppearance;
import li.yapp.sdk.features.valvilia.domain.entity.appearance.ListAppearance;
import li.yapp.sdk.features.valvilia.domain.entity.appearance.SearchTextBoxAppearance;
import li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaListViewModel;
import li.yapp.sdk.generated.callback.OnClickListener;
import li.yapp.sdk.view.binding.EditTextBindingAdapterKt;
import li.yapp.sdk.view.binding.YLBindingAdapterKt;

/**
 * Binds fragment_ec_connect_list to a ListAppearance and a YLValviLiaListViewModel. mDirtyFlags
 * uses these bits: 1 = freeWord LiveData, 2 = totalCountView LiveData, 4 = appearance, 8 =
 * viewModel, 16 = one-time setup. Every mask in executeBindings is a sum of these bits. For
 * example, 25 = 16 + 8 + 1 and 26 = 16 + 8 + 2.
 */
public class FragmentValviLiaListBindingImpl extends FragmentValviLiaListBinding implements OnClickListener.Listener {
    /**
     * Maps the ids of four views that have no binding expression to their slots (9 to 12) in the
     * array built by mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Outside the constructor, this is read and written only inside synchronized(this), so
     * setters, LiveData callbacks and executeBindings can run on different threads without losing
     * bits.
     */
    public long mDirtyFlags;
    /**
     * The three click listeners and backgroundContainer are created once in the constructor and
     * reused on every rebind. backgroundContainer (slot 5) is kept here because the base binding
     * has no field for it.
     */
    public final View.OnClickListener cartClickListener;
    public final FrameLayout backgroundContainer;
    public final View.OnClickListener upwardArrowClickListener;
    public final View.OnClickListener filterClickListener;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.header_container, 9);
        sparseIntArray.put(R.id.header_background, 10);
        sparseIntArray.put(R.id.header_image, 11);
        sparseIntArray.put(R.id.list, 12);
    }

    public FragmentValviLiaListBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // 13 is the number of slots, 0 to 12. Slots 0 to 8 come from views tagged for binding and
        // 9 to 12 from sViewsWithIds, and the private constructor reads them all by index.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 13, null, sViewsWithIds));
    }

    private FragmentValviLiaListBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The 2 declares two observable local fields, ids 0 (freeWord) and 1 (totalCountView),
        // which must match the ids used in updateLiveDataRegistration and onFieldChange. The casts
        // must match the view types at each slot, or construction fails with ClassCastException.
        super(dataBindingComponent, view, 2, (ImageView) objArr[1], (TextView) objArr[7], (TextView) objArr[4], (EditText) objArr[3], (ImageView) objArr[10], (ConstraintLayout) objArr[9], (ImageView) objArr[11], (ConstraintLayout) objArr[2], (RecyclerView) objArr[12], (SwipeRefreshLayout) objArr[6], (ImageView) objArr[8]);
        // -1 marks every bit as pending; invalidateAll at the end of the constructor then replaces
        // this with the setup bit alone.
        this.mDirtyFlags = -1L;
        // Clears the binding tags that mapBindings used to find these views, now that the views
        // are held in fields.
        this.cartButton.setTag(null);
        this.countHeader.setTag(null);
        this.filterButton.setTag(null);
        this.freeWordEdit.setTag(null);
        this.itemListHeader.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        FrameLayout frameLayout = (FrameLayout) objArr[5];
        this.backgroundContainer = frameLayout;
        frameLayout.setTag(null);
        this.refreshLayout.setTag(null);
        this.upwardsArrow.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(view);
        // The ids 1, 2 and 3 given here are the values that _internalCallbackOnClick switches on:
        // 1 is cart, 2 is filter, 3 is the upward arrow.
        this.upwardArrowClickListener = new OnClickListener(this, 3);
        this.cartClickListener = new OnClickListener(this, 1);
        this.filterClickListener = new OnClickListener(this, 2);
        // Sets the one-time bit and schedules the first executeBindings, which applies the click
        // listeners and the input limit.
        invalidateAll();
    }

    @Override // li.yapp.sdk.databinding.FragmentValviLiaListBinding
    public void setAppearance(ListAppearance listAppearance) {
        // The field is written before the dirty bit is set, so a rebind triggered by the bit
        // always reads the new appearance.
        this.mAppearance = listAppearance;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.appearance);
        super.requestRebind();
    }

    @Override // li.yapp.sdk.databinding.FragmentValviLiaListBinding
    public void setViewModel(YLValviLiaListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        // The flags are taken and zeroed in one locked step. A change that arrives during this
        // pass sets fresh bits for the next pass instead of being cleared and lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ListAppearance listAppearance = this.mAppearance;
        YLValviLiaListViewModel viewModel = this.mViewModel;
        // 20 = 16 + 4, so appearance values are recomputed on the first pass and whenever
        // setAppearance was called.
        long appearanceDirty = dirtyFlags & 20;
        String placeholderText;
        int placeholderTextStyle;
        int placeholderTextSize;
        int searchTextStyle;
        String filterIconLabelText;
        boolean toolBarHidden;
        int filterIconLabelColor;
        int filterIconColor;
        int searchTextColor;
        int searchIconColor;
        boolean itemCountHidden;
        int backgroundColor;
        int itemCountTextColor;
        Drawable boxBackground;
        int placeholderTextColor;
        float searchTextSize;
        if (appearanceDirty != 0) {
            // Needed because the search text size and the box background are resolved against the
            // app's Resources.
            Resources resources = getRoot().getContext().getResources();
            ListAppearance.ItemCountAppearance itemCountAppearance;
            ListAppearance.ToolBarAppearance toolBarAppearance;
            // A null appearance gives backgroundColor 0, which becomes a fully transparent
            // ColorDrawable below, and leaves both the toolbar and the count label visible (hidden
            // = false).
            if (listAppearance != null) {
                itemCountAppearance = listAppearance.getItemCountAppearance();
                backgroundColor = listAppearance.getBackgroundColor();
                toolBarAppearance = listAppearance.getToolBarAppearance();
            } else {
                backgroundColor = 0;
                toolBarAppearance = null;
                itemCountAppearance = null;
            }
            if (itemCountAppearance != null) {
                itemCountHidden = itemCountAppearance.getHidden();
                itemCountTextColor = itemCountAppearance.getTextColor();
            } else {
                itemCountTextColor = 0;
                itemCountHidden = false;
            }
            ImageAppearance filterIconAppearance;
            SearchTextBoxAppearance searchTextBoxAppearance;
            if (toolBarAppearance != null) {
                filterIconLabelText = toolBarAppearance.getFilterIconLabelText();
                toolBarHidden = toolBarAppearance.getHidden();
                filterIconLabelColor = toolBarAppearance.getFilterIconLabelColor();
                filterIconAppearance = toolBarAppearance.getFilterIconAppearance();
                searchTextBoxAppearance = toolBarAppearance.getSearchTextBoxAppearance();
            } else {
                toolBarHidden = false;
                filterIconLabelColor = 0;
                searchTextBoxAppearance = null;
                filterIconLabelText = null;
                filterIconAppearance = null;
            }
            if (filterIconAppearance != null) {
                filterIconColor = filterIconAppearance.getColor();
            } else {
                filterIconColor = 0;
            }
            if (searchTextBoxAppearance != null) {
                placeholderText = searchTextBoxAppearance.getPlaceholderText();
                placeholderTextStyle = searchTextBoxAppearance.getPlaceholderTextStyle();
                placeholderTextSize = searchTextBoxAppearance.getPlaceholderTextSize();
                searchTextStyle = searchTextBoxAppearance.getSearchTextStyle();
                searchTextSize = searchTextBoxAppearance.getSearchTextSize(resources);
                searchTextColor = searchTextBoxAppearance.getSearchTextColor();
                boxBackground = searchTextBoxAppearance.getBoxBackground(resources);
                searchIconColor = searchTextBoxAppearance.getSearchIconColor();
                placeholderTextColor = searchTextBoxAppearance.getPlaceholderTextColor();
            } else {
                searchTextSize = 0.0f;
                placeholderTextColor = 0;
                placeholderTextStyle = 0;
                placeholderTextSize = 0;
                searchTextStyle = 0;
                searchTextColor = 0;
                searchIconColor = 0;
                placeholderText = null;
                boxBackground = null;
            }
        } else {
            // These defaults are never applied to views, because the appearance block below is
            // skipped when appearanceDirty is 0; they exist only so every variable is definitely
            // assigned.
            searchTextSize = 0.0f;
            placeholderTextColor = 0;
            itemCountTextColor = 0;
            backgroundColor = 0;
            itemCountHidden = false;
            placeholderTextStyle = 0;
            placeholderTextSize = 0;
            searchTextStyle = 0;
            toolBarHidden = false;
            filterIconLabelColor = 0;
            filterIconColor = 0;
            searchTextColor = 0;
            searchIconColor = 0;
            placeholderText = null;
            boxBackground = null;
            filterIconLabelText = null;
        }
        String freeWordValue;
        String totalCountValue;
        SwipeRefreshLayout.OnRefreshListener refreshListener;
        // 27 = 16 + 8 + 2 + 1, so this block runs if either LiveData changed, the view model was
        // replaced, or the binding was invalidated.
        if ((dirtyFlags & 27) != 0) {
            if ((dirtyFlags & 25) != 0) {
                LiveData<String> freeWord = viewModel != null ? viewModel.getFreeWord() : null;
                // Points observer slot 0 at the current freeWord LiveData and drops the previous
                // one, so a view model swap stops updates from the old instance. Later value
                // changes arrive in onFieldChange with id 0.
                updateLiveDataRegistration(0, freeWord);
                freeWordValue = freeWord != null ? freeWord.getValue() : null;
            } else {
                freeWordValue = null;
            }
            if ((dirtyFlags & 26) != 0) {
                LiveData totalCountView = viewModel != null ? viewModel.getTotalCountView() : null;
                updateLiveDataRegistration(1, totalCountView);
                // getValue is read right after registering, so the count label shows the current
                // value without waiting for a change event.
                totalCountValue = totalCountView != null ? (String) totalCountView.getValue() : null;
            } else {
                totalCountValue = null;
            }
            // Depends only on the view model (24 = 16 + 8), so a LiveData change alone does not
            // rebind the refresh listener.
            refreshListener = (dirtyFlags & 24) != 0 && viewModel != null ? viewModel.getRefreshListener() : null;
        } else {
            totalCountValue = null;
            refreshListener = null;
            freeWordValue = null;
        }
        // Bit 16 is set only by invalidateAll, so the listeners and the input limit are applied on
        // the first pass and after each invalidation, not on every setter call.
        if ((dirtyFlags & 16) != 0) {
            this.cartButton.setOnClickListener(this.cartClickListener);
            this.filterButton.setOnClickListener(this.filterClickListener);
            // Caps the search input at 40 grapheme clusters, so a character made of several code
            // points still counts once.
            TextViewBindingAdapterKt.setMaxGraphemeCluster(this.freeWordEdit, 40);
            this.upwardsArrow.setOnClickListener(this.upwardArrowClickListener);
        }
        if ((dirtyFlags & 26) != 0) {
            // The mask 26 covers both a totalCountView change (bit 2) and a view model swap (bit
            // 8), and a null view model or value sets the text to null.
            TextViewBindingAdapter.setText(this.countHeader, totalCountValue);
        }
        if (appearanceDirty != 0) {
            ViewBindingAdapterKt.bindingSetIsGone(this.countHeader, itemCountHidden);
            li.yapp.sdk.view.binding.TextViewBindingAdapterKt.setTextColor(this.countHeader, itemCountTextColor, null, null);
            TextViewBindingAdapter.setText(this.filterButton, filterIconLabelText);
            li.yapp.sdk.view.binding.TextViewBindingAdapterKt.setDrawableTintForApp(this.filterButton, filterIconColor);
            li.yapp.sdk.view.binding.TextViewBindingAdapterKt.setTextColor(this.filterButton, filterIconLabelColor, null, null);
            this.freeWordEdit.setBackground(boxBackground);
            li.yapp.sdk.view.binding.TextViewBindingAdapterKt.setDrawableTintForAndroid(this.freeWordEdit, searchIconColor);
            this.freeWordEdit.setHintTextColor(placeholderTextColor);
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so searchTextSize is taken as pixels already
            // resolved from resources, not as sp.
            this.freeWordEdit.setTextSize(0, searchTextSize);
            // Style, hint text, hint size and hint style are applied in one adapter call instead
            // of separate setters.
            EditTextBindingAdapterKt.setTextStyleHint(this.freeWordEdit, searchTextStyle, placeholderText, placeholderTextSize, placeholderTextStyle);
            li.yapp.sdk.view.binding.TextViewBindingAdapterKt.setTextColor(this.freeWordEdit, searchTextColor, null, null);
            ViewBindingAdapterKt.bindingSetIsGone(this.itemListHeader, toolBarHidden);
            // A new ColorDrawable is made on each appearance pass rather than reused.
            this.backgroundContainer.setBackground(new ColorDrawable(backgroundColor));
        }
        if ((dirtyFlags & 25) != 0) {
            // Runs after the appearance block, so on a pass with both bits set the text is written
            // into a box that already has its final style.
            TextViewBindingAdapter.setText(this.freeWordEdit, freeWordValue);
        }
        if ((dirtyFlags & 24) != 0) {
            // When there is no view model, the refresh listener is set to null.
            YLBindingAdapterKt.bindingOnRefreshListener(this.refreshLayout, refreshListener);
        }
    }

    @Override // li.yapp.sdk.generated.callback.OnClickListener.Listener
    public final void _internalCallbackOnClick(int i, View view) {
        // Each branch reads mViewModel at tap time, so a tap before setViewModel, or after it is
        // set to null, does nothing. Ids other than 1, 2 and 3 are ignored.
        boolean hasViewModel = false;
        if (i != 1) {
            if (i != 2) {
                if (i == 3) {
                    YLValviLiaListViewModel viewModel = this.mViewModel;
                    if (viewModel != null) {
                        hasViewModel = true;
                    }
                    if (hasViewModel) {
                        viewModel.onClickUpwardArrow();
                        return;
                    }
                    return;
                }
                return;
            }
            YLValviLiaListViewModel viewModel = this.mViewModel;
            if (viewModel != null) {
                hasViewModel = true;
            }
            if (hasViewModel) {
                viewModel.onClickFilter();
                return;
            }
            return;
        }
        YLValviLiaListViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            hasViewModel = true;
        }
        if (hasViewModel) {
            viewModel.onClickCart();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs; since every mask in executeBindings includes 16, this
            // one bit is enough to refresh every view group.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // Returns false for any variable id other than appearance or viewModel. A value of the
        // wrong type for a known id throws ClassCastException.
        if (BR.appearance == i) {
            setAppearance((ListAppearance) obj);
        } else if (BR.viewModel != i) {
            return false;
        } else {
            setViewModel((YLValviLiaListViewModel) obj);
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        // The ids match the observer slots registered in executeBindings: 0 for freeWord and 1 for
        // totalCountView. Returning true makes ViewDataBinding schedule a rebind.
        if (i != 0) {
            if (i != 1) {
                return false;
            }
            return onChangeViewModelTotalCountView((MutableLiveData) obj, i2);
        }
        return onChangeViewModelFreeWord((LiveData) obj, i2);
    }

    private boolean onChangeViewModelFreeWord(LiveData<String> liveData, int i) {
        // Only a whole-value change (BR._all) sets the bit. Any other field id is reported as not
        // handled, so no rebind is requested.
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelTotalCountView(MutableLiveData<String> mutableLiveData, int i) {
        // Mirrors the freeWord handler but sets bit 2, which executeBindings reads through the 26
        // mask to refresh only the count label.
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }
}
