package org.telegram.messenger;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

/** Short haptic tick for touches that get no other answer. */
public class Feedback {

    public static final Feedback instance = new Feedback();

    public void trigger() {
        try {
            Vibrator vibrator = (Vibrator) AppContextHolder.applicationContext.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null && vibrator.hasVibrator()) {
                vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK));
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
    }
}
