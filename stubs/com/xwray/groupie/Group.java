/*
 * Stand-in for the Groupie list library (com.xwray.groupie), which no reachable registry serves: a small
 * working replacement written from this app's calls.
 */
package com.xwray.groupie;

/** Something that shows as one or more rows of a list. */
public interface Group {
    int getItemCount();

    Item<?> getItem(int position);

    /** Told when the group's rows change. */
    default void registerGroupDataObserver(Runnable observer) {
    }
}
