package app.ui.emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.u6_2;

import app.common.TextRow;
import app.stories.ActionButton;

/**
 * The sheet of one star gift. giftInfo is the gift shown (a StarGift or a SavedStarGift); mode 0
 * shows the gift, mode 1 the upgrade preview.
 */
public class GiftDialog extends BottomSheet {
    public Object giftInfo;
    public final AttributePicker attributePicker;
    public final TextRow[] rowLabels;
    public final ActionButton actionButton;
    public final View extraView;
    public final View footerView;
    public final ArrayList<Object> knownGifts = new ArrayList<>();
    /** The sheet's column: picker, rows, extra view, action button, footer. */
    public final LinearLayout content;
    public int mode;

    public GiftDialog(Context context, int currentAccount, u6_2 resourcesProvider, TextRow[] rowLabels) {
        super(context, false, resourcesProvider);
        this.currentAccount = currentAccount;
        this.rowLabels = rowLabels;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        content = layout;
        attributePicker = new AttributePicker(context);
        extraView = new View(context);
        footerView = new View(context);
        actionButton = new ActionButton(context);
        layout.addView(attributePicker);
        for (TextRow row : rowLabels) {
            layout.addView(row);
        }
        layout.addView(extraView);
        layout.addView(actionButton);
        layout.addView(footerView);
        setCustomView(layout);
    }

    public TL_stars.StarGift getStarGift() {
        if (giftInfo instanceof TL_stars.SavedStarGift) {
            return ((TL_stars.SavedStarGift) giftInfo).gift;
        }
        return giftInfo instanceof TL_stars.StarGift ? (TL_stars.StarGift) giftInfo : null;
    }

    /** Adds an icon and a text to the row, with a gap after it when gap is set. */
    public void addInfoRow(LinearLayout row, int iconRes, int textSize, int colorKey, String text, boolean gap) {
        int color = Theme.w0(colorKey, resourcesProvider);
        ImageView icon = new ImageView(getContext());
        Drawable drawable = getContext().getResources().getDrawable(iconRes, null);
        icon.setImageDrawable(drawable);
        icon.setColorFilter(color);
        row.addView(icon, new LinearLayout.LayoutParams(AndroidUtilities.dp(16), AndroidUtilities.dp(16)));
        TextView label = new TextView(getContext());
        label.setTextSize(1, textSize);
        label.setTextColor(color);
        label.setText(text);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        params.leftMargin = AndroidUtilities.dp(4);
        params.rightMargin = gap ? AndroidUtilities.dp(12) : 0;
        row.addView(label, params);
    }

    /** Finds the gift with this id among the known gifts and hands it (or null) to the callback. */
    public void loadGift(long giftId, long savedId, boolean force, ReloadHandler callback) {
        Object found = null;
        for (Object gift : knownGifts) {
            if (gift instanceof TL_stars.StarGift && ((TL_stars.StarGift) gift).id == giftId) {
                found = gift;
            } else if (gift instanceof TL_stars.SavedStarGift && ((TL_stars.SavedStarGift) gift).gift != null
                    && ((TL_stars.SavedStarGift) gift).gift.id == giftId) {
                found = gift;
            }
        }
        callback.a(found);
    }

    public void switchMode(int mode, boolean animated, Runnable after) {
        this.mode = mode;
        attributePicker.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
        if (after != null) {
            after.run();
        }
    }

    /** Shows a saved gift that finished loading, closing the alert that waited for it. */
    public static void onSavedGiftLoaded(GiftDialog dialog, android.app.Dialog alert, TL_stars.SavedStarGift gift) {
        if (alert != null) {
            alert.dismiss();
        }
        if (gift == null) {
            return;
        }
        dialog.giftInfo = gift;
        dialog.switchMode(0, false, null);
        dialog.show();
    }
}
