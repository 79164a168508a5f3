package LanbeVel;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Holds the expanded state of a view and saves it to and restores it from a {@link Bundle}.
 * When the state changes, a parent {@link CoordinatorLayout} is notified.
 */
public final class ExpandableWidgetHelper {

    private final View view;

    private boolean expanded = false;
    private int expandedComponentIdHint = 0;

    /**
     * Creates a helper for the given view.
     *
     * @param view View that acts as the {@link ExpandableWidget}
     */
    public ExpandableWidgetHelper(final ExpandableWidget view) {
        // The argument must also be a View subclass, or this cast throws ClassCastException.
        this.view = (View) view;
    }

    /**
     * Only a direct CoordinatorLayout parent is told. A detached view has a null parent, so
     * nothing is sent.
     */
    private void notifyParentLayout() {
        final ViewParent parent = view.getParent();
        if (parent instanceof CoordinatorLayout) {
            ((CoordinatorLayout) parent).dispatchDependentViewsChanged(view);
        }
    }

    /**
     * Returns a {@link Bundle} with the current expanded state.
     *
     * @return Bundle containing the current values for expanded and expandedComponentIdHint
     */
    public Bundle onSaveInstanceState() {
        Bundle result = new Bundle();
        // These keys must match the ones read in onRestoreInstanceState.
        result.putBoolean("expanded", this.expanded);
        result.putInt("expandedComponentIdHint", this.expandedComponentIdHint);
        return result;
    }

    /**
     * Returns whether the view is currently expanded. This is tracked internally, but should be
     * set via {@link #setExpanded(boolean)}.
     * @return boolean if the view is currently expanded
     */
    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Restores the saved state from the provided bundle.
     *
     * @param bundle Bundle with a saved expanded state, typically from {@link #onSaveInstanceState()}
     */
    public void onRestoreInstanceState(Bundle bundle) {
        // Missing keys fall back to collapsed and hint 0, so an empty Bundle resets both values.
        this.expanded = bundle.getBoolean("expanded", false);
        this.expandedComponentIdHint = bundle.getInt("expandedComponentIdHint", 0);
        // On restore, the parent is notified only for an expanded state. Restoring a collapsed
        // state stays silent.
        if (this.expanded) {
            notifyParentLayout();
        }
    }

    /**
     * Updates whether the view is expanded and notifies the parent layout when the value changed.
     *
     * @param expanded boolean of the newly updated state
     * @return boolean indicating if the previous expanded value changed
     */
    public boolean setExpanded(boolean expanded) {
        // The parent is notified only on a real change. Setting the same value again returns false
        // and sends nothing.
        if (this.expanded != expanded) {
            this.expanded = expanded;
            notifyParentLayout();
            return true;
        }
        return false;
    }

    /**
     * Hint for the id of the expanded child, saved by {@link #onSaveInstanceState()} and restored by
     * {@link #onRestoreInstanceState(Bundle)}.
     *
     * @return the stored hint
     * @see #setExpandedComponentIdHint(int)
     */
    public int getExpandedComponentIdHint() {
        return expandedComponentIdHint;
    }

    /**
     * Updates the hint for the current ID of the expanded view. This is not checked internally.
     *
     * @param expandedId new updated hint for the expanded view's id
     */
    public void setExpandedComponentIdHint(final int expandedId) {
        this.expandedComponentIdHint = expandedId;
    }
}
