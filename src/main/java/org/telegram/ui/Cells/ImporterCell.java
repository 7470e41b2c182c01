/*
 * Shows one join request as a 46 dp avatar at the top start, with a vertical column to its right.
 * The column holds the name, the about text and a row of approve ("+") and dismiss ("×") buttons.
 * setData binds the importer and fills the texts. Each button then passes the currently bound
 * importer to the delegate, with a flag saying whether it approves. getImporter and
 * getAvatarImageView let the owner read the bound request and reach the avatar view.
 */
package org.telegram.ui.Cells;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.AvatarImageView;

/** A pending join request: the user's avatar and name, with "add" and "dismiss" buttons. */
public class ImporterCell extends FrameLayout {

    private final AvatarImageView avatarImageView;
    private final TextView nameView;
    private final TextView aboutView;
    private final g5_2 delegate;
    /**
     * Null until setData is called; the button listeners read it at click time.
     */
    private TLRPC.TL_chatInviteImporter importer;

    public ImporterCell(Context context, g5_2 delegate) {
        super(context);
        this.delegate = delegate;
        avatarImageView = new AvatarImageView(context);
        addView(avatarImageView, new LayoutParams(AndroidUtilities.dp(46), AndroidUtilities.dp(46), Gravity.START | Gravity.TOP));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        nameView = new TextView(context);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        nameView.setTextColor(Theme.x0(null, Theme.G6, false));
        aboutView = new TextView(context);
        aboutView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        aboutView.setTextColor(Theme.x0(null, Theme.y6, false));
        texts.addView(nameView);
        texts.addView(aboutView);
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(button(context, "+", true));
        buttons.addView(button(context, "×", false));
        texts.addView(buttons);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // 58 dp clears the 46 dp avatar and leaves a 12 dp gap before the texts.
        lp.leftMargin = AndroidUtilities.dp(58);
        addView(texts, lp);
        setPadding(AndroidUtilities.dp(12), AndroidUtilities.dp(8), AndroidUtilities.dp(12), AndroidUtilities.dp(8));
    }

    /**
     * approve is captured by the listener: true for the "+" button and false for "×".
     */
    private TextView button(Context context, String text, boolean approve) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        button.setPadding(AndroidUtilities.dp(12), AndroidUtilities.dp(4), AndroidUtilities.dp(12), AndroidUtilities.dp(4));
        button.setOnClickListener(v -> {
            // A click before setData, or with no delegate, does nothing. Because importer is read
            // when the click happens, a rebound cell reports its current request.
            if (delegate != null && importer != null) {
                delegate.hideJoinRequest(importer, approve);
            }
        });
        return button;
    }

    public void setData(TLRPC.TL_chatInviteImporter value, TLRPC.User user) {
        importer = value;
        // The ternary's else branch is the whole concatenation, so a null user gives "". A user
        // with only a last name gives a leading space, which trim removes below.
        String name = user == null ? "" : (user.first_name == null ? "" : user.first_name)
                + (user.last_name == null ? "" : " " + user.last_name);
        nameView.setText(name.trim());
        // A null importer or null about clears the line, so the previous row's text is not left
        // behind.
        aboutView.setText(value != null && value.about != null ? value.about : "");
    }

    public TLRPC.TL_chatInviteImporter getImporter() {
        return importer;
    }

    public AvatarImageView getAvatarImageView() {
        return avatarImageView;
    }
}
