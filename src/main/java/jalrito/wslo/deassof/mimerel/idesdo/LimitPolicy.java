package jalrito.wslo.deassof.mimerel.idesdo;

/**
 * An interface that defines a contract for usage limit policies.
 */
public interface LimitPolicy {
    boolean isAllowed();

    boolean underSessionLimit();

    boolean underDailyLimit();

    boolean underWeeklyLimit();

    boolean underHourlyLimit();

    boolean underAdLimit();
}
