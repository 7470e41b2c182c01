package cyrimex;

/** Told about taps in a button row block. */
public interface PageButtonCallback {

    void onButtonClick(PageButtonRowView row, int index);

    void onAddButton(PageButtonRowView row);
}
