// Stand-in for a setup library's handler factory.
package handlers;

public interface HandlerFactory {
    Handler createHandler(setup.SetupContext context);
}
