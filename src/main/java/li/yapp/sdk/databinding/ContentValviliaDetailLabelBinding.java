/*
 * Typed handle for the content_valvilia_detail_label layout, exposing labelContainer as a field
 * fixed at construction and a YLValviLiaDetailViewModel as the one bound variable. setViewModel,
 * implemented by the subclass, stores mViewModel, and getViewModel returns that reference, null
 * until set. The inflate and bind overloads all end in ViewDataBinding with
 * R.layout.content_valvilia_detail_label and cast the result to this type.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/**
 * Binding for the content_valvilia_detail_label layout. Each final field holds one view from that layout, by id.
 */
public abstract class ContentValviliaDetailLabelBinding extends ViewDataBinding {
    public final android.widget.LinearLayout labelContainer;
    public li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaDetailViewModel mViewModel;

    /**
     * The implementation in this package also notifies BR.viewModel observers and schedules a
     * rebind.
     */
    public abstract void setViewModel(li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaDetailViewModel viewModel);

    /**
     * Only a subclass calls this, with the views already taken from the inflated layout.
     */
    public ContentValviliaDetailLabelBinding(Object obj, View view, int i, android.widget.LinearLayout labelContainer) {
        // i is the observable slot count; the subclass passes 0, as it watches no LiveData.
        super(obj, view, i);
        this.labelContainer = labelContainer;
    }

    public li.yapp.sdk.features.valvilia.presentation.viewmodel.YLValviLiaDetailViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * The overloads without a component pass the default one set on DataBindingUtil.
     */
    public static ContentValviliaDetailLabelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static ContentValviliaDetailLabelBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ContentValviliaDetailLabelBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContentValviliaDetailLabelBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // z is attachToRoot: when true and viewGroup is non-null, the new root is added to
        // viewGroup.
        return (ContentValviliaDetailLabelBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.content_valvilia_detail_label, viewGroup, z, obj);
    }

    @Deprecated
    public static ContentValviliaDetailLabelBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (ContentValviliaDetailLabelBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.content_valvilia_detail_label, null, false, obj);
    }

    @Deprecated
    public static ContentValviliaDetailLabelBinding bind(View view, Object obj) {
        // The cast requires view to be the root of a content_valvilia_detail_label layout.
        return (ContentValviliaDetailLabelBinding) ViewDataBinding.bind(obj, view, R.layout.content_valvilia_detail_label);
    }
}
