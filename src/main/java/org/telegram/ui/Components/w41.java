package org.telegram.ui.Components;

import android.content.Context;
import android.view.View;

import java.util.HashMap;

import org.telegram.ui.ActionBar.u6_2;

/**
 * Factory of one custom row kind of a {@link q51} list: makes the row view and binds an item to it.
 * Each factory registers one instance of itself with {@link #h(w41)}, from its static block.
 */
public abstract class w41 {
    private static final HashMap<Class<?>, w41> factories = new HashMap<>();

    /** Registers a factory under its class. */
    public static void h(w41 factory) {
        synchronized (factories) {
            factories.put(factory.getClass(), factory);
        }
    }

    /** The registered factory of a class; loading the class runs its registering static block. */
    public static w41 get(Class<? extends w41> cls) {
        try {
            Class.forName(cls.getName(), true, cls.getClassLoader());
        } catch (ClassNotFoundException ignored) {
        }
        synchronized (factories) {
            w41 factory = factories.get(cls);
            if (factory == null) {
                try {
                    factory = cls.getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("no row factory " + cls.getName(), e);
                }
                factories.put(cls, factory);
            }
            return factory;
        }
    }

    /** Makes a row view. */
    public abstract View d(Context context, ik0 parent, int viewType, u6_2 resourcesProvider);

    /** Binds an item to a row view; divider tells whether a row follows. */
    public abstract void b(View view, x41 item, boolean divider, l51 adapter, q51 listView);

    /** Whether two rows show the same thing (so a list update can keep the view). */
    public boolean itemsEqual(x41 oldItem, x41 newItem) {
        return oldItem == newItem;
    }

    /** Whether two rows of this kind show the same contents. */
    public boolean areContentsTheSame(x41 oldItem, x41 newItem) {
        return itemsEqual(oldItem, newItem);
    }

    /** Whether a tap on the row does something. */
    public boolean isClickable() {
        return false;
    }

    /** Whether the row is a shadow (section gap) rather than a content row. */
    public boolean f() {
        return false;
    }
}
