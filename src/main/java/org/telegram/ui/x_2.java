package org.telegram.ui;

/** The "open without download" action of the in-app browser. */
public class x_2 implements Runnable {
    public final g4_2 viewer;
    public final String originalPath;
    public final String filePath;
    public final int code;

    public x_2(g4_2 viewer, String originalPath, String filePath, int code) {
        this.viewer = viewer;
        this.originalPath = originalPath;
        this.filePath = filePath;
        this.code = code;
    }

    @Override
    public void run() {
    }
}
