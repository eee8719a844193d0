/*
 * Gives typed access to the point card screen's views and to the two values its layout binds: the
 * card view model and the background appearance. A concrete subclass locates the views and
 * implements both setters, turning them into view updates. This class only stores the references
 * and exposes getters. getRoot is narrowed to MotionLayout, so callers can drive the card's
 * transitions without a cast. The static factories inflate fragment_point_card or wrap an existing
 * tree.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/**
 * Binding for the fragment_point_card layout. The point card screen: the background colour, images or movie, the card that opens and closes by a motion scene, and the close button.
 */
public abstract class FragmentPointCardBinding extends ViewDataBinding {
    /**
     * A plain view whose background colour FragmentPointCardBindingImpl sets from the background
     * appearance.
     */
    public final android.view.View background;
    public final androidx.viewpager2.widget.ViewPager2 backgroundImagePager;
    public final com.google.android.exoplayer2.ui.PlayerView backgroundPlayer;
    public final android.widget.FrameLayout card;
    public final android.widget.FrameLayout cardContentContainer;
    public final android.view.View cardSpace;
    /**
     * The close image; FragmentPointCardBindingImpl routes its clicks to the view model's
     * onCloseClick.
     */
    public final android.widget.ImageView close;
    @Bindable
    protected li.yapp.sdk.features.point2.presentation.viewmodel.YLPointCardViewModel mViewModel;
    /**
     * A second bindable variable, set independently of the view model; either may be null.
     */
    @Bindable
    protected li.yapp.sdk.features.point2.domain.entity.BackgroundAppearance mBackgroundAppearance;

    protected FragmentPointCardBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View background, androidx.viewpager2.widget.ViewPager2 backgroundImagePager, com.google.android.exoplayer2.ui.PlayerView backgroundPlayer, android.widget.FrameLayout card, android.widget.FrameLayout cardContentContainer, android.view.View cardSpace, android.widget.ImageView close) {
        super(_bindingComponent, _root, _localFieldCount);
        this.background = background;
        this.backgroundImagePager = backgroundImagePager;
        this.backgroundPlayer = backgroundPlayer;
        this.card = card;
        this.cardContentContainer = cardContentContainer;
        this.cardSpace = cardSpace;
        this.close = close;
    }

    /**
     * Narrows only the return type. The cast holds while the layout's root element is a
     * MotionLayout; any other root would throw ClassCastException here.
     */
    @Override
    public androidx.constraintlayout.motion.widget.MotionLayout getRoot() {
        return (androidx.constraintlayout.motion.widget.MotionLayout) super.getRoot();
    }

    public abstract void setViewModel(li.yapp.sdk.features.point2.presentation.viewmodel.YLPointCardViewModel viewModel);

    public li.yapp.sdk.features.point2.presentation.viewmodel.YLPointCardViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Each setter is abstract so the concrete binding can mark its own dirty bit for the value.
     */
    public abstract void setBackgroundAppearance(li.yapp.sdk.features.point2.domain.entity.BackgroundAppearance backgroundAppearance);

    /**
     * Returns null until setBackgroundAppearance is called; the subclass paints a transparent
     * background in that case.
     */
    public li.yapp.sdk.features.point2.domain.entity.BackgroundAppearance getBackgroundAppearance() {
        return mBackgroundAppearance;
    }

    /**
     * When attachToRoot is true, the new tree is added to root; otherwise root only lends layout
     * params.
     */
    public static FragmentPointCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPointCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPointCardBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPointCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentPointCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_point_card, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentPointCardBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and no attachment; the caller adds the returned MotionLayout to
        // its container.
        return (FragmentPointCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_point_card, null, false, component);
    }

    @Deprecated
    public static FragmentPointCardBinding bind(View view, Object component) {
        return (FragmentPointCardBinding) ViewDataBinding.bind(component, view, R.layout.fragment_point_card);
    }
}
