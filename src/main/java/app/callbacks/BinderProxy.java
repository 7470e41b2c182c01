/*
 * Wraps an IBinder so that callers can send a prepared Parcel under a transaction code and wait
 * for the reply. Any exception the remote side reports comes back to the caller.
 */
package app.callbacks;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class BinderProxy implements RemoteService, IInterface {
   public final IBinder binder;

   public BinderProxy(IBinder binder) {
      this.binder = binder;
   }

   public IBinder asBinder() {
      return this.binder;
   }

   /**
    * This method consumes the caller's data Parcel, because both parcels are recycled in the
    * finally block, so data must not be reused after the call.
    */
   public final void transactAndRead(Parcel data, int code) {
      try {
         Parcel reply = Parcel.obtain();

         try {
            this.binder.transact(code, data, reply, 0);
            // readException rethrows any exception that the remote side wrote into the reply, and
            // sneakyThrow passes it on unchecked.
            reply.readException();
         } finally {
            data.recycle();
            reply.recycle();
         }
      } catch (Throwable throwable) {
         throw sneakyThrow(throwable);
      }
   }

   // Rethrows checked exceptions such as RemoteException without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
