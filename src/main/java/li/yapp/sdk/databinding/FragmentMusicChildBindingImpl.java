/*
 * Connects a music player screen layout to a YLMusicChildViewModel. The constructor locates 33
 * views and creates eight click listeners. It then marks every binding dirty. After that, each
 * LiveData change sets a bit in mDirtyFlags through onFieldChange. executeBindings takes a
 * snapshot of those bits and clears them, then reads only the view-model values whose bits are
 * set, renews its LiveData observers and pushes texts, colors, images and play/stop icons into the
 * views. Clicks flow back through _internalCallbackOnClick to view-model handlers. mViewModel and
 * mDirtyFlags are the shared state, and mDirtyFlags is only read or written inside
 * synchronized(this).
 */
package li.yapp.sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;
import li.yapp.sdk.features.music.presentation.viewmodel.YLMusicChildViewModel;

/**
 * Binding for the music child layout that also acts as the click target for its own listeners.
 * Each listener carries an integer source id, and _internalCallbackOnClick switches on that id.
 */
public class FragmentMusicChildBindingImpl extends FragmentMusicChildBinding implements li.yapp.sdk.generated.callback.OnClickListener.Listener {

    /**
     * Maps layout view ids to fixed binding slots 27 to 32 so that mapBindings stores those views
     * at those indexes. The superclass receives them, but no binding expression in this class ever
     * updates them.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 27 to 32 sit after the slots 0 to 26 used by views that carry binding expressions.
        // Together they fill the 33-entry array requested in the public constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.player_bar_seek_bar, 27);
        sViewsWithIds.put(R.id.player_bar_music_title_container, 28);
        sViewsWithIds.put(R.id.player_bar_control_container, 29);
        sViewsWithIds.put(R.id.player_bar_button_image, 30);
        sViewsWithIds.put(R.id.player_container, 31);
        sViewsWithIds.put(R.id.player_seek_bar, 32);
    }
    /**
     * Each mCallback field is a listener built in the constructor with a fixed source id. The
     * number in a field's name is not its id; for example, mCallback10 carries id 7 and mCallback2
     * carries id 8.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback10;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    @Nullable
    public final android.view.View.OnClickListener mCallback9;
    @Nullable
    public final android.view.View.OnClickListener mCallback6;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback8;
    @Nullable
    public final android.view.View.OnClickListener mCallback5;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    /**
     * Asks mapBindings for a 33-slot array (indexes 0 to 32) of the views under root, then hands
     * that array to the private constructor.
     */
    public FragmentMusicChildBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The null argument means no include layouts are mapped. Only views tagged in the layout
        // or listed in sViewsWithIds land in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, null, sViewsWithIds));
    }
    /**
     * The literal 8 given to the superclass is the number of observable local fields. It matches
     * the registration slots 0 to 7 used by updateLiveDataRegistration and switched on in
     * onFieldChange. The casts must match the view types in the layout, or construction throws a
     * ClassCastException.
     */
    private FragmentMusicChildBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8
            , (li.yapp.sdk.features.music.presentation.view.customview.MultiMarqueeTextLayout) bindings[16]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[13]
            , (li.yapp.sdk.features.music.presentation.view.customview.MultiMarqueeTextLayout) bindings[15]
            , (li.yapp.sdk.features.music.presentation.view.customview.YLMediaPlayerMotionLayout) bindings[0]
            , (li.yapp.sdk.features.music.presentation.view.customview.MultiMarqueeTextLayout) bindings[21]
            , (android.widget.ImageView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (li.yapp.sdk.features.music.presentation.view.customview.MultiMarqueeTextLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.ImageView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ProgressBar) bindings[27]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[22]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.SeekBar) bindings[32]
            , (android.widget.ImageView) bindings[26]
            );
        // Clears the tag each bound view carried in the layout. mapBindings already used those
        // tags to find the views, and clearing them leaves the tag free for other uses.
        this.albumArtistNameText.setTag(null);
        this.albumImage.setTag(null);
        this.albumImageBlur.setTag(null);
        this.albumImageContainer.setTag(null);
        this.albumImageOverlay.setTag(null);
        this.albumTitleText.setTag(null);
        this.motionLayout.setTag(null);
        this.musicArtistNameText.setTag(null);
        this.musicImage.setTag(null);
        this.musicList.setTag(null);
        this.musicListBackground.setTag(null);
        this.musicTitleText.setTag(null);
        this.playerBackground.setTag(null);
        this.playerBarBorder.setTag(null);
        this.playerBarButton.setTag(null);
        this.playerBarMusicImage.setTag(null);
        this.playerBarMusicTitleIndex.setTag(null);
        this.playerBarMusicTitleText.setTag(null);
        this.playerBarPlayButton.setTag(null);
        this.playerBarPrevButton.setTag(null);
        this.playerBarSkipButton.setTag(null);
        this.playerBarTapContainer.setTag(null);
        this.playerPlayButton.setTag(null);
        this.playerPlayTimeText.setTag(null);
        this.playerPrevButton.setTag(null);
        this.playerRemainTimeText.setTag(null);
        this.playerSkipButton.setTag(null);
        // Records this binding on the root view so the root can later be resolved back to this
        // binding.
        setRootTag(root);
        // listeners
        mCallback10 = new li.yapp.sdk.generated.callback.OnClickListener(this, 7);
        mCallback1 = new li.yapp.sdk.generated.callback.OnClickListener(this, 1);
        mCallback2 = new li.yapp.sdk.generated.callback.OnClickListener(this, 8);
        mCallback3 = new li.yapp.sdk.generated.callback.OnClickListener(this, 2);
        mCallback9 = new li.yapp.sdk.generated.callback.OnClickListener(this, 6);
        mCallback6 = new li.yapp.sdk.generated.callback.OnClickListener(this, 3);
        mCallback8 = new li.yapp.sdk.generated.callback.OnClickListener(this, 5);
        mCallback5 = new li.yapp.sdk.generated.callback.OnClickListener(this, 4);
        // Starts the first rebind with only the invalidate-all bit set. That bit makes every
        // section of executeBindings run once.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x200 instead of adding to them. This is enough because every
     * section mask in executeBindings includes 0x200. For example, 0x200 & 0x301 is non-zero, so
     * the album image section runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Pending field bits are dropped here. That is harmless, because invalidate-all
                // re-reads every field anyway.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is set. The field starts as all ones, so this
     * returns true even before the constructor calls invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only BR.viewModel and returns false for any other id, leaving the binding unchanged.
     * A value that is not a YLMusicChildViewModel fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((YLMusicChildViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new view model and then sets bit 0x100. Every field section mask in
     * executeBindings (0x301, 0x302, 0x30c, 0x308, 0x310, 0x320, 0x340, 0x380) contains 0x100, so
     * the next pass re-reads every LiveData from the new model and moves each observer
     * registration to it. A null view model leaves every value null or 0.
     */
    @Override
    public void setViewModel(@Nullable YLMusicChildViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Notifies property observers of this binding that viewModel changed before the rebind is
        // scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot that executeBindings passed to updateLiveDataRegistration. Slot 2
     * is the nested playState of the current cell, and slot 3 is the current cell itself. Unknown
     * slots return false, so they schedule no rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAlbumImageUrl((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelRestTimeText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelCurrentCellPlayState((androidx.lifecycle.MutableLiveData<li.yapp.sdk.features.music.domain.model.YLMusicCell.PlayState>) object, fieldId);
            case 3 :
                return onChangeViewModelCurrentCell((androidx.lifecycle.MutableLiveData<li.yapp.sdk.features.music.domain.model.YLMusicCell>) object, fieldId);
            case 4 :
                return onChangeViewModelCurrentTimeText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelDesignConfig((androidx.lifecycle.MutableLiveData<li.yapp.sdk.features.music.presentation.viewmodel.YLMusicViewModel.DesignConfig>) object, fieldId);
            case 6 :
                return onChangeViewModelArtistNameText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelAlbumNameText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported as BR._all marks bit 0x1 and returns true, which asks for a rebind.
     * Any other fieldId leaves the flags alone and returns false. The same pattern holds for the
     * seven handlers below, each with its own bit.
     */
    private boolean onChangeViewModelAlbumImageUrl(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAlbumImageUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRestTimeText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelRestTimeText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 appears only in mask 0x30c. A play state change therefore refreshes just the two
     * play/stop icons, not the cell's title or images.
     */
    private boolean onChangeViewModelCurrentCellPlayState(androidx.lifecycle.MutableLiveData<li.yapp.sdk.features.music.domain.model.YLMusicCell.PlayState> ViewModelCurrentCellPlayState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is in both 0x30c and 0x308. A new current cell refreshes its title, index and image,
     * and also re-reads the new cell's playState.
     */
    private boolean onChangeViewModelCurrentCell(androidx.lifecycle.MutableLiveData<li.yapp.sdk.features.music.domain.model.YLMusicCell> ViewModelCurrentCell, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentTimeText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelCurrentTimeText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 drives the color section (mask 0x320). Any change to the design config re-applies
     * every color at once.
     */
    private boolean onChangeViewModelDesignConfig(androidx.lifecycle.MutableLiveData<li.yapp.sdk.features.music.presentation.viewmodel.YLMusicViewModel.DesignConfig> ViewModelDesignConfig, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelArtistNameText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelArtistNameText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAlbumNameText(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelAlbumNameText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes a snapshot of the flags and zeroes them under the lock. A change that arrives while
     * views are being updated sets fresh bits and is applied on the next pass instead of being
     * lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mViewModel once, so the whole pass works from a single model even if setViewModel
        // is called during it.
        YLMusicChildViewModel viewModel = mViewModel;
        // Every local starts as null, 0 or false. When the model, a LiveData or its value is null,
        // views receive null text or images and color 0.
        java.lang.String viewModelArtistNameTextGetValue = null;
        java.lang.String viewModelAlbumNameTextGetValue = null;
        int viewModelDesignConfigPlayerBarMusicTitleColor = 0;
        java.lang.String viewModelAlbumImageUrlGetValue = null;
        int viewModelDesignConfigListArtistNameColor = 0;
        android.graphics.drawable.Drawable viewModelCurrentCellPlayStatePlayValueViewModelPlayerBarPlayButtonAndroidxAppcompatAppcompatResourcesGetDrawableViewModelPlayerBarPlayButtonGetContextRIcoStopBarViewModelPlayerBarPlayButtonAndroidxAppcompatAppcompatResourcesGetDrawableViewModelPlayerBarPlayButtonGetContextRIcoPlayBar = null;
        int viewModelDesignConfigContentBackGroundColor = 0;
        int viewModelDesignConfigListAlbumTitleColor = 0;
        java.lang.String viewModelRestTimeTextGetValue = null;
        int viewModelDesignConfigListBorderColor = 0;
        java.lang.String viewModelCurrentCellGetIndexString = null;
        androidx.lifecycle.LiveData<li.yapp.sdk.features.music.domain.model.YLMusicCell> viewModelCurrentCell = null;
        int viewModelDesignConfigPlayerArtistNameColor = 0;
        int viewModelDesignConfigPlayerRemainTimeColor = 0;
        java.lang.String viewModelCurrentCellGetImageUrl = null;
        li.yapp.sdk.features.music.domain.model.YLMusicCell.PlayState viewModelCurrentCellPlayStateGetValue = null;
        androidx.lifecycle.LiveData<li.yapp.sdk.features.music.presentation.viewmodel.YLMusicViewModel.DesignConfig> viewModelDesignConfig = null;
        li.yapp.sdk.features.music.presentation.viewmodel.YLMusicViewModel.DesignConfig viewModelDesignConfigGetValue = null;
        int viewModelDesignConfigListBackgroundColor = 0;
        int viewModelDesignConfigPlayerBarBackgroundColor = 0;
        int viewModelDesignConfigAlbumImageOverlay = 0;
        int viewModelDesignConfigPlayerPlayTimeColor = 0;
        android.graphics.drawable.Drawable viewModelCurrentCellPlayStatePlayValueViewModelPlayerPlayButtonAndroidxAppcompatAppcompatResourcesGetDrawableViewModelPlayerPlayButtonGetContextRIcoStopViewModelPlayerPlayButtonAndroidxAppcompatAppcompatResourcesGetDrawableViewModelPlayerPlayButtonGetContextRIcoPlay = null;
        java.lang.String viewModelCurrentCellGetTitle = null;
        androidx.lifecycle.LiveData<li.yapp.sdk.features.music.domain.model.YLMusicCell.PlayState> viewModelCurrentCellPlayState = null;
        int viewModelDesignConfigPlayerMusicTitleColor = 0;
        boolean playValueRViewModelCurrentCellPlayStateGetValuePlay = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelRestTimeText = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelAlbumNameText = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelAlbumImageUrl = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelArtistNameText = null;
        li.yapp.sdk.features.music.domain.model.YLMusicCell viewModelCurrentCell1 = null;
        java.lang.String viewModelCurrentTimeText = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCurrentTimeText1 = null;

        // 0x3ff covers bits 0 to 9, meaning every field bit plus the view-model and invalidate-all
        // bits. Bits 10 to 13 are only set later inside this method.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // 0x301 combines albumImageUrl (0x1), viewModel (0x100) and invalidate-all (0x200).
            // The same three-part scheme holds for each section below.
            if ((dirtyFlags & 0x301L) != 0) {

                    // read viewModel.albumImageUrl
                    viewModelAlbumImageUrl = null;
                if (viewModel != null) {
                    // read viewModel.albumImageUrl
                    viewModelAlbumImageUrl = viewModel.getAlbumImageUrl();
                }
                // Moves the observer in slot 0 to the current LiveData, or drops it when the model
                // or its LiveData is null. Later changes to a previous model's LiveData then stop
                // marking this binding dirty.
                updateLiveDataRegistration(0, viewModelAlbumImageUrl);


                if (viewModelAlbumImageUrl != null) {
                    // read viewModel.albumImageUrl.getValue()
                    viewModelAlbumImageUrlGetValue = viewModelAlbumImageUrl.getValue();
                }
            }
            // 0x302 is restTimeText (0x2) plus the view-model and invalidate-all bits. The value
            // read here feeds only the remaining-time text.
            if ((dirtyFlags & 0x302L) != 0) {

                    // read viewModel.restTimeText
                    viewModelRestTimeText = null;
                if (viewModel != null) {
                    // read viewModel.restTimeText
                    viewModelRestTimeText = viewModel.getRestTimeText();
                }
                updateLiveDataRegistration(1, viewModelRestTimeText);


                if (viewModelRestTimeText != null) {
                    // read viewModel.restTimeText.getValue()
                    viewModelRestTimeTextGetValue = viewModelRestTimeText.getValue();
                }
            }
            // 0x30c runs on either a currentCell change (0x8) or a playState change (0x4).
            // playState hangs off the cell value, so the whole chain is re-read from the model.
            if ((dirtyFlags & 0x30cL) != 0) {

                    // read viewModel.currentCell
                    viewModelCurrentCell = null;
                if (viewModel != null) {
                    // read viewModel.currentCell
                    viewModelCurrentCell = viewModel.getCurrentCell();
                }
                // Slot 3 watches the currentCell LiveData itself. A new cell value triggers
                // onChangeViewModelCurrentCell, and the next pass moves the playState observer as
                // well.
                updateLiveDataRegistration(3, viewModelCurrentCell);


                if (viewModelCurrentCell != null) {
                    // read viewModel.currentCell.getValue()
                    viewModelCurrentCell1 = viewModelCurrentCell.getValue();
                }


                if (viewModelCurrentCell1 != null) {
                    // read viewModel.currentCell.getValue().playState
                    viewModelCurrentCellPlayState = viewModelCurrentCell1.getPlayState();
                }
                // Slot 2 observes the playState LiveData of whichever cell is current. When the
                // cell is null, this registration is dropped.
                updateLiveDataRegistration(2, viewModelCurrentCellPlayState);


                if (viewModelCurrentCellPlayState != null) {
                    // read viewModel.currentCell.getValue().playState.getValue()
                    viewModelCurrentCellPlayStateGetValue = viewModelCurrentCellPlayState.getValue();
                }


                // read viewModel.currentCell.getValue().playState.getValue() == PlayState.Play
                playValueRViewModelCurrentCellPlayStateGetValuePlay = viewModelCurrentCellPlayStateGetValue == li.yapp.sdk.features.music.domain.model.YLMusicCell.PlayState.Play;


                // A null cell, a null playState or any state other than Play compares false and
                // selects the play icons. Only PlayState.Play selects the stop icons. Per the flag
                // map, bits 0x800 and 0x2000 record the Play branch and bits 0x400 and 0x1000
                // record the other branch.
                if (playValueRViewModelCurrentCellPlayStateGetValuePlay) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }


                // The player bar button gets ico_stop_bar while playing and ico_play_bar
                // otherwise. The drawable is loaded through AppCompatResources with the button's
                // own context.
                viewModelCurrentCellPlayStatePlayValueViewModelPlayerBarPlayButtonAndroidxAppcompatAppcompatResourcesGetDrawableViewModelPlayerBarPlayButtonGetContextRIcoStopBarViewModelPlayerBarPlayButtonAndroidxAppcompatAppcompatResourcesGetDrawableViewModelPlayerBarPlayButtonGetContextRIcoPlayBar = playValueRViewModelCurrentCellPlayStateGetValuePlay ? androidx.appcompat.content.res.AppCompatResources.getDrawable(playerBarPlayButton.getContext(), R.drawable.ico_stop_bar) : androidx.appcompat.content.res.AppCompatResources.getDrawable(playerBarPlayButton.getContext(), R.drawable.ico_play_bar);
                // The full player button uses the non-bar pair ico_stop and ico_play under the
                // same condition.
                viewModelCurrentCellPlayStatePlayValueViewModelPlayerPlayButtonAndroidxAppcompatAppcompatResourcesGetDrawableViewModelPlayerPlayButtonGetContextRIcoStopViewModelPlayerPlayButtonAndroidxAppcompatAppcompatResourcesGetDrawableViewModelPlayerPlayButtonGetContextRIcoPlay = playValueRViewModelCurrentCellPlayStateGetValuePlay ? androidx.appcompat.content.res.AppCompatResources.getDrawable(playerPlayButton.getContext(), R.drawable.ico_stop) : androidx.appcompat.content.res.AppCompatResources.getDrawable(playerPlayButton.getContext(), R.drawable.ico_play);
            }
            // 0x308 is a subset of 0x30c, so whenever this runs the block above has already run
            // and filled viewModelCurrentCell1. A null cell leaves the index, image and title
            // null.
            if ((dirtyFlags & 0x308L) != 0) {



                if (viewModelCurrentCell1 != null) {
                    // read viewModel.currentCell.getValue().getIndexString()
                    viewModelCurrentCellGetIndexString = viewModelCurrentCell1.getIndexString();
                    // read viewModel.currentCell.getValue().getImageUrl()
                    viewModelCurrentCellGetImageUrl = viewModelCurrentCell1.getImageUrl();
                    // read viewModel.currentCell.getValue().getTitle()
                    viewModelCurrentCellGetTitle = viewModelCurrentCell1.getTitle();
                }
            }
            // Reads the current time text for the play-time label. Its value lands in
            // viewModelCurrentTimeText, while the LiveData itself is kept in
            // viewModelCurrentTimeText1.
            if ((dirtyFlags & 0x310L) != 0) {

                    // read viewModel.currentTimeText
                    viewModelCurrentTimeText1 = null;
                if (viewModel != null) {
                    // read viewModel.currentTimeText
                    viewModelCurrentTimeText1 = viewModel.getCurrentTimeText();
                }
                updateLiveDataRegistration(4, viewModelCurrentTimeText1);


                if (viewModelCurrentTimeText1 != null) {
                    // read viewModel.currentTimeText.getValue()
                    viewModelCurrentTimeText = viewModelCurrentTimeText1.getValue();
                }
            }
            // 0x320 covers designConfig. If the config LiveData or its value is null, all twelve
            // colors below stay 0 and are applied as 0.
            if ((dirtyFlags & 0x320L) != 0) {

                    // read viewModel.designConfig
                    viewModelDesignConfig = null;
                if (viewModel != null) {
                    // read viewModel.designConfig
                    viewModelDesignConfig = viewModel.getDesignConfig();
                }
                updateLiveDataRegistration(5, viewModelDesignConfig);


                if (viewModelDesignConfig != null) {
                    // read viewModel.designConfig.getValue()
                    viewModelDesignConfigGetValue = viewModelDesignConfig.getValue();
                }


                // All colors are read together because a single dirty bit covers the whole config
                // object.
                if (viewModelDesignConfigGetValue != null) {
                    // read viewModel.designConfig.getValue().getListBackgroundColor()
                    viewModelDesignConfigListBackgroundColor = viewModelDesignConfigGetValue.getListBackgroundColor();
                    // read viewModel.designConfig.getValue().getPlayerMusicTitleColor()
                    viewModelDesignConfigPlayerMusicTitleColor = viewModelDesignConfigGetValue.getPlayerMusicTitleColor();
                    // read viewModel.designConfig.getValue().getPlayerBarMusicTitleColor()
                    viewModelDesignConfigPlayerBarMusicTitleColor = viewModelDesignConfigGetValue.getPlayerBarMusicTitleColor();
                    // read viewModel.designConfig.getValue().getPlayerBarBackgroundColor()
                    viewModelDesignConfigPlayerBarBackgroundColor = viewModelDesignConfigGetValue.getPlayerBarBackgroundColor();
                    // read viewModel.designConfig.getValue().getPlayerArtistNameColor()
                    viewModelDesignConfigPlayerArtistNameColor = viewModelDesignConfigGetValue.getPlayerArtistNameColor();
                    // read viewModel.designConfig.getValue().getListArtistNameColor()
                    viewModelDesignConfigListArtistNameColor = viewModelDesignConfigGetValue.getListArtistNameColor();
                    // read viewModel.designConfig.getValue().getAlbumImageOverlay()
                    viewModelDesignConfigAlbumImageOverlay = viewModelDesignConfigGetValue.getAlbumImageOverlay();
                    // read viewModel.designConfig.getValue().getContentBackGroundColor()
                    viewModelDesignConfigContentBackGroundColor = viewModelDesignConfigGetValue.getContentBackGroundColor();
                    // read viewModel.designConfig.getValue().getListBorderColor()
                    viewModelDesignConfigListBorderColor = viewModelDesignConfigGetValue.getListBorderColor();
                    // read viewModel.designConfig.getValue().getListAlbumTitleColor()
                    viewModelDesignConfigListAlbumTitleColor = viewModelDesignConfigGetValue.getListAlbumTitleColor();
                    // read viewModel.designConfig.getValue().getPlayerPlayTimeColor()
                    viewModelDesignConfigPlayerPlayTimeColor = viewModelDesignConfigGetValue.getPlayerPlayTimeColor();
                    // read viewModel.designConfig.getValue().getPlayerRemainTimeColor()
                    viewModelDesignConfigPlayerRemainTimeColor = viewModelDesignConfigGetValue.getPlayerRemainTimeColor();
                }
            }
            // The artist name is read once and later applied to both the album artist and music
            // artist marquee fields.
            if ((dirtyFlags & 0x340L) != 0) {

                    // read viewModel.artistNameText
                    viewModelArtistNameText = null;
                if (viewModel != null) {
                    // read viewModel.artistNameText
                    viewModelArtistNameText = viewModel.getArtistNameText();
                }
                updateLiveDataRegistration(6, viewModelArtistNameText);


                if (viewModelArtistNameText != null) {
                    // read viewModel.artistNameText.getValue()
                    viewModelArtistNameTextGetValue = viewModelArtistNameText.getValue();
                }
            }
            // The album name feeds only the album title marquee.
            if ((dirtyFlags & 0x380L) != 0) {

                    // read viewModel.albumNameText
                    viewModelAlbumNameText = null;
                if (viewModel != null) {
                    // read viewModel.albumNameText
                    viewModelAlbumNameText = viewModel.getAlbumNameText();
                }
                updateLiveDataRegistration(7, viewModelAlbumNameText);


                if (viewModelAlbumNameText != null) {
                    // read viewModel.albumNameText.getValue()
                    viewModelAlbumNameTextGetValue = viewModelAlbumNameText.getValue();
                }
            }
        }
        // Runs only on invalidate-all, never on setViewModel alone. Marquee sizes 24 (titles) and
        // 12 (artist names) are fixed values, and listeners are attached once. They keep reading
        // mViewModel at click time, so a later model still receives the clicks.
        if ((dirtyFlags & 0x200L) != 0) {

            this.albumArtistNameText.setMarqueeTextSize(12);
            this.albumTitleText.setMarqueeTextSize(24);
            this.musicArtistNameText.setMarqueeTextSize(12);
            this.musicTitleText.setMarqueeTextSize(24);
            this.playerBarButton.setOnClickListener(mCallback8);
            this.playerBarPlayButton.setOnClickListener(mCallback6);
            this.playerBarPrevButton.setOnClickListener(mCallback3);
            this.playerBarSkipButton.setOnClickListener(mCallback5);
            this.playerBarTapContainer.setOnClickListener(mCallback1);
            this.playerPlayButton.setOnClickListener(mCallback10);
            this.playerPrevButton.setOnClickListener(mCallback9);
            this.playerSkipButton.setOnClickListener(mCallback2);
        }
        // Both artist marquees show the same artistNameText value. Each one takes its color from a
        // different design config entry.
        if ((dirtyFlags & 0x340L) != 0) {

            this.albumArtistNameText.setMarqueeText(viewModelArtistNameTextGetValue);
            this.musicArtistNameText.setMarqueeText(viewModelArtistNameTextGetValue);
        }
        // Builds a new ColorDrawable for every background on each color pass. albumImageContainer
        // and musicListBackground share ContentBackGroundColor. The bar title text and index share
        // PlayerBarMusicTitleColor, and they receive it through the project's setTextColor adapter
        // with the last two arguments null.
        if ((dirtyFlags & 0x320L) != 0) {

            this.albumArtistNameText.setMarqueeTextColor(viewModelDesignConfigListArtistNameColor);
            this.albumImageContainer.setBackground(new android.graphics.drawable.ColorDrawable(viewModelDesignConfigContentBackGroundColor));
            this.albumImageOverlay.setBackground(new android.graphics.drawable.ColorDrawable(viewModelDesignConfigAlbumImageOverlay));
            this.albumTitleText.setMarqueeTextColor(viewModelDesignConfigListAlbumTitleColor);
            this.musicArtistNameText.setMarqueeTextColor(viewModelDesignConfigPlayerArtistNameColor);
            this.musicList.setBackground(new android.graphics.drawable.ColorDrawable(viewModelDesignConfigListBackgroundColor));
            this.musicListBackground.setBackground(new android.graphics.drawable.ColorDrawable(viewModelDesignConfigContentBackGroundColor));
            this.musicTitleText.setMarqueeTextColor(viewModelDesignConfigPlayerMusicTitleColor);
            this.playerBackground.setBackground(new android.graphics.drawable.ColorDrawable(viewModelDesignConfigPlayerBarBackgroundColor));
            this.playerBarBorder.setBackground(new android.graphics.drawable.ColorDrawable(viewModelDesignConfigListBorderColor));
            li.yapp.sdk.view.binding.TextViewBindingAdapterKt.setTextColor(this.playerBarMusicTitleIndex, viewModelDesignConfigPlayerBarMusicTitleColor, null, null);
            li.yapp.sdk.view.binding.TextViewBindingAdapterKt.setTextColor(this.playerBarMusicTitleText, viewModelDesignConfigPlayerBarMusicTitleColor, null, null);
            li.yapp.sdk.view.binding.TextViewBindingAdapterKt.setTextColor(this.playerPlayTimeText, viewModelDesignConfigPlayerPlayTimeColor, null, null);
            li.yapp.sdk.view.binding.TextViewBindingAdapterKt.setTextColor(this.playerRemainTimeText, viewModelDesignConfigPlayerRemainTimeColor, null, null);
        }
        // A single album image URL feeds both the sharp album image and the blurred copy sized to
        // the display.
        if ((dirtyFlags & 0x301L) != 0) {

            li.yapp.sdk.view.binding.YLBindingAdapterKt.loadImage(this.albumImage, viewModelAlbumImageUrlGetValue);
            li.yapp.sdk.view.binding.YLBindingAdapterKt.loadImageWithDisplaySizeBlur(this.albumImageBlur, viewModelAlbumImageUrlGetValue);
        }
        // Only the album title depends on albumNameText, so an album name change touches nothing
        // else.
        if ((dirtyFlags & 0x380L) != 0) {

            this.albumTitleText.setMarqueeText(viewModelAlbumNameTextGetValue);
        }
        // The same cell image URL is loaded cropped to a circle in the full player and plain in
        // the player bar. The title goes to both the marquee and the bar text, and the index
        // string goes only to the bar.
        if ((dirtyFlags & 0x308L) != 0) {

            li.yapp.sdk.view.binding.YLBindingAdapterKt.loadWithCropCircle(this.musicImage, viewModelCurrentCellGetImageUrl);
            this.musicTitleText.setMarqueeText(viewModelCurrentCellGetTitle);
            li.yapp.sdk.view.binding.YLBindingAdapterKt.loadImage(this.playerBarMusicImage, viewModelCurrentCellGetImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playerBarMusicTitleIndex, viewModelCurrentCellGetIndexString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playerBarMusicTitleText, viewModelCurrentCellGetTitle);
        }
        // Applies the two icons chosen earlier in the 0x30c block. If that block did not run, this
        // one is skipped too, because it has the same mask.
        if ((dirtyFlags & 0x30cL) != 0) {

            this.playerBarPlayButton.setImageDrawable(viewModelCurrentCellPlayStatePlayValueViewModelPlayerBarPlayButtonAndroidxAppcompatAppcompatResourcesGetDrawableViewModelPlayerBarPlayButtonGetContextRIcoStopBarViewModelPlayerBarPlayButtonAndroidxAppcompatAppcompatResourcesGetDrawableViewModelPlayerBarPlayButtonGetContextRIcoPlayBar);
            this.playerPlayButton.setImageDrawable(viewModelCurrentCellPlayStatePlayValueViewModelPlayerPlayButtonAndroidxAppcompatAppcompatResourcesGetDrawableViewModelPlayerPlayButtonGetContextRIcoStopViewModelPlayerPlayButtonAndroidxAppcompatAppcompatResourcesGetDrawableViewModelPlayerPlayButtonGetContextRIcoPlay);
        }
        // The play-time label shows currentTimeText as is; null clears it.
        if ((dirtyFlags & 0x310L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playerPlayTimeText, viewModelCurrentTimeText);
        }
        // The remaining-time label shows restTimeText as is; null clears it.
        if ((dirtyFlags & 0x302L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playerRemainTimeText, viewModelRestTimeTextGetValue);
        }
    }
    /**
     * Routes each click by the listener's source id: 1 is the bar tap container, 2 the bar
     * previous button, 3 the bar play button, 4 the bar skip button, 5 the bar button, 6 the
     * player previous button, 7 the player play button and 8 the player skip button. Ids outside 1
     * to 8 do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            // Id 7 comes from the full player play button. Each case copies mViewModel into a
            // local before the null check, so the model that is checked is the one that gets
            // called. A click with no view model set is ignored.
            case 7: {
                // localize variables for thread safety
                // viewModel
                YLMusicChildViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onPlayButtonClick();
                }
                break;
            }
            // Id 4 is the bar skip button, and it uses the same skip handler as id 8.
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                YLMusicChildViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onSkipButtonClick();
                }
                break;
            }
            // Id 2 is the bar previous button, which shares onPrevButtonClick with id 6.
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                YLMusicChildViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onPrevButtonClick();
                }
                break;
            }
            // Id 6 is the full player previous button.
            case 6: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                YLMusicChildViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onPrevButtonClick();
                }
                break;
            }
            // Id 3 is the bar play button, which shares onPlayButtonClick with id 7. The view
            // model decides whether a tap plays or stops.
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                YLMusicChildViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onPlayButtonClick();
                }
                break;
            }
            // Id 8 is the full player skip button.
            case 8: {
                // localize variables for thread safety
                // viewModel
                YLMusicChildViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onSkipButtonClick();
                }
                break;
            }
            // Id 5 is the bar button, the only source that calls onPlayerBarButtonClick.
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                YLMusicChildViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onPlayerBarButtonClick();
                }
                break;
            }
            // Id 1 is the bar tap container, handled separately from the bar's own buttons through
            // onPlayerBarClick.
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                YLMusicChildViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onPlayerBarClick();
                }
                break;
            }
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.albumImageUrl
        flag 1 (0x2L): viewModel.restTimeText
        flag 2 (0x4L): viewModel.currentCell.playState
        flag 3 (0x8L): viewModel.currentCell
        flag 4 (0x10L): viewModel.currentTimeText
        flag 5 (0x20L): viewModel.designConfig
        flag 6 (0x40L): viewModel.artistNameText
        flag 7 (0x80L): viewModel.albumNameText
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): invalidate all
        flags 10 and 12 (0x400L, 0x1000L): play state is not Play
        flags 11 and 13 (0x800L, 0x2000L): play state is Play
    flag mapping end*/
}
