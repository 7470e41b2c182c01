// Stand-in for the messenger server's file storage: keeps the bytes of the files it holds under their
// document ids (a gift's pattern picture, drawn as a PNG from the gift's colour when the seed is
// loaded) and answers upload.getFile with them.
package server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

import javax.imageio.ImageIO;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

final class FileStore {
    private static final int PATTERN_SIZE = 96;
    private static final int TILE = 24;

    private final HashMap<Long, byte[]> files = new HashMap<>();
    private long lastId = 7_000_000L;

    /** Keeps a pattern picture: dots of a lighter shade on the colour, in tiles; returns its document. */
    TLRPC.TL_document addPattern(int color, int date) {
        int light = 0xFF000000 | (((color >> 16 & 0xFF) + 255) / 2 << 16) | (((color >> 8 & 0xFF) + 255) / 2 << 8) | ((color & 0xFF) + 255) / 2;
        BufferedImage image = new BufferedImage(PATTERN_SIZE, PATTERN_SIZE, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < PATTERN_SIZE; y++) {
            for (int x = 0; x < PATTERN_SIZE; x++) {
                int dx = x % TILE - TILE / 2;
                int dy = y % TILE - TILE / 2;
                image.setRGB(x, y, dx * dx + dy * dy <= 36 ? light : color);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        TLRPC.TL_document doc = new TLRPC.TL_document();
        doc.id = ++lastId;
        doc.date = date;
        doc.mime_type = "image/png";
        doc.size = out.size();
        files.put(doc.id, out.toByteArray());
        return doc;
    }

    /** The answer to a file request, or null when the request is not one. */
    TLObject handle(TLObject req) {
        if (!(req instanceof TLRPC.TL_upload_getFile)) {
            return null;
        }
        byte[] bytes = files.get(((TLRPC.TL_upload_getFile) req).location.id);
        if (bytes == null) {
            return new TLRPC.TL_error(400, "LOCATION_INVALID");
        }
        TLRPC.TL_upload_file res = new TLRPC.TL_upload_file();
        res.bytes = bytes.clone();
        return res;
    }
}
