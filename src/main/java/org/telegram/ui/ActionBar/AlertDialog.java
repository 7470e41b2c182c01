/*
 * Builds the dialog's views only in onCreate, from public fields and three per-slot button arrays
 * that Builder or setButton fill beforehand. Button constants map to slots (positive 0, negative
 * 1, anything else 2), and slots map back when a listener is called. Type 3 gets a fixed spinner
 * frame and nothing else; any other type gets a rounded card with a title, a scrolling area for
 * the message, the items and the custom view, and a button row. Every item or button tap calls its
 * listener, then dismisses. showDelayed posts a show on the main looper, and dismiss cancels a
 * show that is still pending.
 */
package org.telegram.ui.ActionBar;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The app's alert: a title, a message, an optional custom view or list of items, and up to three
 * buttons. Type 3 is a small progress dialog (a spinner only).
 * The fields are read when the dialog is first shown, so callers may set them after building.
 */
public class AlertDialog extends Dialog implements org.telegram.messenger.ps {

    public static final int TYPE_DEFAULT = 0;
    /**
     * Only this type changes onCreate; every other value, TYPE_DEFAULT included, builds the full
     * alert card.
     */
    public static final int TYPE_PROGRESS = 3;

    public final int type;
    /**
     * Passed to Theme.x0 for every colour; the one-argument constructor passes null.
     */
    public final u6_2 resourcesProvider;
    /** Title; {@code S} is the same title under its short name. */
    public CharSequence title;
    /**
     * Read only when title is null, so an empty non-null title hides the title and S is ignored:
     * title "" with S "Hi" shows no title.
     */
    public CharSequence S;
    /** Message; {@code U} is the same message under its short name. */
    public CharSequence message;
    /**
     * Read only when message is null, the same way S is read for the title.
     */
    public CharSequence U;
    /**
     * Placed after the message and the items; it is taken out of any current parent first.
     */
    public View customView;
    /** Space above the custom view, in dp. */
    public int H;
    /**
     * Each entry becomes a 48 dp row; a tap passes its index to itemsListener, then dismisses.
     */
    public CharSequence[] items;
    public DialogInterface.OnClickListener itemsListener;

    /**
     * The four arrays share one index: slot 0 positive, 1 negative, 2 neutral; a null text means
     * that slot gets no button.
     */
    private final CharSequence[] buttonTexts = new CharSequence[3];
    private final OnDialogButtonClickListener[] buttonListeners = new OnDialogButtonClickListener[3];
    /**
     * Filled only by onCreate, so every entry is null until the dialog is first shown, and stays
     * null for a skipped slot or for type 3.
     */
    private final TextView[] buttons = new TextView[3];
    /**
     * Set by Builder.makeRed; a red slot ignores the theme colour.
     */
    private final boolean[] redButtons = new boolean[3];
    /**
     * Non-null only while a showDelayed post is pending.
     */
    private Runnable delayedShow;

    public AlertDialog(Context context) {
        this(TYPE_DEFAULT, context, null);
    }

    /**
     * The no-title feature is requested here, before onCreate sets any content, since the window
     * only accepts it beforehand.
     */
    public AlertDialog(int type, Context context, u6_2 resourcesProvider) {
        super(context);
        this.type = type;
        this.resourcesProvider = resourcesProvider;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * BUTTON_POSITIVE gives 0 and BUTTON_NEGATIVE gives 1; BUTTON_NEUTRAL and any other value give
     * 2, so an unknown constant writes to the neutral slot.
     */
    private static int slot(int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                return 0;
            case DialogInterface.BUTTON_NEGATIVE:
                return 1;
            default:
                return 2;
        }
    }

    /**
     * Inverse of slot, used to report a tap; slot 2 is always reported as BUTTON_NEUTRAL, whatever
     * constant filled it.
     */
    private static int which(int slot) {
        return slot == 0 ? DialogInterface.BUTTON_POSITIVE : slot == 1 ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_NEUTRAL;
    }

    /**
     * A second call for the same slot replaces both text and listener; a null text removes the
     * button if onCreate has not yet run.
     */
    public void setButton(int which, CharSequence text, OnDialogButtonClickListener listener) {
        buttonTexts[slot(which)] = text;
        buttonListeners[slot(which)] = listener;
    }

