/* The logged format and byte size of an input image. */
package logging;

import imageinfo.InputImageInfoBuilder;

public final class InputImageInfo {
    public final ImageFormat format;
    public final int size;

    public InputImageInfo(InputImageInfoBuilder builder) {
        format = builder.format;
        size = builder.size;
    }
}
