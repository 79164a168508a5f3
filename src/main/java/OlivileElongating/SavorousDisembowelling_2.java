package OlivileElongating;

/**
 * Told when the user changed which apps go through the VPN.
 */
public interface SavorousDisembowelling_2 {
    void JivaranFlywheels();
}
