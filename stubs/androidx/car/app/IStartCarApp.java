// Stand-in for the car app library's IStartCarApp: starts a car app from an intent.
package androidx.car.app;

import android.content.Intent;

public interface IStartCarApp {
    void startCarApp(Intent intent);
}
