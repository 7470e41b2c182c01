// Stand-in for a dependency-injection library's entry source.
package sources;

public interface EntrySource {
}
