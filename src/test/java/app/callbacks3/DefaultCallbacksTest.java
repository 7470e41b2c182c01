/*
 * Unit tests for the shared DefaultCallbacks.DEFAULT instance and its static key check, with no
 * Android runtime. They cover downsampling of interleaved 16-bit PCM, stereo-to-mono remixing and
 * its output size, choosing between a local and a remote module version, and rejecting payment
 * keys.
 */
package app.callbacks3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.nio.ShortBuffer;

import org.junit.Test;

public class DefaultCallbacksTest {
    /**
     * Flips the buffer from writing to reading and copies out exactly what was written, so unused
     * capacity is left out of the comparison.
     */
    private static short[] written(ShortBuffer out) {
        out.flip();
        short[] s = new short[out.remaining()];
        out.get(s);
        return s;
    }

    @Test
    public void downsampleDropsEveryOtherStereoFrameAtHalfRate() {
        ShortBuffer out = ShortBuffer.allocate(8);
        DefaultCallbacks.DEFAULT.resample(ShortBuffer.wrap(new short[]{1, 2, 3, 4, 5, 6, 7, 8}), 44100, out, 22050, 2);
        // From 44100 to 22050 Hz with two channels, frames (1,2),(3,4),(5,6),(7,8) become
        // (1,2),(5,6): every second frame is kept.
        assertArrayEquals(new short[]{1, 2, 5, 6}, written(out));
        // Upsampling from 22050 to 44100 Hz must throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () ->
                DefaultCallbacks.DEFAULT.resample(ShortBuffer.allocate(4), 22050, ShortBuffer.allocate(4), 44100, 1));
    }

    @Test
    public void downsampleAtTheSameRateKeepsEveryFrame() {
        ShortBuffer out = ShortBuffer.allocate(3);
        DefaultCallbacks.DEFAULT.resample(ShortBuffer.wrap(new short[]{1, 2, 3}), 44100, out, 44100, 1);
        assertArrayEquals(new short[]{1, 2, 3}, written(out));
    }

    @Test
    public void remixStereoToMonoAveragesAndSizesOutput() {
        ShortBuffer out = ShortBuffer.allocate(2);
        // Four samples over two channels make two frames, so one channel needs two samples.
        assertEquals(2, DefaultCallbacks.DEFAULT.getOutputSize(4, 2, 1));
        DefaultCallbacks.DEFAULT.convert(ShortBuffer.wrap(new short[]{10, 20, -4, 8}), 2, out, 1);
        // Each stereo pair is averaged: (10+20)/2 = 15 and (-4+8)/2 = 2.
        assertArrayEquals(new short[]{15, 2}, written(out));
    }

    @Test
    public void moduleSelectionPrefersRemoteUnlessOlder() {
        int[] versions = {3, 2};
        modules.VersionSource source = new modules.VersionSource() {
            public int getLocalVersion(android.content.Context c, String id) { return versions[0]; }
            public int getRemoteVersion(android.content.Context c, String id, boolean allow) { return versions[1]; }
        };
        // Local 3 against remote 2 gives -1; equal versions 3 and 3 give 1; both at 0 give 0.
        assertEquals(-1, DefaultCallbacks.DEFAULT.selectModule(null, "m", source).selection);
        versions[1] = 3;
        assertEquals(1, DefaultCallbacks.DEFAULT.selectModule(null, "m", source).selection);
        versions[0] = 0;
        versions[1] = 0;
        assertEquals(0, DefaultCallbacks.DEFAULT.selectModule(null, "m", source).selection);
    }

    @Test
    public void secretOrEmptyPaymentKeyIsRejected() throws Exception {
        // A key starting pk_test_ passes, while an sk_live_ key and the empty string each throw
        // KeyValidationException.
        DefaultCallbacks.validatePublishableKey("pk_test_1");
        assertThrows(payments.KeyValidationException.class, () -> DefaultCallbacks.validatePublishableKey("sk_live_1"));
        assertThrows(payments.KeyValidationException.class, () -> DefaultCallbacks.validatePublishableKey(""));
    }
}
