package app.chat;

import java.util.ArrayList;

/** The periods in use in a list; the smallest one bounds what is shown. */
public class PeriodSummary {
    public final ArrayList<Long> periods = new ArrayList<>();

    public long getMinPeriod() {
        long min = 0;
        for (Long period : periods) {
            if (period > 0 && (min == 0 || period < min)) {
                min = period;
            }
        }
        return min;
    }
}
