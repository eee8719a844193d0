/*
 * Declares the binding for the cell_bio_carousel layout: it exposes the carousel RecyclerView and
 * the invisibleCarousel frame, holds the YLBioCarouselCell, and offers static factories that
 * inflate the layout or attach to an inflated one. The generated subclass applies the cell, and
 * its setCell schedules that work.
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
 * Binding for the cell_bio_carousel layout. The bio carousel: a horizontal list of bio cells that keeps its scroll position.
 */
public abstract class CellBioCarouselBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView carousel;
    /**
     * Carries no bound expression; it is only exposed for code outside the binding.
     */
    public final android.widget.FrameLayout invisibleCarousel;
    /**
     * Returned by getCell; the subclass setter writes it before marking the binding dirty.
     */
    @Bindable
    protected li.yapp.sdk.features.telretor.data.YLBioCarouselCell mCell;

    protected CellBioCarouselBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView carousel, android.widget.FrameLayout invisibleCarousel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.carousel = carousel;
        this.invisibleCarousel = invisibleCarousel;
    }

    public abstract void setCell(li.yapp.sdk.features.telretor.data.YLBioCarouselCell cell);

    public li.yapp.sdk.features.telretor.data.YLBioCarouselCell getCell() {
        return mCell;
    }

    public static CellBioCarouselBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CellBioCarouselBinding inflate(LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container and is not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CellBioCarouselBinding bind(View view) {
        // The view must be the root of an inflated cell_bio_carousel layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CellBioCarouselBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The overloads taking a component are the ones the others delegate to.
        return (CellBioCarouselBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_bio_carousel, root, attachToRoot, component);
    }

    @Deprecated
    public static CellBioCarouselBinding inflate(LayoutInflater inflater, Object component) {
        return (CellBioCarouselBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_bio_carousel, null, false, component);
    }

    @Deprecated
    public static CellBioCarouselBinding bind(View view, Object component) {
        return (CellBioCarouselBinding) ViewDataBinding.bind(component, view, R.layout.cell_bio_carousel);
    }
}
