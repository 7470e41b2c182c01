/* Collects the logged format and size of an input image. */
package imageinfo;

import logging.ImageFormat;

public final class InputImageInfoBuilder {
    public ImageFormat format;
    public int size;
}
