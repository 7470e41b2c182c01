/*
 * Copies the first two values of each sensor event into owner.sensorX and sensorY. While
 * hasInitialSensor is false, the same reading is also stored as initialSensorX and initialSensorY,
 * so clearing that flag makes the next reading the new baseline. Accuracy changes are ignored.
 */
package app.scroll;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public final class GyroscopeListener implements SensorEventListener {

    /**
     * Вид, которому передаются показания сенсора.
     */
    public final StickerGridView owner;

    public GyroscopeListener(StickerGridView stickerGridView) {
        owner = stickerGridView;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        // Indexes 0 to 2 are read, so every event must carry at least three values.
        float[] values = sensorEvent.values;
        float f = values[0];

        owner.sensorX = f;
        owner.sensorY = values[1];

        // Третье значение не используется.
        float f2 = values[2];
        // Первые показания запоминаются как исходное положение.
        if (!owner.hasInitialSensor) {
            owner.initialSensorX = f;
            owner.initialSensorY = owner.sensorY;
            owner.hasInitialSensor = true;
        }
    }
}
