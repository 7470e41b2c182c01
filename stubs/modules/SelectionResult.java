// Stand-in for the dynamic-module loader's selection result.
package modules;

public class SelectionResult {
    public int localVersion;
    public int remoteVersion;
    /** 0 none, -1 local, 1 remote. */
    public int selection;
}
