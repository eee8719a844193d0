/*
 * Abstract binding type for R.layout.fragment_auth. It exposes thirty-three views of that layout
 * as public final fields and holds a YLAuthViewModel for a subclass to bind. The protected
 * constructor receives every view already resolved and stores each one in its field; nothing
 * writes these fields afterwards. The static inflate and bind methods return what ViewDataBinding
 * builds for the layout id, cast to this type. The overloads without a component use
 * DataBindingUtil's default component.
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
 * Binding for the fragment_auth layout. The sign-in screen: a splash, the id and password form, and the forgotten-password form.
 */
public abstract class FragmentAuthBinding extends ViewDataBinding {
    public final android.widget.FrameLayout container;
    public final android.widget.TextView forgetBody;
    /**
     * The one YLAnimationImageButton here, the same type used for the close button in
     * DialogValviLiaImagePagerBinding.
     */
    public final li.yapp.sdk.core.presentation.view.customview.YLAnimationImageButton forgetClose;
    public final android.widget.FrameLayout forgetContainer;
    /**
     * forgetEmailDelete, idDelete and passwordDelete are ImageViews, not buttons, and this class
     * sets no listener on them.
     */
    public final android.widget.ImageView forgetEmailDelete;
    /**
     * This is one of three EditTexts with forgetEmailInput, idInput and passwordInput; getText()
     * gives an empty Editable when nothing has been typed.
     */
    public final android.widget.EditText forgetEmailInput;
    public final android.widget.TextView forgetEmailLabel;
    public final android.widget.FrameLayout forgetEmailUnderline;
    public final android.widget.TextView forgetLabel;
    /**
     * This is a CardView, and neither it nor loginContainer gets a click listener from this class.
     */
    public final androidx.cardview.widget.CardView forgetSendMailContainer;
    public final android.widget.TextView forgetSendMailLabel;
    public final android.widget.TextView forgetTitle;
    public final android.widget.ImageView idDelete;
    /**
     * idInput and passwordInput share the EditText type, so their constructor arguments can be
     * swapped without a compile error.
     */
    public final android.widget.EditText idInput;
    public final android.widget.TextView idLabel;
    public final android.widget.FrameLayout idUnderline;
    public final android.widget.FrameLayout inputContainer;
    public final androidx.cardview.widget.CardView loginContainer;
    public final android.widget.TextView loginLabel;
    public final android.widget.ImageView logoImage;
    /**
     * logoText and splashLogoText are AppCompatTextViews, while the other ten labels are plain
     * TextViews.
     */
    public final androidx.appcompat.widget.AppCompatTextView logoText;
    public final android.widget.ImageView passwordDelete;
    public final android.widget.EditText passwordInput;
    public final android.widget.TextView passwordLabel;
    public final android.widget.FrameLayout passwordUnderline;
    /**
     * A LottieAnimationView; this class neither starts nor stops its animation.
     */
    public final com.airbnb.lottie.LottieAnimationView progress;
    public final android.widget.TextView sendMailCompleteBody;
    public final android.widget.FrameLayout sendMailCompleteContainer;
    public final android.widget.TextView sendMailCompleteTitle;
    public final android.widget.FrameLayout sendMailContainer;
    public final android.widget.FrameLayout splashContainer;
    public final android.widget.ImageView splashLogoImage;
    public final androidx.appcompat.widget.AppCompatTextView splashLogoText;
    @Bindable
    protected li.yapp.sdk.features_y4c.auth.presentation.viewmodel.YLAuthViewModel mViewModel;

