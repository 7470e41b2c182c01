/*
 * Checks that BinderProxy.transactAndRead sends a parcel through a local Binder and rethrows the
 * exception the remote side wrote into its reply. The anonymous Binder records the transaction
 * code and the first int it reads, so the test can also confirm what was sent.
 */
package app.callbacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BinderProxyTest {

    @Test
    public void remoteFailureComesBackToTheCaller() {
        int[] seen = new int[2];
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                seen[0] = code;
                seen[1] = data.readInt();
                reply.writeException(new SecurityException("denied"));
                return true;
            }
        };
        Parcel data = Parcel.obtain();
        data.writeInt(7);
        // Rewinds the parcel so the remote side reads the 7 from the start; without this its
        // readInt would begin after the written value.
        data.setDataPosition(0);
        try {
            new BinderProxy(remote).transactAndRead(data, 3);
            // Reached only if no exception came back through the reply, which fails the test.
            fail();
        } catch (SecurityException e) {
            assertEquals("denied", e.getMessage());
        }
        assertEquals(3, seen[0]);
        assertEquals(7, seen[1]);
    }
}
