// Stand-in for Groupie (com.xwray:groupie 2.x, not served): a RecyclerView adapter built from groups of items.
package com.xwray.groupie;

import android.view.View;

/** One row: its layout, how it binds to a view holder, and how wide it is in a grid. */
public abstract class Item<VH extends GroupieViewHolder> implements Group {
    /** The adapter that last bound this item, set when it binds. */
    GroupAdapter<?> adapter;

    public abstract int getLayout();

    public abstract void bind(VH viewHolder, int position);

    public void unbind(VH viewHolder) {
    }

    @SuppressWarnings("unchecked")
    public VH createViewHolder(View itemView) {
        return (VH) new GroupieViewHolder(itemView);
    }

    /** The columns of a grid of spanCount columns this item takes; all of them by default. */
    public int getSpanSize(int spanCount, int position) {
        return spanCount;
    }

    /** Has the adapter that shows this item bind it again. */
    public void notifyChanged() {
        if (adapter != null) {
            adapter.notifyItemChanged(this);
        }
    }

    public boolean isRecyclable() {
        return true;
    }

    public void onViewAttachedToWindow(VH viewHolder) {
    }

    public void onViewDetachedFromWindow(VH viewHolder) {
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public Item getItem(int position) {
        return this;
    }
}
