package tasks;

import cache.CacheCleaner;

/** A cache clean asked for by a settings screen (kind 4: clear the cache and the kept deleted messages). */
public class ActionTask extends CacheCleaner {
    public final Object host;
    public final int kind;

    public ActionTask(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }
}
