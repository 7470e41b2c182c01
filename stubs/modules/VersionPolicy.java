// Stand-in for the dynamic-module loader's version policy.
package modules;

import android.content.Context;

public interface VersionPolicy {
    SelectionResult selectModule(Context context, String moduleId, VersionSource source);
}
