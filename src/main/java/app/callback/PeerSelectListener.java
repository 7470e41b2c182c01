package app.callback;

/** Told which peer was picked: a user id, or a chat as its negated id. */
public interface PeerSelectListener {
    void onPeerSelected(long dialogId);
}
