package org.telegram.messenger;

import android.content.Context;
import android.widget.ImageView;

import org.telegram.ui.ActionBar.u6_2;

import widgets.SendButton;

/** Makes the small standard views of sheets: icon buttons and the send button. */
public final class ViewFactory {

    private ViewFactory() {
    }

    public static ImageView createIconView(Context context, int drawableRes) {
        ImageView view = new ImageView(context);
        view.setImageResource(drawableRes);
        view.setClickable(true);
        return view;
    }

    /** A send button with cornerRadius dp corners and, when bold, a bold label. */
    public static SendButton createSendButton(int cornerRadius, Context context, u6_2 resourcesProvider, boolean bold) {
        return new SendButton(context, cornerRadius, bold, resourcesProvider);
    }
}
