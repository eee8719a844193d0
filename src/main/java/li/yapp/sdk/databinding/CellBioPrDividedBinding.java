/*
 * Declares typed view handles and the cell variable for the cell_bio_pr_divided layout, plus
 * static factories that inflate that layout or bind an existing view of it through
 * ViewDataBinding. A caller inflates or binds, then calls setCell. The concrete subclass
 * implements setCell and copies the cell's values into these views on the next rebind. The
 * constructor fills the view fields once and never reassigns them.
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
 * Binding for the cell_bio_pr_divided layout. A bio cell (pr_divided): its background image or video, image, title and body; a tap opens its link.
 */
public abstract class CellBioPrDividedBinding extends ViewDataBinding {
    public final android.widget.ImageView backgroundImageOnce;
    public final android.widget.TextView body;
    public final android.widget.LinearLayout bodyContainer;
    public final android.widget.FrameLayout border;
    public final android.widget.ImageView image;
    public final android.widget.TextView publish;
    public final android.widget.TextView title;
    /**
     * Wraps the video ViewStub. The stub's content exists only after it is inflated, so that
     * content must be reached through this proxy rather than through a plain view field.
     */
    public final androidx.databinding.ViewStubProxy video;
    @Bindable
    protected li.yapp.sdk.features.telretor.data.YLBioPrDividedCell mCell;

    /**
     * _localFieldCount is the number of observable slots the subclass watches; the
     * cell_bio_pr_divided subclass passes 0.
     */
    protected CellBioPrDividedBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView backgroundImageOnce, android.widget.TextView body, android.widget.LinearLayout bodyContainer, android.widget.FrameLayout border, android.widget.ImageView image, android.widget.TextView publish, android.widget.TextView title, androidx.databinding.ViewStubProxy video) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundImageOnce = backgroundImageOnce;
        this.body = body;
        this.bodyContainer = bodyContainer;
        this.border = border;
        this.image = image;
        this.publish = publish;
        this.title = title;
        this.video = video;
    }

    public abstract void setCell(li.yapp.sdk.features.telretor.data.YLBioPrDividedCell cell);

    public li.yapp.sdk.features.telretor.data.YLBioPrDividedCell getCell() {
        return mCell;
    }

    /**
     * Uses the default binding component; root supplies layout params and adopts the view only
     * when attachToRoot is true.
     */
    public static CellBioPrDividedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CellBioPrDividedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CellBioPrDividedBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellBioPrDividedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (CellBioPrDividedBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_bio_pr_divided, root, attachToRoot, component);
    }

    @Deprecated
    public static CellBioPrDividedBinding inflate(LayoutInflater inflater, Object component) {
        return (CellBioPrDividedBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_bio_pr_divided, null, false, component);
    }

    @Deprecated
    public static CellBioPrDividedBinding bind(View view, Object component) {
        return (CellBioPrDividedBinding) ViewDataBinding.bind(component, view, R.layout.cell_bio_pr_divided);
    }
}
