/*
 * Typed access to the product-detail layout. The static inflate and bind factories resolve
 * R.layout.fragment_product_detail through ViewDataBinding and cast the result to this type, using
 * DataBindingUtil's default component unless one is given. The pager, the arrow images, the info
 * sheet pieces, the modal shade and the nested toolbar binding are final fields fixed by the
 * constructor. A YLProductDetailViewModel is attached through the abstract setViewModel; the
 * concrete subclass forwards it to the toolbar binding and routes the shade and sheet clicks to
 * it.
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
 * Binding for the fragment_product_detail layout. The product detail pager, the toolbar at the bottom, and the info sheet that slides over a modal shade.
 */
public abstract class FragmentProductDetailBinding extends ViewDataBinding {
    public final android.widget.ImageView downwardsarrow;
    public final android.widget.LinearLayout info;
    public final android.widget.FrameLayout infoBackground;
    public final android.widget.LinearLayout infoInner;
    public final android.widget.TextView infoSummary;
    public final android.widget.TableLayout infoTable;
    public final android.widget.TextView infoTitle;
    public final android.view.View modalView;
    /**
     * The toolbar is a nested binding rather than a plain view, so callers reach its views and
     * model through it.
     */
    public final ToolbarProductDetailBinding toolbar;
    public final android.widget.ImageView upwardsarrow;
    public final com.jfeinstein.jazzyviewpager.JazzyViewPager viewPager;
    /**
     * Last model set, or null until setViewModel runs; the subclass's click handler checks for
     * null before calling it.
     */
    @Bindable
    protected li.yapp.sdk.features.catalog.presentation.viewmodel.YLProductDetailViewModel mViewModel;

    /**
     * Parameter order must match the casts in the subclass constructor; each argument is stored
     * unchanged.
     */
    protected FragmentProductDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView downwardsarrow, android.widget.LinearLayout info, android.widget.FrameLayout infoBackground, android.widget.LinearLayout infoInner, android.widget.TextView infoSummary, android.widget.TableLayout infoTable, android.widget.TextView infoTitle, android.view.View modalView, ToolbarProductDetailBinding toolbar, android.widget.ImageView upwardsarrow, com.jfeinstein.jazzyviewpager.JazzyViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.downwardsarrow = downwardsarrow;
        this.info = info;
        this.infoBackground = infoBackground;
        this.infoInner = infoInner;
        this.infoSummary = infoSummary;
        this.infoTable = infoTable;
        this.infoTitle = infoTitle;
        this.modalView = modalView;
        this.toolbar = toolbar;
        this.upwardsarrow = upwardsarrow;
        this.viewPager = viewPager;
    }

    /**
     * The subclass stores the model, marks it dirty and requests a rebind, which also passes the
     * model on to the toolbar binding.
     */
    public abstract void setViewModel(li.yapp.sdk.features.catalog.presentation.viewmodel.YLProductDetailViewModel viewModel);

    public li.yapp.sdk.features.catalog.presentation.viewmodel.YLProductDetailViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Default-component shortcuts that delegate to the deprecated overloads below.
     */
    public static FragmentProductDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentProductDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentProductDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflateInternal inflates fragment_product_detail and returns its binding; the cast holds
     * because that layout maps to this class.
     */
    @Deprecated
    public static FragmentProductDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (FragmentProductDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_product_detail, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentProductDetailBinding inflate(LayoutInflater inflater, Object component) {
        return (FragmentProductDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_product_detail, null, false, component);
    }

    /**
     * The view must be the root of an inflated fragment_product_detail tree, since the layout id
     * is given explicitly.
     */
    @Deprecated
    public static FragmentProductDetailBinding bind(View view, Object component) {
        return (FragmentProductDetailBinding) ViewDataBinding.bind(component, view, R.layout.fragment_product_detail);
    }
}
