/*
 * Binds an authentication screen's views to a YLAuthViewModel with the Android data binding
 * library, so that thirty-five LiveData properties of the view model drive text, visibility,
 * alpha, margins, colours and enabled state across the splash, login and forgotten-password
 * sections. Changes come in through onFieldChange, which only sets one bit in mDirtyFlags, and go
 * out through executeBindings, which takes a snapshot of the bits and updates only the views tied
 * to set bits. Text typed into the three EditTexts flows back into the view model's
 * MutableLiveData through inverse binding listeners. User events reach the view model through
 * listener wrappers that each carry a numeric flag, and the _internalCallback methods switch on
 * that flag. Every callback reads mViewModel when it fires, so listeners attached once on the
 * first pass keep working after setViewModel swaps the model.
 */
package li.yapp.sdk.databinding;

import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.airbnb.lottie.LottieAnimationView;

import li.yapp.sdk.BR;
import li.yapp.sdk.R;
import li.yapp.sdk.core.presentation.view.customview.YLAnimationImageButton;
import li.yapp.sdk.features_y4c.auth.presentation.viewmodel.YLAuthViewModel;
import li.yapp.sdk.generated.callback.OnClickListener;
import li.yapp.sdk.generated.callback.OnEditorActionListener;
import li.yapp.sdk.generated.callback.OnFocusChangeListener;
import li.yapp.sdk.generated.callback.OnKeyListener;
import li.yapp.sdk.generated.callback.OnTouchListener;
import li.yapp.sdk.view.binding.TextViewBindingAdapterKt;
import li.yapp.sdk.view.binding.YLBindingAdapterKt;

public class FragmentAuthBindingImpl extends FragmentAuthBinding  implements OnKeyListener.Listener, OnFocusChangeListener.Listener, OnClickListener.Listener, OnEditorActionListener.Listener, OnTouchListener.Listener {

