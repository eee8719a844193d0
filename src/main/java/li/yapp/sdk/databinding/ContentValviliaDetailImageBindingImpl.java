/*
 * Concrete binding for content_valvilia_detail_image that ties the favorite toggle to a
 * YLValviLiaDetailViewModel. setViewModel stores the model, sets bit 1 and schedules a rebind.
 * executeBindings then reads isFavorite() and registers it in observable slot 0, so a later
 * LiveData change reaches onFieldChange, sets bit 2 and triggers another rebind. The other views
 * are only mapped into fields and never updated here.
 */
package li.yapp.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

/**
 * Binds content_valvilia_detail_image. mDirtyFlags bits: 1 = viewModel, 2 = LiveData viewModel.isFavorite(), 4 = full bind. Each block of executeBindings runs when one of the bits
 * it reads from is set.
 */
public class ContentValviliaDetailImageBindingImpl extends ContentValviliaDetailImageBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id only, in the slots after the tagged views 0 to 1.
        sViewsWithIds.put(R.id.image_pager, 2);
        sViewsWithIds.put(R.id.image_indicator, 3);
        sViewsWithIds.put(R.id.left_arrow, 4);
        sViewsWithIds.put(R.id.right_arrow, 5);
        sViewsWithIds.put(R.id.image_comment, 6);
    }

    public long mDirtyFlags = -1L;
    public final android.widget.LinearLayout mboundView0;

    public ContentValviliaDetailImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 7 covers every slot: the root, the tagged views and the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ContentValviliaDetailImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 (favorite) is tagged in the layout and slots 2 to 6 come from sViewsWithIds, so
        // each cast index must match its entry above; the third argument 1 reserves the single
        // LiveData slot.
        super(bindingComponent, root, 1
            , (li.yapp.sdk.view.custom.YLPelvaLinView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (me.relex.circleindicator.CircleIndicator) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Both tagged views lose their layout binding tag once mapped.
        this.favorite.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 means a full bind; it overlaps both masks in executeBindings, so the first
            // pass sets the switch and the click listener.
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
        if (BR.viewModel == variableId) {
            setViewModel((li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // OR keeps a pending LiveData bit, so one pass serves both changes.
            mDirtyFlags |= 0x1L;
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
        switch (localFieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaDetailViewModel viewModel = mViewModel;
        java.lang.Boolean isFavorite = null;
        // Mask 0x7 covers all three bits: a new model or a LiveData change both mean the value
        // must be read again. Example: only bit 2 set gives 2 & 7 = 2, so the value is reread
        // while the listener block, mask 5, is skipped.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.lifecycle.LiveData<java.lang.Boolean> isFavoriteLiveData = viewModel != null ? viewModel.isFavorite() : null;
            // Registering on every pass drops the observer on a replaced model's LiveData and
            // watches the new one.
            updateLiveDataRegistration(0, isFavoriteLiveData);
            isFavorite = isFavoriteLiveData != null ? isFavoriteLiveData.getValue() : null;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // safeUnbox turns a null value, from a null model or an unset LiveData, into false, so
            // the switch shows off.
            li.yapp.sdk.view.binding.YLBindingAdapterKt.setSwitchOn(this.favorite, ViewDataBinding.safeUnbox(isFavorite));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Mask 0x5 is bits 1 and 4 only, so the listener is reset when the model changes or on
            // a full bind but not on a favorite change.
            li.yapp.sdk.view.binding.YLBindingAdapterKt.setOnClickAnimationListener(this.favorite, viewModel != null ? viewModel.getFavoriteClickListener() : null);
        }
    }

}
