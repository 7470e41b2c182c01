package app.chat;

import java.util.HashMap;

/**
 * How long (seconds) a message with a given period stays highlighted, per account: a value set
 * for the period, else the period itself, else the fallback.
 */
public final class PeriodLimits {
    private static final HashMap<String, Integer> limits = new HashMap<>();

    private PeriodLimits() {
    }

    public static synchronized void setLimit(int account, int period, int limit) {
        limits.put(account + ":" + period, limit);
    }

    public static synchronized int getLimit(int account, int period, int fallback) {
        Integer limit = limits.get(account + ":" + period);
        if (limit != null) {
            return limit;
        }
        return period > 0 ? period : fallback;
    }
}
