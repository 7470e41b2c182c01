// Stand-in for the youtubedl library's response: the tool's standard output.
package com.yausername.youtubedl_android;

public class YoutubeDLResponse {
    private final String out;

    public YoutubeDLResponse(String out) {
        this.out = out;
    }

    public String getOut() {
        return out;
    }
}
