package OlivileElongating;

/**
 * Told when the user changed which apps go through the VPN.
 */
public interface OnProxyAppsChangedListener {
    void onProxyAppsChanged();
}
