// Stand-in for a setup library's handler base.
package handlers;

public class Handler {
    public final setup.SetupContext context;

    public Handler(setup.SetupContext context) {
        this.context = context;
    }
}
