/*
 * Gives typed access to card_shop_list's card, favoriteImage and shop name text view, plus a
 * bindable YLShopListCardViewModel field. A subclass implements setViewModel, and getViewModel
 * returns the field. The static factories inflate or bind R.layout.card_shop_list and cast the
 * result to this type, using DataBindingUtil.getDefaultComponent() when no component is given.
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
 * Binding for the card_shop_list layout. One shop card of the map's card pager, with its favourite heart.
 */
public abstract class CardShopListBinding extends ViewDataBinding {
    /**
     * The view fields are final and are set once by the constructor from the views found at
     * inflation time.
     */
    public final androidx.cardview.widget.CardView card;
    public final li.yapp.sdk.view.custom.YLPelvaLinView favoriteImage;
    public final android.widget.TextView shopName;
    @Bindable
    protected li.yapp.sdk.features.shop.presentation.viewmodel.YLShopListCardViewModel mViewModel;

    /**
     * The subclass decides _localFieldCount, which sets how many observed fields it can track.
     */
    protected CardShopListBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.cardview.widget.CardView card, li.yapp.sdk.view.custom.YLPelvaLinView favoriteImage, android.widget.TextView shopName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.favoriteImage = favoriteImage;
        this.shopName = shopName;
    }

    /**
     * This class never writes mViewModel itself, so getViewModel reflects only what the
     * implementation stores there.
     */
    public abstract void setViewModel(li.yapp.sdk.features.shop.presentation.viewmodel.YLShopListCardViewModel viewModel);

    public li.yapp.sdk.features.shop.presentation.viewmodel.YLShopListCardViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * When attachToRoot is true the inflated view is added to root; otherwise root only supplies
     * layout parameters.
     */
    public static CardShopListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the caller must attach the returned root itself.
     */
    public static CardShopListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of an inflated card_shop_list layout, because that layout id
     * selects the binding.
     */
    public static CardShopListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardShopListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (CardShopListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.card_shop_list, root, attachToRoot, component);
    }

    @Deprecated
    public static CardShopListBinding inflate(LayoutInflater inflater, Object component) {
        return (CardShopListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.card_shop_list, null, false, component);
    }

    @Deprecated
    public static CardShopListBinding bind(View view, Object component) {
        return (CardShopListBinding) ViewDataBinding.bind(component, view, R.layout.card_shop_list);
    }
}
