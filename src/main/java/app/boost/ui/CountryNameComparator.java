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
    public final int compare(Object obj, Object obj2) {
        int i = this.mode;
        // An element that is not a TL_help_country fails here with ClassCastException before the
        // comparator is reached.
        TLRPC.TL_help_country tL_help_country = (TLRPC.TL_help_country) obj;
        TLRPC.TL_help_country tL_help_country2 = (TLRPC.TL_help_country) obj2;
        switch (i) {
            case 0: {
                String str = tL_help_country.default_name;
                String str2 = tL_help_country2.default_name;
                return this.delegate.compare(str, str2);
            }
            default: {
                String str = tL_help_country.default_name;
                String str2 = tL_help_country2.default_name;
                return this.delegate.compare(str, str2);
            }
        }
    }
}
