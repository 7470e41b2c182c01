package org.telegram.messenger;

import android.app.Activity;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The messenger's own media player state (the voice or audio message playing in a chat), recording voice
 * messages and saving a file to the device's public folders.
 */
public class MediaController {
    private static final MediaController instance = new MediaController();

    /** The message whose audio is loaded in the messenger's player, or null. */
    public Object v0;
    /** Whether that audio is paused. */
    public boolean paused;

    public static MediaController B() {
        return instance;
    }

    /** Whether the loaded message audio is paused. */
    public boolean H() {
        return paused;
    }

    /** Request code under which the microphone hands over a recording. */
    public static final int RECORD_REQUEST = 9761;

    /** Starts recording a voice message; the recording comes back to the fragment under RECORD_REQUEST. */
    public void startRecording(Activity activity) {
        device.Microphone.start(activity, RECORD_REQUEST);
    }

    /**
     * Sends a recording to the dialog as a voice file (WAV): with voice_changer_enabled its 16-bit PCM first passes
     * through an AudioEffectProcessor built from the voice settings. False when the recording cannot be read.
     */
    public boolean sendRecording(Activity activity, android.net.Uri uri, int account, long dialogId) {
        try {
            device.Microphone mic = device.Microphone.read(activity, uri);
            android.content.SharedPreferences voice = app.settings.VrgSettings.getPrefs();
            if (voice.getBoolean("voice_changer_enabled", false)) {
                new app.settings.AudioEffectProcessor(mic.sampleRate, voice.getInt("voice_pitch", -4), voice.getInt("voice_bass", 6),
                        voice.getInt("voice_treble", 1), voice.getInt("voice_echo", 0), voice.getBoolean("voice_robot", false))
                        .process(mic.pcm.length, java.nio.ByteBuffer.wrap(mic.pcm));
            }
            File file = new File(new File(activity.getCacheDir(), "voice"), "voice_" + System.currentTimeMillis() + ".wav");
            file.getParentFile().mkdirs();
            java.nio.ByteBuffer header = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN);
            header.putInt(0x46464952).putInt(36 + mic.pcm.length).putInt(0x45564157).putInt(0x20746d66).putInt(16)
                    .putShort((short) 1).putShort((short) 1).putInt(mic.sampleRate).putInt(mic.sampleRate * 2)
                    .putShort((short) 2).putShort((short) 16).putInt(0x61746164).putInt(mic.pcm.length);
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(header.array());
                out.write(mic.pcm);
            }
            AccountController.T(a_2.a(account), file.getAbsolutePath(), file.getAbsolutePath(), uri, null, "audio/wav", dialogId,
                    null, null, null, null, true, null, null);
            return true;
        } catch (java.io.IOException e) {
            FileLog.e(e);
            return false;
        }
    }

    /**
     * Copies the file at path under name into the pictures folder (type 0) or the downloads
     * folder (other types) on a background queue, then hands the copy to done on the UI thread
     * (null when copying failed).
     */
    public static void e0(String path, Activity activity, int type, String name, String mime, d20 done) {
        Utilities.globalQueue.postRunnable(() -> {
            File dir = activity.getExternalFilesDir(type == 0 ? Environment.DIRECTORY_PICTURES : Environment.DIRECTORY_DOWNLOADS);
            File saved = null;
            if (dir != null && (dir.exists() || dir.mkdirs())) {
                File target = new File(dir, name);
                try (InputStream in = new FileInputStream(path); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                    saved = target;
                } catch (Exception e) {
                    FileLog.e(e);
                }
            }
            File result = saved;
            if (done != null) {
                AndroidUtilities.runOnUIThread(() -> done.a(result));
            }
        });
    }
}
