/*
 * Builds the action bar title from stored preferences. getTitleMode reads "title_mode", buildTitle
 * turns that mode into the account user's name, a username, custom text or a fixed label with an
 * optional badge, and applyTitleCentering decides whether a centering runnable is attached. The
 * "logo" mode is also the default, and it turns off both the text title and the centering.
 */
package app.settings;

import android.content.Context;
import android.view.View;

import app.boost.ui.SwitchRunnable;
import org.telegram.ui.Components.my0;

public abstract class TitleHelper {

    public static String getTitleMode() {
        return VrgSettings.getPrefs().getString("title_mode", "logo");
    }

    /**
     * A null bar is ignored. When centering is off, or the mode is "logo", the left text offset is
     * set back to 0 instead.
     */
    public static void applyTitleCentering(final org.telegram.ui.ActionBar.ActionBar actionBar) {
        if (actionBar == null) return;
        boolean center = VrgSettings.getPrefs().getBoolean("title_center", false);
        if (!center || "logo".equals(getTitleMode())) {
            actionBar.setAdditionalTextLeft(0);
            return;
        }
        // A one-element array starting at -1 is passed to the runnable as mutable state. The same
        // runnable goes to the layout listener and is also posted once, so it runs even before any
        // layout change.
        final int[] lastWidth = { -1 };
        final SwitchRunnable compute = new SwitchRunnable(19, actionBar, lastWidth);
        actionBar.addOnLayoutChangeListener(new my0(1, actionBar, compute));
        actionBar.post(compute);
    }

    /**
     * Returns null for "logo" and for any mode it does not know. The user comes from the given
     * account and may be null, and then the name-based modes fall back to "VRG".
     */
    public static CharSequence buildTitle(Context context, int currentAccount, View anchorView) {
        String mode = getTitleMode();
        if ("logo".equals(mode)) return null;
        org.telegram.tgnet.TLRPC.User user = org.telegram.messenger.UserConfig.i(currentAccount).f();
        String text;
        switch (mode) {
            case "name":
                text = user != null ? org.telegram.messenger.UserObject.p(user) : "VRG";
                break;
            case "username":
                // The plain username field is checked first, then the usernames list. If none is
                // found, the display name or "VRG" is used.
                String username = null;
                if (user != null) {
                    if (user.username != null && !user.username.isEmpty()) {
                        username = user.username;
                    } else if (user.usernames != null) {
                        // Prefer an active username, otherwise fall back to any non-empty one.
                        for (org.telegram.tgnet.TLRPC.TL_username u : user.usernames) {
                            if (u != null && u.active && u.username != null && !u.username.isEmpty()) {
                                username = u.username;
                                break;
                            }
                        }
                        if (username == null) {
                            for (org.telegram.tgnet.TLRPC.TL_username u : user.usernames) {
                                if (u != null && u.username != null && !u.username.isEmpty()) {
                                    username = u.username;
                                    break;
                                }
                            }
                        }
                    }
                }
                text = username != null ? "@" + username
                        : (user != null ? org.telegram.messenger.UserObject.p(user) : "VRG");
                break;
            case "custom":
                String custom = VrgSettings.getPrefs().getString("title_custom_text", "VRG");
                // Null, empty or whitespace-only text such as "  " falls back to "VRG". Any other
                // text is kept untrimmed.
                text = (custom == null || custom.trim().isEmpty()) ? "VRG" : custom;
                break;
            case "vrg":
                text = "VRG";
                break;
            default:
                return null;
        }
        // The badge needs the user's id, so without a user the plain text is returned even when
        // the badge preference is on.
        boolean badge = VrgSettings.getPrefs().getBoolean("title_badge", false);
        if (!badge || user == null) {
            return text;
        }
        return BadgeUtils.appendBadge(context, text, user.id, 20, anchorView);
    }
}
