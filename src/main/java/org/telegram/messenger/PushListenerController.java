package org.telegram.messenger;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;

/** Registers the device's push token with the server for every signed-in account. */
public class PushListenerController {

    /** Registers token (null: the stored push string) of the given push type. */
    public static void sendRegistrationToServer(int pushType, String token) {
        String value = token != null ? token : SharedConfig.pushString;
        if (value == null || value.isEmpty()) {
            return;
        }
        SharedConfig.pushString = value;
        SharedConfig.saveConfig();
        for (int account = 0; account < 99; account++) {
            if (!UserConfig.isActivated(account)) {
                continue;
            }
            TLRPC.TL_account_registerDevice req = new TLRPC.TL_account_registerDevice();
            req.token_type = pushType;
            req.token = value;
            ConnectionsManager.getInstance(account).sendRequest(req, (response, error) -> {
                if (error != null) {
                    FileLog.e("push registration failed: " + error.text);
                }
            });
        }
    }
}
