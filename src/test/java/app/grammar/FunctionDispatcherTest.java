/*
 * Tests FunctionDispatcher, whose constructor int picks the function that apply runs. With 10 it
 * quotes a string only when needed, and with 11 it builds an ImmutableMultimap of element counts
 * from a list or from another Multimap. A static loader is also checked to return a working
 * grammar highlighter.
 */
package app.grammar;

import static org.junit.Assert.assertEquals;

import app.collect.Entry;
import app.collect.ImmutableMultimap;
import app.collect.Multimap;
import app.highlight.Grammars;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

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
        // utf-8 comes back unquoted, while a string with a space and quotes is wrapped in quotes
        // with each inner quote escaped by a backslash.
        assertEquals("\"a \\\"b\\\"\"", quote.apply("a \"b\""));

        ImmutableMultimap counts = (ImmutableMultimap) new FunctionDispatcher(11).apply(Arrays.asList("a", "b", "a"));
        assertEquals(2, counts.count("a"));
        // size counts all three elements with duplicates included, while count of "a" is 2.
        assertEquals(3, counts.size());
    }

    /** A counted collection that is no MultimapBase: "a" twice and "b" once. */
    static class Counts extends AbstractCollection<Object> implements Multimap {
        public Iterator<Object> iterator() {
            return Arrays.<Object>asList("a", "a", "b").iterator();
        }

        public int size() {
            return 3;
        }

        public Set entries() {
            return new LinkedHashSet<>(Arrays.asList(new Entry("a", 2), new Entry("b", 1)));
        }
    }

    @Test
    public void copiesTheCountsOfAnotherMultimap() {
        // The source is a Multimap but no ImmutableMultimap, so its counts must be copied into a
        // new one.
        ImmutableMultimap counts = (ImmutableMultimap) new FunctionDispatcher(11).apply(new Counts());
        assertEquals(2, counts.count("a"));
        assertEquals(1, counts.count("b"));
    }

    @Test
    public void loadsTheGrammarAsset() throws Exception {
        Grammars grammars = FunctionDispatcher.loadHighlighter();
        List<PrismaHighlighter.Token> tokens = grammars.highlighter.highlight("java", "int x = 1;");
        // Only tokens 0 and 2 are checked: the first must be a keyword and the third a number.
        assertEquals("keyword", tokens.get(0).type);
        assertEquals("number", tokens.get(2).type);
    }
}
