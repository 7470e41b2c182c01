/*
 * Keeps one shared INSTANCE whose a method always throws; class loading also hands p2.g_2.t a deep
 * nesting of a9.a_2.s and a9.a_2.g calls built around FieldTagValue(1).
 */
package app.transport;

public final class TenFieldEncoder implements y9.d {
    public static final TenFieldEncoder INSTANCE = new TenFieldEncoder();

    static {
        // Reading from the inside out, FieldTagValue(1) passes through ten a9.a_2.g steps numbered
        // 2 to 11, each wrapped in a9.a_2.s, so there are eleven s calls in all. This runs once at
        // class initialisation, after INSTANCE is assigned.
        p2.g_2.t(a9.a_2.s(FieldTag.class,
                a9.a_2.g(a9.a_2.s(FieldTag.class,
                a9.a_2.g(a9.a_2.s(FieldTag.class,
                a9.a_2.g(a9.a_2.s(FieldTag.class,
                a9.a_2.g(a9.a_2.s(FieldTag.class,
                a9.a_2.g(a9.a_2.s(FieldTag.class,
                a9.a_2.g(a9.a_2.s(FieldTag.class,
                a9.a_2.g(a9.a_2.s(FieldTag.class,
                a9.a_2.g(a9.a_2.s(FieldTag.class, a9.a_2.g(a9.a_2.s(FieldTag.class, a9.a_2.g(a9.a_2.s(FieldTag.class, new FieldTagValue(1)), 2)), 3)), 4)), 5)), 6)),
                7)), 8)), 9)), 10)), 11)));
    }

    @Override
    public void a(Object obj, Object context) {
        // A null value fails with a NullPointerException, any other value with a ClassCastException.
        if (obj == null) {
            y9.e encoderContext = (y9.e) context;
            // When the value is null, a context that is not a y9.e has already failed with
            // ClassCastException on the cast above.
            throw null;
        }
        throw new ClassCastException();
    }
}
