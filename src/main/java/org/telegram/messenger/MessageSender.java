package org.telegram.messenger;

import java.util.ArrayList;

import org.telegram.tgnet.TLRPC;

/** A text message waiting to be sent: its text, target dialog and send options. */
public class MessageSender {

    public String message;
    public long peer;
    public ArrayList<TLRPC.MessageEntity> entities;
    public boolean searchLinks;
    public boolean notify;
    public int scheduleDate;
    public boolean silent;
    /** The quoted part of the replied message. */
    public Object K;
    /** Stars the sender agrees to pay for the message, or null. */
    public Long Q;
    /** The quick-reply shortcut the message goes to, or null. */
    public Object R;
    /** The effect or suggestion attached to the message, or null. */
    public Object T;

    /**
     * Argument order of the callers: text, dialog, reply-to message, reply-to top message, web
     * page, search links, entities, reply markup, params, notify, schedule date, send mode, quick
     * reply, invert media. The reply and markup parts are not used by any caller.
     */
    public static MessageSender ofText(String message, long peer, Object replyToMsg, Object replyToTopMsg,
                                       Object webPage, boolean searchLinks, ArrayList<TLRPC.MessageEntity> entities,
                                       Object replyMarkup, Object params, boolean notify, int scheduleDate,
                                       int sendMode, Object quickReply, boolean invertMedia) {
        MessageSender sender = new MessageSender();
        sender.message = message;
        sender.peer = peer;
        sender.searchLinks = searchLinks;
        sender.entities = entities;
        sender.notify = notify;
        sender.scheduleDate = scheduleDate;
        sender.silent = !notify;
        return sender;
    }
}
