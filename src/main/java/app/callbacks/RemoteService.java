package app.callbacks;

import android.os.Parcel;

/** A remote service reached by sending a prepared Parcel under a transaction code. */
public interface RemoteService {
    void transactAndRead(Parcel data, int code);
}
