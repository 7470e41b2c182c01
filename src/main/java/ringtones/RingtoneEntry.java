package ringtones;

import org.telegram.tgnet.TLRPC;

/** One saved ringtone: its document, a local copy if any, and its order. */
public class RingtoneEntry {
    public TLRPC.Document document;
    public String localPath;
    public int index;
}
