/*
 * Builds an EventLogger or one of four other objects from a single argument, choosing which by the
 * kind fixed at construction. Every branch casts the argument to its own options type and reads a
 * class field before building anything. It then asks the shared va.g_2.c() for a Context and a
 * va.k_2 component and passes them, with a backend where one exists, to the result's constructor.
 */
package app.transport;

import android.content.Context;

import java.util.ArrayList;

public final class ComponentFactory extends com.google.android.gms.common.api.q_2 {
    public final int kind;

    public ComponentFactory(int i) {
        super(6);
        this.kind = i;
    }

    @Override
    public final Object h(Object arg) {
        // An argument of the wrong type for its kind fails with ClassCastException at the cast.
        // Any kind other than 0 to 3 goes to default and expects a z7.aa_2, so kind 4 and kind 9
        // behave alike.
        switch (this.kind) {
            case 0: {
                LoggerConfig config = (LoggerConfig) arg;
                // Reading the field makes sure the class is initialised.
                Object state = EventLogger.STATE;
                // va.g_2.c() is called once for mlContext and again for the backend's Context, and
                // both Contexts come from its b method.
                app.callbacks3.AppContextProvider mlContext = app.callbacks3.AppContextProvider.c();
                Context context = app.callbacks3.AppContextProvider.c().b();
                // The backend is built from the same config the factory received, before the
                // component is looked up.
                TransportEventSender backend = new TransportEventSender(context, config);
                Context appContext = mlContext.b();
                va.k_2 component = (va.k_2) mlContext.a(va.k_2.class);
                return new EventLogger(appContext, component, backend);
            }
            case 1: {
                v7.o_2 options = (v7.o_2) arg;
                // Reading the field makes sure the class is initialised.
                Object state = v7.p_2.b;
                app.callbacks3.AppContextProvider mlContext = app.callbacks3.AppContextProvider.c();
                Context context = app.callbacks3.AppContextProvider.c().b();
                ArrayList list = new ArrayList();
                // A null options fails here with NullPointerException before any of the setup
                // below runs.
                options.getClass();
                wa.a_2 entry = new wa.a_2(21);
                l5.a_2 destination = l5.a_2.e;
                n5.t_2.b(context);
                n5.t_2.a().c(destination);
                l5.a_2.d.contains(new k5.c_2("json"));
                list.add(entry);
                Context appContext = mlContext.b();
                va.k_2 component = (va.k_2) mlContext.a(va.k_2.class);
                // Unlike the other kinds, this result takes no backend, only the Context and the
                // component.
                return new v7.p_2(appContext, component);
            }
            case 2: {
                app.media2.z8_2 options = (app.media2.z8_2) arg;
                // Reading the field makes sure the class is initialised.
                Object state = x7.c9_2.j;
                app.callbacks3.AppContextProvider mlContext = app.callbacks3.AppContextProvider.c();
                Context context = app.callbacks3.AppContextProvider.c().b();
                app.media2.EventSender backend = new app.media2.EventSender(context, options);
                // The label comes from the same options object that was handed to the backend, and
                // is passed on as a fourth constructor argument.
                String label = options.a;
                Context appContext = mlContext.b();
                va.k_2 component = (va.k_2) mlContext.a(va.k_2.class);
                return new x7.c9_2(appContext, component, backend, label);
            }
            case 3: {
                y7.ja options = (y7.ja) arg;
                // Reading the field makes sure the class is initialised.
                Object state = y7.ma_2.j;
                app.callbacks3.AppContextProvider mlContext = app.callbacks3.AppContextProvider.c();
                Context context = app.callbacks3.AppContextProvider.c().b();
                y7.la_2 backend = new y7.la_2(context, options);
                Context appContext = mlContext.b();
                va.k_2 component = (va.k_2) mlContext.a(va.k_2.class);
                return new y7.ma_2(appContext, component, backend);
            }
            default: {
                z7.aa_2 options = (z7.aa_2) arg;
                // Reading the field makes sure the class is initialised.
                Object state = z7.da_2.k;
                app.callbacks3.AppContextProvider mlContext = app.callbacks3.AppContextProvider.c();
                Context context = app.callbacks3.AppContextProvider.c().b();
                z7.ba_2 backend = new z7.ba_2(context, options);
                Context appContext = mlContext.b();
                va.k_2 component = (va.k_2) mlContext.a(va.k_2.class);
                return new z7.da_2(appContext, component, backend);
            }
        }
    }
}
