/*
 * Declares the container and progress views, the bindable music view model and the static inflate
 * and bind entry points for R.layout.fragment_music. The subclass constructor hands in the views.
 * setViewModel is abstract, and getViewModel returns whatever was last stored. All factories end
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id and cast the
 * result to this type.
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
 * Binding for the fragment_music layout. The music screen's background and its loading indicator; the player is a child fragment.
 */
public abstract class FragmentMusicBinding extends ViewDataBinding {
    /**
     * When the Impl binds, container receives the view model's background color and progress its
     * visibility.
     */
    public final android.widget.FrameLayout container;
    public final android.widget.ProgressBar progress;
    @Bindable
    protected li.yapp.sdk.features.music.presentation.viewmodel.YLMusicViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the binding tracks. The Impl passes 2,
     * one for each LiveData it watches.
     */
    protected FragmentMusicBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout container, android.widget.ProgressBar progress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.progress = progress;
    }

    public abstract void setViewModel(li.yapp.sdk.features.music.presentation.viewmodel.YLMusicViewModel viewModel);

    public li.yapp.sdk.features.music.presentation.viewmodel.YLMusicViewModel getViewModel() {
        return mViewModel;
    }

    public static FragmentMusicBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMusicBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMusicBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMusicBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentMusicBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_music, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentMusicBinding inflate(LayoutInflater inflater, Object component) {
        // No parent and not attached, so the caller adds the root itself.
        return (FragmentMusicBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_music, null, false, component);
    }

    @Deprecated
    public static FragmentMusicBinding bind(View view, Object component) {
        return (FragmentMusicBinding) ViewDataBinding.bind(component, view, R.layout.fragment_music);
    }
}
