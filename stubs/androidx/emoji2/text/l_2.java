/*
 * Stand-in for the emoji library's EmojiCompat: j is the configured instance (null until set),
 * a returns it, b its load state (1 = loaded), e its metadata repository.
 */
package androidx.emoji2.text;

public final class l_2 {
    public static volatile l_2 j;

    public final f_2 e;
    private final int state;

    public l_2(f_2 metadata, int state) {
        this.e = metadata;
        this.state = state;
    }

    public static l_2 a() {
        l_2 instance = j;
        if (instance == null) throw new IllegalStateException("EmojiCompat is not initialized.");
        return instance;
    }

    public int b() {
        return state;
    }
}
