/*
 * Holds typed references to the close button, progress bar and web view of the activity_pdf_reader
 * layout, with static factories that inflate that layout or bind a view already inflated from it.
 * All factories pass R.layout.activity_pdf_reader to the data binding library, which builds
 * ActivityPdfReaderBindingImpl and hands the views it finds to the constructor.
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
 * Binding for the activity_pdf_reader layout. The PDF reader: a web view that shows the document, its load progress and a close button.
 */
public abstract class ActivityPdfReaderBinding extends ViewDataBinding {
    public final android.widget.ImageButton closeButton;
    public final android.widget.ProgressBar progressBar;
    public final android.webkit.WebView webView;

    /**
     * Called once by the subclass with the views it located. The layout declares no observable
     * fields, so the count passed is zero.
     */
    protected ActivityPdfReaderBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageButton closeButton, android.widget.ProgressBar progressBar, android.webkit.WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    /**
     * With attachToRoot false, the parent only supplies layout parameters, and the caller adds the
     * returned root itself.
     */
    public static ActivityPdfReaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent is given, so container layout parameters are not applied to the root.
     */
    public static ActivityPdfReaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Expects the root of an inflated activity_pdf_reader layout.
     */
    public static ActivityPdfReaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPdfReaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ActivityPdfReaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_pdf_reader, root, attachToRoot, component);
    }

    @Deprecated
    public static ActivityPdfReaderBinding inflate(LayoutInflater inflater, Object component) {
        return (ActivityPdfReaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_pdf_reader, null, false, component);
    }

    @Deprecated
    public static ActivityPdfReaderBinding bind(View view, Object component) {
        return (ActivityPdfReaderBinding) ViewDataBinding.bind(component, view, R.layout.activity_pdf_reader);
    }
}
