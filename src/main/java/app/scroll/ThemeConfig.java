package app.scroll;

/**
 * Which peer the share sheet is for: peerId (users positive, chats negative), its public link
 * (or null), whether it is a private chat or the user's own profile, and whether its theme may be
 * changed.
 */
public class ThemeConfig {
    public long peerId;
    public String baseLink;
    public boolean privateChat;
    public boolean isSelf;
    public boolean shareable;
}
