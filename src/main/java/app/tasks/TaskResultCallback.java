package app.tasks;

/** Receives the outcome of a task: success flag and an optional result object. */
public interface TaskResultCallback {
    void complete(Boolean success, Object result);
}
