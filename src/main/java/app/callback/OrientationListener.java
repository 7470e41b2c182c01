package app.callback;

import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/** Keeps the latest rotation and magnetic readings for a web app's orientation. */
public class OrientationListener implements SensorEventListener {
    public float[] rotation;
    public float[] magnetic;
    /** Runs after each reading (the sheet shows it), or null. */
    public Runnable onChange;

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == android.hardware.Sensor.TYPE_MAGNETIC_FIELD) {
            magnetic = event.values.clone();
        } else {
            rotation = event.values.clone();
        }
        if (onChange != null) {
            onChange.run();
        }
    }

    @Override
    public void onAccuracyChanged(android.hardware.Sensor sensor, int accuracy) {
    }
}
