/*
 * Opens ChatFragment through ChatFragmentTest.open and checks the sheets its buttons show: the
 * page preview overlay, the rows list with its search field, and a document row. Buttons are
 * clicked by text through find, which ChatFragmentTest also uses, and each sheet a click opens is
 * taken from ShadowDialog.getLatestDialog.
 */
package cyrimex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.Components.q51;

@RunWith(RobolectricTestRunner.class)
public class ChatSheetsTest {

    /**
     * findViewsWithText matches case-insensitively on text that contains the query, so the first
     * view in traversal order wins; for example, "Paragraph" would also match "Paragraph: Agenda".
     * It throws if nothing matches.
     */
    static View find(ChatFragment f, String text) {
        ArrayList<View> found = new ArrayList<>();
        f.fragmentView.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    @Test
    public void previewSheetHintOnceAndTapAboveLimitCloses() throws InterruptedException {
        ChatFragment f = ChatFragmentTest.open();
        ChatFragmentTest.editor(f, 0).input.setText("Hello page");
        find(f, "Preview").performClick();
        OverlaySheet sheet = (OverlaySheet) ShadowDialog.getLatestDialog();
        PageOverlayView overlay = (PageOverlayView) sheet.container;
        assertEquals("Hello page", ((TextView) overlay.getChildAt(0)).getText().toString());
        // Key code 47 is KEYCODE_S, so this is Ctrl+S. The first press sets hintShown, and the
        // second is still consumed.
        KeyEvent ctrlS = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, 47, 0, KeyEvent.META_CTRL_ON);
        assertTrue(overlay.dispatchKeyEvent(ctrlS));
        assertTrue(sheet.hintShown);
        assertTrue(overlay.dispatchKeyEvent(ctrlS));
        // The limit line needs a laid-out height. y 1190 lies 10 px above the 1200 px bottom,
        // while y 100 is far above the line.
        overlay.layout(0, 0, 720, 1200);
        // Below the limit line (60dp above the bottom) a tap keeps the sheet; above it closes.
        overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 1190, 0));
        assertTrue(sheet.isShowing());
        overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 100, 0));
        // Idling runs any pending main-looper work, including the dismissal, before isShowing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isShowing());
    }

    @Test
    public void rowsListAndSearchFieldFocus() throws InterruptedException {
        ChatFragment f = ChatFragmentTest.open();
        find(f, "Rows").performClick();
        BottomSheet sheet = (BottomSheet) ShadowDialog.getLatestDialog();
        // The sheet's first child is cast to q51, and its container's first cell shows the first
        // history message's text.
        q51 list = (q51) sheet.containerView.getChildAt(0);
        MessageRowCell cell = (MessageRowCell) list.container.getChildAt(0);
        assertEquals(f.history.get(0).message, cell.textView.getText().toString());
        EditText search = null;
        for (View v : f.fragmentView.getFocusables(View.FOCUS_DOWN)) {
            if (v instanceof EditText && "search".contentEquals(((EditText) v).getHint())) search = (EditText) v;
        }
        // Pressing Find with nothing typed changes the field's hint, not its text.
        find(f, "Find").performClick();
        assertEquals("type words, then Find", search.getHint().toString());
    }

    @Test
    public void documentRowsShowCaptionAndSize() throws InterruptedException {
        // User 1003's chat puts a document row at list index 2, captioned "Lake at dawn", with a
        // size of 482133 bytes.
        ChatFragment f = ChatFragmentTest.open(1003L);
        find(f, "Rows").performClick();
        q51 list = (q51) ((BottomSheet) ShadowDialog.getLatestDialog()).containerView.getChildAt(0);
        DocumentCellView cell = (DocumentCellView) list.container.getChildAt(2);
        assertEquals("Lake at dawn", cell.nameView.getText().toString());
        // The expected text is built with the same Formatter and context, so the check holds
        // whatever units and rounding the locale gives.
        assertEquals(android.text.format.Formatter.formatFileSize(f.getParentActivity(), 482133), cell.statusView.getText().toString());
    }
}
