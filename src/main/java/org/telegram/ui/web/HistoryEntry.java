package org.telegram.ui.web;

/** A visited page. */
public class HistoryEntry {
    public final long id;
    public final String url;

    public HistoryEntry(long id, String url) {
        this.id = id;
        this.url = url;
    }
}
