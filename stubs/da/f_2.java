// Stand-in for the media library's DefaultLoadErrorHandlingPolicy: retries a load up to a count.
package da;

public class f_2 {
    public final int minimumLoadableRetryCount;

    public f_2(int minimumLoadableRetryCount) {
        this.minimumLoadableRetryCount = minimumLoadableRetryCount;
    }
}
