/*
 * Singleton y9.d whose static block hands p2.g_2.t nested p2.g_2.l and p2.g_2.o calls on h.class,
 * with o given 2 and then 3.
 */
package app.media2;

public final class TypeAdapter13 implements y9.d {
   public static final TypeAdapter13 INSTANCE = new TypeAdapter13();

   static {
      p2.g_2.t(p2.g_2.l(app.transport.FieldTag.class,
            p2.g_2.o(p2.g_2.l(app.transport.FieldTag.class, p2.g_2.o(p2.g_2.l(app.transport.FieldTag.class, new app.transport.FieldTagValue(1)), 2)), 3)));
   }

   @Override
   public final void a(Object value, Object context) {
      // No value is accepted: null ends in a NullPointerException, anything else in a ClassCastException.
      if (value == null) {
         // This cast runs before throw null, so a context that isn't a y9.e throws
         // ClassCastException.
         y9.e encoder = (y9.e) context;
         throw null;
      }
      throw new ClassCastException();
   }
}
