// Stand-in for the device's microphone: a recording is the 16-bit PCM samples of a WAV file. Starting one asks the
// system chooser for that file (the launcher's pick: step answers it); read gives its samples, mixed down to mono.
package device;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Microphone {

    /** Samples per second of the recording. */
    public final int sampleRate;
    /** The recorded samples: 16-bit little-endian PCM, one channel. */
    public final byte[] pcm;

    private Microphone(int sampleRate, byte[] pcm) {
        this.sampleRate = sampleRate;
        this.pcm = pcm;
    }

    /** Starts recording: the result with the recording comes to the activity under requestCode. */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("audio/wav").addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The samples of the recording at uri; an IOException when it is not a 16-bit PCM WAV file. */
    public static Microphone read(Context context, Uri uri) throws IOException {
        byte[] file;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new IOException("no recording at " + uri);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            file = out.toByteArray();
        }
        ByteBuffer wav = ByteBuffer.wrap(file).order(ByteOrder.LITTLE_ENDIAN);
        if (file.length < 12 || wav.getInt(0) != 0x46464952 || wav.getInt(8) != 0x45564157) {
            throw new IOException("not a WAV file");
        }
        int channels = 0, rate = 0, bits = 0;
        for (int pos = 12; pos + 8 <= file.length; ) {
            int id = wav.getInt(pos), size = wav.getInt(pos + 4), body = pos + 8;
            if (id == 0x20746d66) {                        // "fmt "
                if (wav.getShort(body) != 1) {
                    throw new IOException("not PCM");
                }
                channels = wav.getShort(body + 2);
                rate = wav.getInt(body + 4);
                bits = wav.getShort(body + 14);
            } else if (id == 0x61746164 && channels > 0) { // "data"
                if (bits != 16) {
                    throw new IOException("not 16-bit");
                }
                int frames = Math.min(size, file.length - body) / (2 * channels);
                ByteBuffer mono = ByteBuffer.allocate(frames * 2).order(ByteOrder.LITTLE_ENDIAN);
                for (int f = 0; f < frames; f++) {
                    int sum = 0;
                    for (int c = 0; c < channels; c++) {
                        sum += wav.getShort(body + (f * channels + c) * 2);
                    }
                    mono.putShort((short) (sum / channels));
                }
                return new Microphone(rate, mono.array());
            }
            pos = body + size + (size & 1);
        }
        throw new IOException("no samples");
    }
}
