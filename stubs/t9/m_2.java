/* Stand-in for the components library's lazy set: providers wait in a until the value set b exists. */
package t9;

import java.util.HashSet;
import java.util.Set;

public class m_2 {
    public final Set<fa.a_2> a = new HashSet<>();
    public Set<Object> b;
}
