/*
 * Keeps one shared INSTANCE whose a method always throws; class loading also hands p2.g_2.t a
 * single a9.a_2.s call on FieldTagValue(1), with no a9.a_2.g step.
 */
package app.transport;

public final class OneFieldEncoderD implements y9.d {
    public static final OneFieldEncoderD INSTANCE = new OneFieldEncoderD();

    static {
        p2.g_2.t(a9.a_2.s(FieldTag.class, new FieldTagValue(1)));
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
