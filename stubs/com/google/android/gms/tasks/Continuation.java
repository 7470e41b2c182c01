// Stand-in for Play services' Task continuation.
package com.google.android.gms.tasks;

public interface Continuation {
    Object then(Task task);
}
