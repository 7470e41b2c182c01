/* The sink an ML kit module's logger sends its event records to. */
package app.media2;

public interface b9_2 {
    void a(ah.l0_2 record);
}
