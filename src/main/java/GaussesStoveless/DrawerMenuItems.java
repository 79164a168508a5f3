package GaussesStoveless;

import java.util.Arrays;
import java.util.List;

/**
 * The drawer's entries, as the menu ids AppNavigator.handleMenuAction handles: app proxy, secure
 * browser, feedback, rate, share, FAQ, about, privacy.
 */
public final class DrawerMenuItems {
    private DrawerMenuItems() {
    }

    public static List<Integer> getMenuIds() {
        return Arrays.asList(1, 10, 2, 3, 4, 5, 6, 7);
    }
}
