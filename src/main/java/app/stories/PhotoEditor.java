/*
 * Holds a story editor's shared state, which other classes read and write directly through its
 * public fields, plus a frame that redraws when the preview or page changes.
 */
package app.stories;

import android.content.Context;
import android.widget.FrameLayout;

import java.io.File;

import org.telegram.ui.Components.LoadingIndicator;

/** The story photo editor: current media, the pending capture, collage mode and pages. */
public class PhotoEditor {
    public final int currentAccount;
    public final FrameLayout containerView;
    public boolean hapticEnabled = true;
    public boolean processing;
    public LoadingIndicator loadingIndicator;
    public File pendingFile;
    public Object mediaParams;
    public Object mediaExtras;
    public StoryMedia currentMedia;
    public boolean savedDraft;
    /**
     * Each editor owns one collage, which starts with four cells.
     */
    public final Collage collage = new Collage();
    public int currentPage;

    public PhotoEditor(Context context, int currentAccount) {
        this.currentAccount = currentAccount;
        this.containerView = new FrameLayout(context);
    }

    public boolean isHapticEnabled() {
        return hapticEnabled;
    }

    /**
     * Only asks the container to redraw; no media state changes here.
     */
    public void updatePreview(boolean animated) {
        containerView.invalidate();
    }

    /**
     * Stores the page number and requests a new layout of the container.
     */
    public void switchPage(int page, boolean animated) {
        currentPage = page;
        containerView.requestLayout();
    }
}
