package app.callback;

/** Whether a call request is still waiting for its answer (its screen is not part of this program). */
public class PendingRequestState {
}
