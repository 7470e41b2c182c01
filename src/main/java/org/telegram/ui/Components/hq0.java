package org.telegram.ui.Components;

import java.util.ArrayList;

import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.OnDialogButtonClickListener;

/** Confirm button of the media action dialogs: kind 0 deletes stories, 1 clears saved dialogs. */
public class hq0 implements OnDialogButtonClickListener {
    public final SharedMediaLayout layout;
    public final ArrayList list;
    public final int kind;

    public hq0(SharedMediaLayout layout, ArrayList list, int kind) {
        this.layout = layout;
        this.list = list;
        this.kind = kind;
    }

    @Override
    public void g(AlertDialog dialog, int which) {
        if (kind == 0) {
            // delete the stories on the server; the tab reloads once the server has them gone
            org.telegram.tgnet.tl.TL_stories.TL_stories_deleteStories req = new org.telegram.tgnet.tl.TL_stories.TL_stories_deleteStories();
            req.peer = layout.y1.getMessagesController().getInputPeer(layout.m1);
            for (Object story : list) {
                req.id.add(((org.telegram.tgnet.tl.TL_stories.StoryItem) story).id);
            }
            layout.y1.getConnectionsManager().sendRequest(req, (response, error) -> layout.load());
        }
        layout.V(true);
    }
}
