/*
 * Binds the FrameLayout root of view_atom_vertical_item_e to its container and three text views.
 * inflate reads the layout resource, attaches the root only when asked, and then calls bind. bind
 * looks up elements_container, text1, text2 and text3 in that order, and either returns a holder
 * with all four children or throws naming the first one it could not find.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import li.yapp.sdk.R;

/**
 * View binding of layout/view_atom_vertical_item_e.
 */
public final class ViewAtomVerticalItemEBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final ConstraintLayout elementsContainer;

    public final TextView text1;

    public final TextView text2;

    public final TextView text3;

    public ViewAtomVerticalItemEBinding(FrameLayout rootView, ConstraintLayout elementsContainer, TextView text1, TextView text2, TextView text3) {
        this.rootView = rootView;
        this.elementsContainer = elementsContainer;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent given, the root's layout params from the XML are not applied and the view is
     * returned detached.
     */
    public static ViewAtomVerticalItemEBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewAtomVerticalItemEBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false here while still passing parent lets the parent produce the root's layout
        // params. The root is then added by the addView below, not by the inflater.
        View root = inflater.inflate(R.layout.view_atom_vertical_item_e, parent, false);
        // A null parent together with a true flag throws on the addView call.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewAtomVerticalItemEBinding bind(View rootView) {
        int id;
        // Because id is assigned before each check, breaking out of this block leaves it pointing
        // at the first child that was absent. For example, if only text3 is missing, the first
        // three lookups succeed and id holds R.id.text3.
        missingId: {
            id = R.id.elements_container;
            ConstraintLayout elementsContainer = ViewBindings.findChildViewById(rootView, id);
            if (elementsContainer == null) {
                break missingId;
            }
            id = R.id.text1;
            TextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }
            id = R.id.text2;
            TextView text2 = ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }
            id = R.id.text3;
            TextView text3 = ViewBindings.findChildViewById(rootView, id);
            if (text3 == null) {
                break missingId;
            }
            // The cast requires the layout's root to be a FrameLayout, and any other root type
            // throws here.
            return new ViewAtomVerticalItemEBinding((FrameLayout) rootView, elementsContainer, text1, text2, text3);
        }
        // Only a break reaches this point. The message carries the resource name of the missing
        // ID, and no holder is returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
