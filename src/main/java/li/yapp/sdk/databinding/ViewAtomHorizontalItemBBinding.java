/*
 * Holds the views of the view_atom_horizontal_item_b layout: a FrameLayout root, a
 * ConstraintLayout container, one image and two texts. inflate creates the root without attaching
 * it, adds it to the parent when asked, then passes it to bind. bind checks the four children by
 * id in order and stops at the first missing one, throwing an exception that names it; otherwise
 * it returns a binding holding all of them.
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
 * View binding of layout/view_atom_horizontal_item_b.
 */
public final class ViewAtomHorizontalItemBBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the root it is given to FrameLayout.
     */
    public final FrameLayout rootView;

    public final ConstraintLayout elementsContainer;

    public final ImageView image;

    /**
     * The first of two text views; text2 is looked up right after it.
     */
    public final TextView text1;

    public final TextView text2;

    /**
     * Accepts views as given; only bind checks that each one was found.
     */
    public ViewAtomHorizontalItemBBinding(FrameLayout rootView, ConstraintLayout elementsContainer, ImageView image, TextView text1, TextView text2) {
        this.rootView = rootView;
        this.elementsContainer = elementsContainer;
        this.image = image;
        this.text1 = text1;
        this.text2 = text2;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static ViewAtomHorizontalItemBBinding inflate(LayoutInflater inflater) {
        // The root is inflated without a parent, so it is unattached and its declared layout
        // params are not applied.
        return inflate(inflater, null, false);
    }

    public static ViewAtomHorizontalItemBBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params, while attachToRoot false keeps the returned view the
        // layout root itself.
        View root = inflater.inflate(R.layout.view_atom_horizontal_item_b, parent, false);
        if (attachToParent) {
            // Calling with attachToParent true and a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewAtomHorizontalItemBBinding bind(View rootView) {
        // Holds the id currently being checked so the throw below can name the missing view.
        int id;
        // Every break leaves this labeled block before the return, so the code goes straight to
        // the throw.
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
            // Example: if image is found but text1 is missing, id is R.id.text1 at the break and
            // the message names that id.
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
            // Reached only when all four children exist; a root that is not a FrameLayout throws
            // ClassCastException here.
            return new ViewAtomHorizontalItemBBinding((FrameLayout) rootView, elementsContainer, image, text1, text2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the resource name that getResourceName gives for the missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
