package app.stories;

import java.util.Locale;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.d20;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;

/** Weather display rules, and the current weather, asked of the weather bot. */
public final class WeatherUtils {
    /** The username of the inline bot that tells the weather. */
    public static final String WEATHER_BOT = "weather";

    private WeatherUtils() {
    }

    /** Celsius everywhere except the countries that use Fahrenheit. */
    public static boolean isCelsius() {
        String country = Locale.getDefault().getCountry();
        return !("US".equals(country) || "LR".equals(country) || "MM".equals(country) || "BS".equals(country));
    }

    /**
     * Asks the weather bot (resolved by its username first if not known) for the weather where the
     * user is (an empty inline query); callback gets the first answer as WeatherData, or null.
     */
    public static void fetch(int account, d20 callback) {
        TLRPC.User bot = MessagesController.getInstance(account).getUserByUsername(WEATHER_BOT);
        if (bot == null) {
            TLRPC.TL_contacts_resolveUsername req = new TLRPC.TL_contacts_resolveUsername();
            req.username = WEATHER_BOT;
            ConnectionsManager.getInstance(account).sendRequest(req, (response, error) -> {
                if (response instanceof TLRPC.TL_contacts_resolvedPeer && !((TLRPC.TL_contacts_resolvedPeer) response).users.isEmpty()) {
                    MessagesController.getInstance(account).putUsers(((TLRPC.TL_contacts_resolvedPeer) response).users, false);
                    fetch(account, callback);
                } else {
                    callback.a(null);
                }
            });
            return;
        }
        TLRPC.TL_messages_getInlineBotResults req = new TLRPC.TL_messages_getInlineBotResults();
        req.bot = MessagesController.getInstance(account).getInputUser(bot);
        req.peer = new TLRPC.TL_inputPeerEmpty();
        req.query = "";
        req.offset = "";
        ConnectionsManager.getInstance(account).sendRequest(req, (response, error) -> {
            WeatherData weather = null;
            if (response instanceof TLRPC.TL_messages_botResults && !((TLRPC.TL_messages_botResults) response).results.isEmpty()) {
                // the answer's description is the conditions' emoji and the temperature, e.g. "☀️ 18.5°C"
                String text = ((TLRPC.TL_messages_botResults) response).results.get(0).description;
                int space = text == null ? -1 : text.indexOf(' ');
                if (space > 0) {
                    try {
                        weather = new WeatherData(text.substring(0, space), Float.parseFloat(text.substring(space + 1).replace("\u00b0C", "").trim()));
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
            callback.a(weather);
        });
    }
}
