/*
 * Per-account holder of theme backdrops restored from shared preferences. The constructor reads
 * the qrBackdrops string, turns it back into bytes and deserializes a ShareThemeBackdrops object;
 * only the TL_shareThemeBackdrops form is kept.
 */
package app.scroll;

import android.text.TextUtils;

import java.util.ArrayList;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.SerializedData;
import org.telegram.tgnet.TLRPC;

public final class BackdropCache {
    public static final BackdropCache[] instances = new BackdropCache[99];
    public final int accountId;
    public final ArrayList items = new ArrayList<>();
    public TLRPC.TL_shareThemeBackdrops backdrop;
    public boolean loaded;
    public boolean saveScheduled;

    public BackdropCache(int i) {
        this.accountId = i;
        String string = MessagesController.getInstance(i).sharedPrefs.getString("qrBackdrops", null);
        if (!TextUtils.isEmpty(string)) {
            try {
                SerializedData serializedData = new SerializedData(Utilities.stringToBytes(string));
                // The leading 32-bit value is passed to TLdeserialize as the constructor of the
                // stored type.
                TLRPC.ShareThemeBackdrops backdrops = TLRPC.ShareThemeBackdrops.TLdeserialize(serializedData, serializedData.readInt32(false), false);
                if (backdrops instanceof TLRPC.TL_shareThemeBackdrops) {
                    this.backdrop = (TLRPC.TL_shareThemeBackdrops) backdrops;
                }
                serializedData.cleanup();
            } catch (Exception e) {
                // Malformed data is only logged, so backdrop stays null and the object is still
                // usable.
                FileLog.log(e);
            }
        }
    }
}
