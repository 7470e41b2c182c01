package org.telegram.tgnet.tl;

import java.util.ArrayList;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/** Holder of the payments protocol types (affiliate programs of bots). */
public class TL_payments {

    /** A bot the user joined as an affiliate, with the link they share. */
    public static class connectedStarRefBot extends TLObject {
        public String url;
        public int date;
        public long bot_id;
    }

    /** A page of the joined bots; count is the total. */
    public static class connectedStarRefBots extends TLObject {
        public int count;
        public ArrayList<connectedStarRefBot> connected_bots = new ArrayList<>();
        public ArrayList<TLRPC.User> users = new ArrayList<>();
    }

    /** A bot offering an affiliate program. */
    public static class starRefProgram extends TLObject {
        public long bot_id;
        public int commission_permille;
    }

    /** A page of suggested programs; next_offset asks for the following page. */
    public static class suggestedStarRefBots extends TLObject {
        public int count;
        public ArrayList<starRefProgram> suggested_bots = new ArrayList<>();
        public ArrayList<TLRPC.User> users = new ArrayList<>();
        public String next_offset;
    }
}
