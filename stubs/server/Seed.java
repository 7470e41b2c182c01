// Stand-in for the messenger server's stored data: the small data set the server stand-in
// (StubServer) starts from. Dates are seconds before the moment the server starts.
package server;

final class Seed {

    private Seed() {
    }

    static final String JSON = """
        {
          "self": 1001,
          "users": [
            {"id": 1001, "first_name": "Alex", "last_name": "Demo", "username": "alexdemo", "phone": "15550001001", "photo_id": 7001},
            {"id": 1002, "first_name": "Maria", "last_name": "Ivanova", "username": "maria_iv", "phone": "15550001002", "contact": true, "photo_id": 7002},
            {"id": 1003, "first_name": "Oleg", "last_name": "", "usernames": [{"username": "oleg_old", "active": false}, {"username": "oleg_new", "active": true}], "contact": true},
            {"id": 1004, "first_name": "Nina", "last_name": "Petrova", "username": "nina_p", "photo_id": 7004},
            {"id": 1005, "first_name": "Ivan", "last_name": "Sidorov"},
            {"id": 1006, "first_name": "Helper", "last_name": "", "username": "helper_bot", "bot": true}
          ],
          "chats": [
            {"id": 2001, "title": "Weekend hiking", "type": "group", "members": [1001, 1002, 1003],
             "join_requests": [
               {"user": 1004, "ago": 3600, "about": "I hike every weekend"},
               {"user": 1005, "ago": 7200, "about": ""}
             ]},
            {"id": 2002, "title": "Music news", "type": "channel", "username": "musicnews", "members": [1001, 1002, 1004]},
            {"id": 2003, "title": "Open chat", "type": "supergroup", "username": "openchat", "members": [1002, 1003]}
          ],
          "messages": [
            {"dialog": 1002, "from": 1002, "ago": 86400, "text": "Hi! Are you coming on Saturday?"},
            {"dialog": 1002, "from": 1001, "ago": 86000, "text": "Yes, see you at the station"},
            {"dialog": 1002, "from": 1002, "ago": 85000, "text": "Great, bring the map"},
            {"dialog": 1003, "from": 1003, "ago": 50000, "text": "Did you get the photos?"},
            {"dialog": 1003, "from": 1001, "ago": 49000, "text": "Got them, thanks"},
            {"dialog": -2001, "from": 1002, "ago": 40000, "text": "Route for Saturday: lake and back"},
            {"dialog": -2001, "from": 1001, "ago": 39000, "text": "I take the map and the tea"},
            {"dialog": -2001, "from": 1003, "ago": 38000, "text": "Weather looks fine"},
            {"dialog": -2002, "from": 1002, "ago": 30000, "text": "New album out today"},
            {"dialog": 1001, "from": 1001, "ago": 20000, "text": "Note: buy batteries"}
          ],
          "gifts": [
            {"slug": "PlushBear-12", "owner": 1001},
            {"slug": "StarLamp-3", "owner": 1001},
            {"slug": "TeaCup-77", "owner": 1002}
          ],
          "collections": [
            {"peer": 1001, "id": 1, "title": "Favourites"},
            {"peer": 1002, "id": 1, "title": "Mine"}
          ],
          "deposit": {"address": "EQDemoDepositAddress0000000000000000000000000000", "amount": 50000000}
        }
        """;
}
