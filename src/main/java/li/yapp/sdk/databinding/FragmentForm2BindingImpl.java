/*
 * Keeps the root FrameLayout's background color in step with the Appearance variable of
 * fragment_form2; the other views are only found and exposed. Setters store a variable, set its
 * bit and request a rebind, and executeBindings later copies and clears the bits under the lock
 * and applies what they select. No LiveData is observed, so onFieldChange never schedules work.
 */
package li.yapp.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

/**
 * Binds fragment_form2. mDirtyFlags bits: 1 = appearance, 2 = viewModel, 4 = full bind. Each block of executeBindings runs when one of the bits
 * it reads from is set.
 */
public class FragmentForm2BindingImpl extends FragmentForm2Binding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id only, in the slots after the tagged views 0 to 0.
        sViewsWithIds.put(R.id.background_image, 1);
        sViewsWithIds.put(R.id.fragment_container, 2);
        sViewsWithIds.put(R.id.progress_blur, 3);
        sViewsWithIds.put(R.id.progress_bar_blur, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces this with the
     * full-bind bit 4.
     */
    public long mDirtyFlags = -1L;
    public final android.widget.FrameLayout mboundView0;

    public FragmentForm2BindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 covers every slot: the root, the tagged views and the id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentForm2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields; the slots go in the order the base
        // constructor takes them, so progressBar is slot 5 and progressBlur is slot 3.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[4]
            , (eightbitlab.com.blurview.BlurView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to find the root, which frees the tag for other
        // use.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is a plain assignment rather than an OR, because a full bind covers whatever
            // bits were pending.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is still waiting for executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.appearance == variableId) {
            setAppearance((li.yapp.sdk.features.form2.domain.entity.FormLayoutInfo.Appearance) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel) variable);
        }
        else {
            // An unknown id changes nothing and returns false.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAppearance(li.yapp.sdk.features.form2.domain.entity.FormLayoutInfo.Appearance appearance) {
        this.mAppearance = appearance;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.appearance);
        super.requestRebind();
    }

    @Override
    public void setViewModel(li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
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
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a setter called during binding sets a fresh bit and
            // triggers another pass.
            mDirtyFlags = 0;
        }
        li.yapp.sdk.features.form2.domain.entity.FormLayoutInfo.Appearance appearance = mAppearance;
        li.yapp.sdk.features.form2.presentation.viewmodel.Form2ViewModel viewModel = mViewModel;
        // Mask 0x5 means appearance or full bind. After setAppearance the flags are 0x1, and 0x1 &
        // 0x5 is nonzero, so the block runs; after setViewModel alone, 0x2 & 0x5 is 0 and nothing
        // is rewritten.
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null appearance, the background keeps its previous color.
            if (appearance != null) {
                this.mboundView0.setBackgroundColor(appearance.getBackgroundColor());
            }
        }
    }

}
