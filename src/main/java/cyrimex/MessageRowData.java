package cyrimex;

/** Extra display data of a message row: its caption. */
public class MessageRowData {

    public CharSequence caption;
}
