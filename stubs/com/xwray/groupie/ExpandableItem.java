/*
 * Stand-in for the Groupie list library (com.xwray.groupie), which no reachable registry serves: a small
 * working replacement written from this app's calls.
 */
package com.xwray.groupie;

/** A row that heads an expandable group; it is handed its group. */
public interface ExpandableItem {
    void setExpandableGroup(ExpandableGroup onToggleListener);
}
