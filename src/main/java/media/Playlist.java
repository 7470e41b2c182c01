package media;

import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.SharedConfig;
import org.telegram.ui.ActionBar.ActionBar;

/** A visitor of a view tree; kind 2 gives every action bar the shadow setting. */
public final class Playlist {
    public final int kind;

    public Playlist(int kind) {
        this.kind = kind;
    }

    public void visit(View view) {
        if (kind == 2 && view instanceof ActionBar) {
            view.setElevation(SharedConfig.drawActionBarShadow ? AndroidUtilities.dp(2) : 0);
        }
    }
}
