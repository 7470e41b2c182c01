/*
 * Builds a bottom sheet laid out top to bottom as a 280dp preview, the caption page, a tools
 * strip, Back and Done buttons, and a status line. After show(), the window's insets feed two
 * fields. The navigation bar height is applied later by updateInsets as the caption's bottom
 * padding. The keyboard height, on each change, is handed with the sheet and its button menu to a
 * CallbackDispatcher. A pre-draw listener rewrites the status line with the current offsets and
 * opacities of the moving views. currentPage must stay a CaptionPage for show() to reach its
 * field.
 */
package app.stories;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

import app.callbacks2.CallbackDispatcher;
import app.widgets.CaptionPage;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;

/**
 * The story editor sheet on its caption page: preview, caption, tools and buttons that move with
 * the keyboard (its height comes with the window's insets); a line at the bottom tells where they
 * are.
 */
public class StoryEditorSheet extends BottomSheet {
    /**
     * Bottom inset of the navigation bar in px, refreshed by every insets pass and read by
     * updateInsets.
     */
    public int navigationInset;
    public View currentPage;
    public AnimatorSet keyboardAnimator;
    public final View previewView;
    public final View captionContainer;
    public final View toolsView;
    public final View backButton;
    public final View doneButton;
    /** The menu under the preview. */
    public final PreviewContainer menu;
    public final TextView positionsView;
    public boolean captionOnly;
    public boolean keyboardShown;
    /**
     * Counts onKeyboardStateChanged calls; nothing in this class resets it.
     */
    public int keyboardStateChanges;
    /** The keyboard's height in px, as the window's insets last told it. */
    public int keyboardHeight;

    public StoryEditorSheet(Context context) {
        super(context, false, null);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        previewView = label(context, "Preview", 0xff3a4a5a);
        captionContainer = new FrameLayout(context);
        CaptionPage captionPage = new CaptionPage(context);
        captionPage.getEditText().setHint("Add a caption");
        ((FrameLayout) captionContainer).addView(captionPage);
        // show() casts this to CaptionPage, so swapping in another page type before show() would
        // throw ClassCastException.
        currentPage = captionPage;
        toolsView = label(context, "Tools", 0xff2e3b2e);
        backButton = label(context, "Back", 0);
        doneButton = label(context, "Done", 0);
        ((TextView) backButton).setTextColor(getThemedColor(Theme.G6));
        ((TextView) doneButton).setTextColor(getThemedColor(Theme.G6));
        menu = new PreviewContainer(context);
        LinearLayout buttons = new LinearLayout(context);
        // Zero width with weight 1 splits the row evenly between Back and Done.
        buttons.addView(backButton, new LinearLayout.LayoutParams(0, -2, 1f));
        buttons.addView(doneButton, new LinearLayout.LayoutParams(0, -2, 1f));
        menu.addView(buttons);
        positionsView = label(context, "", 0);
        positionsView.setTextColor(getThemedColor(Theme.G6));
        // -1 is MATCH_PARENT. The preview always takes 280dp of height.
        layout.addView(previewView, new LinearLayout.LayoutParams(-1, AndroidUtilities.dp(280)));
        layout.addView(captionContainer);
        layout.addView(toolsView);
        layout.addView(menu);
        layout.addView(positionsView);
        setCustomView(layout);
        // Runs before every frame. Example: a preview moved by -96px at density 3, with tools at
        // alpha 0.5, reads "Preview -32dp · … tools 50%". Locale.US keeps digits and signs the
        // same in every locale, and %+ always prints the sign.
        positionsView.getViewTreeObserver().addOnPreDrawListener(() -> {
            String text = String.format(Locale.US, "Preview %+.0fdp · caption %+.0fdp · tools %.0f%% · back %.0f%% · done %.0f%%",
                    previewView.getTranslationY() / AndroidUtilities.density, captionContainer.getTranslationY() / AndroidUtilities.density,
                    toolsView.getAlpha() * 100, backButton.getAlpha() * 100, doneButton.getAlpha() * 100);
            // Setting the text only when it differs keeps setText from forcing another layout and
            // draw on every frame. Returning true lets the frame draw.
            if (!text.contentEquals(positionsView.getText())) {
                positionsView.setText(text);
            }
            return true;
        });
    }

    private static TextView label(Context context, String text, int background) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(background);
        int pad = AndroidUtilities.dp(12);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /** Opens on the caption page with its field focused; the keyboard's height arrives with the window's insets. */
    @Override
    public void show() {
        super.show();
        // The insets listener goes on the decor view after super.show(), which replaces any
        // listener set there earlier.
        getWindow().getDecorView().setOnApplyWindowInsetsListener((v, insets) -> {
            navigationInset = insets.getInsets(WindowInsets.Type.navigationBars()).bottom;
            int height = insets.getInsets(WindowInsets.Type.ime()).bottom;
            // Only real changes are dispatched. A keyboard opening from 0 to 900px sends 900 once,
            // and repeated passes with the same height send nothing.
            if (height != keyboardHeight) {
                keyboardHeight = height;
                new CallbackDispatcher(13, this, menu).a(height);
            }
            // Passing the insets on keeps the decor view's own inset handling.
            return v.onApplyWindowInsets(insets);
        });
        ((CaptionPage) currentPage).getEditText().requestFocus();
    }

    /**
     * Keeps the caption above the navigation bar using the last inset seen. Before any insets
     * pass, the padding is 0.
     */
    public void updateInsets() {
        captionContainer.setPadding(0, 0, 0, navigationInset);
    }

    public void onKeyboardAnimationStart() {
        toolsView.setVisibility(View.VISIBLE);
    }

    public void setCaptionFocused(boolean focused) {
        // Only losing focus acts. Passing true leaves focus as it is, and pages that are not a
        // CaptionPage are ignored.
        if (!focused && currentPage instanceof CaptionPage) {
            ((CaptionPage) currentPage).getEditText().clearFocus();
        }
    }

    public void onKeyboardStateChanged() {
        keyboardStateChanges++;
    }
}
