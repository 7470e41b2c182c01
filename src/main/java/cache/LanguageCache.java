package cache;

import java.util.LinkedHashSet;
import java.util.Set;

/** The code languages offered for code blocks: the common ones and those chosen since. */
public class LanguageCache {

    public static final LanguageCache instance = new LanguageCache();

    public final Set<String> recentLanguages = new LinkedHashSet<>();

    private LanguageCache() {
        for (String language : new String[]{"java", "kotlin", "python", "javascript", "cpp", "sql"}) {
            recentLanguages.add(language);
        }
    }
}
