package addtime;

import UnbilletedSimultaneity.ViewCountdownManager;

/**
 * Keeps normal time from being asked for again while a request runs or a wait is due.
 */
public class NormalTimeLimiter {
    private static final NormalTimeLimiter INSTANCE = new NormalTimeLimiter();

    private long lockedUntil;

    public static NormalTimeLimiter getInstance() {
        return INSTANCE;
    }

    public boolean canGetNormalTime() {
        return getRemainingTime() <= 0;
    }

    /** Whole seconds left in the lock, rounded up. */
    public long getRemainingTime() {
        long left = lockedUntil - ViewCountdownManager.now();
        return left <= 0 ? 0 : (left + 999) / 1000;
    }

    public void lock(long millis) {
        lockedUntil = ViewCountdownManager.now() + millis;
    }
}
