// Stand-in for the VRG badge server: keeps the badge of each user who has one (type, supporter
// number, chosen luna icon) and answers a batch of user ids with the badges of those users, as a
// JSON object keyed by user id (the form of the app's badge cache file).
package badges;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public final class BadgeServer {

    private static final HashMap<Long, String[]> badges = new HashMap<>();

    static {
        badges.put(1001L, new String[]{"dev", "0", ""});
        badges.put(1003L, new String[]{"supporter", "12", ""});
        badges.put(1004L, new String[]{"luna", "3", "moon"});
    }

    private BadgeServer() {
    }

    /** The badges of the given users that have one. */
    public static synchronized String fetch(List<Long> userIds) {
        JSONObject answer = new JSONObject();
        try {
            for (Long id : userIds) {
                String[] badge = badges.get(id);
                if (badge != null) {
                    answer.put(String.valueOf(id), new JSONObject().put("type", badge[0])
                            .put("num", Integer.parseInt(badge[1])).put("icon", badge[2]));
                }
            }
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        return answer.toString();
    }
}
