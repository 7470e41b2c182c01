package org.telegram.tgnet;

/** Base of every protocol object: requests, responses and the data types inside them. */
public class TLObject {

    public TLObject() {
    }

    /** Writes this object's fields; types that are never stored write nothing. */
    public void serializeToStream(SerializedData stream) {
    }

    /**
     * A copy of object with every protocol object and list inside it copied too (strings,
     * numbers and byte arrays are shared).
     */
    @SuppressWarnings("unchecked")
    public static <T> T deepCopy(T object, org.telegram.messenger.DeepCopyFactory factory) throws ReflectiveOperationException {
        if (object instanceof java.util.ArrayList) {
            java.util.ArrayList<Object> copy = new java.util.ArrayList<>();
            for (Object item : (java.util.ArrayList<Object>) object) {
                copy.add(deepCopy(item, factory));
            }
            return (T) copy;
        }
        if (!(object instanceof TLObject)) {
            return object;
        }
        T copy = (T) factory.create(object.getClass());
        for (Class<?> c = object.getClass(); c != TLObject.class; c = c.getSuperclass()) {
            for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                    continue;
                }
                f.setAccessible(true);
                f.set(copy, deepCopy(f.get(object), factory));
            }
        }
        return copy;
    }

    /** Number of bytes serializeToStream writes. */
    public int getObjectSize() {
        SerializedData counter = new SerializedData();
        serializeToStream(counter);
        return counter.length();
    }
}
