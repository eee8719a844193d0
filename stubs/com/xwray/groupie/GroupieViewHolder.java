// Stand-in for Groupie (com.xwray:groupie 2.x, not served): a RecyclerView adapter built from groups of items.
package com.xwray.groupie;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GroupieViewHolder extends RecyclerView.ViewHolder {
    /** The item bound to this holder, or null. */
    Item item;

    public GroupieViewHolder(View rootView) {
        super(rootView);
    }
}
