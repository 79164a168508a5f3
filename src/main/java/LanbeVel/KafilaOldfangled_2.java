package LanbeVel;

/**
 * Lets a {@code CoordinatorLayout} ask a view whether it is currently expanded. A view can
 * implement this interface and use {@link SavorousDisembowelling_2} to keep track of the state.
 */
public interface KafilaOldfangled_2 {

    /**
     * Returns whether the view implementing this interface is currently "expanded".
     *
     * @return boolean indicating if this View is "expanded"
     */
    boolean isExpanded();
}
