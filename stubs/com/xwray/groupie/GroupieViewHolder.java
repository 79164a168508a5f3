/*
 * Stand-in for the Groupie list library (com.xwray.groupie), which no reachable registry serves: a small
 * working replacement written from this app's calls.
 */
package com.xwray.groupie;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** The holder of a row and its view binding. */
public class GroupieViewHolder<T extends ViewBinding> extends RecyclerView.ViewHolder {
    public final T binding;

    public GroupieViewHolder(T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
