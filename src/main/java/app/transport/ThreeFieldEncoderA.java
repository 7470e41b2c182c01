/*
 * Keeps one shared INSTANCE whose a method always throws; class loading also hands p2.g_2.t a
 * nesting of a9.a_2.s and a9.a_2.g calls built around FieldTagValue(1), with the steps 2, 3 and 4.
 */
package app.transport;

public final class ThreeFieldEncoderA implements y9.d {
    public static final ThreeFieldEncoderA INSTANCE = new ThreeFieldEncoderA();

    static {
        // Runs once at class initialisation, after INSTANCE is assigned, because static
        // initialisers run in textual order.
        p2.g_2.t(a9.a_2.s(FieldTag.class,
                a9.a_2.g(a9.a_2.s(FieldTag.class, a9.a_2.g(a9.a_2.s(FieldTag.class, a9.a_2.g(a9.a_2.s(FieldTag.class, new FieldTagValue(1)), 2)), 3)), 4)));
    }

    @Override
    public void a(Object obj, Object context) {
        // A null value fails with a NullPointerException, any other value with a ClassCastException.
        if (obj == null) {
            // When the value is null, a context that is not a y9.e fails here with
            // ClassCastException first.
            y9.e encoderContext = (y9.e) context;
            throw null;
        }
        throw new ClassCastException();
    }
}
