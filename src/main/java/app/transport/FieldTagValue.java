/* A FieldTag value made in code, as the encoders' descriptors hold it. */
package app.transport;

import java.lang.annotation.Annotation;

public final class FieldTagValue implements FieldTag {
    private final int tag;

    public FieldTagValue(int tag) {
        this.tag = tag;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return FieldTag.class;
    }

    @Override
    public boolean equals(Object o) {
        // Matches any FieldTag with the same tag, including annotation instances made by the
        // runtime.
        return o instanceof FieldTag && ((FieldTag) o).tag() == tag;
    }

    @Override
    public int hashCode() {
        // Follows the Annotation hash rule: 127 times the member name's hash, XOR the value's hash
        // (an int hashes to itself).
        return (127 * "tag".hashCode()) ^ tag;
    }

    @Override
    public String toString() {
        return "@app.transport.FieldTag(tag=" + tag + ")";
    }
}
