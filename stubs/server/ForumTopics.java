// Stand-in for the messenger server's forum part: the topics of forum supergroups (id, title and
// icon colour), as seeded.
package server;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

final class ForumTopics {
    /** Chat id and topic, in seed order. */
    private final List<Object[]> topics = new ArrayList<>();

    void load(JSONArray seed) throws JSONException {
        for (int i = 0; seed != null && i < seed.length(); i++) {
            JSONObject o = seed.getJSONObject(i);
            TLRPC.TL_forumTopic topic = new TLRPC.TL_forumTopic();
            topic.id = o.getInt("id");
            topic.title = o.getString("title");
            topic.icon_color = o.getInt("color");
            topics.add(new Object[]{o.getLong("chat"), topic});
        }
    }

    /** The topics of a chat; a chat without topics is not a forum. */
    TLObject topics(long chatId) {
        TLRPC.TL_messages_forumTopics res = new TLRPC.TL_messages_forumTopics();
        for (Object[] t : topics) {
            if ((Long) t[0] == chatId) {
                res.topics.add((TLRPC.TL_forumTopic) t[1]);
            }
        }
        if (res.topics.isEmpty()) {
            TLRPC.TL_error e = new TLRPC.TL_error();
            e.code = 400;
            e.text = "CHANNEL_FORUM_MISSING";
            return e;
        }
        return res;
    }
}
