package app.ui.emoji;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.u6_2;
import org.telegram.ui.LaunchActivity;

/**
 * The sheet of one star gift: the gift, and the message it came in (null when opened without one).
 * It shows the gift's title and a "Share" row that opens the share sheet for the gift.
 */
public class StarGiftSheet extends BottomSheet {
    public final int currentAccount;
    public MessageObject giftMessage;
    private TL_stars.StarGift gift;

    public StarGiftSheet(Context context, int account, TL_stars.StarGift gift, MessageObject giftMessage, u6_2 resourcesProvider) {
        super(context, false, resourcesProvider);
        this.currentAccount = account;
        this.gift = gift;
        this.giftMessage = giftMessage;
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        TextView title = row(context, gift != null ? gift.title : "");
        column.addView(title);
        TextView share = row(context, "Share");
        share.setOnClickListener(v -> new ForwardChatSheet(this, context, title.getText().toString(), null, LaunchActivity.getLastFragment()).show());
        column.addView(share);
        setCustomView(column);
    }

    private static TextView row(Context context, String text) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(AndroidUtilities.dp(16), AndroidUtilities.dp(12), AndroidUtilities.dp(16), AndroidUtilities.dp(12));
        return row;
    }

    public TL_stars.StarGift getGift() {
        return gift;
    }
}
