/*
 * Wraps a TabIndicatorState so ThemeScrollView can pass it to DrawUtils.
 */
package app.scroll;

public final class ThemeHostHolder {
    public final TabIndicatorState host;

    public ThemeHostHolder(TabIndicatorState state) {
        this.host = state;
    }
}
