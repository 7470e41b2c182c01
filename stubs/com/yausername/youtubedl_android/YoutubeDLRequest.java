// Stand-in for the youtubedl library's request: the video links and the command-line options.
package com.yausername.youtubedl_android;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class YoutubeDLRequest {
    public final List<String> urls = new ArrayList<>();
    public final Map<String, String> options = new LinkedHashMap<>();

    public YoutubeDLRequest(String url) {
        urls.add(url);
    }

    public YoutubeDLRequest addOption(String name) {
        options.put(name, null);
        return this;
    }

    public YoutubeDLRequest addOption(String name, String value) {
        options.put(name, value);
        return this;
    }
}
