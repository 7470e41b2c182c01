package pages;

import org.telegram.ui.ActionBar.BaseFragment;

/** Hosts pages; container holds the fragment they belong to. */
public class PageHost {
    public final Container container = new Container();

    public static class Container {
        public BaseFragment fragment;
    }
}
