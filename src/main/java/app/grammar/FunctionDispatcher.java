/*
 * Implements several single-method callback interfaces in one class, with the int kind chosen at
 * construction deciding what apply and invoke do. In apply, kind 10 quotes and escapes a string,
 * kind 11 turns a collection into an ImmutableMultimap, and any other kind wraps a Source. In
 * invoke, kinds 13 and 15 report events to a Player, and the rest only cast the target to
 * Callback. resolve and bind ignore kind. Static helpers read Insets fields, cast to
 * ShortcutManager and build a Grammars from the bundled grammars.dat asset.
 */
package app.grammar;

import android.content.pm.ShortcutManager;
import android.graphics.Insets;

import androidx.car.app.j_2;

import app.source.Applier;
import app.source.Invoker;
import app.source.Source;
import app.util.Preconditions;

import app.events.Binder;

import app.player.ListenerAdapter;
import app.player.Listener;
import app.player.Player;

import app.format.Charsets;
import app.text.Mapper;

import app.collect.Builder;
import app.collect.Entry;
import app.collect.ImmutableMultimap;
import app.collect.Multimap;
import app.collect.MultimapBase;
import app.collect.Storage;

import components.ComponentContainer;

import app.render.Callback;
import app.render.Config;
import app.render.Wrapper;

import app.highlight.Grammars;

import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import app.dispatch.ErrorEvent;
import app.dispatch.Playlist;

import j$.util.Objects;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Set;

import org.telegram.messenger.AppContextHolder;
import org.telegram.utils.code.highlight.PrismaHighlighter;

public final class FunctionDispatcher implements app.events.Binder, app.text.Mapper, app.source.Applier, app.source.Invoker {
    /**
     * Set once by the int constructor; every other constructor ends up here, so it is the only
     * instance state.
     */
    public final int kind;

    public FunctionDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public Object resolve(ComponentContainer task) {
        // Same result for every kind: the task is handed straight to the registrar's static call.
        return FirebaseInstallationsRegistrar.a(task);
    }

    @Override
    public Object apply(Object input) {
        switch (kind) {
            case 10:
                String str = (String) input;
                boolean allMatch = true;
                // Scans from the last character back and stops at the first one MATCHER rejects,
                // so allMatch is true only if every character passes.
                int i = str.length() - 1;
                while (true) {
                    if (i < 0) {
                        break;
                    } else if (!Charsets.MATCHER.matches(str.charAt(i))) {
                        allMatch = false;
                        break;
                    } else {
                        i--;
                    }
                }
                // An empty string passes the scan trivially but is still quoted, so "" becomes a
                // two-character string made of two quote marks.
                if (!allMatch || str.isEmpty()) {
                    // The 16 extra slots leave room for the two quotes and some escapes before the
                    // builder has to grow.
                    StringBuilder sb = new StringBuilder(str.length() + 16);
                    sb.append('\"');
                    for (int i2 = 0; i2 < str.length(); i2++) {
                        char charAt = str.charAt(i2);
                        // Only carriage return, backslash and double quote get a backslash; if
                        // some character fails the matcher, a"b (3 chars) becomes "a\"b" (6
                        // chars).
                        if (charAt == '\r' || charAt == '\\' || charAt == '\"') {
                            sb.append('\\');
                        }
                        sb.append(charAt);
                    }
                    sb.append('\"');
                    str = sb.toString();
                }
                return str;
            case 11:
                Collection collection = (Collection) input;
                MultimapBase result;
                // An input that is already a MultimapBase is returned as the same object, with no
                // rebuild.
                if (collection instanceof MultimapBase) {
                    result = (MultimapBase) collection;
                } else {
                    boolean isMultimap = collection instanceof Multimap;
                    // For a multimap the storage is sized to its entry-set size; any other
                    // collection uses a fixed 11.
                    int expectedKeys = isMultimap ? ((Multimap) collection).entries().size() : 11;
                    Builder builder = new Builder();
                    builder.built = false;
                    Storage storage = new Storage();
                    storage.init(expectedKeys);
                    builder.storage = storage;
                    if (isMultimap) {
                        Multimap multimap = (Multimap) collection;
                        Storage source;
                        if (multimap instanceof ImmutableMultimap) {
                            source = ((ImmutableMultimap) multimap).storage;
                        } else {
                            source = null;
                        }
                        // Only an ImmutableMultimap exposes storage; other multimaps go through
                        // their entries() set instead.
                        if (source != null) {
                            storage.ensureCapacity(Math.max(storage.size, source.size));
                            // -1 marks the end of the iteration
                            int index = source.size == 0 ? -1 : 0;
                            while (index >= 0) {
                                Preconditions.checkElementIndex(index, source.size);
                                Object key = source.keys[index];
                                Preconditions.checkElementIndex(index, source.size);
                                // values[index] goes in the same position as entry.count() in the
                                // other branch, so a copy puts the same count for each element.
                                builder.put(source.values[index], key);
                                index++;
                                if (index < source.size) {
                                    continue;
                                }
                                index = -1;
                            }
                        } else {
                            Multimap base = multimap;
                            Set entries = base.entries();
                            Storage builderStorage = builder.storage;
                            builderStorage.ensureCapacity(Math.max(builderStorage.size, entries.size()));
                            for (Entry entry : (Iterable<Entry>) base.entries()) {
                                Object element = entry.element;
                                builder.put(entry.count(), element);
                            }
                        }
                    } else {
                        for (Object element : collection) {
                            // Plain collections add each element one at a time, so duplicates are
                            // counted by the builder.
                            builder.add(element);
                        }
                    }
                    Objects.requireNonNull(builder.storage);
                    // An empty result reuses the shared EMPTY instance instead of allocating a new
                    // multimap.
                    if (builder.storage.size == 0) {
                        result = ImmutableMultimap.EMPTY;
                    } else {
                        // The builder is marked built before its storage is handed to the new
                        // multimap.
                        builder.built = true;
                        result = new ImmutableMultimap(builder.storage);
                    }
                }
                return result;
            default:
                // Kind 14 and any kind other than 10 and 11 land here, so input must be a Source
                // or the cast throws.
                return new Wrapper((Source) input);
        }
    }

