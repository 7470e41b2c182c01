/* The protobuf field number of an encoded field (the encoders' @Protobuf property). */
package app.transport;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface FieldTag {
    int tag();
}
