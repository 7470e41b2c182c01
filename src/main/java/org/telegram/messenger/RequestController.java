package org.telegram.messenger;

/** Sends a request for a screen (not part of this program). */
public class RequestController {
}
