/*
 * Stand-in for the transport library's CCT destination: its name and the encodings it takes.
 * The stand-in runtime keeps what is sent to it in memory (no network).
 */
package l5;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class a_2 {
    public static final Set<k5.c_2> d = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(new k5.c_2("proto"), new k5.c_2("json"))));
    public static final a_2 e = new a_2("cct");

    public final String name;

    public a_2(String name) {
        this.name = name;
    }
}
