package LanbeVel;

/**
 * Lets a {@code CoordinatorLayout} ask a view whether it is currently expanded. A view can
 * implement this interface and use {@link ExpandableWidgetHelper} to keep track of the state.
 */
public interface ExpandableWidget {

    /**
     * Returns whether the view implementing this interface is currently "expanded".
     *
     * @return boolean indicating if this View is "expanded"
     */
    boolean isExpanded();
}
