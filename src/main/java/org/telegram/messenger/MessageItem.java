package org.telegram.messenger;

/** One item of a message list whose state changed. */
public class MessageItem {
}
