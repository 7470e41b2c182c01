package org.telegram.messenger;

/** Translation of messages in the photo viewer: on or off, and which languages it applies to. */
public class g10 {
    public boolean enabled;
    /** The language messages are translated to. */
    public String toLanguage;

    public g10(boolean enabled, String toLanguage) {
        this.enabled = enabled;
        this.toLanguage = toLanguage;
    }

    public boolean s() {
        return enabled;
    }

    /** A message in a detected language other than the target one can be translated. */
    public boolean b(MessageObject message, String language) {
        return message != null && language != null && !language.equals(toLanguage);
    }
}
