// Stand-in for Groupie (com.xwray:groupie 2.x, not served): a RecyclerView adapter built from groups of items.
package com.xwray.groupie;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the items of its groups in order. An item's layout is its view type; the view holder for
 * a view type is made by an item of that type.
 */
public class GroupAdapter<VH extends GroupieViewHolder> extends RecyclerView.Adapter<VH> {
    private final List<Group> groups = new ArrayList<>();
    private final Map<Integer, Item> itemForViewType = new HashMap<>();
    private int spanCount = 1;
    private final GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            return getItem(position).getSpanSize(spanCount, position);
        }
    };

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    /** Span sizes of the items for a GridLayoutManager of getSpanCount() columns. */
    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        return spanSizeLookup;
    }

    public void add(Group group) {
        attach(group);
        groups.add(group);
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends Group> newGroups) {
        for (Group group : newGroups) {
            attach(group);
            groups.add(group);
        }
        notifyDataSetChanged();
    }

    /** Removes every group. */
    public void clear() {
        groups.clear();
        notifyDataSetChanged();
    }

    /** Replaces all groups with the given ones. */
    public void update(Collection<? extends Group> newGroups) {
        groups.clear();
        addAll(newGroups);
    }

    public Group getTopLevelGroup(int position) {
        return groups.get(position);
    }

    private void attach(Group group) {
        if (group instanceof Section) {
            ((Section) group).adapter = this;
        }
    }

    public Item getItem(int position) {
        for (Group group : groups) {
            if (position < group.getItemCount()) {
                return group.getItem(position);
            }
            position -= group.getItemCount();
        }
        throw new IndexOutOfBoundsException("no item at " + position);
    }

    /** Rebinds the rows that show the given item. */
    void notifyItemChanged(Item item) {
        for (int position = 0; position < getItemCount(); position++) {
            if (getItem(position) == item) {
                notifyItemChanged(position);
            }
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Group group : groups) {
            count += group.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        Item item = getItem(position);
        itemForViewType.put(item.getLayout(), item);
        return item.getLayout();
    }

    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return (VH) itemForViewType.get(viewType).createViewHolder(itemView);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(VH holder, int position) {
        Item item = getItem(position);
        holder.item = item;
        item.adapter = this;
        holder.setIsRecyclable(item.isRecyclable());
        item.bind(holder, position);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewRecycled(VH holder) {
        if (holder.item != null) {
            holder.item.unbind(holder);
            holder.item = null;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewAttachedToWindow(VH holder) {
        if (holder.item != null) {
            holder.item.onViewAttachedToWindow(holder);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewDetachedFromWindow(VH holder) {
        if (holder.item != null) {
            holder.item.onViewDetachedFromWindow(holder);
        }
    }
}
