/*
 * Holds the views of a free word search history row in the valvilia package (an arrow icon, a
 * divider and the history text) and the FreeWordSearchViewAppearance.History that styles them.
 * setAppearance is abstract, so storing the value and scheduling a rebind are left to a subclass;
 * getAppearance returns the stored field. Every static factory passes the layout id
 * item_ec_connect_free_word_search_history to ViewDataBinding and casts the result to this type.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import li.yapp.sdk.R;

/**
 * Binding for the item_ec_connect_free_word_search_history layout. Each final field holds one view from that layout, by id.
 */
public abstract class ItemValviLiaFreeWordSearchHistoryBinding extends ViewDataBinding {
    public final android.widget.ImageView arrow;
    /**
     * Typed as a plain View, so only methods common to all views, such as colour or visibility,
     * can be applied to it.
     */
    public final android.view.View divider;
    /**
     * The text view that holds one history entry.
     */
    public final android.widget.TextView history;
    /**
     * Null until setAppearance is called; getAppearance returns it unchanged.
     */
    public li.yapp.sdk.features.valvilia.domain.entity.appearance.FreeWordSearchViewAppearance.History mAppearance;

    public abstract void setAppearance(li.yapp.sdk.features.valvilia.domain.entity.appearance.FreeWordSearchViewAppearance.History appearance);

    /**
     * Only a subclass calls this, with the views already taken from the inflated layout.
     */
    public ItemValviLiaFreeWordSearchHistoryBinding(Object obj, View view, int i, android.widget.ImageView arrow, android.view.View divider, android.widget.TextView history) {
        super(obj, view, i);
        this.arrow = arrow;
        this.divider = divider;
        this.history = history;
    }

    public li.yapp.sdk.features.valvilia.domain.entity.appearance.FreeWordSearchViewAppearance.History getAppearance() {
        return this.mAppearance;
    }

    /**
     * The overloads without a component pass the default one set on DataBindingUtil.
     */
    public static ItemValviLiaFreeWordSearchHistoryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    public static ItemValviLiaFreeWordSearchHistoryBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemValviLiaFreeWordSearchHistoryBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When z is true the inflated root is attached to viewGroup; otherwise viewGroup only supplies
     * layout params.
     */
    @Deprecated
    public static ItemValviLiaFreeWordSearchHistoryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (ItemValviLiaFreeWordSearchHistoryBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_ec_connect_free_word_search_history, viewGroup, z, obj);
    }

    /**
     * Inflates detached with no parent; the caller must place the returned root itself.
     */
    @Deprecated
    public static ItemValviLiaFreeWordSearchHistoryBinding inflate(LayoutInflater layoutInflater, Object obj) {
        return (ItemValviLiaFreeWordSearchHistoryBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_ec_connect_free_word_search_history, null, false, obj);
    }

    /**
     * Reuses a view that is already inflated, which must come from
     * item_ec_connect_free_word_search_history.
     */
    @Deprecated
    public static ItemValviLiaFreeWordSearchHistoryBinding bind(View view, Object obj) {
        return (ItemValviLiaFreeWordSearchHistoryBinding) ViewDataBinding.bind(obj, view, R.layout.item_ec_connect_free_word_search_history);
    }
}
