package org.telegram.tgnet.tl;

import org.telegram.tgnet.TLObject;

/** Statistics types. */
public class TL_stats {
    public static abstract class StatsGraph extends TLObject {
    }

    public static class TL_statsGraphError extends StatsGraph {
        public String error;
    }

    public static class TL_statsGraph extends StatsGraph {
        public String json;
    }

    public static class TL_statsPollStats extends TLObject {
        public StatsGraph votes_graph;
    }

    /** stats.getPollStats: the votes graph of the poll in message msg_id of peer. */
    public static class TL_getPollStats extends TLObject {
        public org.telegram.tgnet.TLRPC.InputPeer peer;
        public int msg_id;
    }
}