    /**
     * Maps the layout ids of six views that have no binding expression to slots 27 to 32 of the
     * array that mapBindings fills. These views are passed to the superclass constructor by index
     * but are never updated in executeBindings. Together with the 27 views whose tags the
     * constructor clears, they make up the 33 slots requested from mapBindings.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.forget_title, 27);
        sViewsWithIds.put(R.id.forget_body, 28);
        sViewsWithIds.put(R.id.forget_email_label, 29);
        sViewsWithIds.put(R.id.forget_email_underline, 30);
        sViewsWithIds.put(R.id.send_mail_complete_title, 31);
        sViewsWithIds.put(R.id.send_mail_complete_body, 32);
    }
    // Inverse Binding Event Handlers
    public InverseBindingListener forgetEmailInputandroidTextAttrChanged = new InverseBindingListener() {
        // Two-way binding for the forgotten-password email field: the text watcher attached in
        // executeBindings calls onChange after each edit, and the field's current text is pushed
        // into inputEmail. With no view model, or a null inputEmail, the edit is dropped silently.
        // Once that LiveData is observed, the change comes back as onFieldChange slot 1, and the
        // next pass writes the same text through TextViewBindingAdapter.setText, which leaves the
        // view alone when the text already matches, so the round trip ends there.
        @Override
        public void onChange() {
            // Inverse of viewModel.inputEmail.getValue()
            //         is viewModel.inputEmail.setValue(text)
            String text = TextViewBindingAdapter.getTextString(forgetEmailInput);
            YLAuthViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelInputEmail = viewModel.getInputEmail();
                if (viewModelInputEmail != null) {
                    viewModelInputEmail.setValue(text);
                }
            }
        }
    };
    /**
     * Same two-way path for idInput: typed text goes into inputId, which is observed in slot 5,
     * and the next pass writes it back unchanged. The edit is ignored when either the view model
     * or inputId is null.
     */
    public InverseBindingListener idInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.inputId.getValue()
            //         is viewModel.inputId.setValue(text)
            String text = TextViewBindingAdapter.getTextString(idInput);
            YLAuthViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelInputId = viewModel.getInputId();
                if (viewModelInputId != null) {
                    viewModelInputId.setValue(text);
                }
            }
        }
    };
    /**
     * Same two-way path for passwordInput into inputPassword, observed in slot 11. The edit is
     * ignored when either the view model or inputPassword is null.
     */
    public InverseBindingListener passwordInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.inputPassword.getValue()
            //         is viewModel.inputPassword.setValue(text)
            String text = TextViewBindingAdapter.getTextString(passwordInput);
            YLAuthViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> viewModelInputPassword = viewModel.getInputPassword();
                if (viewModelInputPassword != null) {
                    viewModelInputPassword.setValue(text);
                }
            }
        }
    };
    /**
     * Event listener wrappers, each built in the constructor from this binding and a flag, and the
     * flag is the value the matching _internalCallback method switches on. Flag 8: a click on
     * loginContainer calls onLoginClick.
     */
    public final View.OnClickListener loginClickListener;
    /**
     * Flag 10: editor actions on forgetEmailInput go to onEmailEditorAction(actionId), and its
     * boolean result is handed back to the view.
     */
    public final TextView.OnEditorActionListener forgetEmailEditorListener;
    /**
     * Flag 5: editor actions on passwordInput go to onPasswordEditorAction(actionId).
     */
    public final TextView.OnEditorActionListener passwordEditorListener;
    /**
     * Flag 6: focus changes on passwordInput reach onPasswordFocusChanged(hasFocus).
     */
    public final View.OnFocusChangeListener passwordFocusListener;
    /**
     * Flag 1: key events on container, routed to the same onKey call as flag 12.
     */
    public final View.OnKeyListener containerKeyListener;
    /**
     * Flag 2, the only touch wrapper: _internalCallbackOnTouch does not check its flag and
     * forwards every touch to onBackgroundTouch.
     */
    public final View.OnTouchListener containerTouchListener;
    /**
     * Flag 7: clicks on passwordDelete call onPasswordDeleteClick.
     */
    public final View.OnClickListener passwordDeleteClickListener;
    /**
     * Flag 9: clicks on forgetLabel call onForgetClick.
     */
    public final View.OnClickListener forgetLabelClickListener;
    /**
     * Flag 12: key events on forgetEmailInput, handled exactly like flag 1.
     */
    public final View.OnKeyListener forgetEmailKeyListener;
    /**
     * Flag 4: clicks on idDelete call onIdDeleteClick.
     */
    public final View.OnClickListener idDeleteClickListener;
    /**
     * Flag 13: clicks on forgetEmailDelete call onEmailDeleteClick.
     */
    public final View.OnClickListener forgetEmailDeleteClickListener;
    /**
     * Flag 3: focus changes on idInput reach onIdFocusChanged(hasFocus).
     */
    public final View.OnFocusChangeListener idFocusListener;
    /**
     * Flag 14: clicks on forgetSendMailContainer call onSendClick. The same card's enabled state
     * follows sendEnabled.
     */
    public final View.OnClickListener sendMailClickListener;
    /**
     * Flag 11: focus changes on forgetEmailInput reach onEmailFocusChanged(hasFocus).
     */
    public final View.OnFocusChangeListener forgetEmailFocusListener;
    /**
     * Flag 15: forgetClose is wired through setOnAnimationClick instead of setOnClickListener, and
     * the click ends in onForgetCloseClick.
     */
    public final View.OnClickListener forgetCloseClickListener;

    /**
     * Bit set of pending work, read and written only under synchronized(this). Bits 0 to 34 each
     * mark one view-model property, with bit n matching onFieldChange slot n. Bit 35 marks a new
     * view model, and bit 36 marks a full invalidation that also attaches listeners. The starting
     * value -1 sets every bit, but invalidateAll replaces it at the end of the constructor.
     */
    public long mDirtyFlags = -1L;

    /**
     * Public entry point: mapBindings walks the root's view tree and fills a 33-slot array,
     * finding slots 27 to 32 through sViewsWithIds, and the private constructor then casts each
     * slot to its view type.
     */
    public FragmentAuthBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, null, sViewsWithIds));
    }
    /**
     * The 35 passed to the superclass is the number of observable slots, matching localFieldId 0
     * to 34 in onFieldChange and the ids given to updateLiveDataRegistration. The casts below must
     * follow the superclass constructor's parameter order, because a wrong index causes a
     * ClassCastException or binds a view to the wrong field.
     */
    private FragmentAuthBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 35
            , (FrameLayout) bindings[0]
            , (TextView) bindings[28]
            , (YLAnimationImageButton) bindings[25]
            , (FrameLayout) bindings[18]
            , (ImageView) bindings[21]
            , (EditText) bindings[20]
            , (TextView) bindings[29]
            , (FrameLayout) bindings[30]
            , (TextView) bindings[17]
            , (CardView) bindings[22]
            , (TextView) bindings[23]
            , (TextView) bindings[27]
            , (ImageView) bindings[9]
            , (EditText) bindings[8]
            , (TextView) bindings[7]
            , (FrameLayout) bindings[10]
            , (FrameLayout) bindings[4]
            , (CardView) bindings[15]
            , (TextView) bindings[16]
            , (ImageView) bindings[6]
            , (AppCompatTextView) bindings[5]
            , (ImageView) bindings[13]
            , (EditText) bindings[12]
            , (TextView) bindings[11]
            , (FrameLayout) bindings[14]
            , (LottieAnimationView) bindings[26]
            , (TextView) bindings[32]
            , (FrameLayout) bindings[24]
            , (TextView) bindings[31]
            , (FrameLayout) bindings[19]
            , (FrameLayout) bindings[1]
            , (ImageView) bindings[3]
            , (AppCompatTextView) bindings[2]
            );
        // Clears the tag on each of the 27 views touched by bindings once mapping is done.
        // setRootTag then attaches this binding to the root view so it can be found from that view
        // later.
        this.container.setTag(null);
        this.forgetClose.setTag(null);
        this.forgetContainer.setTag(null);
        this.forgetEmailDelete.setTag(null);
        this.forgetEmailInput.setTag(null);
        this.forgetLabel.setTag(null);
        this.forgetSendMailContainer.setTag(null);
        this.forgetSendMailLabel.setTag(null);
        this.idDelete.setTag(null);
        this.idInput.setTag(null);
        this.idLabel.setTag(null);
        this.idUnderline.setTag(null);
        this.inputContainer.setTag(null);
        this.loginContainer.setTag(null);
        this.loginLabel.setTag(null);
        this.logoImage.setTag(null);
        this.logoText.setTag(null);
        this.passwordDelete.setTag(null);
        this.passwordInput.setTag(null);
        this.passwordLabel.setTag(null);
        this.passwordUnderline.setTag(null);
        this.progress.setTag(null);
        this.sendMailCompleteContainer.setTag(null);
        this.sendMailContainer.setTag(null);
        this.splashContainer.setTag(null);
        this.splashLogoImage.setTag(null);
        this.splashLogoText.setTag(null);
        setRootTag(root);
        // listeners
        forgetEmailKeyListener = new OnKeyListener(this, 12);
        idFocusListener = new OnFocusChangeListener(this, 3);
        forgetCloseClickListener = new OnClickListener(this, 15);
        containerKeyListener = new OnKeyListener(this, 1);
        idDeleteClickListener = new OnClickListener(this, 4);
        forgetEmailEditorListener = new OnEditorActionListener(this, 10);
        forgetEmailDeleteClickListener = new OnClickListener(this, 13);
        forgetEmailFocusListener = new OnFocusChangeListener(this, 11);
        sendMailClickListener = new OnClickListener(this, 14);
        passwordDeleteClickListener = new OnClickListener(this, 7);
        forgetLabelClickListener = new OnClickListener(this, 9);
        loginClickListener = new OnClickListener(this, 8);
        containerTouchListener = new OnTouchListener(this, 2);
        passwordEditorListener = new OnEditorActionListener(this, 5);
        passwordFocusListener = new OnFocusChangeListener(this, 6);
        // Schedules the first pass with bit 36 set, so every property is read and every listener
        // and text watcher is attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000000000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((YLAuthViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(YLAuthViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800000000L;
        }
        // Tells observers of this binding that its viewModel property changed, then asks for a
        // rebind so executeBindings runs later instead of inside this call.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPasswordUnderlineMarginTop((MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelInputEmail((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelLogoText((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelLogoMarginTop((MutableLiveData<Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelLoadingVisibility((MutableLiveData<Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelInputId((MutableLiveData<String>) object, fieldId);
            case 6 :
                return onChangeViewModelSendMailContainerAlpha((MutableLiveData<Float>) object, fieldId);
            case 7 :
                return onChangeViewModelSendButtonTextColor((MutableLiveData<Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelInputContainerVisibility((MutableLiveData<Integer>) object, fieldId);
            case 9 :
                return onChangeViewModelLoginButtonTextColor((MutableLiveData<Integer>) object, fieldId);
            case 10 :
                return onChangeViewModelSplashContainerAlpha((MutableLiveData<Float>) object, fieldId);
            case 11 :
                return onChangeViewModelInputPassword((MutableLiveData<String>) object, fieldId);
            case 12 :
                return onChangeViewModelSplashContainerVisibility((MutableLiveData<Integer>) object, fieldId);
            case 13 :
                return onChangeViewModelInputAlpha((MutableLiveData<Float>) object, fieldId);
            case 14 :
                return onChangeViewModelIdUnderlineMarginTop((MutableLiveData<Integer>) object, fieldId);
            case 15 :
                return onChangeViewModelForgetContainerVisibility((MutableLiveData<Integer>) object, fieldId);
            case 16 :
                return onChangeViewModelSendMailCompleteContainerAlpha((MutableLiveData<Float>) object, fieldId);
            case 17 :
                return onChangeViewModelPasswordLabelMarginTop((MutableLiveData<Integer>) object, fieldId);
            case 18 :
                return onChangeViewModelSendMailContainerVisibility((MutableLiveData<Integer>) object, fieldId);
            case 19 :
                return onChangeViewModelPasswordVisibility((MutableLiveData<Integer>) object, fieldId);
            case 20 :
                return onChangeViewModelIdInputMarginTop((MutableLiveData<Integer>) object, fieldId);
            case 21 :
                return onChangeViewModelInputContainerAlpha((MutableLiveData<Float>) object, fieldId);
            case 22 :
                return onChangeViewModelLogoImageUrl((MutableLiveData<String>) object, fieldId);
            case 23 :
                return onChangeViewModelPasswordInputMarginTop((MutableLiveData<Integer>) object, fieldId);
            case 24 :
                return onChangeViewModelSendMailCompleteContainerVisibility((MutableLiveData<Integer>) object, fieldId);
            case 25 :
                return onChangeViewModelIdVisibility((MutableLiveData<Integer>) object, fieldId);
            case 26 :
                return onChangeViewModelEmailDeleteVisibility((MutableLiveData<Integer>) object, fieldId);
            case 27 :
                return onChangeViewModelForgetContainerAlpha((MutableLiveData<Float>) object, fieldId);
            case 28 :
                return onChangeViewModelSendButtonColor((MutableLiveData<Integer>) object, fieldId);
            case 29 :
                return onChangeViewModelIdLabelMarginTop((MutableLiveData<Integer>) object, fieldId);
            case 30 :
                return onChangeViewModelLoginButtonColor((MutableLiveData<Integer>) object, fieldId);
            case 31 :
                return onChangeViewModelIdDeleteVisibility((MutableLiveData<Integer>) object, fieldId);
            case 32 :
                return onChangeViewModelPasswordDeleteVisibility((MutableLiveData<Integer>) object, fieldId);
            case 33 :
                return onChangeViewModelLoginEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 34 :
                return onChangeViewModelSendEnabled((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0, bit 0x1: the next pass re-reads passwordUnderlineMarginTop and applies it to
     * passwordUnderline. Only a whole-value change (BR._all) counts here and in every handler
     * below; any other field id returns false.
     */
    private boolean onChangeViewModelPasswordUnderlineMarginTop(MutableLiveData<Integer> ViewModelPasswordUnderlineMarginTop, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, bit 0x2: rewrites forgetEmailInput from inputEmail. It also fires after the email
     * inverse listener stores typed text.
     */
    private boolean onChangeViewModelInputEmail(MutableLiveData<String> ViewModelInputEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, bit 0x4: logoText is written into both logoText and splashLogoText, so one change
     * updates two views.
     */
    private boolean onChangeViewModelLogoText(MutableLiveData<String> ViewModelLogoText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, bit 0x8: logoMarginTop is given to logoImage and logoText alike, so they move
     * together.
     */
    private boolean onChangeViewModelLogoMarginTop(MutableLiveData<Integer> ViewModelLogoMarginTop, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, bit 0x10: loadingVisibility sets only the visibility of progress.
     */
    private boolean onChangeViewModelLoadingVisibility(MutableLiveData<Integer> ViewModelLoadingVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, bit 0x20: rewrites idInput from inputId, including right after the idInput inverse
     * listener stores what was typed.
     */
    private boolean onChangeViewModelInputId(MutableLiveData<String> ViewModelInputId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, bit 0x40: sendMailContainerAlpha, which is applied only when getBuildSdkInt() is 11
     * or more.
     */
    private boolean onChangeViewModelSendMailContainerAlpha(MutableLiveData<Float> ViewModelSendMailContainerAlpha, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, bit 0x80: sendButtonTextColor becomes forgetSendMailLabel's text colour.
     */
    private boolean onChangeViewModelSendButtonTextColor(MutableLiveData<Integer> ViewModelSendButtonTextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, bit 0x100: inputContainerVisibility shows or hides inputContainer.
     */
    private boolean onChangeViewModelInputContainerVisibility(MutableLiveData<Integer> ViewModelInputContainerVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, bit 0x200: loginButtonTextColor becomes loginLabel's text colour.
     */
    private boolean onChangeViewModelLoginButtonTextColor(MutableLiveData<Integer> ViewModelLoginButtonTextColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, bit 0x400: splashContainerAlpha, which is guarded by the same API check as the
     * other alpha writes.
     */
    private boolean onChangeViewModelSplashContainerAlpha(MutableLiveData<Float> ViewModelSplashContainerAlpha, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11, bit 0x800: rewrites passwordInput from inputPassword.
     */
    private boolean onChangeViewModelInputPassword(MutableLiveData<String> ViewModelInputPassword, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12, bit 0x1000: splashContainerVisibility.
     */
    private boolean onChangeViewModelSplashContainerVisibility(MutableLiveData<Integer> ViewModelSplashContainerVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13, bit 0x2000: inputAlpha has the widest reach of any property here, since one change
     * resets alpha on ten views.
     */
    private boolean onChangeViewModelInputAlpha(MutableLiveData<Float> ViewModelInputAlpha, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14, bit 0x4000: idUnderlineMarginTop, which is applied to idUnderline only.
     */
    private boolean onChangeViewModelIdUnderlineMarginTop(MutableLiveData<Integer> ViewModelIdUnderlineMarginTop, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15, bit 0x8000: forgetContainerVisibility, kept apart from forgetContainerAlpha in slot
     * 27.
     */
    private boolean onChangeViewModelForgetContainerVisibility(MutableLiveData<Integer> ViewModelForgetContainerVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16, bit 0x10000: sendMailCompleteContainerAlpha.
     */
    private boolean onChangeViewModelSendMailCompleteContainerAlpha(MutableLiveData<Float> ViewModelSendMailCompleteContainerAlpha, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 17, bit 0x20000: passwordLabelMarginTop, which is applied to passwordLabel only.
     */
    private boolean onChangeViewModelPasswordLabelMarginTop(MutableLiveData<Integer> ViewModelPasswordLabelMarginTop, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18, bit 0x40000: sendMailContainerVisibility.
     */
    private boolean onChangeViewModelSendMailContainerVisibility(MutableLiveData<Integer> ViewModelSendMailContainerVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 19, bit 0x80000: passwordVisibility drives passwordInput, passwordLabel and
     * passwordUnderline, but not passwordDelete, which follows slot 32.
     */
    private boolean onChangeViewModelPasswordVisibility(MutableLiveData<Integer> ViewModelPasswordVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 20, bit 0x100000: idInputMarginTop is shared by idDelete and idInput.
     */
    private boolean onChangeViewModelIdInputMarginTop(MutableLiveData<Integer> ViewModelIdInputMarginTop, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 21, bit 0x200000: inputContainerAlpha, kept apart from inputAlpha in slot 13, which
     * fades the views inside the form.
     */
    private boolean onChangeViewModelInputContainerAlpha(MutableLiveData<Float> ViewModelInputContainerAlpha, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 22, bit 0x400000: logoImageUrl is passed to loadImage for both logo images, so one
     * change starts two loads.
     */
    private boolean onChangeViewModelLogoImageUrl(MutableLiveData<String> ViewModelLogoImageUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 23, bit 0x800000: passwordInputMarginTop is shared by passwordDelete and passwordInput.
     */
    private boolean onChangeViewModelPasswordInputMarginTop(MutableLiveData<Integer> ViewModelPasswordInputMarginTop, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 24, bit 0x1000000: sendMailCompleteContainerVisibility.
     */
    private boolean onChangeViewModelSendMailCompleteContainerVisibility(MutableLiveData<Integer> ViewModelSendMailCompleteContainerVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 25, bit 0x2000000: idVisibility is shared by idInput, idLabel and idUnderline, while
     * idDelete follows slot 31.
     */
    private boolean onChangeViewModelIdVisibility(MutableLiveData<Integer> ViewModelIdVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 26, bit 0x4000000: emailDeleteVisibility for forgetEmailDelete.
     */
    private boolean onChangeViewModelEmailDeleteVisibility(MutableLiveData<Integer> ViewModelEmailDeleteVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 27, bit 0x8000000: forgetContainerAlpha.
     */
    private boolean onChangeViewModelForgetContainerAlpha(MutableLiveData<Float> ViewModelForgetContainerAlpha, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 28, bit 0x10000000: sendButtonColor becomes forgetSendMailContainer's card background.
     */
    private boolean onChangeViewModelSendButtonColor(MutableLiveData<Integer> ViewModelSendButtonColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 29, bit 0x20000000: idLabelMarginTop, which is applied to idLabel only.
     */
    private boolean onChangeViewModelIdLabelMarginTop(MutableLiveData<Integer> ViewModelIdLabelMarginTop, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 30, bit 0x40000000: loginButtonColor becomes loginContainer's card background.
     */
    private boolean onChangeViewModelLoginButtonColor(MutableLiveData<Integer> ViewModelLoginButtonColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 31, bit 0x80000000: this is an int's sign bit. With the L suffix the literal stays a
     * single long bit; an int literal would sign-extend when ORed into the long and set bits 32 to
     * 63 as well.
     */
    private boolean onChangeViewModelIdDeleteVisibility(MutableLiveData<Integer> ViewModelIdDeleteVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 32, bit 0x100000000: passwordDeleteVisibility, the first property bit that fits only in
     * a long.
     */
    private boolean onChangeViewModelPasswordDeleteVisibility(MutableLiveData<Integer> ViewModelPasswordDeleteVisibility, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 33, bit 0x200000000: loginEnabled switches loginContainer on and off through setEnable.
     */
    private boolean onChangeViewModelLoginEnabled(MutableLiveData<Boolean> ViewModelLoginEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 34, bit 0x400000000: sendEnabled switches forgetSendMailContainer. This is the highest
     * property bit, just below bit 35, which setViewModel uses.
     */
    private boolean onChangeViewModelSendEnabled(MutableLiveData<Boolean> ViewModelSendEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits under the lock. A change that arrives while the rest
        // of the pass runs sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied once into a local, so every read in this pass comes from the same model even if
        // setViewModel runs meanwhile.
        YLAuthViewModel viewModel = mViewModel;
        // Defaults used when the view model or a LiveData is missing: safeUnbox turns a null
        // Integer into 0, a null Float into 0.0 and a null Boolean into false. For visibility, 0
        // equals View.VISIBLE, so a missing value shows the view; a missing alpha of 0.0 makes a
        // view fully transparent.
        int passwordUnderlineMarginTopValue = 0;
        String inputEmailValue = null;
        String logoTextValue = null;
        int logoMarginTopValue = 0;
        int loadingVisibilityValue = 0;
        String inputIdValue = null;
        float sendMailContainerAlphaValue = 0.0F;
        int sendButtonTextColorValue = 0;
        int inputContainerVisibilityValue = 0;
        int loginButtonTextColorValue = 0;
        float splashContainerAlphaValue = 0.0F;
        String inputPasswordValue = null;
        int splashContainerVisibilityValue = 0;
        float inputAlphaValue = 0.0F;
        int idUnderlineMarginTopValue = 0;
        int forgetContainerVisibilityValue = 0;
        float sendMailCompleteContainerAlphaValue = 0.0F;
        int passwordLabelMarginTopValue = 0;
        int sendMailContainerVisibilityValue = 0;
        int passwordVisibilityValue = 0;
        int idInputMarginTopValue = 0;
        float inputContainerAlphaValue = 0.0F;
        String logoImageUrlValue = null;
        int passwordInputMarginTopValue = 0;
        int sendMailCompleteContainerVisibilityValue = 0;
        int idVisibilityValue = 0;
        int emailDeleteVisibilityValue = 0;
        float forgetContainerAlphaValue = 0.0F;
        int sendButtonColorValue = 0;
        int idLabelMarginTopValue = 0;
        int loginButtonColorValue = 0;
        int idDeleteVisibilityValue = 0;
        int passwordDeleteVisibilityValue = 0;
        boolean loginEnabledValue = false;
        boolean sendEnabledValue = false;

        // 0x1fffffffff covers bits 0 to 36, so any pending bit enters here. Each inner test masks
        // 0x1800000000 (bits 35 and 36) plus one property bit. For example, after only inputAlpha
        // changes the bits are 0x2000, so only the block testing 0x1800002000 reads anything.
        if ((dirtyFlags & 0x1fffffffffL) != 0) {
            if ((dirtyFlags & 0x1800000001L) != 0) {
                LiveData<Integer> viewModelPasswordUnderlineMarginTop = null;
                if (viewModel != null) {
                    viewModelPasswordUnderlineMarginTop = viewModel.getPasswordUnderlineMarginTop();
                }
                // Makes this LiveData the observed object of slot 0, replacing any earlier one, so
                // its later changes return through onFieldChange case 0. A null LiveData leaves
                // the slot unobserved.
                updateLiveDataRegistration(0, viewModelPasswordUnderlineMarginTop);
                // A null value and a missing LiveData both become 0 here.
                passwordUnderlineMarginTopValue = ViewDataBinding.safeUnbox(viewModelPasswordUnderlineMarginTop != null ? viewModelPasswordUnderlineMarginTop.getValue() : null);
            }
            if ((dirtyFlags & 0x1800000002L) != 0) {
                LiveData<String> viewModelInputEmail = null;
                if (viewModel != null) {
                    viewModelInputEmail = viewModel.getInputEmail();
                }
                updateLiveDataRegistration(1, viewModelInputEmail);
                // String properties skip safeUnbox, so a missing inputEmail leaves inputEmailValue
                // null and setText later receives null.
                if (viewModelInputEmail != null) {
                    inputEmailValue = viewModelInputEmail.getValue();
                }
            }
            if ((dirtyFlags & 0x1800000004L) != 0) {
                LiveData<String> viewModelLogoText = null;
                if (viewModel != null) {
                    viewModelLogoText = viewModel.getLogoText();
                }
                updateLiveDataRegistration(2, viewModelLogoText);
                if (viewModelLogoText != null) {
                    logoTextValue = viewModelLogoText.getValue();
                }
            }
            // Read even when the model is null, so that slot 3 is emptied and the margin is reset
            // to 0.
            if ((dirtyFlags & 0x1800000008L) != 0) {
                LiveData<Integer> viewModelLogoMarginTop = null;
                if (viewModel != null) {
                    viewModelLogoMarginTop = viewModel.getLogoMarginTop();
                }
                updateLiveDataRegistration(3, viewModelLogoMarginTop);
                logoMarginTopValue = ViewDataBinding.safeUnbox(viewModelLogoMarginTop != null ? viewModelLogoMarginTop.getValue() : null);
            }
            if ((dirtyFlags & 0x1800000010L) != 0) {
                LiveData<Integer> viewModelLoadingVisibility = null;
                if (viewModel != null) {
                    viewModelLoadingVisibility = viewModel.getLoadingVisibility();
                }
                // Same rule for slot 4: a missing loadingVisibility becomes 0, which is
                // View.VISIBLE, so progress shows until the model says otherwise.
                updateLiveDataRegistration(4, viewModelLoadingVisibility);
                loadingVisibilityValue = ViewDataBinding.safeUnbox(viewModelLoadingVisibility != null ? viewModelLoadingVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x1800000020L) != 0) {
                LiveData<String> viewModelInputId = null;
                if (viewModel != null) {
                    viewModelInputId = viewModel.getInputId();
                }
                updateLiveDataRegistration(5, viewModelInputId);
                if (viewModelInputId != null) {
                    inputIdValue = viewModelInputId.getValue();
                }
            }
            // Float slots follow the same pattern, with 0.0 when absent.
            if ((dirtyFlags & 0x1800000040L) != 0) {
                LiveData<Float> viewModelSendMailContainerAlpha = null;
                if (viewModel != null) {
                    viewModelSendMailContainerAlpha = viewModel.getSendMailContainerAlpha();
                }
                updateLiveDataRegistration(6, viewModelSendMailContainerAlpha);
                sendMailContainerAlphaValue = ViewDataBinding.safeUnbox(viewModelSendMailContainerAlpha != null ? viewModelSendMailContainerAlpha.getValue() : null);
            }
            if ((dirtyFlags & 0x1800000080L) != 0) {
                LiveData<Integer> viewModelSendButtonTextColor = null;
                if (viewModel != null) {
                    viewModelSendButtonTextColor = viewModel.getSendButtonTextColor();
                }
                updateLiveDataRegistration(7, viewModelSendButtonTextColor);
                sendButtonTextColorValue = ViewDataBinding.safeUnbox(viewModelSendButtonTextColor != null ? viewModelSendButtonTextColor.getValue() : null);
            }
            if ((dirtyFlags & 0x1800000100L) != 0) {
                LiveData<Integer> viewModelInputContainerVisibility = null;
                if (viewModel != null) {
                    viewModelInputContainerVisibility = viewModel.getInputContainerVisibility();
                }
                updateLiveDataRegistration(8, viewModelInputContainerVisibility);
                inputContainerVisibilityValue = ViewDataBinding.safeUnbox(viewModelInputContainerVisibility != null ? viewModelInputContainerVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x1800000200L) != 0) {
                LiveData<Integer> viewModelLoginButtonTextColor = null;
                if (viewModel != null) {
                    viewModelLoginButtonTextColor = viewModel.getLoginButtonTextColor();
                }
                updateLiveDataRegistration(9, viewModelLoginButtonTextColor);
                // Slot 9 is read only when bit 0x200, 35 or 36 is set; otherwise
                // loginButtonTextColorValue stays 0 and is never written.
                loginButtonTextColorValue = ViewDataBinding.safeUnbox(viewModelLoginButtonTextColor != null ? viewModelLoginButtonTextColor.getValue() : null);
            }
            if ((dirtyFlags & 0x1800000400L) != 0) {
                LiveData<Float> viewModelSplashContainerAlpha = null;
                if (viewModel != null) {
                    viewModelSplashContainerAlpha = viewModel.getSplashContainerAlpha();
                }
                updateLiveDataRegistration(10, viewModelSplashContainerAlpha);
                splashContainerAlphaValue = ViewDataBinding.safeUnbox(viewModelSplashContainerAlpha != null ? viewModelSplashContainerAlpha.getValue() : null);
            }
            if ((dirtyFlags & 0x1800000800L) != 0) {
                LiveData<String> viewModelInputPassword = null;
                if (viewModel != null) {
                    viewModelInputPassword = viewModel.getInputPassword();
                }
                updateLiveDataRegistration(11, viewModelInputPassword);
                if (viewModelInputPassword != null) {
                    inputPasswordValue = viewModelInputPassword.getValue();
                }
            }
            if ((dirtyFlags & 0x1800001000L) != 0) {
                LiveData<Integer> viewModelSplashContainerVisibility = null;
                if (viewModel != null) {
                    viewModelSplashContainerVisibility = viewModel.getSplashContainerVisibility();
                }
                updateLiveDataRegistration(12, viewModelSplashContainerVisibility);
                splashContainerVisibilityValue = ViewDataBinding.safeUnbox(viewModelSplashContainerVisibility != null ? viewModelSplashContainerVisibility.getValue() : null);
            }
            // inputAlpha is read once here and reused for ten views further down.
            if ((dirtyFlags & 0x1800002000L) != 0) {
                LiveData<Float> viewModelInputAlpha = null;
                if (viewModel != null) {
                    viewModelInputAlpha = viewModel.getInputAlpha();
                }
                updateLiveDataRegistration(13, viewModelInputAlpha);
                inputAlphaValue = ViewDataBinding.safeUnbox(viewModelInputAlpha != null ? viewModelInputAlpha.getValue() : null);
            }
            if ((dirtyFlags & 0x1800004000L) != 0) {
                LiveData<Integer> viewModelIdUnderlineMarginTop = null;
                if (viewModel != null) {
                    viewModelIdUnderlineMarginTop = viewModel.getIdUnderlineMarginTop();
                }
                updateLiveDataRegistration(14, viewModelIdUnderlineMarginTop);
                idUnderlineMarginTopValue = ViewDataBinding.safeUnbox(viewModelIdUnderlineMarginTop != null ? viewModelIdUnderlineMarginTop.getValue() : null);
            }
            if ((dirtyFlags & 0x1800008000L) != 0) {
                LiveData<Integer> viewModelForgetContainerVisibility = null;
                if (viewModel != null) {
                    viewModelForgetContainerVisibility = viewModel.getForgetContainerVisibility();
                }
                // Slot 15 registration: forgetContainer's visibility reacts to this LiveData from
                // now on.
                updateLiveDataRegistration(15, viewModelForgetContainerVisibility);
                forgetContainerVisibilityValue = ViewDataBinding.safeUnbox(viewModelForgetContainerVisibility != null ? viewModelForgetContainerVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x1800010000L) != 0) {
                LiveData<Float> viewModelSendMailCompleteContainerAlpha = null;
                if (viewModel != null) {
                    viewModelSendMailCompleteContainerAlpha = viewModel.getSendMailCompleteContainerAlpha();
                }
                updateLiveDataRegistration(16, viewModelSendMailCompleteContainerAlpha);
                sendMailCompleteContainerAlphaValue = ViewDataBinding.safeUnbox(viewModelSendMailCompleteContainerAlpha != null ? viewModelSendMailCompleteContainerAlpha.getValue() : null);
            }
            if ((dirtyFlags & 0x1800020000L) != 0) {
                LiveData<Integer> viewModelPasswordLabelMarginTop = null;
                if (viewModel != null) {
                    viewModelPasswordLabelMarginTop = viewModel.getPasswordLabelMarginTop();
                }
                updateLiveDataRegistration(17, viewModelPasswordLabelMarginTop);
                passwordLabelMarginTopValue = ViewDataBinding.safeUnbox(viewModelPasswordLabelMarginTop != null ? viewModelPasswordLabelMarginTop.getValue() : null);
            }
            if ((dirtyFlags & 0x1800040000L) != 0) {
                LiveData<Integer> viewModelSendMailContainerVisibility = null;
                if (viewModel != null) {
                    viewModelSendMailContainerVisibility = viewModel.getSendMailContainerVisibility();
                }
                updateLiveDataRegistration(18, viewModelSendMailContainerVisibility);
                sendMailContainerVisibilityValue = ViewDataBinding.safeUnbox(viewModelSendMailContainerVisibility != null ? viewModelSendMailContainerVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x1800080000L) != 0) {
                LiveData<Integer> viewModelPasswordVisibility = null;
                if (viewModel != null) {
                    viewModelPasswordVisibility = viewModel.getPasswordVisibility();
                }
                updateLiveDataRegistration(19, viewModelPasswordVisibility);
                passwordVisibilityValue = ViewDataBinding.safeUnbox(viewModelPasswordVisibility != null ? viewModelPasswordVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x1800100000L) != 0) {
                LiveData<Integer> viewModelIdInputMarginTop = null;
                if (viewModel != null) {
                    viewModelIdInputMarginTop = viewModel.getIdInputMarginTop();
                }
                updateLiveDataRegistration(20, viewModelIdInputMarginTop);
                idInputMarginTopValue = ViewDataBinding.safeUnbox(viewModelIdInputMarginTop != null ? viewModelIdInputMarginTop.getValue() : null);
            }
            if ((dirtyFlags & 0x1800200000L) != 0) {
                LiveData<Float> viewModelInputContainerAlpha = null;
                if (viewModel != null) {
                    viewModelInputContainerAlpha = viewModel.getInputContainerAlpha();
                }
                updateLiveDataRegistration(21, viewModelInputContainerAlpha);
                inputContainerAlphaValue = ViewDataBinding.safeUnbox(viewModelInputContainerAlpha != null ? viewModelInputContainerAlpha.getValue() : null);
            }
            // logoImageUrlValue stays null when absent, and loadImage receives that null for both
            // images.
            if ((dirtyFlags & 0x1800400000L) != 0) {
                LiveData<String> viewModelLogoImageUrl = null;
                if (viewModel != null) {
                    viewModelLogoImageUrl = viewModel.getLogoImageUrl();
                }
                updateLiveDataRegistration(22, viewModelLogoImageUrl);
                if (viewModelLogoImageUrl != null) {
                    logoImageUrlValue = viewModelLogoImageUrl.getValue();
                }
            }
            if ((dirtyFlags & 0x1800800000L) != 0) {
                LiveData<Integer> viewModelPasswordInputMarginTop = null;
                if (viewModel != null) {
                    viewModelPasswordInputMarginTop = viewModel.getPasswordInputMarginTop();
                }
                updateLiveDataRegistration(23, viewModelPasswordInputMarginTop);
                passwordInputMarginTopValue = ViewDataBinding.safeUnbox(viewModelPasswordInputMarginTop != null ? viewModelPasswordInputMarginTop.getValue() : null);
            }
            if ((dirtyFlags & 0x1801000000L) != 0) {
                LiveData<Integer> viewModelSendMailCompleteContainerVisibility = null;
                if (viewModel != null) {
                    viewModelSendMailCompleteContainerVisibility = viewModel.getSendMailCompleteContainerVisibility();
                }
                updateLiveDataRegistration(24, viewModelSendMailCompleteContainerVisibility);
                sendMailCompleteContainerVisibilityValue = ViewDataBinding.safeUnbox(viewModelSendMailCompleteContainerVisibility != null ? viewModelSendMailCompleteContainerVisibility.getValue() : null);
            }
            // Mask 0x1802000000 is bit 25 plus bits 35 and 36, so idVisibility is refreshed on its
            // own change, on a new model or on a full invalidation.
            if ((dirtyFlags & 0x1802000000L) != 0) {
                LiveData<Integer> viewModelIdVisibility = null;
                if (viewModel != null) {
                    viewModelIdVisibility = viewModel.getIdVisibility();
                }
                updateLiveDataRegistration(25, viewModelIdVisibility);
                idVisibilityValue = ViewDataBinding.safeUnbox(viewModelIdVisibility != null ? viewModelIdVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x1804000000L) != 0) {
                LiveData<Integer> viewModelEmailDeleteVisibility = null;
                if (viewModel != null) {
                    viewModelEmailDeleteVisibility = viewModel.getEmailDeleteVisibility();
                }
                updateLiveDataRegistration(26, viewModelEmailDeleteVisibility);
                emailDeleteVisibilityValue = ViewDataBinding.safeUnbox(viewModelEmailDeleteVisibility != null ? viewModelEmailDeleteVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x1808000000L) != 0) {
                LiveData<Float> viewModelForgetContainerAlpha = null;
                if (viewModel != null) {
                    viewModelForgetContainerAlpha = viewModel.getForgetContainerAlpha();
                }
                updateLiveDataRegistration(27, viewModelForgetContainerAlpha);
                forgetContainerAlphaValue = ViewDataBinding.safeUnbox(viewModelForgetContainerAlpha != null ? viewModelForgetContainerAlpha.getValue() : null);
            }
            if ((dirtyFlags & 0x1810000000L) != 0) {
                LiveData<Integer> viewModelSendButtonColor = null;
                if (viewModel != null) {
                    viewModelSendButtonColor = viewModel.getSendButtonColor();
                }
                updateLiveDataRegistration(28, viewModelSendButtonColor);
                sendButtonColorValue = ViewDataBinding.safeUnbox(viewModelSendButtonColor != null ? viewModelSendButtonColor.getValue() : null);
            }
            if ((dirtyFlags & 0x1820000000L) != 0) {
                LiveData<Integer> viewModelIdLabelMarginTop = null;
                if (viewModel != null) {
                    viewModelIdLabelMarginTop = viewModel.getIdLabelMarginTop();
                }
                updateLiveDataRegistration(29, viewModelIdLabelMarginTop);
                idLabelMarginTopValue = ViewDataBinding.safeUnbox(viewModelIdLabelMarginTop != null ? viewModelIdLabelMarginTop.getValue() : null);
            }
            if ((dirtyFlags & 0x1840000000L) != 0) {
                LiveData<Integer> viewModelLoginButtonColor = null;
                if (viewModel != null) {
                    viewModelLoginButtonColor = viewModel.getLoginButtonColor();
                }
                updateLiveDataRegistration(30, viewModelLoginButtonColor);
                loginButtonColorValue = ViewDataBinding.safeUnbox(viewModelLoginButtonColor != null ? viewModelLoginButtonColor.getValue() : null);
            }
            // Mask 0x1880000000 adds bit 31, the property bit that is an int's sign bit.
            if ((dirtyFlags & 0x1880000000L) != 0) {
                LiveData<Integer> viewModelIdDeleteVisibility = null;
                if (viewModel != null) {
                    viewModelIdDeleteVisibility = viewModel.getIdDeleteVisibility();
                }
                updateLiveDataRegistration(31, viewModelIdDeleteVisibility);
                idDeleteVisibilityValue = ViewDataBinding.safeUnbox(viewModelIdDeleteVisibility != null ? viewModelIdDeleteVisibility.getValue() : null);
            }
            // Mask 0x1900000000 adds bit 32, the first bit beyond 32.
            if ((dirtyFlags & 0x1900000000L) != 0) {
                LiveData<Integer> viewModelPasswordDeleteVisibility = null;
                if (viewModel != null) {
                    viewModelPasswordDeleteVisibility = viewModel.getPasswordDeleteVisibility();
                }
                updateLiveDataRegistration(32, viewModelPasswordDeleteVisibility);
                passwordDeleteVisibilityValue = ViewDataBinding.safeUnbox(viewModelPasswordDeleteVisibility != null ? viewModelPasswordDeleteVisibility.getValue() : null);
            }
            // loginEnabled becomes false when absent, so loginContainer stays disabled until the
            // model supplies true.
            if ((dirtyFlags & 0x1a00000000L) != 0) {
                LiveData<Boolean> viewModelLoginEnabled = null;
                if (viewModel != null) {
                    viewModelLoginEnabled = viewModel.getLoginEnabled();
                }
                updateLiveDataRegistration(33, viewModelLoginEnabled);
                loginEnabledValue = ViewDataBinding.safeUnbox(viewModelLoginEnabled != null ? viewModelLoginEnabled.getValue() : null);
            }
            // sendEnabled has the same false default, so forgetSendMailContainer starts disabled
            // without a value.
            if ((dirtyFlags & 0x1c00000000L) != 0) {
                LiveData<Boolean> viewModelSendEnabled = null;
                if (viewModel != null) {
                    viewModelSendEnabled = viewModel.getSendEnabled();
                }
                updateLiveDataRegistration(34, viewModelSendEnabled);
                sendEnabledValue = ViewDataBinding.safeUnbox(viewModelSendEnabled != null ? viewModelSendEnabled.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x1000000000L) != 0) {
            // listeners are attached only on the first full binding
            YLBindingAdapterKt.setKeyListener(this.container, containerKeyListener);
            YLBindingAdapterKt.setTouchListener(this.container, containerTouchListener);
            YLBindingAdapterKt.setOnAnimationClick(this.forgetClose, forgetCloseClickListener);
            this.forgetEmailDelete.setOnClickListener(forgetEmailDeleteClickListener);
            YLBindingAdapterKt.setEditorActionListener(this.forgetEmailInput, forgetEmailEditorListener);
            YLBindingAdapterKt.setFocusChanedListener(this.forgetEmailInput, forgetEmailFocusListener);
            YLBindingAdapterKt.setKeyListener(this.forgetEmailInput, forgetEmailKeyListener);
            // Only the fourth argument is given, with the before, on and after callbacks null, so
            // each edit reaches the view model only through the inverse listener's onChange.
            TextViewBindingAdapter.setTextWatcher(this.forgetEmailInput, null, null, null, forgetEmailInputandroidTextAttrChanged);
            this.forgetLabel.setOnClickListener(forgetLabelClickListener);
            this.forgetSendMailContainer.setOnClickListener(sendMailClickListener);
            this.idDelete.setOnClickListener(idDeleteClickListener);
            YLBindingAdapterKt.setFocusChanedListener(this.idInput, idFocusListener);
            TextViewBindingAdapter.setTextWatcher(this.idInput, null, null, null, idInputandroidTextAttrChanged);
            this.loginContainer.setOnClickListener(loginClickListener);
            this.passwordDelete.setOnClickListener(passwordDeleteClickListener);
            YLBindingAdapterKt.setEditorActionListener(this.passwordInput, passwordEditorListener);
            YLBindingAdapterKt.setFocusChanedListener(this.passwordInput, passwordFocusListener);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, passwordInputandroidTextAttrChanged);
        }
        // Alpha writes are guarded by getBuildSdkInt() >= 11. On an older build the value is still
        // read and observed but never applied.
        if ((dirtyFlags & 0x1808000000L) != 0 && getBuildSdkInt() >= 11) {
            this.forgetContainer.setAlpha(forgetContainerAlphaValue);
        }
        // forgetContainer's visibility and alpha use separate bits, so either can be rewritten
        // without the other.
        if ((dirtyFlags & 0x1800008000L) != 0) {
            this.forgetContainer.setVisibility(forgetContainerVisibilityValue);
        }
        if ((dirtyFlags & 0x1804000000L) != 0) {
            this.forgetEmailDelete.setVisibility(emailDeleteVisibilityValue);
        }
        // Rewrites the email field from inputEmail. After typing, this sees the same text the
        // inverse listener just stored.
        if ((dirtyFlags & 0x1800000002L) != 0) {
            TextViewBindingAdapter.setText(this.forgetEmailInput, inputEmailValue);
        }
        // A single inputAlpha value fades the login form: forgetLabel, the id and password inputs
        // with their labels, underlines and delete buttons, and loginContainer.
        if ((dirtyFlags & 0x1800002000L) != 0 && getBuildSdkInt() >= 11) {
            this.forgetLabel.setAlpha(inputAlphaValue);
            this.idDelete.setAlpha(inputAlphaValue);
            this.idInput.setAlpha(inputAlphaValue);
            this.idLabel.setAlpha(inputAlphaValue);
            this.idUnderline.setAlpha(inputAlphaValue);
            this.loginContainer.setAlpha(inputAlphaValue);
            this.passwordDelete.setAlpha(inputAlphaValue);
            this.passwordInput.setAlpha(inputAlphaValue);
            this.passwordLabel.setAlpha(inputAlphaValue);
            this.passwordUnderline.setAlpha(inputAlphaValue);
        }
        // The send card's background, enabled state and text colour come from bits 28, 34 and 7,
        // so each can change alone.
        if ((dirtyFlags & 0x1810000000L) != 0) {
            this.forgetSendMailContainer.setCardBackgroundColor(sendButtonColorValue);
        }
        if ((dirtyFlags & 0x1c00000000L) != 0) {
            YLBindingAdapterKt.setEnable(this.forgetSendMailContainer, sendEnabledValue);
        }
        if ((dirtyFlags & 0x1800000080L) != 0) {
            TextViewBindingAdapterKt.setTextColor(this.forgetSendMailLabel, sendButtonTextColorValue, null, null);
        }
        // idDelete's visibility comes from slot 31 and is independent of idVisibility below.
        if ((dirtyFlags & 0x1880000000L) != 0) {
            this.idDelete.setVisibility(idDeleteVisibilityValue);
        }
        // idDelete and idInput receive the same value in the same argument position (second, with
        // the other three null), so they move together.
        if ((dirtyFlags & 0x1800100000L) != 0) {
            YLBindingAdapterKt.setMarginRelative(this.idDelete, null, idInputMarginTopValue, null, null);
            YLBindingAdapterKt.setMarginRelative(this.idInput, null, idInputMarginTopValue, null, null);
        }
        // Writes inputId into idInput. When the text already matches, as after typing, the view is
        // left unchanged.
        if ((dirtyFlags & 0x1800000020L) != 0) {
            TextViewBindingAdapter.setText(this.idInput, inputIdValue);
        }
        // idVisibility shows or hides the id field, label and underline together.
        if ((dirtyFlags & 0x1802000000L) != 0) {
            this.idInput.setVisibility(idVisibilityValue);
            this.idLabel.setVisibility(idVisibilityValue);
            this.idUnderline.setVisibility(idVisibilityValue);
        }
        if ((dirtyFlags & 0x1820000000L) != 0) {
            YLBindingAdapterKt.setMarginRelative(this.idLabel, null, idLabelMarginTopValue, null, null);
        }
        if ((dirtyFlags & 0x1800004000L) != 0) {
            YLBindingAdapterKt.setMarginRelative(this.idUnderline, null, idUnderlineMarginTopValue, null, null);
        }
        // inputContainer's alpha and visibility come from slots 21 and 8.
        if ((dirtyFlags & 0x1800200000L) != 0 && getBuildSdkInt() >= 11) {
            this.inputContainer.setAlpha(inputContainerAlphaValue);
        }
        if ((dirtyFlags & 0x1800000100L) != 0) {
            this.inputContainer.setVisibility(inputContainerVisibilityValue);
        }
        // loginContainer's background, enabled state, alpha and click listener are set from four
        // separate places, so each can change without touching the others.
        if ((dirtyFlags & 0x1840000000L) != 0) {
            this.loginContainer.setCardBackgroundColor(loginButtonColorValue);
        }
        if ((dirtyFlags & 0x1a00000000L) != 0) {
            YLBindingAdapterKt.setEnable(this.loginContainer, loginEnabledValue);
        }
        if ((dirtyFlags & 0x1800000200L) != 0) {
            TextViewBindingAdapterKt.setTextColor(this.loginLabel, loginButtonTextColorValue, null, null);
        }
        // One URL feeds both logoImage and splashLogoImage.
        if ((dirtyFlags & 0x1800400000L) != 0) {
            YLBindingAdapterKt.loadImage(this.logoImage, logoImageUrlValue);
            YLBindingAdapterKt.loadImage(this.splashLogoImage, logoImageUrlValue);
        }
        // logoMarginTop goes to logoImage and logoText in the same argument position, so they
        // shift together.
        if ((dirtyFlags & 0x1800000008L) != 0) {
            YLBindingAdapterKt.setMarginRelative(this.logoImage, null, logoMarginTopValue, null, null);
            YLBindingAdapterKt.setMarginRelative(this.logoText, null, logoMarginTopValue, null, null);
        }
        // logoText feeds both the form's and the splash's text views.
        if ((dirtyFlags & 0x1800000004L) != 0) {
            TextViewBindingAdapter.setText(this.logoText, logoTextValue);
            TextViewBindingAdapter.setText(this.splashLogoText, logoTextValue);
        }
        // passwordDelete's visibility comes from slot 32 and is independent of passwordVisibility
        // below.
        if ((dirtyFlags & 0x1900000000L) != 0) {
            this.passwordDelete.setVisibility(passwordDeleteVisibilityValue);
        }
        // passwordDelete and passwordInput share passwordInputMarginTop, in the same argument
        // position used for the id row.
        if ((dirtyFlags & 0x1800800000L) != 0) {
            YLBindingAdapterKt.setMarginRelative(this.passwordDelete, null, passwordInputMarginTopValue, null, null);
            YLBindingAdapterKt.setMarginRelative(this.passwordInput, null, passwordInputMarginTopValue, null, null);
        }
        // Writes inputPassword into passwordInput. When the text already matches, the view is left
        // unchanged.
        if ((dirtyFlags & 0x1800000800L) != 0) {
            TextViewBindingAdapter.setText(this.passwordInput, inputPasswordValue);
        }
        // passwordVisibility shows or hides the password field, label and underline together.
        if ((dirtyFlags & 0x1800080000L) != 0) {
            this.passwordInput.setVisibility(passwordVisibilityValue);
            this.passwordLabel.setVisibility(passwordVisibilityValue);
            this.passwordUnderline.setVisibility(passwordVisibilityValue);
        }
        if ((dirtyFlags & 0x1800020000L) != 0) {
            YLBindingAdapterKt.setMarginRelative(this.passwordLabel, null, passwordLabelMarginTopValue, null, null);
        }
        if ((dirtyFlags & 0x1800000001L) != 0) {
            YLBindingAdapterKt.setMarginRelative(this.passwordUnderline, null, passwordUnderlineMarginTopValue, null, null);
        }
        // Only progress's visibility is bound here; nothing else on that view is set by this
        // binding.
        if ((dirtyFlags & 0x1800000010L) != 0) {
            this.progress.setVisibility(loadingVisibilityValue);
        }
        // sendMailCompleteContainer gets alpha from slot 16 under the API guard and visibility
        // from slot 24.
        if ((dirtyFlags & 0x1800010000L) != 0 && getBuildSdkInt() >= 11) {
            this.sendMailCompleteContainer.setAlpha(sendMailCompleteContainerAlphaValue);
        }
        if ((dirtyFlags & 0x1801000000L) != 0) {
            this.sendMailCompleteContainer.setVisibility(sendMailCompleteContainerVisibilityValue);
        }
        // sendMailContainer gets alpha from slot 6 under the API guard and visibility from slot
        // 18.
        if ((dirtyFlags & 0x1800000040L) != 0 && getBuildSdkInt() >= 11) {
            this.sendMailContainer.setAlpha(sendMailContainerAlphaValue);
        }
        if ((dirtyFlags & 0x1800040000L) != 0) {
            this.sendMailContainer.setVisibility(sendMailContainerVisibilityValue);
        }
        // splashContainer gets alpha from slot 10 under the API guard and visibility from slot 12.
        if ((dirtyFlags & 0x1800000400L) != 0 && getBuildSdkInt() >= 11) {
            this.splashContainer.setAlpha(splashContainerAlphaValue);
        }
        if ((dirtyFlags & 0x1800001000L) != 0) {
            this.splashContainer.setVisibility(splashContainerVisibilityValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int flag, View view) {
        // Read when the click happens, so clicks follow whichever model setViewModel stored last.
        YLAuthViewModel viewModel = mViewModel;

        switch(flag) {
            case 4: {
                if (viewModel != null) {
                    viewModel.onIdDeleteClick();
                }
                break;
            }
            case 7: {
                if (viewModel != null) {
                    viewModel.onPasswordDeleteClick();
                }
                break;
            }
            case 8: {
                if (viewModel != null) {
                    viewModel.onLoginClick();
                }
                break;
            }
            case 9: {
                if (viewModel != null) {
                    viewModel.onForgetClick();
                }
                break;
            }
            case 13: {
                if (viewModel != null) {
                    viewModel.onEmailDeleteClick();
                }
                break;
            }
            case 14: {
                if (viewModel != null) {
                    viewModel.onSendClick();
                }
                break;
            }
            case 15: {
                if (viewModel != null) {
                    viewModel.onForgetCloseClick();
                }
                break;
            }
        }
    }
    @Override
    public final boolean _internalCallbackOnKey(int flag, View view, int keyCode, KeyEvent event) {
        boolean result = false;
        YLAuthViewModel viewModel = mViewModel;

        switch(flag) {
            case 1:
            case 12: {
                if (viewModel != null) {
                    result = viewModel.onKey(keyCode, event);
                }
                break;
            }
        }
        return result;
    }
    @Override
    public final void _internalCallbackOnFocusChange(int flag, View view, boolean hasFocus) {
        YLAuthViewModel viewModel = mViewModel;

        switch(flag) {
            case 3: {
                if (viewModel != null) {
                    viewModel.onIdFocusChanged(hasFocus);
                }
                break;
            }
            case 6: {
                if (viewModel != null) {
                    viewModel.onPasswordFocusChanged(hasFocus);
                }
                break;
            }
            case 11: {
                if (viewModel != null) {
                    viewModel.onEmailFocusChanged(hasFocus);
                }
                break;
            }
        }
    }
    @Override
    public final boolean _internalCallbackOnEditorAction(int flag, TextView view, int actionId, KeyEvent event) {
        boolean result = false;
        YLAuthViewModel viewModel = mViewModel;

        switch(flag) {
            case 5: {
                if (viewModel != null) {
                    result = viewModel.onPasswordEditorAction(actionId);
                }
                break;
            }
            case 10: {
                if (viewModel != null) {
                    result = viewModel.onEmailEditorAction(actionId);
                }
                break;
            }
        }
        return result;
    }
    @Override
    public final boolean _internalCallbackOnTouch(int flag, View view, MotionEvent event) {
        YLAuthViewModel viewModel = mViewModel;
        boolean result = false;
        if (viewModel != null) {
            result = viewModel.onBackgroundTouch(event);
        }
        return result;
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.passwordUnderlineMarginTop
        flag 1 (0x2L): viewModel.inputEmail
        flag 2 (0x4L): viewModel.logoText
        flag 3 (0x8L): viewModel.logoMarginTop
        flag 4 (0x10L): viewModel.loadingVisibility
        flag 5 (0x20L): viewModel.inputId
        flag 6 (0x40L): viewModel.sendMailContainerAlpha
        flag 7 (0x80L): viewModel.sendButtonTextColor
        flag 8 (0x100L): viewModel.inputContainerVisibility
        flag 9 (0x200L): viewModel.loginButtonTextColor
        flag 10 (0x400L): viewModel.splashContainerAlpha
        flag 11 (0x800L): viewModel.inputPassword
        flag 12 (0x1000L): viewModel.splashContainerVisibility
        flag 13 (0x2000L): viewModel.inputAlpha
        flag 14 (0x4000L): viewModel.idUnderlineMarginTop
        flag 15 (0x8000L): viewModel.forgetContainerVisibility
        flag 16 (0x10000L): viewModel.sendMailCompleteContainerAlpha
        flag 17 (0x20000L): viewModel.passwordLabelMarginTop
        flag 18 (0x40000L): viewModel.sendMailContainerVisibility
        flag 19 (0x80000L): viewModel.passwordVisibility
        flag 20 (0x100000L): viewModel.idInputMarginTop
        flag 21 (0x200000L): viewModel.inputContainerAlpha
        flag 22 (0x400000L): viewModel.logoImageUrl
        flag 23 (0x800000L): viewModel.passwordInputMarginTop
        flag 24 (0x1000000L): viewModel.sendMailCompleteContainerVisibility
        flag 25 (0x2000000L): viewModel.idVisibility
        flag 26 (0x4000000L): viewModel.emailDeleteVisibility
        flag 27 (0x8000000L): viewModel.forgetContainerAlpha
        flag 28 (0x10000000L): viewModel.sendButtonColor
        flag 29 (0x20000000L): viewModel.idLabelMarginTop
        flag 30 (0x40000000L): viewModel.loginButtonColor
        flag 31 (0x80000000L): viewModel.idDeleteVisibility
        flag 32 (0x100000000L): viewModel.passwordDeleteVisibility
        flag 33 (0x200000000L): viewModel.loginEnabled
        flag 34 (0x400000000L): viewModel.sendEnabled
        flag 35 (0x800000000L): viewModel
        flag 36 (0x1000000000L): null
    flag mapping end*/
}
