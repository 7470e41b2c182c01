/* Wraps a Source so that it is read once and its value kept. */
package app.render;

import app.source.Source;

public final class Wrapper implements Source {
    private Source source;
    private Object value;

    public Wrapper(Source source) {
        this.source = source;
    }

    @Override
    public synchronized Object get() {
        if (source != null) {
            value = source.get();
            source = null;
        }
        return value;
    }
}
