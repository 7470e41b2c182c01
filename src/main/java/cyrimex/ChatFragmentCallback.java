package cyrimex;

/** The page that a block editor belongs to. */
public class ChatFragmentCallback implements EditorCallback {

    public final ChatFragment fragment;

    public ChatFragmentCallback(ChatFragment fragment) {
        this.fragment = fragment;
    }
}
