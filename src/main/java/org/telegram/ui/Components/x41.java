package org.telegram.ui.Components;

import org.telegram.messenger.d20;

/**
 * One row of a {@link q51} list: its kind, id, icon, texts, check state and payload.
 * The one-letter fields are the names the builders write; {@link #id} and {@link #payload}
 * are the same values under readable names and are kept equal by {@link l51} when it lays the
 * rows out.
 */
public class x41 {
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_SHADOW = 2;
    public static final int TYPE_TEXT = 3;
    public static final int TYPE_SLIDER = 4;
    public static final int TYPE_CUSTOM = 5;

    /** Row kind, one of the TYPE_ constants. */
    public int a;
    /** The selected tab of a tab row. */
    public int z;
    /** Row id passed back to the click callback. */
    public int d;
    /** Checked state of a switch row. */
    public boolean e;
    /** Icon resource, 0 for none. */
    public int k;
    /** Title or text. */
    public CharSequence l;
    /** Value or subtitle shown beside or under the title. */
    public CharSequence m;
    /** Free payload (a switch row's action, a copyable text, ...). */
    public Object G;
    /** Second payload (a message row's markup or data). */
    public Object H;
    /** Row factory of a custom row. */
    public w41 factory;
    /** Slider range and value, its label formatter and its change listener. */
    public int min, value, max;
    public Object formatter;
    public d20 sliderListener;

    public int id;
    public Object payload;
    /** Readable names of l, m and G, for builders that write these; l51 keeps them equal. */
    public CharSequence text;
    public CharSequence subtitle;
    public Object clickListener;

    public x41(int kind) {
        this.a = kind;
    }

    /** Header row: a section title. */
    public static x41 u(String title) {
        x41 item = new x41(TYPE_HEADER);
        item.l = title;
        return item;
    }

    /** Shadow row: a gap between sections, with an info text under it when text is given. */
    public static x41 D(CharSequence text) {
        x41 item = new x41(TYPE_SHADOW);
        item.l = text;
        return item;
    }

    /** Info text row (a shadow row with a text). */
    public static x41 text(CharSequence text) {
        return D(text);
    }

    public static x41 header(String title) {
        return u(title);
    }

    public static x41 create(Class<? extends w41> factoryClass) {
        return L(factoryClass);
    }

    public static x41 action(int id, int icon, String title) {
        return c(id, icon, title);
    }

    /** Text row with a value on the right. */
    public static x41 f(CharSequence value, CharSequence title, int id) {
        x41 item = new x41(TYPE_TEXT);
        item.m = value;
        item.l = title;
        item.d = id;
        return item;
    }

    /** Plain clickable text row. */
    public static x41 e(int id, String title) {
        x41 item = new x41(TYPE_TEXT);
        item.d = id;
        item.l = title;
        return item;
    }

    /** Clickable text row with an icon. */
    public static x41 c(int id, int icon, String title) {
        x41 item = e(id, title);
        item.k = icon;
        return item;
    }

    /** Clickable text row with an icon and a value. */
    public static x41 d(int id, int icon, String title, String value) {
        x41 item = c(id, icon, title);
        item.m = value;
        return item;
    }

    /**
     * Integer slider from min to max. The formatter gives the label of a value when it is a
     * {@code java.util.function.IntFunction}; the listener gets each new value as an Integer.
     */
    public static x41 v(int min, int value, int max, Object formatter, d20 listener) {
        x41 item = new x41(TYPE_SLIDER);
        item.min = min;
        item.value = value;
        item.max = max;
        item.formatter = formatter;
        item.sliderListener = listener;
        return item;
    }

    /** Row drawn by the given factory class (registered with {@link w41#h(w41)}). */
    public static x41 L(Class<? extends w41> factoryClass) {
        x41 item = new x41(TYPE_CUSTOM);
        item.factory = w41.get(factoryClass);
        return item;
    }

    /** Label of a slider value. */
    public String sliderLabel(int v) {
        if (formatter instanceof java.util.function.IntFunction) {
            Object label = ((java.util.function.IntFunction<?>) formatter).apply(v);
            return label != null ? label.toString() : "";
        }
        return String.valueOf(v);
    }
}
