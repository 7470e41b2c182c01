/*
 * Runnable that calls prepareSelection on the editor and then moves the cursor to position,
 * limited by the length read after that call.
 */
package cyrimex;

/** Restores the editor's selection to the given position, clamped to the text length. */
public final class SelectionRestorer implements Runnable {
    /**
     * Selects only which switch branch runs; modes 0, 1, 2 and any other value behave identically.
     */
    public final int mode;
    public final ChatEditText editor;
    public final int position;
    public SelectionRestorer(ChatEditText editor, int position, int mode) {
        this.mode = mode;
        this.editor = editor;
        this.position = position;
    }
    @Override
    public void run() {
        switch (mode) {
            // Mode 3 only caps at the length, so a negative position reaches setSelection
            // unchanged.
            case 3:
                ChatEditText et4 = this.editor;
                // prepareSelection runs before the length is read, so the cap uses the text as it
                // stands after that call.
                et4.prepareSelection();
                int textLength4 = et4.length();
                et4.setSelection(Math.min(this.position, textLength4));
                break;
            // The other modes also floor at 0: with length 20, position 50 becomes 20 and position
            // -3 becomes 0.
            case 0:
                ChatEditText et0 = this.editor;
                et0.prepareSelection();
                int textLength0 = et0.length();
                et0.setSelection(Math.max(0, Math.min(this.position, textLength0)));
                break;
            case 1:
                ChatEditText et1 = this.editor;
                et1.prepareSelection();
                int textLength1 = et1.length();
                et1.setSelection(Math.max(0, Math.min(this.position, textLength1)));
                break;
            case 2:
                ChatEditText et2 = this.editor;
                et2.prepareSelection();
                int textLength2 = et2.length();
                et2.setSelection(Math.max(0, Math.min(this.position, textLength2)));
                break;
            default:
                ChatEditText et = this.editor;
                et.prepareSelection();
                int textLength = et.length();
                et.setSelection(Math.max(0, Math.min(this.position, textLength)));
                break;
        }
    }
}
