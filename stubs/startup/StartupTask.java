// Stand-in for a startup library's initialiser interface.
package startup;

public interface StartupTask {
    void initialize();
}
