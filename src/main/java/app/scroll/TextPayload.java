/*
 * Turns a link string into QR code data once, when the object is built, and exposes the code as a
 * flat square grid of dark and light modules.
 */
package app.scroll;

import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.Encoder;

import java.util.Map;

/** A prepared link for the preview: its text and its QR code, size modules per side (cells, row by row). */
public class TextPayload {
    public final String text;
    public final int size;
    public final boolean[] cells;

    /**
     * Encodes with medium error correction and a UTF-8 hint. Null or empty text, or an encoder
     * failure, gives size 0 and an empty cell array, so the copy loop does not run and no matrix
     * is read.
     */
    public TextPayload(String text) {
        this.text = text;
        ByteMatrix matrix = null;
        if (text != null && !text.isEmpty()) {
            try {
                matrix = Encoder.encode(text, ErrorCorrectionLevel.M, Map.of(EncodeHintType.CHARACTER_SET, "UTF-8")).getMatrix();
            } catch (WriterException e) {
                org.telegram.messenger.FileLog.e(e);
            }
        }
        this.size = matrix == null ? 0 : matrix.getWidth();
        this.cells = new boolean[size * size];
        // Cells are stored row by row: with size 25, index 27 is column 2 of row 1.
        for (int i = 0; i < cells.length; i++) {
            cells[i] = matrix.get(i % size, i / size) == 1;
        }
    }
}
