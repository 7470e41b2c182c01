/*
 * Orders TL_help_country entries by default_name by handing the two names to the wrapped
 * comparator. Sort order and null handling are whatever that comparator gives. Both branches of
 * the mode switch compare the same field.
 */
package app.boost.ui;

import java.util.Comparator;

import org.telegram.tgnet.TLRPC;

public final class CountryNameComparator implements Comparator {
    public final int mode;
    public final Comparator delegate;

    public CountryNameComparator(Comparator comparator, int i) {
        this.mode = i;
        this.delegate = comparator;
    }

    @Override // java.util.Comparator
    public final int compare(Object a, Object b) {
        int i = this.mode;
        // An element that is not a TL_help_country fails here with ClassCastException before the
        // comparator is reached.
        TLRPC.TL_help_country countryA = (TLRPC.TL_help_country) a;
        TLRPC.TL_help_country countryB = (TLRPC.TL_help_country) b;
        switch (i) {
            case 0: {
                String nameA = countryA.default_name;
                String nameB = countryB.default_name;
                return this.delegate.compare(nameA, nameB);
            }
            default: {
                String nameA = countryA.default_name;
                String nameB = countryB.default_name;
                return this.delegate.compare(nameA, nameB);
            }
        }
    }
}
