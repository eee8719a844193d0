/*
 * Holds the views of the view_atom_horizontal_item_a layout: a FrameLayout root with a
 * ConstraintLayout container, an image and one text. inflate always inflates with attachToRoot
 * false and adds the root to the parent itself, then hands the root to bind. bind looks up each
 * required child by id in a fixed order and either builds the binding or throws for the first id
 * it cannot find.
 */
package li.yapp.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import li.yapp.sdk.R;

/**
 * View binding of layout/view_atom_horizontal_item_a.
 */
public final class ViewAtomHorizontalItemABinding implements ViewBinding {
    /**
     * Same object getRoot returns; bind casts the given root to FrameLayout.
     */
    public final FrameLayout rootView;

    public final ConstraintLayout elementsContainer;

    public final ImageView image;

    public final TextView text;

    /**
     * Takes views already found; bind is the path that checks none of them is null.
     */
    public ViewAtomHorizontalItemABinding(FrameLayout rootView, ConstraintLayout elementsContainer, ImageView image, TextView text) {
        this.rootView = rootView;
        this.elementsContainer = elementsContainer;
        this.image = image;
        this.text = text;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ViewAtomHorizontalItemABinding inflate(LayoutInflater inflater) {
        // No parent, so the root stays unattached and any layout params declared on it are
        // dropped.
        return inflate(inflater, null, false);
    }

    public static ViewAtomHorizontalItemABinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the root get layout params from it, while false keeps the returned
        // view the layout root rather than the parent.
        View root = inflater.inflate(R.layout.view_atom_horizontal_item_a, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewAtomHorizontalItemABinding bind(View rootView) {
        // Holds the id being checked, so after a break it names the view that was not found.
        int id;
        // A break from this labeled block skips the return and falls through to the throw below.
        missingId: {
            id = R.id.elements_container;
            ConstraintLayout elementsContainer = ViewBindings.findChildViewById(rootView, id);
            if (elementsContainer == null) {
                break missingId;
            }
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }
            // Reached only when all three children exist; a root that is not a FrameLayout fails
            // here with ClassCastException.
            return new ViewAtomHorizontalItemABinding((FrameLayout) rootView, elementsContainer, image, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName turns the missing id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
