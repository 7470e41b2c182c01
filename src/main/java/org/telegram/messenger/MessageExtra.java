package org.telegram.messenger;

/** An extra part shown under a message (what a cell reports when it is pressed). */
public class MessageExtra {
}
