/*
 * Stand-in for the Groupie list library (com.xwray.groupie), which no reachable registry serves: a small
 * working replacement written from this app's calls.
 */
package com.xwray.groupie;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Shows a list of groups, each row bound by its item; the row's layout is its view type. */
public class GroupAdapter<VH extends GroupieViewHolder<?>> extends RecyclerView.Adapter<VH> {
    private final List<Group> groups = new ArrayList<>();

    /** Replaces the groups shown. */
    public void update(@NonNull Collection<? extends Group> newGroups) {
        groups.clear();
        groups.addAll(newGroups);
        for (Group group : groups) group.registerGroupDataObserver(this::notifyDataSetChanged);
        notifyDataSetChanged();
    }

    public Item<?> getItem(int position) {
        for (Group group : groups) {
            if (position < group.getItemCount()) return group.getItem(position);
            position -= group.getItemCount();
        }
        throw new IndexOutOfBoundsException();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Group group : groups) count += group.getItemCount();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getLayout();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        for (int i = 0; i < getItemCount(); i++) {
            Item<?> item = getItem(i);
            if (item.getLayout() == viewType) return (VH) item.createViewHolder(view);
        }
        throw new IllegalStateException("no item with layout " + viewType);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onBindViewHolder(@NonNull VH holder, int position) {
        ((Item) getItem(position)).bind(holder, position);
    }
}
