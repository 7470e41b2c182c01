package org.telegram.ui.Components;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.Theme;

/** Dialog builders of the settings screens. */
public final class y4_2 {
    private y4_2() {
    }

    /**
     * A single-choice list dialog: one radio row per item with the selected one checked; a tap
     * passes the row index to the listener and closes the dialog.
     */
    public static Dialog O(Activity activity, String[] items, String title, int selected, DialogInterface.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog(activity);
        dialog.S = title;
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        float density = activity.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);
        for (int i = 0; i < items.length; i++) {
            RadioButton row = new RadioButton(activity);
            row.setText(items[i]);
            row.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            row.setTextColor(Theme.x0(null, Theme.j5, false));
            row.setChecked(i == selected);
            row.setPadding(padding / 2, 0, padding, 0);
            final int index = i;
            row.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClick(dialog, index);
                }
                dialog.dismiss();
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density));
            lp.leftMargin = padding;
            lp.rightMargin = padding;
            list.addView(row, lp);
        }
        dialog.customView = list;
        return dialog;
    }

    /** Asks before the browser opens or downloads url; yes runs the action. */
    public static Dialog l0(Activity activity, Object resourcesProvider, String url, boolean download, Runnable action) {
        return confirm(activity, url, action, null);
    }

    /** Asks before an inline bot result is sent to the dialog; yes runs the send. */
    public static Dialog I(Activity activity, long dialogId, Runnable send, org.telegram.ui.ActionBar.u6_2 resourcesProvider) {
        return confirm(activity, null, send, resourcesProvider);
    }

    private static Dialog confirm(Activity activity, String message, Runnable action, org.telegram.ui.ActionBar.u6_2 resourcesProvider) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, resourcesProvider);
        if (message != null) {
            builder.setMessage(message);
        }
        builder.setPositiveButton(activity.getString(android.R.string.ok), new org.telegram.ui.ActionBar.OnDialogButtonClickListener() {
            @Override
            public void onDialogButtonClick(AlertDialog dialog, int which) {
                action.run();
            }
        });
        builder.setNegativeButton(activity.getString(android.R.string.cancel), null);
        return builder.show();
    }
}
