// Stand-in for the media library's MediaLoadData (the kind of data loaded).
package w2;

public class b0_2 {
    public final int dataType;

    public b0_2(int dataType) {
        this.dataType = dataType;
    }
}
