/*
 * Handles clicks for several wallet screens. The kind field picks the branch of onClick, and the
 * three Object fields hold that branch's inputs, which are cast back to concrete types when the
 * click happens. Branch 0 asks for confirmation in an alert dialog and hands the runnable and
 * sheet to a DialogButtonAction on the positive button. Branch 1 and the default branch put a
 * LoadingButton into its loading state and start a request. The request's result goes to a wallet
 * callback object along with the button, the sheet and the theme provider. Branch 2 builds a
 * custom dialog from a WalletSendSheet that shows the recipient and a tappable address.
 */
package org.telegram.ui.Wallet;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import buttons.LoadingButton;
import org.telegram.ui.Components.LayoutHelper;
import helpers.ScaleStateListAnimator;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Callback;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.UserObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.u6_2;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.ThemeColorBinder;
import org.telegram.ui.Cells.RoundSelectorDrawable;
import org.telegram.ui.Components.z8_2;
import org.telegram.ui.Components.BackupImageView;
import org.telegram.ui.Components.LinksTextView;
import org.telegram.ui.DialogButtonAction;
import org.telegram.ui.PendingRequest;

public final class WalletClickListener implements View.OnClickListener{

    /**
     * Selects the onClick branch. The caller must pass field objects of the exact types that
     * branch casts to, or the click throws a ClassCastException.
     */
    public final int kind;
    public final Object context;
    public final u6_2 actionBar;
    public final Object callback;
    public final Object extra;

    /**
     * Constructor for the branches that take a plain Runnable. Branch 0 expects a Context and a
     * BottomSheet in extra. Branch 2 expects a WalletSendSheet as context and a second Runnable in
     * extra.
     */
    public WalletClickListener(Object context, u6_2 actionBar, Runnable callback, Object extra, int kind){
        this.kind = kind;
        this.context = context;
        this.actionBar = actionBar;
        this.callback = callback;
        this.extra = extra;
    }

