/*
 * A Runnable that, when run, has the given MessagesController remove the listed messages for a
 * peer. It passes -peerId as the second id, together with the result of collectDeleted for the
 * same list.
 */
package app.settings;

import java.util.ArrayList;

import org.telegram.messenger.MessagesController;

public final class ScheduledRunnable
        implements Runnable {

  public final int kind;
  public final MessagesController target;
  public final long peerId;
  public final ArrayList messages;

  public ScheduledRunnable(MessagesController target, long peerId, ArrayList messages, int kind) {
    this.kind = kind;
    this.target = target;
    this.peerId = peerId;
    this.messages = messages;
  }

  @Override
  public final void run() {
    // Every kind value leads to the same removal call.
    switch (kind) {
      case 0: {
        ArrayList args = messages;
        target.removeMessages(peerId, -peerId, args, target.collectDeleted(peerId, args, false, true, 0, 0));
        break;
      }
      default: {
        ArrayList args = messages;
        target.removeMessages(peerId, -peerId, args, target.collectDeleted(peerId, args, false, true, 0, 0));
      }
    }
  }
}
