// Stand-in for the car app library's notification receiver: a is its request code.
package androidx.car.app.notification;

public class CarAppNotificationBroadcastReceiver {
    public static int a = 0;
}
