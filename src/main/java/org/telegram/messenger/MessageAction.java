package org.telegram.messenger;

/** An action button of a message (what a cell reports when one is pressed). */
public class MessageAction {
}
