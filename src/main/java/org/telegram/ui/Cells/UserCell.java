/*
 * Stacks a name line over a status line in a vertical layout. setData stores the user and sets
 * both lines.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.UserObject;
import org.telegram.tgnet.TLRPC;

/** A list row for a user: the name (or a given title) over a status line. */
public class UserCell extends LinearLayout {

    public final TextView nameView;
    public final TextView statusView;
    public TLRPC.User user;

    public UserCell(Context context) {
        super(context);
        setOrientation(VERTICAL);
        nameView = new TextView(context);
        statusView = new TextView(context);
        addView(nameView);
        addView(statusView);
    }

    public void setData(TLRPC.User user, Object avatar, CharSequence name, CharSequence status, boolean checked, boolean divider) {
        this.user = user;
        // An explicit name wins. Otherwise the name comes from UserObject for the user, and it is
        // empty when both are null.
        nameView.setText(name != null ? name : user != null ? UserObject.getUserName(user) : "");
        // TextView shows a null status as empty text.
        statusView.setText(status);
    }
}
