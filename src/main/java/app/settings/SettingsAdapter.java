package app.settings;

import java.util.ArrayList;

import org.telegram.ui.Components.ItemsBuilder;
import org.telegram.ui.Components.l51;
import org.telegram.ui.Components.x41;

/** Row builder of a settings section screen: the rows of the fragment's section. */
public final class SettingsAdapter implements ItemsBuilder {
    public final SettingsSectionFragment fragment;
    public final int kind;

    public SettingsAdapter(SettingsSectionFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void build(ArrayList<x41> items, l51 adapter) {
        SettingsSectionFragment.buildSectionItems(fragment, items);
    }
}
