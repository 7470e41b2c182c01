package cyrimex;

/** Told by a block editor that it changed its block. */
public interface EditorCallback {
}