    /**
     * Parameters follow the field order, which is alphabetical by name, and a subclass must keep
     * that order. Many parameters share a type: nine FrameLayouts, ten TextViews, five ImageViews
     * and three EditTexts. A misplaced argument therefore still compiles and silently puts one
     * view in another's field, for example splashContainer landing in sendMailContainer.
     */
    protected FragmentAuthBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout container, android.widget.TextView forgetBody, li.yapp.sdk.core.presentation.view.customview.YLAnimationImageButton forgetClose, android.widget.FrameLayout forgetContainer, android.widget.ImageView forgetEmailDelete, android.widget.EditText forgetEmailInput, android.widget.TextView forgetEmailLabel, android.widget.FrameLayout forgetEmailUnderline, android.widget.TextView forgetLabel, androidx.cardview.widget.CardView forgetSendMailContainer, android.widget.TextView forgetSendMailLabel, android.widget.TextView forgetTitle, android.widget.ImageView idDelete, android.widget.EditText idInput, android.widget.TextView idLabel, android.widget.FrameLayout idUnderline, android.widget.FrameLayout inputContainer, androidx.cardview.widget.CardView loginContainer, android.widget.TextView loginLabel, android.widget.ImageView logoImage, androidx.appcompat.widget.AppCompatTextView logoText, android.widget.ImageView passwordDelete, android.widget.EditText passwordInput, android.widget.TextView passwordLabel, android.widget.FrameLayout passwordUnderline, com.airbnb.lottie.LottieAnimationView progress, android.widget.TextView sendMailCompleteBody, android.widget.FrameLayout sendMailCompleteContainer, android.widget.TextView sendMailCompleteTitle, android.widget.FrameLayout sendMailContainer, android.widget.FrameLayout splashContainer, android.widget.ImageView splashLogoImage, androidx.appcompat.widget.AppCompatTextView splashLogoText) {
        // _localFieldCount is the number of observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.forgetBody = forgetBody;
        this.forgetClose = forgetClose;
        this.forgetContainer = forgetContainer;
        this.forgetEmailDelete = forgetEmailDelete;
        this.forgetEmailInput = forgetEmailInput;
        this.forgetEmailLabel = forgetEmailLabel;
        this.forgetEmailUnderline = forgetEmailUnderline;
        this.forgetLabel = forgetLabel;
        this.forgetSendMailContainer = forgetSendMailContainer;
        this.forgetSendMailLabel = forgetSendMailLabel;
        this.forgetTitle = forgetTitle;
        this.idDelete = idDelete;
        this.idInput = idInput;
        this.idLabel = idLabel;
        this.idUnderline = idUnderline;
        this.inputContainer = inputContainer;
        this.loginContainer = loginContainer;
        this.loginLabel = loginLabel;
        this.logoImage = logoImage;
        this.logoText = logoText;
        this.passwordDelete = passwordDelete;
        this.passwordInput = passwordInput;
        this.passwordLabel = passwordLabel;
        this.passwordUnderline = passwordUnderline;
        this.progress = progress;
        this.sendMailCompleteBody = sendMailCompleteBody;
        this.sendMailCompleteContainer = sendMailCompleteContainer;
        this.sendMailCompleteTitle = sendMailCompleteTitle;
        this.sendMailContainer = sendMailContainer;
        this.splashContainer = splashContainer;
        this.splashLogoImage = splashLogoImage;
        this.splashLogoText = splashLogoText;
    }

    /**
     * Abstract, so the subclass decides how the model reaches the views.
     */
    public abstract void setViewModel(li.yapp.sdk.features_y4c.auth.presentation.viewmodel.YLAuthViewModel viewModel);

    public li.yapp.sdk.features_y4c.auth.presentation.viewmodel.YLAuthViewModel getViewModel() {
        // This is null until a subclass's setViewModel assigns the field.
        return mViewModel;
    }

    public static FragmentAuthBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated view to root, while false uses root only for layout
        // params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAuthBinding inflate(LayoutInflater inflater) {
        // With no parent, the view comes back detached and the root's layout params from the XML
        // are not applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAuthBinding bind(View view) {
        // This binds a view that is already inflated instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAuthBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast assumes that the binding ViewDataBinding makes for this layout id is a
        // FragmentAuthBinding.
        return (FragmentAuthBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_auth, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentAuthBinding inflate(LayoutInflater inflater, Object component) {
        // This passes a null parent with attachToRoot false, the same as inflate(inflater) but
        // with an explicit component.
        return (FragmentAuthBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_auth, null, false, component);
    }

    @Deprecated
    public static FragmentAuthBinding bind(View view, Object component) {
        // The same cast assumption as inflate, applied to a view that already exists.
        return (FragmentAuthBinding) ViewDataBinding.bind(component, view, R.layout.fragment_auth);
    }
}
