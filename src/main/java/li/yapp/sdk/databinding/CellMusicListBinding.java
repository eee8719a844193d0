/*
 * Holds direct references to the views of the cell_music_list track row and the YLMusicCell bound
 * to it, and creates instances from that layout. A caller inflates the row or binds an existing
 * view, then sets the cell with setCell. The concrete subclass shows that cell's data in these
 * views and changes which icons are visible as the cell's play state changes.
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
 * Binding for the cell_music_list layout. One track of the album: its number (or the playing or paused icon), image and title; a tap plays it.
 */
public abstract class CellMusicListBinding extends ViewDataBinding {
    /**
     * Shows the track's image, which is loaded from the cell's image URL.
     */
    public final android.widget.ImageView image;
    /**
     * Shows the track number. It is hidden while the track is playing or stopped, so that one of
     * the two icons takes its place.
     */
    public final android.widget.TextView index;
    /**
     * An animated view that is visible only in the Play state.
     */
    public final com.airbnb.lottie.LottieAnimationView playingIcon;
    /**
     * Visible only in the Stop state.
     */
    public final android.widget.ImageView stopIcon;
    public final android.widget.TextView title;
    @Bindable
    protected li.yapp.sdk.features.music.domain.model.YLMusicCell mCell;

    protected CellMusicListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView image, android.widget.TextView index, com.airbnb.lottie.LottieAnimationView playingIcon, android.widget.ImageView stopIcon, android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.index = index;
        this.playingIcon = playingIcon;
        this.stopIcon = stopIcon;
        this.title = title;
    }

    /**
     * The subclass stores the cell and schedules a rebind, and the views follow on the next
     * binding pass.
     */
    public abstract void setCell(li.yapp.sdk.features.music.domain.model.YLMusicCell cell);

    public li.yapp.sdk.features.music.domain.model.YLMusicCell getCell() {
        return mCell;
    }

    /**
     * Uses the default binding component; with attachToRoot true the row is added to root while it
     * is inflated.
     */
    public static CellMusicListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and does not attach the row.
     */
    public static CellMusicListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CellMusicListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellMusicListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds because cell_music_list is bound by a subclass of this type.
        return (CellMusicListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_music_list, root, attachToRoot, component);
    }

    @Deprecated
    public static CellMusicListBinding inflate(LayoutInflater inflater, Object component) {
        return (CellMusicListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_music_list, null, false, component);
    }

    @Deprecated
    public static CellMusicListBinding bind(View view, Object component) {
        // Binds a view that was already inflated from cell_music_list.
        return (CellMusicListBinding) ViewDataBinding.bind(component, view, R.layout.cell_music_list);
    }
}
