package org.telegram.messenger;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.OnDialogButtonClickListener;

/** Small builders for common layouts, texts and dialogs. */
public class LayoutFactory {

    public static LinearLayout create(Context context, int orientation) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(orientation);
        return layout;
    }

    /** Puts the text with the given resource id into the view, with the given gravity. */
    public static void m(TextView view, int gravity, Object tag, int res) {
        view.setGravity(gravity);
        view.setText(LocaleController.getString(res));
    }

    /** Shows the string res in the tooltip (the raw animation icon is not played here). */
    public static void showTooltip(Object tag, int res, org.telegram.ui.Components.TooltipView view, int rawRes, int iconSize) {
        view.show(LocaleController.getString(res, tag));
    }

    /** Adds a positive button with the text of res and the given listener, then shows the dialog. */
    public static void addButtonAndShow(Object tag, int res, AlertDialog.Builder builder, OnDialogButtonClickListener listener) {
        builder.setPositiveButton(LocaleController.getString(res), listener);
        builder.show();
    }

    /** dp(value) followed by two pixel offsets: a margin of value dp below an inset of inset + extra px. */
    public static int b(float value, int inset, int extra) {
        return AndroidUtilities.dp(value) + inset + extra;
    }

    /** Shows a notice with the string resId and the animation rawRes through factory. */
    public static void p(Object resourcesProvider, int resId, org.telegram.ui.Components.BulletinFactory factory, int rawRes, int size) {
        factory.create(rawRes, size, LocaleController.M0(resId, null)).show();
    }
}
