/*
 * Handles a click through one of five branches chosen by type, reading four untyped fields whose
 * meaning depends on the constructor used. Type 0 checks a chat password, type 1 moves from a
 * picker to a gift sheet or preview, type 2 opens a gift confirmation, and type 3 opens a
 * GiftSheet. Any other type, 4 from the SendGiftSheet constructor, sends the gift or buys a
 * premium option. Each branch casts the fields to what its constructor stored, so a type paired
 * with the wrong objects throws ClassCastException.
 */
package app.settings;

import android.content.Context;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import app.boost.ui.BoostHelper;
import app.links.LinkOpener;
import buttons.LoadingButton;
import app.ui.emoji.EmojiSet;
import app.callbacks2.CallbackDispatcher;
import gifts.GiftConfirmSheet;
import gifts.GiftPickerSheet;
import gifts.GiftPreviewSheet;
import gifts.GiftSendParams;
import gifts.GiftSheet;
import gifts.SendGiftResultCallback;
import gifts.SendGiftRunnable;
import gifts.SendGiftSheet;
import gifts.SendGiftUserCallback;
import handlers.CanPurchaseDelegate;
import handlers.StoreProductCallback;

import java.util.ArrayList;
import java.util.Arrays;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.UserConfig;
import org.telegram.messenger.m9_2;
import org.telegram.messenger.o2_2;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.ui.ActionBar.u6_2;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.Cells.j3_2;
import org.telegram.ui.Components.vt;
import org.telegram.ui.LaunchActivity;

import premium.GiftOptions;
import premium.GiftPaymentCallback;
import tasks.ActionTask;

/**
 * Click handler shared by several dialogs; the branch is chosen by {@code type}.
 */
public final class StarGiftClickListener implements View.OnClickListener {
    /**
     * The first and third constructors fix the branch at 4 and 3. The general constructor takes it
     * from the caller.
     */
    public final int type;

    /**
     * These slots are reinterpreted per branch. For type 0, context is the EditText, owner the
     * boolean array, gift a w1_2 and onDone the success Runnable.
     */
    public final Object context, owner, gift, onDone;
    /**
     * Holds the chat id checked in type 0, the dialog id in types 1 to 3, and selfId in type 4.
     */
    public final long giftId;

    /**
     * The sheet is stored in context and the Context in owner, matching the casts in the default
     * branch.
     */
    public StarGiftClickListener(SendGiftSheet anchor, long selfId, Context context, Runnable onSent, TL_stars.StarGift self) {
        type = 4;
        this.context = anchor;
        this.giftId = selfId;
        this.owner = context;
        onDone = onSent;
        gift = self;
    }

    public StarGiftClickListener(KeyEvent.Callback view, long id, Object state, Object dialog, Runnable callback, int type) {
        this.type = type;
        context = view;
        giftId = id;
        owner = state;
        gift = dialog;
        onDone = callback;
    }

