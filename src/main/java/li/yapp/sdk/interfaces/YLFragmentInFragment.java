package li.yapp.sdk.interfaces;

import androidx.fragment.app.Fragment;

/**
 * A fragment that holds the content fragments in its own child fragments.
 */
public interface YLFragmentInFragment {

    /** The fragment whose child fragment manager holds the content, or null. */
    Fragment getContentRootFragment();

    /** Called when the fragment comes to the front again. */
    void refreshOnViewInFront();

    /** Passes a request to stop intercepting touch events on to the views that page. */
    void requestDisallowInterceptTouchEvent(boolean disallowIntercept);

    /** Pops the inner back stack; false when there was nothing to pop. */
    boolean popFirstBackStack();
}
