package org.telegram.messenger;

/** One image the photo viewer can show (an avatar or a photo), by its file path. */
public class aw {
    public String path;
}