    @Override
    public void invoke(Object target) {
        switch (kind) {
            case 13:
                ((Player) target).onPlayerError(new ErrorEvent(2, new j_2("Player release timed out."), 1003));
                return;
            case 15:
                ((Player) target).onRenderedFirstFrame();
                return;
            case 16:
                ((Callback) target).getClass();
                return;
            case 17:
                ((Callback) target).getClass();
                return;
            case 18:
                ((Callback) target).getClass();
                return;
            case 19:
                ((Callback) target).getClass();
                return;
            case 20:
                ((Callback) target).getClass();
                return;
            case 21:
                ((Callback) target).getClass();
                return;
            case 22:
                ((Callback) target).getClass();
                return;
            case 23:
                ((Callback) target).getClass();
                return;
            case 24:
                ((Callback) target).getClass();
                return;
            case 25:
                ((Callback) target).getClass();
                return;
            case 26:
                ((Callback) target).getClass();
                return;
            case 27:
                ((Callback) target).getClass();
                return;
            case 28:
                ((Callback) target).getClass();
                return;
            default:
                ((Callback) target).getClass();
                return;
        }
    }

    @Override
    public void bind(Object input, Listener listener) {
        ((Player) input).addListener(new ListenerAdapter(listener));
    }

    /**
     * Static field reads on android.graphics.Insets that use no instance state.
     */
    public static int insetsLeft(Insets from) {
        return from.left;
    }

    public static int insetsTop(Insets from) {
        return from.top;
    }

    public static int insetsRight(Insets from) {
        return from.right;
    }

    public static int insetsBottom(Insets from) {
        return from.bottom;
    }

    public static ShortcutManager toShortcutManager(Object input) {
        // An unchecked cast: a non-ShortcutManager throws ClassCastException.
        return (ShortcutManager) input;
    }

    public static Class shortcutManagerClass() {
        return ShortcutManager.class;
    }

    public static Grammars loadHighlighter() throws IOException {
        // AppContextHolder.appContext must already be set, or this line fails before anything is
        // read.
        InputStream stream = AppContextHolder.appContext.getAssets().open("grammars.dat");
        byte[] bytes;
        try {
            try (ByteArrayOutputStream buffer = new ByteArrayOutputStream()) {
                // Copies the whole asset in 8 KB chunks until read returns -1, so a file of any
                // length ends up in bytes.
                byte[] chunk = new byte[8192];
                while (true) {
                    int read = stream.read(chunk);
                    if (read != -1) {
                        buffer.write(chunk, 0, read);
                        continue;
                    }
                    bytes = buffer.toByteArray();
                    break;
                }
            }
        } catch (Throwable th) {
            // On failure the stream is closed, and a close error is attached as suppressed so the
            // first exception is still the one rethrown.
            if (stream != null) {
                try {
                    stream.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
            }
            throw th;
        }
        // Reached only after a full read; closing here keeps the stream from staying open when
        // parsing starts.
        stream.close();
        return new Grammars(new PrismaHighlighter(bytes));
    }

    public FunctionDispatcher(Playlist from) {
        // The playlist argument is not used; this always builds kind 14, which has no case of its
        // own in apply or invoke.
        this(14);
    }

    public FunctionDispatcher(Config config, Object value, int size) {
        // The size becomes the kind, by way of the four-argument constructor.
        this(config, true, size, size);
    }

    public FunctionDispatcher(Config config, String label, long first, long second) {
        this(config, true, 22, 22);
    }

    public FunctionDispatcher(Config config, boolean no) {
        this(config, no, 21, 21);
    }

    public FunctionDispatcher(Config config, boolean from, int e, int connected) {
        // Only connected is kept, as kind; config, from and e are dropped.
        this(connected);
    }

    public FunctionDispatcher(Config config, int yes, int no) {
        // The kind comes from no; config and yes are not used.
        this(config, true, no, no);
    }

    public FunctionDispatcher(Config config, int keys, int initialCapacity, boolean connected) {
        // Always kind 28, whatever the arguments.
        this(28);
    }
}
