package org.telegram.tgnet;

/** Byte buffer handed to the database for blob columns; reuse() gives its memory back. */
public class NativeByteBuffer extends SerializedData {

    public NativeByteBuffer(int size) {
        super(size);
    }

    public NativeByteBuffer(byte[] data) {
        super(data);
    }

    public void reuse() {
        cleanup();
    }
}
