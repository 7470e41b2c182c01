package cyrimex;

import org.telegram.tgnet.TLRPC;

/** The media of a message row: its document and the local file it was sent from. */
public class RowMedia {

    public TLRPC.Document document;
    public String filePath;
}
