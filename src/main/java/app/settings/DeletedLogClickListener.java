package app.settings;

import java.util.ArrayList;

import org.telegram.ui.Components.ItemsBuilder;
import org.telegram.ui.Components.l51;
import org.telegram.ui.Components.x41;

/** Row builder of the deleted-messages log screen. */
public final class DeletedLogClickListener implements ItemsBuilder {
    public final DeletedMessagesFragment fragment;
    public final int kind;

    public DeletedLogClickListener(DeletedMessagesFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void build(ArrayList<x41> items, l51 adapter) {
        DeletedMessagesFragment.buildItems(fragment, items);
    }
}
