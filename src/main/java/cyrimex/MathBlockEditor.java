package cyrimex;

/** Edits a formula block of a page. */
public class MathBlockEditor {
    public final ChatFragment fragment;

    public MathBlockEditor(ChatFragment fragment) {
        this.fragment = fragment;
    }
}
