/*
 * Stand-in for the Groupie list library (com.xwray.groupie), which no reachable registry serves: a small
 * working replacement written from this app's calls.
 */
package com.xwray.groupie;

import java.util.ArrayList;
import java.util.List;

/** A header row with child groups that show only while it is expanded. */
public class ExpandableGroup implements Group {
    private final Group parent;
    private final List<Group> children = new ArrayList<>();
    private boolean expanded;
    private Runnable observer;

    public ExpandableGroup(Group expandableItem, boolean isExpanded) {
        this.parent = expandableItem;
        this.expanded = isExpanded;
        if (expandableItem instanceof ExpandableItem) {
            ((ExpandableItem) expandableItem).setExpandableGroup(this);
        }
    }

    public void add(Group group) {
        children.add(group);
        changed();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void onToggleExpanded() {
        expanded = !expanded;
        changed();
    }

    private void changed() {
        // This stub reports every change as one whole-list refresh, unlike Groupie, which reports
        // the range of rows inserted or removed.
        if (observer != null) observer.run();
    }

    @Override
    public void registerGroupDataObserver(Runnable observer) {
        // Each new observer replaces the last in this stub, while Groupie's groups keep a list of
        // observers.
        this.observer = observer;
    }

    @Override
    public int getItemCount() {
        int count = parent.getItemCount();
        if (expanded) {
            for (Group child : children) count += child.getItemCount();
        }
        return count;
    }

    @Override
    public Item<?> getItem(int position) {
        if (position < parent.getItemCount()) return parent.getItem(position);
        position -= parent.getItemCount();
        for (Group child : children) {
            if (position < child.getItemCount()) return child.getItem(position);
            position -= child.getItemCount();
        }
        throw new IndexOutOfBoundsException();
    }
}
