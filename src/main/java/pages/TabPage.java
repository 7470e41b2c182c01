package pages;

import org.telegram.ui.Components.LoadingIndicator;

/** A tab page: its loading indicator and the fragment whose content it shows. */
public class TabPage {
    public LoadingIndicator indicator;
    public Reloadable fragment;

    public interface Reloadable {
        void reload(boolean force);
    }
}
