package app.ui.emoji;

import android.view.View;

import share.Loader;
import share.ShareSheetBuilder;

/** Shows a gift share going out: the tapped view is disabled while the builder sends. */
public final class MediaLoader implements Loader {
    public final StarGiftSheet owner;
    public final ShareSheetBuilder builder;
    public final View view;

    public MediaLoader(StarGiftSheet owner, ShareSheetBuilder builder, View view) {
        this.owner = owner;
        this.builder = builder;
        this.view = view;
    }

    @Override
    public void setLoading(boolean loading) {
        if (view != null) {
            view.setEnabled(!loading);
        }
    }
}
