/*
 * Keeps one shared INSTANCE whose a method always throws; class loading also hands p2.g_2.t
 * FieldTagValue(1) wrapped in a9.a_2.s calls around a single a9.a_2.g step numbered 2.
 */
package app.transport;

public final class TwoFieldEncoderE implements y9.d {
    public static final TwoFieldEncoderE INSTANCE = new TwoFieldEncoderE();

    static {
        p2.g_2.t(a9.a_2.s(FieldTag.class, a9.a_2.g(a9.a_2.s(FieldTag.class, new FieldTagValue(1)), 2)));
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
