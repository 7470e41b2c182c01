/* Gives the labeler detector of a container on demand, through its provider. */
package bridge;

public final class DetectorBridge {
    public final fa.a_2 provider;

    public DetectorBridge(fa.a_2 provider) {
        this.provider = provider;
    }
}
