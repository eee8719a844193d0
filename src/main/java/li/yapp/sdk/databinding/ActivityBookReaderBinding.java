/*
 * Declares the book reader screen's binding: ten views from activity_book_reader are final fields,
 * and there are two layout variables, the reader's view model and its Loaded state. Both setters
 * are abstract, and each getter returns the field its setter writes. Every static inflate and bind
 * method ends in an overload that takes a component; that overload inflates or binds
 * R.layout.activity_book_reader and casts the result. The other overloads pass DataBindingUtil's
 * default component. ActivityBookReaderBindingImpl provides the views and the setters.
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
 * Binding for the activity_book_reader layout. The book reader: the page pager, a header with the close button, a footer with the page seek bar and label, and the recommended book shown after the last page.
 */
public abstract class ActivityBookReaderBinding extends ViewDataBinding {
    public final android.widget.ImageButton closeButton;
    public final android.widget.LinearLayout footer;
    public final android.widget.LinearLayout header;
    /**
     * Its text follows the view model's pagePositionLabel LiveData.
     */
    public final android.widget.TextView pagePositionLabel;
    public final android.widget.ProgressBar progressBar;
    public final eightbitlab.com.blurview.BlurView recommendBackground;
    /**
     * A MotionLayout, so the recommendation frame can run motion scene transitions.
     */
    public final androidx.constraintlayout.motion.widget.MotionLayout recommendFrame;
    /**
     * It is shown or hidden by the view model's showRecommendButton LiveData.
     */
    public final android.widget.ImageView recommendImage;
    public final android.widget.SeekBar seekBar;
    /**
     * The JazzyViewPager that holds the pages.
     */
    public final com.jfeinstein.jazzyviewpager.JazzyViewPager viewPager;
    @Bindable
    protected li.yapp.sdk.features.ebook.presentation.viewmodel.YLBookReaderViewModel.State.Loaded mLoadedData;
    @Bindable
    protected li.yapp.sdk.features.ebook.presentation.viewmodel.YLBookReaderViewModel mViewModel;

    /**
     * The implementation passes each view from its mapped slot, so its argument order must match
     * these parameters.
     */
    protected ActivityBookReaderBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageButton closeButton, android.widget.LinearLayout footer, android.widget.LinearLayout header, android.widget.TextView pagePositionLabel, android.widget.ProgressBar progressBar, eightbitlab.com.blurview.BlurView recommendBackground, androidx.constraintlayout.motion.widget.MotionLayout recommendFrame, android.widget.ImageView recommendImage, android.widget.SeekBar seekBar, com.jfeinstein.jazzyviewpager.JazzyViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.footer = footer;
        this.header = header;
        this.pagePositionLabel = pagePositionLabel;
        this.progressBar = progressBar;
        this.recommendBackground = recommendBackground;
        this.recommendFrame = recommendFrame;
        this.recommendImage = recommendImage;
        this.seekBar = seekBar;
        this.viewPager = viewPager;
    }

    public abstract void setLoadedData(li.yapp.sdk.features.ebook.presentation.viewmodel.YLBookReaderViewModel.State.Loaded loadedData);

    public li.yapp.sdk.features.ebook.presentation.viewmodel.YLBookReaderViewModel.State.Loaded getLoadedData() {
        return mLoadedData;
    }

    public abstract void setViewModel(li.yapp.sdk.features.ebook.presentation.viewmodel.YLBookReaderViewModel viewModel);

    public li.yapp.sdk.features.ebook.presentation.viewmodel.YLBookReaderViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot true the screen is added to root; with false, root only supplies layout
     * parameters.
     */
    public static ActivityBookReaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so the result is not attached anywhere.
     */
    public static ActivityBookReaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view that was already inflated from activity_book_reader.
     */
    public static ActivityBookReaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBookReaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ActivityBookReaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_book_reader, root, attachToRoot, component);
    }

    @Deprecated
    public static ActivityBookReaderBinding inflate(LayoutInflater inflater, Object component) {
        return (ActivityBookReaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_book_reader, null, false, component);
    }

    @Deprecated
    public static ActivityBookReaderBinding bind(View view, Object component) {
        return (ActivityBookReaderBinding) ViewDataBinding.bind(component, view, R.layout.activity_book_reader);
    }
}