    /**
     * Constructor for the loading-button branches. Its parameter order differs from the other
     * constructor: extra comes before actionBar.
     */
    public WalletClickListener(LoadingButton context, Callback callback, BottomSheet extra, u6_2 actionBar, int kind) {
        this.kind = kind;
        this.context = context;
        this.callback = callback;
        this.extra = extra;
        this.actionBar = actionBar;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                Context ctx = (Context) context;
                Runnable runnable = (Runnable) callback;
                BottomSheet bottomSheet = (BottomSheet) extra;
                // The dialog uses the listener's resources provider, so its colors follow the
                // owning screen. Only the positive button carries an action; the negative button
                // just closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(0, ctx, this.actionBar);
                builder.dialog.title = LocaleController.getString(2131743138, null);
                builder.dialog.message = LocaleController.getString(2131743139, null);
                builder.setNegativeButton(LocaleController.getString(2131752589, null), null);
                builder.setPositiveButton(LocaleController.getString(2131751598, null), new DialogButtonAction(23, runnable, bottomSheet));
                builder.makeRed(-1);
                builder.show();
                break;
            }
            case 1:
                LoadingButton button = (LoadingButton) context;
                Callback requester = (Callback) callback;
                BottomSheet bottomSheet = (BottomSheet) extra;
                // Loading is switched on before the request starts. The WalletRequestCallback
                // receives the button, so the result handler can end the loading state.
                if (button.loading) {
                    break;
                }
                button.setLoading(true);
                requester.run(new WalletRequestCallback(button, bottomSheet, this.actionBar, 1));
                break;
            case 2:
                WalletSendSheet sheet = (WalletSendSheet) context;
                Runnable runnable = (Runnable) callback;
                Runnable runnable1 = (Runnable) extra;
                u6_2 sheetResources = sheet.resourcesProvider;
                // The dialog is built only when the sheet has both a non-empty address and a user;
                // otherwise the click does nothing.
                if (!TextUtils.isEmpty(sheet.address) && sheet.user != null) {
                    // Single-slot holder for the dialog. The link and address click handlers are
                    // created before the dialog exists, and they can reach it once show() returns
                    // and fills slot 0.
                    final AlertDialog[] dialogHolder = new AlertDialog[1];
                    LinearLayout container = new LinearLayout(sheet.getContext());
                    container.setOrientation(LinearLayout.VERTICAL);
                    container.setPadding(AndroidUtilities.dp(18.0F), 0, AndroidUtilities.dp(18.0F), 0);
                    TLRPC.User user = sheet.user;
                    if (user != null) {
                        String username = UserObject.getUserName(user);
                        {
                            // Header row: a round 30dp avatar followed by a bold 20dp title
                            // formatted with the user's name.
                            LinearLayout header = new LinearLayout(sheet.getContext());
                            header.setOrientation(LinearLayout.HORIZONTAL);
                            header.setPadding(AndroidUtilities.dp(4.0F), 0, AndroidUtilities.dp(4.0F), 0);
                            BackupImageView avatarView = new BackupImageView(sheet.getContext());
                            avatarView.setRoundRadius(AndroidUtilities.dp(15.0F));
                            z8_2 drawable = new z8_2((u6_2) null);
                            drawable.r(sheet.user);
                            avatarView.setForUserOrChat(sheet.user, drawable);
                            header.addView(avatarView, LayoutHelper.createLinear(30, 30, Gravity.CENTER_VERTICAL));
                            TextView titleView = new TextView(sheet.getContext());
                            ThemeColorBinder.bindTextColor(titleView, Theme.key_windowBackgroundWhiteBlackText, this.actionBar);
                            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                            titleView.setText(LocaleController.formatString(null, null, 2131742964, username));
                            titleView.setTypeface(AndroidUtilities.bold());
                            titleView.setPadding(AndroidUtilities.dp(4.0F), 0, AndroidUtilities.dp(4.0F), 0);
                            header.addView(titleView, LayoutHelper.createLinear(-1, -2, 16, 9, 0, 0, 0));
                            container.addView(header, LayoutHelper.createLinear(-1, -2, Gravity.TOP | Gravity.FILL_HORIZONTAL));
                            LinksTextView messageView = new LinksTextView(sheet.getContext(), null);
                            ThemeColorBinder.bindTextColor(messageView, Theme.key_windowBackgroundWhiteBlackText, this.actionBar);
                            ThemeColorBinder.bindLinkTextColor(messageView, Theme.key_windowBackgroundWhiteLinkText, this.actionBar);
                            messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                            messageView.setPadding(AndroidUtilities.dp(4.0F), 0, AndroidUtilities.dp(4.0F), 0);
                            // replaceSingleTag turns the tagged part of the formatted message,
                            // which includes the user's first name, into a clickable span. Its
                            // action is a WalletTask holding the dialog holder and the first
                            // runnable.
                            messageView.setText(AndroidUtilities.replaceSingleTag(LocaleController.formatString(null, null, 2131743199, UserObject.getFirstName(sheet.user)), new WalletTask(8, dialogHolder, runnable)));
                            container.addView(messageView, LayoutHelper.createLinear(-1, -2, Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 14, 0, 0));
                        }
                    }
                    FrameLayout addressFrame = new FrameLayout(sheet.getContext());
                    addressFrame.setPadding(AndroidUtilities.dp(4.0F), 0, AndroidUtilities.dp(4.0F), 0);
                    TextView addressView = new TextView(sheet.getContext());
                    addressView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    ThemeColorBinder.bindTextColor(addressView, Theme.key_windowBackgroundWhiteBlackText, this.actionBar);
                    addressView.setText(WalletUtils.formatAddress(sheet.address));
                    addressView.setPadding(AndroidUtilities.dp(10.0F), AndroidUtilities.dp(12.0F), AndroidUtilities.dp(10.0F), AndroidUtilities.dp(12.0F));
                    addressView.setTypeface(AndroidUtilities.getTypeface("fonts/rmono.ttf"));
                    // The pressed color is the gray background blended with the list selector
                    // color. The same drawable is also registered with ThemeBinder under those two
                    // color keys, so it can be recolored when the theme changes.
                    RoundSelectorDrawable drawable1 = Theme.createRoundRectSelector(Theme.getColor(Theme.key_windowBackgroundGray, sheetResources), Theme.blendOver(Theme.getColor(Theme.key_windowBackgroundGray, sheetResources), Theme.getColor(Theme.key_listSelector, sheetResources)), 10, 10);
                    addressView.setBackground(drawable1);
                    ThemeColorBinder.bindBackground(addressView, drawable1, ThemeColorBinder.color(Theme.key_windowBackgroundGray), ThemeColorBinder.blendedColor(Theme.key_windowBackgroundGray, Theme.key_listSelector), this.actionBar);
                    addressView.setGravity(Gravity.CENTER);
                    addressFrame.addView(addressView, LayoutHelper.createFrame(-1, -2.0F, Gravity.FILL_HORIZONTAL, 0.0F, 0.0F, 0.0F, 0.0F));
                    container.addView(addressFrame, LayoutHelper.createLinear(-1, -2, Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 14, 0, 0));
                    ScaleStateListAnimator.apply(addressView, 0.02f, 1.2f);
                    // Tapping the address runs a WalletClickHandler2 with the sheet, the dialog
                    // holder and the second runnable from extra.
                    addressView.setOnClickListener(new WalletClickHandler2(sheet, dialogHolder, runnable1, 2));
                    AlertDialog.Builder builder = new AlertDialog.Builder(0, sheet.getContext(), this.actionBar);
                    builder.setView(container);
                    builder.setPositiveButton(LocaleController.getString(2131747831, null), null);
                    // Slot 0 is filled only here, so a handler that reads it before the dialog is
                    // shown sees null.
                    dialogHolder[0] = builder.show();
                }
                return;
            default: {
                LoadingButton loadingButton = (LoadingButton) context;
                PendingRequest pendingRequest = (PendingRequest) callback;
                WalletSheet walletSheet = (WalletSheet) extra;
                // A button already in its loading state ignores further taps, so a double tap
                // starts one request rather than two.
                if (!loadingButton.loading) {
                    loadingButton.setLoading(true);
                    pendingRequest.run(new WalletCallbackAdapter(loadingButton, walletSheet, this.actionBar, 9));
                }
                break;
            }
        }
    }
}
