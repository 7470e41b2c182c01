/*
 * Routes the completion of a network request to the code that asked for it, with one instance per
 * request. The constructor stores an integer kind and three opaque objects, and run switches on
 * kind to cast those objects back to the types that kind expects. Most branches then wrap the
 * objects together with the response and/or error in a task and post it with
 * UiUtils.runOnUiThread. Kinds 16, 20 and 21 first do part of the work on whichever thread invoked
 * run, such as storing users, chats or updates, and only post the final UI step. Every kind from
 * 26 upward falls to the default branch.
 */
package app.callback;

import android.widget.TextView;

import java.util.ArrayList;

import org.telegram.ui.Components.LoadingDialog;
import gifts.CallbackTask;
import gifts.PremiumGiftController;
import gifts.SheetTask;
import market.ResaleHandler;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.RequestController;
import org.telegram.messenger.RequestListener;
import org.telegram.messenger.ResultCallback;
import org.telegram.messenger.StatusListener;
import org.telegram.messenger.AndroidUtilities;
import org.telegram.tgnet.RequestDelegate;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.tgnet.tl.TL_account;
import org.telegram.tgnet.tl.TL_phone;
import org.telegram.tgnet.tl.TL_stars;
import org.telegram.tgnet.tl.TL_stories;
import org.telegram.ui.ActionBar.ActionBarTask;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.ThemeAccent;
import org.telegram.ui.ActionBar.ThemeInfo;
import org.telegram.ui.Components.BirthdayView;
import org.telegram.ui.Components.ComponentTask;
import org.telegram.ui.Components.EntriesDialog;
import org.telegram.ui.Components.InputFieldView;
import org.telegram.ui.Components.OverlayView;
import org.telegram.ui.Components.PrivacyView;
import org.telegram.ui.Components.StickersView;
import org.telegram.ui.ScreenTask;
import org.telegram.ui.SettingsScreen;
import org.telegram.ui.UiTask;
import org.telegram.ui.Wallet.WalletTask;
import app.callback.WebAppSheet;
import org.telegram.ui.web.WebAppTask;
import org.telegram.ui.web.WebProgressView;
import screens.BusinessDialog;
import screens.ChatLinkController;
import screens.ConnectedBotController;
import quickreplies.QuickRepliesController;
import settings.BirthdayEditor;
import app.boost.ui.BoostCallback;
import settings.RequestResultHandler;
import settings.SuccessListener;
import app.ui.emoji.EmojiSet;
import app.ui.emoji.StarGiftSheet;
import stories.StoryController;
import stories.StoryTask;
import tasks.ResultTask;
import voip.CallController;
import voip.StreamSettings;

/**
 * Lets a single class serve many request sites: each site builds an instance with its own kind and
 * captured objects instead of defining its own delegate. The fields are set once in the
 * constructor and never change, so an instance always dispatches the same way.
 */
