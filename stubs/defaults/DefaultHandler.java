// Stand-in for a setup library's default handler.
package defaults;

public class DefaultHandler extends handlers.Handler {
    public DefaultHandler(setup.SetupContext context) {
        super(context);
    }
}
