/*
 * Concrete binding for activity_main. It locates the layout's views once, clears their lookup tags
 * and wires in the included navigation bar binding as a child. The layout has no variables or
 * observed fields, so its binding work is only to forward invalidation, pending-work checks, the
 * lifecycle owner and rebinds to that child. Construction must end with invalidateAll so the child
 * gets its first bind.
 */
package li.yapp.sdk.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The ten slots match the count passed to mapBindings. setIncludes says that the view in
        // slot 1, the app bar layout, holds the navigation_bar include, whose binding goes to slot
        // 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, new String[] {"navigation_bar"}, new int[] {2}, new int[] {R.layout.navigation_bar});
        // Maps view ids to their slots in the bindings array. Slot 0 is the root and slots 1 and 2
        // come from the include entry, so the ids fill slots 3 to 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.navigation_bar_content_container, 3);
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.content_navigation_bar_container, 5);
        sViewsWithIds.put(R.id.track_scroller, 6);
        sViewsWithIds.put(R.id.tabbar, 7);
        sViewsWithIds.put(R.id.music_player_container, 8);
        sViewsWithIds.put(R.id.progress_bar, 9);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns an array of 10 entries indexed as
        // above, which the private constructor casts into fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (NavigationBarBinding) bindings[2]
            , (android.widget.FrameLayout) bindings[8]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (li.yapp.sdk.view.YLLoopHScrollView) bindings[6]
            );
        // Registers the navigation bar binding as a child of this one, so its pending work runs
        // from this binding.
        setContainedBinding(this.mainNavigationBarLayout);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views. setRootTag then stores this
        // binding on the root, so a later bind of the same view returns it.
        this.mboundView0.setTag(null);
        this.navigationBarAppBarLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The child is invalidated too, because this binding has no expressions of its own and
        // only the child has real bindings to redo.
        mainNavigationBarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the child counts as pending here even when this binding's own flags are
        // clear.
        if (mainNavigationBarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        variableSet = false;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mainNavigationBarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings inside this binding's pass. The flags are cleared
        // first, so a request made meanwhile sets them again.
        executeBindingsOn(mainNavigationBarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0x1L;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
