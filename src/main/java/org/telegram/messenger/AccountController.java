/*
 * Sends text messages and local files for one account by building Telegram API requests and
 * handing them to that account's connection manager. One controller per account number is created
 * on first request and kept in a shared map. Results arrive in the request callback. Errors are
 * logged, and on success a messagesSent notification carrying the dialog is posted. File sends
 * also record which local path each new document came from.
 */
package org.telegram.messenger;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.ThreadLocalRandom;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;

/** Sends messages for one account. */
public class AccountController {

    /**
     * Guarded by the class lock that forAccount holds; entries are only added.
     */
    private static final HashMap<Integer, AccountController> instances = new HashMap<>();

    public final int currentAccount;
    /** Local files of the documents this client sent, by document id (the sent message's attachPath). */
    public static final HashMap<Long, String> sentFiles = new HashMap<>();

    private AccountController(int account) {
        currentAccount = account;
    }

    public static AccountController getInstance(int account) {
        return forAccount(account);
    }

    /**
     * Synchronized so that two threads asking for the same account get the same controller.
     */
    public static synchronized AccountController forAccount(int account) {
        AccountController controller = instances.get(account);
        if (controller == null) {
            controller = new AccountController(account);
            instances.put(account, controller);
        }
        return controller;
    }

    /**
     * Sends a file from the device to a dialog as a document, with an optional caption. Argument
     * order of the callers: account, path, original path, content uri, caption, mime type, dialog,
     * reply-to message, reply-to top message, story, quote, notify, schedule date, send-as.
     */
    public static void T(a_2 account, String path, String originalPath, Object uri, String caption, String mimeType,
                         long dialogId, Object replyToMsg, Object replyToTopMsg, Object storyItem, Object quote,
                         boolean notify, Object scheduleDate, Object sendAs) {
        // A null path returns silently and a missing file is logged; neither sends anything.
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            FileLog.e("file to send does not exist: " + path);
            return;
        }
        // The account number comes from the passed object, because this static method has no
        // controller of its own.
        int currentAccount = account.currentAccount;
        TLRPC.TL_messages_sendMedia req = new TLRPC.TL_messages_sendMedia();
        req.peer = MessagesController.getInstance(currentAccount).getInputPeer(dialogId);
        req.message = caption == null ? "" : caption;
        // A fresh random_id lets the server recognise a repeated copy of the same request.
        req.random_id = ThreadLocalRandom.current().nextLong();
        req.file_name = file.getName();
        req.mime_type = mimeType;
        req.size = file.length();
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> {
            if (error != null) {
                FileLog.e("send file failed: " + error.text);
            } else {
                if (response instanceof TLRPC.Updates) {
                    for (TLRPC.Update update : ((TLRPC.Updates) response).updates) {
                        // Each new message in the answer that carries media maps its document id
                        // to the sent path. A response that is not Updates records nothing but
                        // still posts.
                        if (update instanceof TLRPC.TL_updateNewMessage && ((TLRPC.TL_updateNewMessage) update).message.media != null) {
                            sentFiles.put(((TLRPC.TL_updateNewMessage) update).message.media.document.id, path);
                        }
                    }
                }
                NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.messagesSent, dialogId);
            }
        });
    }

    /** Sends the text to the dialog; the answer is handed to the message observers. */
    public void sendMessage(MessageSender sender) {
        if (sender == null || sender.message == null) {
            return;
        }
        TLRPC.TL_messages_sendMessage req = new TLRPC.TL_messages_sendMessage();
        req.peer = MessagesController.getInstance(currentAccount).getInputPeer(sender.peer);
        req.message = sender.message;
        req.random_id = ThreadLocalRandom.current().nextLong();
        if (sender.entities != null) {
            req.entities = sender.entities;
        }
        // A null or non-positive Q sends no paid-stars field. Bit 21 of flags marks
        // allow_paid_stars as present.
        if (sender.Q != null && sender.Q > 0) {
            req.flags |= 1 << 21;
            req.allow_paid_stars = sender.Q;
        }
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, (response, error) -> {
            if (error != null) {
                FileLog.e("send message failed: " + error.text);
            } else {
                NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.messagesSent, sender.peer);
            }
        });
    }

    /**
     * Same as sendMessage.
     */
    public void r0(MessageSender sender) {
        sendMessage(sender);
    }
}
