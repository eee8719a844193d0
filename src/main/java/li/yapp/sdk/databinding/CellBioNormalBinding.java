/*
 * Declares the binding for the cell_bio_normal layout: it exposes the background image, body, body
 * container, border, image, title and a ViewStubProxy for the video, holds the YLBioNormalCell,
 * and offers static factories that inflate the layout or attach to an inflated one. The generated
 * subclass fills the views, and its setCell schedules that work.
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
 * Binding for the cell_bio_normal layout. A bio cell (normal): its background image or video, image, title and body; a tap opens its link.
 */
public abstract class CellBioNormalBinding extends ViewDataBinding {
    public final android.widget.ImageView backgroundImageOnce;
    public final android.widget.TextView body;
    public final android.widget.LinearLayout bodyContainer;
    public final android.widget.FrameLayout border;
    public final android.widget.ImageView image;
    public final android.widget.TextView title;
    /**
     * Wraps the video ViewStub; the stub's view and binding exist only after it is inflated.
     */
    public final androidx.databinding.ViewStubProxy video;
    /**
     * Returned by getCell and read by the subclass's click callback; the subclass setter writes it
     * before marking the binding dirty.
     */
    @Bindable
    protected li.yapp.sdk.features.telretor.data.YLBioNormalCell mCell;

    protected CellBioNormalBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView backgroundImageOnce, android.widget.TextView body, android.widget.LinearLayout bodyContainer, android.widget.FrameLayout border, android.widget.ImageView image, android.widget.TextView title, androidx.databinding.ViewStubProxy video) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundImageOnce = backgroundImageOnce;
        this.body = body;
        this.bodyContainer = bodyContainer;
        this.border = border;
        this.image = image;
        this.title = title;
        this.video = video;
    }

    public abstract void setCell(li.yapp.sdk.features.telretor.data.YLBioNormalCell cell);

    public li.yapp.sdk.features.telretor.data.YLBioNormalCell getCell() {
        return mCell;
    }

    public static CellBioNormalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CellBioNormalBinding inflate(LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container and is not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CellBioNormalBinding bind(View view) {
        // The view must be the root of an inflated cell_bio_normal layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellBioNormalBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The overloads taking a component are the ones the others delegate to.
        return (CellBioNormalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_bio_normal, root, attachToRoot, component);
    }

    @Deprecated
    public static CellBioNormalBinding inflate(LayoutInflater inflater, Object component) {
        return (CellBioNormalBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_bio_normal, null, false, component);
    }

    @Deprecated
    public static CellBioNormalBinding bind(View view, Object component) {
        return (CellBioNormalBinding) ViewDataBinding.bind(component, view, R.layout.cell_bio_normal);
    }
}
