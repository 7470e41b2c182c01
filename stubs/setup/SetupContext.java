// Stand-in for a setup library's context.
package setup;

public class SetupContext {
}
