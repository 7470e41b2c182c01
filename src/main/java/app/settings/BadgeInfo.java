package app.settings;

/** A user's VRG badge: its type (dev, supporter, luna), its number and the chosen icon label. */
public final class BadgeInfo {
    public final String type;
    public final int level;
    public final String label;

    public BadgeInfo(String type, int num, String label) {
        this.type = type;
        this.level = num;
        this.label = label != null ? label : "";
    }

    /** Dialog title of the badge, with its number when it has one. */
    public CharSequence buildTitle() {
        String name;
        if ("dev".equals(type)) name = "Разработчик VRG";
        else if ("luna".equals(type)) name = "Luna";
        else name = "Supporter";
        return level > 0 ? name + " #" + level : name;
    }
}
