// Stand-in for the media library's MediaSourceEventListener: c = a load completed.
package w2;

public interface j0_2 {
    void c(int windowIndex, f0_2 loadEventInfo, b0_2 mediaLoadData);
}