    /**
     * Rounds to the nearest pixel: 12 dp at density 2.625 is 31.5, plus 0.5 gives 32.
     */
    private int dp(float value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    private int color(int key) {
        return Theme.x0(resourcesProvider, key, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        if (getWindow() != null) {
            // A transparent window lets the GradientDrawable's rounded corners show instead of the
            // window's own rectangle.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(12));
        background.setColor(color(Theme.popupBackgroundKey));
        // The progress path returns before any title, message or button is built, and the 86 dp
        // square cannot be cancelled by back or an outside tap.
        if (type == TYPE_PROGRESS) {
            FrameLayout frame = new FrameLayout(context);
            frame.setBackground(background);
            frame.addView(new ProgressBar(context), new FrameLayout.LayoutParams(dp(48), dp(48), Gravity.CENTER));
            setContentView(frame, new ViewGroup.LayoutParams(dp(86), dp(86)));
            setCancelable(false);
            return;
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackground(background);
        root.setPadding(0, dp(20), 0, dp(8));
        // Title and message each fall back to their short-named field.
        CharSequence titleText = title != null ? title : S;
        if (!TextUtils.isEmpty(titleText)) {
            TextView titleView = new TextView(context);
            titleView.setText(titleText);
            titleView.setTextColor(color(Theme.j5));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            titleView.setPadding(dp(24), 0, dp(24), dp(12));
            root.addView(titleView);
        }
        CharSequence messageText = message != null ? message : U;
        // The message, items and custom view go into one column that the ScrollView wraps, so long
        // content scrolls while the title and buttons stay.
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        if (!TextUtils.isEmpty(messageText)) {
            TextView messageView = new TextView(context);
            messageView.setText(messageText);
            messageView.setTextColor(color(Theme.j5));
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            messageView.setPadding(dp(24), 0, dp(24), dp(12));
            content.addView(messageView);
        }
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                TextView item = new TextView(context);
                item.setText(items[i]);
                item.setTextColor(color(Theme.j5));
                item.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                item.setGravity(Gravity.CENTER_VERTICAL);
                item.setPadding(dp(24), 0, dp(24), 0);
                // A final copy of i, captured by the click lambda.
                final int index = i;
                item.setOnClickListener(v -> {
                    if (itemsListener != null) {
                        itemsListener.onClick(this, index);
                    }
                    // Dismisses even when itemsListener is null.
                    dismiss();
                });
                content.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
            }
        }
        if (customView != null) {
            // A view that still has a parent cannot be added to another ViewGroup; addView would
            // throw.
            if (customView.getParent() instanceof ViewGroup) {
                ((ViewGroup) customView.getParent()).removeView(customView);
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // H is in dp; 0 leaves no gap above the custom view.
            lp.topMargin = dp(H);
            content.addView(customView, lp);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(content);
        // Height 0 with weight 1 gives the scroll area the height the title and the button row
        // leave.
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout buttonRow = new LinearLayout(context);
        buttonRow.setOrientation(LinearLayout.HORIZONTAL);
        buttonRow.setGravity(Gravity.END);
        buttonRow.setPadding(dp(8), dp(8), dp(8), 0);
        // Neutral on the left, then negative and positive on the right.
        int[] order = {2, 1, 0};
        for (int slot : order) {
            // A skipped slot leaves its buttons entry null.
            if (buttonTexts[slot] == null) {
                continue;
            }
            TextView button = new TextView(context);
            button.setText(buttonTexts[slot]);
            button.setTextColor(redButtons[slot] ? 0xffe53935 : color(Theme.Ci));
            button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            button.setGravity(Gravity.CENTER);
            button.setPadding(dp(12), 0, dp(12), 0);
            button.setOnClickListener(v -> {
                // The listener is read from the array at tap time, so a later setButton changes
                // what runs, though not the text shown.
                OnDialogButtonClickListener listener = buttonListeners[slot];
                if (listener != null) {
                    listener.onClick(this, which(slot));
                }
                dismiss();
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(36));
            // The neutral button takes weight 1, so it fills the free width on the left and pushes
            // the other two to the right, with its text start-aligned.
            if (slot == 2) {
                lp.weight = 1;
                button.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
            }
            buttons[slot] = button;
            buttonRow.addView(button, lp);
        }
        // With no button texts set, no row is added at all.
        if (buttonRow.getChildCount() > 0) {
            root.addView(buttonRow);
        }
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            // Width is 320 dp, capped at the screen width less 32 dp: at density 2 on a 600 px
            // screen, min(640, 536) gives 536 px.
            window.setLayout(Math.min(dp(320), context.getResources().getDisplayMetrics().widthPixels - dp(32)),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** The view of a button (DialogInterface.BUTTON_*), or null before the dialog is shown or when absent. */
    public View getButton(int which) {
        // Goes through slot, so an unknown constant returns the neutral button.
        return buttons[slot(which)];
    }

    public View d(int which) {
        return getButton(which);
    }

    /** The button view, cast to the caller's button type. */
    @SuppressWarnings("unchecked")
    public <T extends View> T getButton(int which, boolean create, boolean visible) {
        // create and visible are ignored; the unchecked cast fails at the caller's assignment when
        // the view is not of the expected type.
        return (T) getButton(which);
    }

    /** Posts the delayed show; a posted show is removed only through the handler that posted it. */
    private final Handler delayHandler = new Handler(Looper.getMainLooper());

    /** Shows the dialog after {@code delay} ms unless it is dismissed before. */
    public void showDelayed(long delay) {
        // The runnable clears the field before showing, so a later dismiss has nothing to remove.
        delayedShow = () -> {
            delayedShow = null;
            show();
        };
        delayHandler.postDelayed(delayedShow, delay);
    }

    /** Colours the positive button as a destructive action. */
    public void j() {
        // Takes effect only after onCreate; before that d returns null and nothing is coloured.
        View button = d(DialogInterface.BUTTON_POSITIVE);
        if (button instanceof android.widget.TextView) {
            f7_2.U((android.widget.TextView) button, Theme.q7, resourcesProvider);
        }
    }

    @Override
    public void dismiss() {
        if (delayedShow != null) {
            // Cancels a show that is still waiting, so a dialog dismissed before its delay never
            // appears.
            delayHandler.removeCallbacks(delayedShow);
            delayedShow = null;
        }
        // On a dialog that is not showing, dismiss only cancels the pending show.
        if (isShowing()) {
            super.dismiss();
        }
    }

    /** Builds an {@link AlertDialog}; the short member names are the same calls. */
    public static class Builder {

        /**
         * The dialog exists from the Builder's constructor on, and every setter writes straight
         * into it.
         */
        public final AlertDialog dialog;
        /** The same dialog under its short name. */
        public final AlertDialog a;
        /** The same dialog under its long name. */
        public final AlertDialog alertDialog;

        public Builder(Context context) {
            this(TYPE_DEFAULT, context, null);
        }

        public Builder(Context context, u6_2 resourcesProvider) {
            this(TYPE_DEFAULT, context, resourcesProvider);
        }

        /**
         * All three fields hold the same instance.
         */
        public Builder(int type, Context context, u6_2 resourcesProvider) {
            dialog = new AlertDialog(type, context, resourcesProvider);
            a = dialog;
            alertDialog = dialog;
        }

        public Context getContext() {
            return dialog.getContext();
        }

        public Builder setTitle(CharSequence title) {
            dialog.title = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            dialog.message = message;
            return this;
        }

        public Builder setView(View view) {
            dialog.customView = view;
            return this;
        }

        public Builder o(View view) {
            return setView(view);
        }

        public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            dialog.items = items;
            dialog.itemsListener = listener;
            return this;
        }

        public Builder f(CharSequence[] items, DialogInterface.OnClickListener listener) {
            return setItems(items, listener);
        }

        public Builder setPositiveButton(CharSequence text, OnDialogButtonClickListener listener) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, text, listener);
            return this;
        }

        public Builder k(CharSequence text, OnDialogButtonClickListener listener) {
            return setPositiveButton(text, listener);
        }

        public Builder setNegativeButton(CharSequence text, OnDialogButtonClickListener listener) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, text, listener);
            return this;
        }

        public Builder h(CharSequence text, OnDialogButtonClickListener listener) {
            return setNegativeButton(text, listener);
        }

        public Builder setNeutralButton(CharSequence text, OnDialogButtonClickListener listener) {
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, text, listener);
            return this;
        }

        public Builder i(CharSequence text, OnDialogButtonClickListener listener) {
            return setNeutralButton(text, listener);
        }

        /** Shows the button (DialogInterface.BUTTON_*; -1 is the positive one) in red, for destructive actions. */
        /** Marks a button as the one to press (drawn in the accent colour's red variant). */
        public Builder highlightButton(int which) {
            return makeRed(which);
        }

        public Builder makeRed(int which) {
            // Goes through slot, so an unrecognised constant marks the neutral button.
            dialog.redButtons[slot(which)] = true;
            return this;
        }

        public Builder d(int which) {
            return makeRed(which);
        }

        /**
         * No build step: each call returns the same instance the setters have filled.
         */
        public AlertDialog create() {
            return dialog;
        }

        public AlertDialog show() {
            // The first show runs onCreate, which reads the fields set so far.
            dialog.show();
            return dialog;
        }

        public AlertDialog p() {
            return show();
        }
    }
}
