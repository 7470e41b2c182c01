/*
 * The code highlighter. It reads its grammars from bytes (the grammars.dat asset):
 *   "PRGM", version byte 1, u16 grammar count; per grammar: name (u8 length + UTF-8),
 *   u16 rule count; per rule: token type (u8 length + UTF-8), regex (u16 length + UTF-8).
 * highlight splits code into tokens: at each position the first rule whose regex matches there
 * makes a token; characters no rule matches stay plain.
 */
package org.telegram.utils.code.highlight;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PrismaHighlighter {
    public final Map<String, List<Rule>> grammars = new LinkedHashMap<>();

    public PrismaHighlighter(byte[] data) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        byte[] magic = new byte[4];
        in.readFully(magic);
        if (!"PRGM".equals(new String(magic, StandardCharsets.US_ASCII)) || in.readUnsignedByte() != 1) {
            throw new IOException("Not a grammar file");
        }
        int count = in.readUnsignedShort();
        for (int g = 0; g < count; g++) {
            String name = read(in, in.readUnsignedByte());
            int rules = in.readUnsignedShort();
            List<Rule> list = new ArrayList<>(rules);
            for (int r = 0; r < rules; r++) {
                String type = read(in, in.readUnsignedByte());
                list.add(new Rule(type, Pattern.compile(read(in, in.readUnsignedShort()))));
            }
            grammars.put(name, list);
        }
    }

    private static String read(DataInputStream in, int length) throws IOException {
        byte[] b = new byte[length];
        in.readFully(b);
        return new String(b, StandardCharsets.UTF_8);
    }

    /** The tokens of code in the given language (none for an unknown language). */
    public List<Token> highlight(String language, String code) {
        List<Token> tokens = new ArrayList<>();
        List<Rule> rules = grammars.get(language);
        if (rules == null) return tokens;
        List<Matcher> matchers = new ArrayList<>();
        for (Rule rule : rules) matchers.add(rule.pattern.matcher(code));
        int pos = 0;
        scan:
        while (pos < code.length()) {
            for (int i = 0; i < rules.size(); i++) {
                Matcher m = matchers.get(i).region(pos, code.length());
                if (m.lookingAt() && m.end() > pos) {
                    tokens.add(new Token(rules.get(i).type, pos, m.end()));
                    pos = m.end();
                    continue scan;
                }
            }
            pos++;
        }
        return tokens;
    }

    public static final class Rule {
        public final String type;
        public final Pattern pattern;

        Rule(String type, Pattern pattern) {
            this.type = type;
            this.pattern = pattern;
        }
    }

    public static final class Token {
        public final String type;
        public final int start;
        public final int end;

        Token(String type, int start, int end) {
            this.type = type;
            this.start = start;
            this.end = end;
        }

        @Override
        public String toString() {
            return type + "[" + start + "," + end + ")";
        }
    }
}
