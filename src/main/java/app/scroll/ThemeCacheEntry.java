/*
 * Locally chosen theme plus the timestamp ShareThemeManager uses to expire it.
 */
package app.scroll;

import org.telegram.tgnet.TLRPC;

public final class ThemeCacheEntry {

    public long timestamp;

    public TLRPC.ShareTheme theme;
}
