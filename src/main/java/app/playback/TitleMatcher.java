/*
 * Normalizes track titles and scores how closely a search result matches a reference track.
 * normalizeTitle strips decorations using the static patterns. tokenize lowercases text, drops
 * diacritics and transliterates Cyrillic letters into Latin word tokens. similarity combines the
 * overlap of title and artist tokens, then subtracts a penalty for variant words that appear only
 * in the result. All patterns are compiled once, in the static initializer.
 */
package app.playback;

import android.text.TextUtils;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.regex.Pattern;

import metadata.TrackMetadata;

public abstract class TitleMatcher {
    public static final Pattern bracketPattern;
    public static final Pattern featPattern;
    public static final Pattern remasterPattern;
    public static final Pattern artistSplitPattern;
    public static final Pattern dashPattern;
    /**
     * Words that mark a derivative upload; each one found in a result but absent from the
     * reference costs 0.25.
     */
    public static final String[] variantWords;

    /** убирает (скобки), feat/ft/with-хвосты и "- remaster/... 2011" для поиска/сравнения. */
    public static String normalizeTitle(String title) {
        if (title == null) {
            title = "";
        }
        // Order matters. "Song (Live) - 2011 Remaster feat. X" loses "(Live)" first. The remaster
        // pattern then removes everything from " - " to the end, because its tail contains "2011",
        // which leaves "Song".
        String s = bracketPattern.matcher(title).replaceAll("");
        s = remasterPattern.matcher(s).replaceAll("");
        s = featPattern.matcher(s).replaceAll("");
        // Collapses the double spaces left where pieces were cut out.
        return s.trim().replaceAll("\\s+", " ");
    }

    public static ArrayList tokenize(String s) {
        ArrayList result = new ArrayList();
        // Null or empty input gives an empty list.
        if (TextUtils.isEmpty(s)) {
            return result;
        }
        // NFD splits accented letters into a base letter plus combining marks, so "é" becomes "e"
        // once the mark is skipped below. Locale.ROOT keeps lowercasing independent of the device
        // locale.
        String decomposed = Normalizer.normalize(s.toLowerCase(Locale.ROOT), Normalizer.Form.NFD).replace("и\u0306", "й");
        StringBuilder buffer = new StringBuilder();
        int i = 0;
        while (i < decomposed.length()) {
            char c = decomposed.charAt(i);
            if (Character.getType(c) == Character.NON_SPACING_MARK) {
                // диакритика после NFD пропускается
            } else if (Character.isLetterOrDigit(c)) {
                // кириллица транслитерируется в латиницу
                buffer.append(switch (c) {
                    case 'а' -> "a";
                    case 'б' -> "b";
                    case 'в' -> "v";
                    case 'г' -> "g";
                    case 'д' -> "d";
                    case 'е', 'ё', 'э' -> "e";
                    case 'ж' -> "zh";
                    case 'з' -> "z";
                    case 'и' -> "i";
                    case 'й', 'ы' -> "y";
                    case 'к' -> "k";
                    case 'л' -> "l";
                    case 'м' -> "m";
                    case 'н' -> "n";
                    case 'о' -> "o";
                    case 'п' -> "p";
                    case 'р' -> "r";
                    case 'с' -> "s";
                    case 'т' -> "t";
                    case 'у', 'ю' -> "u";
                    case 'ф' -> "f";
                    case 'х' -> "h";
                    case 'ц' -> "c";
                    case 'ч' -> "ch";
                    case 'ш', 'щ' -> "sh";
                    case 'ъ', 'ь' -> "";
                    case 'я' -> "ya";
                    default -> String.valueOf(c);
                });
            } else if (buffer.length() > 0) {
                result.add(buffer.toString());
                buffer.setLength(0);
            }
            i++;
        }
        // Flushes the last token, which has no trailing separator.
        if (buffer.length() > 0) {
            result.add(buffer.toString());
        }
        return result;
    }

    /** насколько найденный трек похож на наш, с штрафом за лишние слова (remix/cover). */
    public static double similarity(TrackMetadata metadata, Track found) {
        ArrayList<String> base = tokenize(normalizeTitle(metadata.title));
        // A title that normalizes to nothing scores 0.
        if (base.isEmpty()) {
            return 0.0;
        }
        // The result's artist and title form one set, so a reference title word that appears in
        // the result's artist field also counts as a hit.
        HashSet<String> haystack = new HashSet<>(tokenize(found.artist + " " + found.title));

        int titleHits = 0;
        for (String validWord : base) {
            if (haystack.contains(validWord)) {
                titleHits++;
            }
        }
        // Fraction of reference title tokens found; a repeated token counts each time it appears
        // in base.
        double titleScore = (double) titleHits / (double) base.size();

        double artistScore = 1.0;
        ArrayList<ArrayList<String>> artistAlternatives = new ArrayList<>();
        if (!TextUtils.isEmpty(metadata.artist)) {
            // Each listed artist is a separate alternative and the best-matching one sets
            // artistScore, so "A & B" matches a result that names only B.
            String[] split = artistSplitPattern.split(metadata.artist);
            for (String artistName : split) {
                ArrayList part = tokenize(artistName);
                if (!part.isEmpty()) {
                    artistAlternatives.add(part);
                }
            }
        }
        // With no usable artist tokens, artistScore stays 1.0.
        if (!artistAlternatives.isEmpty()) {
            artistScore = 0.0;
            for (Object obj : artistAlternatives) {
                ArrayList alternative = (ArrayList) obj;
                int hits = 0;
                for (Object next : alternative) {
                    if (haystack.contains((String) next)) {
                        hits++;
                    }
                }
                artistScore = Math.max(artistScore, (double) hits / (double) alternative.size());
            }
            // A weak artist match returns a fixed 0.2, whatever the title score.
            if (artistScore < 0.5) {
                return 0.2;
            }
        }

        // Example: 3 of 4 title tokens (0.75) and a full artist match give 0.4875 + 0.35 = 0.8375.
        // A "remix" present only in the result lowers this to 0.5875.
        double score = titleScore * 0.65 + artistScore * 0.35;

        HashSet<String> referenceWords = new HashSet<>(tokenize(metadata.artist + " " + metadata.title));
        for (String word : variantWords) {
            // Penalties stack, so the score can fall below zero.
            if (haystack.contains(word) && !referenceWords.contains(word)) {
                score -= 0.25;
            }
        }
        return score;
    }

    static {
        Pattern pattern = Pattern.compile("[\\(\\[\\{][^\\)\\]\\}]*[\\)\\]\\}]");
        bracketPattern = pattern;
        // Flag 2 is Pattern.CASE_INSENSITIVE. The keyword needs whitespace on both sides, and
        // everything after it is removed, including after "with".
        featPattern = Pattern.compile("\\s(feat\\.?|ft\\.?|featuring|with)\\s.*$", 2);
        remasterPattern = Pattern.compile("\\s[-–—]\\s(.*(remaster|version|edit|mix|live|mono|stereo|single|deluxe|bonus|\\d{4}).*)$", 2);
        // Separators for splitting multiple artists: comma, &, semicolon, " x ", feat/ft and " and
        // ".
        artistSplitPattern = Pattern.compile("\\s*(,|&|;|\\sx\\s|\\sfeat\\.?\\s|\\sft\\.?\\s|\\sand\\s)\\s*", 2);
        dashPattern = Pattern.compile("\\s[-–—]\\s");
        variantWords = new String[]{"remix", "cover", "slowed", "sped", "nightcore", "reverb", "karaoke", "instrumental", "8d", "mashup", "bootleg", "edit"};
    }
}
