/*
 * Stand-in for the Groupie list library (com.xwray.groupie), which no reachable registry serves: a small
 * working replacement written from this app's calls.
 */
package com.xwray.groupie;

import android.view.View;

import androidx.annotation.LayoutRes;

/** One row: its layout, its view holder and how it binds. */
public abstract class Item<VH extends GroupieViewHolder<?>> implements Group {
    @LayoutRes
    public abstract int getLayout();

    public abstract VH createViewHolder(View itemView);

    public abstract void bind(VH viewHolder, int position);

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public Item<?> getItem(int position) {
        return this;
    }
}