    /**
     * onDone holds the gift list here, not a Runnable, and only branch 3 reads it that way.
     */
    public StarGiftClickListener(Context context, u6_2 resourcesProvider, long dialogId, TL_stars.StarGift gift, ArrayList gifts) {
        type = 3;
        this.context = context;
        owner = resourcesProvider;
        giftId = dialogId;
        this.gift = gift;
        onDone = gifts;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                EditText passwordField = (EditText) context;
                boolean[] verified = (boolean[]) owner;
                AlertDialog cb = (AlertDialog) gift;
                Runnable onSuccess = (Runnable) onDone;
                // Null text is treated as an empty string before verification.
                String raw = passwordField.getText() != null ? passwordField.getText().toString() : "";
                if (ChatLockManager.verifyPassword(giftId, raw)) {
                    // On success the id is added to lockedChats and verified[0] is set, so the
                    // caller sees the result through the shared array. dismiss() is then called on
                    // the w1_2 and onSuccess runs if present.
                    ChatLockManager.lockedChats.add(giftId);
                    verified[0] = true;
                    cb.dismiss();
                    if (onSuccess != null) onSuccess.run();
                } else {
                    // On a wrong password the field shows an error, the field is passed to
                    // AndroidUtilities.E3, and nothing is dismissed.
                    passwordField.setError("Неверный пароль");
                    AndroidUtilities.E3(passwordField);
                }
                break;
            }
            case 1: {
                GiftPickerSheet btns = (GiftPickerSheet) context;
                Context whichBot = (Context) owner;
                u6_2 cb = (u6_2) gift;
                Runnable fragTag = (Runnable) onDone;
                m9_2 r = btns.giftList;
                // A sheet opens only when giftList is non-null and f() is false. In every case the
                // picker is dismissed.
                if (r != null && !r.f()) {
                    long dialogId = giftId;
                    // For dialog id 0, or one equal to UserConfig.i(currentAccount).e(), with a
                    // non-null h, a GiftSheet opens and the method returns after dismissing. Every
                    // other case falls through to GiftPreviewSheet.
                    if (dialogId == 0 || dialogId == UserConfig.i(btns.currentAccount).e()) {
                        m9_2 savedRes = btns.giftList;
                        if (savedRes.h != null) {
                            new GiftSheet(whichBot, cb, dialogId, savedRes.d, savedRes.h, fragTag, false).show();
                            btns.dismiss();
                            return;
                        }
                    }
                    new GiftPreviewSheet(whichBot, btns.currentAccount, btns.giftList.d, null, dialogId, fragTag, false, false).show();
                }
                btns.dismiss();
                break;
            }
            case 2: {
                GiftSheet message = (GiftSheet) context;
                Context price = (Context) owner;
                u6_2 d = (u6_2) gift;
                Runnable onSent = (Runnable) onDone;
                // These params carry the id with the flag true and no message text.
                GiftSendParams b = new GiftSendParams(giftId, true, null);
                GiftConfirmSheet dlg = new GiftConfirmSheet(price, d, b, message.pendingGift);
                dlg.show();
                // The send callback moves to the confirmation sheet before this sheet is
                // dismissed.
                dlg.onSent = onSent;
                message.dismiss();
                break;
            }
            case 3: {
                new GiftSheet((Context) context, (u6_2) owner, giftId, (TL_stars.StarGift) gift,
                        (ArrayList) onDone, null, true).show();
                break;
            }
            default: {
                SendGiftSheet anchor = (SendGiftSheet) context;
                Context context = (Context) owner;
                Runnable onSent = (Runnable) onDone;
                TL_stars.StarGift self = (TL_stars.StarGift) gift;
                final int currentAccount = anchor.currentAccount;
                final j3_2 inputCell = anchor.messageCell;
                final LoadingButton loadingState = anchor.sendButton;
                // A click while the send button is loading is ignored, so repeated taps do not
                // send twice.
                if (loadingState.loading)
                    break;

                // With a pending gift the flow hands off to GiftConfirmSheet instead of sending. A
                // type-5 SendGiftRunnable is scheduled 500 ms later unless the sheet is already
                // closed.
                if (anchor.pendingGift != null) {
                    GiftSendParams b = new GiftSendParams(giftId, anchor.hideName, anchor.getMessage());
                    GiftConfirmSheet dlg = new GiftConfirmSheet(context, anchor.resourcesProvider, b, anchor.pendingGift);
                    dlg.show();
                    dlg.onSent = onSent;
                    AndroidUtilities.v1(inputCell);
                    anchor.dismiss();
                    if (!anchor.closed) AndroidUtilities.h3(new SendGiftRunnable(anchor, 5), 500);
                } else {
                    // Loading is set before any request. The early exits for a missing user or
                    // option turn it off again.
                    loadingState.setLoading(true);
                    vt emojiView = inputCell.b;
                    // If emoji padding is positive, k(true) is called on the emoji view;
                    // otherwise, when s is set, d() is.
                    if (emojiView.getEmojiPadding() > 0) {
                        emojiView.k(true);
                    } else if (emojiView.s) {
                        emojiView.d();
                    }
                    if (self != null) {
                        // When self is non-null, the send uses anchor.starGift and the sheet's own
                        // hide-name, upgrade, user and message values.
                        EmojiSet.getInstance(currentAccount, false).sendStarGift(anchor.starGift, anchor.hideName, anchor.includeUpgrade, anchor.userId, anchor.getMessage(), new SendGiftResultCallback(anchor, 1));
                        break;
                    }
                    GiftOptions options = anchor.giftOptions;
                    TLRPC.User user = MessagesController.s1(currentAccount).a2(anchor.userId);
                    if (user == null) {
                        loadingState.setLoading(false);
                        break;
                    }

                    // pick the option to pay for
                    TLObject objectToBuy = null;
                    // The order is preferredGiftOption, then preferredCodeOption, both only when
                    // usePreferredOption is set, then defaultOption, then giftOption. If all are
                    // null, loading stops and nothing is bought.
                    if (anchor.usePreferredOption) {
                        TLRPC.TL_premiumGiftOption monthlyOption = options.preferredGiftOption;
                        TLRPC.TL_premiumGiftCodeOption codeOption = options.preferredCodeOption;
                        if (monthlyOption != null || codeOption != null) {
                            if (monthlyOption != null) {
                                objectToBuy = monthlyOption;
                            } else if (codeOption != null) {
                                objectToBuy = codeOption;
                            }
                        }
                    }
                    if (objectToBuy == null) {
                        objectToBuy = options.defaultOption;
                        if (objectToBuy == null) {
                            objectToBuy = options.giftOption;
                            if (objectToBuy == null) {
                                loadingState.setLoading(false);
                                break;
                            }
                        }
                    }
                    if (objectToBuy instanceof TLRPC.TL_premiumGiftCodeOption) {
                        TLRPC.TL_premiumGiftCodeOption giftCodeOption = (TLRPC.TL_premiumGiftCodeOption) objectToBuy;
                        // The currency code XTR, in any case, is paid through buyPremiumGift.
                        // Other currencies go to BoostHelper.payGiftCode with a one-user list.
                        if ("XTR".equalsIgnoreCase(giftCodeOption.currency)) {
                            EmojiSet.getInstance(currentAccount, false).buyPremiumGift(anchor.userId, giftCodeOption, anchor.getMessage(), new SendGiftUserCallback(anchor, user, 1));
                        } else {
                            GiftPaymentCallback callback = new GiftPaymentCallback(anchor, 8);
                            ArrayList<TLRPC.User> users = new ArrayList<>(Arrays.asList(user));
                            BoostHelper.payGiftCode(users, giftCodeOption,
                                    null,
                                    anchor.getMessage(), callback, new CallbackDispatcher(3, anchor, user), new ActionTask(anchor, 7));
                        }
                    } else if (objectToBuy instanceof TLRPC.TL_premiumGiftOption) {
                        TLRPC.TL_premiumGiftOption giftOption = (TLRPC.TL_premiumGiftOption) objectToBuy;
                        if ("XTR".equalsIgnoreCase(giftOption.currency)) {
                            EmojiSet.getInstance(currentAccount, false).buyPremiumGift(anchor.userId, giftOption, anchor.getMessage(), new SendGiftUserCallback(anchor, user, 0));
                        } else if (o2_2.b()) {
                            LaunchActivity launchActivity = LaunchActivity.D1;
                            if (launchActivity != null) {
                                Uri data = Uri.parse(giftOption.bot_url);
                                if (data.getHost().equals("t.me")) {
                                    String path = data.getPath();
                                    // Paths starting with /$ or /invoice/ set W0 to a type-0
                                    // SendGiftRunnable; other paths on that host set V0 instead.
                                    if (path.startsWith("/$") || path.startsWith("/invoice/")) {
                                        launchActivity.W0 = new SendGiftRunnable(anchor, 0);
                                    } else {
                                        launchActivity.V0 = true;
                                    }
                                }
                                LinkOpener.openUrl(launchActivity, giftOption.bot_url);
                                anchor.dismiss();
                            }
                        } else if (org.telegram.messenger.n1_2.i().k() && options.productDetails != null) {
                            org.telegram.tgnet.TLRPC.TL_inputStorePaymentGiftPremium payload = new org.telegram.tgnet.TLRPC.TL_inputStorePaymentGiftPremium();
                            payload.user_id = MessagesController.s1(currentAccount).q1(user);
                            e5.j_2 price = options.productDetails.a();
                            payload.currency = price.c;
                            // The amount is price.b divided by 10^6 and then scaled by
                            // 10^h(currency), truncated to a long. For example, 4990000 with an
                            // exponent of 2 gives 4.99·100 = 499.
                            payload.amount = (long) (price.b / Math.pow(10, 6) * Math.pow(10, org.telegram.messenger.n1_2.i().h(payload.currency)));
                            org.telegram.messenger.n1_2.i().d(options.giftOption.store_product, new StoreProductCallback(anchor, 5));

                            // The canPurchaseStore request wraps the same payload, and its reply
                            // goes to CanPurchaseDelegate along with the payload and the request.
                            TLRPC.TL_payments_canPurchaseStore req = new org.telegram.tgnet.TLRPC.TL_payments_canPurchaseStore();
                            req.purpose = payload;
                            ConnectionsManager.getInstance(currentAccount).sendRequest(req, new CanPurchaseDelegate(anchor, payload, req, 19));
                        }
                    }
                }
                break;
            }
        }
    }
}
