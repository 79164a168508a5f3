package credit;

/**
 * A normal-time grant: how long until normal time can be asked for again.
 */
public class CreditInfo {
    private final int remainSeconds;

    public CreditInfo(int remainSeconds) {
        this.remainSeconds = remainSeconds;
    }

    public int getRemainSeconds() {
        return remainSeconds;
    }
}
