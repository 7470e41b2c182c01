/*
 * Checks two paths. In the first, a logger from ComponentFactory encodes a logged event and
 * records it as a proto-encoded send. In the second, UiCallbackTask kind 6 passes a value to a
 * handler already waiting on a pending provider.
 */
package app.transport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransportEventSenderTest {
    @Test
    public void loggedEventIsEncodedAndSentAsProto() {
        EventLogger logger = (EventLogger) new ComponentFactory(0).get(new LoggerConfig("vision"));
        logger.log(new ah.l0_2(1, Map.of(1, "detect", 2, 150)));

        List<n5.t_2.Sent> sent = n5.t_2.a().events();
        // Only the most recent send is checked, so events recorded by earlier tests in the list do
        // not matter.
        n5.t_2.Sent last = sent.get(sent.size() - 1);
        assertEquals("FIREBASE_ML_SDK", last.name);
        assertEquals(new k5.c_2("proto"), last.encoding);
        assertEquals(k5.d.DEFAULT, last.priority);
        byte[] fields = last.bytes;
        byte[] expectedOne = {0x0a, 6, 'd', 'e', 't', 'e', 'c', 't'};
        byte[] expectedTwo = {0x10, (byte) 0x96, 0x01};
        // The two fields may be written in either order, so the expected bytes are joined in the
        // order that the first encoded byte shows.
        byte[] both = fields[0] == 0x0a ? concat(expectedOne, expectedTwo) : concat(expectedTwo, expectedOne);
        assertArrayEquals(both, fields);
    }

    /** The components library's optional provider: a handler waiting before provide() is handed the provider. */
    @Test
    public void waitingHandlerGetsTheProvidedValue() {
        t9.n_2 pending = new t9.n_2();
        fa.a_2[] handed = new fa.a_2[1];
        // The one-slot array lets the lambda record what it receives, so the test can compare it
        // after run() returns.
        pending.a = (t9.n_2.Handler) provider -> handed[0] = provider;
        fa.a_2 value = () -> "logger";
        new app.playback.UiCallbackTask(6, pending, value).run();
        assertEquals(value, handed[0]);
    }

    /**
     * Returns a new array holding a's bytes followed by b's.
     */
    private static byte[] concat(byte[] a, byte[] b) {
        byte[] r = new byte[a.length + b.length];
        System.arraycopy(a, 0, r, 0, a.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }
}
