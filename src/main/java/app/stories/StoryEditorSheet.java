package app.stories;

import android.animation.AnimatorSet;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.ui.ActionBar.BottomSheet;

import app.widgets.CaptionPage;

/** The story editor sheet: preview, caption, tools and buttons that move with the keyboard. */
public class StoryEditorSheet extends BottomSheet {
    public int navigationInset;
    public View currentPage;
    public AnimatorSet keyboardAnimator;
    public final View previewView;
    public final View captionContainer;
    public final View toolsView;
    public final View backButton;
    public final View doneButton;
    public boolean captionOnly;
    public boolean keyboardShown;
    public int keyboardStateChanges;

    public StoryEditorSheet(Context context) {
        super(context, false, null);
        FrameLayout layout = new FrameLayout(context);
        previewView = new View(context);
        captionContainer = new FrameLayout(context);
        toolsView = new View(context);
        backButton = new View(context);
        doneButton = new View(context);
        layout.addView(previewView);
        layout.addView(captionContainer);
        layout.addView(toolsView);
        layout.addView(backButton);
        layout.addView(doneButton);
        setCustomView(layout);
    }

    public void updateInsets() {
        captionContainer.setPadding(0, 0, 0, navigationInset);
    }

    public void onKeyboardAnimationStart() {
        toolsView.setVisibility(View.VISIBLE);
    }

    public void setCaptionFocused(boolean focused) {
        if (!focused && currentPage instanceof CaptionPage) {
            ((CaptionPage) currentPage).getEditText().clearFocus();
        }
    }

    public void onKeyboardStateChanged() {
        keyboardStateChanges++;
    }
}
