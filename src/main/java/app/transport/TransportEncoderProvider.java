/*
 * Supplies a transport on each get call by asking the stored n5.r_2 for one under the name
 * FIREBASE_ML_SDK, with an encoding and transformer picked by kind. TransportEventSender wraps
 * providers of kinds 0 and 1 in t9.l_2 objects, and later reads the kind 1 provider through get.
 */
package app.transport;

public final class TransportEncoderProvider implements fa.a_2 {
    /**
     * Chooses the switch branch and is fixed at construction, so one provider always yields the
     * same encoding and transformer pair.
     */
    public final int kind;
    public final n5.r_2 transport;

    public TransportEncoderProvider(n5.r_2 transport, int i) {
        this.kind = i;
        this.transport = transport;
    }

    @Override
    public final Object get() {
        // Even kinds use the JSON encoding, odd kinds protobuf; each pair has its own transformer.
        switch (this.kind) {
            case 0: {
                k5.c_2 encoding = new k5.c_2("json");
                EventTransformer transformer = EventTransformer.JSON;
                return this.transport.a("FIREBASE_ML_SDK", encoding, transformer);
            }
            case 1: {
                k5.c_2 encoding = new k5.c_2("proto");
                EventTransformer transformer = EventTransformer.PROTO;
                return this.transport.a("FIREBASE_ML_SDK", encoding, transformer);
            }
            // Kinds 2 and 3 share x7.f9_2, taking its e constant for JSON and its d constant for
            // protobuf.
            case 2: {
                k5.c_2 encoding = new k5.c_2("json");
                x7.f9_2 transformer = x7.f9_2.e;
                return this.transport.a("FIREBASE_ML_SDK", encoding, transformer);
            }
            case 3: {
                k5.c_2 encoding = new k5.c_2("proto");
                x7.f9_2 transformer = x7.f9_2.d;
                return this.transport.a("FIREBASE_ML_SDK", encoding, transformer);
            }
            case 4: {
                k5.c_2 encoding = new k5.c_2("json");
                y7.qa transformer = y7.qa.e;
                return this.transport.a("FIREBASE_ML_SDK", encoding, transformer);
            }
            case 5: {
                k5.c_2 encoding = new k5.c_2("proto");
                y7.qa transformer = y7.qa.d;
                return this.transport.a("FIREBASE_ML_SDK", encoding, transformer);
            }
            case 6: {
                k5.c_2 encoding = new k5.c_2("json");
                z7.ga_2 transformer = z7.ga_2.e;
                return this.transport.a("FIREBASE_ML_SDK", encoding, transformer);
            }
            default: {
                k5.c_2 encoding = new k5.c_2("proto");
                z7.ga_2 transformer = z7.ga_2.d;
                return this.transport.a("FIREBASE_ML_SDK", encoding, transformer);
            }
        }
    }
}
