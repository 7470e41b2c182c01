/* The code-highlighting grammars, read from the grammars.dat asset by a PrismaHighlighter. */
package app.highlight;

import org.telegram.utils.code.highlight.PrismaHighlighter;

public final class Grammars {
    public final PrismaHighlighter highlighter;

    public Grammars(PrismaHighlighter highlighter) {
        this.highlighter = highlighter;
    }
}
