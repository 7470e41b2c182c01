package org.telegram.tgnet;

/** Base of every protocol object: requests, responses and the data types inside them. */
public class TLObject {

    public TLObject() {
    }

    /** Writes this object's fields; types that are never stored write nothing. */
    public void serializeToStream(SerializedData stream) {
    }

    /** Number of bytes serializeToStream writes. */
    public int getObjectSize() {
        SerializedData counter = new SerializedData();
        serializeToStream(counter);
        return counter.length();
    }
}
