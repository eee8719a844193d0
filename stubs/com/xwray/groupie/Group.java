// Stand-in for Groupie (com.xwray:groupie 2.x, not served): a RecyclerView adapter built from groups of items.
package com.xwray.groupie;

/** A run of items in a GroupAdapter: one item, or a section of them. */
public interface Group {
    int getItemCount();

    Item getItem(int position);
}
