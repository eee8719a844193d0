/*
 * Holds the LinearLayout root of view_fragment_error together with its action button, message text
 * and title text. inflate builds the tree and passes the root to bind, which finds btn_action,
 * message and title in that order before constructing the holder. A missing child ends the bind
 * with an exception that names it, so every field is non-null once a holder exists.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import li.yapp.sdk.R;

/**
 * View binding of layout/view_fragment_error.
 */
public final class ViewFragmentErrorBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final Button btnAction;

    public final TextView message;

    public final TextView title;

    public ViewFragmentErrorBinding(LinearLayout rootView, Button btnAction, TextView message, TextView title) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.message = message;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ViewFragmentErrorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewFragmentErrorBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches the root. A given parent only shapes the root's layout
        // params, and the addView below attaches it when requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.view_fragment_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewFragmentErrorBinding bind(View rootView) {
        int id;
        // id always holds the ID currently being searched for. A break therefore carries out the
        // first missing one, for example btn_action if the button is absent, even when the later
        // children exist.
        missingId: {
            id = R.id.btn_action;
            Button btnAction = ViewBindings.findChildViewById(rootView, id);
            if (btnAction == null) {
                break missingId;
            }
            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
            return new ViewFragmentErrorBinding((LinearLayout) rootView, btnAction, message, title);
        }
        // Resolves the recorded ID to its resource name so the thrown message shows which child
        // was absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
