/*
 * Sends each ah.l0_2 record's bytes through an n5.s_2 transport taken from a t9.l_2 built over the
 * backend for l5.a_2.e. The constructor resolves the backend once, and a() fetches the transport
 * on every call, wraps record.G() in a k5.a_2 and hands it over.
 */
package app.media2;

import android.content.Context;

import app.transport.TransportEncoderProvider;

public final class EventSender implements b9_2 {
   public final z8_2 config;
   public final t9.l_2 storeProvider;

   public EventSender(Context context, z8_2 config) {
      this.config = config;
      l5.a_2 destination = l5.a_2.e;
      n5.t_2.b(context);
      n5.r_2 backend = n5.t_2.a().c(destination);
      if (l5.a_2.d.contains(new k5.c_2("json"))) {
         new t9.l_2(new TransportEncoderProvider(backend, 2));
      }

      this.storeProvider = new t9.l_2(new TransportEncoderProvider(backend, 3));
   }

   @Override
   public final void a(ah.l0_2 record) {
      // Throws NullPointerException if config is null.
      this.config.getClass();
      n5.s_2 transport = (n5.s_2) this.storeProvider.get();
      k5.d priority;
      k5.a_2 record2;
      // A nonzero record.b sends at DEFAULT priority and zero sends at VERY_LOW; the payload is
      // the same in both branches.
      if (0 != record.b) {
         byte[] data = record.G();
         priority = k5.d.DEFAULT;
         record2 = new k5.a_2(
            null,
            data,
            priority,
            null
         );
      } else {
         byte[] data = record.G();
         priority = k5.d.VERY_LOW;
         record2 = new k5.a_2(
            null,
            data,
            priority,
            null
         );
      }

      transport.a(record2);
   }
}
