// Stand-in for the event transport's ClientMetrics: e is the default count.
package q5;

import java.util.Map;

public class a_2 {
    public static final int e = 0;
    public final Map<String, Integer> dropped;

    public a_2(Map<String, Integer> dropped) {
        this.dropped = dropped;
    }
}
