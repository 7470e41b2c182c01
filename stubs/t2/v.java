// Stand-in for the media library's codec ScoreProvider: d gives a codec info's score.
package t2;

public interface v {
    int d(Object codecInfo);
}