public final class RpcResponseHandler implements RequestDelegate {
    /**
     * Selects the switch branch in run; values 0 to 25 have their own cases and any other value
     * takes the default branch.
     */
    public final int kind;
    /**
     * first, second and third have no fixed type; each branch casts them, so a caller must pass
     * objects in the order and of the types its kind expects, or the cast throws
     * ClassCastException when the response arrives.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public RpcResponseHandler(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    // Hands the response over to the UI thread; kind selects the handler.
    @Override
    public final void run(TLObject response, TLRPC.TL_error error) {
        // The branches pass different subsets of response and error on. Kinds 3 and 8 pass
        // neither, so their task runs the same way whatever the outcome. Kinds 0, 1, 2, 5, 6, 7
        // and 25 pass only the response, and kind 9 passes only the error.
        switch (kind) {
            case 0: {
                CallController patternHandler = (CallController) first;
                BottomSheet bulletinFactory = (BottomSheet) second;
                PendingRequestState pendingSync = (PendingRequestState) third;
                // Task constructors such as ResponseTask, UiTask and ResultTask are reused by
                // several branches with different argument orders and a trailing number. Changing
                // either must match the overload and the number those tasks expect.
                AndroidUtilities.runOnUiThread(new ResponseTask(patternHandler, response, bulletinFactory, pendingSync, 0));
                break;
            }
            case 1: {
                boolean[] pendingPayment = (boolean[]) first;
                WebProgressView progressView = (WebProgressView) second;
                TLRPC.UserFull botInfo = (TLRPC.UserFull) third;
                AndroidUtilities.runOnUiThread(new ResponseTask(response, pendingPayment, progressView, botInfo, 3));
                break;
            }
            case 2: {
                ChatLinkController alert = (ChatLinkController) first;
                TL_account.TL_businessChatLink req = (TL_account.TL_businessChatLink) second;
                Runnable cancelRef = (Runnable) third;
                AndroidUtilities.runOnUiThread(new ResponseTask(alert, response, req, cancelRef, 5));
                break;
            }
            case 3: {
                ConnectedBotController dialog = (ConnectedBotController) first;
                TL_account.TL_connectedBot currentReq = (TL_account.TL_connectedBot) second;
                TL_account.TL_businessBotRecipients managingReq = (TL_account.TL_businessBotRecipients) third;
                // The request objects currentReq and managingReq are handed on, but response and
                // error are not, so this task cannot tell whether the call succeeded.
                AndroidUtilities.runOnUiThread(new ConnectedBotTask(dialog, currentReq, managingReq, 19));
                break;
            }
            case 4: {
                QuickRepliesController alert = (QuickRepliesController) first;
                ArrayList originalAdapterMessages = (ArrayList) second;
                TLRPC.TL_messages_sendQuickReplyMessages newReq = (TLRPC.TL_messages_sendQuickReplyMessages) third;
                AndroidUtilities.runOnUiThread(new ResultTask(alert, response, originalAdapterMessages, newReq, error));
                break;
            }
            case 5: {
                ThemeInfo drawable = (ThemeInfo) first;
                ThemeAccent background = (ThemeAccent) second;
                TLRPC.TL_theme product2 = (TLRPC.TL_theme) third;
                AndroidUtilities.runOnUiThread(new ResponseTask(response, drawable, background, product2, 20));
                break;
            }
            case 6: {
                OverlayView binding = (OverlayView) first;
                BaseFragment[] cancelRef = (BaseFragment[]) second;
                LoadingDialog dialog = (LoadingDialog) third;
                AndroidUtilities.runOnUiThread(new UiTask(binding, cancelRef, response, dialog, 11));
                break;
            }
            case 7: {
                StickersView rowsView = (StickersView) first;
                TLRPC.TL_messages_getStickers request = (TLRPC.TL_messages_getStickers) second;
                Runnable runnable = (Runnable) third;
                AndroidUtilities.runOnUiThread(new UiTask(rowsView, request, response, runnable, 12));
                break;
            }
            case 8: {
                EntriesDialog dialog = (EntriesDialog) first;
                BaseFragment fragment = (BaseFragment) second;
                ArrayList pendingEntries = (ArrayList) third;
                // Only the captured dialog, listener and entry list reach the task, so the
                // response and error are dropped here.
                AndroidUtilities.runOnUiThread(new ComponentTask(7, dialog, fragment, pendingEntries));
                break;
            }
            case 9: {
                CallController callController = (CallController) first;
                SettingsScreen screen = (SettingsScreen) second;
                Runnable onDone = (Runnable) third;
                // Receives the error but not the response, so a successful call is seen by the
                // task only as a null error.
                AndroidUtilities.runOnUiThread(new UiTask(error, callController, screen, onDone));
                break;
            }
            case 10: {
                InputFieldView inputField = (InputFieldView) first;
                String userId = (String) second;
                TextView textView = (TextView) third;
                AndroidUtilities.runOnUiThread(new ResultTask(inputField, userId, error, response, textView, 18));
                break;
            }
            case 11: {
                BirthdayView birthdayView = (BirthdayView) first;
                TLRPC.UserFull botInfo = (TLRPC.UserFull) second;
                TL_account.TL_birthday req2 = (TL_account.TL_birthday) third;
                AndroidUtilities.runOnUiThread(new ResultTask(birthdayView, response, botInfo, req2, error, 19));
                break;
            }
            case 12: {
                WebAppSheet dialog = (WebAppSheet) first;
                String inlineMessageId = (String) second;
                TLRPC.TL_inputInvoiceSlug inputInvoice = (TLRPC.TL_inputInvoiceSlug) third;
                AndroidUtilities.runOnUiThread(new WebAppTask(dialog, error, inlineMessageId, inputInvoice, response));
                break;
            }
            case 13: {
                WebAppSheet editDialog = (WebAppSheet) first;
                String[] inlineId = (String[]) second;
                BaseFragment activityContext = (BaseFragment) third;
                AndroidUtilities.runOnUiThread(new WebAppTask(editDialog, response, inlineId, error, activityContext));
                break;
            }
            case 14: {
                ResultCallback callback = (ResultCallback) first;
                MessagesController instance = (MessagesController) second;
                ResultCallback onResult = (ResultCallback) third;
                AndroidUtilities.runOnUiThread(new ScreenTask(error, callback, response, instance, onResult, 27));
                break;
            }
            case 15: {
                MessagesController accountState = (MessagesController) first;
                BusinessDialog dialog = (BusinessDialog) second;
                RequestResultHandler resultHandler = (RequestResultHandler) third;
                AndroidUtilities.runOnUiThread(new ScreenTask(response, accountState, dialog, resultHandler, error, 28));
                break;
            }
            case 16: {
                BoostCallback cb = (BoostCallback) first;
                MessagesController acc = (MessagesController) second;
                SuccessListener successListener = (SuccessListener) third;
                // The error is checked before the response, so a call that carries an error never
                // applies updates. If both are null, nothing is posted and successListener is
                // never reached.
                if (error != null) {
                    AndroidUtilities.runOnUiThread(new WalletTask(25, cb, error));
                } else if (response != null) {
                    // The updates are applied on the calling thread before the success task is
                    // queued, so by the time successListener's task runs on the UI thread,
                    // AccountState already holds them.
                    acc.processUpdates((TLRPC.Updates) response, false);
                    AndroidUtilities.runOnUiThread(new ActionBarTask(successListener, 29));
                }
                break;
            }
            case 17: {
                RequestController controller = (RequestController) first;
                MessagesController clientState = (MessagesController) second;
                RequestListener listener = (RequestListener) third;
                AndroidUtilities.runOnUiThread(new ScreenTask(error, controller, response, clientState, listener, 26));
                break;
            }
            case 18: {
                BirthdayEditor editor = (BirthdayEditor) first;
                TLRPC.UserFull user = (TLRPC.UserFull) second;
                TL_account.TL_birthday req3 = (TL_account.TL_birthday) third;
                AndroidUtilities.runOnUiThread(new ScreenTask(editor, response, user, req3, error, 29));
                break;
            }
            case 19: {
                PremiumGiftController cb = (PremiumGiftController) first;
                TLRPC.TL_inputStorePaymentGiftPremium req = (TLRPC.TL_inputStorePaymentGiftPremium) second;
                TLRPC.TL_payments_canPurchaseStore req2 = (TLRPC.TL_payments_canPurchaseStore) third;
                AndroidUtilities.runOnUiThread(new CallbackTask(cb, response, req, error, req2, 0));
                break;
            }
            case 20: {
                BottomSheet pickerView = (StarGiftSheet) first;
                TLRPC.TL_messageActionStarGift gift = (TLRPC.TL_messageActionStarGift) second;
                BaseFragment context = (BaseFragment) third;
                MessageObject message = null;
                // An error reply or any other response type skips this block, leaves message null
                // and ends in the DeferredAction fallback below.
                if (response instanceof TLRPC.messages_Messages) {
                    TLRPC.messages_Messages res = (TLRPC.messages_Messages) response;
                    // Users and chats are stored in the account for pickerView's currentAccount
                    // before any message is built, presumably so the ChatMessage made below can
                    // resolve them on that same account.
                    MessagesController.getInstance(pickerView.currentAccount).putUsers(res.users, false);
                    MessagesController.getInstance(pickerView.currentAccount).putChats(res.chats, false);
                    for (int i = 0; i < res.messages.size(); i++) {
                        TLRPC.Message m = res.messages.get(i);
                        // Null entries and TL_messageEmpty placeholders are skipped so that only
                        // real messages are compared by id.
                        if (m == null || m instanceof TLRPC.TL_messageEmpty) {
                            continue;
                        }
                        // Only the first message whose id equals the gift's upgrade_msg_id is
                        // used; the loop stops there. If no message matches, message stays null.
                        if (m.id == gift.upgrade_msg_id) {
                            message = new MessageObject(pickerView.currentAccount, m, false, false);
                            // prepare runs here, before the message is posted, so that work
                            // happens on the calling thread rather than the UI thread.
                            message.prepare();
                            break;
                        }
                    }
                }
                if (message != null) {
                    // Reached only when a matching message was found. A missing response, an error
                    // reply or a list without that id all post DeferredAction(context, 3) instead.
                    AndroidUtilities.runOnUiThread(new SheetTask(pickerView, context, message, 17));
                } else {
                    AndroidUtilities.runOnUiThread(new DeferredAction(context, 3));
                }
                break;
            }
            case 21: {
                BottomSheet pickerView = (StarGiftSheet) first;
                ResaleHandler gift = (ResaleHandler) second;
                TL_stars.TL_starGiftUnique finalUniqueGift = (TL_stars.TL_starGiftUnique) third;

                // A TLRPC.Updates response is the success path and is checked before the error. A
                // response of any other type with a null error posts nothing at all.
                if (response instanceof TLRPC.Updates) {
                    MessagesController.getInstance(pickerView.currentAccount).processUpdates((TLRPC.Updates) response, false);
                    AndroidUtilities.runOnUiThread(new SheetTask(pickerView, gift, finalUniqueGift, 12));
                } else if (error != null && error.text.startsWith("STARGIFT_RESELL_TOO_EARLY_")) {
                    // The prefix is 26 characters long, so substring(26) keeps only the suffix.
                    // For example, "STARGIFT_RESELL_TOO_EARLY_3600" gives 3600, which is passed to
                    // the runnable.
                    long elapsedSeconds = Long.parseLong(error.text.substring(26));
                    AndroidUtilities.runOnUiThread(new OutgoingIdsRunnable(pickerView, gift, elapsedSeconds, 27));
                } else if (error != null) {
                    // Any other error is forwarded unchanged to the sheet task.
                    AndroidUtilities.runOnUiThread(new SheetTask(pickerView, gift, error, 13));
                }
                break;
            }
            case 22: {
                EmojiSet pack = (EmojiSet) first;
                StatusListener statusListener = (StatusListener) second;
                TLRPC.TL_inputInvoiceStars starsToAdd = (TLRPC.TL_inputInvoiceStars) third;
                // Kinds 22, 23 and 24 share the EmojiSet and invoice arguments and differ only in
                // the listener type and the trailing number passed to CallbackTask.
                AndroidUtilities.runOnUiThread(new CallbackTask(pack, error, statusListener, response, starsToAdd, 8));
                break;
            }
            case 23: {
                EmojiSet pack = (EmojiSet) first;
                StarsInvoiceCallback callback = (StarsInvoiceCallback) second;
                TLRPC.TL_inputInvoiceStars invoice = (TLRPC.TL_inputInvoiceStars) third;
                AndroidUtilities.runOnUiThread(new CallbackTask(pack, error, callback, response, invoice, 11));
                break;
            }
            case 24: {
                EmojiSet pack = (EmojiSet) first;
                PrivacyView privacyView = (PrivacyView) second;
                TLRPC.TL_inputInvoiceStars invoice = (TLRPC.TL_inputInvoiceStars) third;
                AndroidUtilities.runOnUiThread(new CallbackTask(pack, error, privacyView, response, invoice, 5));
                break;
            }
            case 25: {
                StoryController callback = (StoryController) first;
                TL_stories.StoryItem messageObject = (TL_stories.StoryItem) second;
                ResultCallback fragment = (ResultCallback) third;
                AndroidUtilities.runOnUiThread(new StoryTask(callback, response, messageObject, fragment, 0));
                break;
            }
            // Catches every kind outside 0 to 25, so a kind number that is mistyped lands here and
            // fails on the StreamSettings cast rather than being ignored.
            default: {
                StreamSettings fragment = (StreamSettings) first;
                BaseFragment editReactionsContainer = (BaseFragment) second;
                TL_phone.getGroupCallStreamRtmpUrl req = (TL_phone.getGroupCallStreamRtmpUrl) third;
                AndroidUtilities.runOnUiThread(new CallbackTask(fragment, editReactionsContainer, response, req, error));
                break;
            }
        }
    }
}
