package config;

import java.util.Comparator;

/** Orderings shared by the app's lists; ORDER is the natural order of the compared values. */
public class SortComparators {
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static final Comparator ORDER = Comparator.naturalOrder();
}
