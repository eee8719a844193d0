// Stand-in for Groupie (com.xwray:groupie 2.x, not served): a RecyclerView adapter built from groups of items.
package com.xwray.groupie;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A group of groups with an optional header; changes are shown by the adapter it was added to. */
public class Section implements Group {
    private Group header;
    private final List<Group> children = new ArrayList<>();
    /** The adapter showing this section, set when the section is added to it. */
    GroupAdapter<?> adapter;

    public void setHeader(Group header) {
        this.header = header;
        notifyChanged();
    }

    public void removeHeader() {
        this.header = null;
        notifyChanged();
    }

    /** Replaces the children with the given groups. */
    public void update(Collection<? extends Group> groups) {
        replaceAll(groups);
    }

    public void replaceAll(Collection<? extends Group> groups) {
        children.clear();
        children.addAll(groups);
        notifyChanged();
    }

    private void notifyChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        int count = header != null ? header.getItemCount() : 0;
        for (Group child : children) {
            count += child.getItemCount();
        }
        return count;
    }

    @Override
    public Item getItem(int position) {
        if (header != null) {
            if (position < header.getItemCount()) {
                return header.getItem(position);
            }
            position -= header.getItemCount();
        }
        for (Group child : children) {
            if (position < child.getItemCount()) {
                return child.getItem(position);
            }
            position -= child.getItemCount();
        }
        throw new IndexOutOfBoundsException("no item at " + position);
    }
}
