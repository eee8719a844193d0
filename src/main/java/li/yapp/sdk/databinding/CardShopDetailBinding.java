/*
 * Gives typed access to ten views of card_shop_detail that have ids, plus the bindable view model
 * that the subclass reads on every rebind. The subclass implements setViewModel and writes
 * mViewModel, and getViewModel returns whatever was last stored there. The static factories
 * inflate or bind R.layout.card_shop_detail and cast the result to this type. When no component is
 * given, they use DataBindingUtil.getDefaultComponent().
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
 * Binding for the card_shop_detail layout. The shop detail card: name, location, favourite heart, image list and the rows of detail under them.
 */
public abstract class CardShopDetailBinding extends ViewDataBinding {
    /**
     * The visibility of buttonContainer, detailContainer, imageList and progress is driven by the
     * view model. The text and colour of shopName are driven the same way. The other views are
     * only exposed here.
     */
    public final android.widget.LinearLayout buttonContainer;
    public final androidx.cardview.widget.CardView card;
    public final android.widget.LinearLayout detailContainer;
    public final android.widget.FrameLayout favoriteContainer;
    public final li.yapp.sdk.view.custom.YLPelvaLinView favoriteImage;
    public final androidx.viewpager.widget.ViewPager imageList;
    public final android.widget.ProgressBar progress;
    public final androidx.core.widget.NestedScrollView scroll;
    public final android.widget.LinearLayout shopLocationContainer;
    public final android.widget.TextView shopName;
    @Bindable
    protected li.yapp.sdk.features.shop.presentation.viewmodel.YLShopDetailCardViewModel mViewModel;

    /**
     * The Impl passes six local fields, one for each LiveData of the view model that it observes.
     */
    protected CardShopDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout buttonContainer, androidx.cardview.widget.CardView card, android.widget.LinearLayout detailContainer, android.widget.FrameLayout favoriteContainer, li.yapp.sdk.view.custom.YLPelvaLinView favoriteImage, androidx.viewpager.widget.ViewPager imageList, android.widget.ProgressBar progress, androidx.core.widget.NestedScrollView scroll, android.widget.LinearLayout shopLocationContainer, android.widget.TextView shopName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonContainer = buttonContainer;
        this.card = card;
        this.detailContainer = detailContainer;
        this.favoriteContainer = favoriteContainer;
        this.favoriteImage = favoriteImage;
        this.imageList = imageList;
        this.progress = progress;
        this.scroll = scroll;
        this.shopLocationContainer = shopLocationContainer;
        this.shopName = shopName;
    }

    /**
     * The subclass stores the model, marks it dirty and schedules a rebind; a null model is
     * accepted.
     */
    public abstract void setViewModel(li.yapp.sdk.features.shop.presentation.viewmodel.YLShopDetailCardViewModel viewModel);

    /**
     * Returns null before the first setViewModel call.
     */
    public li.yapp.sdk.features.shop.presentation.viewmodel.YLShopDetailCardViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * When attachToRoot is true the inflated view is added to root; otherwise root only supplies
     * layout parameters.
     */
    public static CardShopDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the caller must attach the returned root itself.
     */
    public static CardShopDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of an inflated card_shop_detail layout.
     */
    public static CardShopDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardShopDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (CardShopDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.card_shop_detail, root, attachToRoot, component);
    }

    @Deprecated
    public static CardShopDetailBinding inflate(LayoutInflater inflater, Object component) {
        return (CardShopDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.card_shop_detail, null, false, component);
    }

    @Deprecated
    public static CardShopDetailBinding bind(View view, Object component) {
        return (CardShopDetailBinding) ViewDataBinding.bind(component, view, R.layout.card_shop_detail);
    }
}
