/*
 * Sends events through the transport built from a kind 1 TransportEncoderProvider, which uses the
 * proto encoding. The constructor sets that transport up once, and send reuses it for every event.
 */
package app.transport;

import android.content.Context;

public final class TransportEventSender implements EventSink {
    public final LoggerConfig config;
    public final t9.l_2 transport;

    public TransportEventSender(Context context, LoggerConfig config) {
        this.config = config;
        l5.a_2 destination = l5.a_2.e;
        n5.t_2.b(context);
        n5.r_2 factory = n5.t_2.a().c(destination);
        // The JSON transport is built but not kept.
        if (l5.a_2.d.contains(new k5.c_2("json"))) {
            new t9.l_2(new TransportEncoderProvider(factory, 0));
        }
        // Only this kind 1 provider is stored, so send always goes through proto.
        this.transport = new t9.l_2(new TransportEncoderProvider(factory, 1));
    }

    @Override
    public final void send(ah.l0_2 event) {
        // Fails when no config was given.
        this.config.getClass();
        ((n5.s_2) this.transport.get()).a(event.b != 0 ? new k5.a_2(null, event.G(), k5.d.DEFAULT, null) : new k5.a_2(null, event.G(), k5.d.VERY_LOW, null));
    }
}
