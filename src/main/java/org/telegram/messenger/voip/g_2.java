package org.telegram.messenger.voip;

/** A task handed along with a notification, run when the notification is for its panel. */
public interface g_2 extends Runnable {
}
