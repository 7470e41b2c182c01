/* Stand-in for the components library's Lazy: asks its Provider once, on the first get. */
package t9;

public final class l_2 implements fa.a_2 {
    private fa.a_2 provider;
    private Object value;

    public l_2(fa.a_2 provider) {
        this.provider = provider;
    }

    @Override
    public synchronized Object get() {
        if (provider != null) {
            value = provider.get();
            provider = null;
        }
        return value;
    }
}
