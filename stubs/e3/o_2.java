// Stand-in for the media library's Extractor: reads one container format.
package e3;

public interface o_2 {
}
