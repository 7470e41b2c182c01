package app.grammar;

import static org.junit.Assert.assertEquals;

import app.collect.ImmutableMultimap;
import app.highlight.Grammars;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.telegram.utils.code.highlight.PrismaHighlighter;

@RunWith(RobolectricTestRunner.class)
public class FunctionDispatcherTest {
    @Test
    public void quotesTokensAndCountsElements() {
        FunctionDispatcher quote = new FunctionDispatcher(10);
        assertEquals("utf-8", quote.apply("utf-8"));
        assertEquals("\"a \\\"b\\\"\"", quote.apply("a \"b\""));

        ImmutableMultimap counts = (ImmutableMultimap) new FunctionDispatcher(11).apply(Arrays.asList("a", "b", "a"));
        assertEquals(2, counts.count("a"));
        assertEquals(3, counts.size());
    }

    @Test
    public void loadsTheGrammarAsset() throws Exception {
        Grammars grammars = FunctionDispatcher.loadHighlighter();
        List<PrismaHighlighter.Token> tokens = grammars.highlighter.highlight("java", "int x = 1;");
        assertEquals("keyword", tokens.get(0).type);
        assertEquals("number", tokens.get(2).type);
    }
}
