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
            {"id": 1031, "first_name": "Weather", "last_name": "", "username": "weather", "bot": true,
             "weather": [{"place": "Lake station", "temperature": 18.5, "condition": "sunny"}]},
            {"id": 1006, "first_name": "Helper", "last_name": "", "username": "helper_bot", "bot": true},
            {"id": 1007, "first_name": "Pictures", "last_name": "", "username": "pic", "bot": true,
             "inline_results": ["Mountain lake", "Lake at night", "Forest path", "Sea shore", "City lights"]}
          ],
          "chats": [
            {"id": 2001, "title": "Weekend hiking", "type": "group", "paid_stars": 5, "members": [1001, 1002, 1003],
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
            {"dialog": 1001, "from": 1001, "ago": 20000, "text": "Note: buy batteries"},
            {"dialog": 1006, "from": 1006, "ago": 12000, "text": "Hike fee: 0.5 TON",
             "buttons": [{"text": "Pay 0.5 TON", "data": "pay",
               "wallet": {"to": "UQHelperBotWallet0000000000000000000000000000000", "amount": 500000000, "text": "hike fee"}}]},
            {"dialog": 1006, "from": 1006, "ago": 10000, "text": "Which day for the hike?",
             "buttons": [{"text": "Saturday", "data": "sat"}, {"text": "Sunday", "data": "sun"}]},
            {"dialog": 1003, "from": 1003, "ago": 9000, "text": "Lake at dawn", "media": "image/jpeg", "size": 482133},
            {"dialog": 1003, "from": 1003, "ago": 8900, "text": "Forest path", "media": "image/jpeg", "size": 371540},
            {"dialog": 1003, "from": 1001, "ago": 8800, "text": "The trail", "media": "video/mp4", "size": 5242880}
          ],
          "schedule": [
            {"after": 60, "dialog": 1002, "from": 1002, "send": "Are you still coming?"},
            {"after": 70, "dialog": 1002, "from": 1002, "send": "/where"},
            {"after": 80, "dialog": 1002, "from": 1002, "edit": "Are you still coming?", "text": "Are you still coming? The bus leaves at 9"},
            {"after": 90, "dialog": 1002, "from": 1002, "delete": "/where"}
          ],
          "stories": [
            {"peer": 1001, "id": 1, "ago": 7200, "pinned": true},
            {"peer": 1001, "id": 2, "ago": 5400, "pinned": true},
            {"peer": 1001, "id": 3, "ago": 3600},
            {"peer": 1002, "id": 1, "ago": 1800, "pinned": true},
            {"peer": 1003, "id": 1, "ago": 6000, "pinned": true},
            {"peer": 1003, "id": 2, "ago": 4000, "pinned": true},
            {"peer": 1003, "id": 3, "ago": 2000, "pinned": true}
          ],
          "story_albums": [{"peer": 1003, "id": 1, "title": "Lake trip", "stories": [1, 2]}],
          "quick_replies": [
            {"owner": 1001, "id": 1, "shortcut": "hello", "messages": ["Hello! I am on the trail, will answer tonight"]},
            {"owner": 1001, "id": 2, "shortcut": "meet", "messages": ["Lake station, gate 2", "Saturday at 9:00"]}
          ],
          "subscriptions": [
            {"owner": 1001, "id": "sub_musicnews", "peer": -2002, "stars": 50, "canceled": true, "until_in": 864000}
          ],
          "boosts": [{"slot": 1, "peer": -2001, "ago": 86400}, {"slot": 2, "peer": -2003, "ago": 3600}],
          "polls": [
            {"dialog": -2002, "from": 1001, "ago": 25000, "question": "Which album next week?", "answers": ["Rock", "Jazz", "Folk"],
             "votes": [{"user": 1002, "answer": 0, "ago": 24000}, {"user": 1004, "answer": 1, "ago": 23000}, {"user": 1001, "answer": 0, "ago": 900}]},
            {"dialog": -2002, "from": 1001, "ago": 22000, "question": "Concert on Friday?", "answers": ["Yes", "No"], "votes": []}
          ],
          "prepaid_giveaways": [{"id": 301, "peer": -2002, "quantity": 10, "months": 3, "ago": 7200}],
          "stars_giveaway_options": [
            {"stars": 5000, "currency": "USD", "amount": 4999, "store_product": "stars_giveaway_5000"},
            {"stars": 10000, "currency": "USD", "amount": 9999, "store_product": "stars_giveaway_10000"}
          ],
          "gift_codes": [
            {"slug": "SPRINGGIFT", "from": -2002, "to": 1001, "ago": 7200},
            {"slug": "GIVEAWAY4", "from": -2002, "giveaway_message": 9, "ago": 3600}
          ],
          "gifts": [
            {"slug": "PlushBear-12", "owner": 1001, "ago": 1728000},
            {"slug": "StarLamp-3", "owner": 1001, "ago": 7200},
            {"slug": "TeaCup-77", "owner": 1002, "pattern": 3046251},
            {"slug": "RoseVase-5", "owner": 1003, "pattern": 12720219}
          ],
          "star_gifts": {"balance": 100, "catalogue": [
            {"id": 901, "title": "Teddy Bear", "stars": 15},
            {"id": 902, "title": "Rocket", "stars": 50},
            {"id": 903, "title": "Diamond Ring", "stars": 500}
          ]},
          "collections": [
            {"peer": 1001, "id": 1, "title": "Favourites"},
            {"peer": 1002, "id": 1, "title": "Mine"}
          ],
          "plain_gifts": [
            {"id": 41, "title": "Teddy", "owner": 1001, "from": 1002, "ago": 86400, "upgrade_prepaid": true, "attributes": ["Honey", "Stripes", "Night"]},
            {"id": 42, "title": "Candle", "owner": 1001, "from": 1004, "ago": 43200, "attributes": ["Wax", "Dots", "Dawn", "Dusk"]}
          ],
          "topics": [
            {"chat": 2003, "id": 1, "title": "General", "color": 7322096},
            {"chat": 2003, "id": 2, "title": "Meetups", "color": 16766590},
            {"chat": 2003, "id": 3, "title": "Photos", "color": 16711680}
          ],
          "wallet": {"address": "UQAlexDemoWallet00000000000000000000000000000000", "balance": 4200000000, "pin": "2468",
            "rates": [{"currency": "USD", "rate": 3.1}, {"currency": "EUR", "rate": 2.85}, {"currency": "GBP", "rate": 2.45}],
            "ton_apps": [{"url": "https://app.example", "to": "EQAppExampleWallet000000000000000000000000000000", "amount": 200000000, "valid_for": 300}],
            "transactions": [
              {"peer": "UQMariaWallet00000000000000000000000000000000000", "amount": 150000000, "incoming": true, "ago": 5400, "comment": "lunch"},
              {"peer": "UQOlegWallet000000000000000000000000000000000000", "amount": 300000000, "incoming": false, "ago": 10800, "comment": "tickets"},
              {"peer": "UQNinaWallet000000000000000000000000000000000000", "amount": 450000000, "incoming": true, "ago": 16200, "comment": ""},
              {"peer": "UQExchange00000000000000000000000000000000000000", "amount": 600000000, "incoming": true, "ago": 21600, "comment": "rent share"},
              {"peer": "UQMariaWallet00000000000000000000000000000000000", "amount": 750000000, "incoming": false, "ago": 27000, "comment": "gift"},
              {"peer": "UQOlegWallet000000000000000000000000000000000000", "amount": 900000000, "incoming": true, "ago": 32400, "comment": ""},
              {"peer": "UQNinaWallet000000000000000000000000000000000000", "amount": 1050000000, "incoming": true, "ago": 37800, "comment": "books"},
              {"peer": "UQExchange00000000000000000000000000000000000000", "amount": 1200000000, "incoming": false, "ago": 43200, "comment": ""},
              {"peer": "UQMariaWallet00000000000000000000000000000000000", "amount": 1350000000, "incoming": true, "ago": 48600, "comment": "coffee"},
              {"peer": "UQOlegWallet000000000000000000000000000000000000", "amount": 1500000000, "incoming": true, "ago": 54000, "comment": "taxi"},
              {"peer": "UQNinaWallet000000000000000000000000000000000000", "amount": 1650000000, "incoming": false, "ago": 59400, "comment": ""},
              {"peer": "UQExchange00000000000000000000000000000000000000", "amount": 1800000000, "incoming": true, "ago": 64800, "comment": "concert"}
            ]},
          "release": {"version": "1.0.8", "text": "Исправления и улучшения", "url": "https://app.example"},
          "deposit": {"address": "EQDemoDepositAddress0000000000000000000000000000", "amount": 50000000},
          "browser": {"exceptions": ["https://bank.example", "https://maps.example"],
            "pages": [{"url": "https://news.example/lake-trail", "id": 8001, "title": "The lake trail reopens",
              "paragraphs": ["The trail around the lake is open again from Saturday.", "Take the station exit 2."]}]},
          "share": {"noncontact_peers_paid_stars": 25, "backdrops": [501, 502, 503, 504, 505],
            "themes": [{"peer": 1003, "gift": "RoseVase-5"}],
            "emoji_sets": [
              {"id": 601, "title": "Animals", "documents": [6011, 6012, 6013, 6014, 6015, 6016, 6017, 6018, 6019]},
              {"id": 602, "title": "Food", "documents": [6021, 6022, 6023, 6024, 6025, 6026]}
            ]}
        }
        """;
}
