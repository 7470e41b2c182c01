package org.telegram.ui.Components;

/** Holds the download registry of a video player. */
public class DownloadHolder {
    public Object value;

    public DownloadHolder(Object value) {
        this.value = value;
    }
}
