/*
 * Holds typed references to the views of the music player layout, a bindable
 * YLMusicChildViewModel, and the static factories that inflate or bind
 * R.layout.fragment_music_child. The protected constructor takes every view by position and stores
 * each one in the final field of the same name, so a subclass must pass the views in exactly this
 * parameter order. The view model reaches this class only through the abstract setViewModel, and
 * getViewModel returns the stored field. The no-component factories pass DataBindingUtil's default
 * component to the deprecated overloads, which call ViewDataBinding.inflateInternal or bind and
 * cast the result.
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
 * Binding for the fragment_music_child layout. Each final field holds one view from that layout, by its id.
 */
public abstract class FragmentMusicChildBinding extends ViewDataBinding {
    /**
     * Every view field is public and final, so callers can read and configure these views but
     * cannot replace them; each is assigned once in the constructor.
     */
    public final li.yapp.sdk.features.music.presentation.view.customview.MultiMarqueeTextLayout albumArtistNameText;
    public final android.widget.ImageView albumImage;
    public final android.widget.ImageView albumImageBlur;
    public final androidx.constraintlayout.widget.ConstraintLayout albumImageContainer;
    public final android.widget.ImageView albumImageOverlay;
    public final li.yapp.sdk.features.music.presentation.view.customview.MultiMarqueeTextLayout albumTitleText;
    /**
     * Typed as YLMediaPlayerMotionLayout, so callers reach that class's own methods without
     * casting.
     */
    public final li.yapp.sdk.features.music.presentation.view.customview.YLMediaPlayerMotionLayout motionLayout;
    public final li.yapp.sdk.features.music.presentation.view.customview.MultiMarqueeTextLayout musicArtistNameText;
    public final android.widget.ImageView musicImage;
    /**
     * A RecyclerView shows nothing until an adapter and a layout manager are set on it. Nothing in
     * this class sets either.
     */
    public final androidx.recyclerview.widget.RecyclerView musicList;
    public final androidx.constraintlayout.widget.ConstraintLayout musicListBackground;
    public final li.yapp.sdk.features.music.presentation.view.customview.MultiMarqueeTextLayout musicTitleText;
    public final androidx.constraintlayout.widget.ConstraintLayout playerBackground;
    /**
     * The playerBar fields up to playerBarTapContainer and the player fields after them form two
     * control sets. Each set has its own play, prev and skip buttons and its own progress view.
     */
    public final android.widget.LinearLayout playerBarBorder;
    public final androidx.constraintlayout.widget.ConstraintLayout playerBarButton;
    public final android.widget.ImageView playerBarButtonImage;
    public final androidx.constraintlayout.widget.ConstraintLayout playerBarControlContainer;
    public final android.widget.ImageView playerBarMusicImage;
    public final androidx.constraintlayout.widget.ConstraintLayout playerBarMusicTitleContainer;
    public final android.widget.TextView playerBarMusicTitleIndex;
    public final android.widget.TextView playerBarMusicTitleText;
    public final android.widget.ImageView playerBarPlayButton;
    public final android.widget.ImageView playerBarPrevButton;
    /**
     * This is a plain ProgressBar, which users cannot drag, while playerSeekBar is a SeekBar that
     * takes touch input and reports changes through its listener.
     */
    public final android.widget.ProgressBar playerBarSeekBar;
    public final android.widget.ImageView playerBarSkipButton;
    public final androidx.constraintlayout.widget.ConstraintLayout playerBarTapContainer;
    public final androidx.constraintlayout.widget.ConstraintLayout playerContainer;
    public final android.widget.ImageView playerPlayButton;
    /**
     * This class binds nothing to the time texts, so whatever they show has to be set by other
     * code.
     */
    public final android.widget.TextView playerPlayTimeText;
    public final android.widget.ImageView playerPrevButton;
    public final android.widget.TextView playerRemainTimeText;
    public final android.widget.SeekBar playerSeekBar;
    public final android.widget.ImageView playerSkipButton;
    @Bindable
    protected li.yapp.sdk.features.music.presentation.viewmodel.YLMusicChildViewModel mViewModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable slots to reserve for
     * registrations.
     */
    protected FragmentMusicChildBinding(Object _bindingComponent, View _root, int _localFieldCount, li.yapp.sdk.features.music.presentation.view.customview.MultiMarqueeTextLayout albumArtistNameText, android.widget.ImageView albumImage, android.widget.ImageView albumImageBlur, androidx.constraintlayout.widget.ConstraintLayout albumImageContainer, android.widget.ImageView albumImageOverlay, li.yapp.sdk.features.music.presentation.view.customview.MultiMarqueeTextLayout albumTitleText, li.yapp.sdk.features.music.presentation.view.customview.YLMediaPlayerMotionLayout motionLayout, li.yapp.sdk.features.music.presentation.view.customview.MultiMarqueeTextLayout musicArtistNameText, android.widget.ImageView musicImage, androidx.recyclerview.widget.RecyclerView musicList, androidx.constraintlayout.widget.ConstraintLayout musicListBackground, li.yapp.sdk.features.music.presentation.view.customview.MultiMarqueeTextLayout musicTitleText, androidx.constraintlayout.widget.ConstraintLayout playerBackground, android.widget.LinearLayout playerBarBorder, androidx.constraintlayout.widget.ConstraintLayout playerBarButton, android.widget.ImageView playerBarButtonImage, androidx.constraintlayout.widget.ConstraintLayout playerBarControlContainer, android.widget.ImageView playerBarMusicImage, androidx.constraintlayout.widget.ConstraintLayout playerBarMusicTitleContainer, android.widget.TextView playerBarMusicTitleIndex, android.widget.TextView playerBarMusicTitleText, android.widget.ImageView playerBarPlayButton, android.widget.ImageView playerBarPrevButton, android.widget.ProgressBar playerBarSeekBar, android.widget.ImageView playerBarSkipButton, androidx.constraintlayout.widget.ConstraintLayout playerBarTapContainer, androidx.constraintlayout.widget.ConstraintLayout playerContainer, android.widget.ImageView playerPlayButton, android.widget.TextView playerPlayTimeText, android.widget.ImageView playerPrevButton, android.widget.TextView playerRemainTimeText, android.widget.SeekBar playerSeekBar, android.widget.ImageView playerSkipButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.albumArtistNameText = albumArtistNameText;
        this.albumImage = albumImage;
        this.albumImageBlur = albumImageBlur;
        this.albumImageContainer = albumImageContainer;
        this.albumImageOverlay = albumImageOverlay;
        this.albumTitleText = albumTitleText;
        this.motionLayout = motionLayout;
        this.musicArtistNameText = musicArtistNameText;
        this.musicImage = musicImage;
        this.musicList = musicList;
        this.musicListBackground = musicListBackground;
        this.musicTitleText = musicTitleText;
        this.playerBackground = playerBackground;
        this.playerBarBorder = playerBarBorder;
        this.playerBarButton = playerBarButton;
        this.playerBarButtonImage = playerBarButtonImage;
        this.playerBarControlContainer = playerBarControlContainer;
        this.playerBarMusicImage = playerBarMusicImage;
        this.playerBarMusicTitleContainer = playerBarMusicTitleContainer;
        this.playerBarMusicTitleIndex = playerBarMusicTitleIndex;
        this.playerBarMusicTitleText = playerBarMusicTitleText;
        this.playerBarPlayButton = playerBarPlayButton;
        this.playerBarPrevButton = playerBarPrevButton;
        this.playerBarSeekBar = playerBarSeekBar;
        this.playerBarSkipButton = playerBarSkipButton;
        this.playerBarTapContainer = playerBarTapContainer;
        this.playerContainer = playerContainer;
        this.playerPlayButton = playerPlayButton;
        this.playerPlayTimeText = playerPlayTimeText;
        this.playerPrevButton = playerPrevButton;
        this.playerRemainTimeText = playerRemainTimeText;
        this.playerSeekBar = playerSeekBar;
        this.playerSkipButton = playerSkipButton;
    }

    /**
     * Abstract, so the concrete binding decides how a new view model reaches the views. Until one
     * is stored, getViewModel returns null.
     */
    public abstract void setViewModel(li.yapp.sdk.features.music.presentation.viewmodel.YLMusicChildViewModel viewModel);

    public li.yapp.sdk.features.music.presentation.viewmodel.YLMusicChildViewModel getViewModel() {
        return mViewModel;
    }

    public static FragmentMusicChildBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated root to root. When root is non-null it also supplies
        // the layout params, even if the root is not attached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMusicChildBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root has no layout params until it is added to a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMusicChildBinding bind(View view) {
        // For a view already inflated from fragment_music_child, wrapping it without inflating
        // again.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentMusicChildBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Every shorter inflate overload ends here or in the overload below.
        return (FragmentMusicChildBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_music_child, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentMusicChildBinding inflate(LayoutInflater inflater, Object component) {
        return (FragmentMusicChildBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_music_child, null, false, component);
    }

    @Deprecated
    public static FragmentMusicChildBinding bind(View view, Object component) {
        return (FragmentMusicChildBinding) ViewDataBinding.bind(component, view, R.layout.fragment_music_child);
    }
}
