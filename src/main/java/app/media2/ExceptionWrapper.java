/*
 * Builds a new y0.a_2 or y0.b_2 from context and message to match the runtime type of
 * nestedException, and throws z0.a_2 for any other type, including null.
 */
package app.media2;

public abstract class ExceptionWrapper {
   public static final Exception wrapException(x0.a_2 context, String message, Exception nestedException) throws z0.a_2 {
      if (nestedException instanceof y0.a_2) {
         return new y0.a_2(context, message);
      } else if (nestedException instanceof y0.b_2) {
         return new y0.b_2(context, message);
      } else {
         throw new z0.a_2();
      }
   }
}
