package app.callback;

import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/** The sensors a web app listens to, with their listeners and refresh rates (ms). */
public class SensorController {
    public SensorManager sensorManager;
    public boolean paused;
    public Sensor accelerometer;
    public Sensor gyroscope;
    public Sensor rotationSensor;
    public Sensor magneticSensor;
    public Sensor motionSensor;
    public SensorEventListener accelerometerListener;
    public SensorEventListener gyroscopeListener;
    public SensorEventListener motionListener;
    public OrientationListener orientationListener;
    public int accelerometerRate;
    public int gyroscopeRate;
    public int orientationRate;
    public int motionRate;

    /** The SensorManager delay for a refresh rate in milliseconds. */
    public static int toSensorDelay(int rateMs) {
        if (rateMs <= 20) {
            return SensorManager.SENSOR_DELAY_FASTEST;
        } else if (rateMs <= 60) {
            return SensorManager.SENSOR_DELAY_GAME;
        } else if (rateMs <= 200) {
            return SensorManager.SENSOR_DELAY_UI;
        }
        return SensorManager.SENSOR_DELAY_NORMAL;
    }
}
