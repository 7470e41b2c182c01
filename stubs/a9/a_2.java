/*
 * Stand-in for the encoders library's FieldDescriptor builder: s wraps a field property (an
 * annotation such as a protobuf tag) into a descriptor, g adds the field numbered n after it.
 * The descriptor keeps the ordered tag numbers of an encoder's fields.
 */
package a9;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class a_2 {
    public final Class<?> property;
    public final List<Integer> tags;

    public a_2(Class<?> property, List<Integer> tags) {
        this.property = property;
        this.tags = Collections.unmodifiableList(tags);
    }

    public static a_2 s(Class<?> property, Object value) {
        if (value instanceof a_2) return new a_2(property, ((a_2) value).tags);
        List<Integer> tags = new ArrayList<>();
        try {
            tags.add((Integer) ((Annotation) value).annotationType().getMethod("tag").invoke(value));
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        return new a_2(property, tags);
    }

    public static a_2 g(Object descriptor, int tag) {
        a_2 d = (a_2) descriptor;
        List<Integer> tags = new ArrayList<>(d.tags);
        tags.add(tag);
        return new a_2(d.property, tags);
    }
}
