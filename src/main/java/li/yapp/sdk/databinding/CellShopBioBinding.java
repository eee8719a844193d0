/*
 * Gives typed access to the ten named views of the cell_shop_bio layout. These are the border and
 * inner containers, the image part, the text part with title, publish and summary, and the image
 * button with its container. It binds no variables, so any content must be set on the views
 * through these fields. The short inflate and bind overloads pass DataBindingUtil's default
 * component to the deprecated overloads, which call ViewDataBinding and cast the result to this
 * type.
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
 * Binding for the cell_shop_bio layout. A bio row on the shop detail card: the image part, the text part (title, publish date, summary) and an image button.
 */
public abstract class CellShopBioBinding extends ViewDataBinding {
    public final li.yapp.sdk.features.telretor.view.customview.YLBorderLayout borderLayout;
    public final android.widget.ImageView imageButton;
    public final android.widget.FrameLayout imageButtonContainer;
    public final android.widget.FrameLayout imageComponent;
    public final android.widget.ImageView imageFraction;
    public final android.widget.LinearLayout innerView;
    public final android.widget.TextView publish;
    public final android.widget.TextView summary;
    public final android.widget.LinearLayout textComponent;
    public final android.widget.TextView title;

    /**
     * The subclass passes each view from its slot in the mapped bindings array. The parameters
     * follow alphabetical field order, not the slot order of the layout.
     */
    protected CellShopBioBinding(Object _bindingComponent, View _root, int _localFieldCount, li.yapp.sdk.features.telretor.view.customview.YLBorderLayout borderLayout, android.widget.ImageView imageButton, android.widget.FrameLayout imageButtonContainer, android.widget.FrameLayout imageComponent, android.widget.ImageView imageFraction, android.widget.LinearLayout innerView, android.widget.TextView publish, android.widget.TextView summary, android.widget.LinearLayout textComponent, android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.borderLayout = borderLayout;
        this.imageButton = imageButton;
        this.imageButtonContainer = imageButtonContainer;
        this.imageComponent = imageComponent;
        this.imageFraction = imageFraction;
        this.innerView = innerView;
        this.publish = publish;
        this.summary = summary;
        this.textComponent = textComponent;
        this.title = title;
    }

    /**
     * attachToRoot true adds the new row to root; false lets root supply only layout parameters.
     */
    public static CellShopBioBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CellShopBioBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Expects a view inflated from cell_shop_bio; the layout id picks the binding to create.
     */
    public static CellShopBioBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated in favour of the overloads above, which pass the default component.
     */
    @Deprecated
    public static CellShopBioBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (CellShopBioBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_shop_bio, root, attachToRoot, component);
    }

    @Deprecated
    public static CellShopBioBinding inflate(LayoutInflater inflater, Object component) {
        return (CellShopBioBinding) ViewDataBinding.inflateInternal(inflater, R.layout.cell_shop_bio, null, false, component);
    }

    @Deprecated
    public static CellShopBioBinding bind(View view, Object component) {
        return (CellShopBioBinding) ViewDataBinding.bind(component, view, R.layout.cell_shop_bio);
    }
}
