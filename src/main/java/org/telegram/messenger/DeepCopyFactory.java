package org.telegram.messenger;

/** Makes the empty objects that a deep copy fills; kind tells the caller apart. */
public class DeepCopyFactory {

    public final int kind;

    public DeepCopyFactory(int kind) {
        this.kind = kind;
    }

    public <T> T create(Class<T> type) throws ReflectiveOperationException {
        java.lang.reflect.Constructor<T> ctor = type.getDeclaredConstructor();
        ctor.setAccessible(true);
        return ctor.newInstance();
    }
}
